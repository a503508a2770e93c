/*
 * Declares one call that fetches a page of news for a sort value and reports through the observer.
 */
package com.daldalia.digital.A25175Http.model;

import com.daldalia.digital.A25175Bean.News.NewsBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;

import java.util.List;

public interface NewsModel {

    void getNewsList(String sort, String pageNum, String pageSize, BaseHttpObserver<List<NewsBean>> baseHttpObserver);
}
