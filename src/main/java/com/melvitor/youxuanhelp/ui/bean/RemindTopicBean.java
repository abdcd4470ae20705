package com.melvitor.youxuanhelp.ui.bean;

/**
 * <pre>
 *     desc   : 提醒主题
 * </pre>
 *
 */
public class RemindTopicBean {

    /**
     * topicCode : 0
     * topicName : 客户体验
     */

    public int topicCode;
    /**
     * topicCode 0 is a real topic in the sample, so 0 cannot mark a missing code.
     */
    public String topicName;
}
