/*
 * Defines the repair-request service as Retrofit calls that return RxJava Observables of ApiBean,
 * each sending the token as the Authorization header. There are two parallel sets of calls. The
 * plain repair/apply endpoints list, review and delete any request, while the repair/apply user
 * endpoints cover the caller's own list, edits and removals.
 */
package com.daldalia.digital.A25175Http.task;

import com.daldalia.digital.A25175Bean.Repair.RepairListBean;
import com.daldalia.digital.A25175Http.ApiBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * addRepair posts to repair/apply/save rather than to the bare resource path, while the review
 * edit is a PUT on repair/apply. Both delete calls put the joined id string into the path, which
 * Retrofit URL-encodes before sending.
 */
public interface RepairTask {
    //报修申请
    @Headers("content-type: application/json")
    @POST("repair/apply/save")
    Observable<ApiBean<String>> addRepair(@Header("Authorization") String token, @Body RequestBody body);

    //删除维修
    @DELETE("repair/apply/{applyIds}")
    Observable<ApiBean<String>> deleteRepair(@Header("Authorization") String token, @Path("applyIds") String applyIds);

    //审核维修
    @Headers("content-type: application/json")
    @PUT("repair/apply")
    Observable<ApiBean<String>> editRepair(@Header("Authorization") String token, @Body RequestBody body);

    //报修信息列表
    @GET("repair/apply/list")
    Observable<ApiBean<List<RepairListBean>>> repairList(@Header("Authorization") String token,@QueryMap Map<String,String> m);


    //获取用户专属的报修信息列表
    @GET("repair/apply/userList")
    Observable<ApiBean<List<RepairListBean>>> userRepairList(@Header("Authorization") String token,@QueryMap Map<String,String> m);

    //用户修改维修信息
    @Headers("content-type: application/json")
    @PUT("repair/apply/userEdit")
    Observable<ApiBean<String>> userEditRepair(@Header("Authorization") String token,@Body RequestBody body);

    //用户删除待维修记录
    @DELETE("repair/apply/userRemove/{applyIds}")
    Observable<ApiBean<String>> deleteUserRepair(@Header("Authorization") String token,@Path("applyIds") String applyIds);


}
