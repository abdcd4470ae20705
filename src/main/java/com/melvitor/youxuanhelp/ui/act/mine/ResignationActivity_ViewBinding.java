/*
 * Wires ResignationActivity's two text-view fields to views found by id in a source view, and
 * clears them again on unbind.
 */
package com.melvitor.youxuanhelp.ui.act.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class ResignationActivity_ViewBinding implements Unbinder {
  private ResignationActivity target;

  public ResignationActivity_ViewBinding(ResignationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is the wrong type, and names
    // the quoted field in that error.
    target.act_resignation_name_tv = Utils.findRequiredViewAsType(source, R.id.act_resignation_name_tv, "field 'act_resignation_name_tv'", TextView.class);
    target.act_addEmployee_leaveTime_tv = Utils.findRequiredViewAsType(source, R.id.act_addEmployee_leaveTime_tv, "field 'act_addEmployee_leaveTime_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ResignationActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_resignation_name_tv = null;
    target.act_addEmployee_leaveTime_tv = null;
  }
}
