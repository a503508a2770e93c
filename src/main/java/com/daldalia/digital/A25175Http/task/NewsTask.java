/*
 * Holds a single Retrofit call that fetches the news list from website/navigation/app, passing the
 * token as the Authorization header and the query map as URL parameters.
 */
package com.daldalia.digital.A25175Http.task;

import com.daldalia.digital.A25175Bean.News.NewsBean;
import com.daldalia.digital.A25175Http.ApiBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public interface NewsTask {
    //获取新闻列表
    @GET("website/navigation/app")
    Observable<ApiBean<List<NewsBean>>> getNewsList(@Header("Authorization") String token, @QueryMap Map<String, String> m);

}
