/*
 * Distinguishes a list's first load, a refresh, and loading more.
 */
package com.melvitor.youxuanhelp.common.model;

public enum LoadState {
    /**
     * 初始化
     */
    init,
    /**
     * 刷新
     */
    refresh,
    /**
     * 加载更多
     */
    loadMore;
}
