package com.daldalia.digital.A25175Bean.Personal;

/**
 * An about/contact page; detail is HTML.
 */
public class AboutSettingBean {

    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

}
