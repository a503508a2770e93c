package com.daldalia.digital.A25175Bean.Login;

/**
 * Result of auth/login. The token is sent as the Authorization header.
 */
public class LoginBean {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

}
