/*
 * Robolectric tests for the leads screen MallsBusinessActivity, opened with investmentType 0 for
 * mall leasing or 1 for ad space. Its pager holds one MallsBusinessFragment per follow-up state.
 * The helpers work as a set: open signs in and launches, tab switches the pager and waits out the
 * loading view, and names and row read rows by their business name. Saving a follow-up in the
 * dialog removes the lead from the pending tab. After a refresh the lead shows up in the tab for
 * its new state. Row holders are also rebound by hand to check that every label's visibility is
 * set on both paths.
 */
package com.melvitor.youxuanhelp.personal;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvitor.youxuanhelp.AppTest;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.MallsBusinessActivity;
import com.melvitor.youxuanhelp.ui.adapter.item.MallsBusinessViewHolder;
import com.melvitor.youxuanhelp.ui.bean.MallsBusinessBean;
import com.melvitor.youxuanhelp.ui.frag.MallsBusinessFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LeadsTest extends AppTest {

    static MallsBusinessActivity open(int investmentType) {
        signIn();
        return launch(MallsBusinessActivity.class, new Intent().putExtra("investmentType", investmentType));
    }

    /** The fragment of the tab, once its list is in. */
    static MallsBusinessFragment tab(MallsBusinessActivity leads, int index) {
        ViewPager pager = leads.findViewById(R.id.act_mallsBusiness_myViewPager);
        pager.setCurrentItem(index);
        MallsBusinessFragment tab = (MallsBusinessFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // Waits until the tab has a view and its loading indicator is hidden, so the list or the
        // empty layout is final.
        waitFor(() -> tab.getView() != null && !tab.getView().findViewById(R.id.base_loading).isShown());
        return tab;
    }

    static List<String> names(MallsBusinessFragment tab) {
        List<String> names = new ArrayList<>();
        // A hidden list, as in an empty tab, yields no names instead of rows from an earlier load.
        if (tab.getView().findViewById(R.id.base_recycler_view).isShown()) {
            RecyclerView rows = rowsOf(tab.getView().findViewById(R.id.base_recycler_view));
            // Child i matches item i only while every row is laid out and the list is not
            // scrolled.
            for (int i = 0; i < tab.adapter.getItemCount(); i++) {
                names.add(text(rows.getChildAt(i), R.id.item_business_name_tv));
            }
        }
        return names;
    }

    static View row(MallsBusinessFragment tab, String name) {
        RecyclerView rows = rowsOf(tab.getView().findViewById(R.id.base_recycler_view));
        for (int i = 0; i < tab.adapter.getItemCount(); i++) {
            if (name.equals(text(rows.getChildAt(i), R.id.item_business_name_tv))) {
                return rows.getChildAt(i);
            }
        }
        // Failing with the missing name makes a wrong row lookup plain in the test report.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void shopLeadIsFollowedUpAndMovesTab() {
        MallsBusinessActivity leads = open(0);
        assertEquals("商场招商", text(leads, R.id.title_tv));
        ViewGroup strip = leads.findViewById(R.id.act_mallsBusiness_indicator);
        assertEquals("待处理", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("已放弃", ((TextView) strip.getChildAt(3)).getText().toString());

        MallsBusinessFragment pending = tab(leads, 0);
        // The pending tab holds exactly these two leads, in this order.
        assertEquals(List.of("咖啡工坊", "童趣乐园"), names(pending));
        View cafe = row(pending, "咖啡工坊");
        assertEquals("餐饮", text(cafe, R.id.item_business_category_tv));
        assertEquals("120.5平米", text(cafe, R.id.item_business_area_tv));
        assertEquals("经营经验：有", text(cafe, R.id.item_business_hasExperience_tv));

        cafe.findViewById(R.id.item_business_phone_tv).performClick();
        // The phone tap starts an intent whose data is a tel: URI of the lead's number.
        assertEquals("tel:13311112222", shadowOf(leads).getNextStartedActivity().getData().toString());

        cafe.findViewById(R.id.item_business_followUp_tv).performClick();
        Dialog follow = ShadowDialog.getLatestDialog();
        assertEquals("咖啡工坊", text(follow.findViewById(R.id.dialog_addFollowUp_userName_tv), R.id.dialog_addFollowUp_userName_tv));
        choose(follow.findViewById(R.id.dialog_addFollowUp_state_tv), "可继续跟进");
        ((TextView) follow.findViewById(R.id.dialog_addFollowUp_comment_et)).setText("约了下周看铺");
        follow.findViewById(R.id.dialog_addFollowUp_save_tv).performClick();
        waitFor(() -> !follow.isShowing());
        assertEquals("保存成功", lastToast());
        // Once saved, the lead leaves the pending list and the other lead stays.
        waitFor(() -> names(pending).equals(List.of("童趣乐园")));

        MallsBusinessFragment following = tab(leads, 1);
        // The following tab may still hold rows loaded before the save, so it is refreshed to
        // fetch the moved lead.
        following.onRefresh();
        waitFor(() -> names(following).contains("咖啡工坊"));
        View moved = row(following, "咖啡工坊");
        assertEquals("1条跟进信息", text(moved, R.id.item_business_followUpMsg_tv));

        // A second follow-up, without a comment; the records list both, newest first.
        moved.findViewById(R.id.item_business_followUp_tv).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        choose(again.findViewById(R.id.dialog_addFollowUp_state_tv), "可继续跟进");
        again.findViewById(R.id.dialog_addFollowUp_save_tv).performClick();
        // The second save is confirmed by the row's count rising to two follow-ups.
        waitFor(() -> !again.isShowing()
                && "2条跟进信息".equals(text(row(following, "咖啡工坊"), R.id.item_business_followUpMsg_tv)));
        row(following, "咖啡工坊").findViewById(R.id.item_business_followUpMsg_tv).performClick();
        // Waits for a new dialog that differs from the follow-up dialog, which is the records
        // list.
        waitFor(() -> ShadowDialog.getLatestDialog() != again && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView records = rowsOf(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_followUpMsg_rv));
        View record = records.getChildAt(1);
        // Records are newest first, so index 1 is the first follow-up. Its status label differs
        // from the option text chosen in the dialog.
        assertEquals("可跟进", text(record, R.id.dialog_item_followMsg_status_tv));
        assertEquals("跟进说明：约了下周看铺", text(record, R.id.dialog_item_followMsg_msg_tv));
        assertEquals("张晓明", text(record, R.id.dialog_item_followMsg_user_tv));
        // Its row, reused for the record without a comment, shows none.
        records.getAdapter().bindViewHolder(records.getChildViewHolder(record), 0);
        assertEquals("", text(record, R.id.dialog_item_followMsg_msg_tv));
    }

    @Test
    public void aReusedRowShowsItsOwnLead() {
        MallsBusinessActivity leads = open(0);
        MallsBusinessFragment following = tab(leads, 1);
        View sport = row(following, "运动领地");
        Gson gson = new Gson();
        // The lead is copied through a Gson round trip, so editing the copies leaves the
        // fragment's data unchanged.
        MallsBusinessBean lead = gson.fromJson(gson.toJson(following.dataList.get(0)), MallsBusinessBean.class);
        MallsBusinessBean bare = gson.fromJson(gson.toJson(lead), MallsBusinessBean.class);
        bare.property = null;
        // A lead with no property and status code 3 shows neither the type label nor the follow-up
        // message.
        bare.followedStatus.code = 3;
        MallsBusinessViewHolder holder = (MallsBusinessViewHolder) rowsOf(following.getView()
                .findViewById(R.id.base_recycler_view)).getChildViewHolder(sport);
        holder.bind(leads, bare, 0);
        assertEquals(View.GONE, sport.findViewById(R.id.item_business_type_tv).getVisibility());
        assertEquals(View.GONE, sport.findViewById(R.id.item_business_followUpMsg_tv).getVisibility());
        // Rebinding the full lead must make both labels visible again, so bind has to set
        // visibility in both directions.
        holder.bind(leads, lead, 0);
        assertEquals(View.VISIBLE, sport.findViewById(R.id.item_business_type_tv).getVisibility());
        assertEquals(View.VISIBLE, sport.findViewById(R.id.item_business_followUpMsg_tv).getVisibility());
    }

    @Test
    public void billboardLeadsAndAnEmptyTab() {
        MallsBusinessActivity leads = open(1);
        assertEquals("广告位招商", text(leads, R.id.title_tv));
        MallsBusinessFragment pending = tab(leads, 0);
        View screen = row(pending, "新能源汽车展示");
        // Ad-space leads reuse the shop row's fields for position, placement period and media
        // type.
        assertEquals("AD-中庭大屏", text(screen, R.id.item_business_category_tv));
        assertEquals("投放周期：三个月", text(screen, R.id.item_business_area_tv));
        assertEquals("电子屏", text(screen, R.id.item_business_hasExperience_tv));

        screen.findViewById(R.id.item_business_followUp_tv).performClick();
        Dialog follow = ShadowDialog.getLatestDialog();
        choose(follow.findViewById(R.id.dialog_addFollowUp_state_tv), "已签约");
        follow.findViewById(R.id.dialog_addFollowUp_save_tv).performClick();
        View empty = pending.getView().findViewById(R.id.base_load_failed_layout);
        // Signing the only pending lead empties the tab, which then shows its own empty-state
        // message.
        waitFor(() -> !follow.isShowing() && empty.isShown());
        assertTrue(names(pending).isEmpty());
        assertEquals("暂无待处理信息", text(empty, R.id.base_load_failed_tv));

        MallsBusinessFragment signed = tab(leads, 2);
        signed.onRefresh();
        waitFor(() -> names(signed).contains("新能源汽车展示"));
        // In the signed tab the follow-up button shows the signed state instead of the follow-up
        // action.
        assertEquals("已签约", text(row(signed, "新能源汽车展示"), R.id.item_business_followUp_tv));
    }
}
