/*
 * Runs a two-step punch screen: a date line, a punch card with a live clock, and the start and end
 * times. The first card has id WORK_CARD_ID; tapping it adds a start-punch result and swaps in a
 * lower card with id UNWORK_CARD_ID. Tapping that card adds an end-punch result, moves the layout,
 * removes the card and stops the clock. onClick dispatches on the ids that showPunchCard sets, and
 * curTimeTv always points at the clock inside the current card. The tick handler reposts itself
 * every second until the second punch or onDestroyView removes its message.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.common.model.Edge;
import com.melvitor.youxuanhelp.ui.util.DateUtils;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 打卡页面
 */

public class AttendanceCardFrag extends BaseContentFragment {
    @BindView(R.id.frag_attendanceCard_rootLayout)
    RelativeLayout frag_attendanceCard_rootLayout;
    @BindView(R.id.frag_attendanceCard_date_tv)
    TextView frag_attendanceCard_date_tv;
    @BindView(R.id.frag_attendanceCard_workTime_tv)
    TextView frag_attendanceCard_workTime_tv;
    @BindView(R.id.frag_attendanceCard_unWorkTime_tv)
    TextView frag_attendanceCard_unWorkTime_tv;
    /**
     * The card now in the root layout; showPunchCard removes it before adding the next one.
     */
    private View punchCardView;
    /**
     * The most recently added result view. The second punch moves this first result before
     * showResultView replaces the field with the second one.
     */
    private View resultView;
    private View updateLocationView;
    /**
     * Reset by each showPunchCard call to the clock inside the new card.
     */
    TextView curTimeTv;
    private SimpleDateFormat timeFormat;
    /**
     * Message code for the one-second clock tick.
     */
    private final int TICK_WHAT = 0x100;
    /**
     * View ids given to the punch card so onClick can tell which punch was tapped.
     */
    private final int WORK_CARD_ID = 0x101;
    private final int UNWORK_CARD_ID = 0x102;

    /**
     * work and unWork choose card and result margins, card ids, and result labels.
     */
    private enum CardState {
        work,
        unWork,
        hasChecked,
    }

    @Override
    View createContentView(View contentContainer) {
        return LayoutInflater.from(getContext()).inflate(R.layout.frag_attendance_card, null);
    }

    @Override
    void initContentView(View contentView) {
        // HH is 24-hour. For "03月05日 Tuesday 14:07:09", dropping the last 8 chars leaves "03月05日
        // Tuesday " for the date line.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 EEEE HH:mm:ss");
        String date = format.format(new Date());
        frag_attendanceCard_date_tv.setText(String.format(getResources().getString(R.string.attendanceCardDate), date.substring(0, date.length() - 8)));
        // Must run before curTimeTv is used, since it is what assigns curTimeTv.
        showPunchCard(CardState.work);
        // The third space-separated part is the time, for example "14:07:09".
        curTimeTv.setText(date.split(" ")[2]);
        tickHandler.sendEmptyMessageDelayed(TICK_WHAT, 1000);
        // The start and end times are fixed strings filled into the workTime HTML template.
        frag_attendanceCard_workTime_tv.setText(Html.fromHtml(getString(R.string.workTime, "上班时间", "09:00")));
        frag_attendanceCard_unWorkTime_tv.setText(Html.fromHtml(getString(R.string.workTime, "下班时间", "18:00")));
    }

