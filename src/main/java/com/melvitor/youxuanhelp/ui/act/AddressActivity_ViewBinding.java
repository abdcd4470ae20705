/*
 * Binds the views of AddressActivity's layout to its fields and clears them again. The constructor
 * finds each id in the source view with Butterknife's findRequiredViewAsType, which fails on a
 * missing id or a wrong type. unbind sets the fields and the held activity to null, so a second
 * call throws.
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

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    target.act_address_et = Utils.findRequiredViewAsType(source, R.id.act_address_et, "field 'act_address_et'", EditText.class);
    target.act_address_count_tv = Utils.findRequiredViewAsType(source, R.id.act_address_count_tv, "field 'act_address_count_tv'", TextView.class);
    target.act_address_commit_btn = Utils.findRequiredViewAsType(source, R.id.act_address_commit_btn, "field 'act_address_commit_btn'", Button.class);
    target.act_addAddress_loading = Utils.findRequiredViewAsType(source, R.id.act_addAddress_loading, "field 'act_addAddress_loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // target is null after the first unbind, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_address_et = null;
    target.act_address_count_tv = null;
    target.act_address_commit_btn = null;
    target.act_addAddress_loading = null;
  }
}
