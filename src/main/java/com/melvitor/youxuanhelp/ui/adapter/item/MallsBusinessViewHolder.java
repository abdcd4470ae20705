/*
 * Shows one merchant as a list row whose layout depends on a type fixed at construction and on the
 * merchant's follow-up status code. bind fills the text views, restyles the follow-up button and
 * wires the click listeners. onClick then forwards phone, follow-up and follow-up-message taps to
 * a MallsBusinessListener set through setListener, passing the item from the latest bind and the
 * holder's type.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.bean.MallsBusinessBean;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

public class MallsBusinessViewHolder extends BaseItemHolder<MallsBusinessBean> implements View.OnClickListener {

    @BindView(R.id.item_business_name_tv)
    TextView item_business_name_tv;
    @BindView(R.id.item_business_type_tv)
    TextView item_business_type_tv;
    @BindView(R.id.item_business_phone_tv)
    TextView item_business_phone_tv;
    @BindView(R.id.item_business_category_tv)
    TextView item_business_category_tv;
    @BindView(R.id.item_business_categoryDetail_tv)
    TextView item_business_categoryDetail_tv;
    @BindView(R.id.item_business_area_tv)
    TextView item_business_area_tv;
    @BindView(R.id.item_business_hasExperience_tv)
    TextView item_business_hasExperience_tv;
    @BindView(R.id.item_business_enterTime_tv)
    TextView item_business_enterTime_tv;
    @BindView(R.id.item_business_followUpTime_tv)
    TextView item_business_followUpTime_tv;
    @BindView(R.id.item_business_followUp_tv)
    TextView item_business_followUp_tv;
    @BindView(R.id.item_business_followUpMsg_tv)
    TextView item_business_followUpMsg_tv;

    private MallsBusinessBean item;
    /**
     * type is set once in the constructor, so a holder shows one type for its whole life, and 0
     * and 1 are the only values bind handles.
     */
    private int type;
    private MallsBusinessListener listener;


    public MallsBusinessViewHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Context context, MallsBusinessBean item, int position) {
        this.item = item;

        item_business_name_tv.setText(item.merchantName);

        if (null != item.property) {
            item_business_type_tv.setText(item.property.desc);
            item_business_type_tv.setVisibility(View.VISIBLE);
        } else {
            item_business_type_tv.setVisibility(View.GONE);
        }

        item_business_phone_tv.setText(item.phoneNumber);
        // Only the text before the first space is shown, so a value of "A B" gives "A", and a
        // value with no space is shown whole.
        item_business_enterTime_tv.setText("入驻时间：" + item.intentionBeginTime.split(" ")[0]);
        // followUpCount stays 0 for any type other than 0 or 1.
        int followUpCount = 0;

        // Status codes 1 and 3 can still be followed up; the others only show their description
        if (item.followedStatus.code == 1 || item.followedStatus.code == 3) {
            // Inside this branch the condition always holds, so the text is always the fixed
            // follow-up label.
            item_business_followUp_tv.setText(item.followedStatus.code == 1 || item.followedStatus.code == 3 ? "跟进" : item.followedStatus.desc);
            item_business_followUp_tv.setOnClickListener(this);
            // A reused row gets back the button look that codes 0 and 2 take away below.
            item_business_followUp_tv.setTextColor(context.getResources().getColor(R.color.color_FFFFFFFF));
            item_business_followUp_tv.setBackgroundResource(R.color.color_FFFF7623);
            item_business_followUp_tv.setPadding(ScreenAdapter.dpToPx(context, 12), ScreenAdapter.dpToPx(context, 4),
                    ScreenAdapter.dpToPx(context, 12), ScreenAdapter.dpToPx(context, 4));
        } else {
            item_business_followUp_tv.setText(item.followedStatus.desc);
            // Removing the listener means a tap on a status-only label reaches no callback.
            item_business_followUp_tv.setOnClickListener(null);
            // Codes outside 0 to 3 keep whatever colour, background and padding the view already
            // had.
            if (item.followedStatus.code == 0 || item.followedStatus.code == 2) {
                item_business_followUp_tv.setTextColor(context.getResources().getColor(R.color.color_929292));
                item_business_followUp_tv.setBackground(null);
                item_business_followUp_tv.setPadding(0, 0, 0, 0);
            }
        }

        if (type == 0) {
            item_business_category_tv.setText(item.category);
            item_business_categoryDetail_tv.setText(item.mainBrandName);
            item_business_area_tv.setText(item.intentionSize + "平米");
            item_business_hasExperience_tv.setText("经营经验：" + (item.expenriced ? "有" : "无"));
            followUpCount = item.count;
            item_business_followUpTime_tv.setText(item.updateTime);
        } else if (type == 1) {
            item_business_category_tv.setText(item.mainBrandCode);
            // No branch shows this view again, which holds because the type never changes for this
            // holder.
            item_business_categoryDetail_tv.setVisibility(View.GONE);
            item_business_area_tv.setText("投放周期：" + item.intentionDuration.desc);
            item_business_hasExperience_tv.setText(null != item.bdType ? item.bdType.desc : "无");
            followUpCount = item.followedRecordCount;
            item_business_followUpTime_tv.setText(item.createTime);
        }

        // Status 3 hides the follow-up message, and every other code makes it visible again, which
        // undoes a hide left over on a reused holder.
        if (item.followedStatus.code == 3) {
            item_business_followUpMsg_tv.setVisibility(View.GONE);
        } else {
            // The count comes from count for type 0 and from followedRecordCount for type 1, so
            // with a count of 5 the text starts with 5 and ends with a fixed suffix.
            item_business_followUpMsg_tv.setText(followUpCount + "条跟进信息");
            item_business_followUpMsg_tv.setVisibility(View.VISIBLE);
            item_business_followUpMsg_tv.setOnClickListener(this);
        }

        item_business_phone_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps are sorted by view id. listener is used without a null check, so setListener must
        // be called before the first tap.
        switch (v.getId()) {
            case R.id.item_business_phone_tv:
                listener.onPhoneClick(item.phoneNumber);
                break;
            case R.id.item_business_followUp_tv:
                listener.onFollowUpClick(item, type);
                break;
            case R.id.item_business_followUpMsg_tv:
                listener.onFollowUpMsgClick(item, type);
                break;
        }
    }

    /**
     * Callbacks receive the bound item and the holder's type, so one receiver can handle both
     * types.
     */
    public interface MallsBusinessListener {
        void onPhoneClick(String phone);
        void onFollowUpClick(MallsBusinessBean item, int type);
        void onFollowUpMsgClick(MallsBusinessBean item, int type);
    }

    public void setListener(MallsBusinessListener listener) {
        this.listener = listener;
    }
}
