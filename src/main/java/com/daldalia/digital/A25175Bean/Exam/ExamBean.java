/*
 * Holds one exam record as private fields, each read and written through its own getter and setter
 * with no validation or conversion. Every scalar value is kept as a String, including ones whose
 * names suggest counts, lengths or times, so any numeric or date handling falls to the caller.
 * Fields start as null and stay null until set. The nested params holder and the class id list are
 * stored by reference.
 */
package com.daldalia.digital.A25175Bean.Exam;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists and a new instance has
 * every field null. Equals and hashCode are not overridden, so two instances compare by identity
 * even when all their fields match.
 */
public class ExamBean {

    private String attention;
    private String classId;
    private String createBy;
    private String createNickName;
    private String createTime;
    private String createUserId;
    private String examAuth;
    private String examId;
    /**
     * Kept as text like the other scalar fields here. A caller that needs a number must parse it
     * and handle null or non-numeric content itself.
     */
    private String examLength;
    private String examLengthMin;
    private String examName;
    private String lateTime;
    private String limitNum;
    private String limitTime;
    private String limitTimeSet;
    private String noOperateForce;
    private String noOperateTime;
    private String orderBy;
    private String paperId;
    /**
     * Null until setParams is called. The ParamsBean type declares no fields, so an instance
     * carries no values of its own.
     */
    private ParamsBean params;
    private String remark;
    private String searchValue;
    private String switchNum;
    private String switchScreenForce;
    private String switchTime;
    private String tenantId;
    private String updateBy;
    private String updateNickName;
    private String updateTime;
    private String updateUserId;
    private String userId;
    /**
     * Declared with a wildcard element type, so code using it through this field can read elements
     * only as Object and can add nothing except null.
     */
    private List<?> classIds;

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateNickName() {
        return createNickName;
    }

    public void setCreateNickName(String createNickName) {
        this.createNickName = createNickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getExamAuth() {
        return examAuth;
    }

    public void setExamAuth(String examAuth) {
        this.examAuth = examAuth;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExamLength() {
        return examLength;
    }

    /**
     * Accepts any string, including null or empty. No range or format check is made, so a value
     * that cannot be parsed is only found when a caller tries to use it.
     */
    public void setExamLength(String examLength) {
        this.examLength = examLength;
    }

    public String getExamLengthMin() {
        return examLengthMin;
    }

    public void setExamLengthMin(String examLengthMin) {
        this.examLengthMin = examLengthMin;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getLateTime() {
        return lateTime;
    }

    public void setLateTime(String lateTime) {
        this.lateTime = lateTime;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public String getLimitTimeSet() {
        return limitTimeSet;
    }

    public void setLimitTimeSet(String limitTimeSet) {
        this.limitTimeSet = limitTimeSet;
    }

    public String getNoOperateForce() {
        return noOperateForce;
    }

    public void setNoOperateForce(String noOperateForce) {
        this.noOperateForce = noOperateForce;
    }

    public String getNoOperateTime() {
        return noOperateTime;
    }

    public void setNoOperateTime(String noOperateTime) {
        this.noOperateTime = noOperateTime;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public ParamsBean getParams() {
        return params;
    }

    /**
     * Stores the given reference as is, so later changes to that ParamsBean object are also seen
     * through getParams.
     */
    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public String getSwitchNum() {
        return switchNum;
    }

    public void setSwitchNum(String switchNum) {
        this.switchNum = switchNum;
    }

    public String getSwitchScreenForce() {
        return switchScreenForce;
    }

    public void setSwitchScreenForce(String switchScreenForce) {
        this.switchScreenForce = switchScreenForce;
    }

    public String getSwitchTime() {
        return switchTime;
    }

    public void setSwitchTime(String switchTime) {
        this.switchTime = switchTime;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateNickName() {
        return updateNickName;
    }

    public void setUpdateNickName(String updateNickName) {
        this.updateNickName = updateNickName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the same list object that was passed to setClassIds, not a copy, so changes made
     * through the returned list change this bean's contents. Returns null if the list was never
     * set.
     */
    public List<?> getClassIds() {
        return classIds;
    }

    /**
     * Keeps the caller's list reference directly, so a caller that later mutates its own list also
     * alters this bean.
     */
    public void setClassIds(List<?> classIds) {
        this.classIds = classIds;
    }

    /**
     * Static nested class with no fields or methods. Because it is static, it can be created
     * without an ExamBean instance. Within this file it is used only as the type of params.
     */
    public static class ParamsBean {
    }
}
