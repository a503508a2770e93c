/*
 * Plain holder of two strings. Both stay null until set, and the picker view shows a null name as
 * empty text.
 */
package com.daldalia.digital.A25175Common.CommonPicker;

/**
 * 选择项：id 为提交的值，name 为显示的文字
 */
public class PickerItem {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
