/*
 * Connects RoutineFrag's tab strip and view pager fields to the layout by id, throwing an
 * exception naming the field if either view is missing or of another type. unbind clears both
 * fields and can run only once, so a second call throws IllegalStateException.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.wedget.indicator.PagerSlidingTabStrip;

public class RoutineFrag_ViewBinding implements Unbinder {
  private RoutineFrag target;

  public RoutineFrag_ViewBinding(RoutineFrag target, View source) {
    this.target = target;

    target.frag_routine_indicator = Utils.findRequiredViewAsType(source, R.id.frag_routine_indicator, "field 'frag_routine_indicator'", PagerSlidingTabStrip.class);
    target.frag_routine_myViewPager = Utils.findRequiredViewAsType(source, R.id.frag_routine_myViewPager, "field 'frag_routine_myViewPager'", ViewPager.class);
  }

  public void unbind() {
    // Copied to a local so the fields can still be cleared after the reference is dropped.
    RoutineFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frag_routine_indicator = null;
    target.frag_routine_myViewPager = null;
  }
}
