/*
 * Serialises login credentials into JSON text bodies and passes the resulting task call, with the
 * caller's observer, to HttpManager.commonBindObserver. getnamelist sends userName and password
 * and expects a company list. login sends username, password, tenantId and terrace and expects a
 * LoginBean; neither call takes a token. The LoginTask service is fetched once by the lazily
 * created shared instance.
 */
package com.daldalia.digital.A25175Http.model.impl;

import com.daldalia.digital.A25175Bean.Login.LoginBean;
import com.daldalia.digital.A25175Bean.Login.LoginCompanyListBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.HttpManager;
import com.daldalia.digital.A25175Http.model.LoginModel;
import com.daldalia.digital.A25175Http.task.LoginTask;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManagerModel implements LoginModel {

    private LoginTask task;

    private static volatile LoginManagerModel instance;

    private LoginManagerModel() {
        task = HttpManager.getService(LoginTask.class);
    }

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock give a
     * single instance even when threads race.
     */
    public static final LoginManagerModel getInstance() {
        if (instance == null) {
            synchronized (LoginManagerModel.class) {
                if (instance == null) {
                    instance = new LoginManagerModel();
                }
            }
        }
        return instance;
    }

    @Override
    public void getnamelist(String userName, String password, BaseHttpObserver<List<LoginCompanyListBean>> observer) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The key spelling differs between the two calls (userName here, username in login),
            // and each is sent exactly as written.
            jsonObject.put("userName", userName);
            jsonObject.put("password", password);
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString());
            HttpManager.commonBindObserver(task.getnamelist(requestBody), observer);

        } catch (JSONException e) {
            System.out.println(e.toString());
        }


    }

    @Override
    public void login(String username, String password, String tenantId, String terrace, BaseHttpObserver<LoginBean> observer) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("username", username);
            jsonObject.put("password", password);
            jsonObject.put("tenantId", tenantId);
            jsonObject.put("terrace", terrace);
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString());
            HttpManager.commonBindObserver(task.login(requestBody), observer);
        } catch (JSONException e) {
            System.out.println(e.toString());
        }


    }


}
