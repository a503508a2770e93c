/*
 * Holds one record linking a student, by studentId and studentName, to an int jump value,
 * alongside audit fields (createBy, createTime, updateBy, updateTime), remark, searchValue and
 * orderBy. Every field starts at null or 0 and changes only through its setter, and there is no
 * other logic. Neither the class nor its nested ParamsBean implements Serializable.
 */
package com.daldalia.digital.A25175Bean.Dossier;

public class JumpBean {

    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String remark;
    private ParamsBean params;
    /**
     * id, jump and studentId are primitive ints, so when unset they read as 0, which cannot be
     * told apart from a stored 0. tenantId, by contrast, is a String and may be null.
     */
    private int id;
    private String tenantId;
    private String studentName;
    private int jump;
    private int studentId;
    private String searchValue;
    private String orderBy;

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getJump() {
        return jump;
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

    public int getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setJump(int jump) {
        this.jump = jump;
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

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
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
     * Declares no members; it exists only as the type of params, which stays null until setParams
     * is called.
     */
    public static class ParamsBean {
    }
}
