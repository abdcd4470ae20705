/*
 * Binds AttendanceSetActivity's hours and mins wheels to the views with ids hour and mins under a
 * root view, and unbind clears both. A second unbind throws IllegalStateException.
 */
package com.melvitor.youxuanhelp.ui.act.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.wedget.wheelview.WheelView;

public class AttendanceSetActivity_ViewBinding implements Unbinder {
  private AttendanceSetActivity target;

  public AttendanceSetActivity_ViewBinding(AttendanceSetActivity target, View source) {
    this.target = target;

    // The field hours is filled from id hour. The lookup fails if either view is missing or is not
    // a WheelView.
    target.hours = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hours'", WheelView.class);
    target.mins = Utils.findRequiredViewAsType(source, R.id.mins, "field 'mins'", WheelView.class);
  }

  @Override
  public void unbind() {
    AttendanceSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hours = null;
    target.mins = null;
  }
}
