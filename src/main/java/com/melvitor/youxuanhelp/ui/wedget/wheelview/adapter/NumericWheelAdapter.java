package com.melvitor.youxuanhelp.ui.wedget.wheelview.adapter;

import android.content.Context;

/**
 * The numbers min to max, each written with a format such as "%02d".
 */
public class NumericWheelAdapter {

    private final int min;
    private final int max;
    private final String format;

    public NumericWheelAdapter(Context context, int min, int max, String format) {
        this.min = min;
        this.max = max;
        this.format = format;
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public String getItemText(int index) {
        return String.format(format, min + index);
    }
}
