/*
 * Asks the user to rate the app with three choices that each close the dialog: rate now opens the
 * app's store page, remind later just closes, and no thanks also calls
 * PrefsStore.resetRemindRating. onCreate sets the full-width rating_dialog layout that the user
 * cannot cancel, binds the three texts and sends their clicks to this dialog's onClick, which
 * switches on the view id.
 */
package com.norlezo.app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlezo.app.R;
import com.norlezo.app.prefs.PrefsStore;

public class RatingDialog extends Dialog implements View.OnClickListener {

    Context context;
    AlertConfirmListener listener = null;

    /**
     * Only the context is taken; it is used both to start the store page and to update
     * preferences.
     */
    public RatingDialog(Context context) {
        super(context);
        this.context = context;
    }

    @BindView(R.id.rate_now)
    TextView rateNow;
    @BindView(R.id.remind_later)
    TextView remindLater;
    @BindView(R.id.no_thanks)
    TextView noThanks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.rating_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        setCancelable(false);
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.windowAnimations = R.style.dialog_animation;
        window.setAttributes(wlp);
        ButterKnife.bind(this);
        rateNow.setOnClickListener(this);
        remindLater.setOnClickListener(this);
        noThanks.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rate_now:
                // The store link is built from this app's own package name, so it always points at
                // the installed app's listing.
                final String appPackageName = context.getPackageName();
                try {
                    // The market: scheme opens an installed store app; if no activity handles it,
                    // ActivityNotFoundException sends control to the web link below.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    // The same listing is opened as an https page, started without a catch of its
                    // own.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                dismiss();
                break;
            // Closes without any other effect, so the rating prompt can come up again later.
            case R.id.remind_later:
                dismiss();
                break;
            case R.id.no_thanks:
                // The preference update runs before dismiss, using the dialog's context.
                PrefsStore.resetRemindRating(context);
                dismiss();
                break;
        }

    }
}
