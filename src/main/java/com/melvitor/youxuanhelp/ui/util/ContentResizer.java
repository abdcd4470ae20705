package com.melvitor.youxuanhelp.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.Method;

/**
 * Keeps a screen's content clear of the on-screen navigation bar.
 */
public class ContentResizer {

    public static boolean hasNavigationBar(Context context){
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        @SuppressWarnings("deprecation")
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource doesn't exist, leaving the default of false.
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            @SuppressWarnings("rawtypes")
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // "1" means hardware keys, so no bar, and "0" forces a bar. Any other value, or a
            // reflection failure, keeps the resource value.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

    /**
     * Pads the bottom of the view by the navigation bar's height.
     */
    public static void assistView(View view) {
        Resources rs = view.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = id > 0 ? rs.getDimensionPixelSize(id) : 0;
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), height);
    }
}
