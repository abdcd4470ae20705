/*
 * Base screen that shows a paged list in a pull-to-refresh RecyclerView, with a loading spinner
 * and a tap-to-retry failure view. initView wires up the list, its load-more wrapper and the
 * scroll listener, and initData starts the first request. Subclasses implement loadData, which
 * reports back through onSuccess or onError with the same LoadState. That state tells the handler
 * whether to replace the rows (init, refresh) or append to them (loadMore). pageIndex and dataList
 * are shared by all three paths, and each gesture switches the other off until its own result
 * arrives.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.adapter.BaseListAdapter;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.adapter.wrapper.LoadMoreAdapter;
import com.melvitor.youxuanhelp.ui.util.LoadMoreScrollListener;
import com.melvitor.youxuanhelp.ui.bean.ParseArrayBean;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题栏的刷新页面基类
 */
public abstract class AbsBaseTitleRefreshActivity<T> extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ResponseCallback, LoadMoreScrollListener.OnLoadMoreListener {
    @BindView(R.id.base_rootLayout)
    public RelativeLayout base_rootLayout;
    @BindView(R.id.base_swipe_refresh_layout)
    public SwipeRefreshLayout base_swipe_refresh_layout;
    @BindView(R.id.base_recycler_view)
    public RecyclerView base_recycler_view;
    @BindView(R.id.base_load_failed_layout)
    ViewGroup base_load_failed_layout;
    @BindView(R.id.base_load_failed_tv)
    TextView base_load_failed_tv;
    @BindView(R.id.base_load_failed_iv)
    ImageView base_load_failed_iv;

    @BindView(R.id.base_loading)
    ProgressBar base_loading;

    /**
     * adapter renders the rows. loadMoreAdapter wraps it and is the one set on the RecyclerView,
     * so change notifications after a page loads go through loadMoreAdapter.
     */
    public BaseListAdapter<T> adapter;
    public LoadMoreScrollListener scrollListener;
    public LoadMoreAdapter loadMoreAdapter;
    public Gson gson;

    private LinearLayoutManager layoutManager;
    /**
     * The 1-based page requested last. Init, retry and refresh reset it to 1, each loadMore adds
     * one, and a failed loadMore takes one back. So after page 3, a failed attempt at page 4
     * leaves 3, and the next pull asks for 4 again.
     */
    private int pageIndex = 1;

    /**
     * The rows currently shown. A successful init replaces this reference with the response's own
     * list; refresh and loadMore change it in place.
     */
    public List<T> dataList = new ArrayList<>();

    /**
     * The caller's preferences, reapplied whenever a request finishes, because the refresh and
     * load-more gestures switch these features off temporarily.
     */
    private boolean loadMoreEnabled = true;
    private boolean refreshEnabled = true;

