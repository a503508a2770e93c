/*
 * Hosts a rich-text editor whose HTML comes in through newInstance and goes out through
 * getContentHtml. Choosing the menu's local-image entry opens TakePhoto's multi-picker with
 * compression on. takeSuccess hands the compressed paths to uploadImages, which uploads them
 * through SystemManagerModel with the stored token and inserts each returned URL into the editor
 * as an image. uploadObserver holds the single pending upload, and a new upload or onDestroyView
 * disposes of it. onAttach must come before onCreateView, which reads the token and binds the
 * views the later callbacks depend on.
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
import com.yyp.editor.interfaces.OnMaterialsItemClickListener;
import com.yyp.editor.bean.MaterialsMenuBean;
import com.yyp.editor.widget.EditorOpMenuView;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoFragment;
import org.devio.takephoto.app.TakePhoto;

/**
 * Each instance holds its own token, starting HTML and pending upload. The bound views stay null
 * until ButterKnife.bind runs in onCreateView.
 */
public class DSLikeFragment extends TakePhotoFragment {


    @BindView(R.id.editor)
    RichEditor editor;
    @BindView(R.id.editor_op_menu_view)
    EditorOpMenuView editor_op_menu_view;
    /**
     * Taken from getTakePhoto in onCreateView and used by the image menu handler, so a pick cannot
     * start before the view exists.
     */
    private TakePhoto takePhotoHelper;
    private Activity hostActivity;
    /**
     * The upload whose results can still reach the editor; it is replaced per upload and disposed
     * on view teardown.
     */
    private BaseHttpObserver<List<FileBean>> uploadObserver;
    /**
     * Read from SpUtils under "digital_token" in onCreateView; it is null if nothing is stored,
     * and the upload is then given null.
     */
    private String token;
    /**
     * Starting content from the "html" argument; it stays null when the fragment has no arguments.
     */
    private String htmlContent;

    /**
     * 100 * 1024 = 102400 is the size cap given to the compressor, and enableReserveRaw(true)
     * retains the original file alongside the compressed one.
     */
    private void configureTakePhoto(TakePhoto takePhotoHelper) {
        takePhotoHelper.onEnableCompress(new org.devio.takephoto.compress.CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .enableReserveRaw(true)
                .create(), true);
    }

    /**
     * Puts the starting HTML under "html", which onCreate reads back; a null argument leaves the
     * editor content null.
     */
    public static DSLikeFragment newInstance(String htmlContent) {
        DSLikeFragment fragment = new DSLikeFragment();
        Bundle args = new Bundle();
        args.putString("html", htmlContent);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Uploads every listed file in one request while DSAddActivity's shared loading indicator
     * shows, until complete hides it.
     */
    private void uploadImages(String token, List<String> mFilePath1) {
        DSAddActivity.getInstance().showLoading("");
        // Disposing the old observer first means only the latest batch's URLs are inserted, even
        // if an earlier request finishes afterwards.
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = new BaseHttpObserver<List<FileBean>>() {
            @Override
            public void complete() {
                DSAddActivity.getInstance().dismissLoading();
            }

            @Override
            public void next(List<FileBean> fileBeans, int code) {
                // URLs are inserted in list order with empty alt text; an empty list inserts
                // nothing.
                for (FileBean file : fileBeans) {
                    editor.insertImage(file.getUrl(), "");
                }
            }

            @Override
            public void error(ApiException e) {
                // On failure only a toast of the exception text appears, and nothing is inserted.
                ToastUtils.show(e.toString());
            }
        };
        SystemManagerModel.getInstance().upload(token, mFilePath1, uploadObserver);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // All picked images go up in one upload.
        List<String> mFilePath = new ArrayList<>();
        for (int i = 0; i < result.getImages().size(); i++) {
            //file路径压缩后的
            TImage tImage = result.getImages().get(i);
            // The compressed copy's path is what gets uploaded.
            mFilePath.add(tImage.getCompressPath());
        }
        uploadImages(token, mFilePath);
    }

    /**
     * A cancelled pick leads to no upload.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * A failed pick is left to the base class, and no upload begins.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Returns the editor's current HTML, including inserted image URLs; it depends on the bound
     * editor, so use it only while the view exists.
     */
    public String getContentHtml() {
        return editor.getHtml();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; onCreateView needs it for the token, and
        // Android attaches the fragment before creating the view.
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without newInstance there are no arguments, so htmlContent stays null.
        if (getArguments() != null) {
            htmlContent = getArguments().getString("html");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ds_like, container, false);
        // Has to run before editor or editor_op_menu_view is used below.
        ButterKnife.bind(this, rootView);

        token = SpUtils.getInstance(hostActivity).getString("digital_token", null);

        takePhotoHelper = getTakePhoto();

        // Pairs the menu with this editor so the menu's actions apply to it.
        editor_op_menu_view.setRichEditor(editor);
        editor.setEditorFontSize(14);
        editor.setPadding(16, 16, 16, 16);

        editor_op_menu_view.setOnMaterialsItemClickListener(new OnMaterialsItemClickListener() {
            @Override
            public void onMaterialsItemClick(MaterialsMenuBean item) {
                // Only LOCAL_IMAGE is handled; every other item falls to default and does nothing.
                switch (item.getId()) {
                    case LOCAL_IMAGE:
                        // The helper is configured again on every tap, always before onPickMultiple(3).
                        configureTakePhoto(takePhotoHelper);
                        // Caps a pick at 3 images; the result arrives through takeSuccess.
                        takePhotoHelper.onPickMultiple(3);
                        break;
                    default:
                        break;
                }
            }
        });

        // Content is set last, once the font size and padding are in place.
        editor.setHtml(htmlContent);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Ends any pending upload so its callbacks cannot touch the editor after the view is
        // destroyed.
        BaseHttpObserver.disposeObserver(uploadObserver);
        uploadObserver = null;
        super.onDestroyView();
    }
}
