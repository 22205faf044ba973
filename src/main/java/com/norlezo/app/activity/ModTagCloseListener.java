/*
 * Click listener that holds one popup window and closes it through ModTagActivity.dismissPopup
 * when the view is clicked.
 */
package com.norlezo.app.activity;

import android.view.View;
import android.widget.PopupWindow;

final class ModTagCloseListener implements View.OnClickListener {
    private final PopupWindow popup;

    ModTagCloseListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        ModTagActivity.dismissPopup(popup);
    }
}
