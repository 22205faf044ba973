/*
 * Binds an EventResultFragment to the views of an inflated layout and later undoes that binding.
 * The constructor finds each required view by id under source and writes it into the fragment's
 * fields. It gives the location text and the save and share buttons click listeners that all
 * forward to the fragment's one onViewClicked handler, and keeps those three views here. unbind
 * may run once afterwards to null the fragment's fields and detach the listeners; a second call
 * throws.
 */
package com.norlezo.app.activity.results.fragments;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class EventResultFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as meaning the bindings are
   * already cleared.
   */
  private EventResultFragment target;

  /**
   * These three views are kept only so unbind can detach their listeners; the fragment has no
   * fields for the save and share buttons.
   */
  private View viewTxtLocation;
  private View viewBtnSave;
  private View viewBtnShare;

  public EventResultFragment_ViewBinding(final EventResultFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is not found under source,
    // so the layout must contain all of these views.
    target.nameLine = Utils.findRequiredView(source, R.id.name_line, "field 'nameLine'");
    target.txtSummary = Utils.findRequiredViewAsType(source, R.id.txt_summary, "field 'txtSummary'", TextView.class);
    target.nameRow = Utils.findRequiredViewAsType(source, R.id.name_row, "field 'nameRow'", TableRow.class);
    target.startLine = Utils.findRequiredView(source, R.id.start_line, "field 'startLine'");
    target.txtStartDate = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txtStartDate'", TextView.class);
    target.startRow = Utils.findRequiredViewAsType(source, R.id.start_row, "field 'startRow'", TableRow.class);
    target.endLine = Utils.findRequiredView(source, R.id.end_line, "field 'endLine'");
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txt_end_date, "field 'txtEndDate'", TextView.class);
    target.endRow = Utils.findRequiredViewAsType(source, R.id.end_row, "field 'endRow'", TableRow.class);
    target.locationLine = Utils.findRequiredView(source, R.id.location_line, "field 'locationLine'");
    // The location text is both a bound field and a click target, so it is looked up once as a
    // plain View, cast to TextView for the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_location, "field 'txtLocation' and method 'onViewClicked'");
    target.txtLocation = Utils.castView(view, R.id.txt_location, "field 'txtLocation'", TextView.class);
    viewTxtLocation = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // dispatched; passing v on lets onViewClicked tell the three clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.locationRow = Utils.findRequiredViewAsType(source, R.id.location_row, "field 'locationRow'", TableRow.class);
    target.descLine = Utils.findRequiredView(source, R.id.desc_line, "field 'descLine'");
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.descRow = Utils.findRequiredViewAsType(source, R.id.desc_row, "field 'descRow'", TableRow.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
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
  }

  @Override
  public void unbind() {
    EventResultFragment target = this.target;
    // Nulling target before anything else makes a second unbind fail here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameLine = null;
    target.txtSummary = null;
    target.nameRow = null;
    target.startLine = null;
    target.txtStartDate = null;
    target.startRow = null;
    target.endLine = null;
    target.txtEndDate = null;
    target.endRow = null;
    target.locationLine = null;
    target.txtLocation = null;
    target.locationRow = null;
    target.descLine = null;
    target.txtDesc = null;
    target.descRow = null;

    // The listeners capture the fragment, so removing them stops the views from keeping it
    // reachable after unbind.
    viewTxtLocation.setOnClickListener(null);
    viewTxtLocation = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
