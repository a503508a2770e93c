/*
 * Declares the course-selection operations a teacher-side client can request. These cover listing
 * selection records and courses open for enrollment; fetching classes, years, terms, classrooms,
 * teachers and timetables; enrolling students and approving or refusing enrollments; and
 * submitting, editing, approving, cancelling and deleting self-registered courses. Every method
 * takes the access token first and a BaseHttpObserver last, returns void, and delivers its result
 * only through that observer, typed to the payload it expects. Methods that submit, approve, edit,
 * cancel or delete deliver a String, and the rest deliver a bean or a list of beans. Paging,
 * filter and numeric values such as page number, page size and credit are all passed as Strings.
 */
package com.daldalia.digital.A25175Http.model;

import com.daldalia.digital.A25175Bean.Curriculum.CurriculumBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.ClassBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.ClassroomBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.CourseBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.CourseListForEnrollBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.EnrollListBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.PreAddBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.SelectCourseDetailBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.SelectionCourseBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.StudentForEnrollBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.TeacherBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.TermBean;
import com.daldalia.digital.A25175Bean.SelectionCourse.YearBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;

import java.util.List;

import org.json.JSONArray;

/**
 * selectionCourseRecord and editSelectionCourseRecord share nearly the same field list. The edit
 * form adds enrollCourseId as its second argument and takes enrollCourseExtendId where the create
 * form takes enrollCourseId. Both take teacher allocation as a List<String>, time slots as a
 * List<List<String>> and teacherIds as one separate String. addEnroll and batchApproveEnroll take
 * their id sets as JSONArray, whereas cancleRegisition and approveSelectionCourse take ids as a
 * single String. selectionCourseList and getRegisitionList both deliver List<SelectionCourseBean>
 * but take differently named filters, for example begintime/endtime against timebegin/timeend.
 */
public interface SelectionCourseModel {

    /**
     * 教师-选课记录-获取列表
     */
    void selectionCourseList(String token, String pageNum, String pageSize, String state, String begintime, String endtime,
                             String name, String code, String type, String year, String term, String teacherId, String classId, String keyword,
                             String my, String sort, String order, BaseHttpObserver<List<SelectionCourseBean>> observer);

    /**
     * 获取所有班级
     */
    void getSchoolClassListForEnroll(String token, BaseHttpObserver<List<ClassBean>> observer);

    /**
     * 获取所有学年
     */
    void getYearList(String token, BaseHttpObserver<List<YearBean>> observer);


    /**
     * 获取所有学期
     */
    void getTermList(String token, BaseHttpObserver<List<TermBean>> observer);

    /**
     * 教师-选课管理-获取列表(带已报名情况)
     */
    void getCourseListForEnroll(String token, String pageNum, String pageSize, String name,
                                String code, String type, String year, String term, String teacherId,
                                BaseHttpObserver<List<CourseListForEnrollBean>> observer);

    /**
     * 教师-选课管理-学生列表
     */
    void getStudentListForEnroll(String token, String classId, String enrollCourseId, String keyword, BaseHttpObserver<List<StudentForEnrollBean>> observer);

    /**
     * 教师-选课管理-报名列表
     */
    void enrollList(String token, String pageNum, String pageSize, String year, String term, String enrollCourseId, String state, BaseHttpObserver<List<EnrollListBean>> observer);

    /**
     * 教师-选课管理-加入选课
     */
    void addEnroll(String token, JSONArray studentIds, JSONArray classIds, BaseHttpObserver<String> observer);


    /**
     * 教师-选课管理-批量通过/拒绝报名
     */
    void batchApproveEnroll(String token, JSONArray enrollIds, String state, String description, BaseHttpObserver<String> observer);

    /**
     * 课程管理-课程表-获取列表
     */
    void curriculumList(String token, String semester, BaseHttpObserver<List<CurriculumBean>> observer);

    /**
     * 获取所有教室信息列表
     */
    void getClassroomList(String token, BaseHttpObserver<List<ClassroomBean>> observer);

    /**
     * 预新增
     */
    void preAdd(String token, BaseHttpObserver<PreAddBean> observer);

    /**
     * 报名
     */
    void selectionCourseRecord(String token, String name, String coursecode, String type, String credit, String classcount, String classyear, String classterm, String classnumber, List<String> teaAllocation, String classrommAllocation, List<List<String>> time, String decription,
                               String endTime, String startTime, String status, String dr, String approveUserId, String enrollCourseId, String teacherIds, String createUserId, BaseHttpObserver<String> observer);

    /**
     * 取消自主注册课程报名
     */
    void cancleRegisition(String token, String ids, BaseHttpObserver<String> observer);

    /**
     * 教师课程列表筛选项
     */
    void getCourseList(String token, BaseHttpObserver<List<CourseBean>> observer);


    /**
     * 教师获取授课教师列表
     */
    void getTeacherList(String token, BaseHttpObserver<List<TeacherBean>> observer);

    /**
     * 课程注册的审批
     */
    void approveRegisition(String token, String enrollCourseId, String state, String description, BaseHttpObserver<String> observer);

    /**
     * 自主注册课程查询详情
     */
    void getSelectionCourseDetail(String token, String enrollCourseId, BaseHttpObserver<SelectCourseDetailBean> observer);


    /**
     * 教师课程注册记录列表
     */
    void getRegisitionList(String token, String pageNum, String pageSize, String state, String timebegin, String timeend, String searchTeacher, String searchCourseType, String searchCourse, String searchYear, String searchSemester, String searchSelfSelect,
                           BaseHttpObserver<List<SelectionCourseBean>> observer);


    /**
     * 编辑
     */
    void editSelectionCourseRecord(String token, String enrollCourseId, String name, String coursecode, String type, String credit, String classcount, String classyear, String classterm, String classnumber, List<String> teaAllocation, String classrommAllocation, List<List<String>> time, String decription,
                                   String endTime, String startTime, String status, String dr, String approveUserId, String enrollCourseExtendId, String teacherIds, String createUserId, BaseHttpObserver<String> observer);


    /**
     * 教师-选课记录-删除记录
     */
    void deleteSelectionCourse(String token, String courseId, BaseHttpObserver<String> observer);


    /**
     * 课程审批
     */
    void approveSelectionCourse(String token, String state, String description, String ids, BaseHttpObserver<String> observer);
}
