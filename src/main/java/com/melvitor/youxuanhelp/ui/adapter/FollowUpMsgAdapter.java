/*
 * Shows follow-up records as a vertical timeline in which each row has a date, a time, a status
 * text, a user, an optional note and a marker with connecting lines. The adapter reads the bean at
 * each position and styles the marker and lines by the row's place in the list. The first row gets
 * a larger start icon and no line above it, and the last row of several gets no line below. Rows
 * are inflated without a parent, so the holder gives each one full width and content height.
 */
package com.melvitor.youxuanhelp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.bean.FollowUpMsgBean;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

import java.util.List;

/**
 * 跟进消息适配器
 */

public class FollowUpMsgAdapter extends RecyclerView.Adapter<FollowUpMsgAdapter.MyViewHolder>{

    private Context context;

    private List<FollowUpMsgBean> items;

    /**
     * One instance shared by every row, set on each inflated view in MyViewHolder.
     */
    private LinearLayout.LayoutParams itemLayoutParams;

    public FollowUpMsgAdapter(Context context, List<FollowUpMsgBean> items) {
        this.context = context;
        this.items = items;
        itemLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout params of the item layout's root, which is
        // why MyViewHolder sets itemLayoutParams.
        return new MyViewHolder(View.inflate(parent.getContext(), R.layout.item_followmsg, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FollowUpMsgBean bean = items.get(position);

        // createTime must be non-null and at least 16 characters long, or substring throws;
        // characters 5 to 9 become the date text and 11 to 15 the time text.
        holder.dialog_item_followMsg_date_tv.setText(bean.createTime.substring(5,10));
        holder.dialog_item_followMsg_time_tv.setText(bean.createTime.substring(11,16));
        holder.dialog_item_followMsg_status_tv.setText(bean.followedStatus.desc);
        // An empty or null comment clears the text, so a recycled row does not keep another
        // record's note.
        if (!TextUtils.isEmpty(bean.comment))
            holder.dialog_item_followMsg_msg_tv.setText("跟进说明：" + bean.comment);
        else holder.dialog_item_followMsg_msg_tv.setText(null);
        // Only a null userName falls back to createUserName; an empty userName is shown as it is.
        holder.dialog_item_followMsg_user_tv.setText(bean.userName == null ? bean.createUserName : bean.userName);

        // Both branches set size, image and start-line visibility, because a recycled holder may
        // come from either kind of position.
        if (position == 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ScreenAdapter.dpToPx(context, 12),
                    ScreenAdapter.dpToPx(context, 12));
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            holder.dialog_item_followMsg_status_iv.setLayoutParams(layoutParams);
            holder.dialog_item_followMsg_status_iv.setImageResource(R.mipmap.ic_followmsg_start);
            holder.dialog_item_followMsg_startLine_iv.setVisibility(View.INVISIBLE);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ScreenAdapter.dpToPx(context, 4),
                    ScreenAdapter.dpToPx(context, 4));
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            holder.dialog_item_followMsg_status_iv.setLayoutParams(layoutParams);
            holder.dialog_item_followMsg_status_iv.setImageResource(R.drawable.circle_gray);
            holder.dialog_item_followMsg_startLine_iv.setVisibility(View.VISIBLE);
        }

        // A list with only one item keeps the line below it visible; with three items, only
        // position 2 hides it.
        if (position == getItemCount()-1 && getItemCount() > 1) {
            holder.dialog_item_followMsg_line_iv.setVisibility(View.GONE);
        } else {
            holder.dialog_item_followMsg_line_iv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dialog_item_followMsg_date_tv)
        TextView dialog_item_followMsg_date_tv;
        @BindView(R.id.dialog_item_followMsg_time_tv)
        TextView dialog_item_followMsg_time_tv;
        @BindView(R.id.dialog_item_followMsg_startLine_iv)
        ImageView dialog_item_followMsg_startLine_iv;
        @BindView(R.id.dialog_item_followMsg_status_iv)
        ImageView dialog_item_followMsg_status_iv;
        @BindView(R.id.dialog_item_followMsg_line_iv)
        ImageView dialog_item_followMsg_line_iv;
        @BindView(R.id.dialog_item_followMsg_status_tv)
        TextView dialog_item_followMsg_status_tv;
        @BindView(R.id.dialog_item_followMsg_user_tv)
        TextView dialog_item_followMsg_user_tv;
        @BindView(R.id.dialog_item_followMsg_msg_tv)
        TextView dialog_item_followMsg_msg_tv;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setLayoutParams(itemLayoutParams);
        }
    }
}
