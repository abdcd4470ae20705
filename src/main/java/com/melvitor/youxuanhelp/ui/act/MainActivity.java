/*
 * Home screen that shows four fragment pages under a tab indicator, asks for notifications to be
 * turned on each time it resumes, and exits the app on a double back press. A second press within
 * two seconds calls UserManager.logout with this activity as the callback. Both onSuccess and
 * onError then finish and end the process, so the app exits whether logout succeeds or fails.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.callback.ResponseCallback;
import com.melvitor.youxuanhelp.common.model.LoadState;
import com.melvitor.youxuanhelp.ui.adapter.FragmentTabAdapter;
import com.melvitor.youxuanhelp.ui.bean.ParseBean;
import com.melvitor.youxuanhelp.ui.frag.HomeFrag;
import com.melvitor.youxuanhelp.ui.frag.PersonalFrag;
import com.melvitor.youxuanhelp.ui.frag.PreferenceFrag;
import com.melvitor.youxuanhelp.ui.frag.RoutineFrag;
import com.melvitor.youxuanhelp.ui.wedget.indicator.TopIndicatorView;
import com.melvitor.youxuanhelp.user.UserManager;

public class MainActivity extends BaseTitleActivity implements ResponseCallback {

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means no press yet.
     */
    private long lastBackPressTime = 0;

    @Override
    protected View createTitleWidget() {
        return null;
    }

    @Override
    public View createContentView() {
        return View.inflate(getContext(), R.layout.activity_main, null);
    }

    @Override
    public void initView() {
        // The four main pages, with the tab row kept in step with the pager.
        String[] titles = getResources().getStringArray(R.array.main_indicator);
        ViewPager pager = findViewById(R.id.act_main_viewPager);
        // titles.length - 1 pages are kept alive on each side of the current one, so with four
        // titles all four fragments stay created while swiping.
        pager.setOffscreenPageLimit(titles.length - 1);
        // Fragments are matched to titles by position, so this array's order must follow
        // R.array.main_indicator.
        pager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), titles,
                new Fragment[]{new HomeFrag(), new RoutineFrag(), new PreferenceFrag(), new PersonalFrag()}));
        TopIndicatorView indicator = findViewById(R.id.act_main_indicator);
        indicator.setData(titles);
        indicator.setViewPager(pager);
    }

    @Override
    public void initData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The check runs in onResume, so if notifications are still off the dialog shows again
        // after the user comes back from settings.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {  //判断系统通知是否打开
            showNotificationDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //这里重写返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // For example, presses at 0 ms and 1500 ms: the first shows the hint and stores its
            // time; the second is 1500 ≤ 2000 ms later, so logout runs. A press 2500 ms later
            // would show the hint again and reset the timer. getRepeatCount() == 0 ignores the
            // repeats sent while the key is held down.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                showToast("再按一次返回键退出"+getResources().getString(R.string.app_name));
                lastBackPressTime = System.currentTimeMillis();
            } else {
               UserManager.getInstance(getContext()).logout(this);
            }
            // Back is consumed in both branches, so the default back handling never closes this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 系统通知
     */
    private void showNotificationDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.notifyTitle);
        dialog.setMessage("是否打开通知提醒？");
        // The negative button only dismisses the dialog.
        dialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        dialog.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openAppSettings();
            }
        });
        // The dialog cannot be cancelled, so the user has to pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI with this app's package name opens this app's own details page in
        // settings.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void onSuccess(ParseBean parseBean, String msg, LoadState state) {
        finish();
        System.exit(0);
        MobclickAgent.onKillProcess(MainActivity.this);
    }

    @Override
    public void onError(String msg, int errorType, String detail, LoadState state) {
        finish();
        System.exit(0);
        MobclickAgent.onKillProcess(MainActivity.this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the activity without being handled by a
        // view.
        return true;
    }
}
