/*
 * Lists the logged-in user's reminders for one day, taken from the "remindDetail" Intent extra, on
 * top of the paging list base class. Each row holder reports phone taps and state taps back here.
 * A phone tap places a call. A state tap sends a PUT for that reminder's id, and when it succeeds
 * the day's list is requested again in refresh mode. Pull-to-refresh is turned off, so after the
 * first load the list changes through that reload.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melvitor.youxuanhelp.MyApplication;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.callback.HttpManager;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.adapter.item.RemindDetailViewHolder;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.bean.RemindDetailBean;
import com.melvitor.youxuanhelp.ui.bean.UserBean;

import java.util.List;

public class RemindDetailActivity extends AbsBaseTitleRefreshActivity implements RemindDetailViewHolder.RemindActionListener {

    private String remindDate;
    /**
     * Row index of the last state tap, set in onStateClick.
     */
    private int position = 0;

    @Override
    protected void onStart() {
        // Assigned before super.onStart() so the list is in place when the base class's onStart
        // runs; the phone permission is needed for callPhone.
        customPermissions = new String[]{
                "android.permission.CALL_PHONE"
        };
        super.onStart();
    }

    @Override
    public void initData() {
        // The same date string is used as the screen title and as the time filter in the query.
        remindDate = getIntent().getStringExtra("remindDetail");
        setTitleText(remindDate, true);

        // Called before super.initData so the setting is already in place when the base
        // initialisation runs.
        setRefreshEnabled(false);
        super.initData();
    }

    @Override
    public void loadData(LoadState loadState, int page, ResponseCallback callback) {
        UserBean bean = MyApplication.getInstance().getUserBean();
        // The page argument is not used; the query holds the username and the day at midnight, so
        // a remindDate of D gives "&time=D 00:00:00". It requires a non-null user bean and user.
        String url = ApiConfig.REMINDERS_URL + "appAccount=" + bean.user.username + "&time=" + remindDate + " 00:00:00";
        HttpManager.getInstance(getContext()).getWithMode(url, "remindDetail", this, loadState);
    }


    @Override
    public BaseItemHolder createItemHolder() {
        RemindDetailViewHolder holder = new RemindDetailViewHolder(View.inflate(getContext(), R.layout.item_remind_detail, null));
        // The holder reports taps back through the RemindActionListener methods below.
        holder.setListener(this);
        return holder;
    }
    @Override
    public List convertList(List list) {
        // The round trip through JSON turns list elements parsed as generic maps into
        // RemindDetailBean objects.
        String json = gson.toJson(list);
        return gson.fromJson(json, new TypeToken<List<RemindDetailBean>>() {}.getType());
    }

    @Override
    public void showEmptyView(TextView emptyTv, ImageView icon) {
        emptyTv.setText("暂无数据");
        icon.setImageResource(R.mipmap.ic_unsolve_nodata);
    }

    @Override
    public void showErrorView(TextView errorTv, ImageView icon, String errorMes) {
        errorTv.setText(errorMes);
        icon.setImageResource(R.mipmap.ic_nonet);
    }

    @Override
    public void onPhoneClick(String phone) {
        // Stored in the inherited phoneNumber field before the call is made.
        this.phoneNumber = phone;
        callPhone(phoneNumber);
    }

    @Override
    public void onStateClick(String id, int position) {
        this.position = position;
        String url = ApiConfig.REMINDER_URL + id;
        // Sent with no body; the "setFinishedRmind" tag lets onSuccess tell this response apart
        // from list loads.
        HttpManager.getInstance(getContext()).putJson(url, null, "setFinishedRmind", this);
    }

    @Override
    public void onSuccess(ParseBean parseBean, String feature, LoadState loadState) {
        // Only the state-change response is handled here; list responses go to the base handler.
        // The reload builds the same URL as loadData but forces LoadState.refresh. Failures of the
        // PUT are left to the inherited onError.
        if (feature.equals("setFinishedRmind")) {
            // 重新加载数据
            UserBean bean = MyApplication.getInstance().getUserBean();
            String url = ApiConfig.REMINDERS_URL + "appAccount=" + bean.user.username + "&time=" + remindDate + " 00:00:00";
            HttpManager.getInstance(getContext()).getWithMode(url, "remindDetail", this, LoadState.refresh);
        } else {
            super.onSuccess(parseBean, feature, loadState);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

}
