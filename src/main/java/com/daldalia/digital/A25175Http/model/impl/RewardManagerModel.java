package com.daldalia.digital.A25175Http.model.impl;

import android.text.TextUtils;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Bean.Reward.QueryUserBean;
import com.daldalia.digital.A25175Bean.Reward.RewardsBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.HttpManager;
import com.daldalia.digital.A25175Http.model.RewardModel;
import com.daldalia.digital.A25175Http.task.RewardTask;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RewardManagerModel
 * <p>
 * 奖惩管理
 */
public class RewardManagerModel implements RewardModel {

    /**
     * Obtained once in the constructor and shared by every request this model sends.
     */
    private RewardTask task;
    private static volatile RewardManagerModel mInstance;

    /**
     * Private, so getInstance is the only way to obtain a model.
     */
    private RewardManagerModel() {
        this.task = HttpManager.getService(RewardTask.class);
    }

    public final static RewardManagerModel getInstance() {
        if (null == mInstance) {
            synchronized (RewardManagerModel.class) {
                // Rechecked under the lock so concurrent first calls build only one model.
                if (null == mInstance) {
                    mInstance = new RewardManagerModel();
                }
            }
        }
        return mInstance;
    }

    /**
     * 查寻奖惩类型
     *
     * @param token
     * @param observer
     */
    @Override
    public void getType(String token, BaseHttpObserver<List<DictBean>> observer) {
        // The task method takes a map, so an empty one is passed and no filters are sent.
        HashMap<String, String> map = new HashMap<>();

        HttpManager.commonBindObserver(this.task.getType(token, map), observer);
    }

    /**
     * 查寻奖惩项目
     *
     * @param token
     * @param observer
     */
    @Override
    public void getProject(String token, BaseHttpObserver<List<DictBean>> observer) {
        HashMap<String, String> map = new HashMap<>();

        HttpManager.commonBindObserver(this.task.getProject(token, map), observer);
    }

