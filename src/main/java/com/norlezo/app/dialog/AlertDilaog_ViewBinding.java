/*
 * Connects AlertDilaog's button to its onViewClicked method through ButterKnife and removes that
 * link on unbind. The one-argument constructor searches the dialog window's decor view, so the
 * content view must already be set when it runs.
 */
package com.norlezo.app.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class AlertDilaog_ViewBinding implements Unbinder {
  private AlertDilaog target;

  /**
   * Keeps the bound button so unbind can remove its click listener later.
   */
  private View view2131296329;

  public AlertDilaog_ViewBinding(AlertDilaog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlertDilaog_ViewBinding(final AlertDilaog target, View source) {
    this.target = target;

    View view;
    view =
        Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    view2131296329 = view;
    // The debouncing listener from ButterKnife ignores a click that follows another too closely,
    // then forwards to the dialog's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first unbind, so a second call throws instead of touching the
    // button again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
