/*
 * Carries one record of about two dozen fields, mixing int identifiers (id, tenantId, classid,
 * teacherid, termid, periodid, deptid) with String text such as className, term, period, day,
 * beginTime and endTime. There is no constructor and no logic: a new instance has every String
 * null and every int 0, and values arrive only through the setters. Unlike AwardBean and
 * CompanyDossierBean, neither this class nor its nested ParamsBean implements Serializable, so an
 * instance cannot go through Java serialization as it stands.
 */
package com.daldalia.digital.A25175Bean.Curriculum;

public class CurriculumBean {

    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String remark;
    /**
     * Typed as the nested ParamsBean, which declares no fields, so an instance set here carries no
     * data of its own; the field stays null until setParams is called.
     */
    private ParamsBean params;
    /**
     * Primitive ints cannot be null, so an int field left unset reads back as 0 and cannot be told
     * apart from a real 0; the same holds for tenantId, classid, teacherid, termid, periodid and
     * deptid.
     */
    private int id;
    private int tenantId;
    private String className;
    private int classid;
    private int teacherid;
    /**
     * currlcum and currlcumName are separate fields with no code tying them together, so setting
     * one leaves the other unchanged.
     */
    private String currlcum;
    private String term;
    private int termid;
    private String period;
    private int periodid;
    private String day;
    /**
     * beginTime and endTime are kept as raw Strings; nothing here parses them or checks that one
     * comes before the other.
     */
    private String beginTime;
    private String endTime;
    private int deptid;
    private String deptName;
    private String username;
    private String idNot;
    private String currlcumName;
    private String searchValue;
    private String orderBy;

    public String getBeginTime() {
        return beginTime;
    }

    public String getClassName() {
        return className;
    }

    public int getClassid() {
        return classid;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrlcum() {
        return currlcum;
    }

    public String getCurrlcumName() {
        return currlcumName;
    }

    public String getDay() {
        return day;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getDeptid() {
        return deptid;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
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

    public String getPeriod() {
        return period;
    }

    public int getPeriodid() {
        return periodid;
    }

    public String getRemark() {
        return remark;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public int getTeacherid() {
        return teacherid;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getTerm() {
        return term;
    }

    public int getTermid() {
        return termid;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUsername() {
        return username;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrlcum(String currlcum) {
        this.currlcum = currlcum;
    }

    public void setCurrlcumName(String currlcumName) {
        this.currlcumName = currlcumName;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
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

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPeriodid(int periodid) {
        this.periodid = periodid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setTeacherid(int teacherid) {
        this.teacherid = teacherid;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setTermid(int termid) {
        this.termid = termid;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Static, so it holds no reference to an enclosing CurriculumBean and can be created on its
     * own; it declares no members, so it only serves as the type of params.
     */
    public static class ParamsBean {
    }
}
