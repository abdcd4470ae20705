/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface), which no registry
 * serves. Push is a host service: this class only keeps the calls the app makes, and delivers
 * nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
