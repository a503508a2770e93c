package com.daldalia.digital.A25175Bean.System;

/**
 * An uploaded file; url is where the server serves it.
 */
public class FileBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
