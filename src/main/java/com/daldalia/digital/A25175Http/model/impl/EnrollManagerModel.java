/*
 * Wraps the enrolment endpoints of one EnrollTask service behind EnrollModel, with a single lazily
 * created instance like the dossier model. Approve, edit and create calls build a flat JSON
 * object, turn id lists and GuardianBean lists into JSON arrays, and send it as a text/plain body.
 * The lookups and the paged list use a HashMap or pass the id directly. Each method hands the
 * task's call and the caller's observer to HttpManager.commonBindObserver and returns nothing, so
 * results arrive only through the observer.
 */
package com.daldalia.digital.A25175Http.model.impl;

import com.daldalia.digital.A25175Bean.Enroll.EnrollBean;
import com.daldalia.digital.A25175Bean.Enroll.EnrollDetailBean;
import com.daldalia.digital.A25175Bean.Enroll.GuardianBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.HttpManager;
import com.daldalia.digital.A25175Http.model.EnrollModel;
import com.daldalia.digital.A25175Http.task.EnrollTask;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnrollManagerModel implements EnrollModel {

    /**
     * Volatile lets getInstance read this outside the lock and still see a fully built object.
     */
    private static volatile EnrollManagerModel instance;
    /**
     * Fetched once in the constructor and shared by all request methods.
     */
    private EnrollTask task;

    private EnrollManagerModel() {
        task = HttpManager.getService(EnrollTask.class);
    }

    /**
     * The outer null check avoids the lock after creation. The inner check stops threads that
     * raced past the outer one from making a second instance.
     */
    public static final EnrollManagerModel getInstance() {
        if (instance == null) {
            synchronized (EnrollManagerModel.class) {
                if (instance == null) {
                    instance = new EnrollManagerModel();
                }
            }
        }
        return instance;
    }

    /**
     * Approves several ids in one request, with a shared status and comment.
     */
    @Override
    public void approveNewStudent(String token, List<String> ids,
                                  String approvalStatus, String approvalComment,
                                  BaseHttpObserver<String> observer) {
        try {
            JSONObject obj = new JSONObject();
            JSONArray array = new JSONArray();
            // Copies the ids into a JSON array in list order, so ["3","5"] is sent as the strings
            // "3" and "5". An empty list sends an empty array; a null list throws
            // NullPointerException, which the JSONException handler does not catch.
            for (String id: ids) {
                array.put(id);
            }
            obj.put("ids", array);
            obj.put("approvalStatus", approvalStatus);
            obj.put("approvalComment", approvalComment);
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), obj.toString());
            HttpManager.commonBindObserver(task.approveNewStudent(token, body), observer);
        } catch (JSONException e) {
            // On a JSON error the message is printed and the observer gets no callback.
            System.out.println(e.toString());
        }
    }

    /**
     * The id goes straight to the task rather than into a body.
     */
    @Override
    public void deleteNewStudent(String token, String id, BaseHttpObserver<String> observer) {
        HttpManager.commonBindObserver(task.deleteNewStudent(token, id), observer);
    }

    /**
     * Unlike the dossier edits, every student field including id sits at the top level, and
     * deleteIds and guardianList are added beside them as arrays.
     */
    @Override
    public void editNewStudent(String token, String id, String studentName, String academicYearId,
                               String studentSex, String credentialsCategory,
                               String credentialsNumber, String birthdate,
                               String nation, String nationality,
                               String nativePlaceProvince, String nativePlaceCity,
                               String nativePlaceArea, String registeredResidenceProvince,
                               String registeredResidenceCity, String registeredResidenceArea,
                               String registeredResidenceAddress, String residenceProvince,
                               String residenceCity, String residenceArea,
                               String residenceAddress, String isBoarder,
                               String isOnlyChild, String isDivorce,
                               String isLeftBehind, List<Integer> deleteIds,
                               List<GuardianBean> guardians, BaseHttpObserver<String> observer) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("id", id);
            obj.put("studentName", studentName);
            obj.put("academicYearId", academicYearId);
            obj.put("studentSex", studentSex);
            obj.put("credentialsCategory", credentialsCategory);
            obj.put("credentialsNumber", credentialsNumber);
            obj.put("birthdate", birthdate);
            obj.put("nation", nation);
            obj.put("nationality", nationality);
            obj.put("nativePlaceProvince", nativePlaceProvince);
            obj.put("nativePlaceCity", nativePlaceCity);
            obj.put("nativePlaceArea", nativePlaceArea);
            obj.put("registeredResidenceProvince", registeredResidenceProvince);
            obj.put("registeredResidenceCity", registeredResidenceCity);
            obj.put("registeredResidenceArea", registeredResidenceArea);
            obj.put("registeredResidenceAddress", registeredResidenceAddress);
            obj.put("residenceProvince", residenceProvince);
            obj.put("residenceCity", residenceCity);
            obj.put("residenceArea", residenceArea);
            obj.put("residenceAddress", residenceAddress);
            obj.put("isBoarder", isBoarder);
            obj.put("isOnlyChild", isOnlyChild);
            obj.put("isDivorce", isDivorce);
            obj.put("isLeftBehind", isLeftBehind);
            JSONArray deleteArray = new JSONArray();
            // deleteIds are Integers, so they go out as JSON numbers. An empty list sends an empty
            // array; a null list throws NullPointerException, which the catch below does not
            // handle.
            for (Integer deleteId: deleteIds) {
                deleteArray.put(deleteId);
            }
            obj.put("deleteIds", deleteArray);
            JSONArray guardianArray = new JSONArray();
            // Each guardian becomes its own object of seven fields read from the bean, including
            // its id, kept in list order. A null getter result drops that key.
            for (GuardianBean guardian: guardians) {
                JSONObject guardianObject = new JSONObject();
                guardianObject.put("id", guardian.getId());
                guardianObject.put("credentialsCategory", guardian.getCredentialsCategory());
                guardianObject.put("credentialsNumber", guardian.getCredentialsNumber());
                guardianObject.put("guardianName", guardian.getGuardianName());
                guardianObject.put("mobile", guardian.getMobile());
                guardianObject.put("nation", guardian.getNation());
                guardianObject.put("relationship", guardian.getRelationship());
                guardianArray.put(guardianObject);
            }
            obj.put("guardianList", guardianArray);
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), obj.toString());
            HttpManager.commonBindObserver(task.editNewStudent(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * Credential categories are requested with an empty query map, so only the token differs
     * between calls.
     */
    @Override
    public void getCredentialsCategory(String token, BaseHttpObserver<List<DictBean>> observer) {
        HashMap<String, String> map = new HashMap<>();
        HttpManager.commonBindObserver(task.getCredentialsCategory(token, map), observer);
    }

    @Override
    public void getNewStudentDetail(String token, String id,
                                    BaseHttpObserver<EnrollDetailBean> observer) {
        HttpManager.commonBindObserver(task.getNewStudentDetail(token, id), observer);
    }

    /**
     * Sends the same flat body as editNewStudent but without id and without deleteIds.
     */
    @Override
    public void newStudent(String token, String studentName, String academicYearId,
                           String studentSex, String credentialsCategory,
                           String credentialsNumber, String birthdate, String nation,
                           String nationality, String nativePlaceProvince,
                           String nativePlaceCity, String nativePlaceArea,
                           String registeredResidenceProvince, String registeredResidenceCity,
                           String registeredResidenceArea, String registeredResidenceAddress,
                           String residenceProvince, String residenceCity, String residenceArea,
                           String residenceAddress, String isBoarder,
                           String isOnlyChild, String isDivorce, String isLeftBehind,
                           List<GuardianBean> guardians, BaseHttpObserver<String> observer) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("studentName", studentName);
            obj.put("academicYearId", academicYearId);
            obj.put("studentSex", studentSex);
            obj.put("credentialsCategory", credentialsCategory);
            obj.put("credentialsNumber", credentialsNumber);
            obj.put("birthdate", birthdate);
            obj.put("nation", nation);
            obj.put("nationality", nationality);
            obj.put("nativePlaceProvince", nativePlaceProvince);
            obj.put("nativePlaceCity", nativePlaceCity);
            obj.put("nativePlaceArea", nativePlaceArea);
            obj.put("registeredResidenceProvince", registeredResidenceProvince);
            obj.put("registeredResidenceCity", registeredResidenceCity);
            obj.put("registeredResidenceArea", registeredResidenceArea);
            obj.put("registeredResidenceAddress", registeredResidenceAddress);
            obj.put("residenceProvince", residenceProvince);
            obj.put("residenceCity", residenceCity);
            obj.put("residenceArea", residenceArea);
            obj.put("residenceAddress", residenceAddress);
            obj.put("isBoarder", isBoarder);
            obj.put("isOnlyChild", isOnlyChild);
            obj.put("isDivorce", isDivorce);
            obj.put("isLeftBehind", isLeftBehind);
            JSONArray guardianArray = new JSONArray();
            // Guardian objects here have no id, one field fewer than in editNewStudent. A null
            // guardians list throws NullPointerException, which the JSONException handler does not
            // catch.
            for (GuardianBean guardian: guardians) {
                JSONObject guardianObject = new JSONObject();
                guardianObject.put("credentialsCategory", guardian.getCredentialsCategory());
                guardianObject.put("credentialsNumber", guardian.getCredentialsNumber());
                guardianObject.put("guardianName", guardian.getGuardianName());
                guardianObject.put("mobile", guardian.getMobile());
                guardianObject.put("nation", guardian.getNation());
                guardianObject.put("relationship", guardian.getRelationship());
                guardianArray.put(guardianObject);
            }
            obj.put("guardianList", guardianArray);
            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), obj.toString());
            HttpManager.commonBindObserver(task.newStudent(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * Paged enrolment search with nineteen map entries, including the orderByColumn and isAsc sort
     * parameters, all passed as strings.
     */
    @Override
    public void newStudentList(String token, String pageNum, String pageSize,
                               String orderByColumn, String isAsc, String studentName,
                               String academicYearId, String studentSex, String credentialsNumber,
                               String birthdate, String nation, String nationality,
                               String nativePlace, String registeredResidence,
                               String residence, String isBoarder,
                               String isOnlyChild, String isDivorce, String isLeftBehind,
                               String approvalStatus, BaseHttpObserver<List<EnrollBean>> observer) {
        // A HashMap keeps null values, so filters left null are still entries in the map that
        // reaches the task.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("orderByColumn", orderByColumn);
        map.put("isAsc", isAsc);
        map.put("studentName", studentName);
        map.put("academicYearId", academicYearId);
        map.put("studentSex", studentSex);
        map.put("credentialsNumber", credentialsNumber);
        map.put("birthdate", birthdate);
        map.put("nation", nation);
        map.put("nationality", nationality);
        map.put("nativePlace", nativePlace);
        map.put("registeredResidence", registeredResidence);
        map.put("residence", residence);
        map.put("isBoarder", isBoarder);
        map.put("isOnlyChild", isOnlyChild);
        map.put("isDivorce", isDivorce);
        map.put("isLeftBehind", isLeftBehind);
        map.put("approvalStatus", approvalStatus);
        HttpManager.commonBindObserver(task.newStudentList(token, map), observer);
    }
}
