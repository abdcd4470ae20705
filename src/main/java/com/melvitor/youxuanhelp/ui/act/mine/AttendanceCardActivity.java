/*
 * Hosts two fragments in one container, the clock-in page and the attendance record page, and
 * switches between them from a bottom RadioGroup. initView adds the clock-in fragment and checks
 * its button. onCheckedChanged then hides every added fragment and either shows or lazily adds the
 * chosen one in a single transaction, updating the title to match.
 */
package com.melvitor.youxuanhelp.ui.act.mine;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.BaseTitleActivity;
import com.melvitor.youxuanhelp.ui.frag.AttendanceCardFrag;
import com.melvitor.youxuanhelp.ui.frag.AttendanceManagerFragment;

/**
 * @desc 功能描述：考勤打卡
 */

public class AttendanceCardActivity extends BaseTitleActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.act_attendanceCard_bottom_rg)
    RadioGroup act_attendanceCard_bottom_rg;

    /**
     * Created in initView; the null check in onCheckedChanged only covers the case where it is
     * missing.
     */
    private AttendanceCardFrag attendanceFragment;  //考勤打卡
    /**
     * Created on the first selection of the record tab, so it stays null until then.
     */
    private AttendanceManagerFragment recordFragment;    //考勤记录

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.activity_attendance_card, null);
    }

    @Override
    public void initView() {
        setTitleText("考勤打卡", true);

        attendanceFragment = new AttendanceCardFrag();
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.add(R.id.act_attendanceCard_content_fl, attendanceFragment);
        tr.commit();

        // The button is checked before the listener is attached, so this check does not run
        // onCheckedChanged and add a second clock-in fragment.
        act_attendanceCard_bottom_rg.check(R.id.act_attendanceCard_rb);
        act_attendanceCard_bottom_rg.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        // Hiding both fragments first means only the one chosen below is visible after commit. An
        // unknown id leaves both hidden and the title unchanged.
        hideFragments(tr);
        switch (checkedId) {
            case R.id.act_attendanceCard_rb:
                if (attendanceFragment == null) {
                    attendanceFragment = new AttendanceCardFrag();
                    tr.add(R.id.act_attendanceCard_content_fl, attendanceFragment);
                } else {
                    tr.show(attendanceFragment);
                }
                setTitleText("考勤打卡", true);
                break;
            case R.id.act_attendanceCard_record_rb:
                if (recordFragment == null) {
                    recordFragment = new AttendanceManagerFragment();
                    tr.add(R.id.act_attendanceCard_content_fl, recordFragment);
                } else {
                    tr.show(recordFragment);
                }
                setTitleText("考勤记录", true);
                break;
        }
        tr.commit();
    }

    /**
     * 隐藏已添加的fragment
     * @param tr
     */
    private void hideFragments(FragmentTransaction tr) {
        // Fragments that are still null because they were never created are skipped.
        if (attendanceFragment != null) {
            tr.hide(attendanceFragment);
        }
        if (recordFragment != null) {
            tr.hide(recordFragment);
        }
    }

}
