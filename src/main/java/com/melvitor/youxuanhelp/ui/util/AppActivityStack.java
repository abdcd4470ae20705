package com.melvitor.youxuanhelp.ui.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first, so that they can be closed together.
 */
public class AppActivityStack {

    private static AppActivityStack instance;

    private final List<Activity> activities = new ArrayList<>();

    private AppActivityStack() {
    }

    public static synchronized AppActivityStack getInstance() {
        if (instance == null) {
            instance = new AppActivityStack();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Stops tracking the activity and closes it if it is still open.
     */
    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing() && !(Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
            activity.finish();
        }
    }

    /**
     * Closes every tracked activity. Activities are closed on the main thread, so this may be
     * called from any thread.
     */
    public void finishAll() {
        final List<Activity> open;
        synchronized (this) {
            open = new ArrayList<>(activities);
            activities.clear();
        }
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                for (Activity activity : open) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            finish.run();
        } else {
            new Handler(Looper.getMainLooper()).post(finish);
        }
    }

    /**
     * Closes every screen and ends the app's process.
     */
    public void exitApp(Context context) {
        finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
