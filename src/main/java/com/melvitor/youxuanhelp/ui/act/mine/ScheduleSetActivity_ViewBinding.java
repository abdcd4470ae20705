/*
 * Binds ScheduleSetActivity's week-row layout field to the view with that id in the source view,
 * failing if the view is absent, and nulls the field on unbind.
 */
package com.melvitor.youxuanhelp.ui.act.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class ScheduleSetActivity_ViewBinding implements Unbinder {
  private ScheduleSetActivity target;

  public ScheduleSetActivity_ViewBinding(ScheduleSetActivity target, View source) {
    this.target = target;

    target.act_secheduleSet_weekLayout = Utils.findRequiredViewAsType(source, R.id.act_secheduleSet_weekLayout, "field 'act_secheduleSet_weekLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScheduleSetActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_secheduleSet_weekLayout = null;
  }
}
