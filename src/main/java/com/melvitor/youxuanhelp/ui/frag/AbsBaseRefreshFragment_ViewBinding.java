/*
 * Fills the nine view fields of AbsBaseRefreshFragment from a source view by resource id, and
 * nulls them again on unbind. Each lookup uses ButterKnife's required-view helpers, which throw if
 * the id is missing or, for the typed ones, if the view has another type. unbind works once; a
 * second call throws IllegalStateException because the target was already cleared.
 */
package com.melvitor.youxuanhelp.ui.frag;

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

public class AbsBaseRefreshFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null once unbind has run.
   */
  private AbsBaseRefreshFragment target;

  public AbsBaseRefreshFragment_ViewBinding(AbsBaseRefreshFragment target, View source) {
    this.target = target;

    target.base_swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.base_swipe_refresh_layout, "field 'base_swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.base_recycler_view = Utils.findRequiredViewAsType(source, R.id.base_recycler_view, "field 'base_recycler_view'", RecyclerView.class);
    target.base_load_failed_layout = Utils.findRequiredViewAsType(source, R.id.base_load_failed_layout, "field 'base_load_failed_layout'", ViewGroup.class);
    target.base_load_failed_tv = Utils.findRequiredViewAsType(source, R.id.base_load_failed_tv, "field 'base_load_failed_tv'", TextView.class);
    target.base_load_failed_iv = Utils.findRequiredViewAsType(source, R.id.base_load_failed_iv, "field 'base_load_failed_iv'", ImageView.class);
    target.base_loading = Utils.findRequiredViewAsType(source, R.id.base_loading, "field 'base_loading'", ProgressBar.class);
    target.base_rootLayout = Utils.findRequiredViewAsType(source, R.id.base_rootLayout, "field 'base_rootLayout'", RelativeLayout.class);
    // bottomView is declared as a plain View, so only its presence is checked, not its type.
    target.bottomView = Utils.findRequiredView(source, R.id.base_bottom_layout, "field 'bottomView'");
    target.base_bottom_tv = Utils.findRequiredViewAsType(source, R.id.base_bottom_tv, "field 'base_bottom_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AbsBaseRefreshFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call throw.
    this.target = null;

    target.base_swipe_refresh_layout = null;
    target.base_recycler_view = null;
    target.base_load_failed_layout = null;
    target.base_load_failed_tv = null;
    target.base_load_failed_iv = null;
    target.base_loading = null;
    target.base_rootLayout = null;
    target.bottomView = null;
    target.base_bottom_tv = null;
  }
}
