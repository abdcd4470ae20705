/*
 * Wires the six SolveErrorItemHolder view fields to views found by id in the row layout, and
 * clears them again on unbind. The constructor fills every field at once. unbind may run only once
 * per instance, because a second call finds target already cleared and throws.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class SolveErrorItemHolder_ViewBinding implements Unbinder {
    private SolveErrorItemHolder target;

    public SolveErrorItemHolder_ViewBinding(SolveErrorItemHolder target, View source) {
        this.target = target;

        // Optional lookup: an id absent from the layout leaves the field null instead of failing.
        // The quoted string only names the field in the error raised when the found view has the
        // wrong type.
        target.item_solveError_equipmentName_tv = Utils.findOptionalViewAsType(source, R.id.item_solveError_equipmentName_tv, "field 'item_solveError_equipmentName_tv'", TextView.class);
        target.item_solveError_reportLocation_tv = Utils.findOptionalViewAsType(source, R.id.item_solveError_reportLocation_tv, "field 'item_solveError_reportLocation_tv'", TextView.class);
        target.item_solveError_reportDetail_tv = Utils.findOptionalViewAsType(source, R.id.item_solveError_reportDetail_tv, "field 'item_solveError_reportDetail_tv'", TextView.class);
        target.item_solveError_reportPic_iv = Utils.findOptionalViewAsType(source, R.id.item_solveError_reportPic_iv, "field 'item_solveError_reportPic_iv'", ImageView.class);
        target.item_solveError_createTime_tv = Utils.findOptionalViewAsType(source, R.id.item_solveError_createTime_tv, "field 'item_solveError_createTime_tv'", TextView.class);
        target.item_solveError_solvedState_tv = Utils.findOptionalViewAsType(source, R.id.item_solveError_solvedState_tv, "field 'item_solveError_solvedState_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        SolveErrorItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind call fail at the check
        // above.
        this.target = null;

        // Nulling each view reference stops the holder from keeping the row's views reachable
        // after unbind.
        target.item_solveError_equipmentName_tv = null;
        target.item_solveError_reportLocation_tv = null;
        target.item_solveError_reportDetail_tv = null;
        target.item_solveError_reportPic_iv = null;
        target.item_solveError_createTime_tv = null;
        target.item_solveError_solvedState_tv = null;
    }
}
