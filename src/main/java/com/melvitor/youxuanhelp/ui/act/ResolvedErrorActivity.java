/*
 * Shows a paged list of resolved error reports from the solved-report endpoint. It uses the same
 * holder and row layout as the unresolved error list. Unlike the reminder lists, the query carries
 * no username, only the page number. The title is set in initView after the base setup.
 */
package com.melvitor.youxuanhelp.ui.act;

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
import com.melvitor.youxuanhelp.ui.adapter.item.SolveErrorItemHolder;
import com.melvitor.youxuanhelp.ui.bean.SolveErrorBean;

import java.util.List;

public class ResolvedErrorActivity extends AbsBaseTitleRefreshActivity<SolveErrorBean> {

    @Override
    public void initView() {
        super.initView();
        setTitleText("已解决",true);
    }

    @Override
    public void loadData(LoadState loadState, int page, ResponseCallback callback) {
        // Only the page number is sent; any per-user filtering has to happen on the server side of
        // this endpoint.
        String url = ApiConfig.REPORT_SOLVED_URL + "currentPage=" + page;
        HttpManager.getInstance(getContext()).getWithMode(url, "solvedErrorList", this, loadState);
    }

    @Override
    public BaseItemHolder createItemHolder() {
        // Reuses the unresolved-error row layout with SolveErrorItemHolder.
        return new SolveErrorItemHolder(View.inflate(getContext(), R.layout.item_unsolve_error, null));
    }

    @Override
    public List<SolveErrorBean> convertList(List<SolveErrorBean> list) {
        // The list is typed as SolveErrorBean, but Gson may still hold generic maps at runtime;
        // the round trip through JSON gives real bean instances.
        String json = gson.toJson(list);
        return gson.fromJson(json, new TypeToken<List<SolveErrorBean>>() {}.getType());
    }

    @Override
    public void showEmptyView(TextView emptyTv, ImageView icon) {
        emptyTv.setText("暂无已解决异常");
        icon.setImageResource(R.mipmap.ic_sign_norecord);
    }

    @Override
    public void showErrorView(TextView errorTv, ImageView icon, String errorMes) {
        errorTv.setText(errorMes);
        // The error state reuses the empty-state icon, so only the text tells the two states
        // apart.
        icon.setImageResource(R.mipmap.ic_sign_norecord);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

}
