/*
 * Form that creates or edits one elective course record and sends it through
 * SelectionCourseManagerModel. onCreate reads the token and the edit extras, builds the
 * fixed-option pickers and the searchable list sheets, and starts the lookup requests. The
 * dictionary lookups run as a chain (class groups, then book materials, then campuses, then terms)
 * because they share one observer field. The pre-add request builds the grade and period dialogs,
 * and in edit mode it leads to the detail request that restores checked grades and periods. save()
 * validates the id fields and sends them, then either resets the form after an add or closes after
 * an edit.
 */
package com.daldalia.digital.A25175Activity.SelectionCourse;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.DateRangePicker;
import com.daldalia.a25175utils.DateTimePickerDialog;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.TimeUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.SelectionCourse.BookMaterialListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.ClassGroupListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.ClassroomListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.CourseListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.SelectTeacherListAdapter;
import com.daldalia.digital.A25175Adapter.SelectionCourse.WeekListAdapter;
import com.daldalia.digital.A25175Bean.SelectionCourse.ClassroomBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.CourseBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.PreAddBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.SelectCourseDetailBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.SelectionCourseBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.TeacherBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.TermBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.SelectionCourseManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 新增选修课
 */
public class SelectionCourseAddActivity extends BaseActivity {

    /**
     * Bottom sheets and the side sheet for grades. bookMaterialDialog, academicYearDialog and
     * periodDialog are created only after their data arrives, so the click handlers that show them
     * check for null first. The other four are built in onCreate and can open while their lists
     * are still loading.
     */
    private Dialog teacherDialog, classGroupDialog, courseDialog, bookMaterialDialog, classroomDialog, academicYearDialog, periodDialog;
    /**
     * Lists inside those sheets. weekList holds the weekday and section grid of the period sheet.
     * The other lists each show one lookup, filtered by the sheet's search box.
     */
    private RecyclerView teacherList, classGroupList, courseList, bookMaterialList, classroomList, weekList;
    private SelectTeacherListAdapter teacherAdapter;
    private ClassGroupListAdapter classGroupAdapter;
    private CourseListAdapter courseAdapter;
    private BookMaterialListAdapter bookMaterialAdapter;
    private ClassroomListAdapter classroomAdapter;
    private WeekListAdapter weekAdapter;

    /**
     * Wheel pickers. Five of them have fixed item lists and are built in onCreate. campusPicker
     * and schoolYearPicker are built only when their lists load, so their click handlers open them
     * only once the matching id is non-empty.
     */
    private CommonPickerDialog courseNaturePicker, campusPicker, schoolYearPicker, enrollModePicker, admissionModePicker, scoringMethodPicker, restrictedGenderPicker;
    private DateRangePicker enrollTimePicker;
    private DateTimePickerDialog examTimePicker;

    /**
     * Each choice is kept as an id, which save() sends, and a name, which the label shows. The
     * fixed-picker defaults equal the first item of each picker, so a fresh form already has valid
     * values there. The teacher and classroom pairs start null in add mode and the other pairs
     * start empty. Enrollment times hold minute precision, and save() appends the seconds.
     */
    private String courseNatureName = "限定选修", courseNatureId = "1",
            classGroupId = "", classGroupName = "",
            courseId = "", courseName = "",
            bookMaterialId = "", bookMaterialName = "",
            teacherId, teacherName,
            classroomId, classroomName,
            campusCodeId = "", campusName = "",
            schoolYearId = "", schoolYearName = "",
            enrollModeId = "1", enrollModeName = "网上报名",
            admissionModeId = "1", admissionModeName = "按报名先后",
            scoringMethodId = "1", scoringMethodName = "学分",
            restrictedGenderId = "0", restrictedGenderName = "不限",
            enrollStartTime = "", enrollEndTime = "";

    @BindView(R.id.tv_courseNature)
    TextView tv_courseNature;  // 课程性质
    @BindView(R.id.tv_classGroup)
    TextView tv_classGroup;  // 开课组系
    @BindView(R.id.tv_course)
    TextView tv_course;  // 课程
    @BindView(R.id.et_classHour)
    MyEditText et_classHour;  // 学时数量
    @BindView(R.id.tv_bookMaterial)
    TextView tv_bookMaterial;  // 预订教材
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;  // 教师
    @BindView(R.id.tv_classPlace)
    TextView tv_classPlace;  // 上课地点
    @BindView(R.id.tv_campusCode)
    TextView tv_campusCode;  // 校区代码
    @BindView(R.id.tv_departments)
    TextView tv_departments;  // 上课年级
    @BindView(R.id.tv_schoolYear)
    TextView tv_schoolYear;  // 学期
    @BindView(R.id.tv_periodList)
    TextView tv_periodList;  // 上课节次
    @BindView(R.id.et_resume)
    MyEditText et_resume;  // 课程简介
    @BindView(R.id.tv_time)
    TextView tv_time;  // 报名起止时间
    @BindView(R.id.tv_enrollMode)
    TextView tv_enrollMode;  // 报名模式
    @BindView(R.id.tv_examTime)
    TextView tv_examTime;  // 考试时间
    @BindView(R.id.tv_admissionMode)
    TextView tv_admissionMode;  // 录取方式
    @BindView(R.id.tv_scoringMethod)
    TextView tv_scoringMethod;  // 计分方式
    @BindView(R.id.et_limitedPeople)
    MyEditText et_limitedPeople;  // 限定人数数量
    @BindView(R.id.tv_restrictedGender)
    TextView tv_restrictedGender;  // 限定性别
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Title view. onCreate sets it to the add or the edit title depending on the isEdit extra.
     */
    @BindView(R.id.toolbar)
    TextView tv_toolbar;

    /**
     * One observer per request kind. Each load method disposes the previous observer of its kind
     * before it replaces it, and onDestroy disposes them all. dictObserver serves the class group,
     * book material and campus requests in turn.
     */
    private BaseHttpObserver<List<TeacherBean>> teacherObserver;
    private BaseHttpObserver<List<DictBean>> dictObserver;
    private BaseHttpObserver<List<ClassroomBean>> classroomObserver;
    private BaseHttpObserver<List<CourseBean>> courseListObserver;
    private BaseHttpObserver<List<TermBean>> termObserver;
    private BaseHttpObserver<SelectCourseDetailBean> courseDetailObserver;
    private BaseHttpObserver<PreAddBean> preAddObserver;
    private BaseHttpObserver<String> saveObserver;

    /**
     * Adapter of the grade tag layout. It is assigned in initAcademicYearDialog, and
     * loadCourseDetail uses it to preselect the grades of the record being edited.
     */
    private TagAdapter yearTagAdapter;
    private TagFlowLayout yearFlowLayout;
    private View academicYearPopupView,  // 上课年级
            bookMaterialPopupView,  // 预订教材
            coursePopupView,  // 课程选择
            classroomPopupView,  // 上课地点
            teacherPopupView,  // 选择教师
            classGroupPopupView,  // 开课组系
            periodPopupView;  // 选择上课节次

