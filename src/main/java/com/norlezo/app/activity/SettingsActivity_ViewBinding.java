/*
 * Binds SettingsActivity to its inflated layout through Butter Knife. The constructor fills eleven
 * view fields of the activity. It also gives fifteen views a debouncing click listener that passes
 * the clicked view to the activity's one onViewClicked. Six views are both fields and click
 * targets: the two camera texts, the yes and no texts and the two delete texts. unbind nulls every
 * field and detaches every listener, and it works once only.
 */
package com.norlezo.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

/**
 * Wires SettingsActivity's view fields and click handlers to the inflated layout. unbind undoes
 * both.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as already cleared.
   */
  private SettingsActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View viewTxtCam1;

  private View viewTxtCam2;

  private View viewTxtNo;

  private View viewTxtYes;

  private View viewTxtDeleteNo;

  private View viewTxtDeleteYes;

  /**
   * Holds the img_back view. view2131296457, view2131296492, view2131296455, view2131296490 and
   * view2131296496 hold img_logo, lyr_nfc, img_drawer, lyr_history and lyr_scan_code in the same
   * way.
   */
  private View view2131296453;

  private View viewBtnShareApp;

  private View view2131296457;

  private View viewTxtSendUsFeedback;

  private View view2131296492;

  private View view2131296455;

  private View viewBtnHistory;

  private View view2131296490;

  private View view2131296496;

  /**
   * Searches the window's decor view, so the activity's layout must already be set when this runs.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below needs its id in source. A missing id throws with the quoted description, so
   * the layout and these ids must change together.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.imgNfcScan = Utils.findRequiredViewAsType(source, R.id.img_nfc_scan, "field 'imgNfcScan'", ImageView.class);
    // A view that is both a field and a click target is looked up once. castView then checks it is
    // a TextView before it goes into the field.
    view = Utils.findRequiredView(source, R.id.txt_cam1, "field 'txtCam1' and method 'onViewClicked'");
    target.txtCam1 = Utils.castView(view, R.id.txt_cam1, "field 'txtCam1'", TextView.class);
    viewTxtCam1 = view;
    // Debouncing ignores further clicks on any debounced view until a re-enable posted to the main
    // thread runs, so two quick taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cam2, "field 'txtCam2' and method 'onViewClicked'");
    target.txtCam2 = Utils.castView(view, R.id.txt_cam2, "field 'txtCam2'", TextView.class);
    viewTxtCam2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three switches are bound as fields only. No listener is attached to them here, so unbind
    // only nulls them.
    target.camSwitch = Utils.findRequiredViewAsType(source, R.id.cam_switch, "field 'camSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.txt_no, "field 'txtNo' and method 'onViewClicked'");
    target.txtNo = Utils.castView(view, R.id.txt_no, "field 'txtNo'", TextView.class);
    viewTxtNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_yes, "field 'txtYes' and method 'onViewClicked'");
    target.txtYes = Utils.castView(view, R.id.txt_yes, "field 'txtYes'", TextView.class);
    viewTxtYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.saveHistorySwitch = Utils.findRequiredViewAsType(source, R.id.save_history_switch, "field 'saveHistorySwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.txt_delete_no, "field 'txtDeleteNo' and method 'onViewClicked'");
    target.txtDeleteNo = Utils.castView(view, R.id.txt_delete_no, "field 'txtDeleteNo'", TextView.class);
    viewTxtDeleteNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_delete_yes, "field 'txtDeleteYes' and method 'onViewClicked'");
    target.txtDeleteYes = Utils.castView(view, R.id.txt_delete_yes, "field 'txtDeleteYes'", TextView.class);
    viewTxtDeleteYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deleteHistorySwitch = Utils.findRequiredViewAsType(source, R.id.delete_history_switch, "field 'deleteHistorySwitch'", Switch.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // img_back gets no field, only the click forward; its view is kept in view2131296453 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_app, "method 'onViewClicked'");
    viewBtnShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logo image is a click target like the buttons, and its clicks reach onViewClicked as
    // well.
    view = Utils.findRequiredView(source, R.id.img_logo, "method 'onViewClicked'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_send_us_feedback, "method 'onViewClicked'");
    viewTxtSendUsFeedback = view;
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
    view = Utils.findRequiredView(source, R.id.img_drawer, "method 'onViewClicked'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history, "method 'onViewClicked'");
    viewBtnHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lyr_history, "method 'onViewClicked'");
    view2131296490 = view;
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
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; the eleven entries match
    // the eleven fields filled in the constructor.
    target.imgNfcScan = null;
    target.txtCam1 = null;
    target.txtCam2 = null;
    target.camSwitch = null;
    target.txtNo = null;
    target.txtYes = null;
    target.saveHistorySwitch = null;
    target.txtDeleteNo = null;
    target.txtDeleteYes = null;
    target.deleteHistorySwitch = null;
    target.toolbarTitle = null;

    // Each of the fifteen stored views loses its listener, so a click after unbind cannot reach
    // the released activity. A new click target added to the constructor needs its pair of lines
    // here too.
    viewTxtCam1.setOnClickListener(null);
    viewTxtCam1 = null;
    viewTxtCam2.setOnClickListener(null);
    viewTxtCam2 = null;
    viewTxtNo.setOnClickListener(null);
    viewTxtNo = null;
    viewTxtYes.setOnClickListener(null);
    viewTxtYes = null;
    viewTxtDeleteNo.setOnClickListener(null);
    viewTxtDeleteNo = null;
    viewTxtDeleteYes.setOnClickListener(null);
    viewTxtDeleteYes = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    viewBtnShareApp.setOnClickListener(null);
    viewBtnShareApp = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    viewTxtSendUsFeedback.setOnClickListener(null);
    viewTxtSendUsFeedback = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    viewBtnHistory.setOnClickListener(null);
    viewBtnHistory = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
  }
}
