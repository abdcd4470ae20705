/*
 * Tests the property patrol tab (PropertyCheckFragment), its sign-in history (SignRecordActivity)
 * and QR check-in (ZbarSignActivity), against the backend's "points" and "signs" tables. tasks
 * turns each patrol row into "place count" text, so assertions compare whole rows. Shown dates are
 * checked against day(0) for today and day(-1) for the day before. A valid scan stores a sign,
 * which the check-in test then looks for both in the patrol counts and in the history.
 */
package com.melvitor.youxuanhelp.routine;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melvitor.youxuanhelp.AppTest;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.MainActivity;
import com.melvitor.youxuanhelp.ui.act.SignRecordActivity;
import com.melvitor.youxuanhelp.ui.act.ZbarSignActivity;
import com.melvitor.youxuanhelp.ui.frag.PropertyCheckFragment;
import com.melvitor.youxuanhelp.ui.wedget.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PatrolTest extends AppTest {

    /** The rows of the patrol list as "place count", the caption row first. */
    static List<String> tasks(PropertyCheckFragment patrol) {
        // Reads views by child index up to the adapter count, so every item, the caption row
        // included, must be laid out. Four items give the caption plus three places, such as
        // "负一楼配电房 0 / 2", meaning signed 0 of 2.
        RecyclerView rows = rowsOf(patrol.getView().findViewById(R.id.base_recycler_view));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < patrol.adapter.getItemCount(); i++) {
            View row = rows.getChildAt(i);
            shown.add(text(row, R.id.item_property_location_tv) + " " + text(row, R.id.item_property_lookCount_tv));
        }
        return shown;
    }

    @Test
    public void patrolTabStepsThroughDays() {
        MainActivity main = signIn();
        PropertyCheckFragment patrol = page(main, PropertyCheckFragment.class);
        View header = patrol.getView();
        // Four items are the caption row and the three seeded patrol points.
        waitFor(() -> patrol.adapter.getItemCount() == 4);
        assertEquals(day(0), text(header, R.id.view_property_searchTime_tv));
        assertEquals(List.of("巡检地点 已签到次数/需签到次数", "负一楼配电房 0 / 2", "屋顶空调机房 0 / 1",
                "一楼消防控制室 0 / 3"), tasks(patrol));

        header.findViewById(R.id.view_property_preSearchTime_tv).performClick();
        // The arrow changes the date text at once, while the counts for that day arrive later,
        // hence the wait below.
        assertEquals(day(-1), text(header, R.id.view_property_searchTime_tv));
        // The day before holds seeded signs, so two of the places show one sign each.
        waitFor(() -> tasks(patrol).contains("负一楼配电房 1 / 2"));
        assertTrue(tasks(patrol).contains("一楼消防控制室 1 / 3"));
        header.findViewById(R.id.view_property_task_nextSearchTime_tv).performClick();
        assertEquals(day(0), text(header, R.id.view_property_searchTime_tv));
        waitFor(() -> tasks(patrol).contains("负一楼配电房 0 / 2"));

        // Coming back from another screen shows today, and the arrows step from it.
        header.findViewById(R.id.view_property_preSearchTime_tv).performClick();
        waitFor(() -> tasks(patrol).contains("负一楼配电房 1 / 2"));
        // Resuming resets the list to today, and the previous-day arrow then steps from today.
        patrol.onResume();
        waitFor(() -> tasks(patrol).contains("负一楼配电房 0 / 2"));
        assertEquals(day(0), text(header, R.id.view_property_searchTime_tv));
        header.findViewById(R.id.view_property_preSearchTime_tv).performClick();
        assertEquals(day(-1), text(header, R.id.view_property_searchTime_tv));
    }

    @Test
    public void noPatrolPointsSaysSo() {
        MainActivity main = signIn();
        PropertyCheckFragment patrol = page(main, PropertyCheckFragment.class);
        waitFor(() -> patrol.adapter.getItemCount() == 4);
        backend.clear("points");
        // With no points left, a refresh ends in the empty message that failure() returns.
        patrol.onRefresh();
        assertEquals("暂无物业巡检任务", failure(patrol.getView()));
    }

    @Test
    public void signRecordsByDayAndForAPickedDay() {
        MainActivity main = signIn();
        PropertyCheckFragment patrol = page(main, PropertyCheckFragment.class);
        patrol.getView().findViewById(R.id.base_bottom_layout).performClick();
        SignRecordActivity records = follow(main, SignRecordActivity.class);
        RecyclerView days = records.findViewById(R.id.base_recycler_view);
        // The seeded signs fall into two day groups.
        waitFor(() -> records.adapter.getItemCount() == 2);
        View yesterday = rowsOf(days).getChildAt(0);
        // substring(5) drops the year and its dash, leaving the month and day the row shows.
        assertEquals(day(-1).substring(5), text(yesterday, R.id.item_signRecord_date_tv));
        assertFalse(yesterday.findViewById(R.id.item_signRecord_year_tv).isShown());
        android.view.ViewGroup signs = yesterday.findViewById(R.id.item_signRecord_layout);
        assertEquals(2, signs.getChildCount());
        assertEquals("一楼消防控制室", text(signs.getChildAt(0), R.id.item_signRecord_location_tv));
        assertEquals("14:05:00", text(signs.getChildAt(0), R.id.item_signRecord_time_tv));
        View newYear = rowsOf(days).getChildAt(1);
        // The year label is expected on the second group, showing the current year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), text(newYear, R.id.item_signRecord_year_tv));

        // The clock icon picks a day: the day before today.
        records.findViewById(R.id.title_right_ib).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The third wheel, index 2, holds the day.
        WheelView dayWheel = wheels(picker.getWindow().getDecorView()).get(2);
        // A wheel already at value 0 cannot go lower, so the picked-day check is skipped.
        if (dayWheel.getValue() > 0) {
            dayWheel.setValue(dayWheel.getValue() - 1);
            clickText(picker.getWindow().getDecorView(), "确定");
            // Picking a single day leaves one group.
            waitFor(() -> records.adapter.getItemCount() == 1);
            assertEquals(day(-1).substring(5), text(rowsOf(days).getChildAt(0), R.id.item_signRecord_date_tv));
        }

        backend.clear("signs");
        records.onRefresh();
        // With no signs, a refresh ends in the empty message.
        assertEquals("暂无签到记录", failure(records.getWindow().getDecorView()));
    }

    @Test
    public void signRecordsShowAfterARefreshOfAnEmptyList() {
        // Copied so the seeded signs can be added back after the empty state has shown.
        JsonArray seeded = backend.table("signs").deepCopy();
        backend.clear("signs");
        signIn();
        SignRecordActivity records = launch(SignRecordActivity.class, null);
        failure(records.getWindow().getDecorView());
        backend.table("signs").addAll(seeded);
        records.onRefresh();
        View list = records.findViewById(R.id.base_recycler_view);
        waitFor(list::isShown);
        assertEquals(day(-1).substring(5), text(rowsOf(list).getChildAt(0), R.id.item_signRecord_date_tv));
    }

    @Test
    public void signRecordsAskAgainForAPageThatFailed() {
        JsonArray signs = backend.table("signs");
        // Adds ten copies of the first sign, dated 20 to 29 days back, so the history has more
        // days than one page holds.
        for (int i = 20; i < 30; i++) {
            JsonObject sign = signs.get(0).getAsJsonObject().deepCopy();
            sign.addProperty("createTime", day(-i) + " 09:00:00");
            signs.add(sign);
        }
        // Counts distinct dates from the first ten characters of each createTime; that number is
        // the group count the list must reach.
        Set<String> days = new HashSet<>();
        for (JsonElement sign : signs) {
            days.add(sign.getAsJsonObject().get("createTime").getAsString().substring(0, 10));
        }
        signIn();
        SignRecordActivity records = launch(SignRecordActivity.class, null);
        // The first page shows ten day groups.
        waitFor(() -> records.adapter.getItemCount() == 10);
        backend.failPaths("property/app/sign", "服务器异常");
        // This load fails; finishCalls lets the failed call complete before the path is made to
        // work again.
        records.onLoadMore();
        finishCalls();
        backend.failPaths("property/app/sign", null);
        // Loading again must ask for the page that failed, otherwise some days would be missing
        // and the count would fall short.
        records.onLoadMore();
        waitFor(() -> records.adapter.getItemCount() == days.size());
    }

    @Test
    public void scannedCodeChecksInAndCounts() {
        MainActivity main = signIn();
        ReminderTest.openAdd(main).findViewById(R.id.pop_addRoutine_scanSign).performClick();
        ZbarSignActivity scan = follow(main, ZbarSignActivity.class);
        QRCodeView scanner = scan.findViewById(R.id.act_zbarSign_zview);
        TextView result = scan.findViewById(R.id.act_sign_result_tv);

        // "P999" is not a valid point code: the result shows a fail icon as the top drawable
        // (index 1), the phone vibrates for 200 ms, and the button resumes scanning.
        scanner.deliverScanResult("P999");
        waitFor(() -> scan.findViewById(R.id.act_sign_result_layout).isShown());
        assertEquals("该二维码无效，请确认后重新扫描！", result.getText().toString());
        assertEquals(R.mipmap.ic_sign_fail, shadowOf(result.getCompoundDrawables()[1]).getCreatedFromResId());
        Vibrator vibrator = (Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        assertEquals("确认", text(scan, R.id.act_sign_result_btn));
        click(scan, R.id.act_sign_result_btn);
        assertTrue(scanner.isShown());

        // "P002" checks in: the success icon shows, and the button finishes the screen.
        scanner.deliverScanResult("P002");
        waitFor(() -> "签到成功！".equals(result.getText().toString()));
        assertEquals(R.mipmap.ic_sign_success, shadowOf(result.getCompoundDrawables()[1]).getCreatedFromResId());
        assertEquals("完成", text(scan, R.id.act_sign_result_btn));
        click(scan, R.id.act_sign_result_btn);
        assertTrue(scan.isFinishing());

        PropertyCheckFragment patrol = page(main, PropertyCheckFragment.class);
        patrol.onRefresh();
        // The new sign raises the roof machine room's count to 1 / 1.
        waitFor(() -> tasks(patrol).contains("屋顶空调机房 1 / 1"));
        patrol.getView().findViewById(R.id.base_bottom_layout).performClick();
        SignRecordActivity records = follow(main, SignRecordActivity.class);
        // Today's sign adds a third day group at the top.
        waitFor(() -> records.adapter.getItemCount() == 3);
        View today = rowsOf(records.findViewById(R.id.base_recycler_view)).getChildAt(0);
        assertEquals(day(0).substring(5), text(today, R.id.item_signRecord_date_tv));
    }
}