    // 已选择的年级
    private List<String> academicYearIds = new ArrayList<>(), academicYearNames = new ArrayList<>();
    // 已选择的节次（星期, 节次id）
    private List<List<String>> selectedPeriods = new ArrayList<>();
    /**
     * Record passed in the "bean" extra. fillEditData and every init method read it when isEdit is
     * true, so onCreate sets it before any of them runs.
     */
    private SelectionCourseBean editBean;
    /**
     * Detail returned in edit mode. Its academic year and section lists carry checked flags that
     * are used to rebuild the selections.
     */
    private SelectCourseDetailBean courseDetail;
    private boolean isEdit = false;
    /**
     * id names the record for the detail and edit requests and stays null in add mode. token comes
     * from shared preferences under "digital_token" and is passed to every request.
     */
    private String id, token;


    // 填充数据
    private void fillEditData() {
        // Copies the free-text fields and the list-sheet choices from the record. Each assignment
        // nested inside setText stores the name field and shows it in one step. Fixed-picker
        // fields, campus, term, times, grades and periods are restored later by their own init
        // methods and by loadCourseDetail.
        classGroupId = editBean.getClassGroupId();
        tv_classGroup.setText(classGroupName = editBean.getClassGroup());
        courseId = editBean.getCourseId();
        tv_course.setText(courseName = editBean.getCourseName());
        et_classHour.setText(editBean.getClassHour());
        bookMaterialId = editBean.getBookMaterialId();
        tv_bookMaterial.setText(bookMaterialName = editBean.getBookMaterial());
        teacherId = editBean.getTeacherId();
        tv_teacher.setText(teacherName = editBean.getTeacherName());
        classroomId = editBean.getClassPlaceId();
        tv_classPlace.setText(classroomName = editBean.getClassPlace());
        et_resume.setText(editBean.getResume());
        et_limitedPeople.setText(editBean.getLimitedPeople());
    }


    /**
     * 判断EditText是否可以滚动
     */
    public static boolean canScrollText(EditText editText) {
        // scrollRange is the laid-out text height minus the space left inside the compound
        // paddings. Example: a layout 300 tall in a view 200 tall with paddings 10 and 10 leaves
        // 180, so the range is 120. At scrollY 0, the test 0 < 119 gives true. A negative range,
        // meaning text shorter than the box, gives false at scrollY 0 because both tests fail.
        // getLayout() is read directly, so the view must already be laid out.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());

        if (scrollRange == 0) {
            return false;
        } else {
            // True while the text is scrolled away from the top, or has not yet reached the last
            // pixel of the range.
            return (scrollY > 0) || (scrollY < scrollRange - 1);
        }
    }

    /**
     * Lets the three multi-line inputs scroll their own text inside the page ScrollView. While the
     * text can scroll, the touched view asks its parent chain not to intercept. On ACTION_UP it
     * hands interception back. Each listener returns false, so the EditText still handles the
     * event itself for the cursor and scrolling.
     */
    private void initTouchListeners() {
        et_classHour.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view.getId() == R.id.et_classHour) {
                    if (canScrollText(et_classHour)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // ACTION_MASK strips the pointer-index bits before the action is compared with
                    // ACTION_UP.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        et_limitedPeople.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view.getId() == R.id.et_limitedPeople) {
                    if (canScrollText(et_limitedPeople)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        et_resume.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view.getId() == R.id.et_resume) {
                    if (canScrollText(et_resume)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns result code 1 with an empty intent and then closes. A successful edit returns the
     * same code.
     */
    public void back(View view) {
        setResult(1, new Intent());
        finish();
    }

    @Override
    protected void onDestroy() {
        // Each observer is disposed before the superclass teardown. This covers requests that may
        // still be in flight when the screen closes.
        BaseHttpObserver.disposeObserver(teacherObserver);
        BaseHttpObserver.disposeObserver(dictObserver);
        BaseHttpObserver.disposeObserver(classroomObserver);
        BaseHttpObserver.disposeObserver(courseListObserver);
        BaseHttpObserver.disposeObserver(termObserver);
        BaseHttpObserver.disposeObserver(courseDetailObserver);
        BaseHttpObserver.disposeObserver(preAddObserver);
        BaseHttpObserver.disposeObserver(saveObserver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_course_add);
        // Binding runs right after setContentView because every method below reads or writes the
        // bound views.
        ButterKnife.bind(this);
        SpUtils spUtils = SpUtils.getInstance(this);
        // The token is read before any init method because those methods send requests with it.
        token = spUtils.getString("digital_token", null);
        // The edit extras are read before the pickers are built, because each init method checks
        // isEdit and reads editBean.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            tv_toolbar.setText("编辑选修课");
            editBean = (SelectionCourseBean) getIntent().getSerializableExtra("bean");
            id = getIntent().getStringExtra("id");
            fillEditData();
        } else {
            tv_toolbar.setText("新增选修课");
        }
        initTouchListeners();
        initCourseNaturePicker();// 初始化课程性质选择器
        initEnrollModePicker();// 初始化报名模式选择器
        initAdmissionModePicker();// 初始化录取方式选择器
        initScoringMethodPicker();// 初始化计分方式选择器
        initRestrictedGenderPicker();// 初始化限定性别选择器
        // Each list-sheet init sends its own request. initClassGroupDialog also starts the chain
        // that builds the book material sheet and the campus and term pickers.
        initTeacherDialog();  // 初始化教师弹窗
        initClassroomDialog();  // 初始化上课地点弹窗
        initClassGroupDialog();  // 初始化开课组系弹窗
        initCourseDialog();  // 初始化课程选择弹窗
        initExamTimePicker();// 初始化考试时间选择器
        initEnrollTimePicker();// 初始化报名起止时间选择器
        // Runs last. It builds the grade and period dialogs, and in edit mode the period dialog
        // then requests the record detail.
        loadPreAdd(token);
    }

    /**
     * Two fixed items with ids "1" and "2". In edit mode the stored id is matched against the
     * items to find its name. If nothing matches, the stored id is still kept, but the name keeps
     * its field default. The label is set at the end in both cases.
     */
    private void initCourseNaturePicker() {
        List<PickerItem> items = new ArrayList<>();
        PickerItem item = new PickerItem();
        item.setId("1");
        item.setName("限定选修");
        items.add(item);
        PickerItem item1 = new PickerItem();
        item1.setId("2");
        item1.setName("自主选修");
        items.add(item1);
        courseNaturePicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                // Picking an item with an empty id clears the shown name but still stores that id.
                // All seven pick listeners in this class follow the same rule.
                courseNatureName = StringUtils.isEmpty(item.getId()) ? "" : item.getName();
                courseNatureId = item.getId();
                tv_courseNature.setText(courseNatureName);
            }
        }, items);
        courseNaturePicker.setCancelableDialog(true);//点击外部是否可以取消
        courseNaturePicker.setScrollLoop(false); //是否循环滚动
        courseNaturePicker.setAnimationEnabled(true);
        if (isEdit) {
            courseNatureId = editBean.getCourseNature();
            // The loop does not break, so with duplicate ids the last match would win. The fixed
            // ids here are distinct.
            for (PickerItem item3 : items) {
                if (item3.getId().equals(courseNatureId)) {
                    courseNatureName = item3.getName();
                }
            }
        }
        tv_courseNature.setText(courseNatureName);
    }

