/*
 * Shows a paged list of student dossiers with a side filter drawer, an enrollment-year picker, a
 * class picker and an ethnic-group picker, and lets users with the matching permissions add, open,
 * edit and delete entries. Every list load goes through loadStudents, which reads the drawer's
 * fields and the stored year, ethnic and class ids and hands them to fetchStudents. fetchStudents
 * records the page in currentPage and appends the server's rows to students, so callers swap
 * students for a new list before asking for page 1. The drawer must exist before any load because
 * loadStudents reads its edit fields, so initFilterDialog runs last in onCreate and issues the
 * first load itself.
 */
package com.daldalia.digital.A25175Activity.Dossier.Student;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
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
import com.daldalia.digital.A25175Adapter.Dossier.StudentListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.SchoolClassListAdapter;
import com.daldalia.digital.A25175Bean.Dossier.StudentDossierBean;
import com.daldalia.digital.A25175Bean.Dossier.YearBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.ClassBean;
import com.daldalia.digital.A25175Bean.System.NationalBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.DossierManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SelectionCourseManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

public class DSListActivity extends BaseActivity {

    /**
     * Read once in onCreate from the SharedPreferences key digital_token, null when absent, and
     * passed to every request made here.
     */
    private String token;
    @BindView(R.id.sort)
    TextView tv_sort;
    @BindView(R.id.stat)
    TextView tv_stat;
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.add)
    TextView tv_add;
    @BindView(R.id.tv_academicYear)
    TextView tv_academicYear;

    private View selectDialogView;
    private Dialog filterDialog;
    private MyEditText nameEdit;
    private TextView classText;
    private TextView ethnicText;
    private MyEditText featuredEdit;
    private MyEditText disciplineEdit;

    private StudentListAdapter studentAdapter;

    /**
     * Rows gathered across pages. The observer in fetchStudents appends to whatever list this
     * field holds when a response arrives, so assigning a new list is how callers start over.
     */
    private List<StudentDossierBean> students = new ArrayList<>();

    private BaseHttpObserver<List<StudentDossierBean>> studentObserver;
    private BaseHttpObserver<List<YearBean>> yearObserver;
    private BaseHttpObserver<String> deleteObserver;
    /**
     * Updated only by a non-empty response; an empty one leaves the old value. Load-more derives
     * the page count from it, and while it is 0 load-more always reports no more rows.
     */
    private int totalCount;//总记录数
    /**
     * Counts pages of ten rows. After a combined reload of 30 rows fetchStudents sets it to 3, so
     * the next load-more asks for page 4.
     */
    private int currentPage;//当前页数

    //班级弹窗
    private Dialog classDialog;
    private View classPopupView;
    private RecyclerView classRecyclerView;
    private SchoolClassListAdapter classAdapter;
    private BaseHttpObserver<List<ClassBean>> classObserver;

    private BaseHttpObserver<List<NationalBean>> nationalityObserver;
    private CommonPickerDialog ethnicPicker;

    /**
     * An empty id sends no year filter. It is reset to the first picker entry whenever the year
     * list arrives.
     */
    private String academicYearId = "";
    private String academicYearName = "";
    private CommonPickerDialog yearPicker;

    /**
     * Empty ethnic and class ids send no filter. Picking either only changes these fields; the
     * choice reaches the server on the next load.
     */
    private String ethnicId = "";
    private String ethnicName = "";
    private String classId = "";
    private String className = "";

    private Dialog deleteDialog;
    private View deleteView;

    private Dialog auditDialog;
    private View auditView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ds_list);
        ButterKnife.bind(this);
        // Every later request uses this value, so it must be read before any of the init or load
        // calls below.
        token = SpUtils.getInstance(this).getString("digital_token", null);
        initRefresh();
        initStudentList();

        initAuditDialog();
        initDeleteDialog();
        // The year request runs on its own. Its callback only builds the picker and does not load
        // students.
        loadAcademicYears(token);
        initFilterDialog();

        // A non-null lookup means the permission is held; without it the add button is removed
        // from layout.
        if (LocalPermissionCache.getInstance().getByPermission("dossier:student:add") != null) {
            tv_add.setVisibility(View.VISIBLE);
        } else {
            tv_add.setVisibility(View.GONE);
        }
    }

    /**
     * On success, closes the dialog and reloads from page 1 with a size of ten times currentPage
     * in one request, so as many rows stay loaded as before; after three pages it asks for 30
     * rows. On error only a toast is shown and the dialog stays open.
     */
    private void deleteStudent(String token, String studentId) {
        showLoading("");
        // Drops any earlier delete observer before a new one replaces the field, so only one is
        // tracked and onDestroy can dispose it.
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int number) {
                ToastUtils.show("删除成功！");
                deleteDialog.dismiss();
                students = new ArrayList<>();
                loadStudents(1, 10 * currentPage);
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
        DossierManagerModel.getInstance().deleteStudentDossier(token, studentId, deleteObserver);
    }

    /**
     * Name, featured and discipline text come from the drawer's edit fields, along with ethnicId,
     * academicYearId and classId; every other filter goes out as an empty string. The page size is
     * sent as a string, and fetchStudents treats any size other than "10" as a combined reload.
     */
    private void loadStudents(int currentPage, int pageSize) {
        fetchStudents(token, currentPage, pageSize + "", nameEdit.getText().toString(), "", "", ethnicId, featuredEdit.getText().toString(),
                disciplineEdit.getText().toString(), "", "", "", "", "", "", "", "",
                "", "", "", "", academicYearId, classId, "");
    }

    /**
     * Called once from initClassDialog to give the class adapter its full list; typing in the
     * search field then filters that list locally.
     */
    private void loadClasses(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(classObserver);
        classObserver = new BaseHttpObserver<List<ClassBean>>() {
            @Override
            public void next(List<ClassBean> classBeans, int number) {
                classAdapter.setBeans(classBeans);
                classAdapter.notifyDataSetChanged();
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
        SelectionCourseManagerModel.getInstance().getSchoolClassListForEnroll(token, classObserver);
    }

    private void loadAcademicYears(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(yearObserver);
        yearObserver = new BaseHttpObserver<List<YearBean>>() {
            @Override
            public void next(List<YearBean> years, int number) {
                // Index 0 is an extra entry with an empty id placed ahead of the server's years,
                // so picking it clears the year filter.
                List<PickerItem> items = new ArrayList<>();
                PickerItem pickerItemInit = new PickerItem();
                pickerItemInit.setId("");
                pickerItemInit.setName("全部");
                items.add(pickerItemInit);
                for (YearBean y : years) {
                    PickerItem pickerItem = new PickerItem();
                    pickerItem.setId(y.getId() + "");
                    pickerItem.setName(y.getName());
                    items.add(pickerItem);
                }
                // Resets the stored year to that empty-id entry each time the list arrives; the
                // label view is left unchanged here.
                academicYearId = items.get(0).getId();
                academicYearName = items.get(0).getName();
                showYearPicker(items);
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
     * Replaces the picker each time it is called. Unlike class and ethnic choices, a year pick
     * reloads page 1 straight away.
     */
    private void showYearPicker(List<PickerItem> items) {
        yearPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem pickerItem) {
                academicYearId = pickerItem.getId();
                academicYearName = pickerItem.getName();
                tv_academicYear.setText(pickerItem.getName());

                students = new ArrayList<>();
                loadStudents(1, 10);
            }
        }, items);
        yearPicker.setCancelableDialog(true);
        yearPicker.setScrollLoop(false);
        yearPicker.setAnimationEnabled(true);
    }

    @OnClick(R.id.tv_academicYear)
    public void tv_academicYear() {
        // yearPicker stays null until the year request succeeds, so while the request is pending
        // or after it fails a tap shows the toast instead. The item built below carries the
        // current id and name to showWithItem.
        if (yearPicker != null) {
            PickerItem pickerItem = new PickerItem();
            pickerItem.setId(academicYearId);
            pickerItem.setName(academicYearName);
            yearPicker.showWithItem(pickerItem);
        } else {
            ToastUtils.show("请先添加入学年份！");
        }
    }

    @OnClick(R.id.add)
    public void add() {
        // Uses request code 1. onActivityResult reloads only if this screen returns result code 1
        // with a non-null Intent.
        Intent intent = new Intent(this, DSAddActivity.class);
        intent.putExtra("isEdit", false);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.sort)
    public void sort() {
        filterDialog.show();
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes every request observer before the activity is torn down, so no callback runs
        // after onDestroy.
        BaseHttpObserver.disposeObserver(studentObserver);
        BaseHttpObserver.disposeObserver(yearObserver);
        BaseHttpObserver.disposeObserver(deleteObserver);
        BaseHttpObserver.disposeObserver(classObserver);
        BaseHttpObserver.disposeObserver(nationalityObserver);
        super.onDestroy();
    }

    private void initStudentList() {
        studentAdapter = new StudentListAdapter(this);
        studentAdapter.setActivity(this);
        // Each row control is shown only if its permission lookup is non-null: examine sets the
        // extra action, remove the cancel action, and edit the edit action.
        if (LocalPermissionCache.getInstance().getByPermission("dossier:student:examine") != null) {
            studentAdapter.setExtraVisible(true);
        } else {
            studentAdapter.setExtraVisible(false);
        }
        if (LocalPermissionCache.getInstance().getByPermission("dossier:student:remove") != null) {
            studentAdapter.setCancelVisible(true);
        } else {
            studentAdapter.setCancelVisible(false);
        }
        if (LocalPermissionCache.getInstance().getByPermission("dossier:student:edit") != null) {
            studentAdapter.setEditVisible(true);
        } else {
            studentAdapter.setEditVisible(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(studentAdapter);
        studentAdapter.setListener(new StudentListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // getChildAdapterPosition returns a negative value for a view that is no longer
                // bound to a row; the guard skips such clicks instead of indexing the list.
                int position = rv_list.getChildAdapterPosition(view);
                if (position < 0) return;
                Intent intent = new Intent(DSListActivity.this, DSDetailActivity.class);
                intent.putExtra("id", studentAdapter.getItems().get(position).getId());
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * Sends one list request with all filter values as strings and shows the rows it returns.
     * currentPage is updated before the request goes out and rolled back on error. A non-empty
     * result is appended to students and replaces totalCount; an empty result leaves students and
     * totalCount as they were and shows the empty view instead of the list.
     */
    private void fetchStudents(String token, int currentPage, String pageSize, String studentName, String studentNumber,
                               String phone, String nationalId, String featuredEvolution, String inferiorDiscipline,
                               String homeDetail, String idCard, String dressFeature, String birthday, String political,
                               String blood, String height, String nature, String country, String nativePlace,
                               String enrollType, String seniorHighSchool, String academicYear, String classId, String email) {
        showLoading("");
        // Saved so that a failed request does not advance the page counter; a failed load-more can
        // then be retried for the same page.
        final int previousPage = this.currentPage;
        // A size of "10" is a normal page and its number is stored as given. Any other size is a
        // reload of everything loaded so far, so the page is derived from it: size 30 gives page
        // 3. A size of "10" after one page takes the first branch and still yields page 1.
        if (pageSize.equals("10")) {
            this.currentPage = currentPage;
        } else {
            this.currentPage = Integer.parseInt(pageSize) / 10;
        }
        // next appends to the students field as it is when the response arrives, not when the
        // request was made. The earlier observer is disposed first so that a late reply to an
        // older query does not land in a freshly reset list.
        BaseHttpObserver.disposeObserver(studentObserver);
        studentObserver = new BaseHttpObserver<List<StudentDossierBean>>() {
            @Override
            public void next(List<StudentDossierBean> beans, int number) {
                if (beans.size() > 0) {
                    totalCount = number;
                    for (StudentDossierBean b : beans) {
                        students.add(b);
                    }
                    // The adapter is handed the same list object, so rows appended by later pages
                    // reach it through this call and the refresh after it.
                    studentAdapter.setItems(students);
                    studentAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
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
                DSListActivity.this.currentPage = previousPage;
                ToastUtils.show(e.toString());
            }
        };
        DossierManagerModel.getInstance().list(token, currentPage + "", pageSize, studentName, studentNumber,
                phone, nationalId, featuredEvolution, inferiorDiscipline,
                homeDetail, idCard, dressFeature, birthday, political,
                blood, height, nature, country, nativePlace, enrollType,
                seniorHighSchool, academicYear, classId, email, studentObserver);
    }

    private void initFilterDialog() {
        selectDialogView = View.inflate(this, R.layout.select_dossier_student, null);
        filterDialog = new Dialog(this, R.style.EndDialog);
        filterDialog.setContentView(selectDialogView);
        ViewGroup.LayoutParams layoutParams = selectDialogView.getLayoutParams();
        // The drawer takes two thirds of the screen width and the full height, and the END gravity
        // below docks it to that edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        selectDialogView.setLayoutParams(layoutParams);

        Window dialogWindow = filterDialog.getWindow();
        dialogWindow.setGravity(Gravity.END);
        dialogWindow.setWindowAnimations(R.style.EndDialog_Animation);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        nameEdit = (MyEditText) selectDialogView.findViewById(R.id.et_name);
        classText = (TextView) selectDialogView.findViewById(R.id.tv_class);
        // Must run before the class text listener is set, because that listener shows classDialog
        // and initClassDialog is what creates it.
        initClassDialog();
        classText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                classDialog.show();
            }
        });
        TextView clearTv = (TextView) selectDialogView.findViewById(R.id.clear_class);
        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the class only resets the stored choice and its label; the list stays
                // as it is until the next search, reset or refresh.
                classText.setText("");
                classId = "";
                className = "";
            }
        });

        ethnicText = (TextView) selectDialogView.findViewById(R.id.tv_ethnicGroup);
        // Its callback writes to ethnicText, which is assigned on the line above.
        loadEthnicGroups(token);
        ethnicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ethnicPicker stays null until the ethnic request succeeds. The item built below
                // carries the current id and name to showWithItem.
                if (ethnicPicker != null) {
                    PickerItem pickerItem = new PickerItem();
                    pickerItem.setId(ethnicId);
                    pickerItem.setName(ethnicName);
                    ethnicPicker.showWithItem(pickerItem);
                } else {
                    ToastUtils.show("请先添加民族！");
                }
            }
        });
        featuredEdit = (MyEditText) selectDialogView.findViewById(R.id.et_featuredEvolution);
        disciplineEdit = (MyEditText) selectDialogView.findViewById(R.id.et_inferiorDiscipline);

        TextView resetTv = (TextView) selectDialogView.findViewById(R.id.reset);
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the text filters, the ethnic choice and the class choice but leaves the
                // academic year as it is, then reloads page 1.
                nameEdit.setText("");
                featuredEdit.setText("");
                disciplineEdit.setText("");
                ethnicId = "";
                ethnicName = "";
                ethnicText.setText("");
                classId = "";
                className = "";
                classText.setText("");
                students = new ArrayList<>();
                loadStudents(1, 10);
            }
        });
        TextView searchTv = (TextView) selectDialogView.findViewById(R.id.search);
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applies whatever the drawer holds by starting again from page 1, then closes the
                // drawer.
                students = new ArrayList<>();
                loadStudents(1, 10);
                filterDialog.dismiss();
            }
        });

        // This is the screen's first student load. It has to sit here, after the edit fields are
        // found, because loadStudents reads them.
        students = new ArrayList<>();
        loadStudents(1, 10);
    }

    private void initClassDialog() {
        classPopupView = View.inflate(this, R.layout.popup_company, null);
        classDialog = new Dialog(this, R.style.BottomDialog);
        classDialog.setContentView(classPopupView);
        ViewGroup.LayoutParams layoutParams = classPopupView.getLayoutParams();
        // A full-width sheet of half the screen height, docked to the bottom by the gravity set
        // below.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        classPopupView.setLayoutParams(layoutParams);
        Window dialogWindow = classDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        classRecyclerView = classPopupView.findViewById(R.id.list);
        classAdapter = new SchoolClassListAdapter(this);
        classRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        classRecyclerView.setAdapter(classAdapter);
        EditText searchEdit = classPopupView.findViewById(R.id.et_search);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each keystroke filters the adapter's class list by the current text. Clicks then
                // index the filtered list, not the full one.
                if (charSequence != null && classAdapter != null) {
                    classAdapter.getFilter().filter(charSequence);
                    classAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        classAdapter.setListener(new SchoolClassListAdapter.ClassItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = classRecyclerView.getChildAdapterPosition(view);
                if (position < 0) return;
                // The position refers to the displayed, filtered list, so the bean is taken from
                // getFilteredBeans.
                classId = classAdapter.getFilteredBeans().get(position).getId();
                className = classAdapter.getFilteredBeans().get(position).getName();
                classText.setText(className);
                classDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        loadClasses(token);
    }

    /**
     * Builds the ethnic picker the same way as the year picker: an empty-id entry first, then each
     * dictionary value and label from the server.
     */
    private void loadEthnicGroups(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(nationalityObserver);
        nationalityObserver = new BaseHttpObserver<List<NationalBean>>() {
            @Override
            public void next(List<NationalBean> nations, int number) {
                List<PickerItem> items = new ArrayList<>();
                PickerItem pickerItemInit = new PickerItem();
                pickerItemInit.setId("");
                pickerItemInit.setName("全部");
                items.add(pickerItemInit);
                for (NationalBean n : nations) {
                    PickerItem pickerItem = new PickerItem();
                    pickerItem.setId(n.getDictValue());
                    pickerItem.setName(n.getDictLabel());
                    items.add(pickerItem);
                }
                // The response also resets any ethnic choice made before it arrived back to the
                // empty-id entry, and it sets the label.
                ethnicId = items.get(0).getId();
                ethnicName = items.get(0).getName();
                ethnicText.setText(ethnicName);
                showEthnicPicker(items);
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
     * A pick only stores the id and name and sets the label; the list is not reloaded until search
     * is pressed.
     */
    private void showEthnicPicker(List<PickerItem> items) {
        ethnicPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem pickerItem) {
                ethnicName = pickerItem.getName();
                ethnicId = pickerItem.getId();
                ethnicText.setText(ethnicName);
            }
        }, items);
        ethnicPicker.setCancelableDialog(true);
        ethnicPicker.setScrollLoop(false);
        ethnicPicker.setAnimationEnabled(true);
    }

    private void initDeleteDialog() {
        deleteView = View.inflate(this, R.layout.confirm_back, null);
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams layoutParams = deleteView.getLayoutParams();
        // The dialog is the screen width less 196 pixels, centered. Its confirm button gets its
        // listener in showDeleteConfirm, where the row id is known.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteView.setLayoutParams(layoutParams);

        Window dialogWindow = deleteDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView nameTv = (TextView) deleteView.findViewById(R.id.content);
        nameTv.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        TextView canceTv = (TextView) deleteView.findViewById(R.id.cancle);
        canceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
    }

    private void initAuditDialog() {
        // Uses the same layout as the delete dialog but as its own instance. The message and the
        // comment field are set for each call in showAuditConfirm.
        auditView = View.inflate(this, R.layout.confirm_back, null);
        auditDialog = new Dialog(this, R.style.BottomDialog);
        auditDialog.setContentView(auditView);
        ViewGroup.LayoutParams layoutParams = auditView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        auditView.setLayoutParams(layoutParams);

        Window dialogWindow = auditDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView canceTv = (TextView) auditView.findViewById(R.id.cancle);
        canceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                auditDialog.dismiss();
            }
        });
    }

    public void showDeleteConfirm(String studentId) {
        // The listener is replaced on every call, so confirm always deletes the student from the
        // latest request and never an earlier one.
        TextView confirmTv = (TextView) deleteView.findViewById(R.id.confirm);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteStudent(token, studentId);
            }
        });
        deleteDialog.show();
    }

    /**
     * state must not be null. "1" and "0" hide the comment field and "2" shows it, each with its
     * own message; any other value keeps the text and visibility from the previous call.
     */
    public void showAuditConfirm(String studentId, String state) {
        TextView nameTv = (TextView) auditView.findViewById(R.id.content);
        EditText et_comment = (EditText) auditView.findViewById(R.id.et_comment);
        if (state.equals("1")) {
            nameTv.setText("确认通过当前项的预约?");
            et_comment.setVisibility(View.GONE);
        } else if (state.equals("2")) {
            nameTv.setText("确认驳回当前项的预约?");
            et_comment.setVisibility(View.VISIBLE);
        } else if (state.equals("0")) {
            nameTv.setText("确认重新审核当前项的预约?");
            et_comment.setVisibility(View.GONE);
        }
        TextView confirmTv = (TextView) auditView.findViewById(R.id.confirm);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        auditDialog.show();
    }

    public void editStudent(String id, int position) {
        // Opens the add screen in edit mode with the id and the row's bean. On return with result
        // code 1 and data, onActivityResult reloads the list.
        Intent intent = new Intent(this, DSAddActivity.class);
        intent.putExtra("id", id);
        // position indexes the adapter's current items, which stay valid while a reload replaces
        // students.
        intent.putExtra("bean", studentAdapter.getItems().get(position));
        intent.putExtra("isEdit", true);
        startActivityForResult(intent, 1);
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull restarts from page 1. finishRefresh below runs right after the request is
                // sent, so the header closes before the rows arrive.
                students = new ArrayList<>();
                loadStudents(1, 10);
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Rounds up to whole pages of ten: 23 records give 2 full pages plus 3 rows, so 3
                // pages. With currentPage at 3, the next page 4 is beyond 3 and the toast is
                // shown.
                int pageCount = totalCount / 10;
                if (totalCount % 10 > 0) {
                    pageCount++;
                }
                if (currentPage + 1 > pageCount) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadStudents(currentPage + 1, 10);
                }
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, since every launch from here uses code 1. The reload asks
        // for ten times currentPage rows in one request so the number of pages already loaded is
        // kept.
        if (data != null && resultCode == 1) {
            students = new ArrayList<>();
            loadStudents(1, 10 * currentPage);
        }
    }
}
