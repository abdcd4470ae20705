/*
 * Starts logging once, using the first non-null context. setDebug switches debug output for the
 * global flag and for Logger together.
 */
package com.melvitor.youxuanhelp.ui.util.log;

import android.content.Context;

import com.melvitor.youxuanhelp.common.GlobalFlags;
import com.melvitor.youxuanhelp.core.LogInitializer;

public class LogManager {

    private static final String TAG = "com.melvitor.youxuanhelp.ui.util.log.LogManager";

    private static Context appContext;

    private static boolean initialized = false;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        if (initialized) {
            return;
        }
        appContext = context;
        LogInitializer.getInstance(context).init();
        // The flag is set only after LogInitializer returns, so if it throws, a later init call
        // tries again.
        initialized = true;
    }

    public static void setDebug(boolean enabled) {
        GlobalFlags.debugEnabled = enabled;
        Logger.enabled = enabled;
    }
}
