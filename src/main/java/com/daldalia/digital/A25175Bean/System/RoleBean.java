/*
 * Holds one role record as plain mutable fields, each with a getter and a setter. There is only
 * the default constructor, no validation and no derived value, so every accessor just stores or
 * returns its field. The boolean fields start as false and all other fields start as null until a
 * setter runs.
 */
package com.daldalia.digital.A25175Bean.System;

public class RoleBean {

    /**
     * Under the JavaBeans naming convention these four booleans are read through isX getters,
     * while every other field uses a getX getter.
     */
    private boolean flag;
    private boolean admin;
    /**
     * Held as free text; the setter accepts any value, including null or an empty string.
     */
    private String dataScope;
    private boolean menuCheckStrictly;
    private boolean deptCheckStrictly;
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String roleName;
    private String status;
    /**
     * Stays null unless setParams is called; ParamsBean itself declares no fields.
     */
    private ParamsBean params;
    private String roleId;
    private String tenantId;
    private String roleKey;
    /**
     * Stored as a String, so ordering roles directly by this value is textual: "10" sorts before
     * "9".
     */
    private String roleSort;
    private String onlyAdmin;
    private String canRegister;

  
    private String delFlag;
	private String remark;
	
	
	/**
	 * searchValue and orderBy are carried as plain strings that this class never interprets.
	 */
	private String searchValue;
	private String orderBy;
	
	/**
	 * menuIds and deptIds each hold a single String; nothing here splits or parses it, so any list
	 * format is up to the code that sets and reads it.
	 */
	private String menuIds;
	private String deptIds;




	public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setDataScope(String dataScope) {
        this.dataScope = dataScope;
    }

    public void setMenuCheckStrictly(boolean menuCheckStrictly) {
        this.menuCheckStrictly = menuCheckStrictly;
    }

    public void setDeptCheckStrictly(boolean deptCheckStrictly) {
        this.deptCheckStrictly = deptCheckStrictly;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setRoleKey(String roleKey) {
        this.roleKey = roleKey;
    }

    public void setRoleSort(String roleSort) {
        this.roleSort = roleSort;
    }

    public void setOnlyAdmin(String onlyAdmin) {
        this.onlyAdmin = onlyAdmin;
    }

    public void setCanRegister(String canRegister) {
        this.canRegister = canRegister;
    }



    /**
     * Primitive booleans are never null, so these getters return false for a role whose flags were
     * never set.
     */
    public boolean isFlag() {
        return flag;
    }

    public boolean isAdmin() {
        return admin;
    }

    public String getDataScope() {
        return dataScope;
    }

    public boolean isMenuCheckStrictly() {
        return menuCheckStrictly;
    }

    public boolean isDeptCheckStrictly() {
        return deptCheckStrictly;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getStatus() {
        return status;
    }

    public ParamsBean getParams() {
        return params;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getRoleKey() {
        return roleKey;
    }

    public String getRoleSort() {
        return roleSort;
    }

    public String getOnlyAdmin() {
        return onlyAdmin;
    }

    public String getCanRegister() {
        return canRegister;
    }

    /**
     * An empty nested type: an instance carries no data, and getParams only tells whether one was
     * set.
     */
    public static class ParamsBean {
    }

	public String getDelFlag() {
		return delFlag;
	}

	

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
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

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getMenuIds() {
		return menuIds;
	}

	public void setMenuIds(String menuIds) {
		this.menuIds = menuIds;
	}

	public String getDeptIds() {
		return deptIds;
	}

	public void setDeptIds(String deptIds) {
		this.deptIds = deptIds;
	}
    
    
    
}
