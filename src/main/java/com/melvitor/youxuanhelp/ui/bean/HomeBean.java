package com.melvitor.youxuanhelp.ui.bean;

import java.io.Serializable;

/**
 * Home-screen content item. contentType, publishType and releaseChannel are code/desc pairs.
 */
public class HomeBean implements Serializable {


    /**
     * author : admin
     * contentType : {"code":78,"desc":"网页"}
     * createTime : 2018-06-19 15:19:32.0
     * subtitle : 啊啊
     * deleteTime :
     * updateTime : 2018-06-19 17:47:14.0
     * createUser : 10000
     * content : AAA
     * publishType : {"code":85,"desc":"已经发布过"}
     * contentCode : HX201806191619001
     * deleteUser :
     * title : 111
     * contentAbstract : 阿阿啊
     * publishTime : 2018-06-19 17:17:58.0
     * releaseChannel : {"code":82,"desc":"主渠道"}
     * updateUser : 10000
     * status : true
     */

    public String author;
    public ContentType contentType;
    public String link;
    /**
     * In the sample, createTime, updateTime and publishTime end in ".0", unlike the other beans'
     * times.
     */
    public String createTime;
    public String subtitle;
    public String deleteTime;
    public String coverImageUrl;
    public String updateTime;
    public String createUser;
    public String content;
    /**
     * The field name matches the JSON key, but its class is named PublishStatus.
     */
    public PublishStatus publishType;
    public String contentCode;
    public String deleteUser;
    public String title;
    public String contentAbstract;
    public String publishTime;
    public ReleaseChannel releaseChannel;
    public String updateUser;
    /**
     * Here status is a plain boolean, not a code/desc pair.
     */
    public boolean status;

    /**
     * The nested classes are Serializable as well, so the whole bean can go into an Intent extra.
     */
    public class ContentType implements Serializable{
        /**
         * code : 78
         * desc : 网页
         */

        public int code;
        public String desc;
    }

    public class PublishStatus implements Serializable{
        /**
         * code : 85
         * desc : 已经发布过
         */

        public int code;
        public String desc;
    }

    public class ReleaseChannel implements Serializable{
        /**
         * code : 82
         * desc : 主渠道
         */

        public int code;
        public String desc;
    }
}
