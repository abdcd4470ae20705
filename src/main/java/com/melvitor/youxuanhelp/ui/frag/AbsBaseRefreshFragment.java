/*
 * Drives a pull-to-refresh, paged list. Subclasses supply the item holder, the data transform, the
 * failure views and the network call, and results come back through the ResponseCallback methods
 * tagged with a LoadState. Resume, a tap on the failure view and a pull all restart at page 1 with
 * init or refresh. Scrolling near the end calls onLoadMore, which posts a delayed message that
 * advances page and requests loadMore. onSuccess and onError then switch between the list, the
 * spinner and the failure layout, and update dataList, which the shared adapter shows through
 * transformData; append, enableLoadMore and showNoMoreTip change how results merge and paging
 * ends.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.melvitor.youxuanhelp.ui.act.BaseTitleActivity;
import com.melvitor.youxuanhelp.ui.adapter.BaseListAdapter;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;
import com.melvitor.youxuanhelp.ui.adapter.wrapper.LoadMoreAdapter;
import com.melvitor.youxuanhelp.ui.bean.ParseArrayBean;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.util.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础的可以下拉刷新、加载更多的列表list
 */

public abstract class AbsBaseRefreshFragment<T> extends BaseContentFragment implements SwipeRefreshLayout.OnRefreshListener, ResponseCallback, LoadMoreScrollListener.OnLoadMoreListener {

    /**
     * Created anew on each loadInitialData call and left for subclasses to use.
     */
    public Gson gson;
    /**
     * Message code for the delayed load-more; the handler removes any other queued copy when one
     * fires, so a burst of onLoadMore calls within the delay yields one request.
     */
    public final int loadMoreWhat = 0x123;
    /**
     * Scroll listener that calls onLoadMore on this fragment; it is switched on and off with
     * setLoadMoreEnabled and told with finishLoadMore when a page ends.
     */
    public LoadMoreScrollListener loadMoreHelper;
    /**
     * Inner adapter; it gets its rows from setData with the output of transformData, not from
     * dataList directly.
     */
    public BaseListAdapter<T> adapter;
    /**
     * Wraps adapter with a footer state: it is set to 0 while the list can still scroll down, and
     * to 3 when an empty page ends paging with the tip.
     */
    public LoadMoreAdapter wrapperAdapter;
    @BindView(R.id.base_swipe_refresh_layout)
    SwipeRefreshLayout base_swipe_refresh_layout;
    @BindView(R.id.base_recycler_view)
    RecyclerView base_recycler_view;
    @BindView(R.id.base_load_failed_layout)
    ViewGroup base_load_failed_layout;
    @BindView(R.id.base_load_failed_tv)
    TextView base_load_failed_tv;
    @BindView(R.id.base_load_failed_iv)
    ImageView base_load_failed_iv;
    @BindView(R.id.base_loading)
    ProgressBar base_loading;
    @BindView(R.id.base_rootLayout)
    RelativeLayout base_rootLayout;
    @BindView(R.id.base_bottom_layout)
    View bottomView;
    @BindView(R.id.base_bottom_tv)
    TextView base_bottom_tv;
    /**
     * Vertical, not reversed, so new rows at the end of dataList appear at the bottom.
     */
    private LinearLayoutManager layoutManager;
    /**
     * 1-based page number. Init, refresh and retry reset it to 1. Only a fired load-more message
     * advances it, and a failed load-more steps it back.
     */
    private int page = 1;
    public List<T> dataList = new ArrayList<>();
    /**
     * When true, refresh rows are added after the existing ones instead of replacing them, a
     * refresh error keeps the list, and load-more rows go to the front.
     */
    private boolean append = false;
    /**
     * Read only when an init or refresh response arrives, so a change takes effect on the next
     * such response.
     */
    public boolean enableLoadMore = true;
    /**
     * When true, an empty load-more page shows a toast, turns paging off and sets the footer to 3;
     * when false, it shows the failure view only if there are no rows at all.
     */
    private boolean showNoMoreTip=true;
    /**
     * Set when a load-more is scheduled; exposed for subclasses.
     */
    public boolean loading=false;

