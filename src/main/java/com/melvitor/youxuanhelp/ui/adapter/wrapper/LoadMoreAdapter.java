/*
 * Wraps another RecyclerView adapter and adds one footer row at the end that reports load-more
 * progress. Item rows are created and bound by the inner adapter, while the footer is created here
 * and drawn from loadState and footerVisible. setHasMore, setLoadState and setFooterVisible each
 * redraw the whole list. With loadMode 1 the footer follows the last item directly; with any other
 * mode blank cells fill the last grid row so the footer starts a new row, and spanCount must be
 * set to a non-zero value before the count is read.
 */
package com.melvitor.youxuanhelp.ui.adapter.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvitor.youxuanhelp.R;

public class LoadMoreAdapter extends RecyclerView.Adapter {

    private RecyclerView.Adapter innerAdapter;
    /**
     * While true the footer row exists; when false the count is just the inner adapter's and no
     * position reports typeFooter.
     */
    private boolean hasMore = true;
    private int loadMode = 1;
    private int spanCount;

    private final int typeItem = 1;
    private final int typeFooter = 2;

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
    }

    /**
     * 0 ---> 初始状态，上拉可加载更多
     * 1 ---> 加载中
     * 2 ---> 加载完成
     * 3 ---> 已全部加载完成
     */
    private int loadState = -1;
    private boolean loading = false;
    /**
     * When false the footer row stays, so the end of the list is still found, but shows nothing.
     */
    private boolean footerVisible = true;

    public void setLoadMode(int loadMode){
        if (this.loadMode!=loadMode) {
            this.loadMode = loadMode;

        }
    }

    /**
     * Spans count of original RecyclerView layout
     */
    public void setSpanCount(int spanCount) {
        if (spanCount != this.spanCount) this.spanCount = spanCount;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager =
                    (GridLayoutManager) layoutManager;

            // The footer takes the grid's full span count so it sits alone on its own row; every
            // other cell, padding included, takes one span. Only a GridLayoutManager already set
            // when the adapter is attached gets this lookup.
            gridLayoutManager.setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            final int type = getItemViewType(position);
                            return type == typeFooter ? gridLayoutManager.getSpanCount() : 1;
                        }
                    }
            );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeFooter) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_refresh_footer,parent,false);
            return new FooterViewHolder(itemView);
        } else {
            // The inner adapter receives typeItem as viewType for its own rows and for padding
            // cells, since getItemViewType reports no other type.
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            System.out.println("===FootViewHolder==========>>>" + loadState);
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // Checked before loadState, so hiding the footer wins over every state.
            if (!footerVisible) {
                footerHolder.footerView.setVisibility(View.GONE);
                return;
            }
            switch (loadState) {
                case -1://初始状态
                    footerHolder.footerView.setVisibility(View.GONE);
                    break;

                case 0://正常状态,上拉加载更多

                    footerHolder.footerView.setVisibility(View.VISIBLE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.loadingText.setVisibility(View.VISIBLE);
                    footerHolder.loadingText.setText("上拉加载更多");
                    footerHolder.endLayout.setVisibility(View.GONE);
                    break;

                case 1://加载中
                    footerHolder.footerView.setVisibility(View.VISIBLE);
                    footerHolder.progressBar.setVisibility(View.VISIBLE);
                    footerHolder.loadingText.setVisibility(View.VISIBLE);
                    footerHolder.loadingText.setText("正在加载...");
                    footerHolder.endLayout.setVisibility(View.GONE);
                    break;

                // State 2 keeps the footer's space but makes its progress bar and text invisible,
                // unlike -1 and 3, where the whole footer is gone.
                case 2://加载完成
                    footerHolder.footerView.setVisibility(View.VISIBLE);
                    footerHolder.progressBar.setVisibility(View.INVISIBLE);
                    footerHolder.loadingText.setVisibility(View.INVISIBLE);
                    footerHolder.endLayout.setVisibility(View.GONE);
                    break;
                case 3://已全部加载完成
                    footerHolder.footerView.setVisibility(View.GONE);
                    footerHolder.progressBar.setVisibility(View.GONE);
                    footerHolder.loadingText.setVisibility(View.GONE);
                    break;
            }
        } else if (position < innerAdapter.getItemCount()) {
            // Grid padding cells past the inner rows stay unbound.
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // With hasMore and loadMode 1, seven inner items give eight rows, with the footer at
        // position 7.
        if (loadMode == 1) {
            return hasMore ? innerAdapter.getItemCount() + 1 : innerAdapter.getItemCount();
        }
        else {
            if (!hasMore) return innerAdapter.getItemCount();

            // With spanCount 3 and seven items, size is 1, so the count is 7 + 1 + 2 = 10:
            // positions 7 and 8 are blank and 9 is the footer. With six items size is 0 and the
            // count is 7.
            final int size = innerAdapter.getItemCount() % spanCount;
            if (size == 0) {
                return innerAdapter.getItemCount() + 1;
            }
            return innerAdapter.getItemCount()  + 1 + (spanCount - size);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the very last position is the footer, and only while hasMore is true; grid padding
        // cells before it report typeItem.
        int size = getItemCount();
        if (hasMore && position + 1 == size)
            return typeFooter;
        return typeItem;
    }

    public void setHasMore(boolean hasMore){
        if (this.hasMore != hasMore) {
            this.hasMore = hasMore;
            notifyDataSetChanged();
        }
    }

    /**
     * Any int is accepted; values outside -1 to 3 match no case, so the footer views keep whatever
     * state they already had.
     */
    public void setLoadState(int state) {
        this.loadState = state;
        notifyDataSetChanged();
    }

    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        View footerView;
        ProgressBar progressBar;
        TextView loadingText;
        LinearLayout endLayout;

        /**
         * Looks up the progress bar, text and end layout by id in the footer layout; the root view
         * itself serves as footerView.
         */
        FooterViewHolder(View itemView) {
            super(itemView);
            this.footerView = itemView;
            progressBar = itemView.findViewById(R.id.pb_loading);
            loadingText = itemView.findViewById(R.id.tv_loading);
            endLayout = itemView.findViewById(R.id.ll_end);
        }

    }
}
