/*
 * Maps repair operations onto the RepairTask service, giving each call and the caller's observer
 * to HttpManager.commonBindObserver. The two list methods share an eleven-key filter map and the
 * two deletes pass only an id. The three write methods build a JSON object that is sent as a
 * text/plain body. addRepair, editRepair and userEditRepair send the same nine request fields; the
 * two edits add applyId, and only editRepair adds verifyStatus. A single lazily created instance
 * holds the service.
 */
package com.daldalia.digital.A25175Http.model.impl;

import com.daldalia.digital.A25175Bean.Repair.RepairListBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.HttpManager;
import com.daldalia.digital.A25175Http.model.RepairModel;
import com.daldalia.digital.A25175Http.task.RepairTask;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RepairManagerModel implements RepairModel {

    /**
     * Set once by the private constructor; every method sends through it.
     */
    private RepairTask task;

    private static volatile RepairManagerModel instance;

    private RepairManagerModel() {
        task = HttpManager.getService(RepairTask.class);
    }

    /**
     * Double-checked locking: the volatile instance and the second null check under the class lock
     * mean only one instance is built, even when threads race.
     */
    public static final RepairManagerModel getInstance() {
        if (instance == null) {
            synchronized (RepairManagerModel.class) {
                if (instance == null) {
                    instance = new RepairManagerModel();
                }
            }
        }
        return instance;
    }

    @Override
    public void addRepair(String token, String title, String content, String priority, String link, String phone, String address, String pic, String longitude, String latitude, BaseHttpObserver<String> observer) {
        try {
            // Coordinates arrive as strings and are put as strings, so the body carries them
            // quoted, for example "longitude":"120.1"; a null argument is dropped from the object.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            jsonObject.put("priority", priority);
            jsonObject.put("link", link);
            jsonObject.put("phone", phone);
            jsonObject.put("address", address);
            jsonObject.put("pic", pic);
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);
            // JSON text is sent under a text/plain media type.
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString());
            HttpManager.commonBindObserver(task.addRepair(token, requestBody), observer);

        } catch (JSONException e) {
            // On JSONException the error is printed and the observer is not bound, so the caller
            // gets no callback from this method.
            System.out.println(e.toString());
        }


    }

    @Override
    public void deleteRepair(String token, String repairId, BaseHttpObserver<String> observer) {
        // deleteRepair and deleteUserRepair differ only in the task method called; both send just
        // the repair id.
        HttpManager.commonBindObserver(task.deleteRepair(token, repairId), observer);

    }

    @Override
    public void deleteUserRepair(String token, String repairId, BaseHttpObserver<String> observer) {
        HttpManager.commonBindObserver(task.deleteUserRepair(token, repairId), observer);

    }

    @Override
    public void editRepair(String token, String applyId, String title, String content, String priority, String link, String phone, String address, String pic, String longitude, String latitude, String verifyStatus, BaseHttpObserver<String> observer) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The edits start with applyId, a key that addRepair does not send.
            jsonObject.put("applyId", applyId);
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            jsonObject.put("priority", priority);
            jsonObject.put("link", link);
            jsonObject.put("phone", phone);
            jsonObject.put("address", address);
            jsonObject.put("pic", pic);
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);
            // verifyStatus is the one field that editRepair sends and userEditRepair does not.
            jsonObject.put("verifyStatus", verifyStatus);

            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString());
            HttpManager.commonBindObserver(task.editRepair(token, requestBody), observer);

        } catch (JSONException e) {
            System.out.println(e.toString());
        }


    }

    @Override
    public void repairList(String token, String pageNum, String pageSize, String title, String content, String priority, String link, String phone, String address, String dealStatus, String evaluateStatus, String verifyStatus, BaseHttpObserver<List<RepairListBean>> observer) {
        // All eleven keys are put every time, null or not; for pageNum "1", pageSize "10" and no
        // filters, the map still holds nine keys with null values.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("title", title);
        map.put("content", content);
        map.put("priority", priority);
        map.put("link", link);
        map.put("phone", phone);
        map.put("address", address);
        map.put("dealStatus", dealStatus);
        map.put("evaluateStatus", evaluateStatus);
        map.put("verifyStatus", verifyStatus);
        HttpManager.commonBindObserver(task.repairList(token, map), observer);

    }

    /**
     * Same body as editRepair minus verifyStatus, sent through task.userEditRepair.
     */
    @Override
    public void userEditRepair(String token, String applyId, String title, String content
            , String priority, String link, String phone
            , String address, String pic, String longitude, String latitude, BaseHttpObserver<String> observer) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("applyId", applyId);
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            jsonObject.put("priority", priority);
            jsonObject.put("link", link);
            jsonObject.put("phone", phone);
            jsonObject.put("address", address);
            jsonObject.put("pic", pic);
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);

            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString());
            HttpManager.commonBindObserver(task.userEditRepair(token, requestBody), observer);

        } catch (JSONException e) {
            System.out.println(e.toString());
        }


    }

    @Override
    public void userRepairList(String token, String pageNum, String pageSize, String title, String content, String priority, String link, String phone, String address, String dealStatus, String evaluateStatus, String verifyStatus, BaseHttpObserver<List<RepairListBean>> observer) {
        // Same eleven-key map as repairList, sent to task.userRepairList instead.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("title", title);
        map.put("content", content);
        map.put("priority", priority);
        map.put("link", link);
        map.put("phone", phone);
        map.put("address", address);
        map.put("dealStatus", dealStatus);
        map.put("evaluateStatus", evaluateStatus);
        map.put("verifyStatus", verifyStatus);
        HttpManager.commonBindObserver(task.userRepairList(token, map), observer);


    }
}
