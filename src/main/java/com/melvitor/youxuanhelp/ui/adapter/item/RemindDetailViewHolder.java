/*
 * Shows one reminder: a name, optional topic text, a phone number, an address and a status label.
 * Taps on the phone and status views are not handled here but forwarded to a RemindActionListener.
 * That listener must be supplied through setListener before the first click, because onClick calls
 * it without a check. bind records the bean and position that the status callback reports back.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.bean.RemindDetailBean;

/**
 * 提醒详情
 */
public class RemindDetailViewHolder extends BaseItemHolder<RemindDetailBean> implements View.OnClickListener {

    @BindView(R.id.item_remindDetail_content)
    TextView item_remindDetail_content;
    @BindView(R.id.item_remindDetail_userName)
    TextView item_remindDetail_userName;
    @BindView(R.id.item_remindDetail_phoneNum)
    TextView item_remindDetail_phoneNum;
    @BindView(R.id.item_remindDetail_location_tv)
    TextView item_remindDetail_location_tv;
    @BindView(R.id.item_remindDetail_state_tv)
    TextView item_remindDetail_state_tv;

    /**
     * Adapter position captured at bind time and handed to onStateClick.
     */
    private int position;
    private RemindDetailBean bean;
    private RemindActionListener listener;

    public RemindDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        item_remindDetail_phoneNum.setOnClickListener(this);
        item_remindDetail_state_tv.setOnClickListener(this);
    }

    @Override
    public void bind(Context context, RemindDetailBean bean, int postion) {
        this.bean = bean;
        this.position = postion;
        item_remindDetail_userName.setText(bean.remindedName);
        // bean.topicCode must be non-null. A null or empty topicName hides the content line
        // entirely, so no blank gap is left.
        if (!TextUtils.isEmpty(bean.topicCode.topicName)) {
            item_remindDetail_content.setText(bean.topicCode.topicName);
            item_remindDetail_content.setVisibility(View.VISIBLE);
        } else item_remindDetail_content.setVisibility(View.GONE);

        item_remindDetail_phoneNum.setText(bean.phoneNumber);
        item_remindDetail_location_tv.setText(bean.address);

        // The status text comes from remindStatus.desc, so every bean needs a non-null
        // remindStatus.
        item_remindDetail_state_tv.setText(bean.remindStatus.desc);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_remindDetail_phoneNum: //打电话
                // Passes the displayed phone text, which bind set from bean.phoneNumber.
                listener.onPhoneClick(item_remindDetail_phoneNum.getText().toString());
                break;

            case R.id.item_remindDetail_state_tv:
                // Sends reminderCode together with the stored position, so the listener can find
                // the row it changes.
                listener.onStateClick(bean.reminderCode, position);
                break;
        }

    }

    /**
     * Callback contract for the two tappable views, implemented by whoever owns the list.
     */
    public interface RemindActionListener {
        //打电话
        void onPhoneClick(String phone);

        //点击按钮。修改
        void onStateClick(String reminderCode, int postion);
    }

    public void setListener(RemindActionListener listener) {
        this.listener = listener;
    }


}
