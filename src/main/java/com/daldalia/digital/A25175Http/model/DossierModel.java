/*
 * Declares the dossier operations as calls with no return value. They cover listing, detail,
 * create, edit, delete and review of company, student and teacher records, plus dictionary lookups
 * and the year list. Each call names the data it delivers through the observer's type: String for
 * writes, bean lists for pages, and single beans for details. Callers can act on a result only
 * inside that observer.
 */
package com.daldalia.digital.A25175Http.model;

import com.daldalia.digital.A25175Bean.Dossier.CompanyDossierBean;
import com.daldalia.digital.A25175Bean.Dossier.JumpBean;
import com.daldalia.digital.A25175Bean.Dossier.StudentDossierBean;
import com.daldalia.digital.A25175Bean.Dossier.TeacherDossierBean;
import com.daldalia.digital.A25175Bean.Dossier.YearBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;

import org.json.JSONArray;

import java.util.List;

/**
 * Dossier requests (companies, student and teacher dossiers, grade jumps). Every method takes the
 * login token first; results arrive only through the observer.
 */
public interface DossierModel {

    /**
     * The address arrives as separate companyProvince, companyCity, companyCountry and
     * companyAddress strings. Every parameter is a String, so the compiler cannot catch two that
     * are swapped.
     */
    void addCompany(String token, String companyName, String companyNature,
            String companyScale, String companyPhone, String companyProvince,
            String companyCity, String companyCountry, String companyAddress,
            String companyRemark, BaseHttpObserver<String> observer);

    /**
     * getJumpList reads these records back for one studentId, and deleteJump removes one by its
     * own id.
     */
    void addJump(String token, String studentId, String jump, BaseHttpObserver<String> observer);

    /**
     * stat carries the review outcome as a string. Its allowed values are not fixed by this
     * interface.
     */
    void checkStudentDossier(String token, String id, String stat,
            BaseHttpObserver<String> observer);

    /**
     * Delete calls take only the record id and report through a String observer.
     */
    void deleteCompany(String token, String id, BaseHttpObserver<String> observer);

    void deleteJump(String token, String id, BaseHttpObserver<String> observer);

    void deleteStudentDossier(String token, String id, BaseHttpObserver<String> observer);

    void deleteTeacherDossier(String token, String id, BaseHttpObserver<String> observer);

    /**
     * Same parameters as addCompany, with the record id in second place. The order must match
     * exactly, since a misplaced String still compiles.
     */
    void editCompany(String token, String id, String companyName, String companyNature,
            String companyScale, String companyPhone, String companyProvince,
            String companyCity, String companyCountry, String companyAddress,
            String companyRemark, BaseHttpObserver<String> observer);

    /**
     * Same parameters as student, with the record id right after the token. roleIds is the only
     * value here that is not a String.
     */
    void editStudent(String token, String id, String adduser, String password, JSONArray roleIds,
            String academicYear, String name, String sex, String birthdate,
            String nativePlace, String nativeProvince, String nativeCity,
            String nativeCountry, String ethnicGroup, String guardian, String phone,
            String featuredEvolution, String inferiorDiscipline,
            String domicileProvince, String domicileCity, String domicileCountry,
            String domicileAddress, String habitancyProvince, String habitancyCity,
            String habitancyCountry, String habitancyAddress, String likes,
            String advantage, String shortcoming, String target,
            String aphorism, String boarder, String onlyChild, String divorce,
            String leftBehind, String stat, String classId,
            BaseHttpObserver<String> observer);

    /**
     * The id comes after the account parameters here, not right after the token as in editStudent
     * and editCompany. Parameters copied from those calls will land in the wrong slots.
     */
    void editTeacher(String token, String adduser, String password, JSONArray roleIds,
            String id, String name, String birthdate,
            String ethnicGroup, String habitancyProvince, String habitancyCity,
            String habitancyCountry, String habitancyAddress, String nativePlace,
            String nativeProvince, String nativeCity, String nativeCountry,
            String phone, String photoUrl, String politicCountenance,
            String professionalTitle, String sex, String workYear,
            String stat, BaseHttpObserver<String> observer);

