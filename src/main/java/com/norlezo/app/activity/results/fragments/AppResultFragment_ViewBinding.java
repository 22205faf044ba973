package com.norlezo.app.activity.results.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

/**
 * Keeps the clickable views so unbind can detach their listeners and drop every reference to the
 * fragment.
 */
public class AppResultFragment_ViewBinding implements Unbinder {
  private AppResultFragment target;

  private View view2131296321;

  private View view2131296327;

  private View view2131296324;

  public AppResultFragment_ViewBinding(final AppResultFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from the inflated layout or has a
    // different type.
    target.txtValueTitle = Utils.findRequiredViewAsType(source, R.id.txt_value_title, "field 'txtValueTitle'", TextView.class);
    target.txtTextValue = Utils.findRequiredViewAsType(source, R.id.txt_text_value, "field 'txtTextValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    view2131296321 = view;
    // All three buttons call the same handler, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AppResultFragment target = this.target;
    // A second unbind throws instead of doing nothing. The target is cleared first so the check
    // holds afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtValueTitle = null;
    target.txtTextValue = null;

    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
