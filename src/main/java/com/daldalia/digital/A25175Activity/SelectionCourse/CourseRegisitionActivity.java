/*
 * Runs a course-enrollment screen: it pages through enrollable courses, lets the user filter and
 * tick them, and submits the ticked course IDs together with one or more students. The role stored
 * in shared preferences decides where students come from. Roles "0" and "1" pick students in a
 * side dialog filtered by academic year, class and name, while any other role uses the personal
 * student dossier fetched at start. Every request goes through a model singleton with a
 * BaseHttpObserver kept in a field; each loader disposes the previous observer before issuing a
 * new request, and onDestroy disposes all of them. The filter fields for teacher, nature, year and
 * search text are shared state read by loadCourses: the nature picker and the search buttons
 * reload page 1 after changing them, while the teacher picker only stores its choice for the next
 * load.
 */
package com.daldalia.digital.A25175Activity.SelectionCourse;

import android.app.Dialog;
import android.graphics.Color;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.digital.common.widget.refresh.header.ActivityRefreshListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.R;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Reservation.SortListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.CourseListForEnrollAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.SelectAcademicYearListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.SelectClassPlaceListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.SelectTeacherListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.StudentListForEnrollAdapter;
import com.daldalia.digital.A25175Bean.Dossier.StudentDossierBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.ClassBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.CourseListForEnrollBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.StudentForEnrollBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.TeacherBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.YearBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.DossierManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SelectionCourseManagerModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies the showLoading and dismissLoading calls made around each
 * request.
 */
public class CourseRegisitionActivity extends BaseActivity {
    private View addEnrollView;
    private Dialog addEnrollDialog;
    private PopupWindow sortPopupWindow;
    private SortListAdapter sortAdapter;
    /**
     * Session token read in onCreate from the preferences key "digital_token"; it is null when
     * absent and is passed as-is into every request.
     */
    private String token;
    private BaseHttpObserver<StudentDossierBean> dossierObserver;
    private BaseHttpObserver<List<CourseListForEnrollBean>> courseListObserver;
    private CourseListForEnrollAdapter courseAdapter;

