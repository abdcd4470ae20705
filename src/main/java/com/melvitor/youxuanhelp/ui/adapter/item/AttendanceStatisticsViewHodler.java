/*
 * Renders one month of attendance statistics as a collapsible row. bind resets the row to
 * collapsed, and tapping the month header either expands it, showing a link, a grey view and a
 * freshly built table, or collapses it again. Click listeners are attached once in the
 * constructor, while bind refreshes the context, item and position that onClick reads later. The
 * shared attendance list is used only to tell whether this holder is at the last position, which
 * decides whether the bottom line shows.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.dimen.DensityConfig;
import com.melvitor.youxuanhelp.util.ScreenAdapter;
import com.melvitor.youxuanhelp.ui.act.BaseTitleActivity;
import com.melvitor.youxuanhelp.ui.act.mine.AttendanceDetailActivity;
import com.melvitor.youxuanhelp.ui.bean.AttendanceManagerBean;

import java.util.List;

public class AttendanceStatisticsViewHodler extends BaseItemHolder<AttendanceManagerBean> implements View.OnClickListener {
    @BindView(R.id.item_attendanceStatistics_month_tv)
    TextView item_attendanceStatistics_month_tv;
    @BindView(R.id.item_attendanceStatistics_line)
    View item_attendanceStatistics_line;
    @BindView(R.id.item_attendanceStatistics_month_layout)
    View item_attendanceStatistics_month_layout;
    @BindView(R.id.item_attendanceStatistics_detail_layout)
    RelativeLayout item_attendanceStatistics_detail_layout;
    @BindView(R.id.item_attendanceStatistics_detail_tv)
    TextView item_attendanceStatistics_detail_tv;
    @BindView(R.id.item_attendanceStatistics_more_iv)
    ImageView item_attendanceStatistics_more_iv;
    @BindView(R.id.item_attendanceStatistics_grey_view)
    View item_attendanceStatistics_grey_view;

    private Context context;
    private AttendanceManagerBean item;
    private DensityConfig helper;
    private int position = 0;
    private List<AttendanceManagerBean> attendanceList;

    public AttendanceStatisticsViewHodler(View itemView, List<AttendanceManagerBean> attendanceList) {
        super(itemView);
        this.attendanceList = attendanceList;
        ButterKnife.bind(this, itemView);
        // Listeners are set here and not in bind, so a reused holder keeps one listener per view,
        // and both clicks go to onClick.
        item_attendanceStatistics_month_layout.setOnClickListener(this);
        item_attendanceStatistics_detail_tv.setOnClickListener(this);
    }

    @Override
    public void bind(Context context, AttendanceManagerBean item, int position) {
        this.context = context;
        this.item = item;
        this.position = position;
        helper = new DensityConfig(this.context);

        // The string resource is formatted with a fixed argument and passed through Html.fromHtml,
        // so any markup in the resource is rendered rather than shown as text.
        item_attendanceStatistics_month_tv.setText(Html.fromHtml(context.getString(R.string.attendanceMonth, 9)));
        // The last row hides its bottom line while collapsed. A reused holder starts collapsed.
        if (position == attendanceList.size() - 1) {
            // For a list of four entries only position 3 lands here, and an empty list gives -1,
            // which no bound position matches.
            item_attendanceStatistics_line.setVisibility(View.GONE);
        } else {
            item_attendanceStatistics_line.setVisibility(View.VISIBLE);
        }
        item_attendanceStatistics_detail_tv.setVisibility(View.GONE);
        item_attendanceStatistics_detail_layout.setVisibility(View.GONE);
        // Rotation is reset directly, without animation, so a holder reused while expanded shows
        // the arrow at its collapsed angle at once.
        item_attendanceStatistics_more_iv.setRotation(0f);
        item_attendanceStatistics_grey_view.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.item_attendanceStatistics_month_layout:
                // Toggles the detail table open or closed
                if (item_attendanceStatistics_detail_layout.getVisibility() == View.GONE) {
                    // Expanding the last row brings back its bottom line so the open table is
                    // closed off beneath it, and collapsing hides the line again.
                    if (position == attendanceList.size() - 1) {
                        item_attendanceStatistics_line.setVisibility(View.VISIBLE);

                    }
                    item_attendanceStatistics_detail_tv.setVisibility(View.VISIBLE);
                    item_attendanceStatistics_detail_layout.setVisibility(View.VISIBLE);
                    // The arrow turns to 180 degrees over 500 ms, and the collapse branch turns it
                    // back to 0 over the same duration.
                    item_attendanceStatistics_more_iv.animate().setDuration(500).rotation(180f).start();
                    // Rows are rebuilt on every expansion, while collapsing only hides the layout
                    // and leaves the old rows in it.
                    addDetailRows();
                    item_attendanceStatistics_grey_view.setVisibility(View.VISIBLE);
                } else {
                    if (position == attendanceList.size() - 1) {
                        item_attendanceStatistics_line.setVisibility(View.GONE);
                    }
                    item_attendanceStatistics_detail_tv.setVisibility(View.GONE);
                    item_attendanceStatistics_detail_layout.setVisibility(View.GONE);
                    item_attendanceStatistics_more_iv.animate().setDuration(500).rotation(0f).start();
                    item_attendanceStatistics_grey_view.setVisibility(View.GONE);
                }
                break;
            case R.id.item_attendanceStatistics_detail_tv:
                // context is null until the first bind, and any context that is not a
                // BaseTitleActivity makes this tap do nothing.
                if (context instanceof BaseTitleActivity) {
                    ((BaseTitleActivity) context).startTargetActivity(AttendanceDetailActivity.class, null, 0);
                }
            break;
        }

    }

    // Adds a header row followed by ten sample rows, each placed below the previous one
    private void addDetailRows() {
        // Removing the old children first stops repeated expansions from stacking a second set of
        // rows.
        item_attendanceStatistics_detail_layout.removeAllViews();
        // The header is added with default parameters, so it sits at the top of the RelativeLayout
        // and keeps the layout's own background and text colours.
        View headRow = View.inflate(context, R.layout.item_attendance_statistics_detail, null);
        item_attendanceStatistics_detail_layout.addView(headRow);
        for (int i = 0; i < 10; i++) {
            View itemView = View.inflate(context, R.layout.item_attendance_statistics_detail, null);
            // Data rows drop the layout's background and take the colour resource color_FF595959
            // below, which sets them apart from the header.
            itemView.setBackground(null);
            TextView itemView_name_tv = itemView.findViewById(R.id.item_attendanceStatistics_detail_name_tv);
            TextView itemView_shouldBe_tv = itemView.findViewById(R.id.item_attendanceStatistics_detail_shouldBe_tv);
            TextView itemView_attendance_tv = itemView.findViewById(R.id.item_attendanceStatistics_detail_attendance_tv);
            TextView itemView_late_tv = itemView.findViewById(R.id.item_attendanceStatistics_detail_late_tv);
            TextView itemView_early_tv = itemView.findViewById(R.id.item_attendanceStatistics_detail_early_tv);
            TextView itemView_absence_tv = itemView.findViewById(R.id.item_attendanceStatistics_detail_absence_tv);
            itemView_name_tv.setText("李小龙");
            itemView_shouldBe_tv.setText("28");
            itemView_attendance_tv.setText("27");
            itemView_late_tv.setText("10");
            itemView_early_tv.setText("2");
            itemView_absence_tv.setText("1");

            itemView_name_tv.setTextColor(context.getResources().getColor(R.color.color_FF595959));
            itemView_shouldBe_tv.setTextColor(context.getResources().getColor(R.color.color_FF595959));
            itemView_attendance_tv.setTextColor(context.getResources().getColor(R.color.color_FF595959));
            itemView_late_tv.setTextColor(context.getResources().getColor(R.color.color_FF595959));
            itemView_early_tv.setTextColor(context.getResources().getColor(R.color.color_FF595959));
            itemView_absence_tv.setTextColor(context.getResources().getColor(R.color.color_FF595959));

            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenAdapter.scaleX(90));
            // Rows are placed by top margin rather than by RelativeLayout rules. Row i starts at
            // scaleX(100 + i * 90), so row 0 starts at 100, row 1 at 190 and row 9 at 910, each 90
            // high, which leaves the first 100 for the header.
            rp.setMargins(0, ScreenAdapter.scaleX(100 + i * 90), 0, 0);
            item_attendanceStatistics_detail_layout.addView(itemView, rp);
        }
    }
}
