/*
 * Forces a return to the login screen when its broadcast arrives. It nulls the stored token and
 * login fields, empties the permission cache and restores the bundled icon entries from the
 * packaged icon.json. It then closes every tracked activity and opens LoginActivity in a new task.
 * syncLocalIcons reads that JSON through readIconAssets and inserts or updates each entry in
 * LocalIconCache, keyed by permission.
 */
package com.daldalia.digital.A25175Common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldalia.a25175utils.AppActivityManager;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.digital.A25175Activity.Login.LoginActivity;
import com.daldalia.digital.A25175AppApplication;
import com.daldalia.digital.A25175Bean.LocalIconBean;
import com.daldalia.digital.permission.LocalIconCache;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ForceOfflineBroadCastReceiver extends BroadcastReceiver {
    private List<LocalIconBean> iconList = new ArrayList<>();

    @Override
    public void onReceive(final Context context, Intent intent) {
        SpUtils.getInstance(context).put("digital_token", null);
        SpUtils.getInstance(context).put("digital_username", null);
        SpUtils.getInstance(context).put("digital_password", null);
        SpUtils.getInstance(context).put("digital_cmp", null);
        LocalPermissionCache.getInstance().deleteAll();
        syncLocalIcons();//重新将初始的android端专属的权限同步一遍
        AppActivityManager.getInstance().finishAll();
        Intent LoginIntent = new Intent(context, LoginActivity.class);
        // A receiver's Context is not an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from such a context.
        LoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//必须加这个标签
        context.startActivity(LoginIntent);
    }
    private String readIconAssets() {
        try {
            StringBuffer sb = new StringBuffer();
            // Loaded through the class loader from the packaged assets path. If the resource is
            // missing, is is null, the InputStreamReader constructor throws, and the catch below
            // returns an empty JSON array.
            InputStream is = A25175AppApplication.getInstance().getClass().getClassLoader().getResourceAsStream("assets/icon.json");
            InputStreamReader reader = new InputStreamReader(is);
            // Reads 20 chars at a time until read returns -1, decoding with the platform default
            // charset.
            char buffer[] = new char[20];
            int length = 0;
            while ((length = reader.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, length));
            }
            is.close();
            return sb.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Any read failure yields "[]", so syncLocalIcons then loops zero times and leaves the
        // icon cache as it was.
        return "[]";
    }

    public void syncLocalIcons() {
        String iconString = readIconAssets();
        Gson gson = new Gson();
        iconList = gson.fromJson(iconString, new TypeToken<List<LocalIconBean>>() {
        }.getType());

        for (int i = 0; i < iconList.size(); i++) {
            // Entries already cached under a permission take name, icon, hasPermission,
            // targetActivity and mode from the asset file but keep their stored isCommon and
            // order, so a reordering done by dragging survives. New entries take all eight fields,
            // including isCommon and order.
            if (LocalIconCache.getInstance().getByPermission(iconList.get(i).getPermission()) != null) {//更新本地图标
                LocalIconBean singleIcon =LocalIconCache.getInstance().getByPermission(iconList.get(i).getPermission());
                singleIcon.setName(iconList.get(i).getName());
                singleIcon.setPermission(iconList.get(i).getPermission());
                singleIcon.setIcon(iconList.get(i).getIcon());
                singleIcon.setHasPermission(iconList.get(i).getHasPermission());
                singleIcon.setTargetActivity(iconList.get(i).getTargetActivity());
                singleIcon.setMode(iconList.get(i).getMode());
                LocalIconCache.getInstance().update(singleIcon);
            } else {//插入本地图标
                LocalIconBean singleIcon = new LocalIconBean();
                singleIcon.setName(iconList.get(i).getName());
                singleIcon.setPermission(iconList.get(i).getPermission());
                singleIcon.setIcon(iconList.get(i).getIcon());
                singleIcon.setHasPermission(iconList.get(i).getHasPermission());
                singleIcon.setTargetActivity(iconList.get(i).getTargetActivity());
                singleIcon.setIsCommon(iconList.get(i).getIsCommon());
                singleIcon.setMode(iconList.get(i).getMode());
                singleIcon.setOrder(iconList.get(i).getOrder());
                LocalIconCache.getInstance().insert(singleIcon);
            }
        }
    }
}
