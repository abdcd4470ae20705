/*
 * Attaches ErrorDetailActivity's thirteen view fields to its content layout through ButterKnife's
 * Utils, and detaches them in unbind. Every lookup is required: findRequiredView for the plain
 * View containers and findRequiredViewAsType for the typed widgets. A missing id, or a widget of
 * another type, therefore fails the binding at once instead of leaving a null field for initData
 * to hit later. The description string names the field in that failure message.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class ErrorDetailActivity_ViewBinding implements Unbinder {
  private ErrorDetailActivity target;

  /**
   * initData writes straight into these fields, so this binding has to be done before it runs.
   */
  public ErrorDetailActivity_ViewBinding(ErrorDetailActivity target, View source) {
    this.target = target;

    // The title, market-code and remark containers are only shown or hidden, so they are bound as
    // plain View without a type check.
    target.act_errorDetail_title_layout = Utils.findRequiredView(source, R.id.act_errorDetail_title_layout, "field 'act_errorDetail_title_layout'");
    target.act_errorDetail_sv = Utils.findRequiredViewAsType(source, R.id.act_errorDetail_sv, "field 'act_errorDetail_sv'", ScrollView.class);
    target.act_errorDetail_userName_tv = Utils.findRequiredViewAsType(source, R.id.act_errorDetail_userName_tv, "field 'act_errorDetail_userName_tv'", TextView.class);
    target.act_errorDetail_phoneNum_tv = Utils.findRequiredViewAsType(source, R.id.act_errorDetail_phoneNum_tv, "field 'act_errorDetail_phoneNum_tv'", TextView.class);
    target.act_errorDetail_equipmentName_tv = Utils.findRequiredViewAsType(source, R.id.act_errorDetail_equipmentName_tv, "field 'act_errorDetail_equipmentName_tv'", TextView.class);
    target.act_errorDetail_marketCode_layout = Utils.findRequiredView(source, R.id.act_errorDetail_marketCode_layout, "field 'act_errorDetail_marketCode_layout'");
    target.act_errorDetail_marketCode_tv = Utils.findRequiredViewAsType(source, R.id.act_errorDetail_marketCode_tv, "field 'act_errorDetail_marketCode_tv'", TextView.class);
    target.act_errorDetail_reportLocation_tv = Utils.findRequiredViewAsType(source, R.id.act_errorDetail_reportLocation_tv, "field 'act_errorDetail_reportLocation_tv'", TextView.class);
    target.act_errorDetail_reportDetail_tv = Utils.findRequiredViewAsType(source, R.id.act_errorDetail_reportDetail_tv, "field 'act_errorDetail_reportDetail_tv'", TextView.class);
    target.act_errorDetail_remark_rv = Utils.findRequiredViewAsType(source, R.id.act_errorDetail_remark_rv, "field 'act_errorDetail_remark_rv'", RecyclerView.class);
    target.act_errorDetail_remark_layout = Utils.findRequiredView(source, R.id.act_errorDetail_remark_layout, "field 'act_errorDetail_remark_layout'");
    target.act_errorDetail_confirm_btn = Utils.findRequiredViewAsType(source, R.id.act_errorDetail_confirm_btn, "field 'act_errorDetail_confirm_btn'", Button.class);
    target.act_errorDetail_loading = Utils.findRequiredViewAsType(source, R.id.act_errorDetail_loading, "field 'act_errorDetail_loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared first, so a second call throws IllegalStateException. Then
    // every field is set to null, so the activity no longer holds the views through them.
    ErrorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_errorDetail_title_layout = null;
    target.act_errorDetail_sv = null;
    target.act_errorDetail_userName_tv = null;
    target.act_errorDetail_phoneNum_tv = null;
    target.act_errorDetail_equipmentName_tv = null;
    target.act_errorDetail_marketCode_layout = null;
    target.act_errorDetail_marketCode_tv = null;
    target.act_errorDetail_reportLocation_tv = null;
    target.act_errorDetail_reportDetail_tv = null;
    target.act_errorDetail_remark_rv = null;
    target.act_errorDetail_remark_layout = null;
    target.act_errorDetail_confirm_btn = null;
    target.act_errorDetail_loading = null;
  }
}
