/*
 * Settings screen that opens the security screen or logs the user out. Logging out clears the
 * stored session strings and the cached permissions. It then reloads the icon list from the
 * bundled icon.json into LocalIconCache and restarts at the login screen in a new task.
 * readIconJson feeds loadIcons: it returns the asset text, or "[]" on any failure, and loadIcons
 * parses that text with Gson and merges each entry into the cache.
 */
package com.daldalia.digital.A25175Activity.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldalia.a25175utils.AppActivityManager;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Activity.Login.LoginActivity;
import com.daldalia.digital.A25175AppApplication;
import com.daldalia.digital.A25175Bean.LocalIconBean;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalIconCache;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SetActivity extends BaseActivity {
    /**
     * Holds the parsed icon.json entries and is replaced as a whole on each loadIcons call.
     */
    private List<LocalIconBean> icons=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
    }

    /**
     * Closes only this screen and leaves the rest of the back stack as it is.
     */
    public void back(View v){
        finish();
    }

    @OnClick(R.id.security)
    public void security(){
        startActivity(new Intent(this,SecurityActivity.class));
    }

    @OnClick(R.id.exit)
    public void exit(){
        // Clears the token, username, password and company entries first, so the login screen
        // starts without a stored session.
        SpUtils.getInstance(this).putString("digital_token",null);
        SpUtils.getInstance(this).putString("digital_username",null);
        SpUtils.getInstance(this).putString("digital_password",null);
        SpUtils.getInstance(this).putString("digital_cmp",null);
        // Permissions are dropped, but the icon cache is refreshed rather than cleared, because
        // loadIcons rewrites each icon entry from the asset.
        LocalPermissionCache.getInstance().deleteAll();
        loadIcons();
        // Finishes every activity AppActivityManager tracks before the login screen is launched.
        AppActivityManager.getInstance().finishAll();
        Intent intent = new Intent(this,LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK starts the login screen in a new task, since every tracked
        // activity has just been finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Reads assets/icon.json through the application class loader in 20-char chunks and joins
     * them. Any exception, including the null stream from a missing resource, is caught and turned
     * into "[]". loadIcons parses that to an empty list, so nothing is written.
     */
    private String readIconJson(){
        try{
            StringBuffer stringBuffer=new StringBuffer();
            ClassLoader classLoader = A25175AppApplication.getInstance().getClass().getClassLoader();
            InputStream stream = classLoader.getResourceAsStream("assets/icon.json");
            InputStreamReader inputStreamReader=new InputStreamReader(stream);
            char[] chars=new char[20];
            int len;
            // read returns -1 at the end of the stream. The last chunk can be shorter than 20, so
            // only chars 0..len are appended.
            while ((len = inputStreamReader.read(chars))!=-1){
                stringBuffer.append(new String(chars,0,len));
            }
            stream.close();
            return stringBuffer.toString();
        }catch (Exception e){
            e.printStackTrace();
            return "[]";
        }
    }

    /**
     * Merges each icon from the asset into LocalIconCache, keyed by permission. An existing record
     * has its name, permission, icon, hasPermission, targetActivity and mode overwritten and is
     * then updated. A missing record is built fresh, with isCommon as well, and inserted. So
     * isCommon from the asset applies only to new records, and an existing record keeps its stored
     * value.
     */
    private void loadIcons(){
        Gson gson=new Gson();
        String result=readIconJson();
        // The anonymous TypeToken subclass keeps the generic List<LocalIconBean> type, so Gson
        // builds beans rather than maps.
        icons= gson.fromJson(result,new TypeToken<List<LocalIconBean>>(){}.getType());
        for (int i = 0; i<icons.size(); i++){
            if(LocalIconCache.getInstance().getByPermission(icons.get(i).getPermission())!=null){
                LocalIconBean localIconBean=LocalIconCache.getInstance().getByPermission(icons.get(i).getPermission());
                localIconBean.setName(icons.get(i).getName());
                localIconBean.setPermission(icons.get(i).getPermission());
                localIconBean.setIcon(icons.get(i).getIcon());
                localIconBean.setHasPermission(icons.get(i).getHasPermission());
                localIconBean.setTargetActivity(icons.get(i).getTargetActivity());
                localIconBean.setMode(icons.get(i).getMode());
                LocalIconCache.getInstance().update(localIconBean);
            }else{
                LocalIconBean localIconBean=new LocalIconBean();
                localIconBean.setName(icons.get(i).getName());
                localIconBean.setPermission(icons.get(i).getPermission());
                localIconBean.setIcon(icons.get(i).getIcon());
                localIconBean.setHasPermission(icons.get(i).getHasPermission());
                localIconBean.setTargetActivity(icons.get(i).getTargetActivity());
                localIconBean.setIsCommon(icons.get(i).getIsCommon());
                localIconBean.setMode(icons.get(i).getMode());
                LocalIconCache.getInstance().insert(localIconBean);
            }
        }
    }
}
