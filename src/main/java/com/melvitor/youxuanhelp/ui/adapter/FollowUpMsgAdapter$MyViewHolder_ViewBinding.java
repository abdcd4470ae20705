/*
 * Connects the eight view fields of a follow-up message holder to the views in a row layout, and
 * later releases them. The constructor finds each view by its resource id inside the row's root
 * view and stores it in the holder. unbind nulls the same fields and drops the holder reference,
 * and it may run only once per binding. ButterKnife.bind, called from the holder's constructor,
 * finds this class by the holder's binary class name followed by _ViewBinding.
 */
package com.melvitor.youxuanhelp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class FollowUpMsgAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FollowUpMsgAdapter.MyViewHolder target;

  public FollowUpMsgAdapter$MyViewHolder_ViewBinding(FollowUpMsgAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is optional: a missing id leaves the field null instead of failing, and the
    // quoted field name appears in the error raised when the view found is not of the requested
    // type.
    target.dialog_item_followMsg_date_tv = Utils.findOptionalViewAsType(source, R.id.dialog_item_followMsg_date_tv, "field 'dialog_item_followMsg_date_tv'", TextView.class);
    target.dialog_item_followMsg_time_tv = Utils.findOptionalViewAsType(source, R.id.dialog_item_followMsg_time_tv, "field 'dialog_item_followMsg_time_tv'", TextView.class);
    target.dialog_item_followMsg_startLine_iv = Utils.findOptionalViewAsType(source, R.id.dialog_item_followMsg_startLine_iv, "field 'dialog_item_followMsg_startLine_iv'", ImageView.class);
    target.dialog_item_followMsg_status_iv = Utils.findOptionalViewAsType(source, R.id.dialog_item_followMsg_status_iv, "field 'dialog_item_followMsg_status_iv'", ImageView.class);
    target.dialog_item_followMsg_line_iv = Utils.findOptionalViewAsType(source, R.id.dialog_item_followMsg_line_iv, "field 'dialog_item_followMsg_line_iv'", ImageView.class);
    target.dialog_item_followMsg_status_tv = Utils.findOptionalViewAsType(source, R.id.dialog_item_followMsg_status_tv, "field 'dialog_item_followMsg_status_tv'", TextView.class);
    target.dialog_item_followMsg_user_tv = Utils.findOptionalViewAsType(source, R.id.dialog_item_followMsg_user_tv, "field 'dialog_item_followMsg_user_tv'", TextView.class);
    target.dialog_item_followMsg_msg_tv = Utils.findOptionalViewAsType(source, R.id.dialog_item_followMsg_msg_tv, "field 'dialog_item_followMsg_msg_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowUpMsgAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_item_followMsg_date_tv = null;
    target.dialog_item_followMsg_time_tv = null;
    target.dialog_item_followMsg_startLine_iv = null;
    target.dialog_item_followMsg_status_iv = null;
    target.dialog_item_followMsg_line_iv = null;
    target.dialog_item_followMsg_status_tv = null;
    target.dialog_item_followMsg_user_tv = null;
    target.dialog_item_followMsg_msg_tv = null;
  }
}
