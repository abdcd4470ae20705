/*
 * Builder-style helper: create wraps an activity, makeActionBarTransparent and setStatusBarColor
 * only record choices, and apply performs them. The static methods act at once:
 * setTranslucentStatus works only on API 19 and 20, and two reflection-based vendor switches
 * report through their boolean result whether the call went through.
 */
package com.melvitor.youxuanhelp.ui.util;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Colours the status bar and, on MIUI and Flyme, switches it to dark icons.
 */
public class StatusBarTinter {

    private final Activity activity;
    private boolean transparentActionBar;
    /**
     * A value of 0 means no colour was chosen, and apply then leaves the status bar as it is.
     */
    private int statusBarColorRes;

    private StatusBarTinter(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarTinter create(Activity activity) {
        return new StatusBarTinter(activity);
    }

    public StatusBarTinter makeActionBarTransparent() {
        transparentActionBar = true;
        return this;
    }

    public StatusBarTinter setStatusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        return this;
    }

    public void apply() {
        ActionBar actionBar = activity.getActionBar();
        // Only the framework action bar is changed; when getActionBar returns null the request is
        // silently dropped.
        if (transparentActionBar && actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (statusBarColorRes != 0 && Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            // The window must draw the system bar backgrounds for setStatusBarColor to show; below
            // API 21 no colour is set at all.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
        }
    }

    /**
     * Before Android 5, where the bar can't be coloured, lets the window draw behind it instead.
     */
    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * MIUI's own switch for dark status bar icons; false where it doesn't exist.
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean dark) {
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The flag's value is read at runtime from MIUI's class; a missing class, field or
            // method ends in the catch and returns false.
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so passing the flag turns dark mode on and passing
            // 0 turns it off, leaving other extra flags alone.
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Flyme's own switch for dark status bar icons; false where it doesn't exist.
     */
    public static boolean setMeizuStatusBarDarkMode(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            // Both fields are hidden members, so access is forced before reading or writing them.
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the dark-icon bit changes: if value were 4 and bit 1, dark gives 5 and light
            // leaves 4.
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            // The edited attributes take effect only once they are written back to the window.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
