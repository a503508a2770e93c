/*
 * Declares two Retrofit GET calls that take only the Authorization token and return RxJava
 * Observables of ApiBean.
 */
package com.daldalia.digital.A25175Http.task;

import com.daldalia.digital.A25175Bean.User.UserListBean;
import com.daldalia.digital.A25175Http.ApiBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface UserTask {

    //获取用户列表
    @GET("system/user/getlist")
    Observable<ApiBean<List<UserListBean>>> getlist(
            @Header("Authorization") String Authorization
    );

    /**
     * Takes no filters, only the token, and yields the permissions as plain strings in one list.
     */
    @GET("system/menu/getPermissionsByUser")
    Observable<ApiBean<List<String>>> getPermissionsByUser(@Header("Authorization") String Authorization);
}
