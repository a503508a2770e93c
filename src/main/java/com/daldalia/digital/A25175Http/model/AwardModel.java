/*
 * Declares the award operations: listing, viewing, adding, editing, deleting, approving and
 * refusing awards, plus reading the classify, level and rank dictionaries and a user list for a
 * tenant. No method returns a value. Each outcome reaches the BaseHttpObserver passed last, whose
 * next gets the data and a total count and whose error gets an ApiException. Write operations
 * report only a String.
 */
package com.daldalia.digital.A25175Http.model;

import com.daldalia.digital.A25175Bean.Award.AwardBean;
import com.daldalia.digital.A25175Bean.Award.QueryUserDateBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;

import java.util.List;

public interface AwardModel {

    void approveAward(String awardsId, String userId, String auditState, String auditInfo, BaseHttpObserver<String> baseHttpObserver);

    void queryuserdatabases(String tenantId, BaseHttpObserver<List<QueryUserDateBean>> baseHttpObserver);

    /**
     * Every filter is passed as a String, including pageNum and pageSize.
     */
    void queryAward(String userId,  String awardsName,String awardsType, String awardsLevel, String awardsRank,String startDate,String endDate,String auditState, String pageNum,String pageSize,String sort,String tenantId, BaseHttpObserver<List<AwardBean>> baseHttpObserver);
    void refuseAward(String awardsId, String userId, String auditInfo, BaseHttpObserver<String> baseHttpObserver);

    void awardDetail(String awardsId, String sort, BaseHttpObserver<List<AwardBean>> baseHttpObserver);

    void getClassify(String tenantId, BaseHttpObserver<List<DictBean>> baseHttpObserver);


    void getLevel(String tenantId, BaseHttpObserver<List<DictBean>> baseHttpObserver);

    void getRank(String tenantId, BaseHttpObserver<List<DictBean>> baseHttpObserver);
    void deleteAward(String awardsId,  String tenantId,BaseHttpObserver<String> baseHttpObserver);
    /**
     * annexId takes a list of ids, while the other data parameters are single Strings.
     */
    void addAward(String userId,String awardsName,String awardsType, String awardsLevel, String awardsRank,String awardsDate,String reward,List<String> annexId,String remark,String auditInfo,BaseHttpObserver<String> baseHttpObserver);

    void editAward(String awardsId,String userId,String awardsName,String awardsType, String awardsLevel, String awardsRank,String awardsDate,String reward,List<String> annexId,String remark,String sort,String tenantId,BaseHttpObserver<String> baseHttpObserver);
}
