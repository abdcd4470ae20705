/*
 * Fills and clears the two TextView fields of a PropertyViewHolder. It is created by
 * ButterKnife.bind in the holder's constructor. unbind nulls the fields once and throws
 * IllegalStateException if it is called again.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class PropertyViewHolder_ViewBinding implements Unbinder {
  private PropertyViewHolder target;

  public PropertyViewHolder_ViewBinding(PropertyViewHolder target, View source) {
    this.target = target;

    // An id missing from the layout leaves the field null here rather than throwing.
    target.item_property_location_tv = Utils.findOptionalViewAsType(source, R.id.item_property_location_tv, "field 'item_property_location_tv'", TextView.class);
    target.item_property_lookCount_tv = Utils.findOptionalViewAsType(source, R.id.item_property_lookCount_tv, "field 'item_property_lookCount_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PropertyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_property_location_tv = null;
    target.item_property_lookCount_tv = null;
  }
}
