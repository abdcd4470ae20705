/*
 * Shows a form for adding a person, or for editing one when a PersonalManagerBean arrives in the
 * intent under "personalManagerBean", with fields for name, phone, ID number, address, sex and
 * entry date. initView picks the mode and sets up the input limits and the entry-date picker.
 * onClick sends the submit button through checkInput, which must return VALID before
 * commitEmployee runs, and sends taps on the date field to the picker. onBackPressed asks for
 * confirmation through CommonPromptDialog when any text field holds input, and okClick closes the
 * screen once the user confirms.
 */
package com.melvitor.youxuanhelp.ui.act.mine;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.model.ValidityState;
import com.melvitor.youxuanhelp.ui.act.BaseTitleActivity;
import com.melvitor.youxuanhelp.ui.bean.PersonalManagerBean;
import com.melvitor.youxuanhelp.ui.util.DateUtils;
import com.melvitor.youxuanhelp.ui.wedget.datapicker.CustomDatePicker;
import com.melvitor.youxuanhelp.ui.wedget.dialog.CommonPromptDialog;
import com.melvitor.youxuanhelp.util.ChineseLengthFilter;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

import java.text.SimpleDateFormat;

/**
 * @desc 功能描述：添加员工
 */

public class AddEmployeeAcitivty extends BaseTitleActivity implements RadioGroup.OnCheckedChangeListener, CommonPromptDialog.OnEventListener {

    @BindView(R.id.act_addEmployee_name_et)
    EditText act_addEmployee_name_et;
    @BindView(R.id.act_addEmployee_phone_et)
    EditText act_addEmployee_phone_et;
    @BindView(R.id.act_addEmployee_IDcard_et)
    EditText act_addEmployee_IDcard_et;
    @BindView(R.id.act_addEmployee_address_et)
    EditText act_addEmployee_address_et;
    @BindView(R.id.act_addEmployee_sex_rg)
    RadioGroup act_addEmployee_sex_rg;
    @BindView(R.id.act_addEmployee_male_rb)
    RadioButton act_addEmployee_male_rb;
    @BindView(R.id.act_addEmployee_female_rb)
    RadioButton act_addEmployee_female_rb;
    @BindView(R.id.act_addEmployee_entryTime_tv)
    TextView act_addEmployee_entryTime_tv;
    @BindView(R.id.act_addEmployee_tip_tv)
    TextView act_addEmployee_tip_tv;

