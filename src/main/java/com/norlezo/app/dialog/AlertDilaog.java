/*
 * Shows a full-width dialog that the user cannot cancel, built from the alert_dialog layout, whose
 * one button closes it and then notifies an AlertConfirmListener. The click wiring comes from
 * ButterKnife.bind, which must run after setContentView so the button can be found in the window.
 */
package com.norlezo.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norlezo.app.R;

public class AlertDilaog extends Dialog {

    Context context;
    AlertConfirmListener listener = null;

    /**
     * The listener is kept as given; a null listener makes the button click throw right after
     * dismissal.
     */
    public AlertDilaog(Context context, AlertConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Back-press and outside touches cannot close the dialog, so the user leaves it through
        // the button.
        setCancelable(false);
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.windowAnimations = R.style.dialog_animation;
        window.setAttributes(wlp);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        dismiss();
        // dismiss runs before the callback, so the listener is reached with the dialog already
        // closing.
        listener.onConfirm();

    }
}
