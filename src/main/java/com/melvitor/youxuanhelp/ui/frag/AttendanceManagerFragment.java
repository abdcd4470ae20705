/*
 * Shows an attendance list inside the shared refresh frame, with a header view pinned to the top
 * of the root layout. On every resume the list's top margin is pushed down and the header is
 * rebuilt. List items come from loadData, which fills dataList locally and gives the adapter a
 * typed copy made by transformData. The two showLoadFailed variants set the empty and error
 * states.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.ui.adapter.item.AttendanceManagerViewHodler;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.bean.AttendanceManagerBean;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

import java.util.List;

/****
 *  考勤管理界面
 ***/
public class AttendanceManagerFragment extends AbsBaseRefreshFragment {

    /**
     * The header currently attached to base_rootLayout, kept so the next resume can remove it
     * before adding a new one.
     */
    private View attendanceTitleView;

    @Override
    public void onResume() {
        super.onResume();
        // 标题
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) base_swipe_refresh_layout.getLayoutParams();
        // The top margin is the header height plus a gap, 110 + 10 = 120 before scaling, so the
        // list starts just under the 110-high header added next.
        params.setMargins(0, ScreenAdapter.scaleX(110 + 10), 0, 0);
        addAttendanceTitle();
    }

    /**
     * Makes no request. It appends three default AttendanceManagerBean items to dataList, gives
     * the adapter the converted list and sets the wrapper adapter on the RecyclerView;
     * resultCallback is not used.
     */
    @Override
    void loadData(LoadState loadState, int currentPage, ResponseCallback resultCallback) {
        dataList.add(new AttendanceManagerBean());
        dataList.add(new AttendanceManagerBean());
        dataList.add(new AttendanceManagerBean());

        adapter.setData(transformData(dataList));
        base_recycler_view.setAdapter(wrapperAdapter);
    }

    @Override
    BaseItemHolder createItemHolder() {
        return new AttendanceManagerViewHodler(View.inflate(getContext(), R.layout.item_attendance_manager, null), dataList);
    }

    /**
     * Serializes the list with Gson and parses it back as List<AttendanceManagerBean>, so any
     * items Gson can map become typed beans.
     */
    @Override
    List transformData(List dataList) {
        String json = gson.toJson(dataList);
        List<AttendanceManagerBean> attendanceManagerBeans = gson.fromJson(json, new TypeToken<List<AttendanceManagerBean>>() {
        }.getType());
        return attendanceManagerBeans;
    }

    @Override
    void showLoadFailed(TextView errorMsg, ImageView errorImg) {
        errorMsg.setText("\u6682\u65e0\u8003\u52e4\u6253\u5361\u8bb0\u5f55");
        errorImg.setImageResource(R.mipmap.ic_unsolve_nodata);
    }

    @Override
    void showLoadFailedWithMessage(TextView errorMsg, ImageView errorImg, String message) {
        errorMsg.setText(message);
        errorImg.setImageResource(R.mipmap.ic_nonet);
    }

    // 标题
    private void addAttendanceTitle() {
        // 清除
        if (attendanceTitleView != null) {
            // Without this removal, each resume would add one more header to the root.
            base_rootLayout.removeView(attendanceTitleView);
            attendanceTitleView = null;
        }
        // 添加标题
        attendanceTitleView = View.inflate(getContext(), R.layout.view_attendance_title, null);
        LinearLayout attendanceScheduleSetLayout = attendanceTitleView.findViewById(R.id.view_attendance_scheduleSet_layout);
        attendanceScheduleSetLayout.setVisibility(View.GONE);
        base_rootLayout.addView(attendanceTitleView);
        // The header was inflated without a parent, so its layout params exist only after addView.
        // The cast relies on base_rootLayout being a RelativeLayout, which supplies RelativeLayout
        // params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) attendanceTitleView.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = ScreenAdapter.scaleX(110);
        // Anchors the header to the top, where it fills the margin left above the list.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        attendanceTitleView.setLayoutParams(params);
    }

}
