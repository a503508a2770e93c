/*
 * Shows two QR codes on the sharing screen. One links to a registration page built from the stored
 * company code and name, and the other downloads the app's APK from the HTTP base URL. Both are
 * drawn at 400x400 by CodeUtils, shown in their ImageViews and passed to ImageUtils.saveBitmap.
 * onCreate reads the company values and binds the views before either code is made, because both
 * methods use them.
 */
package com.daldalia.digital.A25175Activity.Personal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.ImageUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Http.HttpCore;
import com.daldalia.digital.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;

public class ShareCodeActivity extends BaseActivity {
    @BindView(R.id.erCode)
    ImageView iv_erCode;
    @BindView(R.id.appCode)
    ImageView iv_appCode;
    private String companyCode;
    private String companyName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_code);
        ButterKnife.bind(this);
        // Missing values fall back to empty text, so the registration code is still generated.
        companyCode=SpUtils.getInstance(this).getString("digital_cmp","");
        companyName=SpUtils.getInstance(this).getString("digital_cmpname","");
        createRegistrationQrCode();
        createAppQrCode();
    }

    public void back(View v){
        finish();
    }

    /**
     * 生成报名二维码
     */
    private void createRegistrationQrCode() {
        String registerUrl = "http://host.example/baoming/index.html#/?id="+companyCode+
                "&name="+companyName;
        // The registration code is drawn with a null logo, while the app code passes the logo
        // bitmap.
        Bitmap logo=null;
        Bitmap mBitmap = CodeUtils.createImage(registerUrl,400,400,logo);
        iv_erCode.setImageBitmap(mBitmap);
        ImageUtils.saveBitmap(this, mBitmap);
        File file = new File(Environment.getExternalStorageDirectory(), "Digital");
        new File(file, "digital_ercode.jpg").toString();
    }

    /**
     * 生成下载APP二维码
     */
    private void createAppQrCode() {
        // The APK link follows whatever base URL HttpCore returns at the time of the call.
        String registerUrl = HttpCore.getBaseUrl() + "file/statics/app/digital.apk";
        Bitmap mBitmap = CodeUtils.createImage(registerUrl,400,400, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        iv_appCode.setImageBitmap(mBitmap);
        ImageUtils.saveBitmap(this, mBitmap);
        File file = new File(Environment.getExternalStorageDirectory(), "Digital");
        new File(file, "app.jpg").toString();
    }
}
