/*
 * Holds one course record as String fields plus an empty nested ParamsBean, with one getter and
 * one setter per field and nothing else. Values pass straight through: a setter stores its
 * argument and the matching getter returns it unchanged, so null or empty text comes back as is.
 * The class does not implement Serializable.
 */
package com.daldalia.digital.A25175Bean.SelectionCourse;

public class CourseBean {

    /**
     * The record has two sets of creation fields, createTime and createBy beside
     * currlcumCreatetime and currlcumCreateren; they are independent, so filling one set leaves
     * the other null.
     */
    private String createTime;
    private String updateBy;
    private String tenantId;
    private String orderBy;
    /**
     * startTime and endTime are plain text; nothing here checks their format or that the start
     * precedes the end.
     */
    private String startTime;
    private String endTime;
    private String searchValue;
    private String idNot;
    /**
     * remark and currlcumRemarks are separate fields, each read and written only through its own
     * accessor.
     */
    private String remark;
    private String createBy;
    private String updateTime;
    /**
     * idNot is a separate String with no link to id in this class.
     */
    private String id;
    /**
     * params is null until setParams runs, and getParams returns that same object.
     */
    private ParamsBean params;
    /**
     * curriculumClassifyName is stored without any matching id field, so only the name travels
     * with this bean.
     */
    private String curriculumClassifyName;
    private String currlcumName;
    /**
     * currlcumSequence is text, so String comparison orders "10" before "9" unless the caller
     * parses it as a number first.
     */
    private String currlcumSequence;
    private String currlcumContent;
    private String currlcumCreatetime;
    private String currlcumDisct;
    private String currlcumCreateren;
    private String currlcumRemarks;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurriculumClassifyName() {
        return curriculumClassifyName;
    }

    public String getCurrlcumContent() {
        return currlcumContent;
    }

    public String getCurrlcumCreateren() {
        return currlcumCreateren;
    }

    public String getCurrlcumCreatetime() {
        return currlcumCreatetime;
    }

    public String getCurrlcumDisct() {
        return currlcumDisct;
    }

    public String getCurrlcumName() {
        return currlcumName;
    }

    public String getCurrlcumRemarks() {
        return currlcumRemarks;
    }

    public String getCurrlcumSequence() {
        return currlcumSequence;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getIdNot() {
        return idNot;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public ParamsBean getParams() {
        return params;
    }

    public String getRemark() {
        return remark;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurriculumClassifyName(String curriculumClassifyName) {
        this.curriculumClassifyName = curriculumClassifyName;
    }

    public void setCurrlcumContent(String currlcumContent) {
        this.currlcumContent = currlcumContent;
    }

    public void setCurrlcumCreateren(String currlcumCreateren) {
        this.currlcumCreateren = currlcumCreateren;
    }

    public void setCurrlcumCreatetime(String currlcumCreatetime) {
        this.currlcumCreatetime = currlcumCreatetime;
    }

    public void setCurrlcumDisct(String currlcumDisct) {
        this.currlcumDisct = currlcumDisct;
    }

    public void setCurrlcumName(String currlcumName) {
        this.currlcumName = currlcumName;
    }

    public void setCurrlcumRemarks(String currlcumRemarks) {
        this.currlcumRemarks = currlcumRemarks;
    }

    public void setCurrlcumSequence(String currlcumSequence) {
        this.currlcumSequence = currlcumSequence;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdNot(String idNot) {
        this.idNot = idNot;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public static class ParamsBean {
    }
}