    @Override
    public View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The view is inflated without a parent, so the layout params on the XML root are not
        // applied here.
        return inflater.inflate(R.layout.activity_base_refresh, null);
    }

    @Override
    public void initView() {
        // The layout manager must be set before LoadMoreScrollListener is created below, because
        // its constructor reads it to choose the adapter's load mode.
        layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        base_recycler_view.setLayoutManager(layoutManager);

        base_swipe_refresh_layout.setColorSchemeColors(Color.parseColor("#FF7623"),
                Color.parseColor("#D2691E"),
                Color.parseColor("#FF8C00"),
                Color.parseColor("#CD853F")
        );
        base_swipe_refresh_layout.setOnRefreshListener(this);//刷新

        // This anonymous subclass routes holder creation to createItemHolder, so a subclass only
        // has to describe one row.
        adapter = new BaseListAdapter<T>(getContext(), dataList) {
            @Override
            public BaseItemHolder<T> getMyViewHolder() {
                return createItemHolder();
            }
        };
        // The wrapper is not attached to the RecyclerView yet; onSuccess attaches it once a
        // non-empty page arrives.
        loadMoreAdapter = new LoadMoreAdapter(adapter);
        scrollListener = new LoadMoreScrollListener(base_recycler_view, loadMoreAdapter);
        scrollListener.setOnLoadMoreListener(this);//加载更多时

        base_load_failed_layout.setOnClickListener(this);
    }

    /**
     * 创建ItemHolder
     */
    public abstract BaseItemHolder<T> createItemHolder();

    @Override
    public void initData() {
        // initData creates a fresh Gson and resets to page 1 on every call, so calling it again
        // restarts from the first page.
        gson = new Gson();
        pageIndex = 1;
        loadData(LoadState.init, pageIndex,this);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only the failure view is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.base_load_failed_layout://加载失败时 点击重新加载
                // Retrying swaps the failure view for the spinner and reloads page 1 as an init
                // request, so its result is handled exactly like the first load.
                base_load_failed_layout.setVisibility(View.GONE);
                base_loading.setVisibility(View.VISIBLE);
                pageIndex = 1;
                loadData(LoadState.init, pageIndex, this);

                break;
        }
    }

    /**
     * 下拉刷新 重新获取数据
     */
    @Override
    public void onRefresh() {
        System.out.println("refresh==========>>");
        base_load_failed_layout.setVisibility(View.GONE);
        scrollListener.setLoadMoreEnabled(false);//防止刷新时也被加载更多
        pageIndex = 1;
        loadData(LoadState.refresh, pageIndex, this);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Pull-to-refresh is disabled while a page loads; both loadMore branches restore it.
        base_swipe_refresh_layout.setEnabled(false);//防止加载更多时也被刷新
        // The page number is incremented before the call so loadData receives the next page;
        // onError decrements it again if that page fails.
        pageIndex++;
        loadData(LoadState.loadMore, pageIndex,this);
        System.out.println("loadMore==========>>");
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(ParseBean parseBean, String tag, LoadState state) {
        // Only array responses are handled. Any other ParseBean leaves the views, the spinner and
        // the gesture flags unchanged.
        if(parseBean instanceof ParseArrayBean){
            ParseArrayBean arrayBean = (ParseArrayBean) parseBean;
            System.out.println("onSuccess==========>>" + arrayBean.data + "---tag:" + tag);

            base_loading.setVisibility(View.GONE);

            switch (state) {
                case init://初始状态
                    // Restores the caller's setting, which a refresh or an exhausted loadMore may
                    // have turned off.
                    scrollListener.setLoadMoreEnabled(loadMoreEnabled);//还原允许加载更多
                    if (arrayBean.data != null && arrayBean.data.size() > 0) {
                        dataList=arrayBean.data;
                        base_load_failed_layout.setVisibility(View.GONE);
                        base_swipe_refresh_layout.setVisibility(View.VISIBLE);
                        base_recycler_view.setVisibility(View.VISIBLE);
                        adapter.setData(convertList(dataList));
                        // This attaches the wrapper for the first time. Until now the RecyclerView
                        // had no adapter, and the scroll listener's touch check does nothing
                        // without one.
                        base_recycler_view.setAdapter(loadMoreAdapter);
                        // canScrollVertically(1) is true only when rows extend below the visible
                        // area. A page that fits on screen leaves the load state unchanged.
                        if(base_recycler_view.canScrollVertically(1)){
                            loadMoreAdapter.setLoadState(0);
                        }
                    } else {
                        // An empty or null page counts as empty, not as an error. showEmptyView
                        // fills the failure view, which stays tappable for a retry.
                        base_load_failed_layout.setVisibility(View.VISIBLE);
                        base_recycler_view.setVisibility(View.GONE);
                        showEmptyView(base_load_failed_tv, base_load_failed_iv);
                    }
                    break;
                case refresh://刷新状态
                    base_swipe_refresh_layout.setRefreshing(false);//结束刷新
                    scrollListener.setLoadMoreEnabled(loadMoreEnabled);//还原允许加载更多
                    if (arrayBean.data != null && arrayBean.data.size() > 0) {
                        base_recycler_view.setVisibility(View.VISIBLE);
                        base_load_failed_layout.setVisibility(View.GONE);
                        // After an empty or failed init the list has no adapter yet.
                        if (base_recycler_view.getAdapter() == null) {
                            base_recycler_view.setAdapter(loadMoreAdapter);
                        }
                        // dataList is cleared and refilled in place rather than reassigned. The
                        // whole wrapper is then notified, because any row may have changed.
                        dataList.clear();
                        dataList.addAll(arrayBean.data);
                        adapter.setData(convertList(dataList));
                        loadMoreAdapter.notifyDataSetChanged();
                        if(base_recycler_view.canScrollVertically(1)){
                            loadMoreAdapter.setLoadState(0);
                        }
                    } else {
                        base_load_failed_layout.setVisibility(View.VISIBLE);
                        base_recycler_view.setVisibility(View.GONE);
                        showEmptyView(base_load_failed_tv, base_load_failed_iv);
                    }
                    break;
                case loadMore://加载更多
                    base_swipe_refresh_layout.setEnabled(refreshEnabled);//还原允许刷新
                    scrollListener.finishLoadMore();//结束加载更多
                    // The size before appending is the insertion start. With 20 rows and 10 new
                    // ones, positions 20 to 29 are reported as inserted.
                    int lastItemCount = dataList.size();
                    if (arrayBean.data != null && arrayBean.data.size() > 0) {
                        dataList.addAll(arrayBean.data);
                        adapter.setData(convertList(dataList));
                        //显示more数据
                        loadMoreAdapter.notifyItemRangeInserted(lastItemCount, arrayBean.data.size());
                        if(base_recycler_view.canScrollVertically(1)){
                            loadMoreAdapter.setLoadState(0);
                        }
                    } else {
                        // An empty loadMore page marks the end of the data. Load-more stays off
                        // until a later init or refresh result restores the caller's setting.
                        showToast("无更多数据了");
                        scrollListener.setLoadMoreEnabled(false);//禁止加载更多
                        loadMoreAdapter.setLoadState(3);
                    }
                    break;
            }
        }
    }

    /**
     * 请求失败
     */
    @Override
    public void onError(String errorMessage, int errorCode, String tag, LoadState state) {
        System.out.println("onFailure==========>>" + errorMessage + "----errorCode:" + errorCode + "---tag:" + tag);

        // The spinner is hidden for every failed state.
        base_loading.setVisibility(View.GONE);

        // Only an init or refresh failure replaces the list with the failure view; a loadMore
        // failure resets the flags, keeps the items shown and asks for the same page next time.
        if (state == LoadState.init) {//初始状态 直接占满全屏
            base_recycler_view.setVisibility(View.GONE);
            base_load_failed_layout.setVisibility(View.VISIBLE);
            showErrorView(base_load_failed_tv, base_load_failed_iv, errorMessage);
        } else if (state == LoadState.refresh) {//刷新状态
            base_swipe_refresh_layout.setRefreshing(false);//结束刷新
            scrollListener.setLoadMoreEnabled(loadMoreEnabled);//还原允许加载更多
            base_load_failed_layout.setVisibility(View.VISIBLE);
            base_recycler_view.setVisibility(View.GONE);
            showErrorView(base_load_failed_tv, base_load_failed_iv, errorMessage);
        } else if (state == LoadState.loadMore) {//加载更多状态
            base_swipe_refresh_layout.setEnabled(refreshEnabled);//还原允许刷新
            scrollListener.finishLoadMore();//结束加载更多
            pageIndex--;
        }
    }

    /**
     * 显示加载失败(无数据返回)
     */
    public abstract void showEmptyView(TextView textView, ImageView imageView);

    /**
     * 显示加载失败(请求失败)
     */
    public abstract void showErrorView(TextView textView, ImageView imageView, String errorMessage);

    /**
     * 允许加载更多
     */
    public void setLoadMoreEnabled(boolean loadMore){
        // The value is only stored here. It reaches the scroll listener at the next init or
        // refresh result, not immediately.
        loadMoreEnabled = loadMore;
    }

    /**
     * 允许下拉刷新
     */
    public void setRefreshEnabled(boolean refresh) {
        // The value is applied at once and remembered, so finishing a loadMore restores it instead
        // of always re-enabling refresh. The views must already be bound when this is called.
        refreshEnabled = refresh;
        base_swipe_refresh_layout.setEnabled(refresh);
    }

    /**
     * 请求数据
     */
    public abstract void loadData(LoadState state, int pageIndex, ResponseCallback callback);

    /**
     * 子类转换类型
     */
    public abstract List<T> convertList(List<T> list);

}