    /**
     * 奖惩录入
     *
     * @param token
     * @param userId
     * @param type
     * @param project
     * @param state
     * @param time
     * @param money
     * @param item
     * @param notice
     * @param remarks
     * @param observer
     */
    @Override
    public void addReward(String token, String userId, String type, String project, String state, String time, String money, String
            item, String notice, String remarks, BaseHttpObserver<String> observer) {
        try {
            JSONObject object = new JSONObject();
            // The user id key is snake_case "user_id", unlike the camelCase keys elsewhere.
            object.put("user_id", userId);
            object.put("type", type);
            object.put("project", project);
            object.put("state", state);
            object.put("time", time);
            object.put("money", money);
            object.put("item", item);
            // The notice key is left out entirely when StringUtils.isEmpty reports it empty. Other
            // fields are dropped only when null, so an empty string for them is still sent.
            if (!StringUtils.isEmpty(notice)) {
                object.put("notice", notice);
            }
            object.put("remarks", remarks);

            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), object.toString());
            HttpManager.commonBindObserver(this.task.addReward(token, body), observer);
        } catch (JSONException e) {
            // On JSONException nothing is sent and the observer gets no callback.
            System.out.println(e.toString());
        }
    }

    /**
     * 奖惩修改
     *
     * @param token
     * @param id
     * @param userId
     * @param type
     * @param project
     * @param state
     * @param time
     * @param money
     * @param item
     * @param notice
     * @param remarks
     * @param observer
     */
    @Override
    public void editReward(String token, String id, String userId, String type, String project, String state, String
            time, String money, String item, String notice, String remarks, BaseHttpObserver<String> observer) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", id);
            object.put("user_id", userId);
            object.put("type", type);
            object.put("project", project);
            object.put("state", state);
            object.put("time", time);
            object.put("money", money);
            object.put("item", item);
            // Same rule as addReward: the notice key is present only when the notice is non-empty.
            if (!StringUtils.isEmpty(notice)) {
                object.put("notice", notice);
            }
            object.put("remarks", remarks);

            RequestBody body = RequestBody.create(MediaType.parse("text/plain"), object.toString());
            HttpManager.commonBindObserver(this.task.editReward(token, body), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    /**
     * 奖惩删除
     *
     * @param token
     * @param id
     * @param observer
     */
    @Override
    public void deleteReward(String token, String id, BaseHttpObserver<String> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);

        HttpManager.commonBindObserver(this.task.deleteReward(token, map), observer);
    }

    /**
     * 奖惩添加附件
     *
     * @param token
     * @param punishid
     * @param name
     * @param url
     * @param observer
     */
    @Override
    public void addAnnex(String token, String punishid, List<String> name, List<String> url, BaseHttpObserver<String> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("punishid", punishid);
        // Joins the entries with commas as they are: ["a.pdf", "my file.pdf"] becomes
        // "a.pdf,my file.pdf". A null list throws NullPointerException, and an empty one gives "".
        map.put("name", TextUtils.join(",", name));
        // Joined the same way as name, keeping list order.
        map.put("url", TextUtils.join(",", url));

        HttpManager.commonBindObserver(this.task.addAnnex(token, map), observer);
    }

    /**
     * 奖惩删除附件
     *
     * @param token
     * @param id
     * @param name
     * @param url
     * @param observer
     */
    @Override
    public void deleteAnnex(String token, String id, String name, String url, BaseHttpObserver<String> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        map.put("url", url);

        HttpManager.commonBindObserver(this.task.deleteAnnex(token, map), observer);
    }

    /**
     * 获取所有人员的信息
     *
     * @param token
     * @param observer
     */
    @Override
    public void queryUserTables(String token, BaseHttpObserver<List<QueryUserBean>> observer) {
        HashMap<String, String> map = new HashMap<>();

        HttpManager.commonBindObserver(this.task.queryUserTables(token, map), observer);
    }

    /**
     * 奖惩列表
     *
     * @param token
     * @param pageNo
     * @param pageSize
     * @param beginTime
     * @param endTime
     * @param name
     * @param project
     * @param state
     * @param type
     * @param item
     * @param remarks
     * @param observer
     */
    @Override
    public void rewardList(String token, String pageNo, String pageSize, String beginTime, String endTime, String name,
                           String project, String state, String type, String item, String remarks, BaseHttpObserver<List<RewardsBean>> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNo);
        map.put("pageSize", pageSize);
        // The start key here is lowercase "begintime", unlike the "starttime" used in the
        // reservation queries.
        map.put("begintime", beginTime);
        map.put("endtime", endTime);
        map.put("name", name);
        map.put("project", project);
        map.put("state", state);
        map.put("type", type);
        map.put("item", item);
        map.put("remarks", remarks);

        HttpManager.commonBindObserver(this.task.rewardList(token, map), observer);
    }

    /**
     * 奖惩管理首页进入详情
     *
     * @param token
     * @param id
     * @param observer
     */
    @Override
    public void rewardDetail(String token, String id, BaseHttpObserver<List<RewardsBean>> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);

        HttpManager.commonBindObserver(this.task.rewardDetail(token, map), observer);
    }

    /**
     * 我的奖惩列表（分页）
     *
     * @param token
     * @param pageNo
     * @param pageSize
     * @param project
     * @param state
     * @param type
     * @param item
     * @param remarks
     * @param observer
     */
    @Override
    public void myPunish(String token, String pageNo, String pageSize, String project, String state, String type, String
            item, String remarks, BaseHttpObserver<List<RewardsBean>> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNo);
        map.put("pageSize", pageSize);
        map.put("project", project);
        map.put("state", state);
        map.put("type", type);
        map.put("item", item);
        map.put("remarks", remarks);

        HttpManager.commonBindObserver(this.task.myPunish(token, map), observer);
    }
}
