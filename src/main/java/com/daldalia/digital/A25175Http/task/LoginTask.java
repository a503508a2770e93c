/*
 * Declares the sign-in requests as Retrofit calls returning RxJava Observables of ApiBean. One
 * posts JSON to auth/login for a LoginBean, and the other posts JSON to fetch the tenant name
 * list. Unlike the other services, neither method takes a token argument.
 */
package com.daldalia.digital.A25175Http.task;

import com.daldalia.digital.A25175Bean.Login.LoginBean;
import com.daldalia.digital.A25175Bean.Login.LoginCompanyListBean;
import com.daldalia.digital.A25175Http.ApiBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginTask {

    //登录
    @Headers("content-type: application/json")
    @POST("auth/login")
    Observable<ApiBean<LoginBean>> login(@Body RequestBody body);

    //登录获取租户列表
    @Headers("content-type: application/json")
    @POST("system/tenant/getnamelist")
    Observable<ApiBean<List<LoginCompanyListBean>>> getnamelist(@Body RequestBody body);


}
