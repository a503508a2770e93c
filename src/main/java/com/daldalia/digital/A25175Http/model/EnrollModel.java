/*
 * Declares the enrolment calls as methods with no return value. They cover listing, detail,
 * create, edit, delete and batch approval of new-student records, plus the credentialsCategory
 * dictionary. Writes report a String, and reads report typed beans.
 */
package com.daldalia.digital.A25175Http.model;

import com.daldalia.digital.A25175Bean.Enroll.EnrollBean;
import com.daldalia.digital.A25175Bean.Enroll.EnrollDetailBean;
import com.daldalia.digital.A25175Bean.Enroll.GuardianBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;

import java.util.List;

/**
 * New-student enrolment requests. Every method takes the login token first; results arrive only
 * through the observer.
 */
public interface EnrollModel {

    /**
     * Takes a list of ids, so one call applies the same approvalStatus and approvalComment to
     * several records.
     */
    void approveNewStudent(String token, List<String> ids, String approvalStatus,
            String approvalComment, BaseHttpObserver<String> observer);

    void deleteNewStudent(String token, String id, BaseHttpObserver<String> observer);

    /**
     * Differs from newStudent only by the leading id and by deleteIds, a list of Integer placed
     * just before guardians. All other parameters follow newStudent's order.
     */
    void editNewStudent(String token, String id, String studentName, String academicYearId,
            String studentSex, String credentialsCategory, String credentialsNumber,
            String birthdate, String nation, String nationality, String nativePlaceProvince,
            String nativePlaceCity, String nativePlaceArea, String registeredResidenceProvince,
            String registeredResidenceCity, String registeredResidenceArea,
            String registeredResidenceAddress, String residenceProvince, String residenceCity,
            String residenceArea, String residenceAddress, String isBoarder, String isOnlyChild,
            String isDivorce, String isLeftBehind, List<Integer> deleteIds,
            List<GuardianBean> guardians, BaseHttpObserver<String> observer);

    void getCredentialsCategory(String token, BaseHttpObserver<List<DictBean>> observer);

    void getNewStudentDetail(String token, String id, BaseHttpObserver<EnrollDetailBean> observer);

    void newStudent(String token, String studentName, String academicYearId, String studentSex,
            String credentialsCategory, String credentialsNumber, String birthdate, String nation,
            String nationality, String nativePlaceProvince, String nativePlaceCity,
            String nativePlaceArea, String registeredResidenceProvince,
            String registeredResidenceCity, String registeredResidenceArea,
            String registeredResidenceAddress, String residenceProvince, String residenceCity,
            String residenceArea, String residenceAddress, String isBoarder, String isOnlyChild,
            String isDivorce, String isLeftBehind, List<GuardianBean> guardians,
            BaseHttpObserver<String> observer);

    /**
     * Besides paging, it takes orderByColumn and isAsc. Its address filters are single strings
     * (nativePlace, registeredResidence, residence) rather than the province, city and area parts
     * that create and edit use.
     */
    void newStudentList(String token, String pageNum, String pageSize, String orderByColumn,
            String isAsc, String studentName, String academicYearId, String studentSex,
            String credentialsNumber, String birthdate, String nation, String nationality,
            String nativePlace, String registeredResidence, String residence, String isBoarder,
            String isOnlyChild, String isDivorce, String isLeftBehind, String approvalStatus,
            BaseHttpObserver<List<EnrollBean>> observer);
}
