/*
 * Groups reminder counts by day: one date string with a list of topics, each giving its name, code
 * and count.
 */
package com.melvitor.youxuanhelp.ui.bean;

import java.io.Serializable;
import java.util.List;

public class RoutineBean implements Serializable {

    /**
     * date : 2018-04-16
     * reminders : [{"topicName":"测试数量","topicCode":2,"countentNum":1},{"topicName":"太阳层","topicCode":4,"countentNum":1}]
     */

    public String date;
    /**
     * It has no initializer, so it stays null unless assigned.
     */
    public List<Reminders> reminders;

    public class Reminders implements Serializable {
        /**
         * topicName : 测试数量
         * topicCode : 2
         * countentNum : 1
         */

        public String topicName;
        public int topicCode;
        public int countentNum;
    }
}
