/*
 * Finds the year, date and container views for a SignRecordItemHolder and clears them on unbind.
 * It is created by ButterKnife.bind in the holder's constructor, and a second unbind throws
 * IllegalStateException.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class SignRecordItemHolder_ViewBinding implements Unbinder {
  private SignRecordItemHolder target;

  public SignRecordItemHolder_ViewBinding(SignRecordItemHolder target, View source) {
    this.target = target;

    target.item_signRecord_year_tv = Utils.findOptionalViewAsType(source, R.id.item_signRecord_year_tv, "field 'item_signRecord_year_tv'", TextView.class);
    target.item_signRecord_date_tv = Utils.findOptionalViewAsType(source, R.id.item_signRecord_date_tv, "field 'item_signRecord_date_tv'", TextView.class);
    // Container that bind empties and refills with SignItemView rows.
    target.item_signRecord_layout = Utils.findOptionalViewAsType(source, R.id.item_signRecord_layout, "field 'item_signRecord_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target before nulling it, so the fields below can still be cleared on the holder.
    SignRecordItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_signRecord_year_tv = null;
    target.item_signRecord_date_tv = null;
    target.item_signRecord_layout = null;
  }
}
