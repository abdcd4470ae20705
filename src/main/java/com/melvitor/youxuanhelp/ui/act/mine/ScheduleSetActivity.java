/*
 * Sets up a shift-setting screen whose week row holds one checkbox per entry of the weeks string
 * array. initView builds that row once the bound layout exists, and the commit button is routed to
 * onCommit.
 */
package com.melvitor.youxuanhelp.ui.act.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.BaseTitleActivity;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

public class ScheduleSetActivity extends BaseTitleActivity {
    @BindView(R.id.act_secheduleSet_weekLayout)
    LinearLayout act_secheduleSet_weekLayout;

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.activity_schedule_set, null);
    }

    @Override
    public void initView() {
        setTitleText("班次设置", true);
        initWeekCheckboxes(act_secheduleSet_weekLayout);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_secheduleSet_commit_btn:
                onCommit();
                break;
        }
    }

    private void onCommit() {

    }


    private void initWeekCheckboxes(LinearLayout act_secheduleSet_weekLayout) {
        // Clearing first means a repeat call rebuilds the row instead of appending duplicates.
        act_secheduleSet_weekLayout.removeAllViews();
        String[] weeks = getResources().getStringArray(R.array.weeks);
        for (String week : weeks) {
            CheckBox box = (CheckBox) View.inflate(this, R.layout.view_week_checkbox, null);
            box.setText(week);
            // Each box is a scaled 64 by 64 square with a scaled 30-unit gap on its right. The
            // parameter shadows the field of the same name.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenAdapter.scaleY(64), ScreenAdapter.scaleX(64));
            layoutParams.setMargins(0, 0, ScreenAdapter.scaleY(30), 0);
            box.setLayoutParams(layoutParams);
            act_secheduleSet_weekLayout.addView(box);
        }

    }
}
