/*
 * Binds HomeFrag's root layout on top of the bindings its base class makes, and clears it again on
 * unbind, where a second call throws.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class HomeFrag_ViewBinding extends AbsBaseRefreshFragment_ViewBinding {
  private HomeFrag target;

  public HomeFrag_ViewBinding(HomeFrag target, View source) {
    super(target, source);

    this.target = target;

    target.base_rootLayout = Utils.findRequiredViewAsType(source, R.id.base_rootLayout, "field 'base_rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_rootLayout = null;

    // The own field is cleared first, and then the base class clears its bindings.
    super.unbind();
  }
}
