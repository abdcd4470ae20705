/*
 * Renders one staff row with a strip of weekday circles and four action texts. The constructor
 * binds the views through ButterKnife and registers the holder as click listener for the four
 * action texts. bind stores the context and bean and rebuilds the weekday strip. onClick sends
 * each action to the hosting activity. bind must run before any click, because onClick reads the
 * context and bean stored there. When the context is not a BaseTitleActivity, every action is
 * dropped.
 */
package com.melvitor.youxuanhelp.ui.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.act.BaseTitleActivity;
import com.melvitor.youxuanhelp.ui.act.mine.AddEmployeeAcitivty;
import com.melvitor.youxuanhelp.ui.act.mine.AttendanceManageActivity;
import com.melvitor.youxuanhelp.ui.act.mine.ResignationActivity;
import com.melvitor.youxuanhelp.ui.bean.PersonalManagerBean;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

import java.util.List;

public class PersonalManagerViewHodler extends BaseItemHolder<PersonalManagerBean> implements View.OnClickListener {

    /**
     * Container that initWeekViews empties and refills with one TextView per entry of
     * R.array.weeks on every bind.
     */
    @BindView(R.id.item_personalManager_week_layout)
    LinearLayout item_personalManager_week_layout;
    @BindView(R.id.item_personalManager_resignation_tv)  //离职
            TextView item_personalManager_resignation_tv;
    @BindView(R.id.item_personalManager_updateInfo_tv)  //修改信息
            TextView item_personalManager_updateInfo_tv;
    @BindView(R.id.item_personalManager_attendance_tv)  //考勤
            TextView item_personalManager_attendance_tv;
    @BindView(R.id.item_personalManager_phone_tv)  //打电话
            TextView item_personalManager_phone_tv;


    /**
     * Set in bind rather than in the constructor; both onClick and initWeekViews depend on it.
     */
    private Context context;
    /**
     * The row's bean, sent as the "personalManagerBean" extra to each activity started from
     * onClick.
     */
    private PersonalManagerBean bean;
    private List<PersonalManagerBean> list;


    public PersonalManagerViewHodler(View itemView, List<PersonalManagerBean> list) {
        super(itemView);
        this.list = list;
        // Must run before the setOnClickListener calls below, because the view fields stay null
        // until ButterKnife fills them.
        ButterKnife.bind(this, itemView);
        item_personalManager_attendance_tv.setOnClickListener(this);
        item_personalManager_updateInfo_tv.setOnClickListener(this);

        item_personalManager_resignation_tv.setOnClickListener(this);
        item_personalManager_phone_tv.setOnClickListener(this);
    }

    @Override
    public void bind(Context context, PersonalManagerBean personalManagerBean, int postion) {
        this.context = context;
        this.bean = personalManagerBean;
        initWeekViews();
    }

    @Override
    public void onClick(View v) {
        // One intent carries the bean for all three navigation cases; the phone case builds it too
        // but only dials.
        Intent intent = new Intent();
        intent.putExtra("personalManagerBean", bean);
        switch (v.getId()) {
            case R.id.item_personalManager_attendance_tv:
                // The cast is guarded so that a context of another type drops the click; 0 is
                // passed unchanged as startTargetActivity's third argument.
                if(context instanceof BaseTitleActivity)
                ((BaseTitleActivity)context). startTargetActivity(AttendanceManageActivity.class, intent, 0);
                break;
            case R.id.item_personalManager_updateInfo_tv:      //修改信息
                if(context instanceof BaseTitleActivity)
                ((BaseTitleActivity)context).startTargetActivity(AddEmployeeAcitivty.class, intent, 0);
                break;

            case R.id.item_personalManager_resignation_tv:
                if(context instanceof BaseTitleActivity)
                ((BaseTitleActivity)context). startTargetActivity(ResignationActivity.class, intent, 0);
                break;
            case R.id.item_personalManager_phone_tv:
                if(context instanceof BaseTitleActivity )
                ((BaseTitleActivity)context).  dialPhone(item_personalManager_phone_tv.getText().toString());
                break;
        }

    }

    private void initWeekViews() {
        //按星期添加
        item_personalManager_week_layout.removeAllViews();
        String[] weeks = context.getResources().getStringArray(R.array.weeks);
        for (String s : weeks) {
            TextView textView = new TextView(context);
            textView.setText(s);

            // Both sides start from 48 units scaled through ScreenAdapter: width uses scaleY and
            // height uses scaleX, as passed here.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenAdapter.scaleY(48), ScreenAdapter.scaleX(48));
            textView.setLayoutParams(params);
            // params is already attached to the view by reference, so this margin still takes
            // effect; only the entry equal to "日" gets no right gap.
            if (!"日".equals(s)) {
                params.setMargins(0, 0, ScreenAdapter.scaleY(20), 0);
            }

            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.circle_bg);


            textView.setTextColor(context.getResources().getColor(R.color.color_484848));
            // The size is given in raw pixels, so the dimension's pixel value is used as-is and is
            // not scaled a second time as sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
            item_personalManager_week_layout.addView(textView);
        }
    }
}
