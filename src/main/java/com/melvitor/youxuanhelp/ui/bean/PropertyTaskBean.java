package com.melvitor.youxuanhelp.ui.bean;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 物管任务 Bean
 * </pre>
 *
 */

public class PropertyTaskBean implements Serializable {
    /**
     * marketCode : SD42347664831140977
     * pointName : 1111
     * serialNumber : SN011
     * pointId : PN011
     * checkActual : 0
     * companyId : 1
     * taskId : RW00005r
     * staffId : 1
     * updateTime : 2018-03-23 08:15:08
     * checkDate : 2018-03-23
     * pointLocation : 111
     * checkPlan : 1
     */

    public String marketCode;
    public String pointName;
    public String serialNumber;
    public String pointId;
    public int checkActual;
    /**
     * companyId is a String while staffId is an int, though both are 1 in the sample.
     */
    public String companyId;
    public String taskId;
    public int staffId;
    public String updateTime;
    public String checkDate;
    public String pointLocation;
    /**
     * checkActual and checkPlan are ints. The sample has 0 and 1.
     */
    public int checkPlan;
}