    /**
     * 创建Item的Viewholder
     */
    abstract BaseItemHolder<T> createItemHolder();

    /**
     * 转换数据服务于RecyclerView
     */
    abstract List<T> transformData(List<T> dataList);

    /**
     * 没有数据时显示加载失败视图
     */
    abstract void showLoadFailed(TextView load_failed_tv, ImageView load_failed_iv);

    /**
     * 当网络返回有错误信息时显示出来
     */
    abstract void showLoadFailedWithMessage(TextView load_failed_tv, ImageView load_failed_iv, String failedTxt);

    /**
     * 需要继承类实现具体的加载网络数据
     */
    abstract void loadData(LoadState loadState, int page, ResponseCallback callback);

    /**
     * 页面解析得出page数据，子类可按需重写该方法
     */
    public void onPageParsed(ParseArrayBean.Page page) {

    }

    /**
     * Inflated with no parent, so the layout_ attributes on the layout's root are not applied
     * here.
     */
    @Override
    View createContentView(View contentContainer) {
        return LayoutInflater.from(getContext()).inflate(R.layout.activity_base_refresh, null);
    }

    /**
     * Uses the bound view fields directly, so the views must be bound before this runs.
     */
    @Override
    void initContentView(View contentView) {

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        base_recycler_view.setLayoutManager(layoutManager);
        base_swipe_refresh_layout.setColorSchemeColors(
                Color.parseColor("#FF7623"),
                Color.parseColor("#D2691E"),
                Color.parseColor("#FF8C00"),
                Color.parseColor("#CD853F")
        );
        base_swipe_refresh_layout.setOnRefreshListener(this);

        // The holder comes from the subclass. dataList is passed here, but init later replaces the
        // dataList reference, so rows reach the adapter through setData.
        adapter = new BaseListAdapter<T>(getContext(), dataList) {
            @Override
            public BaseItemHolder<T> getMyViewHolder() {
                return createItemHolder();
            }
        };

        // The recycler view gets wrapperAdapter only after the first non-empty init or refresh
        // page, so the list stays blank until then.
        wrapperAdapter = new LoadMoreAdapter(adapter);
        // Attaches to the recycler view and watches wrapperAdapter to decide when the end is near.
        loadMoreHelper = new LoadMoreScrollListener(base_recycler_view, wrapperAdapter);
        loadMoreHelper.setOnLoadMoreListener(this);
        // A tap on the failure view reaches onClick, which retries from page 1.
        base_load_failed_layout.setOnClickListener(this);
    }

    /**
     * Each resume reloads page 1 as init, so coming back to the fragment fetches the first page
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadInitialData();
    }

    public void loadInitialData() {
        gson = new Gson();
        page = 1;
        loadData(LoadState.init, page, this);
    }

    /**
     * Shows the spinner in place of the failure view; the init response or error hides the spinner
     * again.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.base_load_failed_layout) {
            base_load_failed_layout.setVisibility(View.GONE);
            base_loading.setVisibility(View.VISIBLE);
            page = 1;
            loadData(LoadState.init, page, AbsBaseRefreshFragment.this);
        }
    }

    /**
     * Paging is off while refreshing so a load-more cannot run at the same time; the refresh
     * success or error turns it back to enableLoadMore.
     */
    @Override
    public void onRefresh() {
        System.out.println("refresh==========>>");
        base_load_failed_layout.setVisibility(View.GONE);
        loadMoreHelper.setLoadMoreEnabled(false);
        page = 1;
        loadData(LoadState.refresh, page, AbsBaseRefreshFragment.this);
    }

