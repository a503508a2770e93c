/*
 * Shows a paged, filterable list of new-student enrolment records and lets the user approve,
 * reject, reopen, delete, edit or add them, depending on cached permissions. onCreate builds the
 * refresh layout, list adapter, status popup, the two confirm dialogs and the filter drawer, then
 * starts the academic-year and ethnic-group lookups, and the drawer's setup makes the first list
 * request. Every filter change, dialog action and returning child screen funnels into
 * loadEnrollList, which reads the shared filter fields and calls requestEnrollList. The response
 * handler appends rows to enrollList, which the adapter displays, and it updates currentPage and
 * totalCount, which load-more uses to decide whether another page exists.
 */
package com.daldalia.digital.A25175Activity.Enroll;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.digital.common.widget.refresh.header.ActivityRefreshListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Enroll.EnrollListAdapter;
import com.daldalia.digital.A25175Adapter.Reservation.SortListAdapter;
import com.daldalia.digital.A25175Bean.Dossier.YearBean;
import com.daldalia.digital.A25175Bean.Enroll.EnrollBean;
import com.daldalia.digital.A25175Bean.System.NationalBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.DossierManagerModel;
import com.daldalia.digital.A25175Http.model.impl.EnrollManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

public class EnrollListActivity extends BaseActivity {
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_academicYear)
    TextView tv_academicYear;
    @BindView(R.id.sort)
    TextView tv_sort;
    @BindView(R.id.stat)
    TextView tv_stat;
    @BindView(R.id.add)
    TextView tv_add;

    /**
     * Built by initRecyclerView; it also calls back into showApproveConfirm, showDeleteConfirm and
     * openEditStudent, so those dialogs must exist before rows can be tapped.
     */
    private EnrollListAdapter adapter;
    private SortListAdapter sortAdapter;
    private PopupWindow sortPopup;
    private MyEditText nameEdit, featuredEvolutionEdit, inferiorDisciplineEdit;
    private TextView ethnicGroupText;
    private Dialog searchDialog, approveDialog, deleteDialog;
    private View searchDialogView, approveDialogView, deleteDialogView;
    private CommonPickerDialog yearPicker, ethnicPicker;
    /**
     * Filter state read by loadEnrollList on every request; an empty id or status is what the
     * "All" choices and the reset button put here.
     */
    private String academicYearId = "";
    private String academicYearName = "";
    private String ethnicGroupId = "";
    private String ethnicGroupName = "";
    private String auditStatus = "";
    /**
     * currentPage is the number of 10-row pages loaded so far and totalCount is the server's total
     * from the last non-empty response; together they bound load-more in initRefresh.
     */
    private int currentPage;
    private int totalCount;
    private String token;
    /**
     * One observer field per request kind, so a new request of that kind can dispose the previous
     * one before replacing it, and onDestroy can dispose all four.
     */
    private BaseHttpObserver<List<YearBean>> yearObserver;
    private BaseHttpObserver<List<NationalBean>> nationalityObserver;
    private BaseHttpObserver<List<EnrollBean>> enrollListObserver;
    private BaseHttpObserver<String> operationObserver;
    /**
     * Rows shown by the adapter; it is the same list object passed to adapter.setItems, so appends
     * here are what the list displays.
     */
    private List<EnrollBean> enrollList = new ArrayList<>();
    /**
     * Audit-status values sent to the server, index-for-index with the labels in the status popup.
     */
    private List<String> statusValues = new ArrayList<>();

    // 打开学生编辑页面
    public void openEditStudent(String id, int position) {
        Intent intent = new Intent(EnrollListActivity.this, EnrollAddActivity.class);
        intent.putExtra("id", id);
        // position indexes enrollList, which is the list the adapter was given, so the tapped
        // row's bean is passed along with its id.
        intent.putExtra("bean", enrollList.get(position));
        intent.putExtra("isEdit", true);
        // Request code 1 is shared with add and the detail screen; onActivityResult reloads on
        // resultCode 1.
        startActivityForResult(intent, 1);
    }

    /**
     * Sends an audit decision for one or more ids; status "1" approves, "9" rejects and "0" allows
     * a new review, matching the toast shown on success.
     */
    private void approveStudent(String token, List<String> ids, String status, String comment) {
        showLoading("");
        // Drops any earlier add, delete or audit observer, since all three share
        // operationObserver.
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String bean, int code) {
                if (status.equals("1")) {
                    ToastUtils.show("审核通过！");
                } else if (status.equals("9")) {
                    ToastUtils.show("已驳回！");
                } else if (status.equals("0")) {
                    ToastUtils.show("允许重新审核！");
                }
                // After success the dialog closes and the same number of rows is fetched again as
                // one page, e.g. currentPage 2 reloads page 1 with size 20, so the user keeps the
                // rows already loaded.
                approveDialog.dismiss();
                enrollList = new ArrayList<>();
                loadEnrollList(1, currentPage * 10);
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
        // Only the most recent operation's callbacks run, as the previous observer was disposed
        // above.
        EnrollManagerModel.getInstance().approveNewStudent(token, ids, status, comment, operationObserver);
    }

    /**
     * Deletes one record after confirmation in showDeleteConfirm and reloads the loaded rows the
     * same way as approveStudent.
     */
    private void deleteStudent(String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String bean, int code) {
                ToastUtils.show("删除成功！");
                deleteDialog.dismiss();
                enrollList = new ArrayList<>();
                loadEnrollList(1, currentPage * 10);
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
        EnrollManagerModel.getInstance().deleteNewStudent(token, id, operationObserver);
    }

    /**
     * Only name, academic year, ethnic group and audit status come from the screen; every other
     * filter in requestEnrollList is sent as an empty string. nameEdit is created by
     * initSearchDialog, so this must not run before it.
     */
    private void loadEnrollList(int page, int pageSize) {
        requestEnrollList(token, page, pageSize + "", "", "",
                nameEdit.getText().toString(), academicYearId, "", "", "", ethnicGroupId, "",
                "", "", "", "", "", "", "", auditStatus);
    }

    // 获取学年列表
    private void loadAcademicYears(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(yearObserver);
        yearObserver = new BaseHttpObserver<List<YearBean>>() {
            @Override
            public void next(List<YearBean> yearBeans, int code) {
                // The list always starts with an "All" item whose id is empty, so the picker
                // offers no year filter as its first choice.
                List<PickerItem> pickerItems = new ArrayList<>();
                PickerItem defaultItem = new PickerItem();
                defaultItem.setId("");
                defaultItem.setName("全部");
                pickerItems.add(defaultItem);
                for (YearBean bean : yearBeans) {
                    PickerItem pickerItem = new PickerItem();
                    pickerItem.setId(bean.getId() + "");
                    pickerItem.setName(bean.getName());
                    pickerItems.add(pickerItem);
                }
                // Resets the selected year to "All" each time the years arrive; the label text is
                // not changed here.
                academicYearId = pickerItems.get(0).getId();
                academicYearName = pickerItems.get(0).getName();
                // yearPicker stays null until this response, which is why tv_academicYear shows a
                // toast before then.
                showAcademicYearPicker(pickerItems);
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
        DossierManagerModel.getInstance().getYearList(token, yearObserver);
    }

    /**
     * Recreated on each successful year load, replacing any earlier picker.
     */
    private void showAcademicYearPicker(List<PickerItem> pickerItems) {
        yearPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem pickerItem) {
                // Picking a year updates the filter and label and reloads from page 1 with 10 rows
                // straight away, unlike the ethnic picker, which waits for the search button.
                academicYearId = pickerItem.getId();
                academicYearName = pickerItem.getName();
                tv_academicYear.setText(pickerItem.getName());
                enrollList = new ArrayList<>();
                loadEnrollList(1, 10);
            }
        }, pickerItems);
        yearPicker.setCancelableDialog(true);
        yearPicker.setScrollLoop(false);
        yearPicker.setAnimationEnabled(true);
    }

    private void initRecyclerView() {
        adapter = new EnrollListAdapter(this);
        adapter.setActivity(this);
        // A null permission entry means the action is not allowed; each flag is set either way, so
        // the adapter never keeps a default.
        if (LocalPermissionCache.getInstance().getByPermission("enroll:newStudent:approve") != null) {
            adapter.setApprovable(true);
        } else {
            adapter.setApprovable(false);//设置审批功能是否可用
        }
        if (LocalPermissionCache.getInstance().getByPermission("enroll:newStudent:remove") != null) {
            adapter.setDeletable(true);
        } else {
            adapter.setDeletable(false);//设置删除功能是否可用
        }
        if (LocalPermissionCache.getInstance().getByPermission("enroll:newStudent:edit") != null) {
            adapter.setEditable(true);
        } else {
            adapter.setEditable(false);//设置编辑功能是否可用
        }

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setItemListener(new EnrollListAdapter.EnrollItemListener() {
            @Override
            public void onItemClick(View view) {
                // Returns NO_POSITION (-1) when the view is no longer bound to a row, hence the
                // early return.
                int position = rv_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent(EnrollListActivity.this, EnrollDetailActivity.class);
                // Reads from the adapter's own items rather than enrollList, so the id is the one
                // actually shown at that row.
                intent.putExtra("id", adapter.getItems().get(position).getId());
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(View view) {

            }

        });
    }

    private void initSortPopup() {
        // The four values pair with the four labels below by index, e.g. tapping the third label
        // "审核通过" sends auditStatus "1". This method runs once from onCreate; calling it again
        // would append a second set of values.
        statusValues.add("");
        statusValues.add("0");
        statusValues.add("1");
        statusValues.add("9");
        List<String> labels = new ArrayList<>();
        labels.add("全部");
        labels.add("待审核");
        labels.add("审核通过");
        labels.add("未通过");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(labels);
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.white));
        sortPopup = new PopupWindow(popupView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets a tap outside or the back key dismiss the popup, which then runs the
        // dismiss listener below.
        sortPopup.setFocusable(true);

        RecyclerView sortListView = popupView.findViewById(R.id.sort_list);
        sortListView.setLayoutManager(new LinearLayoutManager(this));
        sortListView.setAdapter(sortAdapter);
        sortAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = sortListView.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                // Position 0 is "All", so the header goes back to its placeholder text instead of
                // showing the "All" label.
                if (position == 0) {
                    tv_stat.setText("审核状态");
                } else {
                    tv_stat.setText(sortAdapter.getItems().get(position));
                }
                auditStatus = statusValues.get(position);
                sortPopup.dismiss();
                // Changing the status filter discards loaded rows and fetches the first 10.
                enrollList = new ArrayList<>();
                loadEnrollList(1, 10);
            }

            @Override
            public void onItemLongClick(View view) {

            }

        });
        // Undoes the 0.5 dimming set by stat() however the popup closes.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    private void initDeleteDialog() {
        // The confirm button's listener is not set here; showDeleteConfirm sets it on each call so
        // it captures the id being deleted.
        deleteDialogView = View.inflate(this, R.layout.confirm_back, null);
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteDialogView);
        ViewGroup.LayoutParams layoutParams = deleteDialogView.getLayoutParams();
        // Narrows the dialog by a fixed 196 pixels, e.g. a 1080-pixel-wide screen gives an
        // 884-pixel dialog.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 49 * 4;
        deleteDialogView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView contentView = deleteDialogView.findViewById(R.id.content);
        contentView.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        TextView cancelText = deleteDialogView.findViewById(R.id.cancle);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    private void initApproveDialog() {
        // Uses the same confirm layout as the delete dialog; showApproveConfirm fills in the
        // message, comment box and confirm listener for each use.
        approveDialogView = View.inflate(this, R.layout.confirm_back, null);
        approveDialog = new Dialog(this, R.style.BottomDialog);
        approveDialog.setContentView(approveDialogView);
        ViewGroup.LayoutParams layoutParams = approveDialogView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 49 * 4;
        approveDialogView.setLayoutParams(layoutParams);
        approveDialog.getWindow().setGravity(Gravity.CENTER);
        approveDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        approveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView cancelText = approveDialogView.findViewById(R.id.cancle);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approveDialog.dismiss();
            }
        });
    }

    /**
     * Built once the nationality list arrives; until then ethnicPicker is null and tapping the
     * field shows a toast.
     */
    private void initEthnicPicker(List<PickerItem> pickerItems) {
        ethnicPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem pickerItem) {
                // Only updates the filter fields and label; the list reloads when the search
                // button is pressed.
                ethnicGroupName = pickerItem.getName();
                ethnicGroupId = pickerItem.getId();
                ethnicGroupText.setText(ethnicGroupName);
            }
        }, pickerItems);
        ethnicPicker.setCancelableDialog(true);
        ethnicPicker.setScrollLoop(false);
        ethnicPicker.setAnimationEnabled(true);
    }

    /**
     * Builds the right-side filter drawer, which sort() opens, and makes the screen's first list
     * request at the end.
     */
    private void initSearchDialog() {
        searchDialogView = View.inflate(this, R.layout.select_dossier_student, null);
        searchDialog = new Dialog(this, R.style.EndDialog);
        searchDialog.setContentView(searchDialogView);
        ViewGroup.LayoutParams layoutParams = searchDialogView.getLayoutParams();
        // The drawer takes two thirds of the screen width and its full height, e.g. 720 of 1080
        // pixels wide.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        searchDialogView.setLayoutParams(layoutParams);
        searchDialog.getWindow().setGravity(Gravity.END);
        searchDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);//添加动画
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // nameEdit must be assigned before the loadEnrollList call at the end of this method,
        // since loadEnrollList reads its text.
        nameEdit = searchDialogView.findViewById(R.id.et_name);
        ethnicGroupText = searchDialogView.findViewById(R.id.tv_ethnicGroup);
        // Runs alongside the year request started just before in onCreate; each has its own
        // observer field.
        loadNationalities(token);
        ethnicGroupText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ethnicPicker != null) {
                    PickerItem pickerItem = new PickerItem();
                    // Passes the current selection so the picker opens on it.
                    pickerItem.setId(ethnicGroupId);
                    pickerItem.setName(ethnicGroupName);
                    ethnicPicker.showWithItem(pickerItem);
                } else {
                    ToastUtils.show("请先添加民族！");
                }
            }
        });
        featuredEvolutionEdit = searchDialogView.findViewById(R.id.et_featuredEvolution);
        // The drawer layout is shared with other screens, and these inputs, labels and the class
        // row are hidden because this list does not filter on them.
        featuredEvolutionEdit.setVisibility(View.GONE);
        inferiorDisciplineEdit = searchDialogView.findViewById(R.id.et_inferiorDiscipline);
        inferiorDisciplineEdit.setVisibility(View.GONE);
        TextView ftText = searchDialogView.findViewById(R.id.tv_featuredEvolution);
        ftText.setVisibility(View.GONE);
        TextView inferiorText = searchDialogView.findViewById(R.id.tv_inferiorDiscipline);
        inferiorText.setVisibility(View.GONE);
        TextView classText = searchDialogView.findViewById(R.id.tv_class);
        classText.setVisibility(View.GONE);
        LinearLayout classLayout = searchDialogView.findViewById(R.id.lv_class);
        classLayout.setVisibility(View.GONE);
        TextView resetText = searchDialogView.findViewById(R.id.reset);
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the name and ethnic filters and reloads, but keeps the drawer open
                // and leaves the academic year and audit status as they are.
                nameEdit.setText("");
                featuredEvolutionEdit.setText("");
                inferiorDisciplineEdit.setText("");
                ethnicGroupId = "";
                ethnicGroupName = "";
                ethnicGroupText.setText("");
                enrollList = new ArrayList<>();
                loadEnrollList(1, 10);
            }
        });
        TextView searchText = searchDialogView.findViewById(R.id.search);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search applies whatever the drawer holds and closes it.
                enrollList = new ArrayList<>();
                loadEnrollList(1, 10);
                searchDialog.dismiss();
            }
        });
        // First load of the list, page 1 with 10 rows, using whatever filters are set at this
        // point.
        enrollList = new ArrayList<>();
        loadEnrollList(1, 10);
    }

    private void loadNationalities(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(nationalityObserver);
        nationalityObserver = new BaseHttpObserver<List<NationalBean>>() {
            @Override
            public void next(List<NationalBean> nationalBeans, int code) {
                List<PickerItem> pickerItems = new ArrayList<>();
                PickerItem defaultItem = new PickerItem();
                defaultItem.setId("");
                defaultItem.setName("全部");
                pickerItems.add(defaultItem);
                for (NationalBean bean : nationalBeans) {
                    PickerItem pickerItem = new PickerItem();
                    // The dictionary value becomes the id sent as the nation filter and the label
                    // becomes the displayed name.
                    pickerItem.setId(bean.getDictValue());
                    pickerItem.setName(bean.getDictLabel());
                    pickerItems.add(pickerItem);
                }
                // Resets the ethnic filter to "All" and its empty id each time the list arrives.
                ethnicGroupId = pickerItems.get(0).getId();
                ethnicGroupName = pickerItems.get(0).getName();
                ethnicGroupText.setText(ethnicGroupName);
                initEthnicPicker(pickerItems);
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
        SystemManagerModel.getInstance().nationality(token, nationalityObserver);
    }

    /**
     * Parameters are passed positionally to newStudentList in the same order, so adding or
     * reordering one here must match that call exactly.
     */
    private void requestEnrollList(String token, int page, String size,
                                   String classname, String grade, String name,
                                   String academic_year, String sex, String is_dorm, String is_disable,
                                   String nation, String birth_min, String birth_max,
                                   String birth_country, String reg_code, String living_region, String household_region,
                                   String feature, String class_dean, String auditing_status) {
        showLoading("");
        // A new list request disposes the previous one, so only the latest filter or page result
        // reaches next.
        BaseHttpObserver.disposeObserver(enrollListObserver);
        enrollListObserver = new BaseHttpObserver<List<EnrollBean>>() {
            @Override
            public void next(List<EnrollBean> s, int total) {
                // Rows are appended to enrollList, so page 1 starts a new list; otherwise earlier
                // rows would appear twice. An empty response shows the empty view only when no
                // rows are loaded, and leaves totalCount as it was.
                if (page == 1) {
                    enrollList = new ArrayList<>();
                }
                // Tracks how many 10-row pages are loaded: a normal page request stores its page
                // number, while a reload of page 1 with a larger size derives it, e.g. size "30"
                // gives currentPage 3.
                if (size.equals("10")) {
                    currentPage = page;
                } else {
                    currentPage = Integer.parseInt(size) / 10;
                }
                // The second callback value is taken as the total row count and stored only when
                // rows came back.
                if (s.size() > 0) {
                    totalCount = total;
                    for (EnrollBean bean : s) {
                        enrollList.add(bean);
                    }
                    adapter.setItems(enrollList);
                    adapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else if (enrollList.isEmpty()) {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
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
        // page is sent as a string, like size, to match the model's parameter types.
        EnrollManagerModel.getInstance().newStudentList(token, page + "", size,
                classname, grade, name,
                academic_year, sex, is_dorm,
                is_disable, nation, birth_min,
                birth_max, birth_country, reg_code,
                living_region, household_region, feature,
                class_dean, auditing_status, enrollListObserver);
    }

    /**
     * Changes the whole activity window's alpha; stat() sets 0.5 while the status popup is open
     * and the popup's dismiss listener restores 1.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Called by the adapter with the ids to change and the target status; the dialog must already
     * exist from initApproveDialog.
     */
    public void showApproveConfirm(List<String> ids, String status) {
        TextView contentView = approveDialogView.findViewById(R.id.content);
        EditText commentEdit = approveDialogView.findViewById(R.id.et_comment);
        // Only "9" (reject) shows the comment box. It is cleared on every call, so the other
        // statuses send an empty comment.
        commentEdit.setText("");
        if (status.equals("1")) {
            contentView.setText("确认通过当前项?");
            commentEdit.setVisibility(View.GONE);
        } else if (status.equals("9")) {
            contentView.setText("确认驳回当前项?");
            commentEdit.setVisibility(View.VISIBLE);
        } else if (status.equals("0")) {
            contentView.setText("确认重新审核当前项?");
            commentEdit.setVisibility(View.GONE);
        }
        TextView confirm = approveDialogView.findViewById(R.id.confirm);
        // The listener is replaced on every call so it sends this call's ids and status, and the
        // comment is read only when confirm is pressed.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approveStudent(token, ids, status, commentEdit.getText().toString());
            }
        });
        approveDialog.show();
    }

    /**
     * Called by the adapter with the record id; the listener is replaced each call so the confirm
     * button deletes only that id.
     */
    public void showDeleteConfirm(String id) {
        TextView confirm = deleteDialogView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteStudent(token, id);
            }
        });
        deleteDialog.show();
    }

    public void back(View view) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes all four request observers before the activity is torn down, so no callback
        // touches the destroyed views.
        BaseHttpObserver.disposeObserver(yearObserver);
        BaseHttpObserver.disposeObserver(nationalityObserver);
        BaseHttpObserver.disposeObserver(enrollListObserver);
        BaseHttpObserver.disposeObserver(operationObserver);
        super.onDestroy();
    }

    @OnClick(R.id.add)
    public void add() {
        // isEdit false opens the add screen with no id or bean; a result of 1 reloads the list
        // through onActivityResult.
        Intent intent = new Intent(EnrollListActivity.this, EnrollAddActivity.class);
        intent.putExtra("isEdit", false);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_academicYear)
    public void tv_academicYear() {
        // yearPicker exists only after the year list has loaded; it opens on the current
        // selection, "All" with an empty id by default.
        if (yearPicker != null) {
            PickerItem pickerItem = new PickerItem();
            pickerItem.setId(academicYearId);
            pickerItem.setName(academicYearName);
            yearPicker.showWithItem(pickerItem);
        } else {
            ToastUtils.show("请先添加入学年份！");
        }
    }

    @OnClick(R.id.sort)
    public void sort() {
        // The sort button opens the filter drawer built in initSearchDialog.
        searchDialog.show();
    }

    @OnClick(R.id.stat)
    public void stat() {
        if (sortPopup != null) {
            // showAsDropDown with a gravity argument exists from API 19, so on older versions the
            // popup is not shown though the window is still dimmed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Anchored under the status header, shifted 135 pixels left and 10 pixels down.
                sortPopup.showAsDropDown(tv_stat, -135, 10, Gravity.BOTTOM);
            }
            setWindowAlpha(0.5f);
            sortPopup.update();
        }
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 1 with 10 rows and does not clear enrollList first;
                // the response handler does that because page is 1.
                loadEnrollList(1, 10);
                // The header is closed right away, not when the response arrives; the loading
                // indicator covers the request.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pages available is totalCount rounded up to tens, e.g. 23 rows gives 2 full
                // pages plus 1, so 3 pages.
                int pageCount = totalCount / 10;
                if ((totalCount % 10) > 0) {
                    pageCount++;
                }
                // With currentPage 3 and 3 pages, 4 exceeds the count and only the toast is shown;
                // otherwise the next page is appended.
                if (currentPage + 1 > pageCount) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadEnrollList(currentPage + 1, 10);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 1 with data reloads; cancelled or other results leave the list
        // untouched.
        if (data != null && resultCode == 1) {
            enrollList = new ArrayList<>();
            // Refetches as many rows as were loaded before, e.g. currentPage 2 gives page 1 with
            // size 20.
            loadEnrollList(1, currentPage * 10);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enroll_list);
        ButterKnife.bind(this);
        // A missing token is read as null and passed as-is to every request.
        token = SpUtils.getInstance(this).getString("digital_token", null);
        // The adapter, popup and dialogs are built before any request starts, since responses and
        // row taps use them; initSearchDialog comes last because it creates nameEdit and then
        // makes the first list request.
        initRefresh();
        initRecyclerView();
        initSortPopup();
        initApproveDialog();
        initDeleteDialog();
        loadAcademicYears(token);
        initSearchDialog();
        // Same null-means-denied permission check as the row actions, here hiding the add button.
        if (LocalPermissionCache.getInstance().getByPermission("enroll:newStudent:add") != null) {
            tv_add.setVisibility(View.VISIBLE);
        } else {
            tv_add.setVisibility(View.GONE);//设置新增功能是否可用
        }
    }

}
