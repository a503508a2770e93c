/*
 * Keeps one process-wide list of open Activities so they can be closed together. Callers register
 * with addActivity and unregister with removeActivity. finishAll closes whatever is still listed
 * and then empties the list.
 */
package com.daldalia.a25175utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity（BaseActivity 登记），强制下线、退出登录时全部关闭
 */
public class AppActivityManager {
    private static final AppActivityManager instance = new AppActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // Loops over a copy so the loop is unaffected if removeActivity runs while an Activity
        // finishes; Activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
