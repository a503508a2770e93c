/*
 * Wraps the dossier endpoints of one DossierTask service behind the DossierModel interface, using
 * a single instance built lazily by getInstance. Write methods (add, edit, check, student,
 * teacher) pack their arguments into a JSONObject, some with a nested student or teacher object,
 * and send its text as a text/plain RequestBody. List and filter methods put their arguments into
 * a HashMap, while delete and detail methods pass the id straight through. Every path ends by
 * handing the call DossierTask returns, with the caller's observer, to
 * HttpManager.commonBindObserver, so results arrive only through that observer and never as return
 * values.
 */
package com.daldalia.digital.A25175Http.model.impl;

import com.daldalia.digital.A25175Bean.Dossier.CompanyDossierBean;
import com.daldalia.digital.A25175Bean.Dossier.JumpBean;
import com.daldalia.digital.A25175Bean.Dossier.StudentDossierBean;
import com.daldalia.digital.A25175Bean.Dossier.TeacherDossierBean;
import com.daldalia.digital.A25175Bean.Dossier.YearBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.HttpManager;
import com.daldalia.digital.A25175Http.model.DossierModel;
import com.daldalia.digital.A25175Http.task.DossierTask;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DossierManagerModel implements DossierModel {

    /**
     * Single shared instance. It is volatile so that a thread reading it outside the lock sees a
     * fully constructed object, which the double-checked locking in getInstance relies on.
     */
    private static volatile DossierManagerModel instance;
    /**
     * Service proxy fetched once in the constructor and shared by every request method; no method
     * reassigns it.
     */
    private DossierTask task;

    private DossierManagerModel() {
        // The constructor is private, so only getInstance runs it, and DossierTask is asked of
        // HttpManager.getService once per instance.
        task = HttpManager.getService(DossierTask.class);
    }

    /**
     * Returns the lazily built singleton. The outer check skips the lock once the instance exists;
     * the inner check stops two threads that both saw null from each building one.
     */
    public static final DossierManagerModel getInstance() {
        if (instance == null) {
            synchronized (DossierManagerModel.class) {
                if (instance == null) {
                    instance = new DossierManagerModel();
                }
            }
        }
        return instance;
    }

    /**
     * Sends a new company as a flat JSON object of nine fields with no id; editCompany builds the
     * same object with an id added at the same level.
     */
    @Override
    public void addCompany(String token, String companyName, String companyNature,
                           String companyScale, String companyPhone, String companyProvince,
                           String companyCity, String companyCountry, String companyAddress,
                           String companyRemark, BaseHttpObserver<String> observer) {
        try {
            JSONObject obj = new JSONObject();
            // org.json removes a key whose value is null, so a null argument is left out of the
            // body rather than sent as JSON null; the same holds for every put in this class.
            obj.put("companyName", companyName);
            obj.put("companyNature", companyNature);
            obj.put("companyScale", companyScale);
            obj.put("companyPhone", companyPhone);
            obj.put("companyProvince", companyProvince);
            obj.put("companyCity", companyCity);
            obj.put("companyCountry", companyCountry);
            obj.put("companyAddress", companyAddress);
            obj.put("companyRemark", companyRemark);
            // The JSON text becomes the body as plain text, and with no charset in the media type
            // OkHttp encodes it as UTF-8. Example: companyName "A" and companyPhone "1" with all
            // other fields null give a body holding just those two keys.
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), obj.toString());
            // The call and the observer go to HttpManager together. This method returns nothing,
            // so the caller learns the outcome only through observer.
            HttpManager.commonBindObserver(task.addCompany(token, body), observer);
        } catch (JSONException e) {
            // If building the JSON throws, the error is printed and the observer is never passed
            // on, so it gets no callback for this request.
            System.out.println(e.toString());
        }
    }

    /**
     * Posts one jump entry for a student as a body of at most two keys; a null studentId or jump
     * drops that key.
     */
    @Override
    public void addJump(String token, String studentId, String jump, BaseHttpObserver<String> observer) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("studentId", studentId);
            obj.put("jump", jump);
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), obj.toString());
            HttpManager.commonBindObserver(task.addJump(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    @Override
    public void checkStudentDossier(String token, String id, String stat,
                                    BaseHttpObserver<String> observer) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", id);
            obj.put("stat", stat);
            // Example: id "9" and stat "1" give a body with "id":"9" and "stat":"1". Both go as
            // strings, so any number formatting is up to the caller.
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), obj.toString());
            HttpManager.commonBindObserver(task.checkStudentDossier(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * The delete and detail calls give the id to DossierTask as a separate argument instead of a
     * JSON body; where it lands in the request is set by the task interface.
     */
    @Override
    public void deleteCompany(String token, String id, BaseHttpObserver<String> observer) {
        HttpManager.commonBindObserver(task.deleteCompany(token, id), observer);
    }

    @Override
    public void deleteJump(String token, String id, BaseHttpObserver<String> observer) {
        HttpManager.commonBindObserver(task.deleteJump(token, id), observer);
    }

    @Override
    public void deleteStudentDossier(String token, String id, BaseHttpObserver<String> observer) {
        HttpManager.commonBindObserver(task.deleteStudentDossier(token, id), observer);
    }

    @Override
    public void deleteTeacherDossier(String token, String id, BaseHttpObserver<String> observer) {
        HttpManager.commonBindObserver(task.deleteTeacherDossier(token, id), observer);
    }

    /**
     * Sends the same nine fields as addCompany plus id. With a null id the key is dropped and the
     * body is the same as an add.
     */
    @Override
    public void editCompany(String token, String id, String companyName, String companyNature,
                            String companyScale, String companyPhone, String companyProvince,
                            String companyCity, String companyCountry, String companyAddress,
                            String companyRemark, BaseHttpObserver<String> observer) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", id);
            obj.put("companyName", companyName);
            obj.put("companyNature", companyNature);
            obj.put("companyScale", companyScale);
            obj.put("companyPhone", companyPhone);
            obj.put("companyProvince", companyProvince);
            obj.put("companyCity", companyCity);
            obj.put("companyCountry", companyCountry);
            obj.put("companyAddress", companyAddress);
            obj.put("companyRemark", companyRemark);
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), obj.toString());
            HttpManager.commonBindObserver(task.editCompany(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * The top level carries the account fields adduser, password and roleIds, and all profile
     * fields, including id, go in a nested "student" object. The id inside student is the only key
     * that separates this body from the one student() builds.
     */
    @Override
    public void editStudent(String token, String id, String adduser, String password, JSONArray roleIds,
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
                            BaseHttpObserver<String> observer) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("adduser", adduser);
            obj.put("password", password);
            // roleIds is stored as a nested JSON array, not as its string form; a null array drops
            // the key.
            obj.put("roleIds", roleIds);
            JSONObject student = new JSONObject();
            // The id lives inside the nested student object, not beside adduser and password.
            student.put("id", id);
            student.put("academicYear", academicYear);
            student.put("name", name);
            student.put("sex", sex);
            student.put("birthdate", birthdate);
            student.put("nativePlace", nativePlace);
            student.put("nativeProvince", nativeProvince);
            student.put("nativeCity", nativeCity);
            student.put("nativeCountry", nativeCountry);
            student.put("ethnicGroup", ethnicGroup);
            student.put("guardian", guardian);
            student.put("phone", phone);
            student.put("featuredEvolution", featuredEvolution);
            student.put("inferiorDiscipline", inferiorDiscipline);
            student.put("domicileProvince", domicileProvince);
            student.put("domicileCity", domicileCity);
            student.put("domicileCountry", domicileCountry);
            student.put("domicileAddress", domicileAddress);
            student.put("habitancyProvince", habitancyProvince);
            student.put("habitancyCity", habitancyCity);
            student.put("habitancyCountry", habitancyCountry);
            student.put("habitancyAddress", habitancyAddress);
            student.put("likes", likes);
            student.put("advantage", advantage);
            student.put("shortcoming", shortcoming);
            student.put("target", target);
            student.put("aphorism", aphorism);
            student.put("boarder", boarder);
            student.put("onlyChild", onlyChild);
            student.put("divorce", divorce);
            student.put("leftBehind", leftBehind);
            student.put("stat", stat);
            student.put("classId", classId);
            obj.put("student", student);
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), obj.toString());
            HttpManager.commonBindObserver(task.editStudent(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * Mirrors editStudent for teachers: adduser, password and roleIds sit at the top level, and
     * nineteen profile fields including id go in a nested "teacher" object.
     */
    @Override
    public void editTeacher(String token, String adduser, String password, JSONArray roleIds,
                            String id, String name, String birthdate,
                            String ethnicGroup, String habitancyProvince, String habitancyCity,
                            String habitancyCountry, String habitancyAddress, String nativePlace,
                            String nativeProvince, String nativeCity, String nativeCountry,
                            String phone, String photoUrl, String politicCountenance,
                            String professionalTitle, String sex, String workYear,
                            String stat, BaseHttpObserver<String> observer) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("adduser", adduser);
            obj.put("password", password);
            obj.put("roleIds", roleIds);
            JSONObject teacher = new JSONObject();
            // As in editStudent, id is inside the nested object; teacher() builds the same nested
            // object without it.
            teacher.put("id", id);
            teacher.put("name", name);
            teacher.put("sex", sex);
            teacher.put("birthdate", birthdate);
            teacher.put("nativePlace", nativePlace);
            teacher.put("nativeProvince", nativeProvince);
            teacher.put("nativeCity", nativeCity);
            teacher.put("nativeCountry", nativeCountry);
            teacher.put("ethnicGroup", ethnicGroup);
            teacher.put("habitancyProvince", habitancyProvince);
            teacher.put("habitancyCity", habitancyCity);
            teacher.put("habitancyCountry", habitancyCountry);
            teacher.put("habitancyAddress", habitancyAddress);
            teacher.put("phone", phone);
            teacher.put("photoUrl", photoUrl);
            teacher.put("politicCountenance", politicCountenance);
            teacher.put("professionalTitle", professionalTitle);
            teacher.put("workYear", workYear);
            teacher.put("stat", stat);
            obj.put("teacher", teacher);
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), obj.toString());
            HttpManager.commonBindObserver(task.editTeacher(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * Query filters go into a HashMap keyed by field name. pageNum and pageSize arrive as strings
     * and are passed through unparsed.
     */
    @Override
    public void getCompanyList(String token, String pageNum, String pageSize,
                               String companyName, String companyNature, String companyScale,
                               String companyPhone, String companyAddress,
                               BaseHttpObserver<List<CompanyDossierBean>> observer) {
        // A HashMap accepts null values, so filters left null are still present as entries; what
        // the request does with them is set by DossierTask.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("companyName", companyName);
        map.put("companyNature", companyNature);
        map.put("companyScale", companyScale);
        map.put("companyPhone", companyPhone);
        map.put("companyAddress", companyAddress);
        HttpManager.commonBindObserver(task.getCompanyList(token, map), observer);
    }

    /**
     * Dictionary lookups take only the token; getCompanyNature, getCompanyScale,
     * getPoliticCountenance and getProfessionalTitle each deliver a List<DictBean> to the
     * observer.
     */
    @Override
    public void getCompanyNature(String token, BaseHttpObserver<List<DictBean>> observer) {
        HttpManager.commonBindObserver(task.getCompanyNature(token), observer);
    }

    @Override
    public void getCompanyScale(String token, BaseHttpObserver<List<DictBean>> observer) {
        HttpManager.commonBindObserver(task.getCompanyScale(token), observer);
    }

    /**
     * The single studentId filter still goes through a map, like the other list queries.
     */
    @Override
    public void getJumpList(String token, String studentId, BaseHttpObserver<List<JumpBean>> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("studentId", studentId);
        HttpManager.commonBindObserver(task.getJumpList(token, map), observer);
    }

    /**
     * No id is passed, only the token, unlike getStudentDetail.
     */
    @Override
    public void getPersonalStudentDossier(String token, BaseHttpObserver<StudentDossierBean> observer) {
        HttpManager.commonBindObserver(task.getPersonalStudentDossier(token), observer);
    }

    @Override
    public void getPoliticCountenance(String token, BaseHttpObserver<List<DictBean>> observer) {
        HttpManager.commonBindObserver(task.getPoliticCountenance(token), observer);
    }

    @Override
    public void getProfessionalTitle(String token, BaseHttpObserver<List<DictBean>> observer) {
        HttpManager.commonBindObserver(task.getProfessionalTitle(token), observer);
    }

    /**
     * Detail lookups pass the id directly, as the deletes do, and deliver one bean rather than a
     * list.
     */
    @Override
    public void getStudentDetail(String token, String id,
                                 BaseHttpObserver<StudentDossierBean> observer) {
        HttpManager.commonBindObserver(task.getStudentDetail(token, id), observer);
    }

    @Override
    public void getTeacherDetail(String token, String id, BaseHttpObserver<TeacherDossierBean> observer) {
        HttpManager.commonBindObserver(task.getTeacherDetail(token, id), observer);
    }

    /**
     * Builds a nine-entry map of paging values and teacher filters, each passed as the caller gave
     * it.
     */
    @Override
    public void getTeacherList(String token, String pageNum, String pageSize, String name,
                               String ethnicGroup, String phone, String politicCountenance,
                               String professionalTitle, String workYear, String stat, BaseHttpObserver<List<TeacherDossierBean>> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("name", name);
        map.put("ethnicGroup", ethnicGroup);
        map.put("phone", phone);
        map.put("politicCountenance", politicCountenance);
        map.put("professionalTitle", professionalTitle);
        map.put("workYear", workYear);
        map.put("stat", stat);
        HttpManager.commonBindObserver(task.getTeacherList(token, map), observer);
    }

    /**
     * The year list needs only the token.
     */
    @Override
    public void getYearList(String token, BaseHttpObserver<List<YearBean>> observer) {
        HttpManager.commonBindObserver(task.getYearList(token), observer);
    }

    /**
     * Student search puts twenty-three entries, paging plus every filter, into one query map.
     */
    @Override
    public void list(String token, String pageNum, String pageSize, String name,
                     String sex, String nativePlace, String ethnicGroup,
                     String featuredEvolution, String inferiorDiscipline, String domicileProvince,
                     String domicileCity, String domicileCountry, String domicileAddress,
                     String habitancyProvince, String habitancyCity, String habitancyCountry,
                     String habitancyAddress, String boarder, String onlyChild, String divorce,
                     String leftBehind, String academicYear, String classId,
                     String stat, BaseHttpObserver<List<StudentDossierBean>> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("name", name);
        map.put("sex", sex);
        map.put("nativePlace", nativePlace);
        map.put("ethnicGroup", ethnicGroup);
        map.put("featuredEvolution", featuredEvolution);
        map.put("inferiorDiscipline", inferiorDiscipline);
        map.put("domicileProvince", domicileProvince);
        map.put("domicileCity", domicileCity);
        map.put("domicileCountry", domicileCountry);
        map.put("domicileAddress", domicileAddress);
        map.put("habitancyProvince", habitancyProvince);
        map.put("habitancyCity", habitancyCity);
        map.put("habitancyCountry", habitancyCountry);
        map.put("habitancyAddress", habitancyAddress);
        map.put("boarder", boarder);
        map.put("onlyChild", onlyChild);
        map.put("divorce", divorce);
        map.put("leftBehind", leftBehind);
        map.put("academicYear", academicYear);
        map.put("classId", classId);
        map.put("stat", stat);
        HttpManager.commonBindObserver(task.list(token, map), observer);
    }

    /**
     * Creates a student with the same two-level body as editStudent but with no id in the nested
     * object. Example: roleIds ["2"], name "A" and classId "3", with adduser and password set and
     * all else null, give adduser, password, "roleIds":["2"] and "student" holding only name and
     * classId.
     */
    @Override
    public void student(String token, String adduser, String password, JSONArray roleIds,
                        String academicYear, String name, String sex, String birthdate,
                        String nativePlace, String nativeProvince, String nativeCity,
                        String nativeCountry, String ethnicGroup, String guardian, String phone,
                        String featuredEvolution, String inferiorDiscipline,
                        String domicileProvince, String domicileCity, String domicileCountry,
                        String domicileAddress, String habitancyProvince, String habitancyCity,
                        String habitancyCountry, String habitancyAddress, String likes,
                        String advantage, String shortcoming, String target,
                        String aphorism, String boarder, String onlyChild, String divorce,
                        String leftBehind, String stat, String classId, BaseHttpObserver<String> observer) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("adduser", adduser);
            obj.put("password", password);
            obj.put("roleIds", roleIds);
            // Field list matches editStudent's nested object except for id; keep the two in step
            // when a field is added.
            JSONObject student = new JSONObject();
            student.put("academicYear", academicYear);
            student.put("name", name);
            student.put("sex", sex);
            student.put("birthdate", birthdate);
            student.put("nativePlace", nativePlace);
            student.put("nativeProvince", nativeProvince);
            student.put("nativeCity", nativeCity);
            student.put("nativeCountry", nativeCountry);
            student.put("ethnicGroup", ethnicGroup);
            student.put("guardian", guardian);
            student.put("phone", phone);
            student.put("featuredEvolution", featuredEvolution);
            student.put("inferiorDiscipline", inferiorDiscipline);
            student.put("domicileProvince", domicileProvince);
            student.put("domicileCity", domicileCity);
            student.put("domicileCountry", domicileCountry);
            student.put("domicileAddress", domicileAddress);
            student.put("habitancyProvince", habitancyProvince);
            student.put("habitancyCity", habitancyCity);
            student.put("habitancyCountry", habitancyCountry);
            student.put("habitancyAddress", habitancyAddress);
            student.put("likes", likes);
            student.put("advantage", advantage);
            student.put("shortcoming", shortcoming);
            student.put("target", target);
            student.put("aphorism", aphorism);
            student.put("boarder", boarder);
            student.put("onlyChild", onlyChild);
            student.put("divorce", divorce);
            student.put("leftBehind", leftBehind);
            student.put("stat", stat);
            student.put("classId", classId);
            obj.put("student", student);
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), obj.toString());
            HttpManager.commonBindObserver(task.student(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * Creates a teacher. Its nested "teacher" object holds the same eighteen fields as
     * editTeacher's, without id.
     */
    @Override
    public void teacher(String token, String adduser, String password,
                        JSONArray roleIds, String name, String birthdate, String ethnicGroup,
                        String habitancyProvince, String habitancyCity,
                        String habitancyCountry, String habitancyAddress, String nativePlace,
                        String nativeProvince, String nativeCity, String nativeCountry,
                        String phone, String photoUrl, String politicCountenance,
                        String professionalTitle, String sex, String workYear,
                        String stat,  BaseHttpObserver<String> observer) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("adduser", adduser);
            obj.put("password", password);
            obj.put("roleIds", roleIds);
            // The account fields stay at the top level, outside this nested object, as in
            // editTeacher.
            JSONObject teacher = new JSONObject();
            teacher.put("name", name);
            teacher.put("sex", sex);
            teacher.put("birthdate", birthdate);
            teacher.put("nativePlace", nativePlace);
            teacher.put("nativeProvince", nativeProvince);
            teacher.put("nativeCity", nativeCity);
            teacher.put("nativeCountry", nativeCountry);
            teacher.put("ethnicGroup", ethnicGroup);
            teacher.put("habitancyProvince", habitancyProvince);
            teacher.put("habitancyCity", habitancyCity);
            teacher.put("habitancyCountry", habitancyCountry);
            teacher.put("habitancyAddress", habitancyAddress);
            teacher.put("phone", phone);
            teacher.put("photoUrl", photoUrl);
            teacher.put("politicCountenance", politicCountenance);
            teacher.put("professionalTitle", professionalTitle);
            teacher.put("workYear", workYear);
            teacher.put("stat", stat);
            obj.put("teacher", teacher);
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), obj.toString());
            HttpManager.commonBindObserver(task.teacher(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

}
