/*
 * Binds MultiTaskList's RecyclerView by id and later clears it; unbind may run once per binding,
 * and a second call throws IllegalStateException.
 */
package com.norlezo.app.activity.nfcTask;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class MultiTaskList_ViewBinding implements Unbinder {
  private MultiTaskList target;

  public MultiTaskList_ViewBinding(MultiTaskList target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView.
    target.multiTaskItems = Utils.findRequiredViewAsType(source, R.id.multi_task_items, "field 'multiTaskItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MultiTaskList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiTaskItems = null;
  }
}
