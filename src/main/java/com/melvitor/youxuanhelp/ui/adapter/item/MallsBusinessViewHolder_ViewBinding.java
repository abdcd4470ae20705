/*
 * Fills the eleven text view fields of a MallsBusinessViewHolder from the item view and nulls all
 * of them on unbind. ButterKnife.bind in the holder's constructor reaches this class through the
 * holder's name and calls this constructor, so every field is assigned before the holder's bind
 * runs.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class MallsBusinessViewHolder_ViewBinding implements Unbinder {
    private MallsBusinessViewHolder target;

    public MallsBusinessViewHolder_ViewBinding(MallsBusinessViewHolder target, View source) {
        this.target = target;

        // Every lookup goes through findOptionalViewAsType, which returns null for an id the
        // layout lacks and throws, naming the quoted field, when the view is not a TextView. A
        // null field here would only fail later, when bind first uses it.
        target.item_business_name_tv = Utils.findOptionalViewAsType(source, R.id.item_business_name_tv, "field 'item_business_name_tv'", TextView.class);
        target.item_business_type_tv = Utils.findOptionalViewAsType(source, R.id.item_business_type_tv, "field 'item_business_type_tv'", TextView.class);
        target.item_business_phone_tv = Utils.findOptionalViewAsType(source, R.id.item_business_phone_tv, "field 'item_business_phone_tv'", TextView.class);
        target.item_business_category_tv = Utils.findOptionalViewAsType(source, R.id.item_business_category_tv, "field 'item_business_category_tv'", TextView.class);
        target.item_business_categoryDetail_tv = Utils.findOptionalViewAsType(source, R.id.item_business_categoryDetail_tv, "field 'item_business_categoryDetail_tv'", TextView.class);
        target.item_business_area_tv = Utils.findOptionalViewAsType(source, R.id.item_business_area_tv, "field 'item_business_area_tv'", TextView.class);
        target.item_business_hasExperience_tv = Utils.findOptionalViewAsType(source, R.id.item_business_hasExperience_tv, "field 'item_business_hasExperience_tv'", TextView.class);
        target.item_business_enterTime_tv = Utils.findOptionalViewAsType(source, R.id.item_business_enterTime_tv, "field 'item_business_enterTime_tv'", TextView.class);
        target.item_business_followUpTime_tv = Utils.findOptionalViewAsType(source, R.id.item_business_followUpTime_tv, "field 'item_business_followUpTime_tv'", TextView.class);
        target.item_business_followUp_tv = Utils.findOptionalViewAsType(source, R.id.item_business_followUp_tv, "field 'item_business_followUp_tv'", TextView.class);
        target.item_business_followUpMsg_tv = Utils.findOptionalViewAsType(source, R.id.item_business_followUpMsg_tv, "field 'item_business_followUpMsg_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        MallsBusinessViewHolder target = this.target;
        // unbind may run only once, because the first call clears target and any later call finds
        // null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to its views, so using the holder after
        // unbind fails on these fields.
        target.item_business_name_tv = null;
        target.item_business_type_tv = null;
        target.item_business_phone_tv = null;
        target.item_business_category_tv = null;
        target.item_business_categoryDetail_tv = null;
        target.item_business_area_tv = null;
        target.item_business_hasExperience_tv = null;
        target.item_business_enterTime_tv = null;
        target.item_business_followUpTime_tv = null;
        target.item_business_followUp_tv = null;
        target.item_business_followUpMsg_tv = null;
    }
}
