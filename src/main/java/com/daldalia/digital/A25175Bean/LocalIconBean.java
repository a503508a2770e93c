/*
 * Describes one icon entry: a Long key, name, permission string with a hasPermission flag,
 * targetActivity, int icon, isCommon flag, mode and order. Instances are built either empty or
 * with all nine values at once, in field order. After that, setters change fields one at a time,
 * and nothing keeps hasPermission in line with permission.
 */
package com.daldalia.digital.A25175Bean;

public class LocalIconBean {

    /**
     * A boxed Long, unlike the other numeric fields, so it can be null; the no-arg constructor
     * leaves it null, as it does name, permission and targetActivity.
     */
    private Long key;
    /**
     * 图标名称
     */
    private String name;

    /**
     * 图标权限标识
     */
    private String permission;

    /**
     * 点击后跳转目标页面
     */
    private String targetActivity;

    /**
     * 图标样式
     */
    private int icon;

    /**
     * 是否有对应权限查看
     */
    private boolean hasPermission;

    /**
     * 是否为常用
     */
    private boolean isCommon;

    /**
     * Stored and returned as given; no code in this class reads or limits its value.
     */
    private int mode;

    /**
     * 排序
     */
    private int order;

    /**
     * Leaves icon, mode and order at 0 and both flags false until their setters run.
     */
    public LocalIconBean() {
    }

    public LocalIconBean(Long key, String name, String permission,
            String targetActivity, int icon, boolean hasPermission,
            boolean isCommon, int mode, int order) {
        this.key = key;
        this.name = name;
        this.permission = permission;
        this.targetActivity = targetActivity;
        this.icon = icon;
        this.hasPermission = hasPermission;
        this.isCommon = isCommon;
        this.mode = mode;
        this.order = order;
    }

    /**
     * Boolean getters use the get prefix with the field name, as in getHasPermission and
     * getIsCommon, rather than an is prefix.
     */
    public boolean getHasPermission() {
        return this.hasPermission;
    }

    public int getIcon() {
        return this.icon;
    }

    public boolean getIsCommon() {
        return this.isCommon;
    }

    public Long getKey() {
        return this.key;
    }

    public int getMode() {
        return this.mode;
    }

    public String getName() {
        return this.name;
    }

    public int getOrder() {
        return this.order;
    }

    public String getPermission() {
        return this.permission;
    }

    public String getTargetActivity() {
        return this.targetActivity;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIsCommon(boolean isCommon) {
        this.isCommon = isCommon;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setTargetActivity(String targetActivity) {
        this.targetActivity = targetActivity;
    }
}
