/*
 * Shows one teacher's dossier, fetched by the "id" intent extra, and lets users with the right
 * permissions edit it or delete it. The details are fetched again on every onResume, so the screen
 * reflects changes made in DTAddActivity when the user comes back. The loaded bean is stored in
 * teacherDossier, and the edit and delete handlers do nothing until it is set. A delete goes
 * through a confirm dialog that is built once, then through deleteTeacher, which finishes the
 * activity with result code 1 when it succeeds. Both request observers are disposed before they
 * are replaced and again in onDestroy.
 */
package com.daldalia.digital.A25175Activity.Dossier.Teacher;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Bean.Dossier.TeacherDossierBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.DossierManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

public class DTDetailActivity extends BaseActivity {

    private String teacherId;
    /**
     * Null until the first successful load; edit and delete return early while it is null.
     */
    private TeacherDossierBean teacherDossier;
    /**
     * The observers are stored so that a newer request, or onDestroy, can dispose the one still
     * pending.
     */
    private BaseHttpObserver<String> deleteObserver;
    private BaseHttpObserver<TeacherDossierBean> teacherDetailObserver;
    /**
     * The dialog and its view are created once in onCreate; showDeleteConfirm sets a fresh confirm
     * listener on each call.
     */
    private Dialog confirmDialog;
    private View confirmView;
    /**
     * Read once in onCreate from the "digital_token" preference with a null default, then passed
     * unchanged to both requests.
     */
    private String token;

