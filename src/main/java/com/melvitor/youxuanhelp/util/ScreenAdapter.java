package com.melvitor.youxuanhelp.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * Scales sizes given for the 750 x 1334 design to this screen. scaleX takes vertical sizes
 * (heights, top and bottom margins) and scaleY horizontal ones (widths, left and right margins),
 * as every caller uses them.
 */
public class ScreenAdapter {

    private static final float DESIGN_WIDTH = 750f;
    private static final float DESIGN_HEIGHT = 1334f;

    private static int screenWidth = (int) DESIGN_WIDTH;
    private static int screenHeight = (int) DESIGN_HEIGHT;

    public static void setScreenSize(int widthPx, int heightPx, Context context) {
        // A landscape reading is turned round, because every screen is locked to portrait.
        screenWidth = Math.min(widthPx, heightPx);
        screenHeight = Math.max(widthPx, heightPx);
    }

    public static int scaleX(int designPx) {
        return Math.round(designPx * screenHeight / DESIGN_HEIGHT);
    }

    public static int scaleY(int designPx) {
        return Math.round(designPx * screenWidth / DESIGN_WIDTH);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isActivityFinished(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        return Build.VERSION.SDK_INT >= 17 && activity.isDestroyed();
    }
}
