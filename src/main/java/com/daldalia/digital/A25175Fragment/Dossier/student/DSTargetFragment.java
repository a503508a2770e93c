/*
 * Hosts a rich-text editor that starts with the HTML passed through newInstance and lets the user
 * add pictures to it. Choosing the local-image entry in the editor's menu turns on compression and
 * opens TakePhoto's multi-image picker. takeSuccess then collects the compressed file paths, and
 * uploadImages sends them with the stored token and inserts each returned URL into the editor. The
 * activity must be known from onAttach before onCreateView reads the token, and getHtml hands the
 * edited content to the caller. Only one upload observer is kept: it is disposed before each new
 * upload and again on destroy.
 */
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
import com.yyp.editor.bean.MaterialsMenuBean;
import com.yyp.editor.interfaces.OnMaterialsItemClickListener;
import com.yyp.editor.widget.EditorOpMenuView;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoFragment;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class DSTargetFragment extends TakePhotoFragment {

    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.editor_op_menu_view)
    EditorOpMenuView editor_op_menu_view;

    private TakePhoto takePhoto;
    private String token;
    private Activity activity;
    /**
     * Observer of the latest upload; uploadImages replaces it and onDestroy disposes and clears
     * it.
     */
    private BaseHttpObserver<List<FileBean>> uploadObserver;
    /**
     * Starting HTML from the arguments; it stays null when the fragment was created without them.
     */
    private String html;

    public static DSTargetFragment newInstance(String html) {
        DSTargetFragment fragment = new DSTargetFragment();
        Bundle args = new Bundle();
        args.putString("html", html);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            html = getArguments().getString("html");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ds_target, container, false);
        ButterKnife.bind(this, view);
        // activity is set in onAttach, which runs before this; the token is null when nothing is
        // stored under that key.
        token = SpUtils.getInstance(activity).getString("digital_token", null);

        takePhoto = getTakePhoto();

        // The menu must be tied to the editor before its image entry can be handled below.
        editor_op_menu_view.setRichEditor(editor);

        editor.setEditorFontSize(14);
        editor.setPadding(16, 16, 16, 16);


        editor_op_menu_view.setOnMaterialsItemClickListener(
                new OnMaterialsItemClickListener() {
                    @Override
                    public void onMaterialsItemClick(MaterialsMenuBean item) {
                        switch (item.getId()) {
                            // Compression is configured on every pick so each returned TImage
                            // carries a compressed path, and 3 is passed as the picker's limit.
                            case LOCAL_IMAGE:
                                enableCompress(takePhoto);
                                takePhoto.onPickMultiple(3);
                                break;
                        }
                    }
                });
        editor.setHtml(html);
        return view;
    }

    /**
     * Passes 100 * 1024 = 102400 to setMaxSize.
     */
    private void enableCompress(TakePhoto takePhoto) {
        CompressConfig config = new CompressConfig.Builder().setMaxSize(100 * 1024).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Reads the live editor content, so it only works after onCreateView has bound the editor;
     * before that the field is null.
     */
    public String getHtml() {
        return editor.getHtml();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<String> list = new ArrayList<>();
        // Gives one compressed path per picked image in picker order, so three picked images
        // become a list of three paths sent in a single upload call.
        for (int i = 0; i < result.getImages().size(); i++) {
            TImage tImage = result.getImages().get(i);
            list.add(tImage.getCompressPath());
        }
        uploadImages(token, list);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    private void uploadImages(String token, List<String> list) {
        // The loading indicator is shown through DSAddActivity's static instance and hidden again
        // in complete.
        DSAddActivity.getInstance().showLoading("");
        // Disposing the previous observer first means a reply to an earlier upload can no longer
        // insert images once a new upload starts.
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<FileBean>>() {
            @Override
            public void next(List<FileBean> imageBeans, int code) {
                // Each returned file's URL is inserted into the editor in the order the server
                // lists them, with an empty second argument.
                for (FileBean imagesBean : imageBeans)
                    editor.insertImage(imagesBean.getUrl(), "");
            }

            @Override
            public void complete() {
                DSAddActivity.getInstance().dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        SystemManagerModel.getInstance().upload(token, list, uploadObserver);
    }

    @Override
    public void onDestroy() {
        // Disposing here stops a late response from touching the editor after the fragment is
        // gone.
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
