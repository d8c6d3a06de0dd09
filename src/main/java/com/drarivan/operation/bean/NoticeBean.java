/*
 * Holds a notice's noticeUser, noticeTime, noticeTitle and noticeId, all as strings.
 */
package com.drarivan.operation.bean;

public class NoticeBean {
    /**
     * noticeUser : 张三
     * noticeTitle : 发络腮胡江苏省烦烦烦烦烦烦烦烦方法规定的方式方法规定的嘎嘎嘎嘎嘎嘎嘎噶
     * noticeId : 1
     */

    public String noticeUser;
    public String noticeTime;
    public String noticeTitle;
    public String noticeId;
}
