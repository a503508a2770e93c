/*
 * Shows a contact screen. On create it reads a company value and a token from SpUtils, sets up the
 * WebView, and asks SystemManagerModel for the about-setting entry with the key aboutus. The
 * returned HTML gets an inline size style on each img and iframe tag and is loaded into the
 * WebView; API errors appear as toasts. The four phone text views each open the dialer with their
 * own text as the number. The observer for the pending request is disposed before a new request
 * and in onDestroy.
 */
package com.daldalia.digital.A25175Activity.Personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Bean.Personal.AboutSettingBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;

public class LXWMActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.p1)
    TextView tv_p1;
    @BindView(R.id.p2)
    TextView tv_p2;
    @BindView(R.id.p3)
    TextView tv_p3;
    @BindView(R.id.p4)
    TextView tv_p4;
    //进度条
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    /**
     * Read once in onCreate. shoesCmp defaults to an empty string and shoesToken to null when
     * nothing is stored.
     */
    private String
            shoesCmp, shoesToken;
    /**
     * Observer for the request in flight, disposed before it is replaced and when the activity is
     * destroyed.
     */
    private BaseHttpObserver<AboutSettingBean> aboutObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lxwm);

        ButterKnife.bind(this);
        shoesCmp = SpUtils.getInstance(this).getString("digital_cmp", "");
        shoesToken = SpUtils.getInstance(this).getString("digital_token", null);
        // Runs after the token is read, because initWebView ends by starting the request with it.
        initWebView();
    }

    @Override
    protected void onDestroy() {
        // Disposing first keeps a late response from reaching the WebView of a destroyed screen.
        BaseHttpObserver.disposeObserver(aboutObserver);
        super.onDestroy();
    }

    private void loadAboutContent(String token, String aboutKey) {
        // Disposes any earlier observer, so after repeated calls only the newest request delivers.
        BaseHttpObserver.disposeObserver(aboutObserver);
        aboutObserver = new BaseHttpObserver<AboutSettingBean>() {
            @Override
            public void next(AboutSettingBean bean, int requestCode) {
                String html = bean.getDetail();
                // For example, <img src=a.png> becomes <img style='max-width:100%;height:auto;'
                // src=a.png>, so images scale down to the WebView width.
                html = html.replace("<img", "<img style='max-width:100%;height:auto;'");
                html = html.replace("<iframe", "<iframe style='max-width:100%;height:auto;'");//iframe内视频自适应屏幕
                // With a null base URL, relative links in the HTML are not resolved against any
                // server.
                webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        SystemManagerModel.getInstance().aboutSetting(token, aboutKey, aboutObserver);
    }

    private void initWebView() {
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.i("console", "[" + consoleMessage.messageLevel() + "] " + consoleMessage.message() + "("
                        + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + ")");
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                // JavaScript alerts appear in a non-cancelable native dialog. Returning true marks
                // the alert as handled, and result.confirm on OK lets the page script go on.
                AlertDialog.Builder builder = new AlertDialog.Builder(LXWMActivity.this);
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value shows the bar again if hidden and sets its
                // progress, so a new load brings it back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE)
                        mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        WebViewClient mWebViewClient = new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any SSL error stops the load instead of proceeding.
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //如果是网络网址等http开头的链接
                if (url.startsWith("http") || url.startsWith("https")) {
                    // Web links load in this WebView rather than an outside app, and returning
                    // true stops the system from also handling them.
                    view.loadUrl(url);
                    return true;
                } else {
                    //如果是内部跳转自定义协议
                    return true;
                }
            }
        };
        webview.setWebViewClient(mWebViewClient);
        // The request starts only after both clients are set, so the loaded HTML gets the progress
        // bar and alert handling.
        loadAboutContent(shoesToken, "aboutus");
    }

    public void back(View view) {
        finish();
    }

    /**
     * Each phone view dials the text it currently shows, so changing that text changes the number
     * dialed.
     */
    @OnClick(R.id.p1)
    public void p1() {
        dialNumber(tv_p1.getText().toString());
    }

    @OnClick(R.id.p2)
    public void p2() {
        dialNumber(tv_p2.getText().toString());
    }

    @OnClick(R.id.p3)
    public void p3() {
        dialNumber(tv_p3.getText().toString());
    }

    @OnClick(R.id.p4)
    public void p4() {
        dialNumber(tv_p4.getText().toString());
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call; text
     * 0123 gives the URI tel:0123.
     */
    public void dialNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }


}
