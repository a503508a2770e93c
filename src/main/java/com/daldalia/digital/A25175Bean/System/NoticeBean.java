/*
 * Holds one notice's id, title, body, author and creation time as Strings with plain accessors and
 * no checks; every field is null until set.
 */
package com.daldalia.digital.A25175Bean.System;

/**
 * A notice of system/notice; noticeContent is HTML.
 */
public class NoticeBean {

    private String noticeId;
    private String noticeTitle;
    /**
     * Because the content is markup, showing it as plain text would display the tags, so it has to
     * go through an HTML renderer.
     */
    private String noticeContent;
    private String createBy;
    private String createTime;

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
