/*
 * Binds a home feed entry to a title, subtitle and cover image, and opens a web page for it when
 * the whole row is tapped. bind stores the context and item that onClick later reads, so a tap
 * always reports the entry bound last.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.BaseTitleActivity;
import com.melvitor.youxuanhelp.ui.act.WebActivity;
import com.melvitor.youxuanhelp.ui.bean.HomeBean;

public class HomeViewHolder extends BaseItemHolder<HomeBean> implements View.OnClickListener {

    @BindView(R.id.gank_item_title)
    TextView title;
    @BindView(R.id.gank_item_subtitle)
    TextView subtitle;
    @BindView(R.id.gank_item_image)
    ImageView image;

    private Context context;
    private HomeBean item;

    public HomeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(Context context, HomeBean item, int position) {
        this.context = context;
        this.item = item;
        title.setText(item.title);
        subtitle.setText(item.subtitle);
        // Glide ties the request to this ImageView, so loading into a reused holder replaces the
        // earlier image request.
        Glide.with(context).load(item.coverImageUrl).into(image);
    }

    @Override
    public void onClick(View v) {
        // Without a BaseTitleActivity context, including before the first bind, the tap is
        // ignored. Otherwise the item is passed to WebActivity under the key homeBean.
        if (context instanceof BaseTitleActivity) {
            Intent intent = new Intent();
            intent.putExtra("homeBean", item);
            ((BaseTitleActivity) context).startTargetActivity(WebActivity.class, intent, 0);
        }
    }
}
