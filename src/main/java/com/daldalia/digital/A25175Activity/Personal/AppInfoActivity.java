/*
 * Shows the app's name, package and version in one text view.
 */
package com.daldalia.digital.A25175Activity.Personal;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.AppUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.R;

/**
 * 应用信息：应用名称、包名、版本
 */
public class AppInfoActivity extends BaseActivity {
    @BindView(R.id.content)
    TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        // Binding has to come after setContentView, or tv_content is not found in the layout.
        ButterKnife.bind(this);
        // The text has three lines, and the last one reads V, then the versionName, then the
        // versionCode in full-width parentheses.
        tv_content.setText("应用名称：" + getString(R.string.app_name)
                + "\n包名：" + getPackageName()
                + "\n版本：V" + AppUtils.getVersionName(this) + "（" + AppUtils.getVersionCode(this) + "）");
    }
}
