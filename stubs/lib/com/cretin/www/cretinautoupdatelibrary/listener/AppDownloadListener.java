/* Stand-in for CretinAutoUpdateLibrary's AppDownloadListener (com.cretin.www.cretinautoupdatelibrary, not served by any registry): download progress, on the main thread. */
package com.cretin.www.cretinautoupdatelibrary.listener;

public interface AppDownloadListener {
    void downloading(int progress);

    void downloadFail(String msg);

    void downloadComplete(String path);
}
