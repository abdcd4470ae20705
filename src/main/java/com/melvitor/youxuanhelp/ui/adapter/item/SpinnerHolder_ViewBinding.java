/*
 * Looks up the two SpinnerHolder view fields by id when constructed and nulls them on unbind. A
 * second unbind throws because target is cleared first.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class SpinnerHolder_ViewBinding implements Unbinder {
    private SpinnerHolder target;

    public SpinnerHolder_ViewBinding(SpinnerHolder target, View view) {
        this.target = target;

        // A missing id leaves the field null rather than failing.
        target.item_equipmentSpinner_tv = Utils.findOptionalViewAsType(view, R.id.item_equipmentSpinner_tv, "field 'item_equipmentSpinner_tv'", TextView.class);
        target.item_equipmentSpinner_select_iv = Utils.findOptionalViewAsType(view, R.id.item_equipmentSpinner_select_iv, "field 'item_equipmentSpinner_select_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        SpinnerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_equipmentSpinner_tv = null;
        target.item_equipmentSpinner_select_iv = null;
    }
}
