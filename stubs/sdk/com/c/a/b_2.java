/*
 * Stand-in for an unidentified SDK class that MainActivity calls, under its shortened name,
 * after the app has exited (an analytics hook that runs when the process is killed). It does
 * nothing.
 */
package com.c.a;

import android.content.Context;

public class b_2 {

    public static void c(Context context) {
    }
}
