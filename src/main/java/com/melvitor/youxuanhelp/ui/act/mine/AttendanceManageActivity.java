/*
 * Shows a person's attendance list under a large header that holds a row of weekday circles and a
 * schedule-settings entry. initView offsets the list by the header height before the base setup.
 * initData reads the person from the intent before the base initData, and onResume rebuilds the
 * header each time the screen returns. loadData fills dataList and gives the adapter a Gson copy,
 * and a tap on the schedule-settings view opens ScheduleSetActivity with the same person.
 */
package com.melvitor.youxuanhelp.ui.act.mine;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.act.AbsBaseTitleRefreshActivity;
import com.melvitor.youxuanhelp.ui.adapter.item.AttendanceManagerViewHodler;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.bean.AttendanceManagerBean;
import com.melvitor.youxuanhelp.ui.bean.PersonalManagerBean;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

import java.util.List;

/**
 * @desc 功能描述：人员管理--考勤管理
 */

public class AttendanceManageActivity extends AbsBaseTitleRefreshActivity {

    private View headerView;
    /**
     * Read from the "personalManagerBean" extra and only forwarded to ScheduleSetActivity; it is
     * null if the extra is absent.
     */
    private PersonalManagerBean personalManager;

    @Override
    public void initView() {
        setTitleText("出勤管理", true);
        //设置recycleView的嵌套关系
        RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams) base_swipe_refresh_layout.getLayoutParams();
        // Must match the 400-unit header height set in addHeaderView, so the list starts
        // right under the header.
        flp.setMargins(0, ScreenAdapter.scaleX(400), 0, 0);
        // The base setup runs last here, after the title and margin are set.
        super.initView();
    }

    @Override
    public void initData() {
        // Read before super.initData() so the field is already set when the base class's initData
        // runs.
        personalManager = (PersonalManagerBean) getIntent().getSerializableExtra("personalManagerBean");
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not once. addHeaderView removes the previous header, so returning
        // to the screen does not add a second one, and the week row is rebuilt as well.
        addHeaderView();
    }

    @Override
    public void loadData(LoadState state, int page, ResponseCallback callback){
        // Each call appends three more empty beans to dataList, so repeated loads keep growing it.
        dataList.add(new AttendanceManagerBean());
        dataList.add(new AttendanceManagerBean());
        dataList.add(new AttendanceManagerBean());
        // The adapter receives a copy from convertList, and then the recycler is given
        // loadMoreAdapter.
        adapter.setData(convertList(dataList));
        base_recycler_view.setAdapter(loadMoreAdapter);
    }

    @Override
    public BaseItemHolder createItemHolder(){
        // The holder is given dataList itself rather than the copy.
        return new AttendanceManagerViewHodler(View.inflate(getContext(), R.layout.item_attendance_manager, null), dataList);
    }

    @Override
    public List convertList(List src){
        // Round-trips through JSON to build new AttendanceManagerBean objects, so the adapter's
        // list shares no beans with dataList.
        String json = gson.toJson(src);
        return gson.fromJson(json, new TypeToken<List<AttendanceManagerBean>>(){}.getType());
    }

    @Override
    public void showEmptyView(TextView base_tip_tv, ImageView base_tip_iv) {
        base_tip_tv.setText("暂无打卡记录");
        base_tip_iv.setImageResource(R.mipmap.ic_unsolve_nodata);
    }

    @Override
    public void showErrorView(TextView base_tip_tv, ImageView base_tip_iv, String msg) {
        base_tip_tv.setText(msg);
        base_tip_iv.setImageResource(R.mipmap.ic_nonet);
    }

    /**
     * 添加顶部考勤视图
     */
    private void addHeaderView() {
        //在添加之前清除原来的
        if (headerView != null) {
            // Removing the header from the last resume first keeps only one header in
            // base_rootLayout.
            base_rootLayout.removeView(headerView);
            headerView = null;
        }
        //生成顶部view
        headerView = View.inflate(getContext(), R.layout.view_attendance_title, null);
        //添加周内容
        initWeekLayout((LinearLayout)headerView.findViewById(R.id.view_attendance_weekLayout));
        // The week row is filled before the header is attached. Because it is attached without
        // params, the header gets base_rootLayout's default params, which the cast below expects
        // to be RelativeLayout.LayoutParams.
        base_rootLayout.addView(headerView);
        //设置位置
        RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
        flp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Set to 400 scaled units, matching the top margin given to the list in initView.
        flp.height = ScreenAdapter.scaleX(400);
        flp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        headerView.setLayoutParams(flp);
    }


    /**
     * Rebuilds the weekday row from the weeks string array, one circular TextView per entry in
     * array order; an empty array leaves the row empty.
     */
    private void initWeekLayout(LinearLayout weekLayout){
        //清空控件
        weekLayout.removeAllViews();
        //获取星期数组
        String[] weeks = getResources().getStringArray(R.array.weeks);

        for (String week : weeks) {
            //加载每周的TextView
            TextView tv = new TextView(this);
            tv.setText(week);
            //设置大小以及和其他控件的间距
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenAdapter.scaleY(64), ScreenAdapter.scaleX(64));
            // Each circle is 64 by 64 scaled units with a 30-unit gap on its right, including
            // after the last one. N entries therefore take N × 94 units of width; for example, 7
            // entries take 658.
            lp.setMargins(0, 0, ScreenAdapter.scaleY(30), 0);
            tv.setLayoutParams(lp);
            //设置居中显示
            tv.setGravity(Gravity.CENTER);
            //设置背景图样
            tv.setBackgroundResource(R.drawable.circle_bg);
            //设置字色
            tv.setTextColor(getResources().getColor(R.color.color_484848));
            //设置字号
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));

            // The text size was given in px because getDimensionPixelSize has already converted
            // the sp_14 dimension; marking it as sp would scale it twice.
            weekLayout.addView(tv);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.view_attendance_scheduleSet_tv:       //排班设置
                // The person read in initData is passed on under the same extra key, with request
                // code 0 given to startTargetActivity.
                Intent intent = new Intent();
                intent.putExtra("personalManagerBean", personalManager);
                startTargetActivity(ScheduleSetActivity.class, intent, 0);
                break;
        }

    }
}
