/*
 * Serves two response shapes with one class: one fills the dict-prefixed fields and the other
 * fills label and value, so for any given entry the unused group stays null. Readers must use the
 * getters that match the source, for example getDictLabel for the first shape and getLabel for the
 * second.
 */
package com.daldalia.digital.A25175Bean.System;

/**
 * A dictionary entry. system/dict/data/list sends the dict* keys, tenantdict/list1 label and value.
 */
public class DictBean {

    private String dictId;
    private String dictCode;
    /**
     * dictSort is text, so sorting entries by it as strings places "10" before "2"; parse it to
     * order numerically.
     */
    private String dictSort;
    private String dictLabel;
    private String dictValue;
    private String label;
    private String value;

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictSort() {
        return dictSort;
    }

    public void setDictSort(String dictSort) {
        this.dictSort = dictSort;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
