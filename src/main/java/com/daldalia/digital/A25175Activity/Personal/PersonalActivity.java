/*
 * Shows the signed-in user's profile, lets the user replace the avatar from the camera or the
 * gallery, and opens UpdateActivity to edit the nickname, phone or email. onCreate reads the saved
 * token, and each onResume reloads the user info with it and builds the bottom photo dialog the
 * first time. Tapping the avatar row shows that dialog. The camera choice goes through a
 * permission check first, while the gallery choice starts picking at once. Both set up compression
 * and options on the shared TakePhoto object before picking, and takeSuccess passes the compressed
 * file paths to uploadAvatar. Each request's observer is kept in a field so a repeat request or
 * onDestroy can dispose it.
 */
package com.daldalia.digital.A25175Activity.Personal;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Bean.User.UserListBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhoto;

/**
 * Profile screen. It extends TakePhotoActivity so the photo result callbacks takeSuccess, takeCancel and takeFail below are
 * delivered to this activity.
 */
public class PersonalActivity extends TakePhotoActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they must not be touched before
     * setContentView and bind have run.
     */
    @BindView(R.id.icon)ImageView iv_icon;
    @BindView(R.id.userName)TextView tv_userName;
    @BindView(R.id.nickName)TextView tv_nickName;
    @BindView(R.id.phone)TextView tv_phone;
    @BindView(R.id.email)TextView tv_email;
    @BindView(R.id.company) TextView tv_company;
    @BindView(R.id.deptName) TextView tv_deptName;
    @BindView(R.id.postGroup) TextView tv_postGroup;
    @BindView(R.id.rolesList) TagFlowLayout rolesList;
    /**
     * Fetched once in onCreate and reused by both pick paths; its compress and option settings are
     * applied again before every pick.
     */
    private TakePhoto takePhotoManager;
    /**
     * Only the camera permission is checked; the gallery path asks for none.
     */
    String[] cameraPermissions = new String[]{"android.permission.CAMERA"};
    /**
     * Read once in onCreate with null as the default, then sent with the user-info, avatar and
     * update requests.
     */
    private String token;
    /**
     * Stays null until the first user-info reply arrives; the edit handlers pass it on as the "id"
     * extra.
     */
    private String userId;
    private Dialog photoDialog;
    private View photoDialogView;
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Cleared and refilled on each requestCameraPermission call, so it only ever holds the
     * permissions missing at the latest check.
     */
    List<String> missingPermissions = new ArrayList<>();
    /**
     * Kept so a repeated request can dispose the one before it, and onDestroy can dispose
     * whichever is still pending.
     */
    private BaseHttpObserver<UserListBean> userInfoObserver;
    private BaseHttpObserver<String> avatarObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        takePhotoManager = getTakePhoto();

        // Only the token is loaded here; the profile itself is fetched in onResume, so it is
        // fetched again each time the screen comes back, for example after UpdateActivity closes.
        token = SpUtils.getInstance(this).getString("digital_token",null);

    }

    /**
     * Shows the loading indicator, drops any earlier user-info request, then fills the views from
     * the reply; complete hides the indicator and error shows the exception text as a toast.
     */
    private void loadUserInfo(String token) {
        showLoading("");
        // Disposing first means only one user-info request is live when onResume runs again before
        // the earlier reply has come back.
        BaseHttpObserver.disposeObserver(userInfoObserver);
        userInfoObserver = new BaseHttpObserver<UserListBean>() {
            @Override
            public void next(UserListBean bean,int code) {
                userId=bean.getUserId();
                // icon_person is shown while the avatar URL loads.
                RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.mipmap.icon_person));
                Glide.with(PersonalActivity.this).load(bean.getAvatar()).apply(options).into(iv_icon);
                tv_userName.setText(bean.getUserName());
                tv_nickName.setText(bean.getNickName());
                tv_phone.setText(bean.getPhonenumber());
                tv_email.setText(bean.getEmail());
                // The department can be absent in the reply; clearing the text stops a department
                // from an earlier load from staying on screen.
                if (bean.getDept() != null)
                    tv_deptName.setText(bean.getDept().getDeptName());
                else
                    tv_deptName.setText("");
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
        SystemManagerModel.getInstance().getUserInfo(token,userInfoObserver);
    }

    /**
     * Called from the first onResume only; later resumes reuse the same Dialog. lv_icon depends
     * on this having run.
     */
    private void initPhotoDialog() {
        photoDialogView = View.inflate(this,R.layout.update_icon,null);
        photoDialog = new Dialog(this,R.style.BottomDialog);
        // The view is inflated with no parent, so it has no layout params until setContentView
        // attaches it; the getLayoutParams call below relies on this order.
        photoDialog.setContentView(photoDialogView);
        ViewGroup.LayoutParams layoutParams = photoDialogView.getLayoutParams();
        // The width is in pixels, not dp: a 1080 px wide screen gives 1080 - 96 = 984 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 48*2;
        photoDialogView.setLayoutParams(layoutParams);
        photoDialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置显示的位置
        photoDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        // ColorDrawable(0) is fully transparent, so the default dialog window background is not
        // drawn behind the inflated layout.
        photoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView tv_cancle = (TextView) photoDialogView.findViewById(R.id.cancle);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });

        TextView tv_camera =(TextView) photoDialogView.findViewById(R.id.take_photo);
        // The camera choice does not start the camera directly; requestCameraPermission starts it
        // only when the permission is already granted.
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission();
            }
        });

        TextView tv_album = (TextView) photoDialogView.findViewById(R.id.choose_from_local);
        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name comes from the current time in milliseconds, so each pick writes to a
                // new file in the temp folder under the app root; this Uri is where the cropped
                // image is written.
                File file=new File(AppUtils.getAppRootPath(), "/temp/"+System.currentTimeMillis() + ".jpg");
                // Creates the temp folder on first use.
                if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                Uri uri = Uri.fromFile(file);
                // This is the same preparation as startCamera. The two paths differ only in the
                // final call: onPickFromGalleryWithCrop here, onPickFromCaptureWithCrop there.
                applyCompressConfig(takePhotoManager);
                applyCropConfig(takePhotoManager);
                photoDialog.dismiss();

                takePhotoManager.onPickFromGalleryWithCrop(uri,buildTakePhotoOptions());
            }
        });
    }

    /**
     * Reached only from requestCameraPermission once every permission in cameraPermissions is
     * granted.
     */
    private void startCamera() {
        File file=new File(AppUtils.getAppRootPath(), "/temp/"+System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri uri = Uri.fromFile(file);
        applyCompressConfig(takePhotoManager);
        applyCropConfig(takePhotoManager);
        photoDialog.dismiss();
        // Captures a photo, then crops it into the file at uri using the options from
        // buildTakePhotoOptions.
        takePhotoManager.onPickFromCaptureWithCrop(uri,buildTakePhotoOptions());
    }

    /**
     * path holds the compressed file paths collected in takeSuccess. On success the returned string is
     * loaded into the avatar view.
     */
    private void uploadAvatar( String token, List<String> path) {
        showLoading("");
        // Disposing first keeps a single avatar upload in flight if the user picks again before
        // the last one finishes.
        BaseHttpObserver.disposeObserver(avatarObserver);
        avatarObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s,int code) {
                ToastUtils.show("修改成功！");
                RequestOptions options = new RequestOptions().placeholder(getResources().getDrawable(R.mipmap.icon_person));
                // The string returned by the upload is loaded as the new avatar image.
                Glide.with(PersonalActivity.this).load(s).apply(options).into(iv_icon);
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
        SystemManagerModel.getInstance().avatar(token,path,avatarObserver);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<String> list = new ArrayList<>();
        for (int i=0;i<result.getImages().size();i++)
            list.add(((TImage) result.getImages().get(i)).getCompressPath());
        uploadAvatar(token, list);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // Failure is only printed to standard output; nothing is shown to the user.
        System.out.println(msg);
    }

    /**
     * Checks every entry of cameraPermissions; if none is missing it starts the camera at once,
     * otherwise it asks the system for the missing ones with request code 1.
     */
    private void requestCameraPermission() {
        missingPermissions.clear();
        for (int i = 0; i < cameraPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, cameraPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(cameraPermissions[i]);
            }
        }
        if (missingPermissions.isEmpty()) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Caps the compressed image at 100*1024 = 102400, and enableReserveRaw(true) asks the library
     * to keep the uncompressed file alongside the compressed one.
     */
    private void applyCompressConfig(TakePhoto takePhotoManager) {
        takePhotoManager.onEnableCompress(new CompressConfig.Builder().setMaxSize(100*1024)
                .enableReserveRaw(true)
                .create(),true);
    }

    /**
     * Sets TakePhotoOptions so the library uses its own gallery and corrects the image; no crop
     * settings are made here.
     */
    private void applyCropConfig(TakePhoto takePhotoManager) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhotoManager.setTakePhotoOptions(builder.create());
    }

    /**
     * Builds the CropOptions passed to both pick calls: withOwnCrop is false and nothing else is
     * set.
     */
    private CropOptions buildTakePhotoOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so profile fields edited elsewhere show up when the user returns.
        loadUserInfo(token);
        // The dialog is built only once and then reused.
        if (photoDialog == null) initPhotoDialog();
    }

    @Override
    protected void onDestroy() {
        // Disposing both observers stops late replies from updating views or the loading state
        // after the activity is gone.
        BaseHttpObserver.disposeObserver(userInfoObserver);
        BaseHttpObserver.disposeObserver(avatarObserver);
        super.onDestroy();
    }

    /**
     * Opens UpdateActivity with type 1; the phone and email handlers send the same extras with
     * type 2 and 3. Every handler passes the current on-screen values, so these are blank until
     * the first user-info reply.
     */
    @OnClick(R.id.lv_name)public void lv_name(){
        Intent intent = new Intent(this,UpdateActivity.class);
        intent.putExtra("type",1);
        intent.putExtra("id",userId);
        intent.putExtra("name",tv_nickName.getText().toString());
        intent.putExtra("phone",tv_phone.getText().toString());
        intent.putExtra("email",tv_email.getText().toString());
        startActivityForResult(intent,11);
    }

    @OnClick(R.id.lv_phone)public void lv_phone(){
        Intent intent = new Intent(this,UpdateActivity.class);
        intent.putExtra("type",2);
        intent.putExtra("id",userId);
        intent.putExtra("phone",tv_phone.getText().toString());
        intent.putExtra("name",tv_nickName.getText().toString());
        intent.putExtra("email",tv_email.getText().toString());
        startActivityForResult(intent,11);
    }

    @OnClick(R.id.lv_email)public void lv_email(){
        Intent intent = new Intent(this,UpdateActivity.class);
        intent.putExtra("type",3);
        intent.putExtra("id",userId);
        intent.putExtra("email",tv_email.getText().toString());
        intent.putExtra("phone",tv_phone.getText().toString());
        intent.putExtra("name",tv_nickName.getText().toString());
        startActivityForResult(intent,11);
    }

    @OnClick(R.id.lv_icon)public void lv_icon(){
        photoDialog.show();
    }



}
