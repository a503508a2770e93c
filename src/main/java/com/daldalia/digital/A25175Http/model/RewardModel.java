/*
 * Declares the reward calls: type and project dictionaries, a user list, and paged reward lists,
 * including the per-user myPunish list. It also covers detail, add, edit and delete, plus adding
 * and deleting annex records. Each call reports only through its BaseHttpObserver argument, and
 * the write calls return just a String.
 */
package com.daldalia.digital.A25175Http.model;

import com.daldalia.digital.A25175Bean.Reward.QueryUserBean;
import com.daldalia.digital.A25175Bean.Reward.RewardsBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;

import java.util.List;

public interface RewardModel {

    void getType(String sort, BaseHttpObserver<List<DictBean>> baseHttpObserver);

    void getProject(String sort, BaseHttpObserver<List<DictBean>> baseHttpObserver);

    void myPunish(String userId, String awardsName, String awardsType, String startDate, String endDate, String pageNum, String pageSize, String tenantId,BaseHttpObserver<List<RewardsBean>> baseHttpObserver);

    /**
     * Deletes by awardsId together with tenantId. awardsId is the same id that rewardDetail and
     * editReward take.
     */
    void  deleteReward(String awardsId,String tenantId,BaseHttpObserver<String> baseHttpObserver);

    void deleteAnnex(String annexId, String type, String sort, String state,BaseHttpObserver<String> baseHttpObserver);

    void addReward(String userId, String rewardsName, String rewardsType, String rewardsProject, String rewardsLevel, String rewardsRank, String rewardsTime, String rewardsContent, String rewardsAuthority,String remark, BaseHttpObserver<String> baseHttpObserver);

    /**
     * Names and URLs arrive as two separate lists under one ownerId and sort.
     */
    void addAnnex(String ownerId, String sort, List<String> annexName, List<String> annexUrl, BaseHttpObserver<String> baseHttpObserver);

    void queryUserTables(String sort, BaseHttpObserver<List<QueryUserBean>> baseHttpObserver);

    /**
     * Takes a single time filter, whereas myPunish takes startDate and endDate.
     */
    void rewardList(String userId, String rewardsName, String rewardsType, String rewardsProject, String rewardsLevel, String rewardsRank, String pageNum, String pageSize, String time, String remark, String sort, BaseHttpObserver<List<RewardsBean>> baseHttpObserver);

    void rewardDetail(String awardsId, String sort, BaseHttpObserver<List<RewardsBean>> baseHttpObserver);

    /**
     * Takes addReward's fields in the same order, after a leading awardsId.
     */
    void editReward(String awardsId,String userId, String rewardsName, String rewardsType, String rewardsProject, String rewardsLevel, String rewardsRank, String rewardsTime, String rewardsContent, String rewardsAuthority,String remark, BaseHttpObserver<String> baseHttpObserver);

}
