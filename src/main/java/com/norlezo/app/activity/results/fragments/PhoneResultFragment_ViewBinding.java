/*
 * Binds a PhoneResultFragment to its layout and undoes the binding. The number text view becomes
 * the fragment's one bound field. It and the copy, share and call buttons all get click listeners
 * that forward to the fragment's onViewClicked. Those four views are stored here so unbind can
 * detach their listeners, and unbind may be called only once.
 */
package com.norlezo.app.activity.results.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class PhoneResultFragment_ViewBinding implements Unbinder {
  private PhoneResultFragment target;

  private View viewTxtPhoneValue;
  private View viewBtnCopy;
  private View viewBtnShare;
  private View viewBtnCall;

  public PhoneResultFragment_ViewBinding(final PhoneResultFragment target, View source) {
    this.target = target;

    View view;
    // The number view is a field and a click target, so it is found once and then cast to
    // TextView; a missing id or wrong type fails with an error naming the quoted field.
    view = Utils.findRequiredView(source, R.id.txt_phone_value, "field 'txtPhoneValue' and method 'onViewClicked'");
    target.txtPhoneValue = Utils.castView(view, R.id.txt_phone_value, "field 'txtPhoneValue'", TextView.class);
    viewTxtPhoneValue = view;
    // The debouncing listener ignores a repeat click that comes before the previous one is
    // dispatched; onViewClicked then treats the number view and the call button the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    viewBtnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onViewClicked'");
    viewBtnCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhoneValue = null;

    // Detaching the listeners removes their captured reference to the fragment from views that can
    // outlive this binding.
    viewTxtPhoneValue.setOnClickListener(null);
    viewTxtPhoneValue = null;
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnCall.setOnClickListener(null);
    viewBtnCall = null;
  }
}
