/*
 * Holds an id and a name as plain Strings, set and read through matching accessors with no
 * validation; both start as null.
 */
package com.daldalia.digital.A25175Bean.SelectionCourse;

/**
 * A school class.
 */
public class ClassBean {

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
