/*
 * Flat record of a finished reminder: topic name, reminded person and phone, address, and the
 * creation, reminder and finish times, all kept as strings.
 */
package com.melvitor.youxuanhelp.ui.bean;

import java.io.Serializable;

public class RemindFinishedBean implements Serializable {

    /**
     * finishTime : 2018-04-18 08:25:04
     * reminderCode : YC20180418175940
     * remindTime : 2018-04-18 17:59:24
     * topicName : 客户体验
     * address : 地址测试
     * createTime : 2018-04-18 17:58:59.0
     */

    public String finishTime;
    public String reminderCode;
    public String remindTime;
    public String remindedName;
    public String phoneNumber;
    public String topicName;
    public String address;
    public String createTime;
}
