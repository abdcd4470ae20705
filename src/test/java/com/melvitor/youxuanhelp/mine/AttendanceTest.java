/*
 * Robolectric tests for attendance: the punch-card fragment in AttendanceCardActivity, its switch
 * to the records tab, and the clock handler's lifecycle. They also cover the statistics screen
 * with its expandable month rows and the time-setting screen it links to. The punch test uses real
 * time, sleeping and reading the clock around clicks. It therefore accepts either side of a minute
 * boundary. The statistics test rebinds a row's view holder to check that reused rows reset their
 * open state and bottom line.
 */
package com.melvitor.youxuanhelp.mine;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.melvitor.youxuanhelp.AppTest;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.mine.AttendanceCardActivity;
import com.melvitor.youxuanhelp.ui.act.mine.AttendanceDetailActivity;
import com.melvitor.youxuanhelp.ui.act.mine.AttendanceSetActivity;
import com.melvitor.youxuanhelp.ui.act.mine.AttendanceStatisticsActivity;
import com.melvitor.youxuanhelp.ui.frag.AttendanceCardFrag;
import com.melvitor.youxuanhelp.ui.frag.AttendanceManagerFragment;
import com.melvitor.youxuanhelp.ui.wedget.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class AttendanceTest extends AppTest {

    @Test
    public void punchCardRecordsWorkThenOffWork() throws Exception {
        AttendanceCardActivity card = launch(AttendanceCardActivity.class, null);
        assertEquals("考勤打卡", text(card, R.id.title_tv));
        AttendanceCardFrag punch = page(card, AttendanceCardFrag.class);
        View root = punch.getView();
        assertTrue(text(root, R.id.frag_attendanceCard_workTime_tv).contains("09:00"));
        String before = text(root, R.id.frag_attendanceCard_curTime_tv);
        // Sleeps just over a second of real time and then runs the looper, so the clock text must
        // have ticked to a new value.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals(before, text(root, R.id.frag_attendanceCard_curTime_tv));

        // The minute is read both before and after the click, so the check holds even if the
        // minute rolls over in between.
        String from = new SimpleDateFormat("HH:mm").format(new Date());
        // Clicking the view with id 0x101 records the first punch, whose result text starts with
        // the on-work label.
        root.findViewById(0x101).performClick();
        String punched = text(root, R.id.view_attendance_result_tv);
        String to = new SimpleDateFormat("HH:mm").format(new Date());
        assertTrue(punched, punched.startsWith("上班打卡时间：") && (punched.endsWith(from) || punched.endsWith(to)));
        // The view with id 0x102 exists after the first punch and is removed from the layout once
        // it is clicked.
        assertTrue(root.findViewById(0x102) != null);
        root.findViewById(0x102).performClick();
        assertTrue(root.findViewById(0x102) == null);

        ((RadioGroup) card.findViewById(R.id.act_attendanceCard_bottom_rg)).check(R.id.act_attendanceCard_record_rb);
        // Checking the records button adds a second fragment alongside the punch fragment rather
        // than replacing it.
        waitFor(() -> card.getSupportFragmentManager().getFragments().size() == 2);
        assertEquals("考勤记录", text(card, R.id.title_tv));
        AttendanceManagerFragment records = page(card, AttendanceManagerFragment.class);
        // The punch fragment is only hidden, so checking its own button again makes the same
        // instance visible.
        assertFalse(punch.isVisible());
        assertTrue(records.adapter.getItemCount() > 0);
        ((RadioGroup) card.findViewById(R.id.act_attendanceCard_bottom_rg)).check(R.id.act_attendanceCard_rb);
        waitFor(punch::isVisible);

        // Leaving before the off-work punch stops the clock.
        ActivityController<AttendanceCardActivity> again = Robolectric.buildActivity(AttendanceCardActivity.class).setup();
        // The private tickHandler is read by reflection. Message 0x100 is pending while the screen
        // runs, and the destroy step removes it.
        Handler clock = ReflectionHelpers.getField(page(again.get(), AttendanceCardFrag.class), "tickHandler");
        assertTrue(clock.hasMessages(0x100));
        again.pause().stop().destroy();
        assertFalse(clock.hasMessages(0x100));
    }

    @Test
    public void statisticsMonthsOpenTheirTablesAndLinks() {
        AttendanceStatisticsActivity statistics = launch(AttendanceStatisticsActivity.class, null);
        assertEquals("考勤统计", text(statistics, R.id.title_tv));
        View month = rowsOf(statistics.findViewById(R.id.base_recycler_view)).getChildAt(0);
        assertEquals("9月考勤", text(month, R.id.item_attendanceStatistics_month_tv));
        View table = month.findViewById(R.id.item_attendanceStatistics_detail_layout);
        month.findViewById(R.id.item_attendanceStatistics_month_layout).performClick();
        assertEquals(View.VISIBLE, table.getVisibility());
        // Opening a month shows a detail table with eleven child rows.
        assertEquals(11, ((ViewGroup) table).getChildCount());
        month.findViewById(R.id.item_attendanceStatistics_detail_tv).performClick();
        // The detail link opens AttendanceDetailActivity while the month is still expanded, and a
        // second tap on the month collapses it.
        follow(statistics, AttendanceDetailActivity.class);
        month.findViewById(R.id.item_attendanceStatistics_month_layout).performClick();
        assertEquals(View.GONE, table.getVisibility());

        // A row reused for another month starts closed, with its own bottom line.
        RecyclerView rows = statistics.findViewById(R.id.base_recycler_view);
        RecyclerView.ViewHolder holder = rows.getChildViewHolder(month);
        View line = month.findViewById(R.id.item_attendanceStatistics_line);
        // The row is expanded before rebinding, so the check shows that binding closes it rather
        // than relying on the row already being closed.
        month.findViewById(R.id.item_attendanceStatistics_month_layout).performClick();
        rows.getAdapter().bindViewHolder(holder, statistics.adapter.getItemCount() - 1);
        assertEquals(View.GONE, table.getVisibility());
        // The last month hides its bottom line, and binding the first month shows the line again.
        assertEquals(View.GONE, line.getVisibility());
        rows.getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, line.getVisibility());

        click(statistics, R.id.title_right_tv);
        AttendanceSetActivity set = follow(statistics, AttendanceSetActivity.class);
        Calendar now = Calendar.getInstance();
        WheelView hour = set.findViewById(R.id.hour);
        WheelView minute = set.findViewById(R.id.mins);
        // The wheels start at the current time, read again after the screen opened. The
        // one-minute-earlier case wraps at midnight: 0 minutes (00:00) also accepts 1439 (23:59).
        int minutes = hour.getValue() * 60 + minute.getValue();
        int shown = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        assertTrue(minutes == shown || minutes == (shown + 1439) % 1440);
        // The minute wheel wraps around but the hour wheel does not.
        assertTrue(minute.getWrapSelectorWheel());
        assertFalse(hour.getWrapSelectorWheel());
    }
}
