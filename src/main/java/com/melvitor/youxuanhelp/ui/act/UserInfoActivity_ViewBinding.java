/*
 * Connects UserInfoActivity's @BindView fields to the views in its inflated layout and later
 * releases them. The constructor finds each view by id inside source and assigns it to the
 * matching field, checking its type unless the field is a plain View. unbind nulls the same
 * fields. A binding is used once: after unbind, target is null and a second unbind throws.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Butterknife's Utils throws IllegalStateException naming the field when a required id is
   * missing from source, so every id listed here must exist in the inflated layout.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.act_userInfo_sv = Utils.findRequiredViewAsType(source, R.id.act_userInfo_sv, "field 'act_userInfo_sv'", ScrollView.class);
    // The two layout rows are bound as plain View, so no type check is done for them.
    target.act_user_head_layout = Utils.findRequiredView(source, R.id.act_user_head_layout, "field 'act_user_head_layout'");
    target.act_user_head_img = Utils.findRequiredViewAsType(source, R.id.act_user_head_img, "field 'act_user_head_img'", ImageView.class);
    target.act_user_address_layout = Utils.findRequiredView(source, R.id.act_user_address_layout, "field 'act_user_address_layout'");
    target.act_userInfo_employeeName_tv = Utils.findRequiredViewAsType(source, R.id.act_userInfo_employeeName_tv, "field 'act_userInfo_employeeName_tv'", TextView.class);
    target.act_userInfo_phone_tv = Utils.findRequiredViewAsType(source, R.id.act_userInfo_phone_tv, "field 'act_userInfo_phone_tv'", TextView.class);
    target.act_userInfo_withMarket_tv = Utils.findRequiredViewAsType(source, R.id.act_userInfo_withMarket_tv, "field 'act_userInfo_withMarket_tv'", TextView.class);
    target.act_userInfo_withSeller_tv = Utils.findRequiredViewAsType(source, R.id.act_userInfo_withSeller_tv, "field 'act_userInfo_withSeller_tv'", TextView.class);
    target.act_userInfo_address_tv = Utils.findRequiredViewAsType(source, R.id.act_userInfo_address_tv, "field 'act_userInfo_address_tv'", TextView.class);
    target.act_userInfo_loading = Utils.findRequiredViewAsType(source, R.id.act_userInfo_loading, "field 'act_userInfo_loading'", ProgressBar.class);
    target.act_userInfo_sex_tv = Utils.findRequiredViewAsType(source, R.id.act_userInfo_sex_tv, "field 'act_userInfo_sex_tv'", TextView.class);
    target.act_userInfo_age_tv = Utils.findRequiredViewAsType(source, R.id.act_userInfo_age_tv, "field 'act_userInfo_age_tv'", TextView.class);
    target.act_userInfo_hiredate_tv = Utils.findRequiredViewAsType(source, R.id.act_userInfo_hiredate_tv, "field 'act_userInfo_hiredate_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field cleared here matches one assigned in the constructor. A field left out would keep
    // holding its view after unbind.
    target.act_userInfo_sv = null;
    target.act_user_head_layout = null;
    target.act_user_head_img = null;
    target.act_user_address_layout = null;
    target.act_userInfo_employeeName_tv = null;
    target.act_userInfo_phone_tv = null;
    target.act_userInfo_withMarket_tv = null;
    target.act_userInfo_withSeller_tv = null;
    target.act_userInfo_address_tv = null;
    target.act_userInfo_loading = null;
    target.act_userInfo_sex_tv = null;
    target.act_userInfo_age_tv = null;
    target.act_userInfo_hiredate_tv = null;
  }
}
