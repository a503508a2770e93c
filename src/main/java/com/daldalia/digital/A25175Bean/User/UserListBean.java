/*
 * Carries one user's profile between the network layer and the screens as plain data: flat string
 * fields for identity, contact and unit, plus a nested department object and a list of role
 * objects, both declared below. There is no logic or validation here. Every getter returns what
 * the matching setter last stored, and null before that. Callers must check for null, above all on
 * dept and roles.
 */
package com.daldalia.digital.A25175Bean.User;

import java.util.List;

/**
 * A user as system/user/profile sends it, with the user's roles and department.
 */
public class UserListBean {

    /**
     * Held as a String, so no numeric parsing or range check happens at this level.
     */
    private String userId;
    private String userName;//账号
    private String nickName;//昵称
    private String phonenumber;
    private String email;
    private String avatar;
    private String tenantName;//单位名称
    private DeptBean dept;
    /**
     * Null until set. The setter stores the caller's list itself, not a copy, so later edits to
     * that list show through getRoles.
     */
    private List<RolesBean> roles;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public DeptBean getDept() {
        return dept;
    }

    public void setDept(DeptBean dept) {
        this.dept = dept;
    }

    public List<RolesBean> getRoles() {
        return roles;
    }

    public void setRoles(List<RolesBean> roles) {
        this.roles = roles;
    }

    /**
     * One role of the user.
     */
    public static class RolesBean {

        /**
         * Both strings are stored exactly as given. The class neither ties a key to a name nor
         * checks either value.
         */
        private String roleName;
        private String roleKey;

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getRoleKey() {
            return roleKey;
        }

        public void setRoleKey(String roleKey) {
            this.roleKey = roleKey;
        }
    }

    /**
     * The user's department; may be null.
     */
    public static class DeptBean {

        private String deptName;

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }
    }
}
