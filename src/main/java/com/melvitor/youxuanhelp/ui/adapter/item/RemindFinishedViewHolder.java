/*
 * Shows a finished reminder with a name, topic, phone number, address and two shortened
 * timestamps. There is no click handling; bind only copies bean fields into the views.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.bean.RemindFinishedBean;

/**
 * 已完成 item
 */
public class RemindFinishedViewHolder extends BaseItemHolder<RemindFinishedBean> {

    @BindView(R.id.item_finished_customName_tv)
    TextView item_finished_customName_tv;

    @BindView(R.id.item_finished_content_tv)
    TextView item_finished_content_tv;

    @BindView(R.id.item_finished_phoneNum_tv)
    TextView item_finished_phoneNum_tv;

    @BindView(R.id.item_finished_location_tv)
    TextView item_finished_location_tv;

    @BindView(R.id.item_finished_createTime_tv)
    TextView item_finished_createTime_tv;

    @BindView(R.id.item_finished_finishTime_tv)
    TextView item_finished_finishTime_tv;


    public RemindFinishedViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Context context, RemindFinishedBean bean, int pos) {
        item_finished_customName_tv.setText(bean.remindedName);
        item_finished_content_tv.setText(bean.topicName);
        item_finished_phoneNum_tv.setText(bean.phoneNumber);
        item_finished_location_tv.setText(bean.address);
        // remindTime is cut at fixed offsets, assuming a "yyyy-MM-dd" prefix: characters 5–6 give
        // the month and 8–9 the day. A string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        String month = bean.remindTime.substring(5, 7);
        String day = bean.remindTime.substring(8, 10);
        item_finished_createTime_tv.setText("提醒时间：" + month + "月" + day + "日");
        // Drops the last three characters, so a value ending in ":ss" loses its seconds. A
        // finishTime shorter than three characters throws.
        item_finished_finishTime_tv.setText("完成时间：" + bean.finishTime.substring(0, bean.finishTime.length() - 3));
    }
}
