/*
 * Connects a MultiTask form layout to the fragment's fields. It routes clicks on the seven day
 * labels, cancel and save into MultiTask.onViewClicked, which receives the tapped view. The
 * constructor looks up 28 views from the given root and fails fast if any is missing or of the
 * wrong type. Each clickable view is also kept in its own field. unbind reverses this work: it
 * nulls every view field on the fragment, detaches the nine listeners and drops its own
 * references, and it may run only once per binding.
 */
package com.norlezo.app.activity.nfcTask;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlezo.app.R;

public class MultiTask_ViewBinding implements Unbinder {
  private MultiTask target;

  /**
   * Kept only so unbind can detach this view's listener after the fragment's field is already
   * null; the other eight BoundView fields serve the same purpose.
   */
  private View sunBoundView;
  private View monBoundView;
  private View tueBoundView;
  private View wedBoundView;
  private View thuBoundView;
  private View friBoundView;
  private View satBoundView;
  private View cancelBoundView;
  private View saveBoundView;

  public MultiTask_ViewBinding(final MultiTask target, View source) {
    this.target = target;

    // Holds each clickable view between lookup, typed cast and listener registration.
    View view;
    target.taskName = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'taskName'", EditText.class);
    target.timeSwitch = Utils.findRequiredViewAsType(source, R.id.time_switch, "field 'timeSwitch'", CheckBox.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.daysSwitch = Utils.findRequiredViewAsType(source, R.id.days_switch, "field 'daysSwitch'", CheckBox.class);
    // The description string is used only in the exception message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.sun, "field 'sun' and method 'onViewClicked'");
    // Throws if the view under this id is not a TextView.
    target.sun = Utils.castView(view, R.id.sun, "field 'sun'", TextView.class);
    sunBoundView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before its shared enable flag
    // is reset on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Monday through Saturday repeat the Sunday pattern: typed field, bound-view reference, and a
    // listener forwarding to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.mon, "field 'mon' and method 'onViewClicked'");
    target.mon = Utils.castView(view, R.id.mon, "field 'mon'", TextView.class);
    monBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tue, "field 'tue' and method 'onViewClicked'");
    target.tue = Utils.castView(view, R.id.tue, "field 'tue'", TextView.class);
    tueBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wed, "field 'wed' and method 'onViewClicked'");
    target.wed = Utils.castView(view, R.id.wed, "field 'wed'", TextView.class);
    wedBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.thu, "field 'thu' and method 'onViewClicked'");
    target.thu = Utils.castView(view, R.id.thu, "field 'thu'", TextView.class);
    thuBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fri, "field 'fri' and method 'onViewClicked'");
    target.fri = Utils.castView(view, R.id.fri, "field 'fri'", TextView.class);
    friBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sat, "field 'sat' and method 'onViewClicked'");
    target.sat = Utils.castView(view, R.id.sat, "field 'sat'", TextView.class);
    satBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The nine option boxes are bound as AppCompatCheckBox and get no click binding here.
    target.bluetooth = Utils.findRequiredViewAsType(source, R.id.bluetooth, "field 'bluetooth'", AppCompatCheckBox.class);
    target.wifi = Utils.findRequiredViewAsType(source, R.id.wifi, "field 'wifi'", AppCompatCheckBox.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", AppCompatCheckBox.class);
    target.airplane = Utils.findRequiredViewAsType(source, R.id.airplane, "field 'airplane'", AppCompatCheckBox.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", AppCompatCheckBox.class);
    target.brightness = Utils.findRequiredViewAsType(source, R.id.brightness, "field 'brightness'", AppCompatCheckBox.class);
    target.ringer = Utils.findRequiredViewAsType(source, R.id.ringer, "field 'ringer'", AppCompatCheckBox.class);
    target.volume = Utils.findRequiredViewAsType(source, R.id.volume, "field 'volume'", AppCompatCheckBox.class);
    target.light = Utils.findRequiredViewAsType(source, R.id.light, "field 'light'", AppCompatCheckBox.class);
    // These containers, with timeLine and dayLine bound as plain Views, give the fragment handles
    // on the time and day sections; none gets a listener.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", LinearLayout.class);
    target.timeLine = Utils.findRequiredView(source, R.id.time_line, "field 'timeLine'");
    target.timeChild = Utils.findRequiredViewAsType(source, R.id.time_child, "field 'timeChild'", LinearLayout.class);
    target.dayLine = Utils.findRequiredView(source, R.id.day_line, "field 'dayLine'");
    target.daysChild = Utils.findRequiredViewAsType(source, R.id.days_child, "field 'daysChild'", LinearLayout.class);
    target.daysChildSec = Utils.findRequiredViewAsType(source, R.id.days_child_sec, "field 'daysChildSec'", LinearLayout.class);
    // Cancel and save forward to the same onViewClicked as the day labels, so that method receives
    // these two ids as well.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MultiTask target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the clickable views stay reachable through the BoundView fields
    // until their listeners are removed below.
    target.taskName = null;
    target.timeSwitch = null;
    target.timeText = null;
    target.daysSwitch = null;
    target.sun = null;
    target.mon = null;
    target.tue = null;
    target.wed = null;
    target.thu = null;
    target.fri = null;
    target.sat = null;
    target.bluetooth = null;
    target.wifi = null;
    target.location = null;
    target.airplane = null;
    target.mobile = null;
    target.brightness = null;
    target.ringer = null;
    target.volume = null;
    target.light = null;
    target.scroll = null;
    target.timeLine = null;
    target.timeChild = null;
    target.dayLine = null;
    target.daysChild = null;
    target.daysChildSec = null;
    target.cancel = null;
    target.save = null;

    // Each anonymous listener captures target, so detaching them keeps the views from holding on
    // to the fragment.
    sunBoundView.setOnClickListener(null);
    sunBoundView = null;
    monBoundView.setOnClickListener(null);
    monBoundView = null;
    tueBoundView.setOnClickListener(null);
    tueBoundView = null;
    wedBoundView.setOnClickListener(null);
    wedBoundView = null;
    thuBoundView.setOnClickListener(null);
    thuBoundView = null;
    friBoundView.setOnClickListener(null);
    friBoundView = null;
    satBoundView.setOnClickListener(null);
    satBoundView = null;
    cancelBoundView.setOnClickListener(null);
    cancelBoundView = null;
    saveBoundView.setOnClickListener(null);
    saveBoundView = null;
  }
}
