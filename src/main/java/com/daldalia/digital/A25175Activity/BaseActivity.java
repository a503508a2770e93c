/*
 * Gives every screen two shared behaviours: each activity stays registered with AppActivityManager
 * from onCreate until onDestroy, and it owns one lazily created ProgressDialog that showLoading
 * and dismissLoading reuse.
 */
package com.daldalia.digital.A25175Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalia.a25175utils.AppActivityManager;

/**
 * 所有页面的基类：登记到 AppActivityManager（强制下线、退出登录时统一关闭），加载框
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Created on the first showLoading call and reused after that; later calls only change its
     * message.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Runs before removal and super.onDestroy(), since a dialog still showing on a destroyed
        // activity leaks its window.
        dismissLoading();
        AppActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showLoading(String message) {
        // Nothing is shown while the activity is finishing, because its window is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The View parameter lets layouts call this through android:onClick.
     */
    public void back(View view) {
        finish();
    }
}
