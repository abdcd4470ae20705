/*
 * Row holder for an attendance manager list whose only per-row work is drawing a separator line
 * above the first entry. bind stores the item and context, and the constructor keeps the
 * attendance list it is given.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.bean.AttendanceManagerBean;

import java.util.List;

public class AttendanceManagerViewHodler extends BaseItemHolder<AttendanceManagerBean> {
    @BindView(R.id.item_attendanceManager_topLine)
    View item_attendanceManager_topLine;

    private Context context;
    private AttendanceManagerBean item;
    private List<AttendanceManagerBean> attendanceList;

    public AttendanceManagerViewHodler(View itemView, List<AttendanceManagerBean> attendanceList) {
        super(itemView);
        this.attendanceList = attendanceList;
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void bind(Context context, AttendanceManagerBean item, int position) {
        this.context = context;
        this.item = item;
        // Only the first row shows the top line, so the list gets one line above its first entry.
        if (position == 0) {
            item_attendanceManager_topLine.setVisibility(View.VISIBLE);
        } else {
            // Every other position must set GONE because holders are reused, and one that last
            // showed position 0 would otherwise keep its line.
            item_attendanceManager_topLine.setVisibility(View.GONE);
        }
    }
}
