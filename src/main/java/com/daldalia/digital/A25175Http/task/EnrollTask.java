/*
 * Maps the new-student enrolment endpoints onto a Retrofit interface whose methods each issue one
 * request and return an RxJava Observable of an ApiBean. Every call carries the token as the
 * Authorization header. Lists and the credential dictionary take query maps, a single id or a
 * joined id string goes into the path, and create, edit and approval send a JSON RequestBody.
 */
package com.daldalia.digital.A25175Http.task;

import com.daldalia.digital.A25175Bean.Enroll.EnrollBean;
import com.daldalia.digital.A25175Bean.Enroll.EnrollDetailBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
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
 * getCredentialsCategory also accepts a query map, unlike the token-only dictionary lookups in
 * other services. POST on enroll/newStudent creates a record and PUT on the same path edits one,
 * so the HTTP verb alone picks the operation.
 */
public interface EnrollTask {
    /**
     * 新生列表
     */
    @GET("enroll/newStudent/list")
    Observable<ApiBean<List<EnrollBean>>> newStudentList(@Header("Authorization") String token, @QueryMap Map<String, String> m);

    /**
     * 删除新生
     */
    @DELETE("enroll/newStudent/{ids}")
    Observable<ApiBean<String>> deleteNewStudent(@Header("Authorization") String token, @Path("ids") String student_ids);

    /**
     * 新生审核
     */
    @Headers("content-type: application/json")
    @PUT("enroll/newStudent/approve")
    Observable<ApiBean<String>> approveNewStudent(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 证件类别查询
     */
    @GET("system/tenantdict/listForSelect/5")
    Observable<ApiBean<List<DictBean>>> getCredentialsCategory(@Header("Authorization") String token, @QueryMap Map<String, String> m);

    /**
     * 新生信息详情
     */
    @GET("enroll/newStudent/{id}")
    Observable<ApiBean<EnrollDetailBean>> getNewStudentDetail(@Header("Authorization") String token, @Path("id") String id);

    /**
     * 编辑新生
     */
    @Headers("content-type: application/json")
    @PUT("enroll/newStudent")
    Observable<ApiBean<String>> editNewStudent(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 新增新生
     */
    @Headers("content-type: application/json")
    @POST("enroll/newStudent")
    Observable<ApiBean<String>> newStudent(@Header("Authorization") String token, @Body RequestBody body);


}
