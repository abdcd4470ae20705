/*
 * Drives the daily-work reminder screens end to end against the backend's seed data, signing in
 * first in every test. Helpers read the reminder list's rows and open the add menu. The tests
 * cover the tab strip and add menu, the list's days and week paging, the empty list, marking a
 * reminder finished, and adding one with its date wheels, phone check and failed save.
 */
package com.melvitor.youxuanhelp.routine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvitor.youxuanhelp.AppTest;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.AddErrorReportActivity;
import com.melvitor.youxuanhelp.ui.act.AddRemindActivity;
import com.melvitor.youxuanhelp.ui.act.MainActivity;
import com.melvitor.youxuanhelp.ui.act.RemindDetailActivity;
import com.melvitor.youxuanhelp.ui.act.RemindFinishedActivity;
import com.melvitor.youxuanhelp.ui.act.ZbarSignActivity;
import com.melvitor.youxuanhelp.ui.adapter.item.RemindDetailViewHolder;
import com.melvitor.youxuanhelp.ui.bean.RemindDetailBean;
import com.melvitor.youxuanhelp.ui.frag.RemindListFragment;
import com.melvitor.youxuanhelp.ui.frag.RoutineFrag;
import com.melvitor.youxuanhelp.ui.wedget.LabelsView;
import com.melvitor.youxuanhelp.ui.wedget.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReminderTest extends AppTest {

    /**
     * Lays the list out tall, then collects the date of each row that has one, in list order; rows
     * without a date view are skipped.
     */
    static List<String> shownDays(RemindListFragment list) {
        RecyclerView rows = rowsOf(list.getView().findViewById(R.id.base_recycler_view));
        List<String> days = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView date = rows.getChildAt(i).findViewById(R.id.item_routine_time_tv);
            if (date != null) {
                days.add(date.getText().toString());
            }
        }
        return days;
    }

    /**
     * Does no layout of its own, so it relies on shownDays having laid the rows out; label texts
     * are joined by single spaces.
     */
    static String labels(RemindListFragment list, int row) {
        RecyclerView rows = list.getView().findViewById(R.id.base_recycler_view);
        LabelsView labels = rows.getChildAt(row).findViewById(R.id.act_routine_Lebels);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < labels.getChildCount(); i++) {
            text.append(((TextView) labels.getChildAt(i)).getText()).append(' ');
        }
        return text.toString().trim();
    }

    /**
     * Each call opens a new add menu from the routine page's title button and returns that dialog.
     */
    static Dialog openAdd(MainActivity main) {
        RoutineFrag routine = page(main, RoutineFrag.class);
        routine.getView().findViewById(R.id.title_right_ib).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void dailyWorkPageHasThreeTabsAndAnAddMenu() {
        MainActivity main = signIn();
        RoutineFrag routine = page(main, RoutineFrag.class);
        ViewGroup strip = routine.getView().findViewById(R.id.frag_routine_indicator);
        ViewPager pager = routine.getView().findViewById(R.id.frag_routine_myViewPager);
        // Three tabs; clicking the third moves the pager to index 2.
        assertEquals(3, strip.getChildCount());
        assertEquals("提醒", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("异常报修", ((TextView) strip.getChildAt(2)).getText().toString());
        strip.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());

        // follow asserts the activity last asked for and consumes it, so each menu entry is
        // checked right after its click.
        openAdd(main).findViewById(R.id.pop_addRoutine_scanSign).performClick();
        follow(main, ZbarSignActivity.class);
        openAdd(main).findViewById(R.id.pop_addRoutine_repairAbnormity).performClick();
        follow(main, AddErrorReportActivity.class);
        openAdd(main).findViewById(R.id.pop_addRoutine_addRemind).performClick();
        follow(main, AddRemindActivity.class);
    }

    @Test
    public void remindersListShowsDaysAndMovesBetweenWeeks() {
        MainActivity main = signIn();
        RemindListFragment list = page(main, RemindListFragment.class);
        // The first load shows three days, newest first: today, two and three days back.
        waitFor(() -> shownDays(list).size() == 3);
        assertEquals(List.of(day(0), day(-2), day(-3)), shownDays(list));
        assertEquals("客户回访_ 1 收租提醒_ 1", labels(list, 0));
        ArrayList<View> count = new ArrayList<>();
        list.getView().findViewsWithText(count, "共6条提醒事项", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, count.size());

        // A refresh adds an older day, nine days back, after the first three.
        list.onRefresh();
        waitFor(() -> shownDays(list).size() == 4);
        assertEquals(List.of(day(0), day(-2), day(-3), day(-9)), shownDays(list));

        list.onLoadMore();
        // Advances the main looper's clock by a second so that work the load posts with a delay
        // runs before polling.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> shownDays(list).size() == 5);
        // Loading more puts a day two days ahead at the top.
        assertEquals(day(2), shownDays(list).get(0));

        list.getView().findViewById(R.id.base_bottom_layout).performClick();
        RemindFinishedActivity finished = follow(main, RemindFinishedActivity.class);
        RecyclerView done = finished.findViewById(R.id.base_recycler_view);
        waitFor(() -> finished.adapter.getItemCount() == 1);
        View row = rowsOf(done).getChildAt(0);
        assertEquals("周先生", text(row, R.id.item_finished_customName_tv));
        // The reminder day is shown as month then day, taken from the yyyy-MM-dd text at 5..7 and
        // from 8 on.
        assertEquals("提醒时间：" + day(-2).substring(5, 7) + "月" + day(-2).substring(8) + "日",
                text(row, R.id.item_finished_createTime_tv));
        // The finish time is yesterday's date, a space, then a time.
        assertTrue(text(row, R.id.item_finished_finishTime_tv).startsWith("完成时间：" + day(-1) + " "));
    }

    @Test
    public void noRemindersSaysSo() {
        // Emptied before sign-in, so the very first load finds nothing.
        backend.clear("reminders");
        MainActivity main = signIn();
        RemindListFragment list = page(main, RemindListFragment.class);
        assertEquals("暂无提醒", failure(list.getView()));
    }

    @Test
    public void dayDetailMarksAReminderFinished() {
        MainActivity main = signIn();
        RemindListFragment list = page(main, RemindListFragment.class);
        waitFor(() -> shownDays(list).size() == 3);
        RecyclerView rows = list.getView().findViewById(R.id.base_recycler_view);
        // Today's row opens a detail screen titled with that date, whose pull-to-refresh is off.
        rows.getChildAt(0).performClick();
        RemindDetailActivity detail = follow(main, RemindDetailActivity.class);
        assertEquals(day(0), text(detail, R.id.title_tv));
        assertFalse(detail.findViewById(R.id.base_swipe_refresh_layout).isEnabled());
        RecyclerView reminders = detail.findViewById(R.id.base_recycler_view);
        waitFor(() -> detail.adapter.getItemCount() == 2);
        View first = rowsOf(reminders).getChildAt(0);
        assertEquals("王先生", text(first, R.id.item_remindDetail_userName));
        assertEquals("客户回访", text(first, R.id.item_remindDetail_content));
        assertEquals("一楼A101", text(first, R.id.item_remindDetail_location_tv));
        assertEquals("未完成", text(first, R.id.item_remindDetail_state_tv));

        // The phone opens the dialer with the number, it does not call.
        first.findViewById(R.id.item_remindDetail_phoneNum).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13512345678", dial.getData().toString());

        // Tapping the state marks the reminder finished on screen and as status code 1 in the
        // backend.
        first.findViewById(R.id.item_remindDetail_state_tv).performClick();
        waitFor(() -> "已完成".equals(text(rowsOf(reminders).getChildAt(0), R.id.item_remindDetail_state_tv)));
        JsonObject stored = backend.table("reminders").get(0).getAsJsonObject();
        assertEquals(1, stored.getAsJsonObject("remindStatus").get("code").getAsInt());

        // A row reused after one without a topic shows its topic again.
        Gson gson = new Gson();
        // Gson round trips make separate copies, so blanking the topic of one leaves the other and
        // the screen's list alone; both are then bound to the same holder in turn.
        RemindDetailBean reminder = gson.fromJson(gson.toJson(detail.dataList.get(0)), RemindDetailBean.class);
        RemindDetailBean untitled = gson.fromJson(gson.toJson(reminder), RemindDetailBean.class);
        untitled.topicCode.topicName = "";
        View row = rowsOf(reminders).getChildAt(0);
        RemindDetailViewHolder holder = (RemindDetailViewHolder) reminders.getChildViewHolder(row);
        holder.bind(detail, untitled, 0);
        holder.bind(detail, reminder, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_remindDetail_content).getVisibility());
    }

    @Test
    public void addedReminderIsSavedWithThePickedDayAndTopic() {
        MainActivity main = signIn();
        openAdd(main).findViewById(R.id.pop_addRoutine_addRemind).performClick();
        AddRemindActivity add = follow(main, AddRemindActivity.class);
        RadioGroup topics = add.findViewById(R.id.act_addRemind_LebelLayout);
        // Three topics load with the first checked, and the date starts at today.
        waitFor(() -> topics.getChildCount() == 3);
        assertTrue(((RadioButton) topics.getChildAt(0)).isChecked());
        assertEquals(day(0), text(add, R.id.act_addRemind_time_tv));

        click(add, R.id.act_addRemind_time_tv);
        // The date dialog's wheels are taken in view order, the second changing the month and the
        // third the day, whose value is the day minus one.
        List<WheelView> wheels = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        WheelView dayWheel = wheels.get(2);
        String target = day(3);
        // When three days ahead falls in the next month, for example from day 30 to day 2, the
        // month wheel moves on and the day wheel is set to 1.
        if (!target.substring(0, 7).equals(day(0).substring(0, 7))) {
            wheels.get(1).setValue(wheels.get(1).getValue() + 1);
            dayWheel.setValue(Integer.parseInt(target.substring(8)) - 1);
        } else {
            dayWheel.setValue(dayWheel.getValue() + 3);
        }
        // Confirming writes the picked date back to the field.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(target, text(add, R.id.act_addRemind_time_tv));

        type(add, R.id.act_addRemind_name_tv, "吴女士");
        type(add, R.id.act_addRemind_phone_tv, "1861234");
        type(add, R.id.act_addRemind_address_tv, "四楼D401");
        click(add, R.id.act_addRemind_save_btn);
        // A 7-digit phone is refused with a toast and the screen stays open.
        assertEquals("手机格式验证失败，请重新输入", lastToast());
        type(add, R.id.act_addRemind_phone_tv, "18612345678");
        click(add, R.id.act_addRemind_save_btn);
        waitFor(add::isFinishing);
        assertEquals("添加成功", lastToast());

        // The new reminder is the backend's last row; topic code 0 belongs to the first topic.
        JsonObject saved = last("reminders");
        assertEquals("吴女士", saved.get("remindedName").getAsString());
        assertTrue(saved.get("remindTime").getAsString().startsWith(target + " "));
        assertEquals(0, saved.getAsJsonObject("topicCode").get("topicCode").getAsInt());

        // One load more brings the week that holds the new reminder's day.
        RemindListFragment list = page(main, RemindListFragment.class);
        waitFor(() -> shownDays(list).size() == 3);
        list.onLoadMore();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> shownDays(list).contains(target));
    }

    @Test
    public void missingFieldsAskFirstAndFailedSaveSaysSo() {
        signIn();
        AddRemindActivity add = launch(AddRemindActivity.class, null);
        RadioGroup topics = add.findViewById(R.id.act_addRemind_LebelLayout);
        waitFor(() -> topics.getChildCount() == 3);
        // The third topic, saved as topic code 2.
        topics.getChildAt(2).performClick();
        type(add, R.id.act_addRemind_name_tv, "郑先生");
        // Going on past the prompt still checks a typed phone.
        type(add, R.id.act_addRemind_phone_tv, "123");
        // A save with fields missing first asks for confirmation; going on rejects "123" and
        // empties the phone field.
        click(add, R.id.act_addRemind_save_btn);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("手机格式验证失败，请重新输入", lastToast());
        assertEquals("", text(add, R.id.act_addRemind_phone_tv));

        // The backend now fails reminder saves with its own message, yet the app shows its own
        // failure toast and stays open.
        backend.failPaths("/operation/reminders", "失败");
        click(add, R.id.act_addRemind_save_btn);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> "添加失败，请重新提交".equals(lastToast()));
        assertFalse(add.isFinishing());

        // Saves succeed again once the failure is lifted.
        backend.failPaths("/operation/reminders", null);
        click(add, R.id.act_addRemind_save_btn);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The save button is disabled while the request runs.
        assertFalse(add.findViewById(R.id.act_addRemind_save_btn).isEnabled());
        waitFor(add::isFinishing);
        JsonObject saved = last("reminders");
        assertEquals("郑先生", saved.get("remindedName").getAsString());
        // Saved with an empty phone, because the rejected one was cleared.
        assertEquals("", saved.get("phoneNumber").getAsString());
        assertEquals(2, saved.getAsJsonObject("topicCode").get("topicCode").getAsInt());
    }
}
