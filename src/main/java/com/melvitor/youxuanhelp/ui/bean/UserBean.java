/*
 * Holds a user account record parsed with Gson: a nested User plus the sys_id, sys_authentication,
 * password and gTicket strings. User carries plain profile strings and numbers. Several of its
 * attributes (platform, from, sex, availability, employee type, roles) arrive as objects pairing a
 * numeric code with a text desc, and each is modeled as its own nested class. Every class is
 * Serializable, so the whole tree can be written as one object; the non-static nested classes
 * carry their enclosing instance along with them.
 */
package com.melvitor.youxuanhelp.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserBean implements Serializable {

    /**
     * user : {"birthday":"","age":0,"platform":{"code":0,"desc":""},"department":"超级部门","availabe":{"code":9,"desc":"长期"},"merchantCode":"1001","username":"admin","imgUrl":"","registrationId":"","email":"","position":"管理员","from":{"code":2,"desc":"活体注册"},"employeeName":"","employeeType":{"code":5,"desc":"集团管理"},"empId":1,"sex":{"code":1,"desc":"男"},"openid":"","address":"","employeeNum":"","signature":"","merchantName":"admin的公司","marketName":"","marketCode":"","roleInfo":[{"code":1,"desc":"超级管理员"}],"hiredate":""}
     * p_code : 9
     * gTicket :
     * password :
     */

    public User user;
    /**
     * These have no sample in the comment above; like the other fields they map to JSON keys of
     * the same name.
     */
    public String sys_id;
    public String sys_authentication;
    public String password;
    public String gTicket;

    /**
     * Profile record; Gson matches each field to the JSON key of the same name, except for
     * available.
     */
    public class User implements Serializable {
        /**
         * birthday :
         * age : 0
         * platform : {"code":0,"desc":""}
         * department : 超级部门
         * availabe : {"code":9,"desc":"长期"}
         * merchantCode : 1001
         * username : admin
         * imgUrl :
         * registrationId :
         * email :
         * position : 管理员
         * from : {"code":2,"desc":"活体注册"}
         * employeeName :
         * employeeType : {"code":5,"desc":"集团管理"}
         * empId : 1
         * sex : {"code":1,"desc":"男"}
         * openid :
         * address :
         * employeeNum :
         * signature :
         * merchantName : admin的公司
         * marketName :
         * marketCode :
         * roleInfo : [{"code":1,"desc":"超级管理员"}]
         * hiredate :
         */

        public String marketCode;
        public String email;
        public String username;
        public String address;
        public String marketName;
        public String merchantName;
        public String registrationId;
        public String imgUrl;
        public String department;
        public String birthday;
        public String mobile;
        public String position;
        public String merchantCode;
        public String employeeName;
        public String employeeNum;
        public String hiredate;
        /**
         * Primitive ints default to 0 when the key is missing, so a 0 here cannot be told apart
         * from an absent value.
         */
        public int age;
        public int empId;
        /**
         * The JSON key is spelled availabe. This annotation maps it onto the field, which would
         * otherwise stay null.
         */
        @SerializedName("availabe")
        public Available available;
        public From from;
        public Sex sex;
        public Platform platform;
        public EmployeeType employeeType;
        /**
         * A list, so one user can hold several roles, each a code and desc pair; it is null when
         * the key is absent.
         */
        public List<RoleInfo> roleInfo;

        /**
         * Code and desc pair; the sample gives code 0 with an empty desc.
         */
        public class Platform implements Serializable {
            /**
             * code : 0
             * desc :
             */
            public int code;
            public String desc;
        }

        public class From implements Serializable {
            /**
             * code : 2
             * desc : 活体注册
             */

            public int code;
            public String desc;
        }

        public class Sex implements Serializable {
            /**
             * code : 1
             * desc : 男
             */

            public int code;
            public String desc;
        }

        public class Available implements Serializable {
            /**
             * code : 9
             * desc : 长期
             */

            public int code;
            public String desc;
        }

        public class EmployeeType implements Serializable {
            /**
             * code : 5
             * desc : 集团管理
             */

            public int code;
            public String desc;
        }

        /**
         * One entry of roleInfo.
         */
        public class RoleInfo implements Serializable {
            /**
             * code : 1
             * desc : 超级管理员
             */

            public int code;
            public String desc;
        }
    }
}
