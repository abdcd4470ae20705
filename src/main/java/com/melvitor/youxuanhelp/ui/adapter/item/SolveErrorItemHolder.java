/*
 * Displays one fault report in a list row: the equipment, location, detail, first photo, a time
 * stamp and a resolved or unresolved label. Tapping the row opens a detail screen. The constructor
 * binds the views and registers the holder as the row's click listener. bind copies a
 * SolveErrorBean into the views and keeps the context and bean, and onClick reads those kept
 * values, so a tap does nothing useful until bind has run.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.BaseTitleActivity;
import com.melvitor.youxuanhelp.ui.act.ErrorDetailActivity;
import com.melvitor.youxuanhelp.ui.bean.SolveErrorBean;

public class SolveErrorItemHolder extends BaseItemHolder<SolveErrorBean> implements View.OnClickListener {

    @BindView(R.id.item_solveError_equipmentName_tv)
    TextView item_solveError_equipmentName_tv;
    @BindView(R.id.item_solveError_reportLocation_tv)
    TextView item_solveError_reportLocation_tv;
    @BindView(R.id.item_solveError_reportDetail_tv)
    TextView item_solveError_reportDetail_tv;
    @BindView(R.id.item_solveError_reportPic_iv)
    ImageView item_solveError_reportPic_iv;
    @BindView(R.id.item_solveError_createTime_tv)
    TextView item_solveError_createTime_tv;
    @BindView(R.id.item_solveError_solvedState_tv)
    TextView item_solveError_solvedState_tv;
    /**
     * The bean last passed to bind; onClick sends it to the detail screen.
     */
    private SolveErrorBean bean;

    private Context context;

    public SolveErrorItemHolder(View itemView) {
        super(itemView);
        // Fills the annotated view fields from the row layout; it must come before any bind call
        // touches them.
        ButterKnife.bind(this, itemView);
        // The holder itself handles taps on the whole row.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(Context context, SolveErrorBean datum, int position) {
        // Both are stored before the null check, so onClick always refers to the most recent bind
        // call. A null datum leaves the views showing what they held before.
        this.context = context;
        this.bean = datum;
        if (datum == null) {
            return;
        }
        /* 设备名称 */
        item_solveError_equipmentName_tv.setText(datum.equipmentName);

        /* 报障位置 */
        item_solveError_reportLocation_tv.setText(datum.reportLocation);

        /* 报障详情 */
        item_solveError_reportDetail_tv.setText(datum.reportDetail);

        // Only the first URL is loaded. With no URLs the view is cleared of an earlier row's
        // picture.
        if (datum.urls != null && datum.urls.size() > 0) {
            /* 故障图片 */
            Glide
                    .with(context)
                    .load(datum.urls.get(0))
                    .into(item_solveError_reportPic_iv);
        } else {
            Glide.clear(item_solveError_reportPic_iv);
        }

        // Status 0 shows the creation time with the unresolved label. Any other value shows the
        // update time with the resolved label. The substring drops the last three characters, so
        // 2018-03-12 14:16:57 is shown as 2018-03-12 14:16, and an empty time gives an empty slot
        // in the format string.
        if (datum.reportStatus == 0) {
            /* 故障单创建时间 */
            item_solveError_createTime_tv.setText(String.format(context.getString(
                    R.string.recordTime),
                    TextUtils.isEmpty(datum.createTime) ? "" : datum.createTime.substring(0, datum.createTime.length() - 3)));
        } else {
            /* 故障解决时间 */
            item_solveError_createTime_tv.setText(String.format(context.getString(
                    R.string.resovleTime),
                    TextUtils.isEmpty(datum.updateTime) ? "" : datum.updateTime.substring(0, datum.updateTime.length() - 3)));
        }

        /* 解决状态 */
        item_solveError_solvedState_tv.setText(datum.reportStatus == 0 ? "未解决" : "已解决");
    }

    @Override
    public void onClick(View v) {
        // Only a BaseTitleActivity context starts the detail screen; for any other context the tap
        // is ignored.
        if (context instanceof BaseTitleActivity) {
            Intent intent = new Intent();
            // The bean travels as a Serializable extra under the key errorBean.
            intent.putExtra("errorBean", this.bean);
            ((BaseTitleActivity) context).startTargetActivity(ErrorDetailActivity.class, intent, 0);
        }
    }
}