    /**
     * Removing any queued tick before posting the next keeps a single tick running, even if
     * initContentView posted another one.
     */
    private Handler tickHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TICK_WHAT) {
                tickHandler.removeMessages(TICK_WHAT);

                timeFormat = new SimpleDateFormat("HH:mm:ss");
                String time = timeFormat.format(new Date());
                curTimeTv.setText(time);
                tickHandler.sendEmptyMessageDelayed(TICK_WHAT, 1000);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The card for the end punch is placed lower, with a top margin of 486 instead of 245.
            case WORK_CARD_ID: {
                showResultView(CardState.work);
                showPunchCard(CardState.unWork);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Moves the end-time line down to 374 so it sits under the new card.
                layoutParams.setMargins(0, ScreenAdapter.scaleX(374), 0, 0);
                frag_attendanceCard_unWorkTime_tv.setLayoutParams(layoutParams);

                // The orange dot marks the end time as the next punch and the gray dot marks the
                // start time as done.
                DateUtils.setPicInTextView(getContext(), frag_attendanceCard_unWorkTime_tv, R.drawable.circle_orange, Edge.left);
                DateUtils.setPicInTextView(getContext(), frag_attendanceCard_workTime_tv, R.drawable.circle_attendance_gray, Edge.left);
                break;
            }
            // The date line is hidden, the start time moves up to 50, the first result moves to
            // 116, the end time moves to 328, and the second result is added at 394.
            case UNWORK_CARD_ID: {
                frag_attendanceCard_date_tv.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, ScreenAdapter.scaleX(50), 0, 0);
                frag_attendanceCard_workTime_tv.setLayoutParams(layoutParams);

                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(ScreenAdapter.scaleY(42), ScreenAdapter.scaleX(116), 0, 0);
                resultView.setLayoutParams(layoutParams);

                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, ScreenAdapter.scaleX(328), 0, 0);
                frag_attendanceCard_unWorkTime_tv.setLayoutParams(layoutParams);

                showResultView(CardState.unWork);

                DateUtils.setPicInTextView(getContext(), frag_attendanceCard_unWorkTime_tv, R.drawable.circle_attendance_gray, Edge.left);
                // Once the card is removed the field is null, so a later showPunchCard will not
                // try to remove it again.
                if (punchCardView != null) {
                    frag_attendanceCard_rootLayout.removeView(punchCardView);
                    punchCardView = null;
                }
                tickHandler.removeMessages(TICK_WHAT);
                break;
            }
        }
    }

    /**
     * The new card is always scaleX(386) tall and centred, with a top margin of 245 for work and
     * 486 otherwise. The id is set after the card is added; onClick relies on that id.
     */
    private void showPunchCard(CardState state) {
        if (punchCardView != null) {
            frag_attendanceCard_rootLayout.removeView(punchCardView);
            punchCardView = null;
        }
        punchCardView = View.inflate(getContext(), R.layout.view_attendance_card, null);
        curTimeTv = punchCardView.findViewById(R.id.frag_attendanceCard_curTime_tv);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenAdapter.scaleX(386));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, ScreenAdapter.scaleX(state == CardState.work ? 245 : 486), 0, 0);
        frag_attendanceCard_rootLayout.addView(punchCardView, layoutParams);
        punchCardView.setId(state == CardState.work ? WORK_CARD_ID : UNWORK_CARD_ID);
        punchCardView.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The clock stops with its view; a new view starts it again.
        tickHandler.removeMessages(TICK_WHAT);
    }

    /**
     * Earlier results stay in place, so after both punches two results are shown. The label and
     * current HH:mm fill the attendanceTime template. The update-location link shows only on the
     * end-punch result, and the top margin is 198 for work and 394 otherwise.
     */
    private void showResultView(CardState state) {
        resultView = View.inflate(getContext(), R.layout.view_attendance_result, null);
        ((TextView) resultView.findViewById(R.id.view_attendance_result_tv)).setText(Html.fromHtml(getString(R.string.attendanceTime, state == CardState.work ? "上班打卡时间" : "下班打卡时间", new SimpleDateFormat("HH:mm").format(new Date()))));
        updateLocationView = resultView.findViewById(R.id.view_attendance_updateLoction_tv);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenAdapter.scaleX(132));
        layoutParams.setMargins(ScreenAdapter.scaleY(42), ScreenAdapter.scaleX(state == CardState.work ? 198 : 394), 0, 0);
        updateLocationView.setVisibility(state == CardState.work ? View.GONE : View.VISIBLE);
        frag_attendanceCard_rootLayout.addView(resultView, layoutParams);
    }
}
