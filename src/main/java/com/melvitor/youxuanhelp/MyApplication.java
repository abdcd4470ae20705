/*
 * Application subclass that sets up the process when the app starts. onCreate stores itself as the
 * shared instance, then initializes logging, screen size and GlobalEnv, StrictMode, JPush and
 * Umeng. It also creates a notification channel on Android 8.0 and later. Its instance methods
 * cache the WindowManager and the current user's UserBean for later callers.
 */
package com.melvitor.youxuanhelp;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.melvitor.youxuanhelp.common.GlobalEnv;
import com.melvitor.youxuanhelp.ui.bean.UserBean;
import com.melvitor.youxuanhelp.ui.util.AppActivityStack;
import com.melvitor.youxuanhelp.ui.util.log.LogManager;
import com.melvitor.youxuanhelp.user.UserManager;
import com.melvitor.youxuanhelp.util.ScreenAdapter;

/**
 * 整个应用生命周期的Context的子类继承
 */
public class MyApplication extends Application {

    /**
     * Holds the running application once onCreate has stored it.
     */
    private static MyApplication instance;
    private WindowManager windowManager;   // 屏幕相关属性管理和获取
    public UserBean userBean;



    /**
     * Returns the object stored by onCreate. If onCreate has not run yet, it builds a bare
     * instance that has no attached context.
     */
    public static MyApplication getInstance(){
        if (instance == null){
            instance = new MyApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so any getInstance call made after this point returns the running
        // application instead of building a new one.
        instance = this;
        LogManager.setDebug(true);
        LogManager.init(getApplicationContext());
        // Logging is set up before initEnv, so anything logged during environment setup goes
        // through an initialized LogManager.
        initEnv();

        // 先设置空的 VmPolicy, 之后的 detectFileUriExposure 不再生效
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        /**
         * 初始化 JPush.application context
         */
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);           		// 初始化 JPush

        MobclickAgent.setDebugMode(false);
        // Notification channels exist only from API 26. createChannel targets that level, so it is
        // called only behind this check.
        if(android.os.Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O){
            createChannel("subscribe", "订阅消息", NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    /**
     * 初始化屏幕配置 和Env
     */
    private void initEnv() {
        // Screen size is taken in pixels from the display metrics. GlobalEnv then receives this
        // application as its context.
        ScreenAdapter.setScreenSize(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels, this);
        GlobalEnv.getInstance().init(this);
    }

    /**
     * 应用退出
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        AppActivityStack.getInstance().exitApp(this);
    }

    /**
     * 获取屏幕宽度
     *
     */
    public int getScreenWidth(Context context) {
        // The WindowManager is looked up once and cached. After that, the context argument is
        // ignored.
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager.getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕高度
     *
     */
    public int getScreenHeight(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager.getDefaultDisplay().getHeight();
    }


    /**
     * The bean is built once from UserManager's stored user info and gTicket, and later calls
     * return the cached object. After setUserBean(null), the next call rebuilds it.
     */
    public UserBean getUserBean() {
        if (userBean == null) {
            userBean = new UserBean();
            userBean.user = UserManager.getInstance(getApplicationContext()).getUserInfo();//获取用户信息
            userBean.gTicket = UserManager.getInstance(getApplicationContext()).getGTicket();//获取gTicket
        }
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * 创建通知栏分组
     * 8.0以上创建通知栏分组
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String id, String name, int importance) {


        NotificationChannel channel = new NotificationChannel(id, name, importance);
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists with the same values does nothing, so running
        // this on every start does not add duplicates.
        notificationManager.createNotificationChannel(channel);
    }
}
