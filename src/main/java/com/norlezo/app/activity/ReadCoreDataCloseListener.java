/*
 * Click listener that holds one popup window and closes it through
 * ReadCoreDataActivity.dismissPopup when the view is clicked.
 */
package com.norlezo.app.activity;

import android.view.View;
import android.widget.PopupWindow;

final class ReadCoreDataCloseListener implements View.OnClickListener {
    private final PopupWindow popup;

    ReadCoreDataCloseListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        ReadCoreDataActivity.dismissPopup(popup);
    }
}
