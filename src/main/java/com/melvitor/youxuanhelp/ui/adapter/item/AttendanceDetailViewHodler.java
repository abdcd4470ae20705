/*
 * Shows an attendance detail row whose list area is refilled on every bind with ten copies of a
 * row layout. The constructor keeps the shared attendance list and binds the list view through
 * ButterKnife. bind stores the context, item and position, builds a DensityConfig, and then
 * rebuilds the rows.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.dimen.DensityConfig;
import com.melvitor.youxuanhelp.util.ScreenAdapter;
import com.melvitor.youxuanhelp.ui.bean.AttendanceManagerBean;

import java.util.List;

public class AttendanceDetailViewHodler extends BaseItemHolder<AttendanceManagerBean> {
    @BindView(R.id.item_attendanceDetail_detail_layout)
    LinearLayout item_attendanceDetail_detail_layout;

    private Context context;
    private AttendanceManagerBean item;
    private DensityConfig helper;
    private int position = 0;
    private List<AttendanceManagerBean> attendanceList;

    public AttendanceDetailViewHodler(View itemView, List<AttendanceManagerBean> attendanceList) {
        super(itemView);
        this.attendanceList = attendanceList;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Context context, AttendanceManagerBean item, int position) {
        this.context = context;
        this.item = item;
        this.position = position;
        helper = new DensityConfig(this.context);
        addPlaceholderViews();
    }

    /**
     * Clearing first keeps a reused holder at exactly ten rows instead of adding ten more on each
     * bind. Each row is full width and scaleX(90) high, and no text or data is set on it.
     */
    private void addPlaceholderViews() {
        item_attendanceDetail_detail_layout.removeAllViews();
        for (int i = 0; i < 10; i++) {
            View itemView = View.inflate(context, R.layout.item_item_attendance_detail, null);
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenAdapter.scaleX(90));
            item_attendanceDetail_detail_layout.addView(itemView, rp);
        }
    }
}