    /**
     * Runs on the looper of the thread that creates the fragment. Example: page is 2 when the
     * message fires, so page becomes 3 and page 3 is requested; if that fails, onError sets it
     * back to 2.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == loadMoreWhat) {
                handler.removeMessages(loadMoreWhat);
                page++;
                loadData(LoadState.loadMore, page, AbsBaseRefreshFragment.this);
                System.out.println("loadMore==========>>");
            }
        }
    };

    /**
     * Pull-to-refresh is off while a page loads; the loadMore success or error turns it back on.
     * The request waits 1000 ms in the handler.
     */
    @Override
    public void onLoadMore() {
        loading=true;
        base_swipe_refresh_layout.setEnabled(false);
        handler.sendEmptyMessageDelayed(loadMoreWhat, 1000);
    }

    /**
     * Only ParseArrayBean responses are handled; any other response leaves the spinner and the
     * views as they are.
     */
    @Override
    public void onSuccess(ParseBean response, String tag, LoadState loadState) {
        if (response instanceof ParseArrayBean) {
            ParseArrayBean parseArrayBean = (ParseArrayBean) response;
            System.out.println("onSuccess==========>>" + parseArrayBean.data + "---tag:" + tag);
            base_loading.setVisibility(View.GONE);
            // Runs for every load state, before the branch and before any check for empty data.
            onPageParsed(parseArrayBean.page);
            switch (loadState) {
                case init:
                    // Replaces the list reference with the response list, or an empty one when the
                    // response has none, so later refreshes and pages can add to it.
                    dataList = parseArrayBean.data == null ? new ArrayList<T>() : parseArrayBean.data;
                    // Paging is set even when the result is empty.
                    loadMoreHelper.setLoadMoreEnabled(enableLoadMore);
                    // An empty first page shows the failure view and leaves the adapter
                    // unattached.
                    if (parseArrayBean.data == null || dataList.size() <= 0) {
                        base_load_failed_layout.setVisibility(View.VISIBLE);
                        base_recycler_view.setVisibility(View.GONE);
                        showLoadFailed(base_load_failed_tv, base_load_failed_iv);
                        return;
                    }
                    base_recycler_view.setVisibility(View.VISIBLE);
                    base_load_failed_layout.setVisibility(View.GONE);
                    base_swipe_refresh_layout.setVisibility(View.VISIBLE);


                    adapter.setData(transformData(dataList));
                    // Attaching the adapter here shows the first rows.
                    base_recycler_view.setAdapter(wrapperAdapter);
                    // canScrollVertically(1) is true when rows extend below the visible area.
                    if (base_recycler_view.canScrollVertically(1)) {
                        wrapperAdapter.setLoadState(0);
                    }
                    break;
                case refresh:
                    base_swipe_refresh_layout.setRefreshing(false);
                    loadMoreHelper.setLoadMoreEnabled(enableLoadMore);
                    // In append mode with rows already shown, an empty refresh changes nothing;
                    // otherwise it shows the failure view.
                    if (parseArrayBean.data == null || parseArrayBean.data.size() <= 0) {
                        if (!append || dataList.size() <= 0) {
                            base_load_failed_layout.setVisibility(View.VISIBLE);
                            base_recycler_view.setVisibility(View.GONE);
                            showLoadFailed(base_load_failed_tv, base_load_failed_iv);
                        }
                        return;
                    }
                    // An empty or failed init or an empty refresh hid the list, and left it
                    // without its adapter if no init page had rows.
                    base_recycler_view.setVisibility(View.VISIBLE);
                    base_load_failed_layout.setVisibility(View.GONE);
                    if (base_recycler_view.getAdapter() == null) {
                        base_recycler_view.setAdapter(wrapperAdapter);
                    }
                    if (!append) {
                        dataList.clear();
                    }
                    dataList.addAll(parseArrayBean.data);

                    adapter.setData(transformData(dataList));
                    // Example: 10 rows and a 5-row refresh give 5 rows and a full redraw, or in
                    // append mode 15 rows with rows 10 to 14 inserted.
                    if (!append) {
                        wrapperAdapter.notifyDataSetChanged();
                    } else {
                        // Announces the new rows where they went: at the end of the list.
                        wrapperAdapter.notifyItemRangeInserted(dataList.size() - parseArrayBean.data.size(),
                                parseArrayBean.data.size());
                    }
                    if (base_recycler_view.canScrollVertically(1)) {
                        wrapperAdapter.setLoadState(0);
                    }
                    break;
                case loadMore:
                    // Ends the listener's loading state so another page can be requested.
                    base_swipe_refresh_layout.setEnabled(true);
                    loadMoreHelper.finishLoadMore();
                    // An empty page is where paging stops; page stays advanced.
                    if (parseArrayBean.data == null || parseArrayBean.data.size() <= 0) {
                        if (showNoMoreTip) {
                            ((BaseTitleActivity) getActivity()).showToast("无更多数据了");
                            loadMoreHelper.setLoadMoreEnabled(false);
                            wrapperAdapter.setLoadState(3);
                        }else {
                            if (dataList.size() <= 0) {
                                base_load_failed_layout.setVisibility(View.VISIBLE);
                                base_recycler_view.setVisibility(View.GONE);
                                showLoadFailed(base_load_failed_tv, base_load_failed_iv);
                            }
                        }
                        return;
                    }
                    // Example: with rows A, B and a page C, normal mode gives A, B, C and append
                    // mode gives C, A, B.
                    if (!append) {
                        dataList.addAll(parseArrayBean.data);
                    } else {
                        dataList.addAll(0, parseArrayBean.data);
                    }
                    adapter.setData(transformData(dataList));
                    // If the new rows still do not fill the screen, the wrapper is attached again
                    // instead of setting the footer state.
                    if (base_recycler_view.canScrollVertically(1)) {
                        wrapperAdapter.setLoadState(0);
                    } else {
                        base_recycler_view.setAdapter(wrapperAdapter);
                    }
                    break;
            }
        }
    }

