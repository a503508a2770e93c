/*
 * Exposes the exam flow as Retrofit calls that return RxJava Observables of ApiBean, each carrying
 * the token in the Authorization header. The calls cover listing exams and past records, starting
 * an exam, fetching its questions, posting answers, handing in the paper and viewing a graded
 * record.
 */
package com.daldalia.digital.A25175Http.task;

import com.daldalia.digital.A25175Bean.Exam.ExamBean;
import com.daldalia.digital.A25175Bean.Exam.ExamDetailBean;
import com.daldalia.digital.A25175Bean.Exam.ExamRecordBean;
import com.daldalia.digital.A25175Http.ApiBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Three calls return parts of one model: getRecordId yields ExamDetailBean.ExamRecordBean,
 * getRecordDetail the whole ExamDetailBean, and getRecordAnalysis its nested PaperBean. setAnswer
 * and submit both post JSON bodies, but to different endpoints.
 */
public interface ExamTask {
    //获取考试列表
    @GET("exam/exam/userList")
    Observable<ApiBean<List<ExamBean>>> getMyExamList(@Header("Authorization") String token, @QueryMap Map<String, String> m);
    //获取考试记录列表
    @GET("exam/record/userList")
    Observable<ApiBean<List<ExamRecordBean>>> getMyExamRewardList(@Header("Authorization") String token, @QueryMap Map<String, String> m);

    //查看成绩详情接口
    @GET("exam/recordDetail/userDetail")
    Observable<ApiBean<ExamDetailBean.PaperBean>> getRecordAnalysis(@Header("Authorization") String token,@QueryMap Map<String,String> m);


    //获取答题列表
    @GET("exam/exam/startRecord/{recordId}")
    Observable<ApiBean<ExamDetailBean>> getRecordDetail(@Header("Authorization") String token, @Path("recordId") String record_id);

    //提交答案
    @Headers("content-type: application/json")
    @POST("exam/recordDetail")
    Observable<ApiBean<String>> setAnswer(@Header("Authorization") String token, @Body RequestBody body);

    //交卷
    @Headers("content-type: application/json")
    @POST("exam/exam/handPaper")
    Observable<ApiBean<String>> submit(@Header("Authorization") String token, @Body RequestBody body);

    //获取答题id
    @GET("exam/exam/start/{examId}")
    Observable<ApiBean<ExamDetailBean.ExamRecordBean>> getRecordId(@Header("Authorization") String token, @Path("examId")String examId);

}
