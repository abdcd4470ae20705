/*
 * Robolectric tests for staff management. In the staff list, each of the three rows has actions
 * that open other screens or a dial intent. The other tests cover the search bar switching to
 * editing when the window layout changes, the new-staff form's checks, date picker and leave
 * prompt, the resignation date and its confirmation, and attendance management leading to the
 * schedule screen. Dialogs are reached through ShadowDialog's latest dialog after the click that
 * opens them. Date wheels are set to their first value, which makes the chosen year 2015.
 */
package com.melvitor.youxuanhelp.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melvitor.youxuanhelp.AppTest;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.mine.AddEmployeeAcitivty;
import com.melvitor.youxuanhelp.ui.act.mine.AttendanceManageActivity;
import com.melvitor.youxuanhelp.ui.act.mine.ResignationActivity;
import com.melvitor.youxuanhelp.ui.act.mine.ScheduleSetActivity;
import com.melvitor.youxuanhelp.ui.act.mine.YXPersonMatters_ManagePage;
import com.melvitor.youxuanhelp.ui.bean.PersonalManagerBean;
import com.melvitor.youxuanhelp.ui.wedget.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StaffTest extends AppTest {

    @Test
    public void staffListRowsOpenTheirScreens() {
        YXPersonMatters_ManagePage staff = launch(YXPersonMatters_ManagePage.class, null);
        assertEquals("人事管理", text(staff, R.id.title_tv));
        RecyclerView rows = rowsOf(staff.findViewById(R.id.base_recycler_view));
        assertEquals(3, staff.adapter.getItemCount());
        View row = rows.getChildAt(0);
        ViewGroup week = row.findViewById(R.id.item_personalManager_week_layout);
        // The week strip has seven day labels ending with Sunday, so the week starts on Monday.
        assertEquals(7, week.getChildCount());
        assertEquals("日", ((TextView) week.getChildAt(6)).getText().toString());

        click(staff, R.id.title_right_tv);
        // The title's right button opens the add screen with the add title.
        assertEquals("添加人员", text(follow(staff, AddEmployeeAcitivty.class), R.id.title_tv));
        row.findViewById(R.id.item_personalManager_attendance_tv).performClick();
        follow(staff, AttendanceManageActivity.class);
        row.findViewById(R.id.item_personalManager_updateInfo_tv).performClick();
        // Update info opens the same activity in edit mode, with its own title and the phone field
        // disabled.
        AddEmployeeAcitivty edit = follow(staff, AddEmployeeAcitivty.class);
        assertEquals("修改信息", text(edit, R.id.title_tv));
        assertFalse(edit.findViewById(R.id.act_addEmployee_phone_et).isEnabled());
        row.findViewById(R.id.item_personalManager_resignation_tv).performClick();
        follow(staff, ResignationActivity.class);
        row.findViewById(R.id.item_personalManager_phone_tv).performClick();
        // Tapping the phone starts a dial intent, not a direct call.
        assertEquals(Intent.ACTION_DIAL, shadowOf(staff).getNextStartedActivity().getAction());
    }

    @Test
    public void searchBarSwitchesToEditingWithTheKeyboard() {
        YXPersonMatters_ManagePage staff = launch(YXPersonMatters_ManagePage.class, null);
        View editing = staff.findViewById(R.id.view_personalManager_search_editing_layout);
        View decor = staff.getWindow().getDecorView();
        int bottom = decor.getBottom();
        // The keyboard comes up: the window's visible part ends above the decor's bottom.
        staff.onLayoutChange(decor, 0, 0, 0, bottom + 500, 0, 0, 0, bottom);
        assertTrue(editing.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, staff.findViewById(R.id.view_personalManager_search_et).getVisibility());
        click(staff, R.id.view_personalManager_search_cancel_tv);
        assertEquals(View.GONE, editing.getVisibility());
        assertEquals(View.VISIBLE, staff.findViewById(R.id.view_personalManager_search_et).getVisibility());
    }

    @Test
    public void newStaffFormChecksItsFieldsAndAsksBeforeLeaving() {
        AddEmployeeAcitivty add = launch(AddEmployeeAcitivty.class, null);
        assertTrue(((RadioButton) add.findViewById(R.id.act_addEmployee_male_rb)).isChecked());
        type(add, R.id.act_addEmployee_name_et, "欧阳诸葛司马上官皇甫令狐");
        // The name field keeps only the first ten of the twelve characters typed.
        assertEquals("欧阳诸葛司马上官皇甫", text(add, R.id.act_addEmployee_name_et));

        // An empty form fails first with the complete-the-data toast, before any format check.
        click(add, R.id.act_addEmployee_commit_btn);
        assertEquals("请完善页面数据", lastToast());
        // A seven-digit phone fails the format check. Eleven digits pass, which lets the 17-digit
        // ID card be checked next.
        type(add, R.id.act_addEmployee_phone_et, "1380013");
        click(add, R.id.act_addEmployee_commit_btn);
        assertEquals("手机格式校验失败，请重新输入", lastToast());
        type(add, R.id.act_addEmployee_phone_et, "13800138000");
        type(add, R.id.act_addEmployee_IDcard_et, "33010619900101123");
        click(add, R.id.act_addEmployee_commit_btn);
        assertEquals("身份证格式校验失败，请重新输入", lastToast());
        // A failed ID card check also empties the field.
        assertEquals("", text(add, R.id.act_addEmployee_IDcard_et));

        click(add, R.id.act_addEmployee_entryTime_tv);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = wheels(picker.getWindow().getDecorView());
        // Setting the first wheel to 0 and confirming writes a date in 2015 into the entry time
        // field.
        wheels.get(0).setValue(0);
        clickText(picker.getWindow().getDecorView(), "确定");
        assertTrue(text(add, R.id.act_addEmployee_entryTime_tv).startsWith("2015-"));

        // Back with data filled in asks for confirmation, and confirming finishes the activity.
        add.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("页面数据不为空，是否放弃\n已填写内容？", text(prompt.findViewById(R.id.dialog_prompt_commonMsg_tv),
                R.id.dialog_prompt_commonMsg_tv));
        prompt.findViewById(R.id.dialog_prompt_ok_tv).performClick();
        assertTrue(add.isFinishing());
    }

    @Test
    public void resignationAsksWithTheChosenDate() {
        ResignationActivity leave = launch(ResignationActivity.class,
                new Intent().putExtra("personalManagerBean", new PersonalManagerBean()));
        // The leave date starts as today.
        assertEquals(day(0), text(leave, R.id.act_addEmployee_leaveTime_tv));
        click(leave, R.id.act_addEmployee_leaveTime_tv);
        Dialog picker = ShadowDialog.getLatestDialog();
        wheels(picker.getWindow().getDecorView()).get(0).setValue(0);
        clickText(picker.getWindow().getDecorView(), "确定");
        String date = text(leave, R.id.act_addEmployee_leaveTime_tv);
        assertTrue(date.startsWith("2015-"));

        click(leave, R.id.act_resignation_commit_btn);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("操作提示", text(prompt.findViewById(R.id.dialog_prompt_title), R.id.dialog_prompt_title));
        // The confirmation dialog's message repeats the chosen leave date.
        assertTrue(text(prompt.findViewById(R.id.dialog_prompt_commonMsg_tv), R.id.dialog_prompt_commonMsg_tv).contains(date));
    }

    @Test
    public void attendanceManagementOpensTheScheduleOfTheWeek() {
        AttendanceManageActivity manage = launch(AttendanceManageActivity.class, null);
        assertEquals("出勤管理", text(manage, R.id.title_tv));
        // The week strip has seven days and the list has three staff entries.
        assertEquals(7, ((ViewGroup) manage.findViewById(R.id.view_attendance_weekLayout)).getChildCount());
        assertEquals(3, manage.adapter.getItemCount());
        click(manage, R.id.view_attendance_scheduleSet_tv);
        ScheduleSetActivity schedule = follow(manage, ScheduleSetActivity.class);
        ViewGroup days = schedule.findViewById(R.id.act_secheduleSet_weekLayout);
        assertEquals(7, days.getChildCount());
        assertTrue(days.getChildAt(0) instanceof CheckBox);
        // The schedule screen has seven day checkboxes, starting with Monday.
        assertEquals("一", ((CheckBox) days.getChildAt(0)).getText().toString());
    }
}
