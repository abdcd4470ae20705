/*
 * Detects a pull past the end of a RecyclerView and asks a listener for the next page, keeping a
 * LoadMoreAdapter's mode and state in step. Scroll callbacks record the scroll state, the last
 * visible position and the last dy. A touch listener records the finger's last vertical move. When
 * the finger lifts, these values decide whether to set load state 1 and call onLoadMore. The owner
 * calls finishLoadMore when the result arrives.
 */
package com.melvitor.youxuanhelp.ui.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.melvitor.youxuanhelp.ui.adapter.wrapper.LoadMoreAdapter;

/**
 * 上拉加载更多监听
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private RecyclerView.LayoutManager layoutManager;
    private boolean loading = false;//是否正在加载
    private boolean loadMoreEnabled = true;//是否可加载更多
    private LoadMoreAdapter adapter;

    private int scrollState;
    private int lastVisiblePosition;
    private float deltaY;
    private float lastY;
    private boolean scrollingDown = false;
    private int scrollDy = 0;

    public LoadMoreScrollListener(final RecyclerView recyclerView, LoadMoreAdapter loadMoreAdapter) {
        // The layout manager is read only once, so it must already be set. GridLayoutManager is
        // tested first because it is itself a LinearLayoutManager; any other manager leaves the
        // load mode unset.
        layoutManager = recyclerView.getLayoutManager();
        adapter = loadMoreAdapter;

        if (layoutManager instanceof GridLayoutManager) {
            adapter.setLoadMode(2);
            adapter.setSpanCount(((GridLayoutManager) layoutManager).getSpanCount());
        } else if (layoutManager instanceof LinearLayoutManager) {
            adapter.setLoadMode(1);
        }

        recyclerView.addOnScrollListener(this);

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false on every path lets the RecyclerView still handle the touch and
                // scroll normally.
                if (!loadMoreEnabled) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (recyclerView.getAdapter() == null) {
                            return false;
                        }
                        if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                                || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                            // The position is compared with the item count of the adapter attached
                            // to the RecyclerView. lastVisiblePosition is the value saved at the
                            // last scroll state change, not at this touch.
                            if (lastVisiblePosition == recyclerView.getAdapter().getItemCount() - 1) {
                                if(scrollDy>0) {//手指上滑
                                    adapter.setLoadState(1);
                                    if (loadMoreListener != null) {
                                        loadMoreListener.onLoadMore();
                                    }
                                }else if(scrollDy==0&&deltaY<0){//列表已到达底部 手指上滑
                                    adapter.setLoadState(1);
                                    if (loadMoreListener != null) {
                                        loadMoreListener.onLoadMore();
                                    }
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        deltaY = event.getY() - lastY;
                        lastY = event.getY();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // This is also true for GridLayoutManager. With any other manager, scrollState stays idle,
        // so the touch check never fires.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            this.scrollState = newState;
            lastVisiblePosition = manager.findLastVisibleItemPosition();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollDy = dy;
        scrollingDown = dy > 0;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        // Only a change is forwarded, so repeated calls with the same value do not call setHasMore
        // again.
        if(this.loadMoreEnabled!=loadMoreEnabled) {
            this.loadMoreEnabled = loadMoreEnabled;
            adapter.setHasMore(loadMoreEnabled);
        }
    }

    public void finishLoadMore(){
        // The activity calls this on every loadMore result, whether it succeeds or fails.
        this.loading = false;
        adapter.setLoadState(2);
    }

    //===============================================加载更多回调========================================================
    //监听加载更多
    private OnLoadMoreListener loadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

}
