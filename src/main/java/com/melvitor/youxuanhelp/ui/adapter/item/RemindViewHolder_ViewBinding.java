/*
 * Sets and clears the date TextView and LabelsView fields of a RemindViewHolder. It is created by
 * ButterKnife.bind in the holder's constructor. unbind may run once; a repeat throws
 * IllegalStateException.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.wedget.LabelsView;

public class RemindViewHolder_ViewBinding implements Unbinder {
  private RemindViewHolder target;

  public RemindViewHolder_ViewBinding(RemindViewHolder target, View source) {
    this.target = target;

    target.item_routine_time_tv = Utils.findOptionalViewAsType(source, R.id.item_routine_time_tv, "field 'item_routine_time_tv'", TextView.class);
    // The cast target is LabelsView, so the layout's view with this id must be that widget.
    target.act_routine_Lebels = Utils.findOptionalViewAsType(source, R.id.act_routine_Lebels, "field 'act_routine_Lebels'", LabelsView.class);
  }

  @Override
  public void unbind() {
    RemindViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_routine_time_tv = null;
    target.act_routine_Lebels = null;
  }
}
