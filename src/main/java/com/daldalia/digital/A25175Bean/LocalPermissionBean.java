/*
 * Pairs a nullable Long key with a permission string. It is built either empty, leaving both null,
 * or with both values at once, and has no logic beyond its accessors.
 */
package com.daldalia.digital.A25175Bean;

public class LocalPermissionBean {

    private Long key;
    private String permission;

    public LocalPermissionBean() {
    }

    public LocalPermissionBean(Long key, String permission) {
        this.key = key;
        this.permission = permission;
    }

    public Long getKey() {
        return this.key;
    }

    public String getPermission() {
        return this.permission;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
