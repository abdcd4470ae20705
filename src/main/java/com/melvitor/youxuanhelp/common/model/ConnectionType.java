/*
 * Network connection kinds, each carrying an int code. Codes repeat across constants (WIFI and 2G
 * are both 2), so a code does not identify a single constant.
 */
package com.melvitor.youxuanhelp.common.model;

public enum ConnectionType {

    NETWORKTYPE_INVALID(0),
    NETWORKTYPE_WIFI(2),
    NETWORKTYPE_2G(2),
    NETWORKTYPE_3G(3),
    NETWORKTYPE_4G(4),
    TYPE_NONE(0),
    TYPE_WIFI(1),
    TYPE_CMCC_4G(2),
    TYPE_CMCC_2G(3),
    TYPE_OTHER(4);

    private int code;

    private ConnectionType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
