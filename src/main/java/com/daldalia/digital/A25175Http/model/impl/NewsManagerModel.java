/*
 * Fetches a paged news list: getNewsList puts pageNum and pageSize in a string map and hands
 * NewsTask's call, with the token and the caller's observer, to HttpManager.commonBindObserver.
 * The service is obtained once by a lazily built, double-checked singleton.
 */
package com.daldalia.digital.A25175Http.model.impl;

import com.daldalia.digital.A25175Bean.News.NewsBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.HttpManager;
import com.daldalia.digital.A25175Http.model.NewsModel;
import com.daldalia.digital.A25175Http.task.NewsTask;

import java.util.HashMap;
import java.util.List;

public class NewsManagerModel implements NewsModel {

    private NewsTask task;

    private static volatile NewsManagerModel instance;

    private NewsManagerModel() {
        task = HttpManager.getService(NewsTask.class);
    }

    public static final NewsManagerModel getInstance() {
        if (instance == null) {
            synchronized (NewsManagerModel.class) {
                if (instance == null) {
                    instance = new NewsManagerModel();
                }
            }
        }
        return instance;
    }

    @Override
    public void getNewsList(String token, String pageNum, String pageSize, BaseHttpObserver<List<NewsBean>> observer) {
      // For pageNum "1" and pageSize "15" the map holds exactly those two keys; no other filter is
      // sent.
      HashMap<String,String> map = new HashMap<>();
      map.put("pageNum",pageNum);
      map.put("pageSize",pageSize);

      HttpManager.commonBindObserver(task.getNewsList(token,map),observer);

    }
}
