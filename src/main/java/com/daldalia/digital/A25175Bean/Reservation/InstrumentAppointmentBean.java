/*
 * Carries one instrument appointment record as String fields plus a nested params object, each
 * with a plain getter and setter. Nothing is computed: values go in through setters and come back
 * unchanged through getters. The class and its nested ParamsBean both implement Serializable, so a
 * whole instance, params included, can be written with Java object serialization.
 */
package com.daldalia.digital.A25175Bean.Reservation;

import java.io.Serializable;

/**
 * 仪器预约
 **/
public class InstrumentAppointmentBean implements Serializable {

    /**
     * Every field defaults to null; id, appid and userid are stored as given, with no check that
     * they match existing records.
     */
    private String id;
    private String appid;
    private String userid;
    /**
     * starttime and endtime are plain text, so nothing here checks their format or that the start
     * comes before the end; callers comparing them must parse both first.
     */
    private String starttime;
    private String endtime;
    private String checkUser;
    private String content;
    private String detail;
    private String remark;
    /**
     * cancelFlag and checkStat hold status values as strings, with no fixed set of allowed values
     * in this class.
     */
    private String cancelFlag;
    /**
     * userName and appName are not kept in step with userid and appid; setting an id leaves the
     * matching name untouched.
     */
    private String userName;
    private String checkStat;
    private String appName;
    /**
     * num is text, so arithmetic needs parsing first: "3" through Integer.parseInt gives 3, while
     * null or non-numeric text would throw there.
     */
    private String num;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String tenantId;
    private String orderBy;
    private String createNickName;
    private String updateNickName;
    private String createUserId;
    private String updateUserId;
    private String searchValue;
    /**
     * params is the one non-String field and is null until setParams runs.
     */
    private ParamsBean params;

    public String getAppName() {
        return appName;
    }

    public String getAppid() {
        return appid;
    }

    public String getCancelFlag() {
        return cancelFlag;
    }

    public String getCheckStat() {
        return checkStat;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public String getContent() {
        return content;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateNickName() {
        return createNickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getDetail() {
        return detail;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getOrderBy() {
        return orderBy;
    }

    /**
     * Returns the stored ParamsBean itself, not a copy, so caller and bean share one object.
     */
    public ParamsBean getParams() {
        return params;
    }

    public String getRemark() {
        return remark;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateNickName() {
        return updateNickName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserid() {
        return userid;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCancelFlag(String cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public void setCheckStat(String checkStat) {
        this.checkStat = checkStat;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateNickName(String createNickName) {
        this.createNickName = createNickName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(String num) {
        this.num = num;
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

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateNickName(String updateNickName) {
        this.updateNickName = updateNickName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Has no fields; it implements Serializable so that a non-null params does not make
     * serializing the outer bean fail with NotSerializableException.
     */
    public  static class ParamsBean implements Serializable {
    }
}
