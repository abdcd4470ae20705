/*
 * Lists one day's sign-in records: a date and the signs made that day. Each sign names the check
 * point, its serial number and location, the company, market, sign id and creation time. Every
 * Sign field is a String, even the ids that look numeric in the sample.
 */
package com.melvitor.youxuanhelp.ui.bean;

import java.io.Serializable;
import java.util.List;

public class SignRecordBean implements Serializable {


    /**
     * date : 2018-03-08
     * signs : [{"pointId":"19","serialNumber":"2","pointName":"0000","createTime":"2018-03-08 22:05:03","companyId":"18","marketCode":"SD42347664831140977","signId":"QD000006","pointLocation":"2"}]
     */

    public String date;
    /**
     * It has no initializer, so it stays null unless assigned.
     */
    public List<Sign> signs;

    public class Sign implements Serializable {
        /**
         * pointId : 19
         * serialNumber : 2
         * pointName : 0000
         * createTime : 2018-03-08 22:05:03
         * companyId : 18
         * marketCode : SD42347664831140977
         * signId : QD000006
         * pointLocation : 2
         */

        public String pointId;
        public String serialNumber;
        public String pointName;
        public String createTime;
        public String companyId;
        public String marketCode;
        public String signId;
        public String pointLocation;
    }
}
