/*
 * Finds SetActivity's three annotated views by id under the root view and assigns them. A missing
 * or mistyped view makes the constructor throw. unbind nulls the fields and the target, and a
 * second unbind throws IllegalStateException.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    target.act_set_loginOut_btn = Utils.findRequiredViewAsType(source, R.id.act_set_loginOut_btn, "field 'act_set_loginOut_btn'", Button.class);
    target.act_set_loading = Utils.findRequiredViewAsType(source, R.id.act_set_loading, "field 'act_set_loading'", ProgressBar.class);
    target.act_set_aboutUs_tv = Utils.findRequiredViewAsType(source, R.id.act_set_aboutUs_tv, "field 'act_set_aboutUs_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated call fails the check above.
    this.target = null;

    target.act_set_loginOut_btn = null;
    target.act_set_loading = null;
    target.act_set_aboutUs_tv = null;
  }
}
