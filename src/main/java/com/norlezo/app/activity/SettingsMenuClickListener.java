/*
 * Click handler for the Settings row of ModTagActivity's popup menu: it closes the popup, then
 * starts SettingsActivity with the stored activity as the intent's context.
 */
package com.norlezo.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

final class SettingsMenuClickListener implements View.OnClickListener {
    final  PopupWindow pw;
    final Activity activity;
    final ModTagActivity owner;
    SettingsMenuClickListener(ModTagActivity owner, PopupWindow pw, Activity activity) {
        this.owner = owner;
        this.pw = pw;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first so the popup does not stay over the screen being opened.
        this.pw.dismiss();
        this.owner.startActivity(new Intent(this.activity, SettingsActivity.class));
    }
}
