package com.daldalia.digital.A25175Bean.SelectionCourse;

/**
 * An academic year in the course-selection lists.
 */
public class YearBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
