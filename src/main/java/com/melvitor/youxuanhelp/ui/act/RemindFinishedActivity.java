/*
 * Pages through the logged-in user's finished reminders, showing rows with
 * RemindFinishedViewHolder. The base list activity decides when loadData is called and with which
 * page and load state. This class builds the URL, converts the parsed list to beans and fills the
 * empty and error views. The title is set before super.initData runs.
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
import com.melvitor.youxuanhelp.ui.adapter.item.RemindFinishedViewHolder;
import com.melvitor.youxuanhelp.ui.bean.RemindFinishedBean;
import com.melvitor.youxuanhelp.ui.bean.UserBean;

import java.util.List;

/**
 * 已完成
 */
public class RemindFinishedActivity extends AbsBaseTitleRefreshActivity {

    @Override
    public void initData() {
        setTitleText("已完成", true);
        super.initData();
    }

    @Override
    public void loadData(LoadState loadState, int page, ResponseCallback callback) {
        UserBean bean = MyApplication.getInstance().getUserBean();
        // The page number from the base class becomes currentPage; a logged-in user bean is
        // required for the username.
        String url = ApiConfig.REMINDERS_FINISH_URL + "appAccount=" + bean.user.username + "&currentPage=" + page;
        HttpManager.getInstance(getContext()).getWithMode(url, "finishedList", this, loadState);
    }

    @Override
    public BaseItemHolder createItemHolder() {
        // Unlike RemindDetailActivity, this holder gets no listener, so its rows report no taps to
        // this activity.
        return new RemindFinishedViewHolder(View.inflate(getContext(), R.layout.item_finished, null));
    }

    @Override
    public List convertList(List list) {
        String json = gson.toJson(list);
        // Gson may leave elements as generic maps; serialising and parsing again with the
        // TypeToken gives RemindFinishedBean objects.
        return gson.fromJson(json, new TypeToken<List<RemindFinishedBean>>() {}.getType());
    }

    @Override
    public void showEmptyView(TextView emptyTv, ImageView icon) {
        // Same empty-state text and icon as the reminder detail list.
        emptyTv.setText("暂无数据");
        icon.setImageResource(R.mipmap.ic_unsolve_nodata);
    }

    @Override
    public void showErrorView(TextView errorTv, ImageView icon, String errorMes) {
        errorTv.setText(errorMes);
        icon.setImageResource(R.mipmap.ic_nonet);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

}
