/*
 * Stand-in for CretinAutoUpdateLibrary's DownloadInfo (com.cretin.www.cretinautoupdatelibrary, not
 * served by any registry): the apk to fetch. The version details the app sets are not used here.
 */
package com.cretin.www.cretinautoupdatelibrary.model;

public class DownloadInfo {
    private String apkUrl;

    public String getApkUrl() {
        return apkUrl;
    }

    public DownloadInfo setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadInfo setFileSize(long fileSize) {
        return this;
    }

    public DownloadInfo setProdVersionCode(int prodVersionCode) {
        return this;
    }

    public DownloadInfo setProdVersionName(String prodVersionName) {
        return this;
    }

    public DownloadInfo setForceUpdateFlag(int forceUpdateFlag) {
        return this;
    }

    public DownloadInfo setUpdateLog(String updateLog) {
        return this;
    }
}
