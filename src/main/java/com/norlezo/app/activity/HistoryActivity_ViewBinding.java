/*
 * Looks up HistoryActivity's views, stores nine of them in its fields, and routes clicks on eleven
 * views to onViewClicked. Each clickable view is also kept in a field of this class so unbind can
 * detach its listener. unbind clears the activity's view fields and all eleven listeners, and may
 * run only once.
 */
package com.norlezo.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

/**
 * Created by ButterKnife.bind(this) in HistoryActivity.onCreate, after the content view has been
 * set.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind call sees the null and throws.
   */
  private HistoryActivity target;

  /**
   * Each view field below holds one clickable view so its listener can be removed in unbind; the
   * field receiving each view is set right after that view's lookup.
   */
  private View view2131296322;

  private View view2131296453;

  private View view2131296455;

  private View view2131296457;

  private View view2131296490;

  private View view2131296492;

  private View view2131296496;

  private View view2131296748;

  private View view2131296769;

  private View view2131296775;

  private View view2131296784;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails with the given description when an id is missing from the layout, and
   * castView fails when the view is not of the expected class, so layout mistakes surface at bind
   * time.
   */
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onViewClicked'");
    target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", TextView.class);
    view2131296748 = view;
    // A debouncing listener, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_nfc, "field 'txtNfc' and method 'onViewClicked'");
    target.txtNfc = Utils.castView(view, R.id.txt_nfc, "field 'txtNfc'", TextView.class);
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_scan, "field 'txtScan' and method 'onViewClicked'");
    target.txtScan = Utils.castView(view, R.id.txt_scan, "field 'txtScan'", TextView.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, the NFC image and the title take no clicks, so they are only looked up and cast,
    // with no listener or stored view field.
    target.recyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'recyclerHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgNfcScan = Utils.findRequiredViewAsType(source, R.id.img_nfc_scan, "field 'imgNfcScan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lyr_history, "field 'lyrHistory' and method 'onViewClicked'");
    target.lyrHistory = Utils.castView(view, R.id.lyr_history, "field 'lyrHistory'", LinearLayout.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_task, "field 'txtTask' and method 'onViewClicked'");
    target.txtTask = Utils.castView(view, R.id.txt_task, "field 'txtTask'", TextView.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views below have a click handler but no activity field, so only the stored view reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_drawer, "method 'onViewClicked'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyr_nfc, "method 'onViewClicked'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyr_scan_code, "method 'onViewClicked'");
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_logo, "method 'onViewClicked'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and the field nulled first, so repeated unbind calls fail on the check
    // above instead of clearing twice.
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the views be released along with the layout.
    target.txtAll = null;
    target.txtNfc = null;
    target.txtScan = null;
    target.recyclerHistory = null;
    target.btnDelete = null;
    target.imgNfcScan = null;
    target.lyrHistory = null;
    target.toolbarTitle = null;
    target.txtTask = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
