/*
 * Holds one reminder's detail: its topic, status, times, reminded person, contact and place, and
 * the account that created it. Topic and status arrive as nested objects pairing a number with a
 * text. The class and both nested classes are Serializable, so a whole instance can be passed as
 * one Serializable extra.
 */
package com.melvitor.youxuanhelp.ui.bean;

import java.io.Serializable;

public class RemindDetailBean implements Serializable {

    /**
     * topicCode : {"topicCode":1,"topicName":"签到提醒"}
     * finishTime : 2018-04-16 11:12:28
     * remindStatus : {"code":53,"desc":"已完成"}
     * remindTime : 2018-04-16 11:12:28
     * comment : 这是一个无聊的测试
     * reminderCode : SX002145145
     * appAccount : bd00001
     * createTime : 2018-04-13 11:24:48.0
     */

    public TopicCode topicCode;
    public String finishTime;
    public RemindStatus remindStatus;
    public String remindTime;
    public String phoneNumber;
    public String remindedName;
    public String address;
    public String comment;
    public String reminderCode;
    public String appAccount;
    public String createTime;
    public String marketName;
    public String userName;

    /**
     * Nested topic object; its number field reuses the name topicCode, as the sample shows.
     */
    public class TopicCode implements Serializable {
        /**
         * topicCode : 1
         * topicName : 签到提醒
         */

        public int topicCode;
        public String topicName;
    }

    /**
     * Status as a numeric code with its display text.
     */
    public class RemindStatus implements Serializable {
        /**
         * code : 53
         * desc : 已完成
         */

        public int code;
        public String desc;
    }
}
