/*
 * Runs the About screen. On create it shows the installed version name, then builds a 400 by 400
 * QR code for the server's APK download address with the logo bitmap passed to CodeUtils, shows it
 * and saves it through ImageUtils. Tapping an entry opens the contact screen, the app-info screen,
 * or a WebviewActivity with a title and a key. The update check runs on a background thread that
 * reads a JSON description from the server and compares its versionCode with the installed one. It
 * then posts a Message to updateHandler, which either hands a DownloadInfo to AppUpdateUtils or
 * shows a toast.
 */
package com.daldalia.digital.A25175Activity.Personal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;

import com.daldalia.a25175utils.AppUtils;
import com.daldalia.a25175utils.ImageUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Activity.Webview.WebviewActivity;
import com.daldalia.digital.A25175Http.HttpCore;
import com.daldalia.digital.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

public class AboutActivity extends BaseActivity {

    /**
     * The update thread writes this before it posts the what-1 message, and updateHandler reads it
     * as the update log, so it holds the last fetched content.
     */
    String apkContent;
    /**
     * Null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.version)
    TextView tv_version;//版本号


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Must run after setContentView and before tv_version or iv_erCode is used, since it fills
        // those fields from the inflated layout.
        ButterKnife.bind(this);
        // For a version name of 1.2.0 this shows "V1.2.0".
        tv_version.setText("V"+AppUtils.getVersionName(this));

        // The same address updateHandler gives as the APK URL, so the QR code and the update
        // dialog point to one file.
        String url = HttpCore.getBaseUrl() + "file/statics/app/digital.apk";
        // Encodes the URL into a 400 by 400 pixel bitmap and passes the decoded logo resource as
        // the image placed on the code.
        Bitmap qrCodeBitmap = com.uuzuche.lib_zxing.activity.CodeUtils.createImage(url, 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        iv_erCode.setImageBitmap(qrCodeBitmap);
        // Saves the same bitmap that is shown; ImageUtils decides where it is written.
        ImageUtils.saveBitmap(this,qrCodeBitmap);
        File filePath = new File(Environment.getExternalStorageDirectory(), "Digital");
        String qrCodeImagePath = new File(filePath, "app.jpg").toString();


    }

    /**
     * Declared after onCreate but bound with tv_version in the same ButterKnife.bind call, so
     * field order has no effect.
     */
    @BindView(R.id.erCode)
    ImageView iv_erCode;

    /**
     * Closes the screen; the View argument is not read.
     */
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.lxwm)
    public void lxwm(){
        startActivity(new Intent(this,LXWMActivity.class));
    }

    /**
     * Only starts the check; the result arrives later through updateHandler on the main thread.
     */
    @OnClick(R.id.lv_update)
    public void lv_update(){
        checkUpdate();
    }



    @OnClick(R.id.appInfo)
    public void appInfo(){
        startActivity(new Intent(this,AppInfoActivity.class));
    }

    /**
     * The four web pages below differ only in the title and key extras passed to WebviewActivity.
     */
    @OnClick(R.id.aboutApp)
    public void aboutApp(){
        Intent w = new Intent(this, WebviewActivity.class);
        w.putExtra("title", "关于产品");
        w.putExtra("key", "aboutproduct");
        startActivity(w);
    }

    @OnClick(R.id.copyright)
    public void copyright(){
        Intent w = new Intent(this, WebviewActivity.class);
        w.putExtra("title", "版权所有");
        w.putExtra("key", "copyright");
        startActivity(w);
    }

    @OnClick(R.id.agreement)
    public void agreement(){
        Intent w = new Intent(this, WebviewActivity.class);
        w.putExtra("title", "用户协议");
        w.putExtra("key", "useritem");
        startActivity(w);
    }

    @OnClick(R.id.privacyPolicy)
    public void privacyPolicy(){
        Intent w = new Intent(this, WebviewActivity.class);
        w.putExtra("title", "隐私政策");
        w.putExtra("key", "privacy");
        startActivity(w);
    }


    //检查更新
    public void checkUpdate() {
        // The network read runs on a new thread because each connect and each read can block for
        // up to a minute. The thread touches no views and reports only through updateHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {

                    String urlName = HttpCore.getBaseUrl() + "file/statics/app/apkInfo.txt";
                    URL url = new URL(urlName);

                    connection = (HttpURLConnection) url.openConnection();
                    // Both timeouts are in milliseconds, so 60 * 1000 is 60 seconds.
                    connection.setConnectTimeout(60 * 1000);
                    connection.setReadTimeout(60 * 1000);

                    InputStream inStream = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));

                    // Lines are joined without separators; the JSON parser still accepts the
                    // result because line breaks between tokens are only whitespace.
                    StringBuffer buffer = new StringBuffer();
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        buffer.append(line);
                    }
                    reader.close();
                    // Expects versionCode as a numeric string, versionName, content and fileSize
                    // as an int. A missing key or a non-number throws into the catch, which
                    // reports the failure.
                    JSONObject jsonObject = new JSONObject(buffer.toString());
                    String versionCode = jsonObject.getString("versionCode");
                    String versionName = jsonObject.getString("versionName");
                    apkContent = jsonObject.getString("content");
                    int fileSize = jsonObject.getInt("fileSize");

                    // A server code of "12" against an installed code of 11 takes the update
                    // branch; 11 or lower reports that the app is up to date.
                    int downloadCode = Integer.parseInt(versionCode);
                    int appVersionCode = AppUtils.getVersionCode(AboutActivity.this);
                    if (downloadCode > appVersionCode) {
                        Message message = new Message();
                        message.what = 1;
                        // arg1 and arg2 carry the new version code and file size, and obj carries
                        // versionName, so the handler gets these values from the message itself.
                        message.arg1 = Integer.parseInt(versionCode);
                        message.arg2 = fileSize;
                        message.obj = versionName;
                        updateHandler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = 0;
                        message.obj = "已是最新版本！";
                        updateHandler.sendMessage(message);
                    }

                } catch (Exception e) {
                    // Failures are printed and reported with a toast.
                    System.out.println("error====" + e);
                    Message message = new Message();
                    message.what = 0;
                    message.obj = "检查更新失败！";
                    updateHandler.sendMessage(message);
                } finally {
                    // connection is still null if building the URL or opening the connection
                    // threw, hence the check.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();

    }

    /**
     * Created during activity construction, so it handles messages on the main thread. what 1
     * means a newer version and 0 carries a message to show (up to date, or the check failed);
     * other values are ignored.
     */
    private Handler updateHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismissLoading();
                    //弹出提示对话框
                    DownloadInfo appInfo = new DownloadInfo().setApkUrl(HttpCore.getBaseUrl() + "file/statics/app/digital.apk").setFileSize(msg.arg2).setProdVersionCode(msg.arg1).setProdVersionName(msg.obj.toString()).setForceUpdateFlag(0).setUpdateLog(apkContent);
                    AppUpdateUtils.getInstance().checkUpdate(appInfo);
                    break;
                case 0:
                    dismissLoading();
                    ToastUtils.show(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Scans the installed packages returned with flags 0 and returns true at the first one whose
     * name equals the hard-coded package name. A null list or no match returns false. Being
     * static, it needs only a Context.
     */
    public static boolean isWeChatInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


}
