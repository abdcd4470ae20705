/*
 * Binds the six TextViews of a RemindFinishedViewHolder from its item view and releases them
 * again. The binding is built through ButterKnife.bind in the holder's constructor, which is where
 * the fields receive their values. unbind returns them to null and can run only once per binding
 * object.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class RemindFinishedViewHolder_ViewBinding implements Unbinder {
  private RemindFinishedViewHolder target;

  public RemindFinishedViewHolder_ViewBinding(RemindFinishedViewHolder target, View source) {
    this.target = target;

    // Optional lookup: an absent id gives null. The quoted field name appears only in the error
    // raised when the found view is not a TextView.
    target.item_finished_customName_tv = Utils.findOptionalViewAsType(source, R.id.item_finished_customName_tv, "field 'item_finished_customName_tv'", TextView.class);
    target.item_finished_content_tv = Utils.findOptionalViewAsType(source, R.id.item_finished_content_tv, "field 'item_finished_content_tv'", TextView.class);
    target.item_finished_phoneNum_tv = Utils.findOptionalViewAsType(source, R.id.item_finished_phoneNum_tv, "field 'item_finished_phoneNum_tv'", TextView.class);
    target.item_finished_location_tv = Utils.findOptionalViewAsType(source, R.id.item_finished_location_tv, "field 'item_finished_location_tv'", TextView.class);
    target.item_finished_createTime_tv = Utils.findOptionalViewAsType(source, R.id.item_finished_createTime_tv, "field 'item_finished_createTime_tv'", TextView.class);
    target.item_finished_finishTime_tv = Utils.findOptionalViewAsType(source, R.id.item_finished_finishTime_tv, "field 'item_finished_finishTime_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RemindFinishedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind fails at the check above instead of clearing
    // twice.
    this.target = null;

    // Dropping these references lets the item views be released while the holder object lives on.
    target.item_finished_customName_tv = null;
    target.item_finished_content_tv = null;
    target.item_finished_phoneNum_tv = null;
    target.item_finished_location_tv = null;
    target.item_finished_createTime_tv = null;
    target.item_finished_finishTime_tv = null;
  }
}
