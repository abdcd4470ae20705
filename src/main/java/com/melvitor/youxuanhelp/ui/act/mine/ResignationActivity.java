/*
 * Handles a resignation form that shows a name and a leave date, lets the user pick the date, and
 * asks for confirmation before submitting. initView builds a date picker and preloads today's
 * date. Tapping the date opens the picker, and the commit button opens a prompt dialog whose
 * confirm callback, okClick, leads to submitResignation. initData reads the employee bean passed
 * in the starting intent.
 */
package com.melvitor.youxuanhelp.ui.act.mine;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.BaseTitleActivity;
import com.melvitor.youxuanhelp.ui.util.DateUtils;
import com.melvitor.youxuanhelp.ui.bean.PersonalManagerBean;
import com.melvitor.youxuanhelp.ui.wedget.datapicker.CustomDatePicker;
import com.melvitor.youxuanhelp.ui.wedget.dialog.CommonPromptDialog;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

import java.text.SimpleDateFormat;

public class ResignationActivity extends BaseTitleActivity implements CommonPromptDialog.OnEventListener {

    @BindView(R.id.act_resignation_name_tv)
    TextView act_resignation_name_tv;
    @BindView(R.id.act_addEmployee_leaveTime_tv)
    TextView act_addEmployee_leaveTime_tv;

    private PersonalManagerBean personalManagerBean;
    private CustomDatePicker datePicker;

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.activity_resignation, null);
    }

    @Override
    public void initView() {
        setTitleText("离职办理", true);

        initDatePicker();
    }

    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentTime = DateUtils.getCurrentTime(sdf);
        // Only the part before the space, the yyyy-MM-dd date, is shown.
        act_addEmployee_leaveTime_tv.setText(currentTime.split(" ")[0]);
        // Takes the four-digit year at positions 0-3, adds 3 and joins back the rest of the
        // string, so the picker's upper bound is the same moment three years ahead. This relies on
        // the pattern above putting the year first.
        String endTime = (Integer.parseInt(currentTime.substring(0, 4)) + 3) + currentTime.substring(4, currentTime.length());
        datePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                act_addEmployee_leaveTime_tv.setText(time.split(" ")[0]);
            }
        }, "2015-01-01 00:00:00", endTime);
        datePicker.showSpecificTime(false); // 不显示时和分
        datePicker.setIsLoop(false); // 不允许循环滚动
    }

    @Override
    public void initData() {
        // getSerializableExtra returns null when the intent carries no such extra.
        personalManagerBean = (PersonalManagerBean) getIntent().getSerializableExtra("personalManagerBean");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.act_addEmployee_leaveTime_tv:
                // The picker opens at the date currently shown, so a later tap starts from the
                // last choice.
                datePicker.show(act_addEmployee_leaveTime_tv.getText().toString());
                break;
            case R.id.act_resignation_commit_btn:
                CommonPromptDialog dialog = new CommonPromptDialog(getContext(), R.style.push_animation_dialog_style);
                dialog.setGravity(Gravity.CENTER);
                dialog.setWidth(ScreenAdapter.scaleY(580));
                dialog.setHeight(ScreenAdapter.scaleX(460));
                dialog.setOnEventListener(this);
                dialog.show();
                dialog.setTitle("操作提示");
                // The dialog body is built from the current name text and the chosen leave date.
                dialog.setDataSpan(act_resignation_name_tv.getText().toString(), act_addEmployee_leaveTime_tv.getText().toString());
                dialog.setTips(null);
                dialog.setCancelText("取消");
                dialog.setOkText("确定");
                break;
        }
    }

    @Override
    public void okClick() {
        submitResignation();
    }

    private void submitResignation() {
    }
}
