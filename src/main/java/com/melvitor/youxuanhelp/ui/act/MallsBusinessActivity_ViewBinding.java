/*
 * Binds MallsBusinessActivity's tab strip and pager fields to views under the given root, and sets
 * them back to null in unbind. A missing id or a view of the wrong type makes the lookup fail.
 * After the first unbind target is null, so a second call throws.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.wedget.MyViewPager;
import com.melvitor.youxuanhelp.ui.wedget.indicator.PagerSlidingTabStrip;

public class MallsBusinessActivity_ViewBinding implements Unbinder {
  private MallsBusinessActivity target;

  public MallsBusinessActivity_ViewBinding(MallsBusinessActivity target, View source) {
    this.target = target;

    target.act_mallsBusiness_indicator = Utils.findRequiredViewAsType(source, R.id.act_mallsBusiness_indicator, "field 'act_mallsBusiness_indicator'", PagerSlidingTabStrip.class);
    target.act_mallsBusiness_myViewPager = Utils.findRequiredViewAsType(source, R.id.act_mallsBusiness_myViewPager, "field 'act_mallsBusiness_myViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    MallsBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_mallsBusiness_indicator = null;
    target.act_mallsBusiness_myViewPager = null;
  }
}
