/*
 * Shows a paged list of selection course records, an approval-status drop-down, a side filter
 * panel, and a bottom sheet that lists the enrollments of one course so that permitted users can
 * approve or reject them in a batch. onCreate builds every dialog and popup once. Setting up the
 * filter panel sends the first list request and starts the lookups that fill the course, term,
 * campus, classroom and book material choices. Filter choices live in string fields, and
 * reloadSelectionCourses and reloadEnrollList read those fields when each request is made. Both
 * lists append each response to a list field, so callers replace that field before asking for page
 * 1. Request observers are kept in fields: the old observer is disposed before a field is
 * replaced, and every field is disposed in onDestroy.
 */
package com.daldalia.digital.A25175Activity.SelectionCourse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.R;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Reservation.SortListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.BookMaterialListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.ClassListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.ClassroomListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.CourseListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.EnrollListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.SelectionCourseListAdapter;
import com.daldalia.digital.A25175Bean.SelectionCourse.ClassBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.ClassroomBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.CourseBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.EnrollListBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.SelectionCourseBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.TermBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.SelectionCourseManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SelectionCourseListActivity extends BaseActivity {

    /**
     * Label that opens the side filter panel through the tv_sort click handler.
     */
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    /**
     * Pull-to-refresh container around the main list. initSelectionRefresh gives it its header,
     * footer and listeners.
     */
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Shows the chosen approval status and opens sortPopup when tapped. Choosing position 0 puts
     * the placeholder text back instead of the first item's label.
     */
    @BindView(R.id.tv_approvalStatus)
    TextView tv_approvalStatus;
    /**
     * Add button. onCreate shows it only when the add permission key is found in
     * LocalPermissionCache.
     */
    @BindView(R.id.add)
    TextView tv_add;

    /**
     * The views, adapters and dialogs from here down are created in code inside the inflated
     * dialog layouts rather than bound by ButterKnife. Several of those layouts reuse the main
     * layout's ids.
     */
    private RecyclerView enrollRecycler;
    private RecyclerView classRecycler;
    private View enrollView;
    private EnrollListAdapter enrollAdapter;
    private Dialog enrollDialog;
    private RecyclerView courseRecycler;
    private View classView;
    private View courseView;
    private TextView courseNameText;
    private TextView termText;
    private TextView campusText;
    private CommonPickerDialog campusPicker;
    private CommonPickerDialog termPicker;
    /**
     * Each filter is kept as a code and a name. The codes are sent with requests, and the names
     * are written back into the labels. The pickers start every pair at an empty id with the label
     * 全部.
     */
    private String natureCode="";
    private String natureName="";
    private String courseNo ="";
    private String courseId ="";
    private String courseName="";
    private String bookMaterialId ="";
    private String bookMaterialName="";
    private String teachingMode ="";
    private String classroomId ="";
    private String classroomName="";
    private String campusCode ="";
    private String campusName="";
    private String termId ="";
    private String termName="";
    private String teacherKeyword ="";
    private String enrollModeCode ="";
    private String enrollModeName="";
    private String enrollStatus ="";
    /**
     * Set from approvalStatusCodes by the position chosen in sortPopup. It is sent as the
     * approvalStatus of every selection course request.
     */
    private String selectionApprovalStatus ="";
    /**
     * Set the same way from enrollApprovalCodes by enrollSortPopup. It is sent with every
     * enrollment request.
     */
    private String enrollApprovalStatus ="";
    private String searchKeyword="";
    private String reviewKeyword="";
    /**
     * Class filter for the enrollment sheet. Only the class dialog assigns it, and the dialog's
     * first entry carries an empty id.
     */
    private String classId ="";
    private String className="";
    private View filterView;
    private EditText resumeEdit;
    private TextView bookMaterialText;
    private Dialog filterDialog;
    private View classroomView;
    private RecyclerView classroomRecycler;
    private ClassroomListAdapter classroomAdapter;
    private Dialog classroomDialog   ;
    private TextView natureText;
    private CommonPickerDialog naturePicker;
    private CommonPickerDialog enrollModePicker;
    private TextView enrollModeText;
    private ClassListAdapter classAdapter;
    private Dialog classDialog;
    private TextView enrollNatureText;
    private TextView classPlaceText;
    private Dialog courseDialog;
    private CourseListAdapter courseAdapter;
    private View bookMaterialView;
    private RecyclerView bookMaterialRecycler;
    private BookMaterialListAdapter bookMaterialAdapter;
    private Dialog bookMaterialDialog;

    /**
     * Holds every selection row loaded since the last reset. The adapter is handed this same list,
     * and openEditSelectionCourse looks rows up in it by position.
     */
    private List<SelectionCourseBean> selectionCourses = new ArrayList<>();
    private BaseHttpObserver<List<SelectionCourseBean>> selectionObserver;
    private String token;

    private List<EnrollListBean> enrollList = new ArrayList<>();
    private BaseHttpObserver<List<EnrollListBean>> enrollListObserver;
    private BaseHttpObserver<List<CourseBean>> courseObserver;
    private BaseHttpObserver<List<DictBean>> dictObserver;
    private BaseHttpObserver<List<TermBean>> termObserver;
    private BaseHttpObserver<List<ClassBean>> classObserver;
    private BaseHttpObserver<List<ClassroomBean>> classroomObserver;
    private BaseHttpObserver<String> stringObserver;
    private SelectionCourseListAdapter selectionCourseAdapter;
    /**
     * Total row count that the server reported with the last non-empty page. Load-more turns it
     * into a page count.
     */
    private int selectionTotal;
    /**
     * Page number of the last selection request. Errors restore the earlier value. Reloads after
     * approve, delete or edit multiply it by 10 to ask for as many rows as are currently shown.
     */
    private int selectionPage;
    /**
     * Enrollment counterparts of selectionTotal and selectionPage, with the same rules.
     */
    private int enrollTotal;
    private int enrollPage;

    /**
     * Request codes in the same order as the labels of sortPopup, so that a tapped position picks
     * its code by index.
     */
    private List<String> approvalStatusCodes = new ArrayList<>();
    private List<String> enrollApprovalCodes = new ArrayList<>();
    private View deleteView;
    private View approveView;
    private Dialog deleteDialog;
    private Dialog approveDialog;
    private PopupWindow sortPopup;
    private TextView limitedPeopleText;
    private TextView approvedCountText;
    private TextView checkedCountText;
    private SortListAdapter sortAdapter;
    private SortListAdapter enrollSortAdapter;
    private TextView enrollApprovalText;
    private PopupWindow enrollSortPopup;
    private TextView approveButton;
    private TextView rejectButton;
    /**
     * Id of the course whose enrollments the sheet shows. updateEnrollHeader sets it, and every
     * enrollment reload reads it.
     */
    private String enrollCourseId;
    private CheckBox checkAllBox;
    /**
     * Ids of the checked enrollment rows, sent by the approve and reject buttons.
     * updateCheckedEnrolls rebuilds it from the adapter.
     */
    private JSONArray checkedEnrollIds = new JSONArray();
    private TextView enrollEmptyText;
    private EditText enrollSearchEdit;
    private SmartRefreshLayout enrollRefresh;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_course);
        ButterKnife.bind(this);
        // The token is read once here, with null as the default, and passed to every request made
        // by this screen.
        token=SpUtils.getInstance(this).getString("digital_token",null);
        // The order of these calls matters. The adapter must exist before initFilterDialog sends
        // the first list request, and the enrollment sheet's views must exist before anything
        // calls reloadEnrollList, which reads enrollSearchEdit.
        initSelectionRefresh();
        initSelectionCourseList();
        initDeleteDialog();
        initApproveDialog();
        initSortPopup();
        initFilterDialog();
        initEnrollDialog();
        // getByPermission returns non-null when the permission key is held. The same check gates
        // reviewing, editing, cancelling and enrollment approval further down.
        if(LocalPermissionCache.getInstance().getByPermission("selectionCourse:selectionCourseRecord:add")!=null){
            tv_add.setVisibility(View.VISIBLE);
        }else{
            tv_add.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Hands each observer field to disposeObserver, the same call used before a field is
        // replaced. Fields that were never assigned are passed in as null.
        BaseHttpObserver.disposeObserver(selectionObserver);
        BaseHttpObserver.disposeObserver(enrollListObserver);
        BaseHttpObserver.disposeObserver(courseObserver);
        BaseHttpObserver.disposeObserver(dictObserver);
        BaseHttpObserver.disposeObserver(termObserver);
        BaseHttpObserver.disposeObserver(classObserver);
        BaseHttpObserver.disposeObserver(classroomObserver);
        BaseHttpObserver.disposeObserver(stringObserver);
        super.onDestroy();
    }

    /**
     * Wires the enrollment sheet's refresh layout. Pull-to-refresh reloads page 1 for
     * enrollCourseId, and load-more asks for the next page until the page count derived from
     * enrollTotal is reached.
     */
    public void initEnrollRefresh(){
        enrollRefresh.setRefreshHeader(new ActivityRefreshListener(this));
        enrollRefresh.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));
        enrollRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The observer appends to enrollList, so a fresh list is needed here. Otherwise
                // the old rows would stay in front of page 1.
                enrollList = new ArrayList<>();
                reloadEnrollList(1, 10, enrollCourseId);
                // finishRefresh is called right away, not when the response arrives. The loading
                // indicator from showLoading covers the wait.
                refreshLayout.finishRefresh();
            }
        });
        enrollRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page count, rounded up from the total item count
                int totalPage = enrollTotal/10;
                // Example: enrollTotal 23 gives 23/10 = 2 with a remainder of 3, so there are 3
                // pages. With enrollPage at 3, 3+1 > 3 shows the toast instead of sending a
                // request.
                int total = enrollTotal % 10 > 0 ? totalPage + 1 : totalPage;
                if (enrollPage+1 > total) {
                    ToastUtils.show("暂无更多！");
                } else {
                    reloadEnrollList(enrollPage + 1, 10,enrollCourseId);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Same refresh and load-more scheme as initEnrollRefresh, applied to the main selection list
     * using selectionTotal and selectionPage.
     */
    public void initSelectionRefresh(){
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                selectionCourses = new ArrayList<>();
                reloadSelectionCourses(1, 10);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page count, rounded up from the total item count
                int totalPage = selectionTotal/10;
                // Example: selectionTotal 40 gives exactly 4 pages with no remainder. With
                // selectionPage at 4, load-more shows the toast. With selectionPage at 2, it asks
                // for page 3.
                int total = selectionTotal % 10 > 0 ? totalPage + 1 : totalPage;
                if (selectionPage+1 > total) {
                    ToastUtils.show("暂无更多！");
                } else {
                    reloadSelectionCourses(selectionPage + 1, 10);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Sets up the main list adapter. Three permission keys switch its reviewable, editable and
     * cancelable flags, and setActivity hands it this activity.
     */
    private void initSelectionCourseList(){
        selectionCourseAdapter=new SelectionCourseListAdapter(this);
        selectionCourseAdapter.setActivity(this);
        if(LocalPermissionCache.getInstance().getByPermission("selectionCourse:selectionCourseRecord:approve")!=null){
            selectionCourseAdapter.setReviewable(true);
        }else{
            selectionCourseAdapter.setReviewable(false);
        }
        if(LocalPermissionCache.getInstance().getByPermission("selectionCourse:selectionCourseRecord:edit")!=null){
            selectionCourseAdapter.setEditable(true);
        }else{
            selectionCourseAdapter.setEditable(false);
        }
        if(LocalPermissionCache.getInstance().getByPermission("selectionCourse:selectionCourseRecord:remove")!=null){
            selectionCourseAdapter.setCancelable(true);
        }else{
            selectionCourseAdapter.setCancelable(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(selectionCourseAdapter);
        selectionCourseAdapter.setItemListener(new SelectionCourseListAdapter.SelectionCourseItemListener() {
            @Override
            public void onItemClick(View view) {
                rv_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
    }

    /**
     * Sets up the enrollment list inside the sheet. Row selection mode depends on the same approve
     * key that makes the main list reviewable, not on the approveEnroll key that shows the
     * buttons.
     */
    private void initEnrollList(){
        enrollAdapter=new EnrollListAdapter(this);
        enrollAdapter.setActivity(this);
        if(LocalPermissionCache.getInstance().getByPermission("selectionCourse:selectionCourseRecord:approve")!=null){
            enrollAdapter.setSelectMode(true);
        }else{
            enrollAdapter.setSelectMode(false);
        }
        enrollRecycler.setLayoutManager(new LinearLayoutManager(this));
        enrollRecycler.setAdapter(enrollAdapter);
        enrollAdapter.setListener(new EnrollListAdapter.EnrollItemListener() {
            @Override
            public void onItemClick(View view) {
                rv_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
    }

    /**
     * Builds the delete confirmation once. Its confirm button gets a new listener in each
     * showDeleteConfirm call, because the record id changes from call to call.
     */
    private void initDeleteDialog(){
        deleteView=View.inflate(this, R.layout.confirm_back,null);
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams layoutParams = deleteView.getLayoutParams();
        // The width is screen width minus 196 raw pixels, 98 on each side, not dp. Example: a 1080
        // px screen gives 884 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels- 98*2;
        deleteView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // A transparent window background leaves only the inflated layout visible, centered on
        // screen.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        ((TextView)deleteView.findViewById(R.id.content)).setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        ((TextView)deleteView.findViewById(R.id.cancle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Built from the same confirm layout as the delete dialog. showApproveConfirm fills in its
     * message and comment box and sets its confirm listener on each call.
     */
    private void initApproveDialog(){
        approveView =View.inflate(this, R.layout.confirm_back,null);
        approveDialog = new Dialog(this, R.style.BottomDialog);
        approveDialog.setContentView(approveView);
        ViewGroup.LayoutParams layoutParams = approveView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels- 98*2;
        approveView.setLayoutParams(layoutParams);
        approveDialog.getWindow().setGravity(Gravity.CENTER);
        approveDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        approveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        ((TextView)approveView.findViewById(R.id.cancle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                approveDialog.dismiss();
            }
        });
    }

    /**
     * Builds the side filter panel. It is two thirds of the screen wide, full height, and attached
     * to the END edge. Its labels open pickers or list dialogs that write the filter fields.
     */
    private void initFilterDialog(){
        filterView= View.inflate(this, R.layout.selectcourse_select,null);
        filterDialog = new Dialog(this, R.style.EndDialog);
        filterDialog.setContentView(filterView);
        ViewGroup.LayoutParams layoutParams = filterView.getLayoutParams();
        // Example: a 1080 px wide screen gives 1080*2/3 = 720 px.
        layoutParams.width = (getResources().getDisplayMetrics().widthPixels)*2/3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(layoutParams);

        filterDialog.getWindow().setGravity(Gravity.END);
        filterDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        resumeEdit=filterView.findViewById(R.id.et_resume);

        natureText=filterView.findViewById(R.id.tv_courseNature);
        // The nature picker has fixed items and is built right away, so its click handler needs no
        // null check.
        initCourseNaturePicker();
        natureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerItem pi = new PickerItem();
                pi.setId(natureCode);
                pi.setName(natureName);
                naturePicker.showWithItem(pi);
            }
        });

        enrollModeText=filterView.findViewById(R.id.tv_enrollMode);
        initEnrollModePicker();
        enrollModeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerItem pi = new PickerItem();
                pi.setId(enrollModeCode);
                pi.setName(enrollModeName);
                enrollModePicker.showWithItem(pi);
            }
        });

        campusText=filterView.findViewById(R.id.tv_campusCode);
        // The campus picker only exists once this dictionary request returns, which is why the
        // click handler below checks for null.
        getCampusList(token, "3");
        campusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerItem pi = new PickerItem();
                pi.setId(campusCode);
                pi.setName(campusName);
                if(campusPicker!=null){
                    campusPicker.showWithItem(pi);
                }
            }
        });

        courseNameText=filterView.findViewById(R.id.tv_courseName);
        // The course dialog is built now, but its rows arrive later through getCourseList. Until
        // then it opens empty.
        initCoursePopup();
        courseNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseDialog.show();
            }
        });

        termText=filterView.findViewById(R.id.tv_schoolYear);
        // Like the campus picker, termPicker is assigned only in the response, so taps before then
        // do nothing.
        getTermList(token);
        termText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerItem pi = new PickerItem();
                pi.setId(termId);
                pi.setName(termName);
                if(termPicker!=null){
                    termPicker.showWithItem(pi);
                }
            }
        });

        classPlaceText=filterView.findViewById(R.id.tv_classPlace);
        // The classroom dialog is built eagerly, like the course dialog, and getClassroomList
        // fills it.
        initClassroomPopup();
        classPlaceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classroomDialog.show();
            }
        });

        // bookMaterialDialog is created by initCampusPicker after the campus response, so it stays
        // null until then and the handler checks for that.
        bookMaterialText=filterView.findViewById(R.id.tv_bookMaterial);
        bookMaterialText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bookMaterialDialog!=null){
                    bookMaterialDialog.show();
                }
            }
        });

        // Each clear button empties the label together with both the id and the name, so the next
        // request stops sending the old id.
        TextView clearCourse=filterView.findViewById(R.id.clear_course);
        clearCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courseNameText.setText("");
                courseId="";
                courseName="";
            }
        });

        TextView clearClass=filterView.findViewById(R.id.clear_classplace);
        clearClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classPlaceText.setText("");
                classroomId="";
                classroomName="";
            }
        });

        TextView clearBookMaterial=filterView.findViewById(R.id.clear_bookmaterial);
        clearBookMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookMaterialText.setText("");
                bookMaterialId="";
                bookMaterialName="";
            }
        });

        // Reset clears the keyword, campus, course, term, classroom and book material, then
        // reloads at once without closing the panel. Nature, enroll mode and both approval
        // statuses keep their values.
        TextView reset=filterView.findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumeEdit.setText("");
                campusText.setText("全部");
                campusCode="";
                campusName="全部";
                courseNameText.setText("");
                courseId="";
                courseName="";

                termText.setText("全部");
                termId="";
                termName="全部";

                classPlaceText.setText("");
                classroomId="";
                classroomName="";
                bookMaterialText.setText("");
                bookMaterialId="";
                bookMaterialName="";

                selectionCourses=new ArrayList<>();
                reloadSelectionCourses(1, 10);
            }
        });
        // The filters take effect only here or through reset. Picking values inside the panel
        // sends no request.
        TextView search=filterView.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionCourses=new ArrayList<>();
                reloadSelectionCourses(1, 10);
                filterDialog.dismiss();
            }
        });

        // First load of the main list. It has to come after resumeEdit is assigned above, because
        // reloadSelectionCourses reads its text.
        selectionCourses=new ArrayList<>();
        reloadSelectionCourses(1, 10);
    }

    /**
     * Fills the approval-status drop-down. Labels and codes are paired by index: position 0 → "",
     * 1 → "0", 2 → "1", 3 → "9". Adding a label needs a matching code, and calling this twice
     * would append duplicates.
     */
    private void initSortPopup() {
        approvalStatusCodes.add("");
        approvalStatusCodes.add("0");
        approvalStatusCodes.add("1");
        approvalStatusCodes.add("9");
        List<String> items = new ArrayList<>();
        items.add("全部");
        items.add("待审核");
        items.add("审核通过");
        items.add("未通过");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(items);

        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.white));
        sortPopup = new PopupWindow(popupView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        RecyclerView sortListView = popupView.findViewById(R.id.sort_list);
        sortListView.setLayoutManager(new LinearLayoutManager(this));
        sortListView.setAdapter(sortAdapter);
        sortAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View itemView) {
                int position = sortListView.getChildAdapterPosition(itemView);
                // getChildAdapterPosition returns a negative value (RecyclerView.NO_POSITION) when
                // the view is not bound to an adapter position, so such taps are ignored.
                if (position < 0) {
                    return;
                }
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                // Position 0 restores the header's placeholder text instead of showing the "全部"
                // label.
                if(position==0){
                    tv_approvalStatus.setText("审核状态");
                }else{
                    tv_approvalStatus.setText((CharSequence) sortAdapter.getItems().get(position));
                }
                // Example: tapping the third row (position 2) sets the filter to "1" and reloads
                // from page 1 on a fresh list.
                selectionApprovalStatus=approvalStatusCodes.get(position);
                sortPopup.dismiss();
                selectionCourses = new ArrayList<>();
                reloadSelectionCourses(1, 10);
            }

            @Override
            public void onItemLongClick(View itemView) {
            }
        });

        // The window is dimmed to 0.5 when the popup opens, and this brings it back to full
        // opacity however the popup closes.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Builds the enrollment bottom sheet: full width and two thirds of the screen height, so on a
     * 1920 px tall screen it is 1280 px. The sheet is shown only by getEnrollList's response
     * handler.
     */
    private void initEnrollDialog(){
        enrollView =View.inflate(this, R.layout.select_enrolllist,null);
        enrollDialog = new Dialog(this, R.style.BottomDialog);
        enrollDialog.setContentView(enrollView);
        ViewGroup.LayoutParams layoutParams = enrollView.getLayoutParams();
        layoutParams.width = (getResources().getDisplayMetrics().widthPixels);
        layoutParams.height = (getResources().getDisplayMetrics().heightPixels)*2/3;
        enrollView.setLayoutParams(layoutParams);
        enrollDialog.getWindow().setGravity(Gravity.BOTTOM);
        enrollDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        enrollDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        // These ids match ids in the activity layout, so they have to be looked up on enrollView.
        // The ButterKnife fields refer to the main screen.
        enrollRefresh=(SmartRefreshLayout) enrollView.findViewById(R.id.reflash);
        enrollRecycler=(RecyclerView) enrollView.findViewById(R.id.list);
        enrollEmptyText=enrollView.findViewById(R.id.tv_empty);

        limitedPeopleText=(TextView) enrollView.findViewById(R.id.limitedPeople);
        approvedCountText=(TextView) enrollView.findViewById(R.id.approvedCount);
        checkedCountText=(TextView) enrollView.findViewById(R.id.num);
        approveButton=(TextView) enrollView.findViewById(R.id.check);
        rejectButton=(TextView) enrollView.findViewById(R.id.uncheck);
        // The approve and reject buttons are shown only with the approveEnroll permission key.
        if(LocalPermissionCache.getInstance().getByPermission("selectionCourse:selectionCourseRecord:approveEnroll")!=null){
            approveButton.setVisibility(View.VISIBLE);
            rejectButton.setVisibility(View.VISIBLE);
        }else{
            approveButton.setVisibility(View.GONE);
            rejectButton.setVisibility(View.GONE);
        }
        approveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends every checked id with status "1" and an empty review comment. The reject
                // button below sends "9" the same way.
                batchApproveEnroll(token,checkedEnrollIds,"1","");
            }
        });

        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                batchApproveEnroll(token,checkedEnrollIds,"9","");
            }
        });

        enrollSearchEdit=enrollView.findViewById(R.id.et_search);
        // Any editor action reloads page 1 with the typed keyword. Returning false leaves the
        // event unconsumed, so default IME handling still runs.
        enrollSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                enrollList = new ArrayList<>();
                reloadEnrollList(1, 10, enrollCourseId);
                return false;
            }
        });

        enrollNatureText=(TextView) enrollView.findViewById(R.id.tv_courseNature);
        // This label opens the class list. Choosing a class there writes classId, shows the class
        // name here and reloads the enrollments.
        enrollNatureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classDialog.show();
            }
        });

        checkAllBox=(CheckBox) enrollView.findViewById(R.id.checkbox);
        // Check-all only changes rows whose approval status is "0". Example: with rows in statuses
        // 0, 1 and 0, checking the box marks two rows, and updateCheckedEnrolls then shows 2.
        checkAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                for(EnrollListBean bean:enrollAdapter.getBeans()){
                    if(bean.getApprovalStatus().equals("0")) {
                        bean.setCheck(b);
                    }
                }
                enrollAdapter.notifyDataSetChanged();
                updateCheckedEnrolls();
            }
        });
        // These helpers use views found above: the refresh layout, the recycler, and
        // enrollNatureText for the class popup. They have to run after those lookups.
        initEnrollRefresh();
        initEnrollList();
        initEnrollPopup();
        initClassPopup();

        enrollApprovalText=(TextView) enrollView.findViewById(R.id.tv_approvalStatus);
        enrollApprovalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enrollSortPopup != null) {
                    // The four-argument showAsDropDown with a gravity exists from API 19. The
                    // popup is offset 135 px to the left and 10 px down from the label.
                    if (Build.VERSION.SDK_INT >= 19) {
                        enrollSortPopup.showAsDropDown(enrollApprovalText, -135 * 1, 10, Gravity.BOTTOM);
                    }
                    setWindowAlpha(0.5f);
                    enrollSortPopup.update();
                }
            }
        });
    }

    /**
     * Same index-paired labels and codes as initSortPopup, but the chosen code goes to
     * enrollApprovalStatus and reloads the enrollment sheet instead of the main list.
     */
    private void initEnrollPopup() {
        enrollApprovalCodes.add("");
        enrollApprovalCodes.add("0");
        enrollApprovalCodes.add("1");
        enrollApprovalCodes.add("9");
        List<String> items = new ArrayList<>();
        items.add("全部");
        items.add("待审核");
        items.add("审核通过");
        items.add("未通过");
        enrollSortAdapter = new SortListAdapter(this);
        enrollSortAdapter.setItems(items);
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.white));
        enrollSortPopup = new PopupWindow(popupView);
        enrollSortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        enrollSortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        enrollSortPopup.setFocusable(true);

        RecyclerView sortListView = popupView.findViewById(R.id.sort_list);
        sortListView.setLayoutManager(new LinearLayoutManager(this));
        sortListView.setAdapter(enrollSortAdapter);
        enrollSortAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View itemView) {
                // A negative position means the tapped view is no longer bound, so nothing
                // changes.
                int position = sortListView.getChildAdapterPosition(itemView);
                if (position < 0) {
                    return;
                }
                enrollSortAdapter.setSelectedPosition(position);
                enrollSortAdapter.notifyDataSetChanged();
                if(position==0){
                    enrollApprovalText.setText("审核状态");
                }else{
                    enrollApprovalText.setText((CharSequence) enrollSortAdapter.getItems().get(position));
                }
                enrollApprovalStatus=enrollApprovalCodes.get(position);
                enrollSortPopup.dismiss();
                enrollList = new ArrayList<>();
                reloadEnrollList(1, 10, enrollCourseId);
            }

            @Override
            public void onItemLongClick(View itemView) {
            }
        });

        enrollSortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Builds the bottom class chooser for the enrollment sheet: full width, half the screen
     * height. A search box filters the adapter as the user types.
     */
    private void initClassPopup(){
        classView=View.inflate(this, R.layout.popup_company,null);
        classDialog = new Dialog(this, R.style.BottomDialog);
        classDialog.setContentView(classView);
        ViewGroup.LayoutParams layoutParams = classView.getLayoutParams();
        layoutParams.width = (getResources().getDisplayMetrics().widthPixels);
        layoutParams.height = (getResources().getDisplayMetrics().heightPixels)/2;
        classView.setLayoutParams(layoutParams);
        classDialog.getWindow().setGravity(Gravity.BOTTOM);
        classDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        classDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        classRecycler=(RecyclerView) classView.findViewById(R.id.list);
        classAdapter=new ClassListAdapter(this);
        classRecycler.setLayoutManager(new LinearLayoutManager(this));
        classRecycler.setAdapter(classAdapter);
        EditText search=(EditText) classView.findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s!=null && classAdapter!=null){
                    // The adapter's Filter applies the text to its items. Clicks then index into
                    // getFilteredItems, so positions refer to the rows that are visible.
                    classAdapter.getFilter().filter(s);
                    classAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        classAdapter.setItemClickListener(new ClassListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = classRecycler.getChildAdapterPosition(view);
                if(position<0){
                    return;
                }
                // Reads from the filtered list because the click position refers to the visible
                // filtered rows, not to the full list.
                classId=((ClassBean) classAdapter.getFilteredItems().get(position)).getId();
                className=((ClassBean) classAdapter.getFilteredItems().get(position)).getName();
                enrollNatureText.setText(className);
                classDialog.dismiss();
                // Unlike the classroom and course choosers, a class choice reloads the enrollments
                // right away from page 1 on a fresh list.
                enrollList = new ArrayList<>();
                reloadEnrollList(1, 10, enrollCourseId);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // Classes are fetched once here. getClassList puts a "全部班级" entry with an empty id in
        // front of them.
        getClassList(token);
    }

    /**
     * Builds the classroom chooser for the filter panel in the same shape as the class chooser. A
     * choice only sets classroomId and classroomName, and the next search sends them.
     */
    private void initClassroomPopup(){
        classroomView=View.inflate(this, R.layout.popup_company,null);
        classroomDialog = new Dialog(this, R.style.BottomDialog);
        classroomDialog.setContentView(classroomView);
        ViewGroup.LayoutParams layoutParams = classroomView.getLayoutParams();
        layoutParams.width = (getResources().getDisplayMetrics().widthPixels);
        layoutParams.height = (getResources().getDisplayMetrics().heightPixels)/2;
        classroomView.setLayoutParams(layoutParams);
        classroomDialog.getWindow().setGravity(Gravity.BOTTOM);
        classroomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        classroomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        classroomRecycler=(RecyclerView) classroomView.findViewById(R.id.list);
        classroomAdapter=new ClassroomListAdapter(this);
        classroomRecycler.setLayoutManager(new LinearLayoutManager(this));
        classroomRecycler.setAdapter(classroomAdapter);
        EditText search=(EditText) classroomView.findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s!=null && classroomAdapter!=null){
                    classroomAdapter.getFilter().filter(s);
                    classroomAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        classroomAdapter.setItemClickListener(new ClassroomListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = classroomRecycler.getChildAdapterPosition(view);
                if(position<0){
                    return;
                }
                // Filtered-list lookup for the same reason as in the class chooser. The id and
                // name come from getClassroomId and getClassroomName.
                classroomId=((ClassroomBean) classroomAdapter.getFilteredItems().get(position)).getClassroomId();
                classroomName=((ClassroomBean) classroomAdapter.getFilteredItems().get(position)).getClassroomName();
                classPlaceText.setText(classroomName);
                classroomDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        getClassroomList(token);
    }

    /**
     * Builds the course chooser for the filter panel. A choice stores the id and the name from
     * getCurrlcumName, and no request is sent until search.
     */
    private void initCoursePopup(){
        courseView=View.inflate(this, R.layout.popup_company,null);
        courseDialog = new Dialog(this, R.style.BottomDialog);
        courseDialog.setContentView(courseView);
        ViewGroup.LayoutParams layoutParams = courseView.getLayoutParams();
        layoutParams.width = (getResources().getDisplayMetrics().widthPixels);
        layoutParams.height = (getResources().getDisplayMetrics().heightPixels)/2;
        courseView.setLayoutParams(layoutParams);
        courseDialog.getWindow().setGravity(Gravity.BOTTOM);
        courseDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        courseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        courseRecycler=(RecyclerView) courseView.findViewById(R.id.list);
        courseAdapter=new CourseListAdapter(this);
        courseRecycler.setLayoutManager(new LinearLayoutManager(this));
        courseRecycler.setAdapter(courseAdapter);
        EditText search=(EditText) courseView.findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s!=null && courseAdapter!=null){
                    courseAdapter.getFilter().filter(s);
                    courseAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        courseAdapter.setItemClickListener(new CourseListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = courseRecycler.getChildAdapterPosition(view);
                if(position<0){
                    return;
                }
                courseId=((CourseBean) courseAdapter.getFilteredItems().get(position)).getId();
                courseName=((CourseBean) courseAdapter.getFilteredItems().get(position)).getCurrlcumName();
                courseNameText.setText(courseName);
                courseDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // The course list is requested once. courseAdapter gets the full response in
        // getCourseList.
        getCourseList(token);
    }

    /**
     * Reads every filter field at call time and turns the size into a string. The keyword typed in
     * resumeEdit fills the teacherKeyword parameter.
     */
    private void reloadSelectionCourses(int page, int size) {
        selectCourses(token, page, ""+size,natureCode,courseNo,courseId,bookMaterialId,teachingMode,classroomId,campusCode,
                termId,resumeEdit.getText().toString(),enrollModeCode,enrollStatus,searchKeyword,reviewKeyword,selectionApprovalStatus);
    }

    /**
     * Reads the sheet's current search text, classId and enrollApprovalStatus at call time. The
     * course comes from the argument.
     */
    private void reloadEnrollList(int page, int size, String selectionId) {
        getEnrollList(token, page, ""+size, selectionId,enrollSearchEdit.getText().toString(),classId,enrollApprovalStatus);
    }

    /**
     * Sends one page request for the main list, updates selectionPage first, and lets the observer
     * append rows or show the empty view.
     */
    private void selectCourses(String token, int pageNo, String pageSize, String courseNature, String courseNo, String courseId,
                               String bookMaterialId, String teachingMode, String classroomId, String campusCode, String termId,
                               String teacherKeyword, String enrollMode, String enrollStatus, String searchKeyword, String reviewKeyword,
                               String approvalStatus) {
        showLoading("");
        // Kept so that a failed request can put the page counter back, leaving load-more where it
        // was.
        final int previousPage=selectionPage;
        // The page counter follows the request. With size "10" it is pageNo. Any other size gives
        // size/10, so a reload with size "30" sets it to 3 and the next load-more asks for page 4.
        selectionPage=Integer.parseInt(pageSize)/10;
        if(pageSize.equals("10")){
            selectionPage=pageNo;
        }
        // Disposes the previous selection observer before replacing the field, so the field always
        // holds the latest request's observer.
        BaseHttpObserver.disposeObserver(selectionObserver);
        selectionObserver = new BaseHttpObserver<List<SelectionCourseBean>>() {
            @Override
            public void next(List<SelectionCourseBean> beans, int items) {
                // Rows are appended to selectionCourses, so every caller that starts again at page
                // 1 must assign a fresh list first, or the old rows stay in front. The total is
                // only updated when rows arrive. An empty response leaves the previous total and
                // shows the empty view only when no rows are held.
                if (beans.size() > 0) {
                    selectionTotal = items;
                    for(SelectionCourseBean bean:beans){
                        selectionCourses.add(bean);
                    }
                    selectionCourseAdapter.setItems(selectionCourses);
                    selectionCourseAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else if (selectionCourses.isEmpty()) {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                // complete only hides the loading indicator. The rows have already been handled in
                // next.
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // The rows already shown are kept. Only the page counter returns to its earlier
                // value, and the error text is shown as a toast.
                selectionPage=previousPage;
                ToastUtils.show(e.toString());
            }
        };
        SelectionCourseManagerModel.getInstance().selectionCourseList(token, pageNo+"", pageSize, courseNature,courseNo,courseId,bookMaterialId,teachingMode,classroomId,campusCode,
                termId,teacherKeyword,enrollMode,enrollStatus,searchKeyword,reviewKeyword,approvalStatus, selectionObserver);
    }

    /**
     * Enrollment counterpart of selectCourses. The page counter is written in one expression: size
     * "10" gives pageNo, and any other size gives size/10.
     */
    private void getEnrollList(String token, int pageNo, String pageSize, String selectionId, String keyword, String classId, String approvalStatus){
        showLoading("");
        final int previousPage=enrollPage;
        enrollPage=pageSize.equals("10") ? pageNo : Integer.parseInt(pageSize)/10;
        // Same replace-after-dispose rule as selectionObserver, for the enrollment request.
        BaseHttpObserver.disposeObserver(enrollListObserver);
        enrollListObserver = new BaseHttpObserver<List<EnrollListBean>>() {
            @Override
            public void next(List<EnrollListBean> beanList, int items) {
                // Rows are appended to enrollList, so callers reset it before asking for page 1.
                // An empty response keeps the earlier enrollTotal and swaps the list for the empty
                // text only when no rows are held.
                if (beanList.size() > 0) {
                    enrollTotal = items;
                    for(EnrollListBean bean:beanList){
                        enrollList.add(bean);
                    }
                    enrollAdapter.setBeans(enrollList);
                    enrollAdapter.notifyDataSetChanged();
                    enrollEmptyText.setVisibility(View.GONE);
                    enrollRecycler.setVisibility(View.VISIBLE);
                } else if (enrollList.isEmpty()) {
                    enrollEmptyText.setVisibility(View.VISIBLE);
                    enrollRecycler.setVisibility(View.GONE);
                }
                // Every successful response shows the sheet, so updateEnrollHeader opens it by
                // loading page 1. Calling show on a sheet that is already showing keeps it up.
                enrollDialog.show();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Restores the enrollment page counter on failure and keeps the rows that were
                // loaded.
                enrollPage=previousPage;
                ToastUtils.show(e.toString());
            }
        };
        // page number and page size are sent with the request
        SelectionCourseManagerModel.getInstance().enrollList(token, pageNo+"", pageSize, selectionId,keyword,classId,approvalStatus, enrollListObserver);
    }

    /**
     * Loads every course for the filter's course chooser. The adapter keeps the list for its
     * search filter.
     */
    private void getCourseList(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(courseObserver);
        courseObserver = new BaseHttpObserver<List<CourseBean>>() {
            @Override
            public void next(List<CourseBean> courses, int items) {
                courseAdapter.setItems(courses);
                courseAdapter.notifyDataSetChanged();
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
        SelectionCourseManagerModel.getInstance().getCourseList(token, courseObserver);
    }

    /**
     * Loads the campus dictionary, passing the dict type as given. It builds picker items with an
     * empty-id "全部" entry first, followed by one item per dictionary entry, id from getDictId and
     * name from getDictValue.
     */
    private void getCampusList(String token, String dictType) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> dicts, int items) {
                List<PickerItem> pickerItems =new ArrayList<>();
                PickerItem pi=new PickerItem();
                pi.setId("");
                pi.setName("全部");
                pickerItems.add(pi);

                for(DictBean bean:dicts){
                    pi=new PickerItem();
                    pi.setId(""+bean.getDictId());
                    pi.setName(bean.getDictValue());
                    pickerItems.add(pi);
                }

                // Each response resets the campus filter to the first item, the "全部" entry, and
                // drops any earlier choice.
                campusCode=pickerItems.get(0).getId();
                campusName=pickerItems.get(0).getName();
                // Builds the campus picker, and through it the book material chooser, only after
                // this data arrives.
                initCampusPicker(pickerItems);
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
        SystemManagerModel.getInstance().getDictList(token, dictType, dictObserver);
    }

    /**
     * Same picker-building scheme as getCampusList, using the term ids and names, with an empty-id
     * "全部" entry at the top.
     */
    private void getTermList(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(termObserver);
        termObserver = new BaseHttpObserver<List<TermBean>>() {
            @Override
            public void next(List<TermBean> terms, int items) {
                List<PickerItem> pickerItems =new ArrayList<>();
                PickerItem pi=new PickerItem();
                pi.setId("");
                pi.setName("全部");
                pickerItems.add(pi);

                for(TermBean bean:terms){
                    pi=new PickerItem();
                    pi.setId(""+bean.getId());
                    pi.setName(bean.getName());
                    pickerItems.add(pi);
                }

                // The term filter is reset to that first entry whenever the list arrives.
                termId=pickerItems.get(0).getId();
                termName=pickerItems.get(0).getName();
                initTermPicker(pickerItems);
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
        SelectionCourseManagerModel.getInstance().getTermList(token, termObserver);
    }


    /**
     * Loads the classes for the enrollment sheet's class chooser.
     */
    private void getClassList(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(classObserver);
        classObserver = new BaseHttpObserver<List<ClassBean>>() {
            @Override
            public void next(List<ClassBean> classes, int items) {
                List<ClassBean> cs=new ArrayList<>();
                ClassBean cb=new ClassBean();
                cb.setId("");
                cb.setName("全部班级");
                // The "全部班级" entry with an empty id is inserted at index 0 of the received list,
                // so choosing it clears the class filter.
                classes.add(0,cb);
                classAdapter.setItems(classes);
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

    /**
     * Loads the classrooms for the filter's classroom chooser. The adapter keeps them for its
     * search filter.
     */
    private void getClassroomList(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(classroomObserver);
        classroomObserver = new BaseHttpObserver<List<ClassroomBean>>() {
            @Override
            public void next(List<ClassroomBean> classrooms, int items) {
                classroomAdapter.setItems(classrooms);
                classroomAdapter.notifyDataSetChanged();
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
        SelectionCourseManagerModel.getInstance().getClassroomList(token, classroomObserver);
    }

    /**
     * Loads the book material dictionary. dictObserver is shared with getCampusList, so starting
     * this request disposes whatever campus observer the field still holds.
     */
    private void getBookMaterialList(String token, String dictType) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
        @Override
        public void next(List<DictBean> classes, int items) {
            bookMaterialAdapter.setItems(classes);
            bookMaterialAdapter.notifyDataSetChanged();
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
        SystemManagerModel.getInstance().getDictList(token, dictType, dictObserver);
    }

    /**
     * Creates the campus picker from the loaded items. A pick writes campusCode and campusName and
     * shows the name. Then the label is set to the current name and the book material chooser is
     * built.
     */
    private void initCampusPicker(List<PickerItem> pickerItems){
        campusPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem pickerItem) {
                campusName=pickerItem.getName();
                campusCode=pickerItem.getId();
                campusText.setText(campusName);
            }
        }, pickerItems);
        campusPicker.setCancelableDialog(true);
        campusPicker.setScrollLoop(false);
        campusPicker.setAnimationEnabled(true);
        campusText.setText(campusName);

        // The book material dialog is created only here, so it exists only after the campus list
        // has loaded.
        initBookMaterialPopup();
    }

    /**
     * Creates the term picker. A pick writes termId and termName and shows the name, and the label
     * starts with the current termName.
     */
    private void initTermPicker(List<PickerItem> pickerItems){
        termPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem pickerItem) {
                termName=pickerItem.getName();
                termId=pickerItem.getId();
                termText.setText(termName);
            }
        }, pickerItems);
        termPicker.setCancelableDialog(true);
        termPicker.setScrollLoop(false);
        termPicker.setAnimationEnabled(true);
        termText.setText(termName);
    }

    /**
     * Course nature picker with three fixed items: empty id "全部", "1" and "2". The filter starts
     * at the first item.
     */
    private void initCourseNaturePicker() {
        List<PickerItem> items = new ArrayList<>();

        PickerItem pickerItem = new PickerItem();
        pickerItem.setId("");
        pickerItem.setName("全部");
        items.add(pickerItem);

        pickerItem = new PickerItem();
        pickerItem.setId("1");
        pickerItem.setName("限定选修");
        items.add(pickerItem);

        pickerItem = new PickerItem();
        pickerItem.setId("2");
        pickerItem.setName("自主选修");
        items.add(pickerItem);

        // The fields start at the first item so that the label and the request agree before any
        // pick.
        natureCode=items.get(0).getId();
        natureName=items.get(0).getName();
        naturePicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem pickerItem) {
                natureName=pickerItem.getName();
                natureCode=pickerItem.getId();
                natureText.setText(natureName);
            }
        }, items);
        naturePicker.setCancelableDialog(true);
        naturePicker.setScrollLoop(false);
        naturePicker.setAnimationEnabled(true);
        natureText.setText(natureName);
    }

    /**
     * Enroll mode picker with four fixed items: empty id "全部", then "1", "2" and "3". The filter
     * starts at the first item.
     */
    private void initEnrollModePicker(){
        List<PickerItem> items = new ArrayList<>();

        PickerItem pickerItem = new PickerItem();
        pickerItem.setId("");
        pickerItem.setName("全部");
        items.add(pickerItem);

        pickerItem = new PickerItem();
        pickerItem.setId("1");
        pickerItem.setName("网上报名");
        items.add(pickerItem);

        pickerItem = new PickerItem();
        pickerItem.setId("2");
        pickerItem.setName("线下报名");
        items.add(pickerItem);

        pickerItem = new PickerItem();
        pickerItem.setId("3");
        pickerItem.setName("不限");
        items.add(pickerItem);

        enrollModeCode=items.get(0).getId();
        enrollModeName=items.get(0).getName();
        enrollModePicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem pickerItem) {
                enrollModeName=pickerItem.getName();
                enrollModeCode=pickerItem.getId();
                enrollModeText.setText(enrollModeName);
            }
        }, items);
        enrollModePicker.setCancelableDialog(true);
        enrollModePicker.setScrollLoop(false);
        enrollModePicker.setAnimationEnabled(true);
        enrollModeText.setText(enrollModeName);
    }

    /**
     * Builds the book material chooser. A choice writes bookMaterialId from getDictId and the name
     * from getDictValue, and search sends them later.
     */
    private void initBookMaterialPopup(){
        bookMaterialView=View.inflate(this, R.layout.popup_company,null);
        bookMaterialDialog = new Dialog(this, R.style.BottomDialog);
        bookMaterialDialog.setContentView(bookMaterialView);
        ViewGroup.LayoutParams layoutParams = bookMaterialView.getLayoutParams();
        layoutParams.width = (getResources().getDisplayMetrics().widthPixels);
        layoutParams.height = (getResources().getDisplayMetrics().heightPixels)/2;
        bookMaterialView.setLayoutParams(layoutParams);
        bookMaterialDialog.getWindow().setGravity(Gravity.BOTTOM);
        bookMaterialDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bookMaterialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        bookMaterialRecycler=(RecyclerView) bookMaterialView.findViewById(R.id.list);
        bookMaterialAdapter=new BookMaterialListAdapter(this);
        bookMaterialRecycler.setLayoutManager(new LinearLayoutManager(this));
        bookMaterialRecycler.setAdapter(bookMaterialAdapter);
        EditText search=(EditText) bookMaterialView.findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s!=null && bookMaterialAdapter!=null){
                    bookMaterialAdapter.getFilter().filter(s);
                    bookMaterialAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bookMaterialAdapter.setItemClickListener(new BookMaterialListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = bookMaterialRecycler.getChildAdapterPosition(view);
                if(position<0){
                    return;
                }
            // Filtered-list lookup so the position matches the visible rows after a search.
            bookMaterialId = ((DictBean) bookMaterialAdapter.getFilteredItems().get(position)).getDictId();
            bookMaterialName = ((DictBean) bookMaterialAdapter.getFilteredItems().get(position)).getDictValue();
            bookMaterialText.setText(bookMaterialName);
                bookMaterialDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // Requests dictionary type "4" for the rows. The adapter is filled when it returns.
        getBookMaterialList(token,"4");
    }

    /**
     * Sends a batch decision for the given enrollment ids. On success it shows a toast for status
     * "1" or "9" and reloads the sheet.
     */
    private void batchApproveEnroll(String token, JSONArray ids, String approveStatus, String reviewComment) {
        showLoading("");
        BaseHttpObserver.disposeObserver(stringObserver);
        stringObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String optStr, int items) {
                if(approveStatus.equals("1")){ToastUtils.show("审核通过！");}
                else if(approveStatus.equals("9")){ToastUtils.show("已驳回！");}

                enrollList = new ArrayList<>();
                // This reloads from page 1 with a size of enrollPage*10 so the list comes back
                // with as many rows as before. With three enroll pages loaded, it asks for page
                // 1 with size "30". The enroll counter is then derived from that size.
                reloadEnrollList(1,enrollPage*10,enrollCourseId);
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
        SelectionCourseManagerModel.getInstance().batchApproveEnroll(token, ids, approveStatus, reviewComment, stringObserver);
    }

    /**
     * Sends one approval decision for a selection record. On success it shows a toast for status
     * "1", "9" or "0", closes the dialog and reloads the list.
     */
    private void approveSelectionCourse(String token, String id, String approveStatus, String reviewComment) {
        showLoading("");
        BaseHttpObserver.disposeObserver(stringObserver);
        stringObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String optStr, int items) {
                if(approveStatus.equals("1")){ToastUtils.show("审核通过！");}
                else if(approveStatus.equals("9")){ToastUtils.show("已驳回！");}
                else if(approveStatus.equals("0")){ToastUtils.show("允许重新审核！");}
                approveDialog.dismiss();
                selectionCourses= new ArrayList<>();
                // Asks for page 1 with a size of selectionPage*10 so the same number of rows comes
                // back. Example: two pages loaded gives size "20", and selectCourses sets
                // selectionPage back to 2.
                reloadSelectionCourses(1,selectionPage*10);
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
        SelectionCourseManagerModel.getInstance().approveSelectionCourse(token, id, approveStatus, reviewComment, stringObserver);
    }

    /**
     * Deletes one selection record. On success it closes the confirmation and reloads the list at
     * its current length.
     */
    private void deleteCourse(String token, String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(stringObserver);
        stringObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String optStr, int items) {
                ToastUtils.show("删除成功！");
                deleteDialog.dismiss();
                selectionCourses= new ArrayList<>();
                // Same length-keeping reload as after an approval, with a fresh list so no old
                // rows are repeated.
                reloadSelectionCourses(1,selectionPage*10);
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
        SelectionCourseManagerModel.getInstance().deleteSelectionCourse(token, id, stringObserver);
    }

    /**
     * Opens the add screen with isEdit false and request code 1. onActivityResult reloads when
     * that screen returns result code 1 with data.
     */
    @OnClick(R.id.add)
    public void add(){
        Intent intent =new Intent(this,SelectionCourseAddActivity.class);
        intent.putExtra("isEdit",false);
        startActivityForResult(intent,1);
    }

    /**
     * Sets the confirm listener again on every call, so the dialog deletes the id passed most
     * recently.
     */
    public void showDeleteConfirm(String id){
        ((TextView)deleteView.findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCourse(token,id);
            }
        });
        deleteDialog.show();
    }

    /**
     * Sets up the enrollment sheet for a course. It counts the rows still checked in the adapter,
     * fills in the limit and approved texts, stores the course id and loads page 1, which opens
     * the sheet.
     */
    public void updateEnrollHeader(String courseId,String peopleCount,String approvedCount){
        // The id array is emptied here even though x counts the checked rows left in the adapter.
        checkedEnrollIds=new JSONArray();
        int x=0;
        for(EnrollListBean bean:enrollAdapter.getBeans()){
            if(bean.isCheck()==true){x++;}
        }
        checkedCountText.setText(x+"");
        // Example: a peopleCount of "30" shows as "/30人".
        limitedPeopleText.setText("/" + peopleCount+ "人");
        approvedCountText.setText(approvedCount);
        // Stored before the reload so that refresh, load-more, search and the filters use the same
        // course.
        enrollCourseId=courseId;

        enrollList = new ArrayList<>();
        reloadEnrollList(1, 10, enrollCourseId);
    }

    /**
     * Opens the edit screen. The position must index selectionCourses, the list the adapter shows,
     * so the matching bean is passed along with its id.
     */
    public void openEditSelectionCourse(String id, int position){
        Intent intent =new Intent(this,SelectionCourseAddActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("bean",selectionCourses.get(position));
        intent.putExtra("isEdit",true);
        startActivityForResult(intent,1);
    }

    public void showApproveConfirm(String id, String status){
        TextView content=approveView.findViewById(R.id.content);
        EditText comment=approveView.findViewById(R.id.et_comment);
        // Status "1" approves, "9" rejects and is the only case that shows the comment box, and
        // "0" sends the item back for review. Any other status leaves the previous visibility in
        // place.
        comment.setText("");
        // For status "1" and "0" the comment box is hidden, but it was just emptied, so an empty
        // comment is sent.
        if(status.equals("1")){
            content.setText("确认通过当前项的预约?");
            comment.setVisibility(View.GONE); // 通过
        }
        else if(status.equals("9")){
            content.setText("确认驳回当前项的预约?");
            comment.setVisibility(View.VISIBLE); // 驳回
        }
        else if(status.equals("0")){
            content.setText("确认重新审核当前项的预约?");
            comment.setVisibility(View.GONE); // 重新审核
        }

        ((TextView)approveView.findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment is read when confirm is tapped, so text typed after the dialog opens
                // is what gets sent.
                approveSelectionCourse(token,id,status, comment.getText().toString());
            }
        });
        approveDialog.show();
    }

    /**
     * Rebuilds the checked ids and the count from the adapter's rows on every call, so it reflects
     * the current check state.
     */
    public void updateCheckedEnrolls() {
        checkedEnrollIds=new JSONArray();
        int x=0;
        for(EnrollListBean bean:enrollAdapter.getBeans()){
            if(bean.isCheck()){
                x++;
                checkedEnrollIds.put(bean.getId());
            }
        }
        checkedCountText.setText(x+"");
    }

    /**
     * Changes the alpha of this activity's whole window. Popups set 0.5 when shown, and their
     * dismiss listeners set 1.0.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Closes this screen.
     */
    public void back(View view) {
        finish();
    }
    /**
     * The request code is not checked. Any result with code 1 and non-null data reloads the list
     * at its current length on a fresh list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null&&resultCode==1){
            selectionCourses= new ArrayList<>();
            reloadSelectionCourses(1,selectionPage*10);
        }
    }


    /**
     * Opens the approval-status drop-down below its label and dims the window while it is shown.
     */
    @OnClick(R.id.tv_approvalStatus)
    public void tv_approvalStatus() {
        if (sortPopup != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                sortPopup.showAsDropDown(tv_approvalStatus, -135 * 1, 10, Gravity.BOTTOM);
            }
            setWindowAlpha(0.5f);
            sortPopup.update();
        }
    }

    /**
     * Opens the side filter panel. The values picked in it take effect only through its search or
     * reset buttons.
     */
    @OnClick(R.id.tv_sort)
    public void tv_sort(){
        filterDialog.show();
    }

}
