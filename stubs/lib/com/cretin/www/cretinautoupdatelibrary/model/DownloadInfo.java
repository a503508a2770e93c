/* Stand-in for CretinAutoUpdateLibrary's DownloadInfo (com.cretin.www.cretinautoupdatelibrary, not served by any registry): the apk to fetch and its version. */
package com.cretin.www.cretinautoupdatelibrary.model;

public class DownloadInfo {
    private String apkUrl;
    private long fileSize;
    private int prodVersionCode;
    private String prodVersionName;
    private int forceUpdateFlag;
    private String updateLog;

    public String getApkUrl() {
        return apkUrl;
    }

    public DownloadInfo setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public long getFileSize() {
        return fileSize;
    }

    public DownloadInfo setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public int getProdVersionCode() {
        return prodVersionCode;
    }

    public DownloadInfo setProdVersionCode(int prodVersionCode) {
        this.prodVersionCode = prodVersionCode;
        return this;
    }

    public String getProdVersionName() {
        return prodVersionName;
    }

    public DownloadInfo setProdVersionName(String prodVersionName) {
        this.prodVersionName = prodVersionName;
        return this;
    }

    public int getForceUpdateFlag() {
        return forceUpdateFlag;
    }

    public DownloadInfo setForceUpdateFlag(int forceUpdateFlag) {
        this.forceUpdateFlag = forceUpdateFlag;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public DownloadInfo setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }
}
