/*
 * Binds ModTagActivity to its inflated layout through Butter Knife. The constructor fills the
 * activity's ad view and toolbar title fields. It also gives eight views a debouncing click
 * listener, and each listener passes the clicked view to the activity's single onViewClicked.
 * unbind clears the two fields and the eight listeners, and this object cannot be used again after
 * that.
 */
package com.norlezo.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;
import com.google.android.gms.ads.AdView;

/**
 * Wires ModTagActivity's view fields and click handler to the inflated layout. unbind undoes
 * both.
 */
public class ModTagActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null as its marker that the bindings were
   * already cleared.
   */
  private ModTagActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View viewImgBack;

  private View viewFormatTag;

  private View viewReadCoreData;

  private View viewCopyTag;

  private View viewNfcCreateTag;

  private View viewNfcCreateTask;

  private View viewBuyTag;

  private View viewImgDrawer;

  public ModTagActivity_ViewBinding(ModTagActivity target) {
    // The window's decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. If an id is missing, findRequiredView fails with an
   * exception that carries the quoted field or method description.
   */
  public ModTagActivity_ViewBinding(final ModTagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so a layout view of another type fails
    // here and not later in the activity.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // a re-enable posted to the main thread runs. A fast double tap therefore calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same method. Adding a clickable view therefore needs
        // a lookup in this constructor, a field, and two lines in unbind.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.format_tag, "method 'onViewClicked'");
    viewFormatTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_core_data, "method 'onViewClicked'");
    viewReadCoreData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_tag, "method 'onViewClicked'");
    viewCopyTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfc_create_tag, "method 'onViewClicked'");
    viewNfcCreateTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nfc_create_task, "method 'onViewClicked'");
    viewNfcCreateTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_tag, "method 'onViewClicked'");
    viewBuyTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_drawer, "method 'onViewClicked'");
    viewImgDrawer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModTagActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call reaches the check above and throws.
    this.target = null;

    target.mAdView = null;
    target.toolbarTitle = null;

    // Detaching the listeners, not only nulling the fields, keeps these views from calling back
    // into the activity after it is released.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewFormatTag.setOnClickListener(null);
    viewFormatTag = null;
    viewReadCoreData.setOnClickListener(null);
    viewReadCoreData = null;
    viewCopyTag.setOnClickListener(null);
    viewCopyTag = null;
    viewNfcCreateTag.setOnClickListener(null);
    viewNfcCreateTag = null;
    viewNfcCreateTask.setOnClickListener(null);
    viewNfcCreateTask = null;
    viewBuyTag.setOnClickListener(null);
    viewBuyTag = null;
    viewImgDrawer.setOnClickListener(null);
    viewImgDrawer = null;
  }
}
