/*
 * Collects feedback text, an optional phone number and images, and submits them. Images picked
 * through selectImage arrive in takeSuccess, are uploaded at once, and the returned URLs are
 * appended to the grid adapter. save() then sends those URLs, not local files, with the text.
 * Upload and submit each keep their own observer field, which is replaced on every request and
 * disposed in onDestroy.
 */
package com.daldalia.digital.A25175Activity.Suggest;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Adapter.Suggest.Suggest_ImgList_verticalAdapter;
import com.daldalia.digital.A25175Bean.System.FileBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * 意见和建议：内容、联系电话和至多 9 张图片，提交到 system/feedback
 */
public class SuggestActivity extends TakePhotoActivity {

    private EditText et_content;
    private EditText et_phone;
    private Suggest_ImgList_verticalAdapter imgAdapter;
    private String token;
    private BaseHttpObserver<List<FileBean>> uploadObserver;
    private BaseHttpObserver<String> feedbackObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        // Read once and shared by the upload and feedback requests; it is null when nothing is
        // stored and is passed on unchanged.
        token = SpUtils.getInstance(this).getString("digital_token", null);
        ((TextView) findViewById(R.id.toolbar)).setText("意见和建议");
        et_content = findViewById(R.id.et_content);
        et_phone = findViewById(R.id.et_phone);
        RecyclerView rv_list = findViewById(R.id.list);
        imgAdapter = new Suggest_ImgList_verticalAdapter(this, this);
        // Images are laid out in a grid of three columns.
        rv_list.setLayoutManager(new GridLayoutManager(this, 3));
        rv_list.setAdapter(imgAdapter);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Either observer may still be null if its request never ran.
        BaseHttpObserver.disposeObserver(uploadObserver);
        BaseHttpObserver.disposeObserver(feedbackObserver);
        super.onDestroy();
    }

    /** 图片列表尾部的添加按钮调用，max 为还能选的张数 */
    public void selectImage(int max) {
        // Compression is set up before every pick, with a size limit of 100 * 1024 = 102400.
        getTakePhoto().onEnableCompress(new CompressConfig.Builder().setMaxSize(100 * 1024).enableReserveRaw(true).create(), true);
        // max caps how many images the picker returns; for example, max = 5 allows at most five
        // more.
        getTakePhoto().onPickMultiple(max);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Compressed paths are used, since compression was enabled in selectImage.
        List<String> files = new ArrayList<>();
        for (TImage image : result.getImages()) {
            files.add(image.getCompressPath());
        }
        showLoading("");
        // Any earlier upload observer is disposed before the field is replaced.
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<FileBean>>() {
            @Override
            public void next(List<FileBean> files, int code) {
                // Returned URLs are appended in response order after the images already listed.
                for (FileBean file : files) {
                    imgAdapter.getImages().add(file.getUrl());
                }
                imgAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        SystemManagerModel.getInstance().upload(token, files, uploadObserver);
    }

    private void save() {
        String content = et_content.getText().toString();
        String phone = et_phone.getText().toString();
        // Content is required.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.show("请输入意见或建议！");
            return;
        }
        // The phone number is optional: an empty value passes, while a non-empty value that
        // isPhoneNumber rejects stops the submit here.
        if (!StringUtils.isEmpty(phone) && !StringUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号！");
            return;
        }
        showLoading("");
        BaseHttpObserver.disposeObserver(feedbackObserver);
        feedbackObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int code) {
                ToastUtils.show("提交成功，感谢您的反馈！");
                // Closes only on success; on error the screen stays open with the input kept.
                finish();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        // Sends the adapter's current list of uploaded URLs, which may be empty.
        SystemManagerModel.getInstance().feedback(token, content, phone, imgAdapter.getImages(), feedbackObserver);
    }
}
