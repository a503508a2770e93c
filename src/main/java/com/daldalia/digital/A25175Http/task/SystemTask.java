/*
 * Declares the Retrofit calls for shared system services: avatar and file uploads, about settings,
 * nationality and dictionary lookups, notices, periods, roles, the user profile, password change
 * and feedback. Each call takes the token in the Authorization header and returns an RxJava
 * Observable of ApiBean. The argument style follows the request kind: multipart part maps for
 * uploads, a form field map for the password change, JSON bodies for profile edits and feedback,
 * and query maps or path values for reads.
 */
package com.daldalia.digital.A25175Http.task;

import com.daldalia.digital.A25175Bean.Personal.AboutSettingBean;
import com.daldalia.digital.A25175Bean.Reward.RewardsBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Bean.System.FileBean;
import com.daldalia.digital.A25175Bean.System.NationalBean;
import com.daldalia.digital.A25175Bean.System.NoticeBean;
import com.daldalia.digital.A25175Bean.System.PeriodBean;
import com.daldalia.digital.A25175Bean.System.RoleBean;
import com.daldalia.digital.A25175Bean.User.UserListBean;
import com.daldalia.digital.A25175Http.ApiBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface SystemTask {

    //上传参数格式
    @Multipart
    @POST("system/user/profile/avatar")
    Observable<ApiBean<String>> avatar(
            @Header("Authorization") String Authorization,
            //每个Map的key值和具体的参数类型
            @PartMap Map<String, RequestBody> params
    );

    //上传参数格式
    @Multipart
    @POST("file/upload")
    Observable<ApiBean<RewardsBean.AnnexesBean>> uploadFile(
            @Header("Authorization") String Authorization,
            //每个Map的key值和具体的参数类型
            @PartMap Map<String, RequestBody> params
    );

    //关于设置
    @GET("system/aboutSetting/{type}")
    Observable<ApiBean<AboutSettingBean>> aboutSetting(
            @Header("Authorization") String token,
            @Path("type") String type
    );

    //民族接口
    @GET("system/dict/data/type/nationality")
    Observable<ApiBean<List<NationalBean>>> nationality(
            @Header("Authorization") String token
    );

    //公告列表
    @GET("system/notice/list")
    Observable<ApiBean<List<NoticeBean>>> noticeList(
            @Header("Authorization") String token,
            @QueryMap Map<String, String> kv
    );

    //公告详情
    @GET("system/notice/{noticeId}")
    Observable<ApiBean<NoticeBean>> noticeDetail(
            @Header("Authorization") String token,
            @Path("noticeId") String noticeId
    );

    //获取数据字典接口
    @GET("system/tenantdict/list")
    Observable<ApiBean<List<DictBean>>> getDictList(
            @Header("Authorization") String token,
            @QueryMap Map<String, String> kv
    );

    //获取数据字典接口
    @GET("system/dict/data/list")
    Observable<ApiBean<List<DictBean>>> dictList(
            @Header("Authorization") String token,
            @QueryMap Map<String, String> kv
    );

    //获取节次列表
    @GET("curriculum/period/list")
    Observable<ApiBean<List<PeriodBean>>> periodList(
            @Header("Authorization") String token
    );


    //修改密码
    @FormUrlEncoded
    @PUT("system/user/profile/updatePwd")
    Observable<ApiBean<String>> updatePwd(
            @Header("Authorization") String Authorization,
            @FieldMap Map<String, String> body
    );

    //多文件上传
    @Multipart
    @POST("file/multiupload")
    Observable<ApiBean<List<FileBean>>> upload(@Header("Authorization") String Authorization,
                                       @PartMap Map<String, RequestBody> params);

    //修改个人信息
    @Headers("content-type: application/json")
    @PUT("system/user/profile")
    Observable<ApiBean<String>> editUserInfo(
            @Header("Authorization") String Authorization,
            @Body RequestBody body
    );

    //获取角色列表
    @GET("system/role/getlist")
    Observable<ApiBean<List<RoleBean>>> getRoleList(
            @Header("Authorization") String Authorization
    );

    //获取个人信息
    @GET("system/user/profile")
    Observable<ApiBean<UserListBean>> getUserInfo(
            @Header("Authorization") String Authorization
    );

    //反馈接口
    @Headers("content-type: application/json")
    @POST("system/feedback")
    Observable<ApiBean<String>> feedback(
            @Header("Authorization") String Authorization,
            @Body RequestBody body
    );
}
