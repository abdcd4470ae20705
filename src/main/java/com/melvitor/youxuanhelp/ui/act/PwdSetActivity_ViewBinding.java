/*
 * Assigns PwdSetActivity's five annotated view fields from views found by id under the given root
 * view, and clears them again in unbind. Utils.findRequiredViewAsType throws if a view is missing
 * or has another type, and the quoted field description names the field in the error. unbind works
 * once; a second call throws because target is already null.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class PwdSetActivity_ViewBinding implements Unbinder {
  /**
   * Set only from construction until unbind; null means the bindings have been cleared.
   */
  private PwdSetActivity target;

  public PwdSetActivity_ViewBinding(PwdSetActivity target, View source) {
    this.target = target;

    target.act_pwdSet_title_tv = Utils.findRequiredViewAsType(source, R.id.act_pwdSet_title_tv, "field 'act_pwdSet_title_tv'", TextView.class);
    target.act_pwdSet_commit_btn = Utils.findRequiredViewAsType(source, R.id.act_pwdSet_commit_btn, "field 'act_pwdSet_commit_btn'", Button.class);
    target.act_pwdSet_pwd_et = Utils.findRequiredViewAsType(source, R.id.act_pwdSet_pwd_et, "field 'act_pwdSet_pwd_et'", EditText.class);
    target.act_pwdSet_pwdSure_et = Utils.findRequiredViewAsType(source, R.id.act_pwdSet_pwdSure_et, "field 'act_pwdSet_pwdSure_et'", EditText.class);
    target.act_pwdSet_loading = Utils.findRequiredViewAsType(source, R.id.act_pwdSet_loading, "field 'act_pwdSet_loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PwdSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails the check above.
    this.target = null;

    target.act_pwdSet_title_tv = null;
    target.act_pwdSet_commit_btn = null;
    target.act_pwdSet_pwd_et = null;
    target.act_pwdSet_pwdSure_et = null;
    target.act_pwdSet_loading = null;
  }
}
