/*
 * Abstract RecyclerView row holder; each subclass fills its views from one typed datum through
 * bind, given a context and the row position.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseItemHolder<T> extends RecyclerView.ViewHolder {

    public BaseItemHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(Context context, T datum, int position);
}
