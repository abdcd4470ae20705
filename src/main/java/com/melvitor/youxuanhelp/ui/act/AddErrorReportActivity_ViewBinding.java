/*
 * Wires the activity's annotated view fields to views found by id in an inflated root, then clears
 * them on unbind. The constructor looks up each of the eight ids and casts it to the field's
 * declared type. unbind nulls every field and may run only once.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class AddErrorReportActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the fields, and nulled there so that a second unbind can be
   * detected.
   */
  private AddErrorReportActivity target;

  public AddErrorReportActivity_ViewBinding(AddErrorReportActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to be present in source; a missing view or a wrong type fails
    // here instead of leaving the field null.
    target.act_addErrorReport_sv = Utils.findRequiredViewAsType(source, R.id.act_addErrorReport_sv, "field 'act_addErrorReport_sv'", ScrollView.class);
    target.act_addErrorReport_addReport_et = Utils.findRequiredViewAsType(source, R.id.act_addErrorReport_addReport_et, "field 'act_addErrorReport_addReport_et'", EditText.class);
    target.act_addErrorReport_reportCode_tv = Utils.findRequiredViewAsType(source, R.id.act_addErrorReport_reportCode_tv, "field 'act_addErrorReport_reportCode_tv'", TextView.class);
    target.act_addErrorReport_pic_layout = Utils.findRequiredViewAsType(source, R.id.act_addErrorReport_pic_layout, "field 'act_addErrorReport_pic_layout'", LinearLayout.class);
    target.act_addErrorReport_location_tv = Utils.findRequiredViewAsType(source, R.id.act_addErrorReport_location_tv, "field 'act_addErrorReport_location_tv'", EditText.class);
    target.act_addErrorReport_descrip_tv = Utils.findRequiredViewAsType(source, R.id.act_addErrorReport_descrip_tv, "field 'act_addErrorReport_descrip_tv'", EditText.class);
    target.act_addErrorReport_commit_btn = Utils.findRequiredViewAsType(source, R.id.act_addErrorReport_commit_btn, "field 'act_addErrorReport_commit_btn'", Button.class);
    target.act_addErrorReport_loading = Utils.findRequiredViewAsType(source, R.id.act_addErrorReport_loading, "field 'act_addErrorReport_loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AddErrorReportActivity target = this.target;
    // A second call finds target already null and throws, so bindings can be cleared just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity after unbinding.
    target.act_addErrorReport_sv = null;
    target.act_addErrorReport_addReport_et = null;
    target.act_addErrorReport_reportCode_tv = null;
    target.act_addErrorReport_pic_layout = null;
    target.act_addErrorReport_location_tv = null;
    target.act_addErrorReport_descrip_tv = null;
    target.act_addErrorReport_commit_btn = null;
    target.act_addErrorReport_loading = null;
  }
}
