/*
 * Assigns the top-line view of an AttendanceManagerViewHodler from the item view on construction
 * and clears it again on unbind.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.view.View;

import butterknife.Unbinder;

import com.melvitor.youxuanhelp.R;

public class AttendanceManagerViewHodler_ViewBinding implements Unbinder {
    private AttendanceManagerViewHodler target;

    public AttendanceManagerViewHodler_ViewBinding(AttendanceManagerViewHodler target, View source) {
        this.target = target;

        // This is a plain findViewById, so the field is null when the layout has no view with this
        // id.
        target.item_attendanceManager_topLine = source.findViewById(R.id.item_attendanceManager_topLine);
    }

    @Override
    public void unbind() {
        AttendanceManagerViewHodler target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_attendanceManager_topLine = null;
    }
}
