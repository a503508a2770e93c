/*
 * Shows a paged list of course registrations and lets the user filter, approve, reject, reopen and
 * delete them. onCreate reads the stored token and role, then builds the refresh layout, the list
 * adapter, the status popup, the side filter drawer with its bottom pickers, and the two confirm
 * dialogs. Building the drawer also fires the term, course, classroom, class and first-page
 * requests. Every filter lives in an activity field that loadRegistrations reads when the request
 * is built. Each reload of page one first swaps registrations for a new list because every
 * response appends to it, and currentPage with totalCount decides whether pull-up loads ten more
 * rows.
 */
package com.daldalia.digital.A25175Activity.SelectionCourse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.digital.common.widget.refresh.header.ActivityRefreshListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Reservation.SortListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.ClassroomListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.CourseListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.RegisitionListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.SchoolClassListAdapter;
import com.daldalia.digital.A25175Bean.SelectionCourse.ClassBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.ClassroomBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.CourseBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.EnrollListBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.SelectionCourseBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.TermBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.SelectionCourseManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Only roles "0" and "1" get the class and student-name filters; every other role has them hidden
 * and sends an empty name with each list request.
 */
public class RegisitionListActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.tv_courseNature)
    TextView tv_courseNature;

    @BindView(R.id.tv_approvalStatus)
    TextView tv_approvalStatus;

    @BindView(R.id.tv_enrollMode)
    TextView tv_enrollMode;
    TextView tv_sort;

    @BindView(R.id.tv_empty)
    TextView tv_empty;


    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;//刷新
    /**
     * Number of ten-row pages the list currently holds; set before each request in
     * requestRegistrationList and stepped back by one when a later page fails.
     */
    private int currentPage;//当前加载页数
    /**
     * Total row count from the last non-empty response, which onLoadMore turns into a page count;
     * it stays 0 until rows arrive, and at 0 load-more only reports that nothing more exists.
     */
    private int totalCount;//总条数
    /**
     * Read once in onCreate and passed to every request.
     */
    private String token;
    /**
     * Role code from preferences, defaulting to an empty string, which matches neither "0" nor
     * "1".
     */
    private String role;
    @BindView(R.id.add)
    TextView tv_add;
    private View filterView;
    private View coursePopupView;
    private View classroomPopupView;
    private View schoolClassPopupView;
    private View approveView;
    private View deleteView;

    /**
     * Each dialog is built once in its init method and reused; later code only shows, dismisses
     * and rewires them.
     */
    private Dialog filterDialog;
    private Dialog courseDialog;
    private Dialog classroomDialog;
    private Dialog schoolClassDialog;
    private Dialog approveDialog;
    private Dialog deleteDialog;

    private RecyclerView courseListView;
    private RecyclerView classroomListView;
    private RecyclerView schoolClassListView;

    private CourseListAdapter courseAdapter;
    private ClassroomListAdapter classroomAdapter;
    private SchoolClassListAdapter schoolClassAdapter;
    private SortListAdapter sortAdapter;
    private PopupWindow sortPopup;
    private RegisitionListAdapter registrationAdapter;


    private TextView courseNameView;
    private TextView schoolYearView;
    private TextView classPlaceView;
    private TextView schoolClassNameView;
    private EditText resumeEdit;
    private EditText studentNameEdit;

    /**
     * One observer per request kind; each loader disposes the previous one of its kind before
     * making a new one, and onDestroy disposes all six. Approve and cancel share
     * operationObserver.
     */
    private BaseHttpObserver<List<ClassBean>> classObserver;
    private BaseHttpObserver<List<TermBean>> termObserver;
    private BaseHttpObserver<List<CourseBean>> courseObserver;
    private BaseHttpObserver<List<ClassroomBean>> classroomObserver;
    private BaseHttpObserver<List<SelectionCourseBean>> registrationObserver;
    private BaseHttpObserver<String> operationObserver;

    /**
     * Filter values sent with each list request; an empty string means the filter is off, which is
     * what the clear and reset buttons write.
     */
    private String courseId = "";
    private String courseName = "";
    private String courseCategory = "";

    private String classroomId = "";
    private String classroomName = "";
    private String termId = "";
    private String termName = "";
    private String courseNature = "";
    private String approvalStatus = "";
    private String enrollMode = "";
    private String schoolClassId = "";
    private String schoolClassName = "";
    /**
     * Status codes kept at the same indexes as the labels built in initSortPopup: index 0 is the
     * empty code for all, then "0", "1" and "9".
     */
    private List<String> sortCodes = new ArrayList<>();


    /**
     * Rows shown in the list. Responses append to it, so every reload of page one replaces it with
     * a new empty list first, while load-more keeps it.
     */
    private List<SelectionCourseBean> registrations = new ArrayList<>();
    private List<EnrollListBean> enrollList = new ArrayList<>();
    /**
     * Null until the term list arrives; the school-year click does nothing before then.
     */
    private CommonPickerDialog termPicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regisition);
        ButterKnife.bind(this);

        // The token may be null when none is stored, and the role falls back to an empty string.
        token = SpUtils.getInstance(this).getString("digital_token", null);
        role = SpUtils.getInstance(this).getString("digital_role", "");
        // initRegistrationList runs before initFilterDrawer, which ends by requesting the first
        // page; that response fills registrationAdapter, so the adapter must exist by then.
        // initFilterDrawer also sets resumeEdit, which loadRegistrations reads.
        initRefreshLayout();
        initRegistrationList();
        initSortPopup();
        initFilterDrawer();
        initApproveDialog();
        initDeleteDialog();
        // The add button shows only when the permission cache holds an entry for the apply
        // permission.
        if (LocalPermissionCache.getInstance().getByPermission("selectionCourse:myApplication:apply") != null){
            tv_add.setVisibility(View.VISIBLE);
        }else {
            tv_add.setVisibility(View.GONE);
        }
    }

    /*
     初始化侧滑抽屉
     */
    private void initFilterDrawer(){
        // Sized to two thirds of the screen width and full height and pinned to the END edge, so
        // it sits as a side drawer; on a 1080 px wide screen it is 720 px wide.
        filterView = View.inflate(this, R.layout.regisition_select, null);
        filterDialog = new Dialog(this, R.style.EndDialog);
        filterDialog.setContentView(filterView);
        ViewGroup.LayoutParams params = filterView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels*2/3;
        params.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(params);
        filterDialog.getWindow().setGravity(Gravity.END);
        filterDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //显示学生信息
        LinearLayout lv_student = (LinearLayout) filterView.findViewById(R.id.lv_student);
        // schoolClassNameView and studentNameEdit are looked up only here, so any code touching
        // them must check this same role condition, as reset and loadRegistrations do.
        if (role.equals("0") || role.equals("1")){
            lv_student.setVisibility(View.VISIBLE);
            schoolClassNameView = (TextView) filterView.findViewById(R.id.tv_schoolClass);
            // The class picker is built before the click listener is set, so schoolClassDialog
            // exists by the time the name view can be tapped.
            initSchoolClassPopup();
            schoolClassNameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    schoolClassDialog.show();
                }
            });

            TextView tv_clear_schoolClass = (TextView) filterView.findViewById(R.id.clear_schoolClass);
            // Clearing only empties the label and fields; the list keeps its rows until search or
            // reset.
            tv_clear_schoolClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    schoolClassNameView.setText("");
                    schoolClassId = "";
                    schoolClassName = "";
                }
            });
            studentNameEdit = (EditText) filterView.findViewById(R.id.et_studentName);
        }else {
            lv_student.setVisibility(View.GONE);
        }
        //简历
        resumeEdit = (EditText) filterView.findViewById(R.id.et_resume);
        //课程选择
        courseNameView = (TextView) filterView.findViewById(R.id.tv_courseName);
        // Built before the click listener, which shows courseDialog, so the dialog exists when the
        // label is tapped.
        initCoursePopup();
        courseNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                courseDialog.show();
            }
        });
        //学年选择
        schoolYearView = (TextView) filterView.findViewById(R.id.tv_schoolYear);
        // Terms load asynchronously and the picker is built in the response, which is why the
        // click handler below checks for null.
        loadTerms(token);
        schoolYearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current selection is handed to the picker so it can open on it.
                PickerItem item = new PickerItem();
                item.setId(termId);
                item.setName(termName);
                if (termPicker == null) {
                    return;
                }
                termPicker.showWithItem(item);
            }
        });
        //教室选择
        classPlaceView = (TextView) filterView.findViewById(R.id.tv_classPlace);
        // Built before the listener below, which shows classroomDialog.
        initClassroomPopup();

        classPlaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                classroomDialog.show();
            }
        });
        //清空课程
        TextView tv_clear_course = (TextView) filterView.findViewById(R.id.clear_course);
        // Like clearing the class, this changes only the filter fields and label and does not
        // reload.
        tv_clear_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                courseNameView.setText("");
                courseId = "";
                courseName = "";
            }
        });
        //清空教室
        TextView tv_clear_classroom = (TextView) filterView.findViewById(R.id.clear_classplace);
        // Resets the classroom filter to empty without a reload.
        tv_clear_classroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                classPlaceView.setText("");
                classroomId = "";
                classroomName = "";
            }
        });

        // Clears every drawer filter and reloads page one at once while the drawer stays open; the
        // term goes back to the all entry with an empty id. The status chosen in the popup is
        // kept.
        TextView tv_reset = (TextView) filterView.findViewById(R.id.reset);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resumeEdit.setText("");
                courseNameView.setText("");
                courseId = "";
                courseName = "";
                schoolYearView.setText("全部");
                termId = "";
                termName = "全部";
                classPlaceView.setText("");
                classroomId = "";
                classroomName = "";
                if (role.equals("0") || role.equals("1")){
                    schoolClassNameView.setText("");
                    schoolClassId = "";
                    schoolClassName = "";
                    studentNameEdit.setText("");
                }
                registrations = new ArrayList<>();
                loadRegistrations(1,10);
            }
        });

        // Applies the fields as they stand: the edit texts are read only when the request is
        // built, so typing alone never reloads.
        TextView tv_search = (TextView) filterView.findViewById(R.id.search);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registrations = new ArrayList<>();
                loadRegistrations(1,10);
                filterDialog.dismiss();
            }
        });
        // First page load of the screen, issued once every drawer view that loadRegistrations
        // reads has been looked up.
        registrations = new ArrayList<>();
        loadRegistrations(1,10);
    }

    //审核预约
    private void approveRegistration(String token, String id, String status, String remark) {
        // Status "1", "9" and "0" choose the toast text; any other value still sends the request
        // but shows no toast.
        showLoading("");
        // Shares operationObserver with cancelRegistration, so starting either one disposes an
        // unfinished approve or cancel first.
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int errCode) {
                if (status.equals("1")){
                    ToastUtils.show("审核通过！");
                }else if (status.equals("9")){
                    ToastUtils.show("已驳回！");
                }else if (status.equals("0")){
                    ToastUtils.show("允许重新审核！");
                }
                // On success the list is rebuilt as one page-one request of currentPage*10 rows,
                // so every page the user had loaded comes back with the new status; with three
                // pages loaded this asks for 30 rows and requestRegistrationList sets currentPage
                // back to 3.
                approveDialog.dismiss();
                registrations = new ArrayList<>();
                loadRegistrations(1,currentPage*10);
            }

            @Override
            public void error(ApiException e) {
                // On error the dialog stays open so the user can confirm again.
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        // The remark is whatever the dialog's comment field held, which is empty unless the user
        // rejected and typed a reason.
        SelectionCourseManagerModel.getInstance().approveRegisition(token,id,status, remark, operationObserver);
    }

    //取消预约
    private void cancelRegistration(String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int errCode) {
                // Same reload as approval: one page-one request covering all loaded pages.
                ToastUtils.show("删除成功！");
                deleteDialog.dismiss();
                registrations = new ArrayList<>();
                loadRegistrations(1,currentPage*10);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        SelectionCourseManagerModel.getInstance().cancleRegisition(token,id, operationObserver);
    }
    //加载预约记录
    private void loadRegistrations(int page, int limit) {
        // Maps the filter fields onto the request in order: course id, course category, classroom
        // id, term id, resume text, enroll mode, approval status, class id and student name. The
        // student-name edit exists only for roles "0" and "1", so other roles send an empty name.
        if (role.equals("0") || role.equals("1")){
            requestRegistrationList(token, page, "" + limit, courseId, courseCategory, classroomId, termId, resumeEdit.getText().toString(), enrollMode, approvalStatus, schoolClassId, studentNameEdit.getText().toString());
        }else {
            requestRegistrationList(token, page, "" + limit, courseId, courseCategory, classroomId, termId, resumeEdit.getText().toString(), enrollMode, approvalStatus, schoolClassId, "");
        }

    }
    //加载教室
    private void loadClassrooms(String token) {
        // The response replaces the classroom picker's items as a whole; an error leaves the
        // earlier items in place.
        showLoading("");
        BaseHttpObserver.disposeObserver(classroomObserver);
        classroomObserver = new BaseHttpObserver<List<ClassroomBean>>() {
            @Override
            public void next(List<ClassroomBean> list, int errCode) {
                classroomAdapter.setItems(list);
                classroomAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        SelectionCourseManagerModel.getInstance().getClassroomList(token, classroomObserver);
    }

    //设置学期选择器
    private void setupTermPicker(List<PickerItem> items) {
        // The pick callback writes termId and termName and updates the label; the list reloads
        // only when search is pressed.
        termPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                termName = item.getName();
                termId = item.getId();
                schoolYearView.setText(termName);
            }
        }, items);
        termPicker.setCancelableDialog(true);
        termPicker.setScrollLoop(false);
        termPicker.setAnimationEnabled(true);
        // Shows the selection loadTerms just chose.
        schoolYearView.setText(termName);
    }

    //加载学期
    private void loadTerms(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(termObserver);
        termObserver = new BaseHttpObserver<List<TermBean>>() {
            @Override
            public void next(List<TermBean> termBeans, int errCode) {
                // Builds the picker list with a 全部 (all) entry of empty id first, then one item
                // per term with its id turned into a string.
                List<PickerItem> pickerItems = new ArrayList<>();

                PickerItem pickerTem = new PickerItem();
                pickerTem.setId("");
                pickerTem.setName("全部");
                pickerItems.add(pickerTem);

                for (TermBean bean : termBeans){
                    PickerItem pickerItem = new PickerItem();
                    pickerItem.setId(""+bean.getId());
                    pickerItem.setName(bean.getName());
                    pickerItems.add(pickerItem);
                }
                // With terms present the selection becomes that all entry, so termId stays empty
                // and the label reads 全部; with none the label is blank. Either way the list
                // request sees an empty term id.
                if (termBeans.size()>0){
                    termId = pickerItems.get(0).getId();
                    termName = pickerItems.get(0).getName();
                }else {
                    termId = "";
                    termName = "";
                }

                // Each response builds a new picker, replacing any earlier one.
                setupTermPicker(pickerItems);
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        SelectionCourseManagerModel.getInstance().getTermList(token, termObserver);
    }

    //加载课程
    private void loadCourses(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(courseObserver);
        courseObserver = new BaseHttpObserver<List<CourseBean>>() {
            @Override
            public void next(List<CourseBean> courseBeans, int errCode) {
                // Replaces the course picker's items with the whole response.
                courseAdapter.setItems(courseBeans);
                courseAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        SelectionCourseManagerModel.getInstance().getCourseList(token, courseObserver);
    }

    /**
     * Sends one list request and appends its rows to registrations; the parameter names are the
     * request's own names for course id, course category, classroom id, term id, resume text,
     * enroll mode, status, class ids and student name.
     */
    private void requestRegistrationList(String token, int page, String pageSize, String currlcumPlanId, String currlcumPlanType, String placeId, String schoolYearId, String courseProperty,
                             String verifyType, String status, String classIds, String name) {
        showLoading("");
        // A size of 10 is an ordinary page, so currentPage is the page number; any other size is a
        // page-one reload covering several pages, so currentPage is size/10, e.g. "30" gives 3.
        // Every caller passes 10 or currentPage*10, so the division is exact.
        if (pageSize.equals("10")){
            currentPage = page;
        }else {
            currentPage = Integer.parseInt(pageSize)/10;
        }

        BaseHttpObserver.disposeObserver(registrationObserver);
        registrationObserver = new BaseHttpObserver<List<SelectionCourseBean>>() {
            @Override
            public void next(List<SelectionCourseBean> registrationList, int total) {
                // An empty first page shows the empty view and hides the list. totalCount changes
                // only when rows arrive.
                if (registrationList.size()>0){
                    // This observer reads its second callback argument as the total row count
                    // across all pages.
                    totalCount = total;
                    for (SelectionCourseBean bean : registrationList ){
                        registrations.add(bean);
                    }
                    // The adapter gets the same list object each time, followed by a full refresh.
                    registrationAdapter.setBeans(registrations);
                    registrationAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }else if (page == 1) {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(ApiException e) {
                // Steps currentPage back so the next pull-up asks for the failed page again;
                // failing page 4 leaves currentPage at 3. A page-one failure leaves currentPage as
                // it was set.
                if (page > 1) {
                    currentPage = page - 1;
                }
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        SelectionCourseManagerModel.getInstance().getRegisitionList(token, ""+page, pageSize, currlcumPlanId, currlcumPlanType, placeId, schoolYearId, courseProperty, verifyType, status, classIds, name, registrationObserver);
    }

    //加载班级信息
    private void loadSchoolClasses(String token) {
        // Fills the class picker; it is called only from initSchoolClassPopup, which only runs for
        // roles "0" and "1".
        showLoading("");
        BaseHttpObserver.disposeObserver(classObserver);
        classObserver = new BaseHttpObserver<List<ClassBean>>() {
            @Override
            public void next(List<ClassBean> list, int errCode) {
                schoolClassAdapter.setBeans(list);
                schoolClassAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                dismissLoading();
            }
        };
        SelectionCourseManagerModel.getInstance().getSchoolClassListForEnroll(token, classObserver);
    }

    /*
    初始化预约列表
     */
    private void initRegistrationList(){

        registrationAdapter = new RegisitionListAdapter(this);
        registrationAdapter.setActivity(this);

        // Approve controls follow the approve permission and select mode follows the cancel
        // permission; both are read once, when the list is built.
        if (LocalPermissionCache.getInstance().getByPermission("selectionCourse:myApplication:approve") != null){
            registrationAdapter.setAuditable(true);
        }else {
            registrationAdapter.setAuditable(false);
        }
        if (LocalPermissionCache.getInstance().getByPermission("selectionCourse:myApplication:cancel") != null){
            registrationAdapter.setSelectMode(true);
        }else {
            registrationAdapter.setSelectMode(false);
        }

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(registrationAdapter);
        registrationAdapter.setListener(new RegisitionListAdapter.RegisitionItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_list.getChildAdapterPosition(view);

            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
    }


    /*
    弹出排序
     */
    private void initSortPopup(){
        // Codes and labels sit in lists with matching indexes, so one tapped position reads both:
        // 全部 (all) maps to the empty code, 待审核 (pending) to "0", 审核通过 (approved) to "1" and 未通过
        // (not passed) to "9". A new label needs a code at the same index.
        sortCodes.add("");
        sortCodes.add("0");
        sortCodes.add("1");
        sortCodes.add("9");
        List<String> datas = new ArrayList<>();
        datas.add("全部");
        datas.add("待审核");
        datas.add("审核通过");
        datas.add("未通过");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(datas);

        View view = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        sortPopup = new PopupWindow(view);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes focus while shown; its dismissal fires the listener below
        // that restores full window alpha.
        sortPopup.setFocusable(true);

        RecyclerView sortRecyclerView = view.findViewById(R.id.sort_list);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sortRecyclerView.setAdapter(sortAdapter);

        sortAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View itemView) {
                int position = sortRecyclerView.getChildAdapterPosition(itemView);
                // getChildAdapterPosition returns NO_POSITION (-1) when the tapped view is no
                // longer bound to an adapter position, and the tap is then ignored.
                if(position < 0){
                    return;
                }
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                // Choosing all puts the header's default label back instead of showing 全部.
                if (position == 0){
                    tv_approvalStatus.setText("审核状态");
                }else {
                    tv_approvalStatus.setText(sortAdapter.getItems().get(position));
                }
                // The status filter applies at once: the popup closes and page one reloads, unlike
                // drawer filters, which wait for search.
                approvalStatus = sortCodes.get(position);
                sortPopup.dismiss();
                registrations = new ArrayList<>();
                loadRegistrations(1,10);
            }

            @Override
            public void onItemLongClick(View itemView) {

            }
        });
        // Pairs with tv_approvalStatus, which dims the window to 0.5 when it opens the popup.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }

        });
    }

    /*
    初始化教室选择器
     */
    private void initClassroomPopup(){

        // A bottom sheet the full screen width and half its height, e.g. 960 px tall on a 1920 px
        // screen; the course and class pickers use the same layout and sizing.
        classroomPopupView = View.inflate(this, R.layout.popup_company, null);
        classroomDialog = new Dialog(this, R.style.BottomDialog);
        classroomDialog.setContentView(classroomPopupView);
        ViewGroup.LayoutParams params = classroomPopupView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels/2;
        classroomPopupView.setLayoutParams(params);
        classroomDialog.getWindow().setGravity(Gravity.BOTTOM);
        classroomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        classroomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        classroomListView = (RecyclerView) classroomPopupView.findViewById(R.id.list);
        classroomAdapter = new ClassroomListAdapter(this);
        classroomListView.setLayoutManager(new LinearLayoutManager(this));
        classroomListView.setAdapter(classroomAdapter);

        //搜索处理
        EditText et = (EditText) classroomPopupView.findViewById(R.id.et_search);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke hands the whole text to the adapter's filter; the filtered rows
                // are what the click handler below indexes.
                if (s != null && classroomAdapter != null) {
                    classroomAdapter.getFilter().filter(s);
                    classroomAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        classroomAdapter.setItemClickListener(new ClassroomListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = classroomListView.getChildAdapterPosition(view);
                if(position < 0){
                    return;
                }
                // Reads from the filtered list, not the full one, because the adapter position
                // counts only the rows currently shown after a search.
                classroomId = classroomAdapter.getFilteredItems().get(position).getClassroomId();
                classroomName = classroomAdapter.getFilteredItems().get(position).getClassroomName();

                classPlaceView.setText(classroomName);
                classroomDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // Classrooms load as soon as the picker exists, so the list can be ready before the user
        // opens it.
        loadClassrooms(token);
    }

    /*
    初始化取消对话框
     */
    private void initDeleteDialog(){
        // Width is the screen width minus 196 px, e.g. 884 px on a 1080 px screen. The confirm
        // button is wired in showDeleteDialog, because it needs the item id.
        deleteView = View.inflate(this, R.layout.confirm_back, null);
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams params = deleteView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteView.setLayoutParams(params);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_content = (TextView) deleteView.findViewById(R.id.content);
        tv_content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        TextView tv_cancle = (TextView) deleteView.findViewById(R.id.cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
    }

    /*
    初始化批准对话框
     */
    private void initApproveDialog(){
        // Same layout and sizing as the delete dialog; its message, comment field and confirm
        // action are set per item in showApproveDialog.
        approveView = View.inflate(this, R.layout.confirm_back, null);
        approveDialog = new Dialog(this, R.style.BottomDialog);
        approveDialog.setContentView(approveView);
        ViewGroup.LayoutParams params = approveView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - 196;
        approveView.setLayoutParams(params);
        approveDialog.getWindow().setGravity(Gravity.CENTER);
        approveDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        approveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_cancle = (TextView) approveView.findViewById(R.id.cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                approveDialog.dismiss();
            }
        });
    }

    /*
    初始化课程选择器
     */
    private void initCoursePopup(){

        coursePopupView = View.inflate(this, R.layout.popup_company, null);
        courseDialog = new Dialog(this, R.style.BottomDialog);
        courseDialog.setContentView(coursePopupView);
        ViewGroup.LayoutParams params = coursePopupView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels/2;
        coursePopupView.setLayoutParams(params);
        courseDialog.getWindow().setGravity(Gravity.BOTTOM);
        courseDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        courseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        courseListView = (RecyclerView) coursePopupView.findViewById(R.id.list);
        courseAdapter = new CourseListAdapter(this);
        courseListView.setLayoutManager(new LinearLayoutManager(this));
        courseListView.setAdapter(courseAdapter);

        //搜索处理
        EditText et = (EditText) coursePopupView.findViewById(R.id.et_search);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && courseAdapter != null) {
                    courseAdapter.getFilter().filter(s);
                    courseAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        courseAdapter.setItemClickListener(new CourseListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = courseListView.getChildAdapterPosition(view);
                if(position < 0){
                    return;
                }
                // Indexes the filtered list for the same reason as the classroom picker.
                courseId = courseAdapter.getFilteredItems().get(position).getId();
                courseName = courseAdapter.getFilteredItems().get(position).getCurrlcumName();

                courseNameView.setText(courseName);
                courseDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // Courses load as soon as the picker is built.
        loadCourses(token);
    }

    /*
     初始化班级选择器
      */
    private void initSchoolClassPopup(){
        schoolClassPopupView = View.inflate(this, R.layout.popup_company, null);
        schoolClassDialog = new Dialog(this, R.style.BottomDialog);
        schoolClassDialog.setContentView(schoolClassPopupView);
        ViewGroup.LayoutParams params = schoolClassPopupView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels/2;
        schoolClassPopupView.setLayoutParams(params);
        schoolClassDialog.getWindow().setGravity(Gravity.BOTTOM);
        schoolClassDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        schoolClassDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        schoolClassListView = (RecyclerView) schoolClassPopupView.findViewById(R.id.list);
        schoolClassAdapter = new SchoolClassListAdapter(this);
        schoolClassListView.setLayoutManager(new LinearLayoutManager(this));
        schoolClassListView.setAdapter(schoolClassAdapter);

        //搜索处理
        EditText et = (EditText) schoolClassPopupView.findViewById(R.id.et_search);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && schoolClassAdapter != null) {
                    schoolClassAdapter.getFilter().filter(s);
                    schoolClassAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        schoolClassAdapter.setListener(new SchoolClassListAdapter.ClassItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = schoolClassListView.getChildAdapterPosition(view);
                if(position < 0){
                    return;
                }
                // Uses the filtered beans, since the tapped position counts only the classes
                // matching the current search.
                schoolClassId = schoolClassAdapter.getFilteredBeans().get(position).getId();
                schoolClassName = schoolClassAdapter.getFilteredBeans().get(position).getName();
                schoolClassNameView.setText(schoolClassName);
                schoolClassDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });


        // Classes load as soon as the picker is built.
        loadSchoolClasses(token);
    }

    @OnClick(R.id.tv_approvalStatus)
    public void tv_approvalStatus(){
        // Ignores taps until initSortPopup has created the popup.
        if (sortPopup != null) {
            // The showAsDropDown overload that takes a gravity needs API 19; the popup opens below
            // the label, shifted 135 px left and 10 px down.
            if(Build.VERSION.SDK_INT >= 19){
                sortPopup.showAsDropDown(tv_approvalStatus, -135, 10, Gravity.BOTTOM);

            }
            // Dims the activity window behind the popup; the dismiss listener set in initSortPopup
            // restores 1.0.
            setWindowAlpha(0.5f);
            sortPopup.update();
        }
    }

    @OnClick(R.id.tv_sort)
    public void tv_sort(){
        // The drawer's fields keep their last values between openings because the dialog is built
        // once.
        filterDialog.show();
    }

    @OnClick(R.id.add)
    public void add(){
        // Opens CourseRegisitionActivity on top of this screen.
        Intent intent = new Intent(RegisitionListActivity.this, CourseRegisitionActivity.class);
        startActivity(intent);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes all six observers before the base class tears down, the same call each loader
        // makes before replacing its own observer.
        BaseHttpObserver.disposeObserver(classObserver);
        BaseHttpObserver.disposeObserver(termObserver);
        BaseHttpObserver.disposeObserver(courseObserver);
        BaseHttpObserver.disposeObserver(classroomObserver);
        BaseHttpObserver.disposeObserver(registrationObserver);
        BaseHttpObserver.disposeObserver(operationObserver);
        super.onDestroy();
    }

    public void setWindowAlpha(float alpha) {
        // Sets alpha on the activity window's attributes; 0.5 dims the screen behind the status
        // popup and 1.0 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    //批准预约记录
    public void showApproveDialog(String id, String status) {
        // The dialog view is reused, so its message, comment field and confirm action are reset on
        // every call for the given id and status.
        TextView approveText = (TextView) approveView.findViewById(R.id.content);
        EditText commentEdit = (EditText) approveView.findViewById(R.id.et_comment);
        commentEdit.setText("");
        // Only rejection ("9") shows the comment field; approval ("1") and reopening ("0") hide
        // it.
        if (status.equals("1")){
            approveText.setText("确认通过当前项的预约?");
            commentEdit.setVisibility(View.GONE);
        }else if (status.equals("9")){
            approveText.setText("确认驳回当前项的预约?");
            commentEdit.setVisibility(View.VISIBLE);
        }else if (status.equals("0")){
            approveText.setText("确认重新审核当前项的预约?");
            commentEdit.setVisibility(View.GONE);
        }

        TextView tv_confirm = (TextView) approveView.findViewById(R.id.confirm);
        // A new listener replaces the previous one, so confirm always acts on the id and status of
        // the latest call.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is cleared when the dialog opens, so a hidden field sends an empty
                // remark.
                approveRegistration(token,id,status,commentEdit.getText().toString());
            }
        });
        approveDialog.show();
    }

    //取消预约
    public void showDeleteDialog(String id){
        // Rebinds confirm to this id on each call, like showApproveDialog; the cancel button set
        // in initDeleteDialog only dismisses.
        TextView tv_confirm = (TextView) deleteView.findViewById(R.id.confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelRegistration(token,id);
            }
        });
        deleteDialog.show();
    }
    /**
     * 初始化SmartRefreshLayout
     */
    public void initRefreshLayout() {
        // Sets the pull-down header and pull-up footer animations.
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));//设置下拉动画
        refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));//底部
        //刷新数据监听
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-down starts over at page one with a new list. finishRefresh runs right
                // away, so the header closes before the response arrives while the loading
                // indicator stays until the request completes.
                registrations = new ArrayList<>();
                loadRegistrations(1,10);
                refreshlayout.finishRefresh();
            }
        });
        //加载更多数据监听
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Rounds totalCount up to whole ten-row pages: 23 rows give 2 full pages plus 1
                // for the remainder, so 3. With currentPage 3 the next page would be 4, which
                // exceeds 3, so only the toast shows.
                int pages = totalCount / 10;
                if (totalCount % 10 > 0) {
                    pages += 1;
                }
                int temp = currentPage + 1;
                if (temp > pages) {
                    ToastUtils.show("暂无更多！");
                } else {
                    // Appends the next page to registrations without resetting it.
                    loadRegistrations(currentPage+1,10);
                }
                // Load-more is also finished at once, without waiting for the response.
                refreshlayout.finishLoadMore();
            }
        });


    }

}
