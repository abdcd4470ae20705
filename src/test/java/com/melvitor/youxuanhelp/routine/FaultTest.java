/*
 * Tests the fault-report flow. The third tab of the routine page lists reports from the backend's
 * "reports" table, and a row opens ErrorDetailActivity, where an open report can be confirmed.
 * Confirmed reports then show in ResolvedErrorActivity. AddErrorReportActivity files new reports,
 * with equipment picked in a dialog or typed by hand, and with photos. takePhoto plays the camera
 * by writing a JPEG where the app asked. faultsTab, openFaults and row hold the shared path from
 * MainActivity to the list.
 */
package com.melvitor.youxuanhelp.routine;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melvitor.youxuanhelp.AppTest;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.AddErrorReportActivity;
import com.melvitor.youxuanhelp.ui.act.ErrorDetailActivity;
import com.melvitor.youxuanhelp.ui.act.MainActivity;
import com.melvitor.youxuanhelp.ui.act.ResolvedErrorActivity;
import com.melvitor.youxuanhelp.ui.frag.SolvedErrorFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FaultTest extends AppTest {

    /**
     * Clicks the third child, index 2, of the routine page's tab indicator, then fetches
     * SolvedErrorFragment with page(). The indicator's children must be the tabs in order.
     */
    static SolvedErrorFragment faultsTab(MainActivity main) {
        android.view.ViewGroup tabs = page(main, com.melvitor.youxuanhelp.ui.frag.RoutineFrag.class).getView()
                .findViewById(R.id.frag_routine_indicator);
        tabs.getChildAt(2).performClick();
        return page(main, SolvedErrorFragment.class);
    }

    /**
     * Waits until the adapter holds at least one report. Tests that start with an empty table use
     * faultsTab instead, since their list stays empty.
     */
    static SolvedErrorFragment openFaults(MainActivity main) {
        SolvedErrorFragment faults = faultsTab(main);
        waitFor(() -> faults.adapter.getItemCount() > 0);
        return faults;
    }

    /**
     * getChildAt counts the views attached to the RecyclerView, not adapter positions, so only
     * rows that are laid out can be reached.
     */
    static View row(SolvedErrorFragment faults, int index) {
        return rowsOf(faults.getView().findViewById(R.id.base_recycler_view)).getChildAt(index);
    }

    @Test
    public void openFaultIsConfirmedAndMovesToSolved() {
        MainActivity main = signIn();
        SolvedErrorFragment faults = openFaults(main);
        // The seeded table holds two reports; the first is still unresolved and was reported the
        // day before.
        assertEquals(2, faults.adapter.getItemCount());
        View first = row(faults, 0);
        assertEquals("走廊筒灯", text(first, R.id.item_solveError_equipmentName_tv));
        assertEquals("二楼东侧走廊", text(first, R.id.item_solveError_reportLocation_tv));
        assertEquals("三盏筒灯不亮", text(first, R.id.item_solveError_reportDetail_tv));
        assertEquals("未解决", text(first, R.id.item_solveError_solvedState_tv));
        assertTrue(text(first, R.id.item_solveError_createTime_tv).startsWith("报修时间：" + day(-1)));

        first.performClick();
        ErrorDetailActivity detail = follow(main, ErrorDetailActivity.class);
        assertEquals("李工", text(detail, R.id.act_errorDetail_userName_tv));
        assertEquals("DQ-ZM-02", text(detail, R.id.act_errorDetail_marketCode_tv));
        assertEquals("三盏筒灯不亮", text(detail, R.id.act_errorDetail_reportDetail_tv));
        RecyclerView photos = detail.findViewById(R.id.act_errorDetail_remark_rv);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Tapping the second of the two photos opens the viewer at "2/2".
        rowsOf(photos).getChildAt(1).findViewById(R.id.item_image).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        ArrayListOf found = new ArrayListOf(viewer.getWindow().getDecorView(), "2/2");
        assertEquals(1, found.size());
        viewer.dismiss();

        click(detail, R.id.act_errorDetail_phoneNum_tv);
        // The phone number starts a plain activity, not one for result, with a tel: uri built from
        // the reporter's number.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:13900139000", dial.getData().toString());

        // Confirming closes the detail screen and shows the success toast.
        click(detail, R.id.act_errorDetail_confirm_btn);
        waitFor(detail::isFinishing);
        assertEquals("操作成功", lastToast());

        // A refresh re-queries the open reports; the list drops from two to one as the confirmed
        // report leaves it.
        faults.onRefresh();
        waitFor(() -> faults.adapter.getItemCount() == 1);
        // The bottom bar opens the resolved list, where the confirmed report is the single row.
        faults.getView().findViewById(R.id.base_bottom_layout).performClick();
        ResolvedErrorActivity solved = follow(main, ResolvedErrorActivity.class);
        waitFor(() -> solved.adapter.getItemCount() == 1);
        View solvedRow = rowsOf(solved.findViewById(R.id.base_recycler_view)).getChildAt(0);
        assertEquals("已解决", text(solvedRow, R.id.item_solveError_solvedState_tv));
        solvedRow.performClick();
        ErrorDetailActivity solvedDetail = follow(solved, ErrorDetailActivity.class);
        // A resolved report's detail keeps the confirm button but disables it.
        assertFalse(solvedDetail.findViewById(R.id.act_errorDetail_confirm_btn).isEnabled());
    }

    @Test
    public void refreshShowsReportsThatCameAfterAnEmptyList() {
        // The copy keeps the seeded reports after clear, so they can be added back once the empty
        // state has shown.
        JsonArray seeded = backend.table("reports").deepCopy();
        backend.clear("reports");
        SolvedErrorFragment faults = faultsTab(signIn());
        // failure() is applied to the fragment's view while the table is empty, before the reports
        // return.
        failure(faults.getView());
        backend.table("reports").addAll(seeded);
        faults.onRefresh();
        View list = faults.getView().findViewById(R.id.base_recycler_view);
        waitFor(list::isShown);
        // After a refresh that finds data, the list shows and the failure layout is hidden again.
        assertFalse(faults.getView().findViewById(R.id.base_load_failed_layout).isShown());
        assertEquals("走廊筒灯", text(rowsOf(list).getChildAt(0), R.id.item_solveError_equipmentName_tv));
    }

    @Test
    public void aReusedRowDropsTheEarlierPicture() {
        SolvedErrorFragment faults = openFaults(signIn());
        RecyclerView list = rowsOf(faults.getView().findViewById(R.id.base_recycler_view));
        ImageView picture = list.getChildAt(0).findViewById(R.id.item_solveError_reportPic_iv);
        // Waits for the first report's picture to load, so there is a drawable to be dropped.
        waitFor(() -> picture.getDrawable() != null);
        // Rebinds row 0's holder to position 1, the second report, as recycling would. That row is
        // expected to show no picture, so the first report's drawable must be cleared, not kept.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 1);
        assertEquals("二号扶梯", text(list.getChildAt(0), R.id.item_solveError_equipmentName_tv));
        assertNull(picture.getDrawable());
    }

    @Test
    public void ownReportHidesTheReporter() {
        MainActivity main = signIn();
        SolvedErrorFragment faults = openFaults(main);
        // The second seeded report opens a detail whose reporter title section and remark photo
        // section are both hidden.
        row(faults, 1).performClick();
        ErrorDetailActivity detail = follow(main, ErrorDetailActivity.class);
        assertFalse(detail.findViewById(R.id.act_errorDetail_title_layout).isShown());
        assertFalse(detail.findViewById(R.id.act_errorDetail_remark_layout).isShown());
    }

    /** Plays the camera app: writes a photo where it was asked to and answers. */
    static void takePhoto(android.app.Activity activity) throws Exception {
        // Takes the next activity started for result, so this must follow the click that opened
        // the camera.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage photo = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        photo.getGraphics().setColor(Color.ORANGE);
        photo.getGraphics().fillRect(0, 0, 640, 480);
        ImageIO.write(photo, "jpg", new File(output.getPath()));
        // The answer carries no data; the app reads the photo from the output uri it chose.
        shadowOf(activity).receiveResult(capture, android.app.Activity.RESULT_OK, null);
    }

    @Test
    public void reportWithPickedEquipmentAndPhotoIsFiled() throws Exception {
        MainActivity main = signIn();
        // ReminderTest.openAdd brings up the add menu of the main screen, and its fault entry
        // opens the report form.
        ReminderTest.openAdd(main).findViewById(R.id.pop_addRoutine_repairAbnormity).performClick();
        AddErrorReportActivity add = follow(main, AddErrorReportActivity.class);

        click(add, R.id.act_addErrorReport_addReport_iv);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's views are looked up only once findViewById stops returning null, because
        // the dialog fills in later.
        waitFor(() -> picker.findViewById(R.id.dialog_addReport_fristClassification_tv) != null);
        choose(picker.findViewById(R.id.dialog_addReport_fristClassification_tv), "电气设备");
        choose(picker.findViewById(R.id.dialog_addReport_secondClassification_tv), "照明");
        // A code that starts like another one gets its own name.
        choose(picker.findViewById(R.id.dialog_addReport_code_tv), "DQ-ZM-010");
        assertEquals("应急灯", text(picker.findViewById(R.id.dialog_addReport_name_tv), R.id.dialog_addReport_name_tv));
        // Looking at the groups again without a new pick keeps the codes of the chosen one.
        picker.findViewById(R.id.dialog_addReport_fristClassification_tv).performClick();
        // Closing the group popup without a pick must not change the chosen group, so "DQ-ZM-01"
        // is still offered.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        choose(picker.findViewById(R.id.dialog_addReport_code_tv), "DQ-ZM-01");
        assertEquals("中庭吊灯", text(picker.findViewById(R.id.dialog_addReport_name_tv), R.id.dialog_addReport_name_tv));
        // The dialog's button copies the chosen name and code into the form.
        picker.findViewById(R.id.dialog_addReport_btn).performClick();
        assertEquals("中庭吊灯", text(add, R.id.act_addErrorReport_addReport_et));
        assertEquals("DQ-ZM-01", text(add, R.id.act_addErrorReport_reportCode_tv));

        click(add, R.id.view_takePhoto_layout);
        takePhoto(add);
        // The counter shows photos taken against the limit of nine.
        assertEquals("1/9", text(add, R.id.view_takePhoto_count_tv));

        click(add, R.id.act_addErrorReport_commit_btn);
        // A report with no location is refused before sending.
        assertEquals("请输入所处位置", lastToast());
        type(add, R.id.act_addErrorReport_location_tv, "三楼中庭");
        type(add, R.id.act_addErrorReport_descrip_tv, "吊灯闪烁");
        click(add, R.id.act_addErrorReport_commit_btn);
        waitFor(add::isFinishing);
        assertEquals("异常添加成功", lastToast());
        // last("reports") is the newest stored report; it carries the picked code and one photo
        // url.
        JsonObject filed = last("reports");
        assertEquals("DQ-ZM-01", filed.get("equipmentCode").getAsString());
        assertEquals(1, filed.getAsJsonArray("urls").size());

        SolvedErrorFragment faults = openFaults(main);
        faults.onRefresh();
        // The list grows from two to three reports, with the new one expected first.
        waitFor(() -> faults.adapter.getItemCount() == 3);
        assertEquals("中庭吊灯", text(row(faults, 0), R.id.item_solveError_equipmentName_tv));
    }

    @Test
    public void withoutEquipmentTheNameIsTypedAndPhotosCanGo() throws Exception {
        signIn();
        // Makes the equipment request fail, so the form falls back to a typed name and says so in
        // a toast.
        backend.failPaths("report/equipment", "服务器异常");
        AddErrorReportActivity add = launch(AddErrorReportActivity.class, null);
        waitFor(() -> "未获取到设备信息，请手动输入".equals(lastToast()));
        assertTrue(add.findViewById(R.id.act_addErrorReport_addReport_et).isEnabled());
        // With no equipment picked and no name typed, sending is refused.
        click(add, R.id.act_addErrorReport_commit_btn);
        assertEquals("请选择或输入设备名称", lastToast());

        click(add, R.id.view_takePhoto_layout);
        takePhoto(add);
        // Tapping the photo opens a viewer whose delete button removes it, sets the count back to
        // 0/9 and closes the viewer.
        click(add, R.id.item_image);
        Dialog viewer = ShadowDialog.getLatestDialog();
        clickText(viewer.getWindow().getDecorView(), "删除");
        assertEquals("0/9", text(add, R.id.view_takePhoto_count_tv));
        assertFalse(viewer.isShowing());

        // Three photos fill a row; the add tile starts the next one.
        for (int i = 0; i < 3; i++) {
            click(add, R.id.view_takePhoto_layout);
            takePhoto(add);
        }
        assertEquals("3/9", text(add, R.id.view_takePhoto_count_tv));
        // Three photos plus the add tile are expected to make two rows in the photo layout.
        assertEquals(2, ((android.view.ViewGroup) add.findViewById(R.id.act_addErrorReport_pic_layout)).getChildCount());

        type(add, R.id.act_addErrorReport_addReport_et, "自动门");
        type(add, R.id.act_addErrorReport_location_tv, "北门");
        click(add, R.id.act_addErrorReport_commit_btn);
        waitFor(add::isFinishing);
        // A typed name is sent without any equipmentCode key, and all three photos are uploaded.
        assertFalse(last("reports").has("equipmentCode"));
        assertEquals("自动门", last("reports").get("equipmentName").getAsString());
        assertEquals(3, last("reports").getAsJsonArray("urls").size());
    }

    /** The views under root that show the text. */
    static class ArrayListOf extends java.util.ArrayList<View> {
        /**
         * The list is filled once, in the constructor, so views that gain the text later are not
         * in it.
         */
        ArrayListOf(View root, String text) {
            root.findViewsWithText(this, text, View.FIND_VIEWS_WITH_TEXT);
        }
    }
}
