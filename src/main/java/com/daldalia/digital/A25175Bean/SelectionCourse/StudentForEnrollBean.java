package com.daldalia.digital.A25175Bean.SelectionCourse;

/**
 * A student who can be enrolled in a course; check is the row's tick.
 */
public class StudentForEnrollBean {

    private String userId;
    private String name;
    private String className;
    private boolean check;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
