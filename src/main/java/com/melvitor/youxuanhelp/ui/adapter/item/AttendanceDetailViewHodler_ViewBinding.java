/*
 * Connects an AttendanceDetailViewHodler to the list view of its item layout and releases it on
 * unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's name and
 * calls its constructor.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class AttendanceDetailViewHodler_ViewBinding implements Unbinder {
    private AttendanceDetailViewHodler target;

    public AttendanceDetailViewHodler_ViewBinding(AttendanceDetailViewHodler target, View source) {
        this.target = target;

        target.item_attendanceDetail_detail_layout = Utils.findOptionalViewAsType(source, R.id.item_attendanceDetail_detail_layout, "field 'item_attendanceDetail_detail_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AttendanceDetailViewHodler target = this.target;
        // Clearing target before the field makes a second unbind throw instead of passing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_attendanceDetail_detail_layout = null;
    }
}
