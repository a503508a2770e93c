/*
 * Holds one tenant's id and name as plain string fields that the login flow reads through getters
 * and setters.
 */
package com.daldalia.digital.A25175Bean.Login;

/**
 * One tenant the login name belongs to (system/tenant/getnamelist).
 */
public class LoginCompanyListBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
