/*
 * Click listener that holds one popup window and closes it through NfcBaseActivity.dismissPopup
 * when the view is clicked.
 */
package com.norlezo.app.activity;

import android.view.View;
import android.widget.PopupWindow;

final class ClosePopupListener implements View.OnClickListener {
    private final PopupWindow popup;

    ClosePopupListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        NfcBaseActivity.dismissPopup(popup);
    }
}
