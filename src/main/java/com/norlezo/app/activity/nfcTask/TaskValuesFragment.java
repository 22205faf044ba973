/*
 * Holds the values that the brightness, volume and ringer actions carry and keeps them in step
 * with their boxes. Subclasses pass their three boxes to askValuesWhenTicked once their views
 * exist, and later read brightnessValue, volumeValue and ringerValue when they build a task
 * string. Each box's click listener opens a dialog only when the click has just ticked the box; a
 * confirmed value is stored and shown after the box's label, and a cancel unticks the box.
 */
package com.norlezo.app.activity.nfcTask;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;

import com.norlezo.app.R;
import com.norlezo.app.dialog.RingerDialog;
import com.norlezo.app.dialog.SeekbarDialog;

/**
 * A task editor (SimpleTask, MultiTask) whose brightness, volume and ringer boxes ask for their
 * value when ticked: a SeekbarDialog for the levels, a RingerDialog for the mode. Cancelling the
 * dialog unticks the box.
 */
abstract class TaskValuesFragment extends Fragment {
    /**
     * These keep their last confirmed or loaded values; unticking a box does not clear them.
     */
    int brightnessValue;
    int volumeValue;
    String ringerValue = "";

    void askValuesWhenTicked(final CheckBox brightness, final CheckBox volume, final CheckBox ringer) {
        askLevelWhenTicked(brightness, R.string.brightness);
        askLevelWhenTicked(volume, R.string.volume);
        ringer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ringer.isChecked()) {
                    new RingerDialog(getContext(), new RingerDialog.RingerResultListener() {
                        @Override
                        public void onResult(String value, boolean select) {
                            if (select) {
                                ringerValue = value;
                                ringer.setText(getString(R.string.action_ringer) + " " + value);
                            } else {
                                ringer.setChecked(false);
                            }
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * name is both the label shown on the box and the key that picks the field:
     * R.string.brightness sets brightnessValue and any other resource sets volumeValue, so
     * confirming 80 on the volume box stores volumeValue 80 and shows the volume label followed by
     * 80.
     */
    private void askLevelWhenTicked(final CheckBox box, final int name) {
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (box.isChecked()) {
                    new SeekbarDialog(getContext(), new SeekbarDialog.SeekbarResultListener() {
                        @Override
                        public void onResult(int progress, boolean ok) {
                            if (ok) {
                                if (name == R.string.brightness) {
                                    brightnessValue = progress;
                                } else {
                                    volumeValue = progress;
                                }
                                box.setText(getString(name) + " " + progress);
                            } else {
                                box.setChecked(false);
                            }
                        }
                    }, getString(name)).show();
                }
            }
        });
    }
}