    /**
     * Set only from the intent extra; null means add mode and non-null means edit mode.
     */
    private PersonalManagerBean personalManager;
    /**
     * Built once in initEntryTimePicker and reused by every tap on the entry-date field.
     */
    private CustomDatePicker datePicker;

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.activity_add_employee, null);

    }

    @Override
    public void initView() {
        personalManager = (PersonalManagerBean) getIntent().getSerializableExtra("personalManagerBean");
        // In add mode the sex group starts on male. In edit mode the phone field is locked and the
        // tip explains why, and no radio button is pre-checked here.
        if(personalManager == null){
            setTitleText("添加人员", true);
            act_addEmployee_sex_rg.check(R.id.act_addEmployee_male_rb);
        }else{
            setTitleText("修改信息", true);
            act_addEmployee_phone_et.setEnabled(false);
            act_addEmployee_tip_tv.setText("手机号修改请与商场管理员联系");
        }

        // The listener is attached after the default check, so the check made above does not reach
        // onCheckedChanged.
        act_addEmployee_sex_rg.setOnCheckedChangeListener(this);
        //入职时间
        initEntryTimePicker();

        //名称限制
        InputFilter[] editFilters = {new ChineseLengthFilter(getContext(), 20)};
        // Each field gets its own ChineseLengthFilter, with limits of 20, 18 and 50. setFilters
        // replaces any filters the layout declared.
        act_addEmployee_name_et.setFilters(editFilters);
        //身份证
        InputFilter[] idFilters = {new ChineseLengthFilter(getContext(), 18)};
        act_addEmployee_IDcard_et.setFilters(idFilters);
        //住址
        InputFilter[] remarksFilters = {new ChineseLengthFilter(getContext(), 50)};
        act_addEmployee_address_et.setFilters(remarksFilters);
    }

    @Override
    public void initData() {

    }

    private void initEntryTimePicker() {
        // The label shows only the date part, because splitting a "yyyy-MM-dd HH:mm:ss" string on
        // its space keeps the first ten characters.
        String nowTime = DateUtils.getCurrentTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        //默认为当前时间
        act_addEmployee_entryTime_tv.setText(nowTime.split(" ")[0]);
        //结束时间为3年后
        nowTime = (Integer.parseInt(nowTime.substring(0,4))+3)+nowTime.substring(4,nowTime.length());
        // The upper bound is the current timestamp with its year raised by three. The first four
        // characters are parsed as a number and 3 is added to it. Everything from index 4 onward
        // (the '-' and the rest) is kept, so month, day and time match now. The lower bound is
        // fixed.
        datePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口
                // Only the date half of the picked value is written back, which matches the label
                // format set above.
                act_addEmployee_entryTime_tv.setText(time.split(" ")[0]);
            }
        },  "2015-01-01 00:00:00", nowTime);
        datePicker.showSpecificTime(false);
        datePicker.setIsLoop(false);

    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; the switch then handles only this screen's ids.
        super.onClick(v);
        ValidityState state;
        switch (v.getId()) {
            case R.id.act_addEmployee_commit_btn:
                // With isShow true, a failed check shows a toast and moves focus. commitEmployee
                // runs only on VALID, never on NULL or INVALID.
                state = checkInput(true);
                if(state == ValidityState.VALID){
                    commitEmployee();
                }
                break;
            case R.id.act_addEmployee_entryTime_tv:
                // The picker opens on the date currently shown in the label.
                datePicker.show(act_addEmployee_entryTime_tv.getText().toString());
                break;
            default:
                break;
        }
    }


    /**
     * Checks name, phone, ID number and address in that order and stops at the first problem. An
     * empty field returns NULL, and a phone or ID number rejected by DateUtils returns INVALID.
     * With isShow true it also shows a toast and focuses the field, clearing it first on a format
     * failure. Sex and entry date are not checked. Example: with the name filled and phone and ID
     * both empty, it returns NULL with focus on phone, and the ID field is never read.
     */
    private ValidityState checkInput(boolean isShow) {
        // 添加判断
        String editText;
        //名称
        editText = act_addEmployee_name_et.getText().toString();
        if (TextUtils.isEmpty(editText)) {
            if (isShow){
                showToast("请完善页面数据");
                act_addEmployee_name_et.requestFocus();
            }
            return ValidityState.NULL;
        }
        //手机号
        editText = act_addEmployee_phone_et.getText().toString();
        if (TextUtils.isEmpty(editText)) {
            if (isShow){
                showToast("请完善页面数据");
                act_addEmployee_phone_et.requestFocus();
            }
            return ValidityState.NULL;
        }
        //判断手机号格式
        if(!DateUtils.isPhone(editText)){
            if (isShow){
                showToast("手机格式校验失败，请重新输入");
                act_addEmployee_phone_et.setText(null);
                act_addEmployee_phone_et.requestFocus();
            }
            return ValidityState.INVALID;
        }
        //身份证
        editText = act_addEmployee_IDcard_et.getText().toString();
        if (TextUtils.isEmpty(editText)) {
            if (isShow){
                showToast("请完善页面数据");
                act_addEmployee_IDcard_et.requestFocus();
            }
            return ValidityState.NULL;
        }
        //判断身份证
        if(!DateUtils.isIDNumber(editText)){
            if (isShow){
                showToast("身份证格式校验失败，请重新输入");
                act_addEmployee_IDcard_et.setText(null);
                act_addEmployee_IDcard_et.requestFocus();
            }
            return ValidityState.INVALID;
        }
        //住址
        editText = act_addEmployee_address_et.getText().toString();
        if (TextUtils.isEmpty(editText)) {
            if (isShow){
                showToast("请完善页面数据");
                act_addEmployee_address_et.requestFocus();
            }
            return ValidityState.NULL;
        }

        // Reached only when all four text fields are non-empty and both format checks passed.
        return ValidityState.VALID;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @Override
    public void onBackPressed() {
        // Only the four text fields count as unsaved input; the sex choice and the pre-filled
        // entry date are ignored.
        String name = act_addEmployee_name_et.getText().toString();
        String phone = act_addEmployee_phone_et.getText().toString();
        String idCard = act_addEmployee_IDcard_et.getText().toString();
        String address = act_addEmployee_address_et.getText().toString();
        if(TextUtils.isEmpty(name)
                && TextUtils.isEmpty(phone)
                && TextUtils.isEmpty(idCard)
                && TextUtils.isEmpty(address)){
            // Nothing was typed, so the screen closes without asking.
            super.onBackPressed();
        }else{
            CommonPromptDialog dialog = new CommonPromptDialog(getContext(), R.style.push_animation_dialog_style);
            dialog.setGravity(Gravity.CENTER);
            dialog.setWidth(ScreenAdapter.scaleY(580));
            dialog.setHeight(ScreenAdapter.scaleX(360));
            // This activity receives the dialog's confirmation through okClick.
            dialog.setOnEventListener(this);
            dialog.show();
            dialog.setTitle("操作提示");
            dialog.setData("页面数据不为空，是否放弃\n已填写内容？");
        }
    }

    @Override
    public void okClick() {
        // Runs only after the user agrees to discard input. The slide-out animation is set right
        // after finish() so that it applies to this exit.
        finish();
        overridePendingTransition(R.anim.out_to_right_abit, R.anim.out_to_right);
    }

    /**
     * 提交员工信息
     */
    private void commitEmployee() {

    }
}
