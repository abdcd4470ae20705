/*
 * Fault report that SolveErrorItemHolder shows in a row and passes whole to the detail screen as a
 * Serializable extra.
 */
package com.melvitor.youxuanhelp.ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SolveErrorBean implements Serializable {

    public String createTime;
    public int updateUser;
    /**
     * The list row treats 0 as unresolved and any other value as resolved.
     */
    public int reportStatus;
    public String createUser;
    public String updateTime;
    public String marketName;
    public String updateName;
    public String reportDetail;
    public String marketCode;
    public String equipmentName;
    public String equipmentCode;
    public String createName;
    public String reportId;
    public String reportLocation;
    public String createCell;

    /**
     * Starts empty; the row loads only the first entry as its picture.
     */
    public List<String> urls = new ArrayList<>();
}
