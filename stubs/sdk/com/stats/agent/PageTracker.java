/*
 * Stand-in for the analytics SDK's page tracker, which no registry serves. Analytics is a host
 * service: this class only keeps the calls the app makes, and reports nothing.
 */
package com.stats.agent;

import android.content.Context;

public class PageTracker {

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
