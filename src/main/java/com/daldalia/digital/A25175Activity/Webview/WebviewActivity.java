/*
 * Shows a page whose title comes from the "title" extra. Its HTML body is fetched by passing the
 * "key" extra to SystemManagerModel.aboutSetting, and the result is rendered into the WebView. The
 * observer is kept in a field so onDestroy can dispose it.
 */
package com.daldalia.digital.A25175Activity.Webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Bean.Personal.AboutSettingBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;

/**
 * 协议、隐私政策等网页：标题取 extra "title"，内容为 system/aboutSetting/{key} 返回的 HTML
 */
public class WebviewActivity extends BaseActivity {
    private WebView webview;
    private BaseHttpObserver<AboutSettingBean> aboutObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.toolbar)).setText(getIntent().getStringExtra("title"));
        webview = findViewById(R.id.webview);
        loadContent(getIntent().getStringExtra("key"));
    }

    private void loadContent(String key) {
        // Any earlier observer is disposed before a new one replaces it.
        BaseHttpObserver.disposeObserver(aboutObserver);
        aboutObserver = new BaseHttpObserver<AboutSettingBean>() {
            @Override
            public void next(AboutSettingBean bean, int total) {
                // With a null base URL, the detail string is rendered as UTF-8 HTML and relative
                // links resolve against about:blank.
                webview.loadDataWithBaseURL(null, bean.getDetail(), "text/html", "UTF-8", null);
            }

            // Left empty, since no loading dialog is shown for this request.
            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        // The token is read when the request starts; it is null when none is stored.
        String token = SpUtils.getInstance(this).getString("digital_token", null);
        SystemManagerModel.getInstance().aboutSetting(token, key, aboutObserver);
    }

    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(aboutObserver);
        super.onDestroy();
    }
}
