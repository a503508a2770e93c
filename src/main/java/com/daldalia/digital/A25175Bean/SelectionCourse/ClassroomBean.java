/*
 * Holds one classroom record as String fields and an empty nested ParamsBean, each with a plain
 * getter and setter and no other logic. Neither this class nor its ParamsBean implements
 * Serializable, so it cannot be written with Java object serialization.
 */
package com.daldalia.digital.A25175Bean.SelectionCourse;

public class ClassroomBean {

    /**
     * All fields start as null, and setters accept null or empty strings without complaint.
     */
    private String classroomId;
    private String classroomName;
    private String classroomPlace;
    /**
     * classroomStat is free text here; no set of allowed values is enforced.
     */
    private String classroomStat;
    private String createBy;
    /**
     * createTime, updateTime and modifyTime are three separate text fields; setting one never
     * updates another, and none is filled automatically.
     */
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String remark;
    private String tenantId;
    private String orderBy;
    /**
     * idNot and searchValue are stored as given, with no check or use inside this class.
     */
    private String idNot;
    /**
     * params stays null until setParams runs; getParams returns that same object, not a copy.
     */
    private ParamsBean params;
    private String searchValue;
    private String modifyTime;

    public String getClassroomId() {
        return classroomId;
    }

    public String getClassroomName() {
        return classroomName;
    }

    public String getClassroomPlace() {
        return classroomPlace;
    }

    public String getClassroomStat() {
        return classroomStat;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIdNot() {
        return idNot;
    }

    public String getModifyTime() {
        return modifyTime;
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

    public String getTenantId() {
        return tenantId;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setClassroomId(String classroomId) {
        this.classroomId = classroomId;
    }

    public void setClassroomName(String classroomName) {
        this.classroomName = classroomName;
    }

    public void setClassroomPlace(String classroomPlace) {
        this.classroomPlace = classroomPlace;
    }

    public void setClassroomStat(String classroomStat) {
        this.classroomStat = classroomStat;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIdNot(String idNot) {
        this.idNot = idNot;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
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

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Declares no fields, so a ParamsBean instance carries no values.
     */
    public static class ParamsBean {

    }
}
