/*
 * Pairs a value with a label for one selectable entry; both are plain Strings held without checks
 * and null until set.
 */
package com.daldalia.digital.A25175Bean.Reward;

/**
 * 一位可选的奖惩对象：value 是用户 id，label 是姓名
 */
public class QueryUserBean {
    private String value;
    private String label;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
