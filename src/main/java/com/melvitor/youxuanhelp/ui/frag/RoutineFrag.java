/*
 * Hosts the daily-work screen, with a tab strip over a ViewPager of three child fragments and a
 * title button that opens a pop-up menu. A choice in the menu comes back through
 * onDialogItemClick, which opens the scan, repair report or add-reminder page.
 */
package com.melvitor.youxuanhelp.ui.frag;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.AddErrorReportActivity;
import com.melvitor.youxuanhelp.ui.act.AddRemindActivity;
import com.melvitor.youxuanhelp.ui.act.ZbarSignActivity;
import com.melvitor.youxuanhelp.ui.adapter.FragmentTabAdapter;
import com.melvitor.youxuanhelp.ui.wedget.CommonTitleWidget;
import com.melvitor.youxuanhelp.ui.wedget.dialog.AddRoutineDialog;
import com.melvitor.youxuanhelp.ui.wedget.indicator.PagerSlidingTabStrip;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

public class RoutineFrag extends BaseTitleFragment implements AddRoutineDialog.OnEventListener {
    @BindView(R.id.frag_routine_indicator) PagerSlidingTabStrip frag_routine_indicator;
    @BindView(R.id.frag_routine_myViewPager) ViewPager frag_routine_myViewPager;

    /**
     * Created along with the fragment, so the same tab instances are reused each time the content
     * view is set up.
     */
    private PropertyCheckFragment firstTabFrag = new PropertyCheckFragment();
    private RemindListFragment secondTabFrag = new RemindListFragment();

    @Override protected View createContentView(View contentContainer) {
        return LayoutInflater.from(getContext()).inflate(R.layout.frag_rountine, null);
    }

    @Override void initTitleWidget(CommonTitleWidget titleWidget) {
        titleWidget.setTitle("日常工作");
        titleWidget.setRightImgBtn(R.mipmap.ic_add, this);
    }

    @Override protected void initContentView(View contentView) {
        // Titles are matched to fragments by index, so the string array's order must follow the
        // array below: RemindListFragment, PropertyCheckFragment, SolvedErrorFragment.
        String[] titles = getResources().getStringArray(R.array.routine_remind_indicator);
        Fragment[] fragments = new Fragment[]{secondTabFrag, firstTabFrag, new SolvedErrorFragment()};
        // The child fragment manager ties the tab fragments to this fragment rather than to the
        // activity.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager(), titles, fragments);
        frag_routine_myViewPager.setAdapter(adapter);
        frag_routine_indicator.setViewPager(frag_routine_myViewPager);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_right_ib:
            AddRoutineDialog dialog = new AddRoutineDialog(getContext(), R.style.push_animation_dialog_style);
            // Top-right gravity plus a y offset of 96 scaled units places the menu near the
            // title's right button.
            dialog.setGravity(Gravity.TOP | Gravity.RIGHT);
            dialog.setWidth(ScreenAdapter.scaleY(320));
            dialog.setHeight(ScreenAdapter.scaleX(300));
            dialog.setY(ScreenAdapter.scaleX(96));
            // Clicks in the menu come back to onDialogItemClick below.
            dialog.setOnEventListener(this);
            dialog.show();
            break;
        }
    }

    @Override public void onDialogItemClick(View v) {
        switch (v.getId()) {
        case R.id.pop_addRoutine_scanSign://扫一扫
            // All three pages open with request code 0 and no extras.
            startPageForResult(0,ZbarSignActivity.class,null);
            break;
        case R.id.pop_addRoutine_repairAbnormity: //报修
            startPageForResult(0, AddErrorReportActivity.class, null);
            break;
        case R.id.pop_addRoutine_addRemind: //添加提醒
            startPageForResult(0, AddRemindActivity.class, null);
            break;
        }
    }
}
