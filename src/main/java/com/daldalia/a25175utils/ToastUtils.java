/*
 * Shows short toasts through an application Context stored by init.
 */
package com.daldalia.a25175utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局 Toast，Application 启动时调用 init
 */
public class ToastUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        // init must run before this, because the Context comes only from there.
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
