/*
 * The constructor needs a view that contains every id, since each lookup is required and throws
 * otherwise. After the single allowed unbind, the fragment's view fields are null.
 */
package com.norlezo.app.activity.results.fragments;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

/**
 * Binds the name and address rows, their dividers, and the copy and share buttons. unbind undoes
 * all of it.
 */
public class BluetoothResultFragment_ViewBinding implements Unbinder {
  private BluetoothResultFragment target;

  private View viewBtnCopy;

  private View viewBtnShare;

  public BluetoothResultFragment_ViewBinding(final BluetoothResultFragment target, View source) {
    this.target = target;

    View view;
    // The two divider lines are fetched as plain views; the fragment only changes their
    // visibility.
    target.nameLine = Utils.findRequiredView(source, R.id.name_line, "field 'nameLine'");
    target.txtBluetoothName = Utils.findRequiredViewAsType(source, R.id.txt_ssid, "field 'txtBluetoothName'", TextView.class);
    target.nameRow = Utils.findRequiredViewAsType(source, R.id.name_row, "field 'nameRow'", TableRow.class);
    target.addressLine = Utils.findRequiredView(source, R.id.address_line, "field 'addressLine'");
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.addressRow = Utils.findRequiredViewAsType(source, R.id.address_row, "field 'addressRow'", TableRow.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onViewClicked'");
    viewBtnCopy = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding one to the
    // fragment.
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
    BluetoothResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw above, before any view is touched.
    this.target = null;

    target.nameLine = null;
    target.txtBluetoothName = null;
    target.nameRow = null;
    target.addressLine = null;
    target.txtAddress = null;
    target.addressRow = null;

    // Detaching the listeners drops the buttons' references back to the fragment, which each
    // anonymous listener holds.
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
