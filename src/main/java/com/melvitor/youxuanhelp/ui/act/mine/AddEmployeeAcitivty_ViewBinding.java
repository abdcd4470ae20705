/*
 * Connects the AddEmployeeAcitivty fields to views found by id under a given root view, and clears
 * them again. The constructor fills all nine fields and fails if a view is missing or of the wrong
 * type. unbind nulls the fields and may run only once per binding.
 */
package com.melvitor.youxuanhelp.ui.act.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class AddEmployeeAcitivty_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; a null value afterwards marks the binding
   * as cleared.
   */
  private AddEmployeeAcitivty target;

  public AddEmployeeAcitivty_ViewBinding(AddEmployeeAcitivty target, View source) {
    this.target = target;

    // Each lookup requires the view to exist in source with the stated type, and the quoted text
    // names the field in the error raised otherwise. The fields are assigned directly, so their
    // names here must match the activity's fields.
    target.act_addEmployee_name_et = Utils.findRequiredViewAsType(source, R.id.act_addEmployee_name_et, "field 'act_addEmployee_name_et'", EditText.class);
    target.act_addEmployee_phone_et = Utils.findRequiredViewAsType(source, R.id.act_addEmployee_phone_et, "field 'act_addEmployee_phone_et'", EditText.class);
    target.act_addEmployee_IDcard_et = Utils.findRequiredViewAsType(source, R.id.act_addEmployee_IDcard_et, "field 'act_addEmployee_IDcard_et'", EditText.class);
    target.act_addEmployee_address_et = Utils.findRequiredViewAsType(source, R.id.act_addEmployee_address_et, "field 'act_addEmployee_address_et'", EditText.class);
    target.act_addEmployee_sex_rg = Utils.findRequiredViewAsType(source, R.id.act_addEmployee_sex_rg, "field 'act_addEmployee_sex_rg'", RadioGroup.class);
    target.act_addEmployee_male_rb = Utils.findRequiredViewAsType(source, R.id.act_addEmployee_male_rb, "field 'act_addEmployee_male_rb'", RadioButton.class);
    target.act_addEmployee_female_rb = Utils.findRequiredViewAsType(source, R.id.act_addEmployee_female_rb, "field 'act_addEmployee_female_rb'", RadioButton.class);
    target.act_addEmployee_entryTime_tv = Utils.findRequiredViewAsType(source, R.id.act_addEmployee_entryTime_tv, "field 'act_addEmployee_entryTime_tv'", TextView.class);
    target.act_addEmployee_tip_tv = Utils.findRequiredViewAsType(source, R.id.act_addEmployee_tip_tv, "field 'act_addEmployee_tip_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    AddEmployeeAcitivty target = this.target;
    // A second unbind fails here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.act_addEmployee_name_et = null;
    target.act_addEmployee_phone_et = null;
    target.act_addEmployee_IDcard_et = null;
    target.act_addEmployee_address_et = null;
    target.act_addEmployee_sex_rg = null;
    target.act_addEmployee_male_rb = null;
    target.act_addEmployee_female_rb = null;
    target.act_addEmployee_entryTime_tv = null;
    target.act_addEmployee_tip_tv = null;
  }
}
