package com.melvitor.youxuanhelp.ui.bean;

import java.io.Serializable;

/**
 * Follow-up record tied to application codes. followedStatus is a code/desc pair.
 */
public class FollowUpMsgBean implements Serializable {

    /**
     * followedStatus : {"code":35,"desc":"沟通多次，偶尔会回复"}
     * comment : 测试
     * mtApplyRgCode : BH2018032800001
     * createTime : 2018-03-30 17:57:11
     * bdApplyRgCode : BH2018032800001
     * createUser : 423474368960655
     * meFollowedRdCode :
     * id : 76
     * bdFollowedRdCode :
     */

    public FollowedStatus followedStatus;
    public String comment;
    public String mtApplyRgCode;
    public String createTime;
    public String bdApplyRgCode;
    public long createUser;
    public String userName;
    public String createUserName;
    /**
     * Both record codes are Strings: they are empty in the sample.
     */
    public String meFollowedRdCode;
    public int id;
    public String bdFollowedRdCode;

    public class FollowedStatus implements Serializable {
        /**
         * code : 35
         * desc : 沟通多次，偶尔会回复
         */

        public int code;
        public String desc;
    }
}
