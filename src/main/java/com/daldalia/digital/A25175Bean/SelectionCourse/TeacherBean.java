package com.daldalia.digital.A25175Bean.SelectionCourse;

/**
 * A teacher who can give a course; dossierName is the name shown.
 */
public class TeacherBean {

    private String userId;
    private String dossierName;

    public String getUserId() {
        return userId;
    }

    public String getDossierName() {
        return dossierName;
    }

}
