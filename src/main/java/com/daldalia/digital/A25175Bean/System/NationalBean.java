/*
 * Keeps a code and its display name as two Strings under dictValue and dictLabel, the same field
 * names DictBean uses, with plain accessors.
 */
package com.daldalia.digital.A25175Bean.System;

/**
 * A nation of the dictionary (code and name).
 */
public class NationalBean {

    private String dictValue;
    private String dictLabel;

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

}
