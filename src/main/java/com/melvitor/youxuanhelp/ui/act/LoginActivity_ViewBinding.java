/*
 * Binds LoginActivity's six @BindView fields to views found under the given root, and sets them
 * back to null in unbind. The findRequiredView calls fail when an id is missing from the layout or
 * the view has another type. unbind can run only once, because target is cleared on the first
 * call.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.login_btn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login_btn'", Button.class);
    target.login_phone_et = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'login_phone_et'", EditText.class);
    target.login_pwd_et = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'login_pwd_et'", EditText.class);
    // testLayout is bound as a plain View, so no type check is made.
    target.testLayout = Utils.findRequiredView(source, R.id.testLayout, "field 'testLayout'");
    target.userUrl_et = Utils.findRequiredViewAsType(source, R.id.userUrl_et, "field 'userUrl_et'", EditText.class);
    target.act_login_loading = Utils.findRequiredViewAsType(source, R.id.act_login_loading, "field 'act_login_loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_btn = null;
    target.login_phone_et = null;
    target.login_pwd_et = null;
    target.testLayout = null;
    target.userUrl_et = null;
    target.act_login_loading = null;
  }
}
