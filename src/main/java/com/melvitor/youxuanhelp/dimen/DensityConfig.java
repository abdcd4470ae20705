/*
 * Reads the screen density and converts 57.5dp to rounded pixels. For example, at density 2.0:
 * 57.5×2+0.5=115.5, truncated to 115.
 */
package com.melvitor.youxuanhelp.dimen;

import android.content.Context;

public class DensityConfig {
    /**
     * 屏幕密度
     */
    private float density;

    private int sizeInPx;

    public DensityConfig(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // 57.5dp 换算成像素
        this.sizeInPx = (int) (57.5 * density + 0.5);
    }
}
