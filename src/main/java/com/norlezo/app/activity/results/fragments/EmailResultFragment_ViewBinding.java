/*
 * Connects an EmailResultFragment to its inflated layout. The constructor fills the fragment's
 * nine line, row and value fields from the source view by id. It also sets debounced click
 * listeners on the open, copy and share buttons, and each listener forwards to onViewClicked.
 * unbind works once after construction: it nulls those fields, detaches the listeners and throws
 * if called again.
 */
package com.norlezo.app.activity.results.fragments;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class EmailResultFragment_ViewBinding implements Unbinder {
  private EmailResultFragment target;

  /**
   * The three button views are held only so unbind can detach their listeners; the fragment keeps
   * no field for them.
   */
  private View viewBtnOpen;

  private View viewBtnCopy;

  private View viewBtnShare;

  /**
   * Every id is required: a missing one makes Utils throw, naming the field or method from the
   * description string. TextView and TableRow fields are also checked against those types.
   */
  public EmailResultFragment_ViewBinding(final EmailResultFragment target, View source) {
    this.target = target;

    View view;
    target.emailLine = Utils.findRequiredView(source, R.id.email_line, "field 'emailLine'");
    target.txtEmailValue = Utils.findRequiredViewAsType(source, R.id.txt_email_value, "field 'txtEmailValue'", TextView.class);
    target.emailRow = Utils.findRequiredViewAsType(source, R.id.email_row, "field 'emailRow'", TableRow.class);
    target.subjectLine = Utils.findRequiredView(source, R.id.subject_line, "field 'subjectLine'");
    target.txtSubjectValue = Utils.findRequiredViewAsType(source, R.id.txt_subject_value, "field 'txtSubjectValue'", TextView.class);
    target.subjectRow = Utils.findRequiredViewAsType(source, R.id.subject_row, "field 'subjectRow'", TableRow.class);
    target.messageLine = Utils.findRequiredView(source, R.id.message_line, "field 'messageLine'");
    target.txtMessageValue = Utils.findRequiredViewAsType(source, R.id.txt_message_value, "field 'txtMessageValue'", TextView.class);
    target.messageRow = Utils.findRequiredViewAsType(source, R.id.message_row, "field 'messageRow'", TableRow.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
    viewBtnOpen = view;
    // The fragment's handler switches on the id of the view passed in, which lets the three
    // buttons share one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
  }

  @Override
  public void unbind() {
    // Clearing target before any other work makes a second unbind throw instead of repeating the
    // teardown.
    EmailResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailLine = null;
    target.txtEmailValue = null;
    target.emailRow = null;
    target.subjectLine = null;
    target.txtSubjectValue = null;
    target.subjectRow = null;
    target.messageLine = null;
    target.txtMessageValue = null;
    target.messageRow = null;

    // Removing the listeners drops the views' captured reference to the fragment.
    viewBtnOpen.setOnClickListener(null);
    viewBtnOpen = null;
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
