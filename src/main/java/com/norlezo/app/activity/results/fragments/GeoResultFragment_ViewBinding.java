/*
 * Binds a GeoResultFragment to its layout's views and clears that binding again. The constructor
 * finds all fifteen display views by id under source and assigns them to the fragment. It attaches
 * click listeners to the open, copy and share buttons that forward to the fragment's shared
 * onViewClicked, and keeps those buttons so unbind can detach them. unbind is valid only once.
 */
package com.norlezo.app.activity.results.fragments;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class GeoResultFragment_ViewBinding implements Unbinder {
  private GeoResultFragment target;

  /**
   * The fragment has no fields for its buttons, so they are held here only for listener removal in
   * unbind.
   */
  private View viewBtnOpen;
  private View viewBtnCopy;
  private View viewBtnShare;

  public GeoResultFragment_ViewBinding(final GeoResultFragment target, View source) {
    this.target = target;

    View view;
    // A missing id fails the lookup with an error that names the quoted field, so the layout must
    // define every view listed here.
    target.latLine = Utils.findRequiredView(source, R.id.lat_line, "field 'latLine'");
    target.txtLatValue = Utils.findRequiredViewAsType(source, R.id.txt_lat_value, "field 'txtLatValue'", TextView.class);
    target.latRow = Utils.findRequiredViewAsType(source, R.id.lat_row, "field 'latRow'", TableRow.class);
    target.longLine = Utils.findRequiredView(source, R.id.long_line, "field 'longLine'");
    target.txtLongVaule = Utils.findRequiredViewAsType(source, R.id.txt_long_vaule, "field 'txtLongVaule'", TextView.class);
    target.longRow = Utils.findRequiredViewAsType(source, R.id.long_row, "field 'longRow'", TableRow.class);
    target.descLine = Utils.findRequiredView(source, R.id.desc_line, "field 'descLine'");
    target.txtDescriptionVaule = Utils.findRequiredViewAsType(source, R.id.txt_description_vaule, "field 'txtDescriptionVaule'", TextView.class);
    target.descRow = Utils.findRequiredViewAsType(source, R.id.desc_row, "field 'descRow'", TableRow.class);
    target.addressLine = Utils.findRequiredView(source, R.id.address_line, "field 'addressLine'");
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.addressRow = Utils.findRequiredViewAsType(source, R.id.address_row, "field 'addressRow'", TableRow.class);
    target.msgLine = Utils.findRequiredView(source, R.id.msg_line, "field 'msgLine'");
    // The message text view has the id msg, not msg_line or msg_row; the divider and row are
    // looked up separately.
    target.txtMessageValue = Utils.findRequiredViewAsType(source, R.id.msg, "field 'txtMessageValue'", TextView.class);
    target.msgRow = Utils.findRequiredViewAsType(source, R.id.msg_row, "field 'msgRow'", TableRow.class);
    view = Utils.findRequiredView(source, R.id.btn_open, "method 'onViewClicked'");
    viewBtnOpen = view;
    // Each debouncing listener ignores a repeat click that comes before the previous one is
    // dispatched, and passes the button to onViewClicked, which chooses an action by its id.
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
  }

  @Override
  public void unbind() {
    GeoResultFragment target = this.target;
    // target doubles as the bound flag: once it is null, further unbind calls throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.latLine = null;
    target.txtLatValue = null;
    target.latRow = null;
    target.longLine = null;
    target.txtLongVaule = null;
    target.longRow = null;
    target.descLine = null;
    target.txtDescriptionVaule = null;
    target.descRow = null;
    target.addressLine = null;
    target.txtAddress = null;
    target.addressRow = null;
    target.msgLine = null;
    target.txtMessageValue = null;
    target.msgRow = null;

    // Removing the listeners drops their reference to the fragment held through the button views.
    viewBtnOpen.setOnClickListener(null);
    viewBtnOpen = null;
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
