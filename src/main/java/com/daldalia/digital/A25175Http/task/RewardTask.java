/*
 * Declares the Retrofit calls for the reward and punishment module: two dictionary lookups, list,
 * detail and per-item user queries, create, edit and delete of records, and adding or dropping
 * attachments. Every method takes the Authorization header from the caller and returns an RxJava
 * Observable of an ApiBean wrapper, so the token must be supplied on each call. Reads, deletions
 * and attachment changes pass their inputs through a query map, while create and edit send a
 * RequestBody the caller builds.
 */
package com.daldalia.digital.A25175Http.task;

import com.daldalia.digital.A25175Bean.Reward.QueryUserBean;
import com.daldalia.digital.A25175Bean.Reward.RewardsBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.ApiBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface RewardTask {
    //获取奖惩类别
    @GET("system/tenantdict/list1?dictType=198")
    Observable<ApiBean<List<DictBean>>> getType(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //获取奖惩项目
    @GET("system/tenantdict/list1?dictType=199")
    Observable<ApiBean<List<DictBean>>> getProject(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //我的奖惩 获取奖惩项列表
    @GET("punish/myPunish")
    Observable<ApiBean<List<RewardsBean>>> myPunish(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //奖惩列表
    @GET("punish/GetPunishTables")
    Observable<ApiBean<List<RewardsBean>>> rewardList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //查询奖惩项对应的人员列表
    @GET("punish/queryUserTabls")
    Observable<ApiBean<List<QueryUserBean>>> queryUserTables(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //删除奖惩
    @GET("punish/delete")
    Observable<ApiBean<String>> deleteReward(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //添加奖惩
    @Headers("content-type: application/json")
    @POST("punish/addpunish")
    Observable<ApiBean<String>> addReward(
            @Header("Authorization") String Authorization,
            @Body RequestBody body
    );

    //奖惩详情
    @GET("punish/backPunish")
    Observable<ApiBean<List<RewardsBean>>> rewardDetail(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //奖惩编辑
    @Headers("content-type: application/json")
    @POST("punish/modifypunish")
    Observable<ApiBean<String>> editReward(
            @Header("Authorization") String Authorization,
            @Body RequestBody body
    );

    //删除奖惩附件
    @GET("punish/dropAnnex")
    Observable<ApiBean<String>> deleteAnnex(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //添加奖惩附件
    @GET("punish/addAnnex")
    Observable<ApiBean<String>> addAnnex(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

}
