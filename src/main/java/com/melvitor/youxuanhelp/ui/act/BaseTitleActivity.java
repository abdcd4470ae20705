/*
 * Base screen for the app's titled activities. onCreate locks portrait, registers with
 * AppActivityStack, inflates activity_base and stacks a title widget above the subclass's
 * createContentView() inside a RelativeLayout, then binds ButterKnife and calls initView() and
 * initData() in that order. Only after that does it build the fling detector and register the
 * network receiver. Touch dispatch hides the soft keyboard when a press lands outside the focused
 * EditText, and a long rightward fling acts as Back. The receiver's listener calls
 * showNoNetTip/hideNoNetTip, and callPhone shares phoneNumber with onRequestPermissionsResult so
 * the number survives the CALL_PHONE prompt.
 */
package com.melvitor.youxuanhelp.ui.act;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.melvitor.youxuanhelp.R;
import com.melvitor.youxuanhelp.ui.broadcast.NetworkChangeReceiver;
import com.melvitor.youxuanhelp.ui.util.AppActivityStack;
import com.melvitor.youxuanhelp.ui.util.ContentResizer;
import com.melvitor.youxuanhelp.ui.util.StatusBarTinter;
import com.melvitor.youxuanhelp.ui.wedget.CommonTitleWidget;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

/**
 * desc   : 头部定义-title-滑动返回
 */
public abstract class BaseTitleActivity extends PermissionActivity implements NetworkChangeReceiver.NetworkChangeListener {
    /**
     * Created at the end of onCreate and set to null after unregistering in onDestroy, so the
     * unregister call runs only once.
     */
    private NetworkChangeReceiver networkReceiver;

    /**
     * Set only when createTitleWidget returns a CommonTitleWidget; the title setters below
     * dereference it, so a subclass whose createTitleWidget returns null or another view type must
     * not call them.
     */
    private CommonTitleWidget titleWidget;

    /**
     * The base_content container from activity_base; initLayout adds the title view first and
     * contentLayout second, so content sits below the title.
     */
    private LinearLayout baseContentLayout;

    /**
     * Read once by initLayout during onCreate, so a later setBackgroundRes call changes the field
     * but not the background already applied.
     */
    private int backgroundColorRes = R.color.color_F7F7F7;

    /**
     * Built only after initData returns, so it is still null while initView and initData run;
     * onTouchEvent relies on it.
     */
    public GestureDetector gestureDetector; // 右滑手势
    public String phoneNumber; // 号码 备用
    private Toast toast;   // 自定义Toast
    /**
     * Request code 100 for the CALL_PHONE prompt; PermissionActivity issues its own requests with
     * code 0, so the two answers are told apart in onRequestPermissionsResult.
     */
    public final int callPhoneRequestCode = 100;

    /**
     * Wraps the subclass content so the no-network banner can be laid over its top edge.
     */
    private RelativeLayout contentLayout;
    /**
     * Inflated on the first showNoNetTip call and reused after that.
     */
    private View noNetTipView; // 无网络提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁用横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Paired with removeActivity in onDestroy.
        AppActivityStack.getInstance().addActivity(this);
        // init layout
        setBackgroundRes(backgroundColorRes);
        setContentView(R.layout.activity_base);
        // title
        initLayout();
        StatusBarTinter.create(this)
                .makeActionBarTransparent()
                .setStatusBarColor(R.color.color_F7F7F7)
                .apply();
        StatusBarTinter.setTranslucentStatus(this);
        StatusBarTinter.setMiuiStatusBarDarkMode(getWindow(), true);
        StatusBarTinter.setMeizuStatusBarDarkMode(getWindow(), true);
        // The ContentResizer adjustment is applied to the root content view only on devices that
        // report a navigation bar.
        if (ContentResizer.hasNavigationBar(this)) {
            ContentResizer.assistView(findViewById(android.R.id.content));
        }
        // ButterKnife
        ButterKnife.bind(this);
        initView();
        initData();
        // gestureListener is an instance field initialised during construction, so it is already
        // set when this runs.
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        registerNetworkReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush and Umeng are told about resume here and about pause in onPause, keeping their
        // session calls paired.
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    /**
     * Called once from initLayout during onCreate, before ButterKnife binding; the returned view
     * is laid out to fill the area below the title.
     */
    public abstract View createContentView();

    /**
     * Runs after ButterKnife.bind, so bound views are usable; initData is called right after it.
     */
    public abstract void initView();

