/*
 * Builds the exam requests for the app's shared HTTP layer and hands each resulting call, together
 * with the caller's observer, to HttpManager.commonBindObserver. The paged and lookup calls put
 * their arguments in a string map or pass ids directly. setAnswer and submit instead serialise
 * their arguments into a JSON object that is sent as a text/plain body. A single lazily created
 * instance holds the ExamTask service obtained from HttpManager, and every method passes the
 * caller's token through unchanged.
 */
package com.daldalia.digital.A25175Http.model.impl;

import com.daldalia.digital.A25175Bean.Exam.ExamBean;
import com.daldalia.digital.A25175Bean.Exam.ExamDetailBean;
import com.daldalia.digital.A25175Bean.Exam.ExamRecordBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.HttpManager;
import com.daldalia.digital.A25175Http.model.ExamModel;
import com.daldalia.digital.A25175Http.task.ExamTask;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamManagerModel implements ExamModel {

    /**
     * Created once in the constructor and reused by every request method below.
     */
    private ExamTask task;

    /**
     * volatile makes the fully built instance visible to other threads that pass the
     * unsynchronised null check in getInstance.
     */
    private static volatile ExamManagerModel instance;

    private ExamManagerModel() {
        task = HttpManager.getService(ExamTask.class);
    }

    public static final ExamManagerModel getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two racing threads from each building one.
        if (instance == null) {
            synchronized (ExamManagerModel.class) {
                if (instance == null) {
                    instance = new ExamManagerModel();
                }
            }
        }
        return instance;
    }

    @Override
    public void getMyExamList(String token, String pageNum, String pageSize, BaseHttpObserver<List<ExamBean>> observer) {
        // For pageNum "1" and pageSize "10" the map holds pageNum=1 and pageSize=10, and it goes
        // to getMyExamList together with the token.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpManager.commonBindObserver(task.getMyExamList(token, map), observer);

    }

    @Override
    public void getMyExamRewardList(String token, String pageNum, String pageSize, BaseHttpObserver<List<ExamRecordBean>> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpManager.commonBindObserver(task.getMyExamRewardList(token, map), observer);

    }

    @Override
    public void getRecordAnalysis(String token, String recordId, BaseHttpObserver<ExamDetailBean.PaperBean> observer) {
        HashMap<String, String> map = new HashMap<>();
        map.put("recordId", recordId);
        HttpManager.commonBindObserver(task.getRecordAnalysis(token, map), observer);

    }

    @Override
    public void getRecordDetail(String token, String recordId, BaseHttpObserver<ExamDetailBean> observer) {
        HttpManager.commonBindObserver(task.getRecordDetail(token, recordId), observer);

    }

    @Override
    public void getRecordId(String token, String examId, BaseHttpObserver<ExamDetailBean.ExamRecordBean> observer) {
        HttpManager.commonBindObserver(task.getRecordId(token, examId), observer);

    }

    @Override
    public void setAnswer(String token, String recordId, String groupId, String questionId, String optionId, String selected, String answerCorrect, String answer, BaseHttpObserver<String> observer) {
        // Any JSONException is printed and no request is made, so on that path the observer is not
        // handed to commonBindObserver.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("recordId", recordId);
            jsonObject.put("groupId", groupId);
            jsonObject.put("questionId", questionId);
            jsonObject.put("optionId", optionId);
            jsonObject.put("selected", selected);
            jsonObject.put("answerCorrect", answerCorrect);
            jsonObject.put("answer", answer);
            System.out.println(answer);
            // The body is the JSON object's text, such as {"recordId":"5",...}, sent under a
            // text/plain media type; JSONObject.put leaves a null argument out of the object.
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString());
            HttpManager.commonBindObserver(task.setAnswer(token, requestBody), observer);

        } catch (JSONException e) {
            System.out.println(e.toString());
        }

    }

    @Override
    public void submit(String token, String recordId, BaseHttpObserver<String> observer) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The body is just the recordId; the token goes separately to task.submit.
            jsonObject.put("recordId", recordId);
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), jsonObject.toString());
            HttpManager.commonBindObserver(task.submit(token, requestBody), observer);

        } catch (JSONException e) {
            System.out.println(e.toString());
        }
    }
}