    /**
     * Identity of the enrolling student for roles other than "0" and "1", filled from the dossier;
     * it starts as "" and is sent as the student filter of every course request.
     */
    private String studentUserId = "";
    private String studentName;
    /**
     * Academic year filter for both course and student requests; it stays "" until a year is
     * picked or the dossier supplies one.
     */
    private String academicYearId = "";
    /**
     * Key of the chosen course nature, taken from courseNatureKeys; it is "" for the first entry
     * of the popup.
     */
    private String courseNature = "";
    /**
     * Runs parallel to the labels built in initSortPopup: the key at index i belongs to the label
     * at index i, so one popup position indexes both lists.
     */
    private List<String> courseNatureKeys = new ArrayList<>();
    /**
     * Accumulates the courses of every page loaded since the last page-1 answer; this list is what
     * the course adapter is handed.
     */
    private List<CourseListForEnrollBean> courseList = new ArrayList<>();
    /**
     * Total reported by the last course page; load-more uses it to count pages.
     */
    private int totalCount;
    /**
     * Page the last course request asked for; it is set when the request starts and put back if
     * the request fails, and load-more counts from it.
     */
    private int currentPage;
    private View teacherPopupView;
    private Dialog teacherDialog;
    private SelectTeacherListAdapter teacherAdapter;
    private RecyclerView teacherRecyclerView;
    /**
     * Teacher filter for course requests; it is "" until a teacher is picked, and no shown code
     * resets it afterwards.
     */
    private String teacherUserId = "";
    private BaseHttpObserver<List<TeacherBean>> teacherListObserver;
    private EditText resumeEditText;
    private View selectStudentView;
    private Dialog selectStudentDialog;
    private TextView academicYearTextView;
    private View academicYearPopupView;
    private Dialog academicYearDialog;
    private RecyclerView academicYearRecyclerView;
    private SelectAcademicYearListAdapter academicYearAdapter;
    private BaseHttpObserver<List<YearBean>> yearListObserver;
    private TextView classPlaceTextView;
    private View classPlacePopupView;
    private Dialog classPlaceDialog;
    private RecyclerView classPlaceRecyclerView;
    private SelectClassPlaceListAdapter classPlaceAdapter;
    private RecyclerView studentRecyclerView;
    private StudentListForEnrollAdapter studentAdapter;
    private TextView emptyStudentTextView;
    /**
     * Class filter for the student search only; course requests always send "" for class, because
     * the parameter of the same name in requestCourseList shadows this field.
     */
    private String classId = "";
    private String classPlaceName;
    private BaseHttpObserver<List<ClassBean>> classListObserver;
    private EditText studentNameEditText;
    private String yearName;
    private BaseHttpObserver<List<StudentForEnrollBean>> studentListObserver;
    /**
     * Students checked in the student dialog; updateSelectedStudentCount rebuilds it, and check()
     * sends it for roles "0" and "1".
     */
    private List<StudentForEnrollBean> selectedStudents = new ArrayList<>();
    private String teacherName;
    private String className;
    private BaseHttpObserver<String> enrollObserver;
    /**
     * Role code from the preferences key "digital_role", defaulting to ""; onCreate and check()
     * compare it with "0" and "1".
     */
    private String role;

    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_studentName)
    TextView tv_studentName;
    @BindView(R.id.tv_studentSelect)
    TextView tv_studentSelect;
    @BindView(R.id.num)
    TextView tv_num;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_courseNature)
    TextView tv_courseNature;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    /**
     * Closes the screen; the public method with a single View parameter is the signature that a
     * layout onClick attribute needs.
     */
    public void back(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Every stored observer is handed to disposeObserver before the base teardown. Some fields
        // may still be null for requests that were never made, such as the dossier request for
        // roles "0" and "1".
        BaseHttpObserver.disposeObserver(dossierObserver);
        BaseHttpObserver.disposeObserver(courseListObserver);
        BaseHttpObserver.disposeObserver(teacherListObserver);
        BaseHttpObserver.disposeObserver(yearListObserver);
        BaseHttpObserver.disposeObserver(classListObserver);
        BaseHttpObserver.disposeObserver(studentListObserver);
        BaseHttpObserver.disposeObserver(enrollObserver);
        super.onDestroy();
    }

    @OnClick(R.id.submit)
    public void check() {
        // Builds the enrollment request in two parts: a JSON array of student objects carrying
        // userId, name and className, and a JSON array of numeric course IDs. Both are then passed
        // to submitEnroll.
        try {
            JSONArray students = new JSONArray();
            // Roles "0" and "1" send every student in selectedStudents, which may be empty; any
            // other role sends exactly one object built from the dossier fields.
            if (role.equals("0") || role.equals("1")) {
                for (StudentForEnrollBean bean : selectedStudents) {
                    JSONObject student = new JSONObject();
                    student.put("userId", bean.getUserId());
                    student.put("name", bean.getName());
                    student.put("className", bean.getClassName());
                    students.put(student);
                }
            } else {
                JSONObject student = new JSONObject();
                student.put("userId", studentUserId);
                student.put("name", studentName);
                student.put("className", className);
                students.put(student);
            }

            JSONArray courseIds = new JSONArray();
            // Only checked beans of the adapter's current list count. For example, checked ids
            // "12" and "7" give courseIds [12,7]. Integer.parseInt requires each id to be a
            // decimal integer string.
            for (CourseListForEnrollBean bean : courseAdapter.getEnrollList()) {
                if (bean.isCheck()) {
                    courseIds.put(Integer.parseInt(bean.getId()));
                }
            }
            submitEnroll(token, courseIds, students);

        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }

    private void submitEnroll(String token, JSONArray courseIds, JSONArray students) {
        // Any earlier enroll observer is disposed before the new one replaces it in the field.
        BaseHttpObserver.disposeObserver(enrollObserver);
        enrollObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String strEnroll, int code) {
                ToastUtils.show("报名成功！");
                // On success the list restarts from page 1. setChecked(false) fires the select-all
                // listener only if the box was checked, and that listener then unchecks every bean
                // still held by the adapter.
                courseList = new ArrayList<>();
                loadCourses(1, 10);
                checkBox.setChecked(false);
                // tv_num is zeroed here directly because the select-all listener does not update
                // the counter.
                tv_num.setText("0");
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {

            }
        };
        SelectionCourseManagerModel.getInstance().addEnroll(token, courseIds, students, enrollObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_regisition);
        ButterKnife.bind(this);
        // A missing token yields null, and that null is still passed to each request below.
        this.token = SpUtils.getInstance(this).getString("digital_token", null);
        role = SpUtils.getInstance(this).getString("digital_role", "");

        initRefreshLayout();
        initCourseList();
        initSortPopup();

        initAddEnrollDialog();
        initSelectStudentDialog();
        // The teacher and class pickers each start their list request from inside their init
        // methods, for every role.
        initTeacherPopup();
        initClassPlacePopup();

        // For roles "0" and "1", no course page is requested here; the list fills after a search,
        // a refresh or a nature choice. Other roles request the dossier instead, and its answer
        // triggers the first course load.
        if (role.equals("0") || role.equals("1")) {
            tv_studentName.setVisibility(View.GONE);
            tv_studentSelect.setVisibility(View.VISIBLE);
            initAcademicYearPopup();
        } else {
            tv_studentName.setVisibility(View.VISIBLE);
            tv_studentSelect.setVisibility(View.GONE);
            loadStudentDossier(token);
        }

        // Select-all sets every bean in the adapter's current list to the box state and redraws;
        // pages appended later keep their own check state.
        checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                for (CourseListForEnrollBean bean : courseAdapter.getEnrollList()) {
                    bean.setCheck(b);
                }
                courseAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Opens the nature popup under its label, shifted 135 px left and 10 px down, and dims the
     * window; the popup's dismiss listener undoes the dimming.
     */
    @OnClick(R.id.tv_courseNature)
    public void tv_courseNature() {
        if (sortPopupWindow != null) {
            // The four-argument showAsDropDown, which takes a gravity, exists only from API 19
            // (KITKAT).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.sortPopupWindow.showAsDropDown(this.tv_courseNature, -135, 10, Gravity.BOTTOM);
            }
            setBackgroundAlpha(0.5f);
            sortPopupWindow.update();
        }
    }

    /**
     * Opens the end-side dialog that holds the course-name field and its search button.
     */
    @OnClick(R.id.tv_sort)
    public void tv_sort() {
        this.addEnrollDialog.show();
    }

    /**
     * Called once from onCreate; a second call would append the three keys again, since
     * courseNatureKeys is never cleared.
     */
    private void initSortPopup() {
        courseNatureKeys.add("");
        courseNatureKeys.add("1");
        courseNatureKeys.add("2");
        List<String> courseNatures = new ArrayList<>();
        courseNatures.add("全部");
        courseNatures.add("限定选修");
        courseNatures.add("自主选修");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(courseNatures);
        View inflate = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        inflate.setBackgroundColor(getResources().getColor(R.color.white));
        sortPopupWindow = new PopupWindow(inflate);
        // -1 and -2 are ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT: the popup takes the
        // full width and the height of its content.
        sortPopupWindow.setWidth(-1);
        sortPopupWindow.setHeight(-2);
        sortPopupWindow.setFocusable(true);
        RecyclerView sortRecyclerView = (RecyclerView) inflate.findViewById(R.id.sort_list);
        sortRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sortRecyclerView.setAdapter(sortAdapter);
        sortAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View v) {
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row that is
                // no longer bound, so such taps are ignored.
                int position = sortRecyclerView.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                // Position 0 is the unfiltered entry, so the label goes back to its placeholder
                // text instead of showing that row's text. For example, tapping row 2 shows row
                // 2's label and sets courseNature to "2".
                if (position == 0) {
                    tv_courseNature.setText("课程性质");
                } else {
                    tv_courseNature.setText(sortAdapter.getItems().get(position));
                }
                courseNature = courseNatureKeys.get(position);
                sortPopupWindow.dismiss();

                //加载课程
                courseList = new ArrayList<>();
                loadCourses(1, 10);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity whenever the popup closes, whatever closed it.
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Wires pull-to-refresh to page 1 and load-more to the next page.
     */
    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starts again from page 1, whose answer discards the appended pages.
                loadCourses(1, 10);
                // finishRefresh runs right after the request is issued, not when the answer
                // arrives; the same holds for finishLoadMore below.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // number of pages from the total item count
                int pages = totalCount / 10;
                // Rounds up. totalCount 23 gives 23 / 10 = 2, plus 1 for the remainder 3, so 3
                // pages. With currentPage 3 the next page would be 4, which exceeds 3, so only a
                // toast is shown.
                if (totalCount % 10 > 0) {
                    pages++;
                }
                // Before any course answer, totalCount is 0, so pages is 0 and load-more sends no
                // request.
                if ((currentPage + 1) > pages) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadCourses(currentPage + 1, 10);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initCourseList() {
        courseAdapter = new CourseListForEnrollAdapter(this);
        courseAdapter.setActivity(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(courseAdapter);
        courseAdapter.setItemClickListener(new CourseListForEnrollAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                rv_list.getChildAdapterPosition(v);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    /**
     * Builds an end-anchored side dialog two thirds of the screen wide and full height, e.g. 720
     * px wide on a 1080 px screen, and clears the dialog window's default background.
     */
    private void initAddEnrollDialog() {
        addEnrollView = View.inflate(this, R.layout.selectcourse_addenroll_select, null);
        addEnrollDialog = new Dialog(this, R.style.EndDialog);
        addEnrollDialog.setContentView(addEnrollView);
        // getLayoutParams returns non-null here only because setContentView has just attached the
        // view, which was inflated without a parent, to the dialog window.
        ViewGroup.LayoutParams layoutParams3 = addEnrollView.getLayoutParams();
        layoutParams3.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams3.height = getResources().getDisplayMetrics().heightPixels;
        addEnrollView.setLayoutParams(layoutParams3);
        addEnrollDialog.getWindow().setGravity(Gravity.END);
        addEnrollDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        addEnrollDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The text of this field becomes the course-name filter of every course request, including
        // refresh and load-more.
        resumeEditText = addEnrollView.findViewById(R.id.et_resume);

        TextView searchTextView = addEnrollView.findViewById(R.id.search);
        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search restarts from page 1 with the current text, then closes the dialog.
                courseList = new ArrayList<>();
                loadCourses(1, 10);
                addEnrollDialog.dismiss();
            }
        });
    }

    /**
     * Uses the same side-dialog layout as the course search dialog; it holds the year and class
     * pickers, a student-name field and the student list.
     */
    private void initSelectStudentDialog() {
        selectStudentView = View.inflate(this, R.layout.selectcourse_select_student, null);
        selectStudentDialog = new Dialog(this, R.style.EndDialog);
        selectStudentDialog.setContentView(selectStudentView);
        ViewGroup.LayoutParams layoutParams3 = selectStudentView.getLayoutParams();
        layoutParams3.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams3.height = getResources().getDisplayMetrics().heightPixels;
        selectStudentView.setLayoutParams(layoutParams3);
        selectStudentDialog.getWindow().setGravity(Gravity.END);
        selectStudentDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        selectStudentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        academicYearTextView = selectStudentView.findViewById(R.id.tv_academicYear);
        academicYearTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // academicYearDialog exists only when initAcademicYearPopup has run, which
                // onCreate does only for roles "0" and "1". Those are also the only roles for
                // which the button that opens this dialog is visible.
                academicYearDialog.show();
            }
        });

        classPlaceTextView = selectStudentView.findViewById(R.id.tv_classPlace);
        classPlaceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classPlaceDialog.show();
            }
        });

        emptyStudentTextView = selectStudentView.findViewById(R.id.tv_empty);

        studentRecyclerView = selectStudentView.findViewById(R.id.list);
        studentAdapter = new StudentListForEnrollAdapter(this);
        studentAdapter.setActivity(this);
        studentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        studentRecyclerView.setAdapter(studentAdapter);

        studentNameEditText = selectStudentView.findViewById(R.id.et_studentName);
        studentNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Each editor action reloads the students with the current year, class and typed
                // name. Returning false leaves the default handling of the action in place.
                loadStudentList(token, academicYearId, classId, studentNameEditText.getText().toString());
                return false;
            }
        });


        TextView searchTextView = selectStudentView.findViewById(R.id.search);
        searchTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This search reloads courses, not students, and closes the dialog; the chosen
                // students stay in selectedStudents for check().
                courseList = new ArrayList<>();
                loadCourses(1, 10);
                selectStudentDialog.dismiss();
            }
        });
    }

    /**
     * Bottom sheet at full width and half the screen height, e.g. 960 px tall on a 1920 px screen,
     * with a text filter above the teacher list.
     */
    private void initTeacherPopup() {
        teacherPopupView = View.inflate(this, R.layout.popup_company, null);
        teacherDialog = new Dialog(this, R.style.BottomDialog);
        teacherDialog.setContentView(teacherPopupView);
        ViewGroup.LayoutParams layoutParams = teacherPopupView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        teacherPopupView.setLayoutParams(layoutParams);
        teacherDialog.getWindow().setGravity(Gravity.BOTTOM);
        teacherDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        teacherDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        teacherRecyclerView = teacherPopupView.findViewById(R.id.list);
        teacherAdapter = new SelectTeacherListAdapter(this);
        teacherRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        teacherRecyclerView.setAdapter(teacherAdapter);
        EditText searchEditText = teacherPopupView.findViewById(R.id.et_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && teacherAdapter != null) {
                    // Each text change filters the adapter with the whole current text, not just
                    // the typed character.
                    teacherAdapter.getFilter().filter(s);
                    teacherAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        teacherAdapter.setItemListener(new SelectTeacherListAdapter.TeacherItemListener() {
            @Override
            public void onItemClick(View v) {
                int position = teacherRecyclerView.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                // The position is looked up in getFilteredItems(), the rows as currently shown.
                teacherUserId = teacherAdapter.getFilteredItems().get(position).getUserId();
                teacherName = teacherAdapter.getFilteredItems().get(position).getDossierName();
                tv_teacher.setText(teacherName);
                teacherDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });

        //加载老师
        loadTeacherList(token);
    }

    /**
     * Fetches the signed-in student's dossier. Its fields supply the single student that check()
     * sends and the year filter, and a non-null answer loads the first course page.
     */
    private void loadStudentDossier(String token) {
        BaseHttpObserver.disposeObserver(dossierObserver);
        dossierObserver = new BaseHttpObserver<StudentDossierBean>() {
            @Override
            public void next(StudentDossierBean studentDossierBean, int code) {
                if (studentDossierBean != null) {
                    tv_studentName.setText(studentDossierBean.getName());
                    studentUserId = studentDossierBean.getUserId();
                    studentName = studentDossierBean.getName();
                    className = studentDossierBean.getClassName();
                    // The dossier's real year becomes the year filter of every later course
                    // request.
                    academicYearId = studentDossierBean.getRealYear();
                    //加载课程
                    courseList = new ArrayList<>();
                    loadCourses(1, 10);
                } else {
                    // With no dossier, the identity fields stay as they were and no course page is
                    // requested.
                    ToastUtils.show("没有学生档案！");
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {

            }
        };

        DossierManagerModel.getInstance().getPersonalStudentDossier(token, dossierObserver);
    }

    /**
     * Every course request goes through here with the chosen teacher and an empty class filter;
     * pageSize becomes a string for the request.
     */
    private void loadCourses(int page, int pageSize) {
        requestCourseList(token, page, pageSize + "", studentUserId, teacherUserId, academicYearId, courseNature, "", resumeEditText.getText().toString());
    }

    /**
     * currentPage is set when the request starts, and previousPage lets error restore it. For
     * example, with currentPage 2, load-more asks for page 3; a failure returns currentPage to 2,
     * so the next load-more asks for page 3 again.
     */
    private void requestCourseList(String token, int page, String pageSize, String studentUserId, String teacherUserId, String academicYearId, String courseNature, String classId, String name) {
        showLoading("");
        final int previousPage = currentPage;
        // With pageSize "10", the size loadCourses always sends, currentPage becomes the requested
        // page.
        if (pageSize.equals("10")) {
            this.currentPage = page;
        } else {
            this.currentPage = Integer.parseInt(pageSize) / 10;
        }
        // Disposing the previous observer before replacing it keeps one course observer in the
        // field at a time.
        BaseHttpObserver.disposeObserver(courseListObserver);
        courseListObserver = new BaseHttpObserver<List<CourseListForEnrollBean>>() {
            @Override
            public void next(List<CourseListForEnrollBean> strings, int total) {
                // The page captured from the call decides the reset: a page-1 answer drops every
                // appended page, while later pages append.
                if (page == 1) {
                    courseList = new ArrayList<>();
                }
                // An empty page hands the adapter the current list and total, and shows the empty
                // view only when no courses are held.
                if (strings.size() > 0) {
                    // For example, total 23 after a page 1 of 10 items leaves courseList holding
                    // 10, and load-more may then ask for pages 2 and 3.
                    totalCount = total;
                    for (CourseListForEnrollBean bean : strings) {
                        courseList.add(bean);
                    }
                    courseAdapter.setEnrollList(courseList);
                    courseAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
                    totalCount = total;
                    courseAdapter.setEnrollList(courseList);
                    courseAdapter.notifyDataSetChanged();
                    if (courseList.isEmpty()) {
                        tv_empty.setVisibility(View.VISIBLE);
                        rv_list.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(ApiException e) {
                currentPage = previousPage;
                ToastUtils.show(e.toString());
            }

            @Override
            public void complete() {
                // dismissLoading pairs with the showLoading call at the start of this request.
                dismissLoading();
            }
        };
        // page is sent as a string, like pageSize. Here classId is the "" passed by loadCourses,
        // not the field of the same name.
        SelectionCourseManagerModel.getInstance().getCourseListForEnroll(token, page + "", pageSize, studentUserId, teacherUserId, academicYearId, courseNature, classId, name, courseListObserver);
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 while the nature popup shows, and 1.0
     * once it is dismissed.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.tv_teacher)
    public void tv_teacher() {
        teacherDialog.show();
    }

    /**
     * Replaces the teacher adapter's items with the answer; showLoading here pairs with
     * dismissLoading in complete.
     */
    private void loadTeacherList(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(teacherListObserver);
        teacherListObserver = new BaseHttpObserver<List<TeacherBean>>() {
            @Override
            public void next(List<TeacherBean> teacherBeans, int code) {
                // setItems receives the unfiltered list, while taps read getFilteredItems, the
                // rows left after the text filter.
                teacherAdapter.setItems(teacherBeans);
                teacherAdapter.notifyDataSetChanged();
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
        SelectionCourseManagerModel.getInstance().getTeacherList(token, teacherListObserver);
    }

    /**
     * Fills the academic-year picker; like the other loaders, it shows loading until complete
     * runs.
     */
    private void loadYearList(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(yearListObserver);
        yearListObserver = new BaseHttpObserver<List<YearBean>>() {
            @Override
            public void next(List<YearBean> yearBeans, int code) {
                academicYearAdapter.setBeans(yearBeans);
                academicYearAdapter.notifyDataSetChanged();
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
        SelectionCourseManagerModel.getInstance().getYearList(token, yearListObserver);
    }

    /**
     * A bottom-sheet picker reusing the popup_company layout, this time for academic years.
     * Tapping a year stores its id and name and then reloads the student list.
     */
    private void initAcademicYearPopup() {
        academicYearPopupView = View.inflate(this, R.layout.popup_company, null);
        academicYearDialog = new Dialog(this, R.style.BottomDialog);
        academicYearDialog.setContentView(academicYearPopupView);
        ViewGroup.LayoutParams layoutParams = academicYearPopupView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        academicYearPopupView.setLayoutParams(layoutParams);
        academicYearDialog.getWindow().setGravity(Gravity.BOTTOM);
        academicYearDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        academicYearDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        academicYearRecyclerView = academicYearPopupView.findViewById(R.id.list);
        academicYearAdapter = new SelectAcademicYearListAdapter(this);
        academicYearRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        academicYearRecyclerView.setAdapter(academicYearAdapter);
        EditText searchEditText = academicYearPopupView.findViewById(R.id.et_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && academicYearAdapter != null) {
                    academicYearAdapter.getFilter().filter(s);
                    academicYearAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        academicYearAdapter.setListener(new SelectAcademicYearListAdapter.YearItemListener() {
            @Override
            public void onItemClick(View v) {
                int position = academicYearRecyclerView.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                // The position indexes getFilteredBeans, the rows currently shown after the text
                // filter.
                academicYearId = academicYearAdapter.getFilteredBeans().get(position).getId();
                yearName = academicYearAdapter.getFilteredBeans().get(position).getName();
                academicYearTextView.setText(yearName);
                academicYearDialog.dismiss();
                // The student list reloads with the new year and whatever class and name are
                // already set.
                loadStudentList(token, academicYearId, classId, studentNameEditText.getText().toString());
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });

        // Years are requested once, and only for roles "0" and "1", since only then does onCreate
        // call this method.
        loadYearList(token);
    }

    /**
     * Picker for the class filter of the student search; the classId set here never reaches course
     * requests.
     */
    private void initClassPlacePopup() {
        classPlacePopupView = View.inflate(this, R.layout.popup_company, null);
        classPlaceDialog = new Dialog(this, R.style.BottomDialog);
        classPlaceDialog.setContentView(classPlacePopupView);
        ViewGroup.LayoutParams layoutParams = classPlacePopupView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        classPlacePopupView.setLayoutParams(layoutParams);
        classPlaceDialog.getWindow().setGravity(Gravity.BOTTOM);
        classPlaceDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        classPlaceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        classPlaceRecyclerView = classPlacePopupView.findViewById(R.id.list);
        classPlaceAdapter = new SelectClassPlaceListAdapter(this);
        classPlaceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        classPlaceRecyclerView.setAdapter(classPlaceAdapter);
        EditText searchEditText = classPlacePopupView.findViewById(R.id.et_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && classPlaceAdapter != null) {
                    classPlaceAdapter.getFilter().filter(s);
                    classPlaceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        classPlaceAdapter.setItemListener(new SelectClassPlaceListAdapter.PlaceItemListener() {
            @Override
            public void onItemClick(View v) {
                int position = classPlaceRecyclerView.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                // As with the other pickers, the position indexes getFilteredItems(), the rows as
                // shown.
                classId = classPlaceAdapter.getFilteredItems().get(position).getId();
                classPlaceName = classPlaceAdapter.getFilteredItems().get(position).getName();
                classPlaceTextView.setText(classPlaceName);
                classPlaceDialog.dismiss();
                // Reloads students with the current year, the new class and the typed name.
                loadStudentList(token, academicYearId, classId, studentNameEditText.getText().toString());
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });

        // The class list is requested once during onCreate, for every role.
        loadClassList(token);
    }

    /**
     * Fills the class picker used by the student search; showLoading pairs with dismissLoading in
     * complete.
     */
    private void loadClassList(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(classListObserver);
        classListObserver = new BaseHttpObserver<List<ClassBean>>() {
            @Override
            public void next(List<ClassBean> classBeanList, int code) {
                classPlaceAdapter.setItems(classBeanList);
                classPlaceAdapter.notifyDataSetChanged();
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
        SelectionCourseManagerModel.getInstance().getSchoolClassListForEnroll(token, classListObserver);
    }

    /**
     * Searches students by year, class and name, any of which may be "", then shows either the
     * list or the empty label.
     */
    private void loadStudentList(String token, String academicYearId, String classId, String name) {
        showLoading("");
        BaseHttpObserver.disposeObserver(studentListObserver);
        studentListObserver = new BaseHttpObserver<List<StudentForEnrollBean>>() {
            @Override
            public void next(List<StudentForEnrollBean> studentForEnrollBeans, int code) {
                // An empty answer only swaps visibility; the adapter keeps the students from the
                // previous search.
                if (studentForEnrollBeans.size() > 0) {
                    studentAdapter.setStudents(studentForEnrollBeans);
                    studentAdapter.notifyDataSetChanged();
                    studentRecyclerView.setVisibility(View.VISIBLE);
                    emptyStudentTextView.setVisibility(View.GONE);
                } else {
                    studentRecyclerView.setVisibility(View.GONE);
                    emptyStudentTextView.setVisibility(View.VISIBLE);
                }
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
        SelectionCourseManagerModel.getInstance().getStudentListForEnroll(token, academicYearId, classId, name, studentListObserver);
    }

    /**
     * Recounts the checked beans over the adapter's whole list on each call; e.g. 3 checked of 20
     * loaded shows "3".
     */
    public void updateSelectedCourseCount() {
        int count = 0;
        for (CourseListForEnrollBean item : courseAdapter.getEnrollList()) {
            if (item.isCheck()) {
                count++;
            }
        }
        tv_num.setText(count + "");
    }

    @OnClick(R.id.tv_studentSelect)
    public void tv_studentSelect() {
        selectStudentDialog.show();
    }

    /**
     * Rebuilds selectedStudents from scratch out of the adapter's current students, so it matches
     * their check flags at the moment of the call; e.g. 2 checked of 5 gives a list of 2.
     */
    public void updateSelectedStudentCount() {
        int count = 0;
        selectedStudents = new ArrayList<>();
        for (StudentForEnrollBean bean : studentAdapter.getStudents()) {
            if (bean.isCheck()) {
                count++;
                selectedStudents.add(bean);
            }
        }
        // The label shows the number of checked students, including zero.
        tv_studentSelect.setText("已选择" + count);
    }
}
