/*
 * Shows a pull-to-refresh list of home entries under a title bar that the fragment adds to its own
 * root layout. loadData requests one page, transformData turns the returned list into HomeBean
 * items, createItemHolder supplies each row view, and the two showLoadFailed overrides fill the
 * empty-data and error hints. Every resume pushes the refresh layout down by the title height and
 * rebuilds the title, whose right button opens a web page.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.callback.HttpManager;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.ui.act.WebActivity;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.adapter.item.HomeViewHolder;
import com.melvitor.youxuanhelp.ui.bean.HomeBean;
import com.melvitor.youxuanhelp.ui.wedget.CommonTitleWidget;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

import java.util.List;

public class HomeFrag extends AbsBaseRefreshFragment {
    @BindView(R.id.base_rootLayout) RelativeLayout base_rootLayout;
    private CommonTitleWidget titleWidget;

    @Override
    public void onResume() {
        super.onResume();
        ((RelativeLayout.LayoutParams) base_swipe_refresh_layout.getLayoutParams()).setMargins(0,
                ScreenAdapter.scaleX(98), 0, 0);
        // Runs on every resume, and addTitleWidget first removes any title left from an earlier
        // resume, so only one title stays in the root layout.
        addTitleWidget();
    }

    @Override void loadData(LoadState loadState, int page, ResponseCallback callback) {
        // The page number is appended directly to the base URL with no separator added here; for
        // example, page 2 appends "currentPage=2".
        String url = ApiConfig.CONTENTS_ALL_URL + "currentPage=" + page;
        // This fragment itself is passed as the receiver of the reply, tagged "homeList", and the
        // load state is passed through unchanged.
        HttpManager.getInstance(getContext()).getWithMode(url, "homeList", this, loadState);
    }

    @Override BaseItemHolder createItemHolder() {
        return new HomeViewHolder(View.inflate(getContext(), R.layout.item_home, null));
    }

    @Override List transformData(List data) {
        // The list arrives as a raw List, so it makes a round trip through JSON: it is serialised
        // and then parsed back with a TypeToken to get typed HomeBean objects field by field.
        String json = gson.toJson(data);
        List<HomeBean> contentBeens = gson.fromJson(json, new TypeToken<List<HomeBean>>() {}.getType());
        return contentBeens;
    }

    @Override void showLoadFailed(TextView loadFailed_hintTv, ImageView loadFailed_hintIv) {
        loadFailed_hintTv.setText("暂无数据");
        loadFailed_hintIv.setImageResource(R.mipmap.ic_unsolve_nodata);
    }

    @Override void showLoadFailedWithMessage(TextView loadFailed_hintTv, ImageView loadFailed_hintIv, String message) {
        loadFailed_hintTv.setText(message);
        loadFailed_hintIv.setImageResource(R.mipmap.ic_nonet);
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.title_right_ib:
            startPageForResult(0, WebActivity.class, null);
            break;
        }
    }

    private void addTitleWidget() {
        if (titleWidget != null) {
            // Drops the widget from the previous resume before building a new one, so repeated
            // resumes don't stack titles.
            base_rootLayout.removeView(titleWidget);
            titleWidget = null;
        }
        titleWidget = new CommonTitleWidget(getContext());
        base_rootLayout.addView(titleWidget);


        // addView gave the child the parent's default params, which are RelativeLayout params
        // here; they are edited below and then set back.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleWidget.getLayoutParams();
        titleWidget.setTitle("天道酬勤 厚德载物");
        titleWidget.setTitleGravity(Gravity.CENTER_VERTICAL);
        titleWidget.setLeftImgBtnVisible(View.GONE);
        titleWidget.setTileLineVisible();

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenAdapter.scaleX(98);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.base_swipe_refresh_layout);

        // Setting the params back is what applies the width, height and rule changes.
        titleWidget.setLayoutParams(layoutParams);
    }
}
