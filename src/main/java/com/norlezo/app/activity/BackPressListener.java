/*
 * Click listener that calls onBackPressed on the FormatActivity it holds, so a view acts like the
 * back key.
 */
package com.norlezo.app.activity;

import android.view.View;

final class BackPressListener implements View.OnClickListener {
    private final FormatActivity activity;

    BackPressListener(FormatActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
