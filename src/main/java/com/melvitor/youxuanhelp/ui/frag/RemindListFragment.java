/*
 * Lists the user's reminders in numbered ranges requested from the server, with a count bar pinned
 * over the list and a bottom button that opens finished reminders. Pull-to-refresh and load-more
 * each move their own counter one step: refresh counts down, load-more counts up, and both reset
 * on every resume. If the initial load returns an empty list, onSuccess asks for the first
 * load-more range at once and clears old rows when that response arrives. After each parsed page,
 * the count bar is rebuilt from the page's total.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.melvitor.youxuanhelp.MyApplication;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.callback.ApiConfig;
import com.melvitor.youxuanhelp.callback.HttpManager;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.ui.act.RemindFinishedActivity;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.adapter.item.RemindViewHolder;
import com.melvitor.youxuanhelp.ui.bean.ParseArrayBean;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.bean.RoutineBean;
import com.melvitor.youxuanhelp.ui.bean.UserBean;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

import java.util.List;

public class RemindListFragment extends AbsBaseRefreshFragment {

    /**
     * 顶部的所有事项
     */
    private TextView countTv;

    /**
     * Step counters for the request ranges built in loadData.
     */
    private int refreshIndex = 0;
    private int loadIndex = 0;

    /**
     * Set when the initial load comes back empty. It tells onSuccess to clear the list when the
     * follow-up load-more response arrives.
     */
    private boolean noData = false;

    @Override
    public void loadInitialData() {

        super.loadInitialData();
        //给listview设置间距
        ((RelativeLayout.LayoutParams) base_swipe_refresh_layout.getLayoutParams()).setMargins(0,
                ScreenAdapter.scaleX(50), 0, ScreenAdapter.scaleX(100));

        showBottomText("已完成");
        wrapperAdapter.setFooterVisible(false);
        setAppend(true);
        setShowNoMoreTip(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from another page, the next refresh or load-more starts again one step
        // from zero.
        refreshIndex = 0;
        loadIndex = 0;
    }

    @Override
    void loadData(LoadState mode, int pageIndex, ResponseCallback callback) {

        // Any other mode, such as init, keeps -1 to 0. The first refresh sets refreshIndex to -1,
        // giving startNum -2 and endNum -1, and the next gives -3 and -2. The first load-more
        // gives 0 and 1, then 1 and 2.
        int startNum = -1;
        int endNum = 0;
        switch (mode) {
            case refresh:
                refreshIndex--;
                startNum = -1 + refreshIndex;
                endNum = refreshIndex;
                break;
            case loadMore:
                loadIndex++;
                startNum = -1 + loadIndex;
                endNum = loadIndex;
                break;
        }

        // A user bean with its user set must exist, or building the URL throws.
        UserBean userBean = MyApplication.getInstance().getUserBean();
        String url = ApiConfig.REMINDERS_COUNT_URL + "appAccount=" + userBean.user.username
                + "&endNum=" + endNum + "&startNum=" + startNum;
        // onSuccess matches responses by this tag.
        HttpManager.getInstance(getContext()).getWithMode(url, "remindsList", this, mode);
    }

    @Override
    BaseItemHolder<RoutineBean> createItemHolder() {
        return new RemindViewHolder(getContext(),
                View.inflate(getContext(), R.layout.item_routine, null));
    }

    @Override
    List<RoutineBean> transformData(List list) {
        //转换服务器返回的数据
        String json = gson.toJson(list);
        // The JSON round trip turns the generic list into RoutineBean objects.
        return gson.fromJson(json, new TypeToken<List<RoutineBean>>() {
        }.getType());
    }

    @Override
    void showLoadFailed(TextView messageTv, ImageView imageView) {
        messageTv.setText("暂无提醒");
        imageView.setImageResource(R.mipmap.ic_remind_nodata);
    }

    @Override
    void showLoadFailedWithMessage(TextView messageTv, ImageView imageView, String message) {
        messageTv.setText(message);
        imageView.setImageResource(R.mipmap.ic_nonet);
    }

    @Override
    public void onPageParsed(ParseArrayBean.Page page) {
        super.onPageParsed(page);
        // The bar is rebuilt after every parsed page, so it always shows the latest total.
        showCountFooter(page);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_bottom_layout:
                startPageForResult(0, RemindFinishedActivity.class, null);
                break;
        }
    }

    /**
     * 顶部计数器
     */
    private void showCountFooter(ParseArrayBean.Page page) {

        // getContext returns null once the fragment is detached, so no views are built then.
        if (getContext() == null) {
            return;
        }

        // The old bar is removed first, so only one count bar stays on screen.
        if (countTv != null) {
            base_rootLayout.removeView(countTv);
            countTv = null;
        }

        countTv = new TextView(getContext());
        // Added before its layout params are read, because the parent supplies default params on
        // addView.
        base_rootLayout.addView(countTv);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) countTv.getLayoutParams();

        // A missing page shows a count of 0.
        if (page == null) {
            countTv.setText(String.format(getResources().getString(R.string.remindCount), 0));
        } else {
            countTv.setText(String.format(getResources().getString(R.string.remindCount), page.totalRecords));
        }

        int textSize = getResources().getDimensionPixelSize(R.dimen.sp_14);
        countTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        countTv.setTextColor(getResources().getColor(R.color.color_878787));
        countTv.setGravity(Gravity.CENTER);
        countTv.setBackgroundColor(getResources().getColor(R.color.color_F7F7F7));
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenAdapter.scaleX(50);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.base_swipe_refresh_layout);

        countTv.setLayoutParams(layoutParams);
        countTv.setOnClickListener(this);
    }

    @Override
    public void onSuccess(ParseBean data, String tag, LoadState mode) {

        // An empty initial result is not passed to the base class. The fragment sets noData and
        // requests load-more, where loadIndex becomes 1, giving range 0 to 1.
        if (tag.equals("remindsList") && mode == LoadState.init) {
            if (data instanceof ParseArrayBean) {
                if (((ParseArrayBean) data).data.size() <= 0) {
                    noData = true;
                    loadData(LoadState.loadMore, 1, RemindListFragment.this);
                    return;
                }
            }
        } else if (noData && tag.equals("remindsList") && mode == LoadState.loadMore) {
            // Clears the old rows before the base class adds this response.
            dataList.clear();
            noData = false;
        } else if (tag.equals("remindsList") && mode == LoadState.refresh) {
            dataList.size();
        }

        // Every other response, and the non-empty cases above, go to the base class.
        super.onSuccess(data, tag, mode);
    }
}
