/*
 * Shows a slider for either screen brightness or music volume and returns the last slider position
 * to a SeekbarResultListener. The type string passed in picks the mode: if it equals the
 * brightness string resource, ignoring case, the range is 0 to 255, and otherwise it runs from 0
 * to the music stream's maximum volume. The change listener keeps the raw position in progress and
 * shows a scaled figure in txtProgress; OK and Cancel both report progress, with true or false,
 * and then close the dialog.
 */
package com.norlezo.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlezo.app.R;

public class SeekbarDialog extends Dialog {
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.ok)
    TextView ok;
    Context context;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txtProgress)
    TextView txtProgress;
    /**
     * Raw slider position, not the scaled figure on screen; it stays 0 if the slider is never
     * moved, and that 0 is what gets reported.
     */
    int progress;
    /**
     * Used only to read the music stream's maximum volume for the slider range.
     */
    AudioManager audioManager = null;
    private SeekbarResultListener listener;
    private String type;

    /**
     * type must not be null; it is compared in onCreate and again on every progress change.
     */
    public SeekbarDialog(Context context, SeekbarResultListener listener, String type) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.seekbar_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        setCancelable(false);
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.windowAnimations = R.style.dialog_animation;
        window.setAttributes(wlp);
        ButterKnife.bind(this);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Matching is against the brightness string resource, so any other text, the volume string
        // included, selects volume mode.
        if (type.equalsIgnoreCase(context.getString(R.string.brightness))) {
            title.setText(context.getString(R.string.brightness));
            seekBar.setMax(255);
        } else {
            title.setText(context.getString(R.string.volume));
            // Volume mode takes the device's own maximum for STREAM_MUSIC, so the range can differ
            // between devices.
            seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The parameter shadows the field, so the outer instance is named to store the raw
                // value.
                SeekbarDialog.this.progress = progress;
                if (type.equalsIgnoreCase(context.getString(R.string.brightness))) {
                    // Brightness is shown as a whole percentage: progress 128 with max 255 gives
                    // 12800 / 255 = 50.
                    int now = progress * 100;
                    int shown = now / seekBar.getMax();
                    txtProgress.setText(String.valueOf(shown));
                } else {
                    // Volume is shown on a 0 to 10 scale with integer division: progress 7 with
                    // max 15 gives 70 / 15 = 4.
                    int now = progress * 10;
                    int shown = now / seekBar.getMax();
                    txtProgress.setText(String.valueOf(shown));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the raw position, for example 128 in brightness mode, not the 50 shown
                // on screen.
                listener.onResult(progress, true);
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel still passes the current position, marked with false.
                listener.onResult(progress, false);
                dismiss();

            }
        });
    }

    /**
     * ok is true when the call comes from the OK button and false from Cancel; progress is in the
     * active mode's raw range.
     */
    public interface SeekbarResultListener {
        void onResult(int progress, boolean ok);
    }

}
