/*
 * Holds an id and a name that are read through getters only and filled by reflection-based
 * binding.
 */
package com.daldalia.digital.A25175Bean.SelectionCourse;

/**
 * A school term.
 */
public class TermBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