    public abstract void initData();

    public Context getContext() {
        return this;
    }

    private void initLayout() {
        baseContentLayout = findViewById(R.id.base_content);
        baseContentLayout.setBackgroundResource(backgroundColorRes);

        // The default returns a CommonTitleWidget; a null return leaves out the title row and
        // leaves titleWidget null.
        View view = createTitleWidget();
        if (view != null) {
            if (view instanceof CommonTitleWidget) {
                titleWidget = (CommonTitleWidget) view;
            }
            baseContentLayout.addView(view);
        }
        contentLayout = new RelativeLayout(getContext());
        contentLayout.addView(createContentView(), new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        baseContentLayout.addView(contentLayout);
    }

    /**
     * Zero is ignored, keeping the current colour resource.
     */
    public void setBackgroundRes(@ColorRes int bgColorRes) {
        if (bgColorRes != 0) {
            this.backgroundColorRes = bgColorRes;
        }
    }

    /**
     * Override to supply a different title view; only a CommonTitleWidget instance is kept for the
     * title setters.
     */
    protected View createTitleWidget() {
        return new CommonTitleWidget(getContext());
    }

    /**
     * Passing false leaves the divider line as it was; this method does not hide it.
     */
    public void setTitleText(String titleText, boolean isShowLine) {
        titleWidget.setTitle(titleText);
        if (isShowLine) {
            titleWidget.setTileLineVisible();
        }
    }

    /**
     * 直接隐藏
     */
    public void hideLeftButton() {
        titleWidget.setLeftImgBtnVisible(View.GONE);
    }

    /**
     * 右键->图片
     */
    public void setRightImageButton(@DrawableRes int drawableId, View.OnClickListener listener) {
        titleWidget.setRightImgBtn(drawableId, listener);
    }

    /**
     * 右键->文字
     */
    public void setRightTitle(String title, View.OnClickListener listener) {
        titleWidget.setRightTitle(title, listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppActivityStack.getInstance().removeActivity(this);

        if (null != networkReceiver) {
            this.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    /**
     * Copies only the extras of data onto a new explicit intent for cls. A requestCode of 0
     * launches with startActivity and any other value with startActivityForResult; for example
     * startTargetActivity(X.class, null, 0) is a plain launch, and both cases use the slide-left
     * animation.
     */
    public void startTargetActivity(Class<? extends Context> cls, Intent data, int requestCode) {
        Intent intent = new Intent(getContext(), cls);
        if (data != null) {
            intent.putExtras(data);
        }
        if (requestCode != 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    /**
     * 自定义Toast全局弹框
     */
    public void showToast(String msg) {
        // Cancelling the previous toast makes rapid calls replace the message on screen instead of
        // queuing behind it.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        View toastView = getLayoutInflater().inflate(R.layout.view_toast, null);
        TextView toastContext = toastView.findViewById(R.id.toast_msg);
        // The toast body is ScreenAdapter.scaleY(480) wide and as tall as its text needs.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenAdapter.scaleY(480), LinearLayout.LayoutParams.WRAP_CONTENT);
        View toastTopLayout = toastView.findViewById(R.id.toast_layout);
        toastTopLayout.setLayoutParams(lp);
        toastContext.setText(msg);
        toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN checks for leaving an EditText; the event then goes through normal
            // Activity dispatch.
            View v = getCurrentFocus();
            //如果不是落在EditText区域，则需要关闭输入法
            if (isTouchOutside(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isTouchOutside returns true only for a focused
                    // EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断触摸区域是否在EditText外面
     */
    public boolean isTouchOutside(View v, MotionEvent ev) {
        // Returns true only when the focused view is an EditText and the touch falls outside the
        // rectangle from getLocationInWindow plus its size; null or any other focused view gives
        // false. The bounds are exclusive, so a touch exactly on an edge counts as outside.
        // Example: an EditText at (40,200) sized 300x80 spans y 200 to 280, so a touch at
        // (100,250) gives false and one at (100,300) gives true.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Only horizontal travel between the two events decides the outcome; vertical travel and
     * velocities are only logged.
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 != null && e2 != null) {
                float x = e2.getX() - e1.getX();
                float y = e2.getY() - e1.getY();
                Log.w("tag", "x>" + x);
                Log.w("tag", "y>" + y);
                Log.w("tag", "velocityX>" + velocityX);
                Log.w("tag", "velocityY>" + velocityY);
                // Thresholds are raw pixels: down at x=50 and up at x=620 gives 570, above 500, so
                // the screen goes back; a travel of -150 is below -100 and goes to the left-swipe
                // branch, which only prints.
                if (x > 500) {
                    handleSwipe(swipeRight);
                    Log.w("tag", "RIGHT>" + x);
                    return true;
                } else if (x < -100) {
                    Log.w("tag", "LEFT>" + x);
                    handleSwipe(swipeLeft);
                    return false;
                }
            }
            return false;
        }
    };

    /**
     * Final fields with constant initialisers are constant variables, which is what lets
     * handleSwipe use them as case labels.
     */
    final int swipeRight = 0;
    final int swipeLeft = 1;

    // 滑动处理（0=右滑、1=左滑）
    public void handleSwipe(int swipe) {
        switch (swipe) {
            // A right swipe behaves like the Back key followed by the slide-out-to-the-right
            // animation.
            case swipeRight:
                System.out.println("go right");
                ((Activity) getContext()).onBackPressed();
                ((Activity) getContext()).overridePendingTransition(R.anim.out_to_right_abit, R.anim.out_to_right);
                break;
            case swipeLeft:
                System.out.println("go left");
                break;
            default:
                break;
        }
    }

    /**
     * Handles the title's left button by hiding the keyboard and then acting as Back;
     * ZbarSignActivity calls this through super.onClick before its own cases.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_ib:
                hiddenSoftKeyBoard(v);
                ((Activity) getContext()).onBackPressed();
                ((Activity) getContext()).overridePendingTransition(R.anim.out_to_right_abit, R.anim.out_to_right);
                break;
            default:
                break;
        }
    }

    public void hiddenSoftKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only while the input method reports an active view, using the token
        // of the clicked view's window.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 拨打电话
     */
    public void callPhone(String phoneNumber) {
        // Kept for the permission answer, which dials it once the permission is granted.
        this.phoneNumber = phoneNumber;
        // Below API 23 the permission is granted at install time, so the number is dialled
        // straight away.
        if (Build.VERSION.SDK_INT >= 23) {    // 6.0以上系统 动态管理权限
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {   // 若未授权执行以下代码（没有允许该权限）
                // The user's answer arrives in onRequestPermissionsResult with code 100.
                ActivityCompat.requestPermissions(BaseTitleActivity.this,
                        new String[]{Manifest.permission.CALL_PHONE}, callPhoneRequestCode); //申请电话权限
            } else {   // 若已经有权限
                dialPhone(phoneNumber);
            }
        } else {    // 6.0以下版本
            dialPhone(phoneNumber);
        }
    }

    /**
     * 拨打电话权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case callPhoneRequestCode:
                // Only the first result is checked because a single permission was requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 成功打开权限
                    // Dials the number that callPhone kept.
                    dialPhone(phoneNumber);
                } else {
                    showToast("CALL_PHONE Denied");
                }
                break;
            default:
                // Any other code, including PermissionActivity's code 0, is passed to the
                // superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 拨号
     */
    public void dialPhone(String phoneNumber) {
        // ACTION_DIAL opens the dialler with the number filled in; the user still starts the call.
        // For "123" the data is tel:123.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回事件,子类可重写onBackPressed方法
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 动态注册监听网络连接NetworkChangeListener
     */
    private void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver();
        // The listener is set before registerReceiver so any broadcast delivered at registration
        // already has somewhere to go.
        networkReceiver.setNetworkChangeListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(networkReceiver, filter);
    }

    @Override
    public void showNoNetTip() {
        if (noNetTipView == null) {
            noNetTipView = View.inflate(getContext(), R.layout.view_nonet_tip, null);
        }
        // The reused banner is detached before adding it again, so repeated calls leave one banner
        // and addView is not given a view that already has a parent.
        contentLayout.removeView(noNetTipView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenAdapter.scaleX(110));
        // Banner height is scaleX(110); only a MainActivity instance gets an extra top margin of
        // scaleX(100).
        if (getContext() instanceof MainActivity) {
            params.setMargins(0, ScreenAdapter.scaleX(100), 0, 0);
        }
        contentLayout.addView(noNetTipView, params);
        // Tapping the banner opens the system wireless settings.
        noNetTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }
        });
    }

    @Override
    public void hideNoNetTip() {
        // Removes the same instance that showNoNetTip added.
        contentLayout.removeView(noNetTipView);
    }
}
