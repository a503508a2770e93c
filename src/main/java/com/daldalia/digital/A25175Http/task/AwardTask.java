/*
 * Declares the award endpoints as a Retrofit service. Each method maps to one HTTP request
 * relative to the client's base URL and returns an RxJava Observable. That Observable yields the
 * server's ApiBean wrapper around a dictionary list, a list of AwardBean or a plain String. Every
 * call takes the caller's token and sends it as the Authorization header. Query maps become URL
 * parameters, and JSON bodies are passed in as prebuilt RequestBody objects.
 */
package com.daldalia.digital.A25175Http.task;

import com.daldalia.digital.A25175Bean.Award.AwardBean;
import com.daldalia.digital.A25175Bean.Award.QueryUserDateBean;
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

/**
 * The three dictionary lookups hit one path and differ only in the fixed dictType in the query
 * string. approveAward and editAward send a JSON body to the same ModifyAward endpoint, so only
 * the body's contents, not this interface, tell them apart. deleteAward and refuseAward are GET
 * requests whose arguments travel in the query map rather than in a body.
 */
public interface AwardTask {
    //奖项等级字典
    @GET("system/tenantdict/list1?dictType=97")
    Observable<ApiBean<List<DictBean>>> getLevel(@Header("Authorization") String token);

    //奖项类别字典
    @GET("system/tenantdict/list1?dictType=98")
    Observable<ApiBean<List<DictBean>>> getClassify(@Header("Authorization") String token);


    //奖项级别字典
    @GET("system/tenantdict/list1?dictType=99")
    Observable<ApiBean<List<DictBean>>> getRank(@Header("Authorization") String token);

    //添加获奖人字典
    @GET("teacher/queryuserdatabases")
    Observable<ApiBean<List<QueryUserDateBean>>> queryuserdatabases(@Header("Authorization") String token);

    /**
     * 分页查询获奖列表信息
     **/
    @GET("teacher/queryAward")
    Observable<ApiBean<List<AwardBean>>> queryAward(@Header("Authorization") String token, @QueryMap Map<String, String> m);

    /**
     * 新增奖项
     **/
    @Headers("content-type: application/json")
    @POST("teacher/addAward")
    Observable<ApiBean<String>> addAward(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 奖项信息详情
     **/
    @GET("teacher/BackAward")
    Observable<ApiBean<List<AwardBean>>> awardDetail(@Header("Authorization") String token, @QueryMap Map<String, String> m);

    /**
     * 删除奖项
     **/
    @GET("teacher/dropAward")
    Observable<ApiBean<String>> deleteAward(@Header("Authorization") String token, @QueryMap Map<String, String> m);

    /**
     * 管理员拒绝
     **/
    @GET("teacher/addRefuse")
    Observable<ApiBean<String>> refuseAward(@Header("Authorization") String token, @QueryMap Map<String, String> m);

    /**
     * 管理员通过
     **/
    @Headers("content-type: application/json")
    @POST("teacher/ModifyAward")
    Observable<ApiBean<String>> approveAward(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 老师编辑奖项
     **/
    @Headers("content-type: application/json")
    @POST("teacher/ModifyAward")
    Observable<ApiBean<String>> editAward(@Header("Authorization") String token, @Body RequestBody body);

}
