/*
 * Binds a list of items into RecyclerView rows through holders supplied by a subclass, and plays a
 * bottom-in animation on a row only when its position is further down than any position animated
 * before. The list passed in is held by reference, so setData refills the caller's own list.
 */
package com.melvitor.youxuanhelp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.adapter.item.BaseItemHolder;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseItemHolder<T>> {


    private List<T> mListData;

    private Context mContext;

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    public BaseListAdapter(Context context, List<T> data) {
        mContext = context;
        mListData = data;
    }

    /**
     * Once rows 0 to 5 have been bound, lastPosition is 5, so scrolling back and rebinding row 3
     * shows no animation, while row 6 still animates.
     */
    private void setAnimation(View viewToAnimate, int position){
        // 判断条目是否需要加载动画
        // 如果当前栏目大于最后一个显示的位置，给View添加动画
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(viewToAnimate.getContext(), R.anim.list_item_bottom_in);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Clears and refills the held list in place rather than replacing it, so the list first passed
     * to the constructor changes too.
     */
    public void setData(List<T> data){
        mListData.clear();
        mListData.addAll(data);
    }

    @Override
    public void onViewDetachedFromWindow(BaseItemHolder<T> holder) {
        super.onViewDetachedFromWindow(holder);
        // 清除动画
        holder.itemView.clearAnimation();
    }

    @Override
    public BaseItemHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return getMyViewHolder();
    }

    public abstract BaseItemHolder<T> getMyViewHolder();

    @Override
    public void onBindViewHolder(BaseItemHolder<T> holder, int position) {
        T entity = mListData.get(position);
        holder.bind(mContext, entity, position);

        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

}
