/*
 * Three states: empty, expired, or still valid.
 */
package com.melvitor.youxuanhelp.common.model;

public enum ValidityState {
    /**
     * 空
     */
    NULL,
    /**
     * 已失效
     */
    INVALID,
    /**
     * 有效
     */
    VALID
}
