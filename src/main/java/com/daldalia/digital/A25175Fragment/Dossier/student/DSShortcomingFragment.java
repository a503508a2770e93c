package com.daldalia.digital.A25175Fragment.Dossier.student;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.Dossier.Student.DSAddActivity;
import com.daldalia.digital.A25175Bean.System.FileBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;
import com.yyp.editor.RichEditor;
import com.yyp.editor.listener.OnMaterialsItemClickListener;
import com.yyp.editor.model.MaterialsItem;
import com.yyp.editor.widget.EditorOpMenuView;

import i.b.a.d.h_2;
import i.b.a.d.j_2;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoFragment;
import org.devio.takephoto.app.a;

/**
 * Rich text editor page. Its HTML comes from the "html" argument and is read back through
 * getContentHtml. Picked local images are uploaded and inserted into the editor by their returned
 * URL.
 */
public class DSShortcomingFragment extends TakePhotoFragment {


    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.editor_op_menu_view)
    EditorOpMenuView editor_op_menu_view;
    private a takePhotoHelper;
    private Activity hostActivity;
    private BaseHttpObserver<List<FileBean>> uploadObserver;
    private String token;
    private String htmlContent;

    private void configureTakePhoto(a takePhotoHelper) {
        takePhotoHelper.f(new i.b.a.c.a.b_2()
                .f(100 * 1024)
                .d(true)
                .a(), true);
    }

    /**
     * Stores the HTML under "html", the key onCreate reads, so renaming either side leaves the
     * editor empty.
     */
    public static DSShortcomingFragment newInstance(String htmlContent) {
        DSShortcomingFragment fragment = new DSShortcomingFragment();
        Bundle args = new Bundle();
        args.putString("html", htmlContent);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * DSAddActivity.getInstance() shows the loading indicator and complete() hides it. The
     * previous upload observer is disposed before a new one replaces it.
     */
    private void uploadImages(String token, List<String> mFilePath1) {
        DSAddActivity.getInstance().showLoading("");
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<FileBean>>() {
            @Override
            public void complete() {
                DSAddActivity.getInstance().dismissLoading();
            }

            @Override
            public void next(List<FileBean> fileBeans, int code) {
                for (FileBean file : fileBeans) {
                    // Images are inserted in the order of the returned list.
                    editor.insertImage(file.getUrl(), "");
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        SystemManagerModel.getInstance().upload(token, mFilePath1, uploadObserver);
    }

    @Override
    public void b(j_2 result) {
        super.b(result);
        // An empty result list starts no upload.
        List<String> mFilePath = new ArrayList<>();
        for (int i = 0; i < result.b().size(); i++) {
            //file路径压缩后的
            h_2 tImage = result.b().get(i);
            mFilePath.add(tImage.getCompressPath());
            uploadImages(token, mFilePath);
        }
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void f(j_2 result, String msg) {
        super.f(result, msg);
    }

    /**
     * editor stays null until ButterKnife binds it in onCreateView, so calling this earlier fails.
     */
    public String getContentHtml() {
        return editor.getHtml();
    }

    // Instance state is deliberately not saved.
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the context is not an Activity.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments htmlContent stays null, and setHtml later receives null.
        if (getArguments() != null) {
            htmlContent = getArguments().getString("html");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ds_shortcoming, container, false);
        // Binding must come before any use of editor or editor_op_menu_view below.
        ButterKnife.bind(this, rootView);

        // Read on every view creation. It is null when no token has been stored.
        token = SpUtils.getInstance(hostActivity).getString("digital_token", null);

        takePhotoHelper = d();

        editor_op_menu_view.setRichEditor(editor);
        editor.setEditorFontSize(14);
        editor.setPadding(16, 16, 16, 16);

        editor_op_menu_view.setOnMaterialsItemClickListener(new OnMaterialsItemClickListener() {
            @Override
            public void onMaterialsItemClick(MaterialsItem item) {
                switch (item.getType()) {
                    case LOCAL_IMAGE:
                        // The helper is configured again on every tap, always before i(3).
                        configureTakePhoto(takePhotoHelper);
                        takePhotoHelper.i(3);
                        break;
                    default:
                        break;
                }
            }
        });

        editor.setHtml(htmlContent);
        return rootView;
    }
}
