/*
 * Handles the confirm button of the clear-history dialog: it deletes every History entry from the
 * application's ObjectBox store, shows a short toast, dismisses the dialog and unchecks the
 * settings switch.
 */
package com.norlezo.app.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.norlezo.app.Gfetcs;
import com.norlezo.app.R;
import com.norlezo.app.models.History;

import io.objectbox.Box;

final class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {

    private final SettingsActivity settingsActivity;

    ClearHistoryConfirmListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity activity = this.settingsActivity;

        // The store comes from the application object, so the application must be a Gfetcs
        // instance or this cast throws.
        Box<History> box = ((Gfetcs) activity.getApplication()).boxStore.boxFor(History.class);
        box.removeAll();

        Toast.makeText(activity, R.string.history_toast,
                Toast.LENGTH_SHORT).show();
        dialog.dismiss();

        // Safely turn off the switch.
        activity.deleteHistorySwitch.setOnCheckedChangeListener(null);
        // The switch is unchecked while its listener is detached, so the activity's change handler
        // does not run again for this change.
        activity.deleteHistorySwitch.setChecked(false);
        activity.deleteHistorySwitch.setOnCheckedChangeListener(activity);
    }
}
