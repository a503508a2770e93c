/*
 * Shows one new-student enrollment application, fetched by the id passed in the intent, and lets
 * the user approve, reject, edit or delete it. onCreate reads the stored token, the id and whether
 * the approve permission is cached, then builds two reusable confirmation dialogs and the guardian
 * list. onResume loads the detail every time the screen comes to the front, and the detail
 * callback fills the views, keeps the bean for edit and delete, and wires the approve and reject
 * buttons. Approval and deletion share one observer field. A successful approval reloads the
 * detail; a successful delete sets result code 1 and finishes.
 */
package com.daldalia.digital.A25175Activity.Enroll;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Enroll.GuardianListAdapter;
import com.daldalia.digital.A25175Bean.Enroll.EnrollDetailBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.EnrollManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 入学申请 - 详情
 */
public class EnrollDetailActivity extends BaseActivity {
    @BindView(R.id.icon)
    TextView icon;
    @BindView(R.id.sex)
    ImageView iv_sex;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_academicYear)
    TextView tv_academicYear;
    /**
     * tv_check and tv_uncheck are shown only while the status is pending and canApprove is true;
     * every other case hides them.
     */
    @BindView(R.id.check)
    TextView tv_check;
    @BindView(R.id.uncheck)
    TextView tv_uncheck;
    /**
     * Hidden when the loaded status is pending.
     */
    @BindView(R.id.check2)
    TextView tv_check2;
    @BindView(R.id.tv_divorce)
    TextView tv_divorce;
    @BindView(R.id.tv_leftBehind)
    TextView tv_leftBehind;
    @BindView(R.id.tv_onlyChild)
    TextView tv_onlyChild;
    @BindView(R.id.tv_boarder)
    TextView tv_boarder;
    @BindView(R.id.tv_birthdate)
    TextView tv_birthdate;
    /**
     * Row holding the credential category and number, hidden when the category is empty.
     */
    @BindView(R.id.lv_credentials)
    LinearLayout lv_credentials;
    @BindView(R.id.tv_credentialsCategory)
    TextView tv_credentialsCategory;
    @BindView(R.id.tv_credentialsNumber)
    TextView tv_credentialsNumber;
    @BindView(R.id.tv_ethnicGroup)
    TextView tv_ethnicGroup;
    @BindView(R.id.tv_nativePlace)
    TextView tv_nativePlace;
    @BindView(R.id.tv_nationality)
    TextView tv_nationality;
    @BindView(R.id.tv_domicile)
    TextView tv_domicile;
    @BindView(R.id.tv_habitancy)
    TextView tv_habitancy;
    /**
     * Guardian list of the loaded application, filled through guardianAdapter on each successful
     * load.
     */
    @BindView(R.id.list)
    MaxHeightRecyclerView rv_list;
    @BindView(R.id.tv_approvalStatus)
    TextView tv_approvalStatus;
    /**
     * Visible only for rejected status "9", where it shows the rejection comment.
     */
    @BindView(R.id.lv_approvalComment)
    LinearLayout lv_approvalComment;
    @BindView(R.id.tv_approvalComment)
    TextView tv_approvalComment;
    /**
     * Hidden while pending, shown with the approval time for statuses "1" and "9".
     */
    @BindView(R.id.lv_approvalTime)
    LinearLayout lv_approvalTime;
    @BindView(R.id.tv_approvalTime)
    TextView tv_approvalTime;
    private GuardianListAdapter guardianAdapter;
    /**
     * Read once in onCreate and passed to every request; null when no "digital_token" value is
     * stored.
     */
    private String token;
    /**
     * Id from the intent extra "id", used to load and reload the detail and passed on to the edit
     * screen.
     */
    private String enrollId; // 入学申请id

    private Dialog deleteDialog; // 删除提示框
    private View deleteDialogView; // 删除提示框view
    private Dialog approveDialog; // 审批提示框
    private View approveDialogView; // 审批提示框view
    /**
     * Replaced on every load; the previous one is disposed first so an older load cannot overwrite
     * the views after a newer one starts.
     */
    private BaseHttpObserver<EnrollDetailBean> detailObserver;
    /**
     * Shared by approveStudent and deleteStudent, so starting either operation disposes whichever
     * one is still pending.
     */
    private BaseHttpObserver<String> operationObserver;
    /**
     * Null until the first successful load; edit() and delete() return early while it is null.
     */
    private EnrollDetailBean enrollDetail; // 入学申请信息
    /**
     * Computed once in onCreate, so a permission cache change after creation only takes effect
     * when the activity is created again.
     */
    private boolean canApprove = false; // 是否可审核

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_detail);
        ButterKnife.bind(this);

        token = SpUtils.getInstance(EnrollDetailActivity.this).getString("digital_token", null);
        enrollId = getIntent().getStringExtra("id");
        // The permission counts as granted when the cache lookup returns any non-null entry.
        canApprove = LocalPermissionCache.getInstance().getByPermission("enroll:newStudent:approve") != null;
        // Dialogs and the adapter must exist before onResume triggers the first load, because the
        // load callback and the buttons it wires use them.
        initDeleteDialog(); // 初始化删除提示框
        initApproveDialog(); // 初始化审批提示框
        initGuardianList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate also refreshes the data on return from the edit
        // screen, so saved changes appear.
        loadDetail(token, enrollId);
    }

    private void initGuardianList() {
        guardianAdapter = new GuardianListAdapter(this);
        // Guardians are read-only on this screen.
        guardianAdapter.setDeletable(false);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(guardianAdapter);
    }

    private void initDeleteDialog() {
        // Both dialogs use the same confirm layout; this one gets a fixed delete message, and its
        // confirm listener is set later in showDeleteConfirm.
        deleteDialogView = View.inflate(this, R.layout.confirm_back, null);
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteDialogView);
        // Layout params are read after setContentView, because a view inflated with a null parent
        // has none until it is attached.
        ViewGroup.LayoutParams layoutParams = deleteDialogView.getLayoutParams();
        // Dialog width is the screen width minus 196 px, e.g. 1080 − 196 = 884 px on a 1080 px
        // wide screen.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteDialogView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView content = deleteDialogView.findViewById(R.id.content);
        content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        TextView cancel = deleteDialogView.findViewById(R.id.cancle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Same window setup as the delete dialog; its message, comment box and confirm listener are
     * set on each call to showApproveConfirm.
     */
    private void initApproveDialog() {
        approveDialogView = View.inflate(this, R.layout.confirm_back, null);
        approveDialog = new Dialog(this, R.style.BottomDialog);
        approveDialog.setContentView(approveDialogView);
        ViewGroup.LayoutParams layoutParams = approveDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        approveDialogView.setLayoutParams(layoutParams);
        approveDialog.getWindow().setGravity(Gravity.CENTER);
        approveDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        approveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView cancel = approveDialogView.findViewById(R.id.cancle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approveDialog.dismiss();
            }
        });
    }

    private void loadDetail(String token, String newStudentId) {
        showLoading("");
        // Cancels a still-running detail request, e.g. one from onResume when a post-approval
        // reload starts.
        BaseHttpObserver.disposeObserver(detailObserver);
        detailObserver = new BaseHttpObserver<EnrollDetailBean>() {
            @Override
            public void next(EnrollDetailBean data, int id) {
                enrollDetail = data;

                // The avatar shows the first character of the name, so the name must be non-empty;
                // substring(0, 1) of an empty string throws.
                icon.setText(data.getEnrollNewStudent().getStudentName().substring(0, 1));
                // Sex codes: "0" selects the blue boy style, "1" the pink girl style, "2" the
                // purple neutral style; any other value leaves the icon as it was.
                if (data.getEnrollNewStudent().getStudentSex().equals("0")) {
                    icon.setBackground(getResources().getDrawable(R.drawable.bg_border_50dp_blue_a5bef4));
                    iv_sex.setImageDrawable(getResources().getDrawable(R.mipmap.sex_boy));
                } else if (data.getEnrollNewStudent().getStudentSex().equals("1")) {
                    icon.setBackground(getResources().getDrawable(R.drawable.bg_border_50dp_pink));
                    iv_sex.setImageDrawable(getResources().getDrawable(R.mipmap.sex_girl));
                } else if (data.getEnrollNewStudent().getStudentSex().equals("2")) {
                    icon.setBackground(getResources().getDrawable(R.drawable.bg_border_50dp_purple_a4abbd));
                    iv_sex.setImageDrawable(getResources().getDrawable(R.mipmap.sex_none));
                }
                tv_name.setText(data.getEnrollNewStudent().getStudentName());
                tv_userName.setText("编号：" + data.getEnrollNewStudent().getLoginUserName());
                tv_academicYear.setText(data.getEnrollNewStudent().getAcademicYear() + "年");
                // For each of the four flags, "1" gives the green background and text, and any
                // other value gives grey.
                tv_divorce.setBackground(data.getEnrollNewStudent().getDivorce().equals("1") ? getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0) : getResources().getDrawable(R.drawable.bg_border_5dp_grey));
                tv_divorce.setTextColor(data.getEnrollNewStudent().getDivorce().equals("1") ? getResources().getColor(R.color.green_28b396) : getResources().getColor(R.color.grey_999999));
                tv_leftBehind.setBackground(data.getEnrollNewStudent().getLeftBehind().equals("1") ? getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0) : getResources().getDrawable(R.drawable.bg_border_5dp_grey));
                tv_leftBehind.setTextColor(data.getEnrollNewStudent().getLeftBehind().equals("1") ? getResources().getColor(R.color.green_28b396) : getResources().getColor(R.color.grey_999999));
                tv_onlyChild.setBackground(data.getEnrollNewStudent().getOnlyChild().equals("1") ? getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0) : getResources().getDrawable(R.drawable.bg_border_5dp_grey));
                tv_onlyChild.setTextColor(data.getEnrollNewStudent().getOnlyChild().equals("1") ? getResources().getColor(R.color.green_28b396) : getResources().getColor(R.color.grey_999999));
                tv_boarder.setBackground(data.getEnrollNewStudent().getBoarder().equals("1") ? getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0) : getResources().getDrawable(R.drawable.bg_border_5dp_grey));
                tv_boarder.setTextColor(data.getEnrollNewStudent().getBoarder().equals("1") ? getResources().getColor(R.color.green_28b396) : getResources().getColor(R.color.grey_999999));
                // Empty text fields show the placeholder "无".
                tv_birthdate.setText(StringUtils.isEmpty(data.getEnrollNewStudent().getBirthdate()) ? "无" : data.getEnrollNewStudent().getBirthdate());
                if (StringUtils.isEmpty(data.getEnrollNewStudent().getCredentialsCategory())) {
                    lv_credentials.setVisibility(View.GONE);
                } else {
                    lv_credentials.setVisibility(View.VISIBLE);
                    // The category name gets a trailing full-width colon as a label, and the
                    // number follows in its own view.
                    tv_credentialsCategory.setText(data.getEnrollNewStudent().getCredentialsCategoryName() + "：");
                    tv_credentialsNumber.setText(data.getEnrollNewStudent().getCredentialsNumber());
                }
                tv_ethnicGroup.setText(StringUtils.isEmpty(data.getEnrollNewStudent().getNation()) ? "无" : data.getEnrollNewStudent().getNation());
                // Commas are stripped from the native place, so "A,B" is shown as "AB".
                tv_nativePlace.setText(StringUtils.isEmpty(data.getEnrollNewStudent().getNativePlace()) ? "无" : data.getEnrollNewStudent().getNativePlace().replace(",", ""));
                tv_nationality.setText(StringUtils.isEmpty(data.getEnrollNewStudent().getNationality()) ? "无" : data.getEnrollNewStudent().getNationality());
                // With no detail address, only the region (or "无") is shown. With one, region and
                // address are concatenated, e.g. "X" + "Y" gives "XY", but an empty region shows
                // "" even if an address exists. The habitancy block below follows the same rule.
                if(StringUtils.isEmpty(data.getEnrollNewStudent().getRegisteredResidenceAddress())) {
                    tv_domicile.setText(StringUtils.isEmpty(data.getEnrollNewStudent().getRegisteredResidence()) ? "无" : data.getEnrollNewStudent().getRegisteredResidence());
                } else {
                    tv_domicile.setText(StringUtils.isEmpty(data.getEnrollNewStudent().getRegisteredResidence()) ? "" : data.getEnrollNewStudent().getRegisteredResidence() + data.getEnrollNewStudent().getRegisteredResidenceAddress());
                }
                if(StringUtils.isEmpty(data.getEnrollNewStudent().getResidenceAddress())) {
                   tv_habitancy.setText(StringUtils.isEmpty(data.getEnrollNewStudent().getResidence()) ? "无" : data.getEnrollNewStudent().getResidence());
                } else {
                    tv_habitancy.setText(StringUtils.isEmpty(data.getEnrollNewStudent().getResidence()) ? "" : data.getEnrollNewStudent().getResidence() + data.getEnrollNewStudent().getResidenceAddress());
                }

                // Status "0" means pending: comment and time rows are hidden, and action buttons
                // appear only with the approve permission.
                if (data.getEnrollNewStudent().getApprovalStatus().equals("0")) { // 待审核
                    tv_approvalStatus.setText("待审核");
                    tv_approvalStatus.setTextColor(getResources().getColor(R.color.blue_2E6BE6));
                    lv_approvalComment.setVisibility(View.GONE);
                    lv_approvalTime.setVisibility(View.GONE);

                    tv_check2.setVisibility(View.GONE);
                    if(canApprove) {
                        tv_check.setVisibility(View.VISIBLE);
                        tv_uncheck.setVisibility(View.VISIBLE);
                        // Listeners are set again on each load, so they capture the latest data
                        // object and its id.
                        tv_check.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The approve request takes a list of ids; here it always holds
                                // just this one application.
                                List<String> list = new ArrayList<>();
                                list.add(data.getEnrollNewStudent().getId());
                                showApproveConfirm(list, "1"); // 通过
                            }
                        });
                        tv_uncheck.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> list = new ArrayList<>();
                                list.add(data.getEnrollNewStudent().getId());
                                showApproveConfirm(list, "9"); // 驳回
                            }
                        });
                    } else {
                        tv_check.setVisibility(View.GONE);
                        tv_uncheck.setVisibility(View.GONE);
                    }
                } else {
                    // Statuses other than "0", "1" and "9" only refresh the guardian list and
                    // return early, leaving the status, comment, time and button views as they
                    // were.
                    if (data.getEnrollNewStudent().getApprovalStatus().equals("1")) { // 已通过
                        tv_approvalStatus.setText("已通过");
                        tv_approvalStatus.setTextColor(getResources().getColor(R.color.green_28b396));
                        lv_approvalComment.setVisibility(View.GONE);
                    } else if (data.getEnrollNewStudent().getApprovalStatus().equals("9")) { // 未通过
                        tv_approvalStatus.setText("未通过");
                        tv_approvalStatus.setTextColor(getResources().getColor(R.color.red_FF0014));
                        lv_approvalComment.setVisibility(View.VISIBLE);
                        tv_approvalComment.setText(data.getEnrollNewStudent().getApprovalComment());
                    } else { // 其他状态只刷新监护人列表
                        guardianAdapter.setItems(data.getGuardianList());
                        guardianAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Reached for "1" and "9" only; the approval time is shown and both action
                    // buttons are hidden.
                    lv_approvalTime.setVisibility(View.VISIBLE);
                    tv_approvalTime.setText(data.getEnrollNewStudent().getApprovalTime());

                    tv_check.setVisibility(View.GONE);
                    tv_uncheck.setVisibility(View.GONE);
                }
                guardianAdapter.setItems(data.getGuardianList());
                guardianAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                com.daldalia.a25175utils.ToastUtils.show(e.toString());
            }
        };
        // The callback runs later; the views are filled only when next() is delivered.
        EnrollManagerModel.getInstance().getNewStudentDetail(token, newStudentId, detailObserver);
    }

    /**
     * The dialog instance is reused, so the message, the comment text and the visibility of the
     * comment box are set again for each status. Only status "9" shows the comment box.
     */
    public void showApproveConfirm(List<String> id, String approveStatus) { //确定审批弹窗
        TextView content = approveDialogView.findViewById(R.id.content);
        EditText et_comment = approveDialogView.findViewById(R.id.et_comment);
        // Cleared on every open so text typed for an earlier rejection is not sent again. For
        // status "1" the box is hidden, so the empty string is sent as the comment.
        et_comment.setText("");
        if (approveStatus.equals("1")) { // 通过
            content.setText("确认通过当前项?");
            et_comment.setVisibility(View.GONE);
        } else if (approveStatus.equals("9")) { // 驳回
            content.setText("确认驳回当前项?");
            et_comment.setVisibility(View.VISIBLE);
        } else if (approveStatus.equals("0")) { // 重新审核
            content.setText("确认重新审核当前项?");
            et_comment.setVisibility(View.GONE);
        }

        TextView confirm = approveDialogView.findViewById(R.id.confirm);
        // Setting a new listener replaces the previous one, so confirm always uses the ids and
        // status of the latest call. The comment is read when confirm is clicked, not when the
        // dialog opens.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approveStudent(token, id, approveStatus, et_comment.getText().toString());
            }
        });
        approveDialog.show();
    }

    private void approveStudent(String token, List<String> id, String approveStatus, String approveComment) {
        showLoading("");
        // Disposing the shared field also cancels a delete that is still in progress.
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int id) {
                if (approveStatus.equals("1")) { // 通过
                    com.daldalia.a25175utils.ToastUtils.show("审核通过！");
                } else if (approveStatus.equals("9")) { // 驳回
                    com.daldalia.a25175utils.ToastUtils.show("已驳回！");
                } else if (approveStatus.equals("0")) { // 重新审核
                    com.daldalia.a25175utils.ToastUtils.show("允许重新审核！");
                }
                // The dialog closes only on success; on error it stays open so the user can retry
                // or cancel. The reload then shows the new status.
                approveDialog.dismiss();
                loadDetail(token, enrollId);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                com.daldalia.a25175utils.ToastUtils.show(e.toString());
            }
        };
        EnrollManagerModel.getInstance().approveNewStudent(token, id, approveStatus, approveComment, operationObserver);
    }

    private void deleteStudent(String token, String newStudentId) {
        showLoading("");
        // Same shared field as approval, so a pending approval request is cancelled here.
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String data, int id) {
                com.daldalia.a25175utils.ToastUtils.show("删除成功！");
                deleteDialog.dismiss();
                Intent intent = new Intent();
                // Result code 1 with an empty intent is set before finish(), so an activity that
                // started this one for a result can tell a deletion happened.
                setResult(1, intent);
                finish();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                com.daldalia.a25175utils.ToastUtils.show(e.toString());
            }
        };
        EnrollManagerModel.getInstance().deleteNewStudent(token, newStudentId, operationObserver);
    }

    /**
     * The confirm listener is replaced on each call with one bound to the given id.
     */
    public void showDeleteConfirm(String newStudentId) { //确定删除
        TextView yes = deleteDialogView.findViewById(R.id.confirm);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteStudent(token, newStudentId);
            }
        });
        deleteDialog.show();
    }

    /**
     * Closes without setting a result.
     */
    public void back(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Both requests are disposed before the activity is torn down so their callbacks do not
        // update views or dialogs of a destroyed activity.
        BaseHttpObserver.disposeObserver(detailObserver);
        BaseHttpObserver.disposeObserver(operationObserver);
        super.onDestroy();
    }

    @OnClick(R.id.edit)
    public void edit() {
        if (enrollDetail == null) {
            return;
        }
        // Opens the add screen in edit mode with the application id and the loaded student bean.
        Intent intent = new Intent(this, EnrollAddActivity.class);
        // The id sent here is the one from this screen's intent, not the id inside the bean.
        intent.putExtra("id", enrollId);
        // enrollDetail is assigned only in the detail callback, so this does nothing until a detail
        // load has succeeded.
        intent.putExtra("bean", enrollDetail.getEnrollNewStudent());
        intent.putExtra("isEdit", true);
        startActivity(intent);
    }

    @OnClick(R.id.delete)
    public void delete() { // 删除
        if (enrollDetail == null) {
            return;
        }
        // Deletion uses the id from the loaded bean, while loading and editing use enrollId from
        // the intent.
        showDeleteConfirm(enrollDetail.getEnrollNewStudent().getId());
    }
}
