/*
 * A ViewPager with no behaviour of its own; it only passes the XML attributes to its superclass.
 */
package com.melvitor.youxuanhelp.ui.wedget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the lead tabs.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
