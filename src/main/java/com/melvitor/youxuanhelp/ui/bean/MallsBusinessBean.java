package com.melvitor.youxuanhelp.ui.bean;

import java.io.Serializable;

/**
 * Merchant intention record. Five nested classes hold code/desc pairs.
 */
public class MallsBusinessBean implements Serializable {


    /**
     * intentionSize : 4.0
     * intentionBeginTime : 2018-03-09
     * origin : {"code":215,"desc":"注册"}
     * property : {"code":225,"desc":"酒楼"}
     * mtApplyRgCode : BH2018031200001
     * createTime : 2018-03-12 14:16:57
     * bdType : {"code":140,"desc":"广州市"}
     * followedRecordCount : 3
     * bdApplyRgCode : BH2018031200001
     * createUser : 423476649558022
     * merchantName : 奥迪
     * mainBrandName :
     * mainBrandCode :
     * expenriced : false
     * count : 1
     * updateTime : 2018-03-12 14:16:57
     * intentionDuration : {"code":45,"desc":"一个月计划"}
     * followedStatus : {"code":35,"desc":"沟通多次，偶尔会回复"}
     * id : 4
     * marketCode : SD42347664831140977
     * billboardCode : SD42347664836578972
     * updateUser : 0
     * status : 1
     * category : 住宅
     */

    public double intentionSize;
    public String intentionBeginTime;
    /**
     * The field names match the JSON keys, while the class names differ: origin becomes AuthSource
     * and property becomes OperateType.
     */
    public AuthSource origin;
    public OperateType property;
    public String mtApplyRgCode;
    public String createTime;
    public BdType bdType;
    public int followedRecordCount;
    public String bdApplyRgCode;
    /**
     * A String, since sample ids like 423476649558022 exceed int's maximum of 2147483647.
     */
    public String createUser;
    public String phoneNumber;
    public String merchantName;
    public String mainBrandName;
    public String mainBrandCode;
    /**
     * The name is used as it stands.
     */
    public boolean expenriced;
    public int count;
    public String updateTime;
    public IntentionDuration intentionDuration;
    public FollowedStatus followedStatus;
    public int id;
    public String marketCode;
    public String billboardCode;
    /**
     * updateUser is an int while createUser is a String.
     */
    public int updateUser;
    /**
     * Here status is an int, unlike HomeBean's boolean.
     */
    public int status;
    public String category;
    public String marketName;

    public class AuthSource {
        /**
         * code : 215
         * desc : 注册
         */

        public int code;
        public String desc;
    }

    public class OperateType {
        /**
         * code : 225
         * desc : 酒楼
         */

        public int code;
        public String desc;
    }

    public class BdType {
        /**
         * code : 140
         * desc : 广州市
         */

        public int code;
        public String desc;
    }

    public class IntentionDuration {
        /**
         * code : 45
         * desc : 一个月计划
         */

        public int code;
        public String desc;
    }

    public class FollowedStatus {
        /**
         * code : 35
         * desc : 沟通多次，偶尔会回复
         */

        public int code;
        public String desc;
    }
}