    /**
     * Same pattern as the course nature picker, with three fixed items "1" to "3". The field
     * default "1" is the first item, so add mode shows it without any pick.
     */
    private void initEnrollModePicker() {
        List<PickerItem> items = new ArrayList<>();
        PickerItem item = new PickerItem();
        item.setId("1");
        item.setName("网上报名");
        items.add(item);
        PickerItem item1 = new PickerItem();
        item1.setId("2");
        item1.setName("线下报名");
        items.add(item1);
        PickerItem item2 = new PickerItem();
        item2.setId("3");
        item2.setName("不限");
        items.add(item2);
        enrollModePicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                enrollModeName = StringUtils.isEmpty(item.getId()) ? "" : item.getName();
                enrollModeId = item.getId();
                tv_enrollMode.setText(enrollModeName);
            }
        }, items);
        enrollModePicker.setCancelableDialog(true);//点击外部是否可以取消
        enrollModePicker.setScrollLoop(false); //是否循环滚动
        enrollModePicker.setAnimationEnabled(true);
        if (isEdit) {
            enrollModeId = editBean.getEnrollMode();
            for (PickerItem item3 : items) {
                if (item3.getId().equals(enrollModeId)) {
                    enrollModeName = item3.getName();
                }
            }
        }
        tv_enrollMode.setText(enrollModeName);
    }

    /**
     * Same pattern, with two fixed items "1" and "2". The field default "1" is the first item.
     */
    private void initAdmissionModePicker() {
        List<PickerItem> items = new ArrayList<>();
        PickerItem item = new PickerItem();
        item.setId("1");
        item.setName("按报名先后");
        items.add(item);
        PickerItem item1 = new PickerItem();
        item1.setId("2");
        item1.setName("由老师决定");
        items.add(item1);
        admissionModePicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                admissionModeName = StringUtils.isEmpty(item.getId()) ? "" : item.getName();
                admissionModeId = item.getId();
                tv_admissionMode.setText(admissionModeName);
            }
        }, items);
        admissionModePicker.setCancelableDialog(true);//点击外部是否可以取消
        admissionModePicker.setScrollLoop(false); //是否循环滚动
        admissionModePicker.setAnimationEnabled(true);
        if (isEdit) {
            admissionModeId = editBean.getAdmissionMode();
            for (PickerItem item3 : items) {
                if (item3.getId().equals(admissionModeId)) {
                    admissionModeName = item3.getName();
                }
            }
        }
        tv_admissionMode.setText(admissionModeName);
    }

    /**
     * Same pattern, with two fixed items "1" and "2". The field default matches the first item.
     */
    private void initScoringMethodPicker() {
        List<PickerItem> items = new ArrayList<>();
        PickerItem item = new PickerItem();
        item.setId("1");
        item.setName("学分");
        items.add(item);
        PickerItem item1 = new PickerItem();
        item1.setId("2");
        item1.setName("等级");
        items.add(item1);
        scoringMethodPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                scoringMethodName = StringUtils.isEmpty(item.getId()) ? "" : item.getName();
                scoringMethodId = item.getId();
                tv_scoringMethod.setText(scoringMethodName);
            }
        }, items);
        scoringMethodPicker.setCancelableDialog(true);//点击外部是否可以取消
        scoringMethodPicker.setScrollLoop(false); //是否循环滚动
        scoringMethodPicker.setAnimationEnabled(true);
        if (isEdit) {
            scoringMethodId = editBean.getScoringMethod();
            for (PickerItem item3 : items) {
                if (item3.getId().equals(scoringMethodId)) {
                    scoringMethodName = item3.getName();
                }
            }
        }
        tv_scoringMethod.setText(scoringMethodName);
    }


    /**
     * Same pattern, with three items whose ids start at "0" rather than "1". The field default "0"
     * is the first item.
     */
    private void initRestrictedGenderPicker() {
        List<PickerItem> items = new ArrayList<>();
        PickerItem item = new PickerItem();
        item.setId("0");
        item.setName("不限");
        items.add(item);
        PickerItem item1 = new PickerItem();
        item1.setId("1");
        item1.setName("男");
        items.add(item1);
        PickerItem item2 = new PickerItem();
        item2.setId("2");
        item2.setName("女");
        items.add(item2);
        restrictedGenderPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                restrictedGenderName = StringUtils.isEmpty(item.getId()) ? "" : item.getName();
                restrictedGenderId = item.getId();
                tv_restrictedGender.setText(restrictedGenderName);
            }
        }, items);
        restrictedGenderPicker.setCancelableDialog(true);//点击外部是否可以取消
        restrictedGenderPicker.setScrollLoop(false); //是否循环滚动
        restrictedGenderPicker.setAnimationEnabled(true);
        if (isEdit) {
            restrictedGenderId = editBean.getRestrictedGender();
            for (PickerItem item3 : items) {
                if (item3.getId().equals(restrictedGenderId)) {
                    restrictedGenderName = item3.getName();
                }
            }
        }
        tv_restrictedGender.setText(restrictedGenderName);
    }

    //初始化考试时间选择器
    private void initExamTimePicker() {
        //设置最小日期时间（当天0点）
        String minDateTime = DateUtils.getCurrentDate("-", "-", "") + " 00:00";
        //设置最大日期时间
        String maxDateTime = DateUtils.getCurrentYear() + 4 + "-12-31 23:59";
        // The range runs from today at 00:00 to the last minute of a year built from
        // DateUtils.getCurrentYear() + 4. The + 4 is evaluated before the string literal is
        // appended, so a numeric year gets four added. The chosen timestamp is formatted and
        // written only to tv_examTime. That label is the only place the exam time is kept, and
        // both tv_examTime() and save() read it back from there.
        examTimePicker = new DateTimePickerDialog(this,
                new DateTimePickerDialog.OnDateSelectListener() {
                    @Override
                    public void onDateSelected(long timestamp) {
                        // 转换为字符串用于显示
                        String dateStr = TimeUtils.formatTime(timestamp, true);
                        tv_examTime.setText(dateStr);

                    }
                },
                minDateTime,
                maxDateTime,
                "考试时间");

        // 可选配置
        examTimePicker.setCancelable(true);                 // 允许点击外部取消
        examTimePicker.setScrollLoop(false);               // 不启用循环滚动
        examTimePicker.setShowAnimation(true);             // 显示动画
        if (isEdit) {
            // Stored exam times carry seconds. Cutting at the last colon drops them, so a value
            // ending in 09:30:00 becomes one ending in 09:30. save() appends ":00" again.
            String compDateTime=editBean.getExamTime().substring(0, editBean.getExamTime().lastIndexOf(":"));
            tv_examTime.setText(compDateTime);
        }

    }

    //初始化报名时间选择器
    private void initEnrollTimePicker() {
        //设置最小日期时间（当天0点）
        String minDateTime = DateUtils.getCurrentDate("-", "-", "") + " 00:00";
        //设置最大日期时间
        String maxDateTime = DateUtils.getCurrentYear() + 4 + "-12-31 23:59";
        // Same bounds as the exam picker. The listener stores both ends. An empty start clears
        // both ends, so save() rejects the form, and the label then shows only the joining
        // character between two empty strings.
        enrollTimePicker = new DateRangePicker(this,
                new DateRangePicker.OnDateRangeSelectListener() {
                    @Override
                    public void onDateRangeSelected(String startDate, String endDate) {
                        enrollStartTime = startDate;
                        enrollEndTime = endDate;
                        if (StringUtils.isEmpty(startDate)) {
                            enrollStartTime = "";
                            enrollEndTime = "";
                        }
                        tv_time.setText(enrollStartTime + "至" + enrollEndTime);
                    }
                },
                minDateTime,
                maxDateTime,
                "开始时间",
                "结束时间");

        // 可选配置
        enrollTimePicker.setCancelable(true);                 // 允许点击外部取消
        enrollTimePicker.setScrollLoop(false);               // 不启用循环滚动
        enrollTimePicker.setShowAnimation(true);             // 显示动画
        if (isEdit) {
            // Both stored ends lose their seconds here, just like the exam time, so tv_time() and
            // save() work with minute-precision strings in add and edit mode alike.
            enrollStartTime = editBean.getEnrollStartTime().substring(0, editBean.getEnrollStartTime().lastIndexOf(":"));
            enrollEndTime = editBean.getEnrollEndTime().substring(0, editBean.getEnrollEndTime().lastIndexOf(":"));
            tv_time.setText(enrollStartTime + "至" + enrollEndTime);
        }

    }

    // 课程性质
    @OnClick(R.id.tv_courseNature)
    public void tv_courseNature() {
        // The current id and name are wrapped into a PickerItem for showWithItem. The four
        // fixed-picker click handlers below do the same.
        PickerItem pItem = new PickerItem();
        pItem.setId(courseNatureId);
        pItem.setName(courseNatureName);
        courseNaturePicker.showWithItem(pItem);
    }

    // 录取方式
    @OnClick(R.id.tv_admissionMode)
    public void tv_admissionMode() {
        PickerItem pItem = new PickerItem();
        pItem.setId(admissionModeId);
        pItem.setName(admissionModeName);
        admissionModePicker.showWithItem(pItem);
    }

    // 计分方式
    @OnClick(R.id.tv_scoringMethod)
    public void tv_scoringMethod() {
        PickerItem pItem = new PickerItem();
        pItem.setId(scoringMethodId);
        pItem.setName(scoringMethodName);
        scoringMethodPicker.showWithItem(pItem);
    }

    // 报名模式
    @OnClick(R.id.tv_enrollMode)
    public void tv_enrollMode() {
        PickerItem pItem = new PickerItem();
        pItem.setId(enrollModeId);
        pItem.setName(enrollModeName);
        enrollModePicker.showWithItem(pItem);
    }

    // 限定性别
    @OnClick(R.id.tv_restrictedGender)
    public void tv_restrictedGender() {
        PickerItem pItem = new PickerItem();
        pItem.setId(restrictedGenderId);
        pItem.setName(restrictedGenderName);
        restrictedGenderPicker.showWithItem(pItem);
    }

    // 报名起止时间
    @OnClick(R.id.tv_time)
    public void tv_time() {
        // The stored ends are used, and DateUtils.getCurrentDateTime() stands in for any end that
        // is still empty. Each end falls back on its own.
        String currentStartTime = StringUtils.isEmpty(enrollStartTime) ? DateUtils.getCurrentDateTime() : enrollStartTime;
        String currentEndTime = StringUtils.isEmpty(enrollEndTime) ? DateUtils.getCurrentDateTime() : enrollEndTime;
        enrollTimePicker.showWithRange(currentStartTime, currentEndTime, currentStartTime, 0);
    }

    // 考试时间
    @OnClick(R.id.tv_examTime)
    public void tv_examTime() {
        // The exam time is read back from its label, because no field holds it. An empty label
        // falls back to the current date-time.
        String initialDate = StringUtils.isEmpty(tv_examTime.getText().toString()) ? DateUtils.getCurrentDateTime() : tv_examTime.getText().toString();
        examTimePicker.showAtDateText(initialDate);
    }


    // 开课组系
    @OnClick(R.id.tv_classGroup)
    public void tv_classGroup() {
        // Built in onCreate, so it can open before the class group list arrives and show an empty
        // list.
        classGroupDialog.show();
    }

    // 课程
    @OnClick(R.id.tv_course)
    public void tv_course() {
        courseDialog.show();
    }

    // 预订教材
    @OnClick(R.id.tv_bookMaterial)
    public void tv_bookMaterial() {
        // This sheet exists only after the class group list has loaded. Before that, or if the
        // chain stopped on an error, the tap does nothing.
        if (bookMaterialDialog != null) {
            bookMaterialDialog.show();
        }
    }

    // 初始化预订教材
    private void showBookMaterialDialog() {
        // Builds the book material sheet at full screen width and half screen height (a 1920 px
        // tall screen gives 960), anchored to the bottom. The search box filters the adapter. A
        // row tap reads from getFilteredItems because adapter positions index the filtered list,
        // not the full one. The last step requests the list, which continues the dictionary chain.
        bookMaterialPopupView = View.inflate(this, R.layout.popup_company, null);
        bookMaterialDialog = new Dialog(this, R.style.BottomDialog);
        bookMaterialDialog.setContentView(bookMaterialPopupView);
        ViewGroup.LayoutParams params = bookMaterialPopupView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;//设置dialog的高为屏幕的一半
        bookMaterialPopupView.setLayoutParams(params);
        bookMaterialDialog.getWindow().setGravity(Gravity.BOTTOM);//可以修改dialog的位置
        bookMaterialDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        bookMaterialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bookMaterialList = bookMaterialPopupView.findViewById(R.id.list);
        bookMaterialAdapter = new BookMaterialListAdapter(this);
        bookMaterialList.setLayoutManager(new LinearLayoutManager(this));
        bookMaterialList.setAdapter(bookMaterialAdapter);
        EditText searchEdit = bookMaterialPopupView.findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && bookMaterialAdapter != null) {
                    // 使用Filter进行过滤
                    bookMaterialAdapter.getFilter().filter(s);
                    // 通知数据刷新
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
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view not
                // bound to a position, so the tap is ignored in that case.
                int position = bookMaterialList.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                // The dictId becomes the id sent by save(), and the dictValue becomes the shown
                // name.
                bookMaterialId = bookMaterialAdapter.getFilteredItems().get(position).getDictId();
                bookMaterialName = bookMaterialAdapter.getFilteredItems().get(position).getDictValue();
                tv_bookMaterial.setText(bookMaterialName);
                bookMaterialDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // 请求预订教材
        loadBookMaterials(token, "4");
    }

    // 加载预订教材库
    private void loadBookMaterials(String token, String dictType) {
        // Fills the book material adapter and then requests campuses with type "3" from inside the
        // success callback. Every dictionary call first disposes whatever dictObserver holds, so
        // the chain starts each request only after the previous one has delivered. A failure here
        // only shows a toast, and no campus or term picker gets built.
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> response, int code) {
                bookMaterialAdapter.setItems(response);
                bookMaterialAdapter.notifyDataSetChanged();
                loadCampuses(token, "3");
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

    // 加载预加载信息（年级、节次）
    private void loadPreAdd(String token) {
        // Builds the grade dialog from academicYearList. It builds the period dialog only when
        // sectionList is non-empty; otherwise periodDialog stays null and tapping the period label
        // shows a toast. The grade dialog is built first, so yearTagAdapter already exists when
        // the detail request sent from initPeriodDialog returns.
        showLoading("");
        BaseHttpObserver.disposeObserver(preAddObserver);
        preAddObserver = new BaseHttpObserver<PreAddBean>() {
            @Override
            public void next(PreAddBean response, int code) {
                // 初始化年级弹窗
                initAcademicYearDialog(response.getAcademicYearList());
                if (response.getSectionList().size() > 0) {
                    // 初始化上课节次弹窗
                    initPeriodDialog(response.getSectionList());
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
        SelectionCourseManagerModel.getInstance().preAdd(token, preAddObserver);

    }

    //上课地点
    @OnClick(R.id.tv_classPlace)
    public void tv_classPlace() {
        classroomDialog.show();
    }

    // 加载教师列表
    private void loadTeachers(String token) {
        // Fills the teacher sheet's adapter. It is started from initTeacherDialog, so the sheet
        // can open empty before the response arrives.
        showLoading("");
        BaseHttpObserver.disposeObserver(teacherObserver);
        teacherObserver = new BaseHttpObserver<List<TeacherBean>>() {
            @Override
            public void next(List<TeacherBean> response, int code) {
                teacherAdapter.setItems(response);
                teacherAdapter.notifyDataSetChanged();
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
        SelectionCourseManagerModel.getInstance().getTeacherList(token, teacherObserver);
    }

    // 加载开课组系
    private void loadClassGroups(String token, String dictType) {
        // First link of the dictionary chain. After the class group list is filled, it builds the
        // book material sheet. That sheet requests book materials, whose callback requests
        // campuses, which builds the campus picker and requests terms. Each link starts only from
        // the previous success callback, so an error anywhere stops the links after it.
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> response, int code) {
                classGroupAdapter.setItems(response);
                classGroupAdapter.notifyDataSetChanged();
                showBookMaterialDialog();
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

    // 加载学期列表
    private void loadTerms(String token) {
        // Turns each term into a PickerItem whose id is the numeric id as a string. It defaults to
        // the first term, or empties both fields when none came back, and then builds the term
        // picker. With an empty list, tv_schoolYear() shows a toast instead of opening the picker.
        showLoading("");
        BaseHttpObserver.disposeObserver(termObserver);
        termObserver = new BaseHttpObserver<List<TermBean>>() {
            @Override
            public void next(List<TermBean> response, int code) {
                List<PickerItem> items = new ArrayList<>();
                for (TermBean item : response) {
                    PickerItem item1 = new PickerItem();
                    item1.setId("" + item.getId());
                    item1.setName(item.getName());
                    items.add(item1);
                }
                if (response.size() > 0) {
                    schoolYearId = items.get(0).getId();
                    schoolYearName = items.get(0).getName();
                } else {
                    schoolYearId = "";
                    schoolYearName = "";
                }
                initSchoolYearPicker(items);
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

    // 加载上课地点列表
    private void loadClassrooms(String token) {
        // Fills the classroom sheet's adapter. The request is sent from initClassroomDialog during
        // onCreate.
        showLoading("");
        BaseHttpObserver.disposeObserver(classroomObserver);
        classroomObserver = new BaseHttpObserver<List<ClassroomBean>>() {
            @Override
            public void next(List<ClassroomBean> response, int code) {
                classroomAdapter.setItems(response);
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

    //初始化学期选择器
    private void initSchoolYearPicker(List<PickerItem> items) {
        // A new picker is built on each terms response and replaces any earlier one. In edit mode
        // the record's stored term id and name override the first-item default from loadTerms. The
        // stored id is not checked against the items.
        schoolYearPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                schoolYearName = StringUtils.isEmpty(item.getId()) ? "" : item.getName();
                schoolYearId = item.getId();
                tv_schoolYear.setText(schoolYearName);

            }
        }, items);
        schoolYearPicker.setCancelableDialog(true);//点击外部是否可以取消
        schoolYearPicker.setScrollLoop(false); //是否循环滚动
        schoolYearPicker.setAnimationEnabled(true);
        if (isEdit) {
            schoolYearId = editBean.getSchoolYearId();
            schoolYearName = editBean.getSchoolYear();
        }
        tv_schoolYear.setText(schoolYearName);
    }

    //初始化校区代码选择器
    private void initCampusPicker(List<PickerItem> items) {
        // Built on each campus response. In edit mode the record's stored campus id and name
        // override the first-item default. It then requests terms, which is the last link of the
        // chain. Because of that, the campus reload after a successful add also brings back a
        // fresh term default.
        campusPicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                campusName = StringUtils.isEmpty(item.getId()) ? "" : item.getName();
                campusCodeId = item.getId();
                tv_campusCode.setText(campusName);
            }
        }, items);
        campusPicker.setCancelableDialog(true);//点击外部是否可以取消
        campusPicker.setScrollLoop(false); //是否循环滚动
        campusPicker.setAnimationEnabled(true);
        if (isEdit) {
            campusCodeId = editBean.getCampusCodeId();
            campusName = editBean.getCampusCode();
        }
        tv_campusCode.setText(campusName);
        // 请求学期列表
        loadTerms(token);

    }

    // 加载校区代码
    private void loadCampuses(String token, String dictType) {
        // Converts each dictionary entry into a PickerItem from dictId and dictValue, and defaults
        // to the first entry. For example, a two-entry response selects the first entry's id and
        // name. It is called from loadBookMaterials and again after a successful add, and it
        // replaces the shared dictObserver each time.
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> response, int code) {
                List<PickerItem> items = new ArrayList<>();
                for (DictBean item : response) {
                    PickerItem item1 = new PickerItem();
                    item1.setId("" + item.getDictId());
                    item1.setName(item.getDictValue());
                    items.add(item1);
                }
                if (response.size() > 0) {
                    // 默认选中第一个
                    campusCodeId = items.get(0).getId();
                    campusName = items.get(0).getName();
                } else {
                    campusCodeId = "";
                    campusName = "";
                }
                initCampusPicker(items);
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

    // 校区代码
    @OnClick(R.id.tv_campusCode)
    public void tv_campusCode() {
        // An empty campusCodeId means the campuses have not loaded yet, came back empty, or were
        // just cleared by a successful add whose reload is still pending. In each of these cases a
        // toast is shown instead of touching campusPicker.
        if (!StringUtils.isEmpty(campusCodeId)) {
            PickerItem pItem = new PickerItem();
            pItem.setId(campusCodeId);
            pItem.setName(campusName);
            campusPicker.showWithItem(pItem);
        } else {
            ToastUtils.show("请先添加校区代码！");
        }
    }

    // 学期
    @OnClick(R.id.tv_schoolYear)
    public void tv_schoolYear() {
        // Same gate for the term picker. schoolYearId stays empty until loadTerms has delivered at
        // least one term, or until an edit record supplies one.
        if (!StringUtils.isEmpty(schoolYearId)) {
            PickerItem pItem = new PickerItem();
            pItem.setId(schoolYearId);
            pItem.setName(schoolYearName);
            schoolYearPicker.showWithItem(pItem);
        } else {
            ToastUtils.show("请先添加学期！");
        }
    }

    // 上课节次
    @OnClick(R.id.tv_periodList)
    public void tv_periodList() {
        // Null when the pre-add request failed or returned no sections.
        if (periodDialog != null) {
            periodDialog.show();
        } else {
            ToastUtils.show("请先添加上课节次！");
        }
    }

    // 教师
    @OnClick(R.id.tv_teacher)
    public void tv_teacher() {
        // Built in onCreate, so it can open with an empty list while the teachers are still
        // loading.
        teacherDialog.show();
    }

    // 上课年级
    @OnClick(R.id.tv_departments)
    public void tv_departments() {
        // Null until the pre-add response builds it. Before that the tap does nothing.
        if (academicYearDialog != null) {
            academicYearDialog.show();
        }
    }

    // 新增选修课
    private void addSelectionCourse(String token, String courseNatureId, String classGroupId, String courseId, String classHour, String bookMaterialId, String teacherId, String classroomId, String campusCodeId, List<String> academicYearIds, String schoolYearId, List<List<String>> selectedPeriods, String resume, String enrollMode, String enrollStartTime, String enrollEndTime, String examTime, String admissionMode, String scoringMethod, String limitedPeople, String restrictedGender) {
        // The parameters shadow the fields with the same names. The success callback therefore
        // resets the fields through SelectionCourseAddActivity.this, because an unqualified name
        // there would refer to the captured parameter, which an inner class may not assign. Names
        // with no matching parameter, such as courseNatureName, need no qualifier.
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String response, int code) {
                // On success every field and label goes back to its initial default, so another
                // course can be entered on the same screen without reopening it.
                ToastUtils.show("新增成功！");
                et_classHour.setText("");
                et_resume.setText("");
                et_limitedPeople.setText("");
                courseNatureName = "限定选修";
                SelectionCourseAddActivity.this.courseNatureId = "1";
                tv_courseNature.setText(courseNatureName);
                SelectionCourseAddActivity.this.classGroupId = "";
                classGroupName = "";
                tv_classGroup.setText(classGroupName);
                SelectionCourseAddActivity.this.courseId = "";
                courseName = "";
                tv_course.setText(courseName);
                SelectionCourseAddActivity.this.bookMaterialId = "";
                bookMaterialName = "";
                tv_bookMaterial.setText(bookMaterialName);
                SelectionCourseAddActivity.this.campusCodeId = "";
                campusName = "";
                tv_campusCode.setText(campusName);
                SelectionCourseAddActivity.this.schoolYearId = "";
                schoolYearName = "";
                tv_schoolYear.setText(schoolYearName);
                // Reloads campuses and terms so both pickers get their first-item defaults again.
                loadCampuses(token, "3");
                enrollModeId = "1";
                enrollModeName = "网上报名";
                tv_enrollMode.setText(enrollModeName);
                admissionModeId = "1";
                admissionModeName = "按报名先后";
                tv_admissionMode.setText(admissionModeName);
                scoringMethodId = "1";
                scoringMethodName = "学分";
                tv_scoringMethod.setText(scoringMethodName);
                restrictedGenderId = "0";
                restrictedGenderName = "不限";
                tv_restrictedGender.setText(restrictedGenderName);
                SelectionCourseAddActivity.this.teacherId = "";
                teacherName = "";
                tv_teacher.setText(teacherName);
                SelectionCourseAddActivity.this.classroomId = "";
                classroomName = "";
                tv_classPlace.setText(classroomName);
                SelectionCourseAddActivity.this.enrollStartTime = "";
                SelectionCourseAddActivity.this.enrollEndTime = "";
                tv_time.setText("");
                tv_examTime.setText("");
                // A fresh list is assigned instead of clearing the old one, so the list object
                // handed to the request is left as it was.
                SelectionCourseAddActivity.this.selectedPeriods = new ArrayList<>();
                tv_periodList.setText("");
                weekAdapter.notifyDataSetChanged();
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
        SelectionCourseManagerModel.getInstance().selectionCourseRecord(token, courseNatureId, classGroupId, courseId, classHour, bookMaterialId, teacherId, classroomId, campusCodeId, academicYearIds, schoolYearId, selectedPeriods, resume, enrollMode, enrollStartTime, enrollEndTime, examTime, admissionMode, scoringMethod, limitedPeople, restrictedGender, saveObserver);
    }

    // 加载课程列表
    private void loadCourses(String token) {
        // Fills the course sheet's adapter. The request is sent once, from initCourseDialog.
        showLoading("");
        BaseHttpObserver.disposeObserver(courseListObserver);
        courseListObserver = new BaseHttpObserver<List<CourseBean>>() {
            @Override
            public void next(List<CourseBean> response, int code) {
                courseAdapter.setItems(response);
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
        SelectionCourseManagerModel.getInstance().getCourseList(token, courseListObserver);
    }

    private void editSelectionCourse(String token, String id, String courseNatureId, String classGroupId, String courseId, String classHour, String bookMaterialId, String teacherId, String classroomId, String campusCodeId, List<String> academicYearIds, String schoolYearId, List<List<String>> selectedPeriods, String resume, String enrollMode, String enrollStartTime, String enrollEndTime, String examTime, String admissionMode, String scoringMethod, String limitedPeople, String restrictedGender) {
        // Sends the same fields as an add plus the record id. On success it returns result code 1
        // and closes, so the form is not reset.
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String response, int code) {
                ToastUtils.show("编辑成功！");
                Intent intent = new Intent();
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
        SelectionCourseManagerModel.getInstance().editSelectionCourseRecord(token, id, courseNatureId, classGroupId, courseId, classHour, bookMaterialId, teacherId, classroomId, campusCodeId, academicYearIds, schoolYearId, selectedPeriods, resume, enrollMode, enrollStartTime, enrollEndTime, examTime, admissionMode, scoringMethod, limitedPeople, restrictedGender, saveObserver);
    }

    // 加载课程详情
    private void loadCourseDetail(String token, String id) {
        // The detail is stored, and the selections are restored only in edit mode; this method is
        // called only from initPeriodDialog, when isEdit is set. Grade positions whose isChecked
        // is true are collected into a set and handed to yearTagAdapter.setSelectedList to
        // preselect those tags.
        showLoading("");
        BaseHttpObserver.disposeObserver(courseDetailObserver);
        courseDetailObserver = new BaseHttpObserver<SelectCourseDetailBean>() {
            @Override
            public void next(SelectCourseDetailBean response, int code) {
                courseDetail = response;
                if (isEdit) {
                    // 编辑的信息
                    Set<Integer> selectedPositions = new HashSet<>();
                    // Collects indices of checked grades. For example, flags false, true, true
                    // give the set {1, 2}.
                    for (int i = 0; i < courseDetail.getAcademicYearList().size(); i++) {
                        if (courseDetail.getAcademicYearList().get(i).isChecked()) {
                            selectedPositions.add(i);
                        }
                    }
                    yearTagAdapter.setSelectedList(selectedPositions);
                    // 填充已选择的星期/节次
                    for (int i = 0; i < courseDetail.getSectionList().size(); i++) {
                        // For day index i and section index k, each checked section adds one pair
                        // of weekday code and section id to selectedPeriods. For example, a
                        // checked section with id 12 under day index 0 adds ["1", "12"]. This
                        // relies on the section list being in the same order as weekNames.
                        for (int k = 0; k < courseDetail.getSectionList().get(i).getList().size(); k++) {
                            if (courseDetail.getSectionList().get(i).getList().get(k).isChecked()) {
                                List<String> selected = new ArrayList<>();
                                // The weekday is stored as the week code at the section list index,
                                // e.g. the third entry gives "3". It must equal the weekday later
                                // passed to updatePeriodSelection, or unticking will not remove
                                // this pair.
                                selected.add(weekAdapter.getWeekNames().get(i));
                                selected.add("" + courseDetail.getSectionList().get(i).getList().get(k).getId());
                                selectedPeriods.add(selected);
                            }
                        }
                    }
                    // The label shows the count of pairs. For example, three restored pairs give
                    // "已选择3".
                    tv_periodList.setText("已选择" + selectedPeriods.size());
                    // The detail's section lists replace the pre-add lists in the grid, so the
                    // grid shows the checked flags of the record.
                    weekAdapter.setSections(response.getSectionList());
                    weekAdapter.notifyDataSetChanged();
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
        SelectionCourseManagerModel.getInstance().getSelectionCourseDetail(token, id, courseDetailObserver);

    }

    // 保存
    @OnClick(R.id.tv_save)
    public void save() {
        // Fields are checked in form order, and the first gap stops the save with a toast. Teacher
        // and classroom ids may be null in add mode, and these checks see them as empty only
        // through StringUtils.isEmpty.
        if (StringUtils.isEmpty(classGroupId)) {
            ToastUtils.show("请选择开课组系！");
            return;
        }
        if (StringUtils.isEmpty(courseId)) {
            ToastUtils.show("请选择课程！");
            return;
        }
        if (StringUtils.isEmpty(et_classHour.getText().toString())) {
            ToastUtils.show("请输入学时数量！");
            return;
        }
        if (StringUtils.isEmpty(bookMaterialId)) {
            ToastUtils.show("请选择预订教材！");
            return;
        }
        if (StringUtils.isEmpty(teacherId)) {
            ToastUtils.show("请选择教师！");
            return;
        }
        if (StringUtils.isEmpty(classroomId)) {
            ToastUtils.show("请选择上课地点！");
            return;
        }
        if (academicYearIds.size() <= 0) {
            ToastUtils.show("请选择上课年级！");
            return;
        }
        if (selectedPeriods.size() <= 0) {
            ToastUtils.show("请选择上课节次！");
            return;
        }
        if (StringUtils.isEmpty(et_resume.getText().toString())) {
            ToastUtils.show("请输入课程简介！");
            return;
        }
        if (StringUtils.isEmpty(enrollStartTime)) {
            ToastUtils.show("请选择报名起止时间！");
            return;
        }
        if (StringUtils.isEmpty(tv_examTime.getText().toString())) {
            ToastUtils.show("请选择考试时间！");
            return;
        }
        if (StringUtils.isEmpty(et_limitedPeople.getText().toString())) {
            ToastUtils.show("请输入限定人数！");
            return;
        }
        // The times get ":00" seconds appended, so an enrollment start ending in 08:00 is sent as
        // ending in 08:00:00. academicYearIds and selectedPeriods are passed as the live field
        // lists.
        if (isEdit) {
            editSelectionCourse(token, id, courseNatureId, classGroupId, courseId, et_classHour.getText().toString(), bookMaterialId, teacherId, classroomId, campusCodeId, academicYearIds, schoolYearId, selectedPeriods, et_resume.getText().toString(), enrollModeId, enrollStartTime+":00", enrollEndTime+":00", tv_examTime.getText().toString()+":00", admissionModeId, scoringMethodId, et_limitedPeople.getText().toString(), restrictedGenderId);
        } else {
            addSelectionCourse(token, courseNatureId, classGroupId, courseId, et_classHour.getText().toString(), bookMaterialId, teacherId, classroomId, campusCodeId, academicYearIds, schoolYearId, selectedPeriods, et_resume.getText().toString(), enrollModeId, enrollStartTime+":00", enrollEndTime+":00", tv_examTime.getText().toString()+":00", admissionModeId, scoringMethodId, et_limitedPeople.getText().toString(), restrictedGenderId);
        }


    }


    private void initAcademicYearDialog(List<SelectCourseDetailBean.AcademicYearListBean> response) {
        // Side sheet at two thirds of the screen width (1080 px gives 720) and full height,
        // sliding in from the end edge. Each grade becomes a tag labelled with getLabel().
        // Selecting a tag appends its value and label to the two parallel lists; unselecting
        // removes the matching entries. The label shows the joined names.
        academicYearPopupView = View.inflate(this, R.layout.popup_instrument, null);
        academicYearDialog = new Dialog(this, R.style.EndDialog);
        academicYearDialog.setContentView(academicYearPopupView);
        ViewGroup.LayoutParams params = academicYearPopupView.getLayoutParams();
        params.width = (getResources().getDisplayMetrics().widthPixels) * 2 / 3;
        params.height = getResources().getDisplayMetrics().heightPixels;
        academicYearPopupView.setLayoutParams(params);
        academicYearDialog.getWindow().setGravity(Gravity.END); //可以修改dialog的位置
        academicYearDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);//添加动画
        academicYearDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        yearFlowLayout = academicYearPopupView.findViewById(R.id.instrumentList);
        // 初始化TagAdapter数据
        List<SelectCourseDetailBean.AcademicYearListBean> tagDatas = response;
        LayoutInflater mInflater = LayoutInflater.from(this);
        yearFlowLayout.setAdapter(yearTagAdapter = new TagAdapter<SelectCourseDetailBean.AcademicYearListBean>(tagDatas) {
            @Override
            public View getView(FlowLayout parent, int position, SelectCourseDetailBean.AcademicYearListBean bean) {
                // Each tag view is a TextView inflated from room_list. Passing false keeps it
                // detached, so the flow layout can add it itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.room_list, yearFlowLayout, false);
                tv.setText(bean.getLabel());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // The ids list is what save() checks and sends; it changes through these two
                // callbacks and the reset button.
                academicYearIds.add("" + tagDatas.get(position).getValue());
                academicYearNames.add(tagDatas.get(position).getLabel());
                // The label is built from List.toString by removing brackets and spaces. Names A
                // and B give "[A, B]" and then "A,B". Spaces inside a name are removed as well.
                tv_departments.setText(academicYearNames.toString().replace("[", "").replace("]", "").replace(" ", ""));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                // remove(Object) drops only the first equal string. If two tags share a value or a
                // label, unselecting one removes the earlier entry.
                academicYearIds.remove("" + tagDatas.get(position).getValue());
                academicYearNames.remove(tagDatas.get(position).getLabel());
                tv_departments.setText(academicYearNames.toString().replace("[", "").replace("]", "").replace(" ", ""));
            }
        });
        // 重置按钮点击事件
        TextView resetButton = academicYearPopupView.findViewById(R.id.reset);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both lists and the label, then calls notifyDataChanged to redraw the tag
                // layout from its data.
                academicYearIds.clear();
                academicYearNames.clear();
                tv_departments.setText("");
                yearTagAdapter.notifyDataChanged();
            }
        });

    }


    // 教师
    private void initTeacherDialog() {
        // Same half-height bottom sheet as the other list sheets. A row tap takes getUserId as
        // teacherId and getDossierName as the shown name, both from the filtered list.
        teacherPopupView = View.inflate(this, R.layout.popup_company, null);
        teacherDialog = new Dialog(this, R.style.BottomDialog);
        teacherDialog.setContentView(teacherPopupView);
        ViewGroup.LayoutParams params = teacherPopupView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;//设置dialog的高为屏幕的一半
        teacherPopupView.setLayoutParams(params);
        teacherDialog.getWindow().setGravity(Gravity.BOTTOM);//可以修改dialog的位置
        teacherDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        teacherDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        teacherList = teacherPopupView.findViewById(R.id.list);
        teacherAdapter = new SelectTeacherListAdapter(this);
        teacherList.setLayoutManager(new LinearLayoutManager(this));
        teacherList.setAdapter(teacherAdapter);
        EditText searchEdit = teacherPopupView.findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && teacherAdapter != null) {
                    // 使用Filter进行过滤
                    teacherAdapter.getFilter().filter(s);
                    // 通知数据刷新
                    teacherAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        teacherAdapter.setItemListener(new SelectTeacherListAdapter.TeacherItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = teacherList.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                // Positions index the filtered list, so the full list would give the wrong teacher
                // once a search is active.
                teacherId = teacherAdapter.getFilteredItems().get(position).getUserId();
                teacherName = teacherAdapter.getFilteredItems().get(position).getDossierName();
                tv_teacher.setText(teacherName);

                teacherDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // 请求教师列表
        loadTeachers(token);
    }

    // 开课组系
    private void initClassGroupDialog() {
        // Class group sheet. A row tap stores dictId as classGroupId and dictValue as the name.
        // Its request, with type "2", starts the dictionary chain.
        classGroupPopupView = View.inflate(this, R.layout.popup_company, null);
        classGroupDialog = new Dialog(this, R.style.BottomDialog);
        classGroupDialog.setContentView(classGroupPopupView);
        ViewGroup.LayoutParams params = classGroupPopupView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;//设置dialog的高为屏幕的一半
        classGroupPopupView.setLayoutParams(params);
        classGroupDialog.getWindow().setGravity(Gravity.BOTTOM);//可以修改dialog的位置
        classGroupDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        classGroupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        classGroupList = classGroupPopupView.findViewById(R.id.list);
        classGroupAdapter = new ClassGroupListAdapter(this);
        classGroupList.setLayoutManager(new LinearLayoutManager(this));
        classGroupList.setAdapter(classGroupAdapter);
        EditText searchEdit = classGroupPopupView.findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && classGroupAdapter != null) {
                    // 使用Filter进行过滤
                    classGroupAdapter.getFilter().filter(s);
                    // 通知数据刷新
                    classGroupAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        classGroupAdapter.setItemClickListener(new ClassGroupListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = classGroupList.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                classGroupId = classGroupAdapter.getFilteredItems().get(position).getDictId();
                classGroupName = classGroupAdapter.getFilteredItems().get(position).getDictValue();
                tv_classGroup.setText(classGroupName);
                classGroupDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // 请求开课组系
        loadClassGroups(token, "2");
    }

    // 课程
    private void initCourseDialog() {
        // Course sheet. A row tap stores getId as courseId and getCurrlcumName as the shown name,
        // both from the filtered list.
        coursePopupView = View.inflate(this, R.layout.popup_company, null);
        courseDialog = new Dialog(this, R.style.BottomDialog);
        courseDialog.setContentView(coursePopupView);
        ViewGroup.LayoutParams params = coursePopupView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;//设置dialog的高为屏幕的一半
        coursePopupView.setLayoutParams(params);
        courseDialog.getWindow().setGravity(Gravity.BOTTOM);//可以修改dialog的位置
        courseDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        courseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        courseList = coursePopupView.findViewById(R.id.list);
        courseAdapter = new CourseListAdapter(this);
        courseList.setLayoutManager(new LinearLayoutManager(this));
        courseList.setAdapter(courseAdapter);
        EditText searchEdit = coursePopupView.findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && courseAdapter != null) {
                    // 使用Filter进行过滤
                    courseAdapter.getFilter().filter(s);
                    // 通知数据刷新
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
                int position = courseList.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                courseId = courseAdapter.getFilteredItems().get(position).getId();
                courseName = courseAdapter.getFilteredItems().get(position).getCurrlcumName();
                tv_course.setText(courseName);
                courseDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // 请求课程列表
        loadCourses(token);
    }

    //上课地点
    private void initClassroomDialog() {
        // Classroom sheet. A row tap stores getClassroomId and getClassroomName from the filtered
        // list.
        classroomPopupView = View.inflate(this, R.layout.popup_company, null);
        classroomDialog = new Dialog(this, R.style.BottomDialog);
        classroomDialog.setContentView(classroomPopupView);
        ViewGroup.LayoutParams params = classroomPopupView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = getResources().getDisplayMetrics().heightPixels / 2;//设置dialog的高为屏幕的一半
        classroomPopupView.setLayoutParams(params);
        classroomDialog.getWindow().setGravity(Gravity.BOTTOM);//可以修改dialog的位置
        classroomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        classroomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        classroomList = classroomPopupView.findViewById(R.id.list);
        classroomAdapter = new ClassroomListAdapter(this);
        classroomList.setLayoutManager(new LinearLayoutManager(this));
        classroomList.setAdapter(classroomAdapter);
        EditText searchEdit = classroomPopupView.findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && classroomAdapter != null) {
                    // 使用Filter进行过滤
                    classroomAdapter.getFilter().filter(s);
                    // 通知数据刷新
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
                int position = classroomList.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                classroomId = classroomAdapter.getFilteredItems().get(position).getClassroomId();
                classroomName = classroomAdapter.getFilteredItems().get(position).getClassroomName();
                tv_classPlace.setText(classroomName);
                classroomDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // 请求上课地点
        loadClassrooms(token);
    }

    // 初始化上课节次弹窗
    private void initPeriodDialog(List<SelectCourseDetailBean.SectionListBean> response) {
        // Full-width bottom sheet with no height override, so its height comes from
        // popup_periodlist. The grid has seven columns, one per weekday code. In edit mode the
        // detail request is sent only here, after weekAdapter and its weekNames exist, because the
        // detail callback reads them.
        periodPopupView = View.inflate(this, R.layout.popup_periodlist, null);
        periodDialog = new Dialog(this, R.style.BottomDialog);
        periodDialog.setContentView(periodPopupView);
        ViewGroup.LayoutParams params = periodPopupView.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels;
        periodPopupView.setLayoutParams(params);
        periodDialog.getWindow().setGravity(Gravity.BOTTOM);//可以修改dialog的位置
        periodDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        periodDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        weekList = periodPopupView.findViewById(R.id.weekList);
        weekAdapter = new WeekListAdapter(this);
        // 设置星期列表
        List<String> weekNames = new ArrayList<>();
        // Codes in display order, with "0" in the last column. These strings are stored as the
        // weekday in each selectedPeriods pair.
        weekNames.add("1");
        weekNames.add("2");
        weekNames.add("3");
        weekNames.add("4");
        weekNames.add("5");
        weekNames.add("6");
        weekNames.add("0");
        weekAdapter.setWeekNames(weekNames);
        // 设置节次数据
        weekAdapter.setSections(response);
        weekAdapter.setActivity(this);
        // Seven columns match the seven weekday codes in weekNames.
        weekList.setLayoutManager(new GridLayoutManager(this, 7));
        weekList.setAdapter(weekAdapter);
        if (isEdit) {
            loadCourseDetail(token, id);
        }

    }

    // 更新节次选择的方法
    public void updatePeriodSelection(String weekday, String sectionId, int status) {
        // Status 1 appends a pair of weekday and section id; any other status removes one equal
        // pair. List.remove(Object) compares with equals, and two ArrayLists are equal when their
        // elements are, so a freshly built pair removes the stored one. For example, adding ("3",
        // "12") and then calling with status 0 for the same values restores the earlier count. The
        // same pair added twice is stored twice, and one removal drops only one copy.
        if (status == 1) {
            List<String> selected = new ArrayList<>();
            selected.add(weekday);
            selected.add(sectionId);
            selectedPeriods.add(selected);
        } else {
            List<String> selected = new ArrayList<>();
            selected.add(weekday);
            selected.add(sectionId);
            selectedPeriods.remove(selected);
        }
        // The label always shows the current number of pairs, both after adds and after removals.
        tv_periodList.setText("已选择" + selectedPeriods.size());
    }

}
