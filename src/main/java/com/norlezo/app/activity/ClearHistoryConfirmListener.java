package com.norlezo.app.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.norlezo.app.Gfetcs;
import com.norlezo.app.R;
import com.norlezo.app.models.History;

import io.objectbox.Cursor;

final class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {

    private final SettingsActivity settingsActivity;

    ClearHistoryConfirmListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity activity = this.settingsActivity;

        io.objectbox.a_2 box = ((Gfetcs) activity.getApplication()).boxStore.b(History.class);
        Cursor c = box.b();
        try {
            c.c();
            box.a(c);
        } finally {
            box.b(c);
        }

        Toast.makeText(activity, R.string.history_toast,
                Toast.LENGTH_SHORT).show();
        dialog.dismiss();

        // Safely turn off the switch.
        activity.deleteHistorySwitch.setOnCheckedChangeListener(null);
        activity.deleteHistorySwitch.setChecked(false);
        activity.deleteHistorySwitch.setOnCheckedChangeListener(activity);
    }
}
