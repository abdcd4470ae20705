/*
 * Fills the seven view fields of an AttendanceStatisticsViewHodler from its item view and clears
 * them on unbind, which drops the holder's references to those views. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's name and calls this constructor, so the
 * fields are set before the holder attaches its click listeners.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvitor.youxuanhelp.R;

public class AttendanceStatisticsViewHodler_ViewBinding implements Unbinder {
    private AttendanceStatisticsViewHodler target;

    public AttendanceStatisticsViewHodler_ViewBinding(AttendanceStatisticsViewHodler target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null when the id is absent, and it uses the quoted field
        // name in the error it raises when the view has another type.
        target.item_attendanceStatistics_month_tv = Utils.findOptionalViewAsType(source, R.id.item_attendanceStatistics_month_tv, "field 'item_attendanceStatistics_month_tv'", TextView.class);
        // The three plain View fields use findViewById directly because no cast is needed.
        target.item_attendanceStatistics_line = source.findViewById(R.id.item_attendanceStatistics_line);
        target.item_attendanceStatistics_month_layout = source.findViewById(R.id.item_attendanceStatistics_month_layout);
        target.item_attendanceStatistics_detail_layout = Utils.findOptionalViewAsType(source, R.id.item_attendanceStatistics_detail_layout, "field 'item_attendanceStatistics_detail_layout'", RelativeLayout.class);
        target.item_attendanceStatistics_detail_tv = Utils.findOptionalViewAsType(source, R.id.item_attendanceStatistics_detail_tv, "field 'item_attendanceStatistics_detail_tv'", TextView.class);
        target.item_attendanceStatistics_more_iv = Utils.findOptionalViewAsType(source, R.id.item_attendanceStatistics_more_iv, "field 'item_attendanceStatistics_more_iv'", ImageView.class);
        target.item_attendanceStatistics_grey_view = source.findViewById(R.id.item_attendanceStatistics_grey_view);
    }

    @Override
    public void unbind() {
        AttendanceStatisticsViewHodler target = this.target;
        // Nulling target first makes any second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_attendanceStatistics_month_tv = null;
        target.item_attendanceStatistics_line = null;
        target.item_attendanceStatistics_month_layout = null;
        target.item_attendanceStatistics_detail_layout = null;
        target.item_attendanceStatistics_detail_tv = null;
        target.item_attendanceStatistics_more_iv = null;
        target.item_attendanceStatistics_grey_view = null;
    }
}