    @BindView(R.id.icon)
    TextView icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_workYear)
    TextView tv_workYear;
    @BindView(R.id.tv_birthdate)
    TextView tv_birthdate;
    @BindView(R.id.tv_ethnicGroup)
    TextView tv_ethnicGroup;
    @BindView(R.id.tv_nativePlace)
    TextView tv_nativePlace;
    @BindView(R.id.tv_habitancy)
    TextView tv_habitancy;
    @BindView(R.id.tv_politicCountenance)
    TextView tv_politicCountenance;
    @BindView(R.id.tv_professionalTitle)
    TextView tv_professionalTitle;
    @BindView(R.id.delete)
    TextView tv_delete;
    @BindView(R.id.edit)
    TextView tv_edit;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.sex)
    ImageView iv_sex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dt_detail);
        // Binding must come after setContentView so the @BindView fields can find their views.
        ButterKnife.bind(this);

        token = SpUtils.getInstance(this).getString("digital_token", null);
        teacherId = getIntent().getStringExtra("id");
        // The dialog is built before any click handler can call showDeleteConfirm, which depends
        // on confirmView.
        initConfirmDialog();
        // A non-null cache entry for the permission shows the button; otherwise GONE hides it and
        // frees its space.
        if (LocalPermissionCache.getInstance().getByPermission("dossier:teacher:remove") != null) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        if (LocalPermissionCache.getInstance().getByPermission("dossier:teacher:edit") != null) {
            tv_edit.setVisibility(View.VISIBLE);
        } else {
            tv_edit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The load is in onResume, not onCreate, so it runs on first show and again on every
        // return to this screen.
        loadTeacherDetail(token, teacherId);
    }

    private void deleteTeacher(String token, String id) {
        showLoading("");
        // Any delete request still pending is disposed before its observer is replaced, so only
        // the latest request reaches next().
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String o, int errorCode) {
                ToastUtils.show("删除成功！");
                confirmDialog.dismiss();
                Intent intent = new Intent();
                // Result code 1 with an empty intent, the same as back() sends.
                setResult(1, intent);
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
        DossierManagerModel.getInstance().deleteTeacherDossier(token, id, deleteObserver);
    }

    private void loadTeacherDetail(String token, String id) {
        showLoading("");
        // Disposing the previous load keeps an older response from overwriting newer data when
        // onResume fires again quickly.
        BaseHttpObserver.disposeObserver(teacherDetailObserver);
        teacherDetailObserver = new BaseHttpObserver<TeacherDossierBean>() {
            @Override
            public void next(TeacherDossierBean bean, int errorCode) {
                teacherDossier = bean;
                // The first character of the name becomes the text avatar used when there is no
                // photo.
                icon.setText(bean.getName().substring(0, 1));
                // With no photo URL, the sex code picks the badge colour and sex icon: "0" blue,
                // "1" pink, "2" purple. Any other code leaves both as they were.
                if (StringUtils.isEmpty(bean.getPhotoUrl())) {
                    if (bean.getSex().equals("0")) {
                        icon.setBackground(getResources().getDrawable(R.drawable.bg_border_50dp_blue_a5bef4));
                        iv_sex.setImageDrawable(getResources().getDrawable(R.mipmap.sex_boy));
                    } else if (bean.getSex().equals("1")) {
                        icon.setBackground(getResources().getDrawable(R.drawable.bg_border_50dp_pink));
                        iv_sex.setImageDrawable(getResources().getDrawable(R.mipmap.sex_girl));
                    } else if (bean.getSex().equals("2")) {
                        icon.setBackground(getResources().getDrawable(R.drawable.bg_border_50dp_purple_a4abbd));
                        iv_sex.setImageDrawable(getResources().getDrawable(R.mipmap.sex_none));
                    }
                    icon.setVisibility(View.VISIBLE);
                    iv_icon.setVisibility(View.GONE);
                } else {
                    // With a photo URL, Glide shows the placeholder while it loads the image into
                    // iv_icon, and the letter avatar is hidden.
                    RequestOptions options = new RequestOptions()
                            .placeholder(getResources().getDrawable(R.drawable.img_shoes));
                    Glide.with(DTDetailActivity.this).load(bean.getPhotoUrl()).apply(options).into(iv_icon);
                    icon.setVisibility(View.GONE);
                    iv_icon.setVisibility(View.VISIBLE);
                }

                tv_name.setText(bean.getName());
                tv_userName.setText("编号：" + bean.getUserName());
                tv_phone.setText(StringUtils.isEmpty(bean.getPhone()) ? "无" : bean.getPhone());
                // Unlike the other fields, a missing work year shows an empty string, not "无". For
                // example, "2010" is shown as "2010参加工作".
                tv_workYear.setText(StringUtils.isEmpty(bean.getWorkYear()) ? "" : bean.getWorkYear() + "参加工作");
                tv_birthdate.setText(StringUtils.isEmpty(bean.getBirthdate()) ? "无" : bean.getBirthdate());
                tv_ethnicGroup.setText(StringUtils.isEmpty(bean.getEthnic()) ? "无" : bean.getEthnic());
                // Commas in the native place are removed, so "A,B" displays as "AB".
                tv_nativePlace.setText(StringUtils.isEmpty(bean.getNativePlace()) ? "无" : bean.getNativePlace().replace(",", ""));
                // Without an address, only the place is shown, or "无". With an address, the place
                // minus commas is followed by the address. An empty place shows the address
                // alone.
                if (StringUtils.isEmpty(bean.getHabitancyAddress())) {
                    tv_habitancy.setText(StringUtils.isEmpty(bean.getHabitancyPlace()) ? "无" : bean.getHabitancyPlace().replace(",", ""));
                } else {
                    tv_habitancy.setText((StringUtils.isEmpty(bean.getHabitancyPlace()) ? "" : bean.getHabitancyPlace().replace(",", "")) + bean.getHabitancyAddress());
                }
                tv_politicCountenance.setText(StringUtils.isEmpty(bean.getPolitic()) ? "无" : bean.getPolitic());
                tv_professionalTitle.setText(StringUtils.isEmpty(bean.getRank()) ? "无" : bean.getRank());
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
        DossierManagerModel.getInstance().getTeacherDetail(token, id, teacherDetailObserver);
    }

    private void initConfirmDialog() {
        // A null parent means the inflated view has no layout params until setContentView attaches
        // it, so the dialog must be given its content before getLayoutParams is read.
        confirmView = View.inflate(this, R.layout.confirm_back, null);
        confirmDialog = new Dialog(this, R.style.BottomDialog);
        confirmDialog.setContentView(confirmView);
        ViewGroup.LayoutParams layoutParams = confirmView.getLayoutParams();
        // The width is the screen width minus 196 pixels; for example, 1080 pixels gives 884.
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels - 196;
        confirmView.setLayoutParams(layoutParams);
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // The transparent window background lets only the layout's own drawing show around the
        // content.
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_content = confirmView.findViewById(R.id.content);
        tv_content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        // Cancel only dismisses the dialog. The confirm listener is attached later in
        // showDeleteConfirm, because it needs the id.
        TextView tv_cancle = confirmView.findViewById(R.id.cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
    }

    public void back(View view) {
        Intent intent = new Intent();
        setResult(1, intent);
        finish();
    }

    @OnClick(R.id.edit)
    public void edit() {
        // Taps before the first load completes are ignored, because the bean is not yet available
        // to pass on.
        if (teacherDossier == null) {
            return;
        }
        Intent intent = new Intent(DTDetailActivity.this, DTAddActivity.class);
        intent.putExtra("id", teacherId);
        // The loaded bean is passed along with isEdit true, so the form opens in edit mode with
        // the current values.
        intent.putExtra("bean", teacherDossier);
        intent.putExtra("isEdit", true);
        DTDetailActivity.this.startActivity(intent);
    }

    @OnClick(R.id.delete)
    public void delete() {
        if (teacherDossier == null) {
            return;
        }
        // The id comes from the loaded bean, not from the intent's teacherId.
        showDeleteConfirm(teacherDossier.getId());
    }

    @Override
    protected void onDestroy() {
        // Both observers are disposed before super.onDestroy so that no callback updates views or
        // the dialog after destruction.
        BaseHttpObserver.disposeObserver(teacherDetailObserver);
        BaseHttpObserver.disposeObserver(deleteObserver);
        super.onDestroy();
    }

    public void showDeleteConfirm(String id) {
        // The listener is replaced on every call, so confirming always deletes the id passed most
        // recently.
        TextView tv_confirm = confirmView.findViewById(R.id.confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteTeacher(token, id);
            }
        });
        confirmDialog.show();
    }
}
