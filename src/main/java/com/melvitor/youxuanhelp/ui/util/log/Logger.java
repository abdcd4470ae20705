/*
 * Wraps Log.d and Log.e behind one static switch. Null messages become empty strings, and while
 * the switch is off nothing is logged and -1 is returned.
 */
package com.melvitor.youxuanhelp.ui.util.log;

import android.util.Log;

public class Logger {

    public static boolean enabled = false;

    public static int debug(String tag, String msg) {
        if (msg == null) {
            msg = "";
        }
        return enabled ? Log.d(tag, msg) : -1;
    }

    public static int error(String tag, String msg) {
        if (msg == null) {
            msg = "";
        }
        return enabled ? Log.e(tag, msg) : -1;
    }

}
