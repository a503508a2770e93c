/*
 * Sets up process-wide services when the app starts and keeps the Application object in a static
 * field, so any code can reach the database session and the app context. onCreate fills that field
 * first. It then sets up the toast helper, the database, the update library and the force-offline
 * receiver, and last fills the local icon table when it is empty.
 */
package com.daldalia.digital;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Common.ForceOfflineBroadCastReceiver;
import com.daldalia.digital.greendao.gen.DaoMaster;
import com.daldalia.digital.greendao.gen.DaoSession;
import com.daldalia.digital.permission.LocalIconCache;

/**
 * 应用入口：数据库、更新库、强制下线广播，首次启动时从 assets/icon.json 填充图标表
 */
public class A25175AppApplication extends Application {
    private static A25175AppApplication instance;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is null until this line runs, so getInstance and getAppContext must not be
        // called before onCreate.
        instance = this;
        ToastUtils.init(this);
        daoSession = DaoMaster.newDevSession(this, "digital.db");
        AppUpdateUtils.init(this, new UpdateConfig());
        ForceOfflineBroadCastReceiver receiver = new ForceOfflineBroadCastReceiver();
        registerReceiver(receiver, new IntentFilter("com.example.broadcastpractice.FORCE_OFFLINE"), Context.RECEIVER_NOT_EXPORTED);
        if (LocalIconCache.getInstance().getAll().isEmpty()) {
            receiver.syncLocalIcons();
        }
    }

    public static A25175AppApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
