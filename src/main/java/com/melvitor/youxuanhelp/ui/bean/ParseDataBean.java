/*
 * Response envelope carrying one typed payload beside the inherited code and msg.
 */
package com.melvitor.youxuanhelp.ui.bean;

public class ParseDataBean<T> extends ParseBean {
    public T data;
}
