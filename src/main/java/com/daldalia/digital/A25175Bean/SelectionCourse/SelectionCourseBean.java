/*
 * Carries one course record as read-only text fields covering the creator, teacher, course, class
 * group, material, place, campus, school year, enrollment window, exam, admission rules and
 * approval. Only getters exist, so the fields are filled by reflection-based binding and are
 * otherwise null. The class is Serializable, and since every field is a String the whole record
 * serializes without further requirements.
 */
package com.daldalia.digital.A25175Bean.SelectionCourse;

import java.io.Serializable;

/**
 * A course record with its enrollment settings and approval; approvedCount is a whole number.
 */
public class SelectionCourseBean implements Serializable {

    private String id;
    private String createTime;
    private String createBy;
    private String studentName;
    /**
     * Several values come as id and name pairs, such as teacherId with teacherName and courseId
     * with courseName, and likewise for class group, material, place, campus and school year. Each
     * pair is two independent fields, so nothing guarantees that a name matches its id.
     */
    private String teacherId;
    private String teacherName;
    private String courseId;
    private String courseName;
    private String courseNature;
    private String classGroupId;
    private String classGroup;
    private String classHour;
    private String resume;
    private String bookMaterialId;
    private String bookMaterial;
    private String classPlaceId;
    private String classPlace;
    private String campusCodeId;
    private String campusCode;
    private String schoolYearId;
    private String schoolYear;
    private String enrollMode;
    /**
     * enrollStartTime and enrollEndTime are text; nothing checks that the end follows the start.
     */
    private String enrollStartTime;
    private String enrollEndTime;
    private String examTime;
    private String admissionMode;
    private String scoringMethod;
    private String restrictedGender;
    /**
     * limitedPeople is text like every other field, so any numeric use means parsing it and
     * handling null.
     */
    private String limitedPeople;
    /**
     * The four approval fields are separate, with no link enforced between them; a record can hold
     * a status with no approver name set.
     */
    private String approvalStatus;
    private String approvalName;
    private String approvalComment;
    private String approvalTime;
    /**
     * Although described as a whole number, it is held as a String. Integer.parseInt turns "12"
     * into 12 but throws NumberFormatException on null or non-digit text, so guard before parsing.
     */
    private String approvedCount;

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseNature() {
        return courseNature;
    }

    public String getClassGroupId() {
        return classGroupId;
    }

    public String getClassGroup() {
        return classGroup;
    }

    public String getClassHour() {
        return classHour;
    }

    public String getResume() {
        return resume;
    }

    public String getBookMaterialId() {
        return bookMaterialId;
    }

    public String getBookMaterial() {
        return bookMaterial;
    }

    public String getClassPlaceId() {
        return classPlaceId;
    }

    public String getClassPlace() {
        return classPlace;
    }

    public String getCampusCodeId() {
        return campusCodeId;
    }

    public String getCampusCode() {
        return campusCode;
    }

    public String getSchoolYearId() {
        return schoolYearId;
    }

    public String getSchoolYear() {
        return schoolYear;
    }

    public String getEnrollMode() {
        return enrollMode;
    }

    public String getEnrollStartTime() {
        return enrollStartTime;
    }

    public String getEnrollEndTime() {
        return enrollEndTime;
    }

    public String getExamTime() {
        return examTime;
    }

    public String getAdmissionMode() {
        return admissionMode;
    }

    public String getScoringMethod() {
        return scoringMethod;
    }

    public String getRestrictedGender() {
        return restrictedGender;
    }

    public String getLimitedPeople() {
        return limitedPeople;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public String getApprovalComment() {
        return approvalComment;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public String getApprovedCount() {
        return approvedCount;
    }

}
