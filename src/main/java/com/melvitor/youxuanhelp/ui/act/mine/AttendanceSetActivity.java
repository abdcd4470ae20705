/*
 * Lets the user pick an attendance time on hour and minute wheels that start at the current clock
 * time, with a "保存" title action that calls saveSettings.
 */
package com.melvitor.youxuanhelp.ui.act.mine;

import android.view.View;

import butterknife.BindView;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.BaseTitleActivity;
import com.melvitor.youxuanhelp.ui.wedget.wheelview.WheelView;
import com.melvitor.youxuanhelp.ui.wedget.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;

/**
 * @desc 功能描述：考勤设置
 */

public class AttendanceSetActivity extends BaseTitleActivity implements View.OnClickListener {

    @BindView(R.id.hour)
    WheelView hours;
    @BindView(R.id.mins)
    WheelView mins;

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.activity_attendance_set, null);
    }

    @Override
    public void initView() {
        setTitleText("考勤设置", true);
        setRightTitle("保存", this);

        //设置小时
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(this, 0, 23, "%02d");
        // Hours run from 0 to 23 and are zero-padded by "%02d", so 7 shows as "07". The hour wheel
        // is not set cyclic, so it stops at both ends.
        hours.setViewAdapter(hourAdapter);

        //设置分钟
        NumericWheelAdapter minAdapter = new NumericWheelAdapter(this, 0, 59, "%02d");
        mins.setViewAdapter(minAdapter);
        // Minutes run from 0 to 59 and wrap around, so scrolling past 59 continues at 00.
        mins.setCyclic(true);

        Calendar calendar = Calendar.getInstance();
        //设置时间
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        // Both adapters start at 0, so an item's index equals its value; at 14:05 the wheels
        // select items 14 and 5.
        hours.setCurrentItem(hour);
        mins.setCurrentItem(min);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // Only the right title view triggers saving; other ids fall through after the base
            // handling.
            case R.id.title_right_tv:
                saveSettings();
                break;
        }
    }

    /**
     * 保存考勤设置
     */
    private void saveSettings(){

    }
}
