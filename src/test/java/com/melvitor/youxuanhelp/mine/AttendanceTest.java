package com.melvitor.youxuanhelp.mine;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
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
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotEquals(before, text(root, R.id.frag_attendanceCard_curTime_tv));

        root.findViewById(0x101).performClick();
        assertTrue(text(root, R.id.view_attendance_result_tv).contains("上班打卡时间"));
        assertTrue(root.findViewById(0x102) != null);
        root.findViewById(0x102).performClick();
        assertTrue(root.findViewById(0x102) == null);

        ((RadioGroup) card.findViewById(R.id.act_attendanceCard_bottom_rg)).check(R.id.act_attendanceCard_record_rb);
        waitFor(() -> card.getSupportFragmentManager().getFragments().size() == 2);
        assertEquals("考勤记录", text(card, R.id.title_tv));
        AttendanceManagerFragment records = page(card, AttendanceManagerFragment.class);
        assertFalse(punch.isVisible());
        assertTrue(records.adapter.getItemCount() > 0);
        ((RadioGroup) card.findViewById(R.id.act_attendanceCard_bottom_rg)).check(R.id.act_attendanceCard_rb);
        waitFor(punch::isVisible);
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
        assertEquals(11, ((ViewGroup) table).getChildCount());
        month.findViewById(R.id.item_attendanceStatistics_detail_tv).performClick();
        follow(statistics, AttendanceDetailActivity.class);
        month.findViewById(R.id.item_attendanceStatistics_month_layout).performClick();
        assertEquals(View.GONE, table.getVisibility());

        click(statistics, R.id.title_right_tv);
        AttendanceSetActivity set = follow(statistics, AttendanceSetActivity.class);
        Calendar now = Calendar.getInstance();
        WheelView hour = set.findViewById(R.id.hour);
        WheelView minute = set.findViewById(R.id.mins);
        int minutes = hour.getValue() * 60 + minute.getValue();
        int shown = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        assertTrue(minutes == shown || minutes == (shown + 1439) % 1440);
        assertTrue(minute.getWrapSelectorWheel());
        assertFalse(hour.getWrapSelectorWheel());
    }
}
