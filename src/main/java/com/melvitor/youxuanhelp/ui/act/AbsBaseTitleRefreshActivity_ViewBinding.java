/*
 * Binds AbsBaseTitleRefreshActivity's view fields to the views in an inflated layout, and releases
 * them again. The constructor looks up each required id under source and casts the view to the
 * field's type. unbind nulls the same fields and may run only once per binding.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class AbsBaseTitleRefreshActivity_ViewBinding implements Unbinder {
  private AbsBaseTitleRefreshActivity target;

  public AbsBaseTitleRefreshActivity_ViewBinding(AbsBaseTitleRefreshActivity target,
      View source) {
    this.target = target;

    // Each lookup fails at construction if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.base_rootLayout = Utils.findRequiredViewAsType(source, R.id.base_rootLayout, "field 'base_rootLayout'", RelativeLayout.class);
    target.base_swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.base_swipe_refresh_layout, "field 'base_swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.base_recycler_view = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'base_recycler_view'", RecyclerView.class);
    target.base_load_failed_layout = Utils.findRequiredViewAsType(source, R.id.base_load_failed_layout, "field 'base_load_failed_layout'", ViewGroup.class);
    target.base_load_failed_tv = Utils.findRequiredViewAsType(source, R.id.base_load_failed_tv, "field 'base_load_failed_tv'", TextView.class);
    target.base_load_failed_iv = Utils.findRequiredViewAsType(source, R.id.base_load_failed_iv, "field 'base_load_failed_iv'", ImageView.class);
    target.base_loading = Utils.findRequiredViewAsType(source, R.id.base_loading, "field 'base_loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AbsBaseTitleRefreshActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a second unbind hits the
    // guard above and throws instead of running again.
    this.target = null;

    target.base_rootLayout = null;
    target.base_swipe_refresh_layout = null;
    target.base_recycler_view = null;
    target.base_load_failed_layout = null;
    target.base_load_failed_tv = null;
    target.base_load_failed_iv = null;
    target.base_loading = null;
  }
}
