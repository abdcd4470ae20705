/*
 * Connects AccountCheckActivity's view fields to the views of its layout by id and later clears
 * them. The constructor looks each id up in the source view, casting to the field's type where one
 * is named, and fails if a required view is absent. unbind nulls every bound field and may run
 * only once.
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

public class AccountCheckActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private AccountCheckActivity target;

  public AccountCheckActivity_ViewBinding(AccountCheckActivity target, View source) {
    this.target = target;

    target.act_accountCheck_title_tv = Utils.findRequiredViewAsType(source, R.id.act_accountCheck_title_tv, "field 'act_accountCheck_title_tv'", TextView.class);
    // Bound without a type argument because the field is declared as a plain View.
    target.act_accountCheck_phone_edit_layout = Utils.findRequiredView(source, R.id.act_accountCheck_phone_edit_layout, "field 'act_accountCheck_phone_edit_layout'");
    target.act_accountCheck_phoneNum_tv_layout = Utils.findRequiredViewAsType(source, R.id.act_accountCheck_phoneNum_tv_layout, "field 'act_accountCheck_phoneNum_tv_layout'", TextView.class);
    target.account_check_getyzm_tv = Utils.findRequiredViewAsType(source, R.id.account_check_getyzm_tv, "field 'account_check_getyzm_tv'", TextView.class);
    target.act_accountCheck_phoneNum_et = Utils.findRequiredViewAsType(source, R.id.act_accountCheck_phoneNum_et, "field 'act_accountCheck_phoneNum_et'", EditText.class);
    target.act_accountCheck_yzm_et = Utils.findRequiredViewAsType(source, R.id.act_accountCheck_yzm_et, "field 'act_accountCheck_yzm_et'", EditText.class);
    target.account_check_nextStep_btn = Utils.findRequiredViewAsType(source, R.id.account_check_nextStep_btn, "field 'account_check_nextStep_btn'", Button.class);
    target.act_accountCheck_loading = Utils.findRequiredViewAsType(source, R.id.act_accountCheck_loading, "field 'act_accountCheck_loading'", ProgressBar.class);
  }

  /**
   * Nulls each view field so the activity stops referencing its views once unbound.
   */
  @Override
  public void unbind() {
    AccountCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails the check above instead of running again.
    this.target = null;

    target.act_accountCheck_title_tv = null;
    target.act_accountCheck_phone_edit_layout = null;
    target.act_accountCheck_phoneNum_tv_layout = null;
    target.account_check_getyzm_tv = null;
    target.act_accountCheck_phoneNum_et = null;
    target.act_accountCheck_yzm_et = null;
    target.account_check_nextStep_btn = null;
    target.act_accountCheck_loading = null;
  }
}
