package com.melvitor.youxuanhelp.ui.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Shrinks an activity's content to the part of the window the soft keyboard leaves visible, for
 * windows that don't resize themselves (full-screen or translucent status bar).
 */
public class SoftKeyboardResizer {

    private final View content;
    private final ViewGroup.LayoutParams params;
    private int usableHeightBefore;

    private SoftKeyboardResizer(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    public static void assistActivity(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        if (usableHeight == usableHeightBefore) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        // More than a quarter of the window hidden means the keyboard is up.
        if (fullHeight - usableHeight > fullHeight / 4) {
            params.height = usableHeight;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        content.requestLayout();
        usableHeightBefore = usableHeight;
    }
}
