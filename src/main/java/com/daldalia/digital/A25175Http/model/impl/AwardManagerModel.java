/*
 * Implements AwardModel by turning each call into a request on the AwardTask service obtained from
 * HttpManager. It hands the value that request returns, together with the caller's observer, to
 * HttpManager.commonBindObserver. The class is a lazily built singleton, so every caller shares
 * one task instance. Add, approve and edit serialize their fields into a JSONObject sent as a
 * text/plain RequestBody; detail, delete, query and refuse pass a HashMap of string parameters;
 * the dictionary lookups and queryuserdatabases pass only the token. No method here calls the
 * observer itself.
 */
package com.daldalia.digital.A25175Http.model.impl;

import com.daldalia.digital.A25175Bean.Award.AwardBean;
import com.daldalia.digital.A25175Bean.Award.QueryUserDateBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.HttpManager;
import com.daldalia.digital.A25175Http.model.AwardModel;
import com.daldalia.digital.A25175Http.task.AwardTask;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AwardManagerModel implements AwardModel {
    /**
     * Volatile so that a thread reading a non-null value outside the lock in getInstance sees a
     * fully constructed object.
     */
    private static volatile AwardManagerModel instance;
    private AwardTask task;


    private AwardManagerModel() {
        task = HttpManager.getService(AwardTask.class);
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test keeps two racing threads from each constructing one.
     */
    public static final AwardManagerModel getInstance() {
        if (instance == null) {
            synchronized (AwardManagerModel.class) {
                if (instance == null) {
                    instance = new AwardManagerModel();
                }
            }
        }
        return instance;
    }


    /**
     * All fields travel as strings inside one JSON object. img becomes a JSON array with one
     * element per list entry, so two strings give a two-element array and an empty list sends an
     * empty array.
     */
    @Override
    public void addAward(String token, String awardname, String awardcontent, String awardtime, String classify, String level, String rank, List<String> img, String companyname, String prize_name, BaseHttpObserver<String> observer) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("awardname", awardname);
            jsonObject.put("awardcontent", awardcontent);
            jsonObject.put("awardtime", awardtime);
            jsonObject.put("classify", classify);
            jsonObject.put("level", level);
            jsonObject.put("rank", rank);
            JSONArray jsonArray = new JSONArray();
            // img must be non-null, because a null list throws NullPointerException here and the
            // handler below catches only JSONException.
            for (String url : img) {
                jsonArray.put(url);
            }
            jsonObject.put("img", jsonArray);
            jsonObject.put("companyname", companyname);
            jsonObject.put("prize_name", prize_name);
            String jsonString = jsonObject.toString();
            // The JSON text goes out with a text/plain media type, as in approveAward and
            // editAward.
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonString);
            HttpManager.commonBindObserver(task.addAward(token, requestBody), observer);

        } catch (JSONException e) {
            // If building the JSON fails, the message is printed, no request is made and the
            // observer receives no callback.
            System.out.println(e.toString());
        }
    }

    /**
     * Sends id, dr and state as a JSON body, and like addAward a JSONException only prints and
     * skips the request.
     */
    @Override
    public void approveAward(String token, String id, String dr, String state, BaseHttpObserver<String> observer) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("dr", dr);
            jsonObject.put("state", state);
            String jsonString = jsonObject.toString();
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonString);
            HttpManager.commonBindObserver(task.approveAward(token, requestBody), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }

    }

    /**
     * Detail, delete and refuse pass their values in a HashMap rather than a JSON body, and detail
     * delivers a list even for one id.
     */
    @Override
    public void awardDetail(String token, String id, BaseHttpObserver<List<AwardBean>> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpManager.commonBindObserver(task.awardDetail(token, map), observer);
    }

    @Override
    public void deleteAward(String token, String id, BaseHttpObserver<String> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpManager.commonBindObserver(task.deleteAward(token, map), observer);
    }

    /**
     * Uses the same body as addAward plus id and dr, but the image array goes under the key
     * addimg, which must be non-null for the same reason as img.
     */
    @Override
    public void editAward(String token, String id, String awardname, String awardcontent, String awardtime, String classify, String level, String rank, List<String> addimg, String companyname, String dr, String prize_name, BaseHttpObserver<String> observer) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("awardname", awardname);
            jsonObject.put("awardcontent", awardcontent);
            jsonObject.put("awardtime", awardtime);
            jsonObject.put("classify", classify);
            jsonObject.put("level", level);
            jsonObject.put("rank", rank);
            JSONArray jsonArray = new JSONArray();
            for (String url : addimg) {
                jsonArray.put(url);
            }
            jsonObject.put("addimg", jsonArray);
            jsonObject.put("companyname", companyname);
            jsonObject.put("dr", dr);
            jsonObject.put("prize_name", prize_name);
            String jsonString = jsonObject.toString();
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonString);
            HttpManager.commonBindObserver(task.editAward(token, requestBody), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * The three dictionary lookups take only the token, and classification, level and rank are
     * told apart solely by which task method is called.
     */
    @Override
    public void getClassify(String token, BaseHttpObserver<List<DictBean>> observer) {
        HttpManager.commonBindObserver(task.getClassify(token), observer);
    }

    @Override
    public void getLevel(String token, BaseHttpObserver<List<DictBean>> observer) {
        HttpManager.commonBindObserver(task.getLevel(token), observer);
    }

    @Override
    public void getRank(String token, BaseHttpObserver<List<DictBean>> observer) {
        HttpManager.commonBindObserver(task.getRank(token), observer);
    }

    /**
     * Each filter is put into the map as given, including null or empty strings, while my is added
     * only when it equals "1".
     */
    @Override
    public void queryAward(String token, String pageNum, String pageSize, String state, String begintime, String endtime, String awardname, String classify, String levelid, String rankid, String companyname, String my, BaseHttpObserver<List<AwardBean>> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("state", state);
        map.put("begintime", begintime);
        map.put("endtime", endtime);
        map.put("awardname", awardname);
        map.put("classify", classify);
        map.put("levelid", levelid);
        map.put("rankid", rankid);
        map.put("companyname", companyname);
        // my must be non-null since equals is called on it; "1" adds my=1, while "0" leaves the
        // key out entirely.
        if (my.equals("1")) {
            map.put("my", my);
        }
        HttpManager.commonBindObserver(task.queryAward(token, map), observer);
    }

    @Override
    public void queryuserdatabases(String token, BaseHttpObserver<List<QueryUserDateBean>> observer) {
        HttpManager.commonBindObserver(task.queryuserdatabases(token), observer);
    }

    /**
     * Sends id and name as map entries, with no state or dr unlike approveAward.
     */
    @Override
    public void refuseAward(String token, String id, String name, BaseHttpObserver<String> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        HttpManager.commonBindObserver(task.refuseAward(token, map), observer);
    }
}
