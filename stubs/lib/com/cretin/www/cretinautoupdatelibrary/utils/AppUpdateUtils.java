/*
 * Stand-in for CretinAutoUpdateLibrary's AppUpdateUtils (com.cretin.www.cretinautoupdatelibrary, not
 * served by any registry): checkUpdate downloads the apk named in DownloadInfo on a background thread
 * into <app root>/update/, reporting progress to the added listeners on the main thread. It installs
 * nothing; the finished file's path is also kept in getLastDownloadPath.
 */
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.cretin.www.cretinautoupdatelibrary.listener.AppDownloadListener;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class AppUpdateUtils {
    static Application context;
    private static UpdateConfig updateConfig;
    private static AppUpdateUtils updateUtils;
    private final List<AppDownloadListener> appDownloadListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String lastDownloadPath;

    public static void init(Application context, UpdateConfig config) {
        AppUpdateUtils.context = context;
        updateConfig = config;
    }

    public static AppUpdateUtils getInstance() {
        if (updateUtils == null) updateUtils = new AppUpdateUtils();
        return updateUtils;
    }

    public AppUpdateUtils addAppDownloadListener(AppDownloadListener listener) {
        appDownloadListeners.add(listener);
        return this;
    }

    public String getLastDownloadPath() {
        return lastDownloadPath;
    }

    public void checkUpdate(DownloadInfo info) {
        String url = info.getApkUrl();
        File file = new File(AppUtils.getAppRootPath() + "/update/" + url.substring(url.lastIndexOf('/') + 1));
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                long total = conn.getContentLengthLong() > 0 ? conn.getContentLengthLong() : info.getFileSize();
                file.getParentFile().mkdirs();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = -1;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) Math.min(100, done * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            report(l -> l.downloading(progress));
                        }
                    }
                }
                lastDownloadPath = file.getPath();
                report(l -> l.downloadComplete(file.getPath()));
            } catch (IOException e) {
                report(l -> l.downloadFail(e.toString()));
            }
        }).start();
    }

    private void report(Consumer<AppDownloadListener> call) {
        mainHandler.post(() -> {
            for (AppDownloadListener listener : appDownloadListeners) call.accept(listener);
        });
    }
}
