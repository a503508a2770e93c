/*
 * Holds one company record: an id, a tenantId, audit fields (creator and updater ids, nicknames
 * and times), and company details. Nature, scale, country, province and city each come as a value
 * plus a separate Desc field. All fields, ids included, are Strings, unlike CurriculumBean and
 * JumpBean where id is an int. With no constructor or logic, every field starts null and changes
 * only through its setter. The class and its nested ParamsBean both implement Serializable, so an
 * instance can go through Java serialization with its params field set.
 */
package com.daldalia.digital.A25175Bean.Dossier;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field makes copies serialized before the change fail to read back.
 */
public class CompanyDossierBean implements Serializable {

    private String createNickName;
    private String createUserId;
    private String updateNickName;
    private String updateUserId;
    private String remark;
    /**
     * ParamsBean declares no fields, so whatever instance is stored here carries no data; the
     * field is null until setParams is called.
     */
    private ParamsBean params;
    private String id;
    private String tenantId;
    private String companyName;
    /**
     * Each value field and its Desc partner, such as companyNature and companyNatureDesc, are set
     * independently. No code keeps the pair consistent, so a caller that changes one must set the
     * other itself.
     */
    private String companyNature;
    private String companyNatureDesc;
    private String companyScale;
    private String companyScaleDesc;
    private String companyCountry;
    private String companyCountryDesc;
    private String companyProvince;
    private String companyProvinceDesc;
    /**
     * Country, province and city are stored side by side with no check linking them, so any
     * combination of values is accepted.
     */
    private String companyCity;
    private String companyCityDesc;
    private String companyAddress;
    /**
     * A free String; the setter accepts any text, including null or empty, without checking its
     * format.
     */
    private String companyPhone;
    private String companyRemark;
    private String searchValue;
    private String createBy;
    /**
     * createTime and updateTime are held as unparsed Strings, so ordering or comparing them as
     * times is left to whoever reads them.
     */
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String orderBy;

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public String getCompanyCityDesc() {
        return companyCityDesc;
    }

    public String getCompanyCountry() {
        return companyCountry;
    }

    public String getCompanyCountryDesc() {
        return companyCountryDesc;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNature() {
        return companyNature;
    }

    public String getCompanyNatureDesc() {
        return companyNatureDesc;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getCompanyProvince() {
        return companyProvince;
    }

    public String getCompanyProvinceDesc() {
        return companyProvinceDesc;
    }

    public String getCompanyRemark() {
        return companyRemark;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    public String getCompanyScaleDesc() {
        return companyScaleDesc;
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

    public String getId() {
        return id;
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

    public String getUpdateNickName() {
        return updateNickName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public void setCompanyCityDesc(String companyCityDesc) {
        this.companyCityDesc = companyCityDesc;
    }

    public void setCompanyCountry(String companyCountry) {
        this.companyCountry = companyCountry;
    }

    public void setCompanyCountryDesc(String companyCountryDesc) {
        this.companyCountryDesc = companyCountryDesc;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyNature(String companyNature) {
        this.companyNature = companyNature;
    }

    public void setCompanyNatureDesc(String companyNatureDesc) {
        this.companyNatureDesc = companyNatureDesc;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setCompanyProvince(String companyProvince) {
        this.companyProvince = companyProvince;
    }

    public void setCompanyProvinceDesc(String companyProvinceDesc) {
        this.companyProvinceDesc = companyProvinceDesc;
    }

    public void setCompanyRemark(String companyRemark) {
        this.companyRemark = companyRemark;
    }

    public void setCompanyScale(String companyScale) {
        this.companyScale = companyScale;
    }

    public void setCompanyScaleDesc(String companyScaleDesc) {
        this.companyScaleDesc = companyScaleDesc;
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

    public void setId(String id) {
        this.id = id;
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

    public void setUpdateNickName(String updateNickName) {
        this.updateNickName = updateNickName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    /**
     * Must stay Serializable because params is a non-transient field: if this class dropped the
     * interface, serializing a CompanyDossierBean with non-null params would throw
     * NotSerializableException.
     */
    public static class ParamsBean implements Serializable {
    }
}
