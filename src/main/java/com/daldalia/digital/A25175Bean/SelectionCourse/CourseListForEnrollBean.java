/*
 * Represents one row of a selectable course list: text fields exposed only through getters, plus a
 * check flag that is the only value with a setter. Because the text fields have no setters, they
 * can be filled from outside only by reflection-based binding, such as a JSON library writing
 * fields directly; an instance made with new keeps them null. check starts false, so every row
 * begins unticked.
 */
package com.daldalia.digital.A25175Bean.SelectionCourse;

/**
 * A course open for enrollment; check is the row's tick.
 */
public class CourseListForEnrollBean {

    private String id;
    private String courseName;
    private String resume;
    private String teacherName;
    private String bookMaterial;
    private String courseTypeName;
    private String schoolYear;
    private String classPlace;
    private String enrollMode;
    private String courseNature;
    /**
     * The enrollment window bounds are text; deciding whether a moment lies between them requires
     * parsing both and handling null.
     */
    private String enrollStartTime;
    private String enrollEndTime;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getResume() {
        return resume;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getBookMaterial() {
        return bookMaterial;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public String getSchoolYear() {
        return schoolYear;
    }

    public String getClassPlace() {
        return classPlace;
    }

    public String getEnrollMode() {
        return enrollMode;
    }

    public String getCourseNature() {
        return courseNature;
    }

    public String getEnrollStartTime() {
        return enrollStartTime;
    }

    public String getEnrollEndTime() {
        return enrollEndTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
