package com.melvitor.youxuanhelp.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Tracking response. Only data is read, via getData(). The sample's errno key has no matching
 * field.
 */
public class LogisticsJson implements Serializable {

    /**
     * errno : error
     * data : {"com_name":"顺丰快递","state":"0","num":"BH2018112500001","list":[{"status":"在途中","context":"[东莞市]福永一部副主管已确收到快件，准备送派","time":"2018-11-26 12:28:18"},{"status":"在途中","context":"[东莞市]快件已到达 东莞三部","time":"2018-11-26 10:30:34"},{"status":"运输中","context":"[东莞市]深圳宝安航空快件发往 东莞石排营业部","time":"2018-11-26 09:18:22"},{"status":"运输中","context":"[宝安市]快件停留在深圳中心，正在开往东莞市的路上","time":"2018-11-25 20:34:16"},{"status":"运输中","context":"[东莞市]快件离开 东莞 镇，正在发往 深圳中心","time":"2018-11-25 20:21:16"},{"status":"运输中","context":"[东莞]快件在 鸿源顺丰 已装车，准备发往 黄江营业部","time":"2018-11-25 19:19:41"},{"status":"运输中","context":"[东莞市]已在【东莞 鸿源顺丰】装件扫描","time":"2018-11-25 18:56:23"},{"status":"已收件","context":"[东莞市]顺丰速运 已收取快件","time":"2018-11-25 18:55:52"}],"is_check":"0"}
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Fields are package-private and only the list has a getter, so outside this package only the
     * events are reachable.
     */
    public class Data {
        /**
         * com_name : 顺丰快递
         * state : 0
         * num : BH2018112500001
         * list : [{"status":"在途中","context":"[东莞市]福永一部副主管已确收到快件，准备送派","time":"2018-11-26 12:28:18"},{"status":"在途中","context":"[东莞市]快件已到达 东莞三部","time":"2018-11-26 10:30:34"},{"status":"运输中","context":"[东莞市]深圳宝安航空快件发往 东莞石排营业部","time":"2018-11-26 09:18:22"},{"status":"运输中","context":"[宝安市]快件停留在深圳中心，正在开往东莞市的路上","time":"2018-11-25 20:34:16"},{"status":"运输中","context":"[东莞市]快件离开 东莞 镇，正在发往 深圳中心","time":"2018-11-25 20:21:16"},{"status":"运输中","context":"[东莞]快件在 鸿源顺丰 已装车，准备发往 黄江营业部","time":"2018-11-25 19:19:41"},{"status":"运输中","context":"[东莞市]已在【东莞 鸿源顺丰】装件扫描","time":"2018-11-25 18:56:23"},{"status":"已收件","context":"[东莞市]顺丰速运 已收取快件","time":"2018-11-25 18:55:52"}]
         * is_check : 0
         */
        String com_name;
        String state;
        String num;
        /**
         * Has no initializer, so it is null when the response carries no list.
         */
        List<OrderList> list;
        /**
         * id and time are not in the sample.
         */
        String id;
        String time;

        public List<OrderList> getList() {
            return list;
        }

        /**
         * One tracking event. The sample's status key has no field, so only context and time are
         * kept. In the sample the events are newest first.
         */
        public class OrderList {
            /**
             * status : 在途中
             * context : [东莞市]福永一部副主管已确收到快件，准备送派
             * time : 2018-11-26 12:28:18
             */

            String context;
            String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
