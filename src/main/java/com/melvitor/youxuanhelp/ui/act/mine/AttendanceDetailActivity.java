/*
 * Shows the attendance detail list on the shared refresh-list screen from
 * AbsBaseTitleRefreshActivity, with a fixed title row pinned above it. initView runs the base
 * setup, then shifts the swipe layout down and adds the header. loadData fills dataList and hands
 * the adapter a Gson-made copy. showEmptyView and showErrorView fill the base tip text and image.
 */
package com.melvitor.youxuanhelp.ui.act.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.act.AbsBaseTitleRefreshActivity;
import com.melvitor.youxuanhelp.ui.adapter.item.AttendanceDetailViewHodler;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.bean.AttendanceManagerBean;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

import java.util.List;

/**
 * @desc 功能描述：考勤明细
 */

public class AttendanceDetailActivity extends AbsBaseTitleRefreshActivity{

    /**
     * The pinned title row, kept so that addHeaderView can remove it before adding a new one.
     */
    private View headerView;

    @Override
    public void initView() {
        super.initView();
        setTitleText("考勤明细", true);
        //设置recycleView的嵌套关系
        RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams) base_swipe_refresh_layout.getLayoutParams();
        // Must equal the header height set in addHeaderView, or the list and header
        // overlap or leave a gap.
        flp.setMargins(0, ScreenAdapter.scaleX(120), 0, 0);
        addHeaderView();
    }

    @Override
    public void loadData(LoadState loadState, int page, ResponseCallback callback) {
        // Each call appends three more empty beans to dataList, so repeated loads keep growing it.
        dataList.add(new AttendanceManagerBean());
        dataList.add(new AttendanceManagerBean());
        dataList.add(new AttendanceManagerBean());
        // The adapter receives a copy, not dataList itself.
        adapter.setData(convertList(dataList));
        // The recycler is given loadMoreAdapter on each load, after adapter has received its new
        // data.
        base_recycler_view.setAdapter(loadMoreAdapter);
    }

    @Override
    public BaseItemHolder createItemHolder() {
        // The holder gets dataList itself, not the copy handed to the adapter.
        return new AttendanceDetailViewHodler(View.inflate(getContext(), R.layout.item_attendance_detail, null), dataList);
    }

    @Override
    public List convertList(List srcList) {
        // Copies by serializing to JSON and reading the result back as
        // List<AttendanceManagerBean>. The result therefore holds new bean objects, and later
        // changes to dataList do not reach it. An empty list gives an empty list.
        String json = gson.toJson(srcList);
        return gson.fromJson(json, new TypeToken<List<AttendanceManagerBean>>() {
        }.getType());
    }

    @Override
    public void showEmptyView(TextView base_tip_tv, ImageView base_tip_iv) {
        base_tip_tv.setText("暂无打卡记录");
        base_tip_iv.setImageResource(R.mipmap.ic_unsolve_nodata);
    }

    @Override
    public void showErrorView(TextView base_tip_tv, ImageView base_tip_iv, String msg) {
        // The message text is passed through unchanged, and only the image is fixed.
        base_tip_tv.setText(msg);
        base_tip_iv.setImageResource(R.mipmap.ic_nonet);
    }

    /**
     * 添加顶部标题栏
     */
    private void addHeaderView() {
        //在添加之前清除原来的
        if (headerView != null) {
            // Removing the old header first keeps repeated calls from stacking rows in the root
            // layout.
            base_rootLayout.removeView(headerView);
            headerView = null;
        }
        //生成顶部view
        headerView = View.inflate(getContext(), R.layout.item_attendance_detail_title, null);
        // The view is added without params, so it gets the root layout's defaults. The cast below
        // works only while base_rootLayout is a RelativeLayout.
        base_rootLayout.addView(headerView);
        //设置位置
        RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
        flp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The height is 120 scaled units, the same value used for the list's top margin in
        // initView.
        flp.height = ScreenAdapter.scaleX(120);
        flp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerView.setLayoutParams(flp);
    }

}
