/*
 * Binds AttendanceCardActivity's bottom RadioGroup field to the view with the same id under a root
 * view, and unbind clears it. A second unbind throws IllegalStateException.
 */
package com.melvitor.youxuanhelp.ui.act.mine;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class AttendanceCardActivity_ViewBinding implements Unbinder {
  private AttendanceCardActivity target;

  public AttendanceCardActivity_ViewBinding(AttendanceCardActivity target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a RadioGroup.
    target.act_attendanceCard_bottom_rg = Utils.findRequiredViewAsType(source, R.id.act_attendanceCard_bottom_rg, "field 'act_attendanceCard_bottom_rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AttendanceCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_attendanceCard_bottom_rg = null;
  }
}
