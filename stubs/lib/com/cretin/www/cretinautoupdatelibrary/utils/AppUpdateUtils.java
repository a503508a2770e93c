/*
 * Stand-in for CretinAutoUpdateLibrary's AppUpdateUtils (com.cretin.www.cretinautoupdatelibrary, not
 * served by any registry): checkUpdate downloads the apk named in DownloadInfo on a background thread
 * into <app root>/update/. It installs nothing.
 */
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Application;
import android.util.Log;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AppUpdateUtils {
    static Application context;
    private static AppUpdateUtils updateUtils;

    /**
     * Only the context is kept, and the config argument is ignored here, unlike the library, which
     * stores it.
     */
    public static void init(Application context, UpdateConfig config) {
        AppUpdateUtils.context = context;
    }

    public static AppUpdateUtils getInstance() {
        if (updateUtils == null) updateUtils = new AppUpdateUtils();
        return updateUtils;
    }

    public void checkUpdate(DownloadInfo info) {
        String url = info.getApkUrl();
        File file = new File(AppUtils.getAppRootPath() + "/update/" + url.substring(url.lastIndexOf('/') + 1));
        new Thread(() -> {
            file.getParentFile().mkdirs();
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                Log.w("AppUpdateUtils", "download failed: " + url, e);
            }
        }).start();
    }
}