    /**
     * Paging values are passed as strings, as in every list call in this interface.
     */
    void getCompanyList(String token, String pageNum, String pageSize,
            String companyName, String companyNature, String companyScale,
            String companyPhone, String companyAddress,
            BaseHttpObserver<List<CompanyDossierBean>> observer);

    /**
     * Dictionary lookups take nothing beyond the token and deliver DictBean lists. The same shape
     * holds for scale, politic countenance and professional title.
     */
    void getCompanyNature(String token, BaseHttpObserver<List<DictBean>> observer);

    void getCompanyScale(String token, BaseHttpObserver<List<DictBean>> observer);

    void getJumpList(String token, String studentId, BaseHttpObserver<List<JumpBean>> observer);

    /**
     * Takes no id, so the record is picked by the token alone, unlike getStudentDetail.
     */
    void getPersonalStudentDossier(String token, BaseHttpObserver<StudentDossierBean> observer);

    void getPoliticCountenance(String token, BaseHttpObserver<List<DictBean>> observer);

    void getProfessionalTitle(String token, BaseHttpObserver<List<DictBean>> observer);

    void getStudentDetail(String token, String id,
            BaseHttpObserver<StudentDossierBean> observer);

    void getTeacherDetail(String token, String id, BaseHttpObserver<TeacherDossierBean> observer);

    void getTeacherList(String token, String pageNum, String pageSize, String name,
            String ethnicGroup, String phone, String politicCountenance,
            String professionalTitle, String workYear, String stat, BaseHttpObserver<List<TeacherDossierBean>> observer);

    void getYearList(String token, BaseHttpObserver<List<YearBean>> observer);

    /**
     * Delivers a page of StudentDossierBean. Unlike the create and edit calls, it takes no account
     * parameters or roleIds.
     */
    void list(String token, String pageNum, String pageSize, String name,
            String sex, String nativePlace, String ethnicGroup,
            String featuredEvolution, String inferiorDiscipline, String domicileProvince,
            String domicileCity, String domicileCountry, String domicileAddress,
            String habitancyProvince, String habitancyCity, String habitancyCountry,
            String habitancyAddress, String boarder, String onlyChild, String divorce,
            String leftBehind, String academicYear, String classId,
            String stat, BaseHttpObserver<List<StudentDossierBean>> observer);

    /**
     * The account parameters adduser, password and roleIds come before the dossier fields.
     * editStudent repeats this order after its id.
     */
    void student(String token, String adduser, String password, JSONArray roleIds,
            String academicYear, String name, String sex, String birthdate,
            String nativePlace, String nativeProvince, String nativeCity,
            String nativeCountry, String ethnicGroup, String guardian, String phone,
            String featuredEvolution, String inferiorDiscipline,
            String domicileProvince, String domicileCity, String domicileCountry,
            String domicileAddress, String habitancyProvince, String habitancyCity,
            String habitancyCountry, String habitancyAddress, String likes,
            String advantage, String shortcoming, String target,
            String aphorism, String boarder, String onlyChild, String divorce,
            String leftBehind, String stat, String classId, BaseHttpObserver<String> observer);

    /**
     * Same parameters as editTeacher without the id.
     */
    void teacher(String token, String adduser, String password,
            JSONArray roleIds, String name, String birthdate, String ethnicGroup,
            String habitancyProvince, String habitancyCity,
            String habitancyCountry, String habitancyAddress, String nativePlace,
            String nativeProvince, String nativeCity, String nativeCountry,
            String phone, String photoUrl, String politicCountenance,
            String professionalTitle, String sex, String workYear,
            String stat,  BaseHttpObserver<String> observer);
}