    /**
     * Hides the spinner for all states. An init error shows the failure view with the message
     * whatever rows exist.
     */
    @Override
    public void onError(String errorTxt, int errorCode, String tag, LoadState loadState) {
        System.out.println("onFailure==========>>" + errorTxt + "----errorCode:" + errorCode + "---tag:" + tag + "::" + loadState);
        base_loading.setVisibility(View.GONE);
        if (loadState == LoadState.init) {
            base_recycler_view.setVisibility(View.GONE);
            base_load_failed_layout.setVisibility(View.VISIBLE);
            showLoadFailedWithMessage(base_load_failed_tv, base_load_failed_iv, errorTxt);
        } else if (loadState == LoadState.refresh) {
            if (!append) {
                //追加模式下刷新失败时不显示失败页
                base_load_failed_layout.setVisibility(View.VISIBLE);
                base_recycler_view.setVisibility(View.GONE);
                showLoadFailedWithMessage(base_load_failed_tv, base_load_failed_iv, errorTxt);
            }
            // In both modes the pull indicator stops and paging returns to enableLoadMore.
            base_swipe_refresh_layout.setRefreshing(false);
            loadMoreHelper.setLoadMoreEnabled(enableLoadMore);
        } else if (loadState == LoadState.loadMore) {
            base_swipe_refresh_layout.setEnabled(true);
            // A failed load-more keeps the current rows, ends the loading state and asks for the
            // same page next time.
            loadMoreHelper.finishLoadMore();
            page--;
        }

    }

    /**
     * Pushes each visibility change from the pager to the onVisibilityChanged hook.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibilityChanged(isVisibleToUser);
    }

    /**
     * Called when this page of a pager is shown or hidden.
     */
    public void onVisibilityChanged(boolean isVisibleToUser) {
    }

    //显示的时候传入必要TEXT
    public void showBottomText(String text) {
        // Taps on the bottom view reach onClick, which here acts only on the failure layout id, so
        // a subclass must override onClick to react.
        bottomView.setVisibility(View.VISIBLE);
        base_bottom_tv.setText(text);
        bottomView.setOnClickListener(this);
    }

    /**
     * Takes effect on the next refresh or load-more response or refresh error.
     */
    public void setAppend(boolean append) {
        this.append = append;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setShowNoMoreTip(boolean showNoMoreTip) {
        this.showNoMoreTip = showNoMoreTip;
    }
}
