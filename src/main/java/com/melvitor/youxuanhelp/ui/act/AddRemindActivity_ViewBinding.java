/*
 * Binds the views of AddRemindActivity's layout to its fields and clears them again. The
 * constructor finds each id in the given source view and casts it to the field's type;
 * Butterknife's findRequiredViewAsType fails when an id is missing or the view has another type.
 * unbind sets every field and the held activity to null, so a second call throws.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class AddRemindActivity_ViewBinding implements Unbinder {
  private AddRemindActivity target;

  public AddRemindActivity_ViewBinding(AddRemindActivity target, View source) {
    this.target = target;

    target.act_addRemind_save_btn = Utils.findRequiredViewAsType(source, R.id.act_addRemind_save_btn, "field 'act_addRemind_save_btn'", Button.class);
    target.act_addRemind_time_tv = Utils.findRequiredViewAsType(source, R.id.act_addRemind_time_tv, "field 'act_addRemind_time_tv'", TextView.class);
    target.act_addRemind_name_tv = Utils.findRequiredViewAsType(source, R.id.act_addRemind_name_tv, "field 'act_addRemind_name_tv'", EditText.class);
    // The phone view is bound as a TextView, matching the type of the activity's field.
    target.act_addRemind_phone_tv = Utils.findRequiredViewAsType(source, R.id.act_addRemind_phone_tv, "field 'act_addRemind_phone_tv'", TextView.class);
    target.act_addRemind_address_tv = Utils.findRequiredViewAsType(source, R.id.act_addRemind_address_tv, "field 'act_addRemind_address_tv'", EditText.class);
    target.act_addRemind_remark_tv = Utils.findRequiredViewAsType(source, R.id.act_addRemind_remark_tv, "field 'act_addRemind_remark_tv'", TextView.class);
    target.act_addRemind_LebelLayout = Utils.findRequiredViewAsType(source, R.id.act_addRemind_LebelLayout, "field 'act_addRemind_LebelLayout'", RadioGroup.class);
    target.act_addRemind_loading = Utils.findRequiredViewAsType(source, R.id.act_addRemind_loading, "field 'act_addRemind_loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddRemindActivity target = this.target;
    // target is null after the first unbind, so this rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_addRemind_save_btn = null;
    target.act_addRemind_time_tv = null;
    target.act_addRemind_name_tv = null;
    target.act_addRemind_phone_tv = null;
    target.act_addRemind_address_tv = null;
    target.act_addRemind_remark_tv = null;
    target.act_addRemind_LebelLayout = null;
    target.act_addRemind_loading = null;
  }
}
