/*
 * Click handler for the share row of ModTagActivity's popup menu: it closes the popup and offers
 * the app's share text through a chooser of apps that accept plain text.
 */
package com.norlezo.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.norlezo.app.R;

final class ShareMenuClickListener implements View.OnClickListener {
    final  PopupWindow pw;
    final Activity activity;
    final ModTagActivity owner;
    ShareMenuClickListener(ModTagActivity owner, PopupWindow pw, Activity activity) {
        this.owner = owner;
        this.pw = pw;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.pw.dismiss();
        // The SEND intent carries the app name as its subject and, as its text, the share message,
        // a newline and the store link; wrapping it in createChooser has the user pick a target
        // each time.
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra("android.intent.extra.SUBJECT", this.owner.getString(R.string.app_name));
        sharingIntent.putExtra("android.intent.extra.TEXT", this.owner.getString(R.string.share_message) + "\n" + "https://store.example/app");
        this.owner.startActivity(Intent.createChooser(sharingIntent, this.owner.getString(R.string.choose_one)));
    }
}
