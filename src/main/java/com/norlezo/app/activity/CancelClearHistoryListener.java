/*
 * Handles the cancel button of the clear-history dialog: it dismisses the dialog and turns the
 * settings switch back off.
 */
package com.norlezo.app.activity;

import android.content.DialogInterface;

final class CancelClearHistoryListener implements DialogInterface.OnClickListener {
    private final SettingsActivity settingsActivity;

    CancelClearHistoryListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsActivity activity = this.settingsActivity;
        dialog.dismiss();

        // The listener is removed while unchecking, so this change does not reach the activity's
        // own change handler; the activity is then attached again.
        activity.deleteHistorySwitch.setOnCheckedChangeListener(null);
        activity.deleteHistorySwitch.setChecked(false);
        activity.deleteHistorySwitch.setOnCheckedChangeListener(activity);
    }
}
