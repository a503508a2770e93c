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

import d.a.b0;

import g.d0;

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
 * Retrofit endpoints for course selection and enrollment. Several calls share one path and differ
 * only in HTTP method. On selectionCourse/myApplication, POST is addEnroll and PUT is
 * cancleRegisition. On selectionCourse/selectionCourseRecord, POST creates and PUT edits. On
 * selectionCourseRecord/{id}, GET reads and DELETE removes. Changing a method annotation therefore
 * changes which action the same URL triggers. Path values must not be null, and "." or ".." is
 * rejected. Characters such as '/' and '?' are percent-encoded, so each value stays a single path
 * segment. A detail id of "list", "enrollList" or "preAdd" builds exactly the URL of those fixed
 * endpoints, so the two cannot be told apart by URL alone. A null Authorization value drops the
 * header instead of sending it empty. In kv maps, a null key or value fails the call before it is
 * sent. The JSON content-type on the body calls overrides whatever type the body itself declares.
 * preAdd sends only the header and takes no query parameters.
 */
public interface SelectionCourseTask {

    //获取选课列表
    @GET("selectionCourse/myApplication/list")
    b0<ApiBean<List<SelectionCourseBean>>> getRegisitionList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //获取选课列表
    @GET("selectionCourse/myApplication/getCourseListForEnroll")
    b0<ApiBean<List<CourseListForEnrollBean>>> getCourseListForEnroll(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //获取选课列表-班级
    @GET("selectionCourse/myApplication/getSchoolClassListForEnroll")
    b0<ApiBean<List<ClassBean>>> getSchoolClassListForEnroll(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //获取选课列表-学生
    @GET("selectionCourse/myApplication/getStudentListForEnroll")
    b0<ApiBean<List<StudentForEnrollBean>>> getStudentListForEnroll(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //学生报名
    @Headers("content-type: application/json")
    @POST("selectionCourse/myApplication")
    b0<ApiBean<String>> addEnroll(
            @Header("Authorization") String Authorization,
            @Body d0 body
    );

    //学生取消申报
    @Headers("content-type: application/json")
    @PUT("selectionCourse/myApplication")
    b0<ApiBean<String>> cancleRegisition(
            @Header("Authorization") String Authorization,
            @Body d0 body
    );

    //学生点击  同意  报名
    @Headers("content-type: application/json")
    @PUT("selectionCourse/myApplication/approve")
    b0<ApiBean<String>> approveRegisition(
            @Header("Authorization") String Authorization,
            @Body d0 body
    );


    //课程列表
    @GET("curriculum/curriculumshow/roomlist")
    b0<ApiBean<List<CurriculumBean>>> curriculumList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //预新增
    @GET("selectionCourse/selectionCourseRecord/preAdd")
    b0<ApiBean<PreAddBean>> preAdd(
            @Header("Authorization") String Authorization
    );

    //新增
    @Headers("content-type: application/json")
    @POST("selectionCourse/selectionCourseRecord")
    b0<ApiBean<String>> selectionCourseRecord(
            @Header("Authorization") String Authorization,
            @Body d0 body
    );

    //编辑
    @Headers("content-type: application/json")
    @PUT("selectionCourse/selectionCourseRecord")
    b0<ApiBean<String>> editSelectionCourseRecord(
            @Header("Authorization") String Authorization,
            @Body d0 body
    );

    //列表
    @GET("selectionCourse/selectionCourseRecord/list")
    b0<ApiBean<List<SelectionCourseBean>>> selectionCourseList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //删除
    @DELETE("selectionCourse/selectionCourseRecord/{ids}")
    b0<ApiBean<String>> deleteSelectionCourse(
            @Header("Authorization") String Authorization,
            @Path("ids") String ids
    );

    //详情
    @GET("selectionCourse/selectionCourseRecord/{id}")
    b0<ApiBean<SelectCourseDetailBean>> getSelectionCourseDetail(
            @Header("Authorization") String Authorization,
            @Path("id") String id
    );

    //列表
    @GET("selectionCourse/selectionCourseRecord/enrollList")
    b0<ApiBean<List<EnrollListBean>>> enrollList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //点击通过按钮
    @Headers("content-type: application/json")
    @PUT("selectionCourse/selectionCourseRecord/approve")
    b0<ApiBean<String>> approveSelectionCourse(
            @Header("Authorization") String Authorization,
            @Body d0 body
    );

    //点击通过按钮
    @Headers("content-type: application/json")
    @PUT("selectionCourse/selectionCourseRecord/batchApproveEnroll")
    b0<ApiBean<String>> batchApproveEnroll(
            @Header("Authorization") String Authorization,
            @Body d0 body
    );

    //获取老师下拉列表
    @GET("selectionCourse/selectionCourseRecord/getTeacherList")
    b0<ApiBean<List<TeacherBean>>> getTeacherList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //获取课程列表
    @GET("curriculum/curriculum/listForSelect")
    b0<ApiBean<List<CourseBean>>> getCourseList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //获取年份列表
    @GET("curriculum/year/getlist")
    b0<ApiBean<List<YearBean>>> getYearList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //获取学期列表
    @GET("curriculum/term/listForSelect")
    b0<ApiBean<List<TermBean>>> getTermList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );

    //获取教室列表
    @GET("classroom/classroom/listForSelect")
    b0<ApiBean<List<ClassroomBean>>> getClassroomList(
            @Header("Authorization") String Authorization,
            @QueryMap Map<String, String> kv
    );
}
