/*
 * Connects AppResultFragment's two text fields and three buttons to views found in the given
 * layout, and routes every button click to the fragment's onViewClicked. The constructor does all
 * the lookups and listener setup; unbind reverses them exactly once.
 */
package com.norlezo.app.activity.results.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class AppResultFragment_ViewBinding implements Unbinder {
  private AppResultFragment target;

  /**
   * The button views are kept so unbind can detach their listeners after the fragment's own field
   * references are cleared.
   */
  private View viewBtnCopy;

  private View viewBtnShare;

  private View viewBtnOpen;

  public AppResultFragment_ViewBinding(final AppResultFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // label names the field in that error.
    target.txtValueTitle = Utils.findRequiredViewAsType(source, R.id.txt_value_title, "field 'txtValueTitle'", TextView.class);
    target.txtTextValue = Utils.findRequiredViewAsType(source, R.id.txt_text_value, "field 'txtTextValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    viewBtnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
    viewBtnOpen = view;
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
    // target doubles as the bound flag: it is nulled on the first unbind, so a second call fails
    // here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtValueTitle = null;
    target.txtTextValue = null;

    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnOpen.setOnClickListener(null);
    viewBtnOpen = null;
  }
}
