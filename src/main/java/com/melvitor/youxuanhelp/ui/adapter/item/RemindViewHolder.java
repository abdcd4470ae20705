/*
 * Shows one day of reminders: the date text and a LabelsView with one label per reminder. The
 * whole item is clickable, and a click opens RemindDetailActivity with the row's date as the
 * "remindDetail" extra. The context used for navigation is fixed in the constructor. bind stores
 * the RoutineBean that onClick later reads.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.BaseTitleActivity;
import com.melvitor.youxuanhelp.ui.act.RemindDetailActivity;
import com.melvitor.youxuanhelp.ui.bean.RoutineBean;
import com.melvitor.youxuanhelp.ui.wedget.LabelsView;

/**
 * 提醒
 */

public class RemindViewHolder extends BaseItemHolder<RoutineBean> implements View.OnClickListener {

    @BindView(R.id.item_routine_time_tv)
    TextView item_routine_time_tv;

    @BindView(R.id.act_routine_Lebels)
    LabelsView act_routine_Lebels;

    private RoutineBean routine;
    /**
     * Constructor context used for navigation; the context argument passed to bind is not used.
     */
    private Context context;

    public RemindViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(Context context, RoutineBean bean, int postion) {
        this.routine = bean;
        item_routine_time_tv.setText(bean.date);
        //显示标签
        act_routine_Lebels.setLabels(bean.reminders, new LabelsView.LabelTextProvider<RoutineBean.Reminders>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, RoutineBean.Reminders data) {
                return formatLabel(label, position, data);
            }

            public CharSequence formatLabel(TextView label, int position, RoutineBean.Reminders data) {
                // Joins the topic name and count with "_ ": topicName "X" with countentNum 2 gives
                // "X_ 2".
                return data.topicName + "_ " + data.countentNum;
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Guarded cast: a click does nothing unless the constructor context is a
        // BaseTitleActivity. routine must have been set by bind before any click.
        if (context instanceof BaseTitleActivity) {
            Intent intent = new Intent();
            intent.putExtra("remindDetail", routine.date);
            ((BaseTitleActivity) context).startTargetActivity(RemindDetailActivity.class, intent, 0);
        }

    }
}
