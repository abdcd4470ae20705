package com.melvitor.youxuanhelp.common.model;

/**
 * Constants are lower-case; valueOf and name() use exactly these spellings.
 */
public enum Edge {
    /**
     * 左
     */
    left,
    /**
     * top
     */
    top,
    /**
     * 右
     */
    right,
    /**
     * 底部
     */
    bottom;
}
