/*
 * Describes the record service for student, teacher and company dossiers, plus their lookup
 * dictionaries, as a Retrofit interface. Each method becomes one request built from its
 * annotations and returned as an RxJava Observable of an ApiBean. The token argument is placed in
 * the Authorization header on every call. Records follow a REST layout: list queries are GETs with
 * a query map, and reading or deleting a record puts the id into the path. Creating a record is a
 * POST and editing one is a PUT, both with a JSON body. getPersonalStudentDossier sends only the
 * token, with no id or filter.
 */
package com.daldalia.digital.A25175Http.task;

import com.daldalia.digital.A25175Bean.Dossier.CompanyDossierBean;
import com.daldalia.digital.A25175Bean.Dossier.JumpBean;
import com.daldalia.digital.A25175Bean.Dossier.StudentDossierBean;
import com.daldalia.digital.A25175Bean.Dossier.TeacherDossierBean;
import com.daldalia.digital.A25175Bean.Dossier.YearBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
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
 * For methods marked content-type application/json, Retrofit applies that header to the outgoing
 * body, overriding whatever media type the RequestBody was created with. Path values such as a
 * joined id string are URL-encoded by Retrofit before substitution, so callers pass them
 * unencoded. Query map entries are encoded the same way, and Retrofit fails the call with an
 * exception if the map, a key or a value is null. Dictionaries come from two path styles: a named
 * type under system/dict/data/type and a numeric key under system/tenantdict/listForSelect.
 */
public interface DossierTask {
    /**
     * 查看个人档案
     **/
    @GET("dossier/student/getstudentdossierbytoken")
    Observable<ApiBean<StudentDossierBean>> getPersonalStudentDossier(@Header("Authorization") String token);


    /**
     * 学生档案列表
     **/
    @GET("dossier/student/list")
    Observable<ApiBean<List<StudentDossierBean>>> list(@Header("Authorization") String token, @QueryMap Map<String, String> m);


    /**
     * 通过/驳回
     **/
    @Headers("content-type: application/json")
    @PUT("dossier/student/checkstudentdossier")
    Observable<ApiBean<String>> checkStudentDossier(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 删除学生档案
     **/
    @DELETE("dossier/student/{ids}")
    Observable<ApiBean<String>> deleteStudentDossier(@Header("Authorization") String token, @Path("ids") String student_ids);


    /**
     * 删除教师档案
     **/
    @DELETE("dossier/teacher/{ids}")
    Observable<ApiBean<String>> deleteTeacherDossier(@Header("Authorization") String token, @Path("ids") String teacher_ids);


    /**
     * 政治面貌字典
     **/
    @GET("system/dict/data/type/dossier_politic_countenance")
    Observable<ApiBean<List<DictBean>>> getPoliticCountenance(@Header("Authorization") String token);


    /**
     * 教师档案
     **/
    @GET("dossier/teacher/{id}")
    Observable<ApiBean<TeacherDossierBean>> getTeacherDetail(@Header("Authorization") String token, @Path("id") String teacher_id);


    /**
     * 新增学生档案
     **/
    @Headers("content-type: application/json")
    @POST("dossier/student")
    Observable<ApiBean<String>> student(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 编辑学生档案
     **/
    @Headers("content-type: application/json")
    @PUT("dossier/student")
    Observable<ApiBean<String>> editStudent(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 学生档案详情
     **/
    @GET("dossier/student/{id}")
    Observable<ApiBean<StudentDossierBean>> getStudentDetail(@Header("Authorization") String token, @Path("id") String id);


    /**
     * 年份列表
     **/
    @GET("curriculum/year/getlist")
    Observable<ApiBean<List<YearBean>>> getYearList(@Header("Authorization") String token);

    /**
     * 工作单位日志列表
     **/
    @GET("dossier/jump/list")
    Observable<ApiBean<List<JumpBean>>> getJumpList(@Header("Authorization") String token, @QueryMap Map<String, String> m);

    /**
     * 新增工作单位日志
     **/
    @Headers("content-type: application/json")
    @POST("dossier/jump")
    Observable<ApiBean<String>> addJump(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 删除工作单位日志
     **/
    @DELETE("dossier/jump/{ids}")
    Observable<ApiBean<String>> deleteJump(@Header("Authorization") String token, @Path("ids") String student_ids);

    /**
     * 专业技术职务
     **/
    @GET("system/tenantdict/listForSelect/122")
    Observable<ApiBean<List<DictBean>>> getProfessionalTitle(@Header("Authorization") String token);

    /**
     * 新增教师档案
     **/
    @Headers("content-type: application/json")
    @POST("dossier/teacher")
    Observable<ApiBean<String>> teacher(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 编辑教师档案
     **/
    @Headers("content-type: application/json")
    @PUT("dossier/teacher")
    Observable<ApiBean<String>> editTeacher(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 编辑企业档案
     **/
    @Headers("content-type: application/json")
    @PUT("dossier/company")
    Observable<ApiBean<String>> editCompany(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 删除企业档案
     **/
    @DELETE("dossier/company/{ids}")
    Observable<ApiBean<String>> deleteCompany(@Header("Authorization") String token, @Path("ids") String company_ids);

    /**
     * 企业性质
     **/
    @GET("system/dict/data/type/company_nature")
    Observable<ApiBean<List<DictBean>>> getCompanyNature(@Header("Authorization") String token);


    /**
     * 企业规模
     **/
    @GET("system/dict/data/type/scale")
    Observable<ApiBean<List<DictBean>>> getCompanyScale(@Header("Authorization") String token);

    /**
     * 新增企业档案
     **/
    @Headers("content-type: application/json")
    @POST("dossier/company")
    Observable<ApiBean<String>> addCompany(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 老师档案查询
     **/
    @GET("dossier/teacher/list")
    Observable<ApiBean<List<TeacherDossierBean>>> getTeacherList(@Header("Authorization") String token, @QueryMap Map<String, String> m);

    /**
     * 企业档案查询
     **/
    @GET("dossier/company/list")
    Observable<ApiBean<List<CompanyDossierBean>>> getCompanyList(@Header("Authorization") String token, @QueryMap Map<String, String> m);
}
