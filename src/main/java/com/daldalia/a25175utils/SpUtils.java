/*
 * Reads and writes string values in one private SharedPreferences file.
 */
package com.daldalia.a25175utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取（登录信息、token、角色等）
 */
public class SpUtils {
    private final SharedPreferences sp;

    private SpUtils(Context context) {
        // Uses the application context, so the wrapper holds no Activity.
        sp = context.getApplicationContext().getSharedPreferences("a25175", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstance(Context context) {
        // Returns a new wrapper on every call; all of them read and write the same file.
        return new SpUtils(context);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /**
     * null 删除该键，其余按字符串保存
     */
    public void put(String key, Object value) {
        if (value == null) {
            sp.edit().remove(key).apply();
        } else {
            // Any non-null value is stored through String.valueOf, so 3 is saved as "3" and read
            // back with getString; apply writes to disk asynchronously.
            sp.edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
