/*
 * Declares the Retrofit calls for course selection, in two groups plus lookups. The myApplication
 * paths serve applications: list them, fetch the courses, classes and students offered for
 * enrollment, enroll with POST, and cancel or approve with PUT. The selectionCourseRecord paths
 * manage course records: preAdd takes only the token and returns one PreAddBean, POST creates and
 * PUT edits at one path, and the rest list, show, delete, list enrollments and approve singly or
 * in batch. The remaining calls fill selection lists for teachers, courses, years, terms and
 * classrooms, each returning an RxJava Observable of ApiBean.
 */
package com.daldalia.digital.A25175Http.task;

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
import com.daldalia.digital.A25175Http.ApiBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * addEnroll and cancleRegisition share the path selectionCourse/myApplication, as do
 * selectionCourseRecord and editSelectionCourseRecord, so only the HTTP verb tells each pair apart
 * and changing POST to PUT or back changes which call is made. deleteSelectionCourse and
 * getSelectionCourseDetail place their whole string argument into the URL segment, so several ids
 * must already be combined into that one string. Every method with a body declares a JSON content
 * type, which the RequestBody text must match. getRegisitionList and selectionCourseList both
 * return SelectionCourseBean lists but read different paths.
 */
public interface SelectionCourseTask {

    //获取选课列表
    @GET("selectionCourse/myApplication/list")
    Observable<ApiBean<List<SelectionCourseBean>>> getRegisitionList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //获取选课列表
    @GET("selectionCourse/myApplication/getCourseListForEnroll")
    Observable<ApiBean<List<CourseListForEnrollBean>>> getCourseListForEnroll(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //获取选课列表-班级
    @GET("selectionCourse/myApplication/getSchoolClassListForEnroll")
    Observable<ApiBean<List<ClassBean>>> getSchoolClassListForEnroll(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //获取选课列表-学生
    @GET("selectionCourse/myApplication/getStudentListForEnroll")
    Observable<ApiBean<List<StudentForEnrollBean>>> getStudentListForEnroll(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //学生报名
    @Headers("content-type: application/json")
    @POST("selectionCourse/myApplication")
    Observable<ApiBean<String>> addEnroll(
            @Header("Authorization") String Authorization,
            @Body RequestBody body
    );

    //学生取消申报
    @Headers("content-type: application/json")
    @PUT("selectionCourse/myApplication")
    Observable<ApiBean<String>> cancleRegisition(
            @Header("Authorization") String Authorization,
            @Body RequestBody body
    );

    //学生点击  同意  报名
    @Headers("content-type: application/json")
    @PUT("selectionCourse/myApplication/approve")
    Observable<ApiBean<String>> approveRegisition(
            @Header("Authorization") String Authorization,
            @Body RequestBody body
    );


    //课程列表
    @GET("curriculum/curriculumshow/roomlist")
    Observable<ApiBean<List<CurriculumBean>>> curriculumList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //预新增
    @GET("selectionCourse/selectionCourseRecord/preAdd")
    Observable<ApiBean<PreAddBean>> preAdd(
            @Header("Authorization") String Authorization
    );

    //新增
    @Headers("content-type: application/json")
    @POST("selectionCourse/selectionCourseRecord")
    Observable<ApiBean<String>> selectionCourseRecord(
            @Header("Authorization") String Authorization,
            @Body RequestBody body
    );

    //编辑
    @Headers("content-type: application/json")
    @PUT("selectionCourse/selectionCourseRecord")
    Observable<ApiBean<String>> editSelectionCourseRecord(
            @Header("Authorization") String Authorization,
            @Body RequestBody body
    );

    //列表
    @GET("selectionCourse/selectionCourseRecord/list")
    Observable<ApiBean<List<SelectionCourseBean>>> selectionCourseList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //删除
    @DELETE("selectionCourse/selectionCourseRecord/{ids}")
    Observable<ApiBean<String>> deleteSelectionCourse(
            @Header("Authorization") String Authorization,
            @Path("ids") String ids
    );

    //详情
    @GET("selectionCourse/selectionCourseRecord/{id}")
    Observable<ApiBean<SelectCourseDetailBean>> getSelectionCourseDetail(
            @Header("Authorization") String Authorization,
            @Path("id") String id
    );

    //列表
    @GET("selectionCourse/selectionCourseRecord/enrollList")
    Observable<ApiBean<List<EnrollListBean>>> enrollList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //点击通过按钮
    @Headers("content-type: application/json")
    @PUT("selectionCourse/selectionCourseRecord/approve")
    Observable<ApiBean<String>> approveSelectionCourse(
            @Header("Authorization") String Authorization,
            @Body RequestBody body
    );

    //点击通过按钮
    @Headers("content-type: application/json")
    @PUT("selectionCourse/selectionCourseRecord/batchApproveEnroll")
    Observable<ApiBean<String>> batchApproveEnroll(
            @Header("Authorization") String Authorization,
            @Body RequestBody body
    );

    //获取老师下拉列表
    @GET("selectionCourse/selectionCourseRecord/getTeacherList")
    Observable<ApiBean<List<TeacherBean>>> getTeacherList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //获取课程列表
    @GET("curriculum/curriculum/listForSelect")
    Observable<ApiBean<List<CourseBean>>> getCourseList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //获取年份列表
    @GET("curriculum/year/getlist")
    Observable<ApiBean<List<YearBean>>> getYearList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //获取学期列表
    @GET("curriculum/term/listForSelect")
    Observable<ApiBean<List<TermBean>>> getTermList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //获取教室列表
    @GET("classroom/classroom/listForSelect")
    Observable<ApiBean<List<ClassroomBean>>> getClassroomList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );
}
