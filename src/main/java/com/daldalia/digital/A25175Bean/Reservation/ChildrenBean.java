/*
 * Forms a tree node whose children are nodes of the same type, so a tree of any depth is built by
 * nesting lists. level is stored rather than computed from the nesting, open is a plain flag that
 * starts false, and a node whose children is still null has no list to walk, so traversal must
 * check for null before iterating.
 */
package com.daldalia.digital.A25175Bean.Reservation;

import java.util.List;

/**
 * 所属机构树的节点
 **/
public class ChildrenBean {

    private int id;
    private String label;
    private int level;
    private List<ChildrenBean> children;
    private boolean open;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
