/*
 * Attaches the five reminder-detail views to a RemindDetailViewHolder and detaches them in unbind.
 * The holder's ButterKnife.bind call runs this constructor before the holder registers click
 * listeners on the phone and status views. That order is what makes those fields usable inside the
 * holder's constructor.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class RemindDetailViewHolder_ViewBinding implements Unbinder {
  private RemindDetailViewHolder target;

  public RemindDetailViewHolder_ViewBinding(RemindDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional: an id missing from the layout gives a null field rather than an
    // exception during binding.
    target.item_remindDetail_content = Utils.findOptionalViewAsType(source, R.id.item_remindDetail_content, "field 'item_remindDetail_content'", TextView.class);
    target.item_remindDetail_userName = Utils.findOptionalViewAsType(source, R.id.item_remindDetail_userName, "field 'item_remindDetail_userName'", TextView.class);
    target.item_remindDetail_phoneNum = Utils.findOptionalViewAsType(source, R.id.item_remindDetail_phoneNum, "field 'item_remindDetail_phoneNum'", TextView.class);
    target.item_remindDetail_location_tv = Utils.findOptionalViewAsType(source, R.id.item_remindDetail_location_tv, "field 'item_remindDetail_location_tv'", TextView.class);
    target.item_remindDetail_state_tv = Utils.findOptionalViewAsType(source, R.id.item_remindDetail_state_tv, "field 'item_remindDetail_state_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RemindDetailViewHolder target = this.target;
    // Guards against a second unbind. target is nulled before the fields, so any repeat trips this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_remindDetail_content = null;
    target.item_remindDetail_userName = null;
    target.item_remindDetail_phoneNum = null;
    target.item_remindDetail_location_tv = null;
    target.item_remindDetail_state_tv = null;
  }
}
