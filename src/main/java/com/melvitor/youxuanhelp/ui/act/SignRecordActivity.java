/*
 * Shows sign records page by page, optionally limited to one day picked from a date picker that
 * the title's right image button opens. The picker runs from three years before the current time
 * up to the current time. Picking a day stores it and reloads from page 1 in init state. Until a
 * day is picked the query has no date filter; once set, the filter stays for later pages and
 * reloads.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.callback.HttpManager;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.adapter.item.SignRecordItemHolder;
import com.melvitor.youxuanhelp.ui.bean.SignRecordBean;
import com.melvitor.youxuanhelp.ui.util.DateUtils;
import com.melvitor.youxuanhelp.ui.wedget.datapicker.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 签到记录
 */
public class SignRecordActivity extends AbsBaseTitleRefreshActivity<SignRecordBean> implements View.OnClickListener {

    /**
     * Formatted "yyyy-MM-dd HH:mm"; it is the picker's end bound and the position it opens at,
     * fixed when initView runs.
     */
    private String currentDate; // 当前年月日时分
    /**
     * Null until the picker returns a value; loadData adds the date parameter only when this is
     * non-empty.
     */
    private String selectedDate; // 选择的年月日

    private CustomDatePicker datePicker;


    @Override
    public void initView() {
        super.initView();
        setTitleText("签到记录", true);
        setRightImageButton(R.mipmap.ic_time, this);

        // 初始化时间选择器
        currentDate = DateUtils.getCurrentTime(new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        // Characters 0–3 are parsed as the year and reduced by 3, and the rest of the string
        // (month, day, hour and minute) is added back unchanged. This gives the same moment three
        // years earlier as the picker's start bound.
        String startDate = (Integer.parseInt(currentDate.substring(0, 4)) - 3) + currentDate.substring(4, currentDate.length());

        datePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Keeps the text before the first space, which becomes the date query parameter.
                selectedDate = time.split(" ")[0];
                // Page 1 with LoadState.init, so the list starts again for the newly chosen day.
                loadData(LoadState.init, 1, SignRecordActivity.this);
            }
        }, startDate, currentDate);
        datePicker.showSpecificTime(false); // 不显示时和分
        datePicker.setIsLoop(false); // 不允许循环滚动

    }



    @Override
    public void loadData(LoadState loadState, int page, ResponseCallback callback) {
        String url = null;
        // Both null and empty mean no filter, so the date parameter is left out.
        if (TextUtils.isEmpty(selectedDate)) {
            url = ApiConfig.SIGN_URL + "currentPage=" + page;
        } else {
            url = ApiConfig.SIGN_URL + "currentPage=" + page + "&date=" + selectedDate;
        }
        HttpManager.getInstance(getContext()).getWithMode(url, "signRecordList", this, loadState);
    }

    @Override
    public BaseItemHolder createItemHolder() {
        return new SignRecordItemHolder(View.inflate(getContext(), R.layout.item_sign_record_time, null));
    }


    @Override
    public List<SignRecordBean> convertList(List<SignRecordBean> list) {
        String json = gson.toJson(list);
        return gson.fromJson(json, new TypeToken<List<SignRecordBean>>() {}.getType());
    }

    @Override
    public void showEmptyView(TextView emptyTv, ImageView icon) {
        emptyTv.setText("暂无签到记录");
        icon.setImageResource(R.mipmap.ic_sign_norecord);
    }

    @Override
    public void showErrorView(TextView errorTv, ImageView icon, String errorMes) {
        errorTv.setText(errorMes);
        icon.setImageResource(R.mipmap.ic_sign_norecord);
    }



    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_right_ib:
                // Always opens at currentDate rather than at the last selected day.
                datePicker.show(currentDate); // 弹出日期选择
                break;
        }
    }
}
