/*
 * Base response envelope; code starts at -1 until a parsed value replaces it.
 */
package com.melvitor.youxuanhelp.ui.bean;

public class ParseBean {
    public int code = -1;
    public String msg;
}
