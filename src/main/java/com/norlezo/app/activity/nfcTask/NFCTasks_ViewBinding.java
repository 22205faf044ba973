/*
 * Wires NFCTasks' toolbar views, floating action button and two menu cards to the activity's
 * fields. It sends clicks from five of these views to NFCTasks.onViewClicked, which switches on
 * the view id. The one-argument constructor binds against the window's decor view, so the content
 * view must already be set, as NFCTasks.onCreate does before ButterKnife.bind. unbind nulls the
 * six fields, removes the five listeners and its own references, and throws on a second call.
 */
package com.norlezo.app.activity.nfcTask;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class NFCTasks_ViewBinding implements Unbinder {
  private NFCTasks target;

  /**
   * Each ClickView field keeps its view reachable after the activity's field is nulled, so unbind
   * can still remove the listener.
   */
  private View imgBackClickView;
  private View imgDrawerClickView;
  private View fabClickView;
  private View fabSimpleTaskClickView;
  private View fabMultiTaskClickView;

  public NFCTasks_ViewBinding(NFCTasks target) {
    // The decor view spans the whole window, so ids are searched in everything setContentView
    // installed.
    this(target, target.getWindow().getDecorView());
  }

  public NFCTasks_ViewBinding(final NFCTasks target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method when the id is absent.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackClickView = view;
    // Debounced like the other four; a tap arriving before the shared flag is reset on the main
    // thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title is the only field here without a click listener.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_drawer, "field 'imgDrawer' and method 'onViewClicked'");
    target.imgDrawer = Utils.castView(view, R.id.img_drawer, "field 'imgDrawer'", ImageView.class);
    imgDrawerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the others, the view is looked up, cast into the field, stored for unbind and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_simple_task, "field 'fabSimpleTask' and method 'onViewClicked'");
    target.fabSimpleTask = Utils.castView(view, R.id.fab_simple_task, "field 'fabSimpleTask'", CardView.class);
    fabSimpleTaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_multi_task, "field 'fabMultiTask' and method 'onViewClicked'");
    target.fabMultiTask = Utils.castView(view, R.id.fab_multi_task, "field 'fabMultiTask'", CardView.class);
    fabMultiTaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NFCTasks target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.toolbarTitle = null;
    target.imgDrawer = null;
    target.fab = null;
    target.fabSimpleTask = null;
    target.fabMultiTask = null;

    // Listeners go last because each anonymous listener captures target and would keep the
    // activity reachable through its view.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    imgDrawerClickView.setOnClickListener(null);
    imgDrawerClickView = null;
    fabClickView.setOnClickListener(null);
    fabClickView = null;
    fabSimpleTaskClickView.setOnClickListener(null);
    fabSimpleTaskClickView = null;
    fabMultiTaskClickView.setOnClickListener(null);
    fabMultiTaskClickView = null;
  }
}
