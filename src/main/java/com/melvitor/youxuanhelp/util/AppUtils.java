/*
 * Reads the app's own version from the package manager and sorts the active network into a
 * connection type. Both version getters go through getPackageInfo, which turns a missing package
 * into null, so they give 0 or "" rather than throw. getNetworkType checks for no connection
 * first, then Wi-Fi, then the mobile subtype.
 */
package com.melvitor.youxuanhelp.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.melvitor.youxuanhelp.common.model.ConnectionType;

/**
 * The app's version and the kind of network it is on.
 */
public class AppUtils {

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for the basic package record only, which has the version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static ConnectionType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service, no active network, or one that is not connected all count as no
        // network.
        if (info == null || !info.isConnected()) {
            return ConnectionType.TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return ConnectionType.TYPE_WIFI;
        }
        // Only LTE maps to 4G and only GPRS or EDGE to 2G; every other mobile subtype, 3G ones
        // included, gives TYPE_OTHER.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return ConnectionType.TYPE_CMCC_4G;
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return ConnectionType.TYPE_CMCC_2G;
            default:
                return ConnectionType.TYPE_OTHER;
        }
    }
}
