/*
 * Shows an attendance-statistics list on the shared title-plus-refresh screen. The base class
 * drives it: loadData fills dataList, createItemHolder builds each row, and showEmptyView or
 * showErrorView fill the placeholder views. convertList turns the raw list into typed beans before
 * they reach the adapter, and the right title button opens the attendance settings screen.
 */
package com.melvitor.youxuanhelp.ui.act.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.util.ScreenAdapter;
import com.melvitor.youxuanhelp.ui.act.AbsBaseTitleRefreshActivity;
import com.melvitor.youxuanhelp.ui.adapter.item.AttendanceStatisticsViewHodler;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.bean.AttendanceManagerBean;

import java.lang.reflect.Type;
import java.util.List;

public class AttendanceStatisticsActivity extends AbsBaseTitleRefreshActivity {

    @Override
    public void initView() {
        super.initView();
        setTitleText("考勤统计", true);
        setRightTitle("考勤设置", this);
        // The existing params object is changed in place to push the refresh layout down by a
        // scaled 20 units. The cast assumes the layout's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) base_swipe_refresh_layout.getLayoutParams();
        layoutParams.setMargins(0, ScreenAdapter.scaleX(20), 0, 0);
    }

    @Override
    public void loadData(LoadState state, int page, ResponseCallback responseCallback) {
        // Each call appends three default-constructed beans to dataList. It then gives the adapter
        // a converted copy and attaches the load-more wrapper to the recycler view.
        dataList.add(new AttendanceManagerBean());
        dataList.add(new AttendanceManagerBean());
        dataList.add(new AttendanceManagerBean());

        adapter.setData(convertList(dataList));

        base_recycler_view.setAdapter(loadMoreAdapter);
    }

    @Override
    public BaseItemHolder createItemHolder() {
        return new AttendanceStatisticsViewHodler(View.inflate(getContext(), R.layout.item_attendance_statistics, null), dataList);
    }

    @Override
    public List convertList(List list) {
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop.
        // This lets the JSON round trip return a new list of AttendanceManagerBean objects.
        Type type = new TypeToken<List<AttendanceManagerBean>>() {
        }.getType();
        String json = gson.toJson(list);
        return gson.fromJson(json, type);
    }

    @Override
    public void showEmptyView(TextView textView, ImageView imageView) {
        textView.setText("暂无打卡记录");
        imageView.setImageResource(R.mipmap.ic_unsolve_nodata);
    }

    @Override
    public void showErrorView(TextView textView, ImageView imageView, String error) {
        textView.setText(error);
        imageView.setImageResource(R.mipmap.ic_nonet);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.title_right_tv://考勤设置
                startTargetActivity(AttendanceSetActivity.class, null, 0);
                break;
        }
    }
}
