/*
 * Fills the four AttendanceCardFrag view fields from a source view by resource id with
 * ButterKnife's type-checked required-view lookups, which throw on a missing or mistyped view.
 * unbind nulls them and clears the target, so calling it a second time throws
 * IllegalStateException.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class AttendanceCardFrag_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is how a repeat call is caught.
   */
  private AttendanceCardFrag target;

  public AttendanceCardFrag_ViewBinding(AttendanceCardFrag target, View source) {
    this.target = target;

    // The root layout is where the fragment later adds and removes the punch card and result
    // views.
    target.frag_attendanceCard_rootLayout = Utils.findRequiredViewAsType(source, R.id.frag_attendanceCard_rootLayout, "field 'frag_attendanceCard_rootLayout'", RelativeLayout.class);
    target.frag_attendanceCard_date_tv = Utils.findRequiredViewAsType(source, R.id.frag_attendanceCard_date_tv, "field 'frag_attendanceCard_date_tv'", TextView.class);
    target.frag_attendanceCard_workTime_tv = Utils.findRequiredViewAsType(source, R.id.frag_attendanceCard_workTime_tv, "field 'frag_attendanceCard_workTime_tv'", TextView.class);
    target.frag_attendanceCard_unWorkTime_tv = Utils.findRequiredViewAsType(source, R.id.frag_attendanceCard_unWorkTime_tv, "field 'frag_attendanceCard_unWorkTime_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendanceCardFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frag_attendanceCard_rootLayout = null;
    target.frag_attendanceCard_date_tv = null;
    target.frag_attendanceCard_workTime_tv = null;
    target.frag_attendanceCard_unWorkTime_tv = null;
  }
}
