/*
 * Declares a login call that takes credentials and two verification-code values, and a call that
 * lists entries for a user type using an explicit cookie header value. Both report through the
 * observer.
 */
package com.daldalia.digital.A25175Http.model;

import com.daldalia.digital.A25175Bean.Login.LoginBean;
import com.daldalia.digital.A25175Bean.Login.LoginCompanyListBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;

import java.util.List;

public interface LoginModel {

    void login(String userName, String password, String verificationCode, String verificationCode_words,
               BaseHttpObserver<LoginBean> baseHttpObserver);

    void getnamelist(String userType,String headerCookieValue, BaseHttpObserver<List<LoginCompanyListBean>> baseHttpObserver);

}
