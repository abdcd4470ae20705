/*
 * Holds one static mutable boolean, which stays false until a caller sets it.
 */
package com.melvitor.youxuanhelp.common;

public class GlobalFlags {
    public static boolean debugEnabled = false;
}
