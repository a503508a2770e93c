/*
 * Carries one new-student enrolment: the student's identity papers, three places and the approval
 * state. It has only getters, so the fields are filled from outside, and each stays null when the
 * server leaves it out. It is Serializable, so a record can be handed whole to another screen. It
 * is also the enrollNewStudent part of the detail answer, which carries the guardian list beside
 * it.
 */
package com.daldalia.digital.A25175Bean.Enroll;

import java.io.Serializable;

/**
 * A new-student enrolment. approvalStatus is "0" pending, "1" passed, "9" rejected; the is* flags are
 * "1" yes, "0" no ("2" not given); nativePlace is "province,city,area", registeredResidence and residence
 * the region names joined, followed in the detail by their *Address. The codes are region codes of
 * assets/area.json, the *Name fields their names.
 */
public class EnrollBean implements Serializable {

    private String id;
    private String studentName;
    private String studentSex;
    private String loginUserName;
    private String createTime;
    private String academicYear;
    private String academicYearId;
    /**
     * approvalStatus is a string code, so compare it with equals. For a record holding "9",
     * "9".equals(getApprovalStatus()) is true and the record counts as rejected. approvalName,
     * approvalComment and approvalTime belong with that decision.
     */
    private String approvalStatus;
    private String approvalName;
    private String approvalComment;
    private String approvalTime;
    private String birthdate;
    /**
     * Identity papers come as a category code, a category name and a number. Only the code
     * identifies the category; the name is text for display.
     */
    private String credentialsCategory;
    private String credentialsCategoryName;
    private String credentialsNumber;
    private String nation;
    private String nationality;
    /**
     * Each of the three places is held four ways: the joined string, three region codes and three
     * region names. The codes resolve through assets/area.json to the *Name fields. Nothing here
     * rebuilds one form from another, so a record whose forms disagree is kept as received.
     */
    private String nativePlace;
    private String nativePlaceProvince;
    private String nativePlaceCity;
    private String nativePlaceArea;
    private String nativePlaceProvinceName;
    private String nativePlaceCityName;
    private String nativePlaceAreaName;
    private String registeredResidence;
    private String registeredResidenceProvince;
    private String registeredResidenceCity;
    private String registeredResidenceArea;
    private String registeredResidenceProvinceName;
    private String registeredResidenceCityName;
    private String registeredResidenceAreaName;
    /**
     * Only the two residences carry a street address; the native place stops at area level.
     */
    private String registeredResidenceAddress;
    private String residence;
    private String residenceProvince;
    private String residenceCity;
    private String residenceArea;
    private String residenceProvinceName;
    private String residenceCityName;
    private String residenceAreaName;
    private String residenceAddress;
    /**
     * The flag fields keep the is prefix but their getters drop it: getBoarder returns isBoarder,
     * and likewise for the other three. Because "2" marks an answer not given,
     * "1".equals(getBoarder()) being false cannot tell "0" from "2". Test those two separately
     * where the difference matters.
     */
    private String isBoarder;
    private String isOnlyChild;
    private String isDivorce;
    private String isLeftBehind;

    /**
     * Getters hand back the field unchanged; none of them supplies a default.
     */
    public String getId() {
        return id;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentSex() {
        return studentSex;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAcademicYear() {
        return academicYear;
    }

    public String getAcademicYearId() {
        return academicYearId;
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

    public String getBirthdate() {
        return birthdate;
    }

    public String getCredentialsCategory() {
        return credentialsCategory;
    }

    public String getCredentialsCategoryName() {
        return credentialsCategoryName;
    }

    public String getCredentialsNumber() {
        return credentialsNumber;
    }

    public String getNation() {
        return nation;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getNativePlaceProvince() {
        return nativePlaceProvince;
    }

    public String getNativePlaceCity() {
        return nativePlaceCity;
    }

    public String getNativePlaceArea() {
        return nativePlaceArea;
    }

    public String getNativePlaceProvinceName() {
        return nativePlaceProvinceName;
    }

    public String getNativePlaceCityName() {
        return nativePlaceCityName;
    }

    public String getNativePlaceAreaName() {
        return nativePlaceAreaName;
    }

    public String getRegisteredResidence() {
        return registeredResidence;
    }

    public String getRegisteredResidenceProvince() {
        return registeredResidenceProvince;
    }

    public String getRegisteredResidenceCity() {
        return registeredResidenceCity;
    }

    public String getRegisteredResidenceArea() {
        return registeredResidenceArea;
    }

    public String getRegisteredResidenceProvinceName() {
        return registeredResidenceProvinceName;
    }

    public String getRegisteredResidenceCityName() {
        return registeredResidenceCityName;
    }

    public String getRegisteredResidenceAreaName() {
        return registeredResidenceAreaName;
    }

    public String getRegisteredResidenceAddress() {
        return registeredResidenceAddress;
    }

    public String getResidence() {
        return residence;
    }

    public String getResidenceProvince() {
        return residenceProvince;
    }

    public String getResidenceCity() {
        return residenceCity;
    }

    public String getResidenceArea() {
        return residenceArea;
    }

    public String getResidenceProvinceName() {
        return residenceProvinceName;
    }

    public String getResidenceCityName() {
        return residenceCityName;
    }

    public String getResidenceAreaName() {
        return residenceAreaName;
    }

    public String getResidenceAddress() {
        return residenceAddress;
    }

    public String getBoarder() {
        return isBoarder;
    }

    public String getOnlyChild() {
        return isOnlyChild;
    }

    public String getDivorce() {
        return isDivorce;
    }

    public String getLeftBehind() {
        return isLeftBehind;
    }
}
