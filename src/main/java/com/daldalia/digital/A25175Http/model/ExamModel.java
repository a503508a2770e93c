/*
 * Declares the exam calls: listing a user's exams and exam records, getting a record for an exam,
 * loading a record's detail or a paper's analysis, saving an answer and submitting. Results come
 * back only through the BaseHttpObserver argument, and setAnswer and submit report just a String.
 */
package com.daldalia.digital.A25175Http.model;

import com.daldalia.digital.A25175Bean.Exam.ExamBean;
import com.daldalia.digital.A25175Bean.Exam.ExamDetailBean;
import com.daldalia.digital.A25175Bean.Exam.ExamRecordBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;

import java.util.List;

public interface ExamModel {

    void getMyExamList(String userId, String examName, String examState, BaseHttpObserver<List<ExamBean>> baseHttpObserver);

    void getMyExamRewardList(String userId, String examName, String examState, BaseHttpObserver<List<ExamRecordBean>> baseHttpObserver);

    void getRecordId(String examId, String tenantId, BaseHttpObserver<ExamDetailBean.ExamRecordBean> baseHttpObserver);

    void getRecordDetail(String examRecordId, String sort, BaseHttpObserver<ExamDetailBean> baseHttpObserver);

    void getRecordAnalysis(String examId, String sort, BaseHttpObserver<ExamDetailBean.PaperBean> baseHttpObserver);

    void submit(String examRecordId, String sort, BaseHttpObserver<String> baseHttpObserver);

    /**
     * Sends one answer per call, addressed by record, paper, topic and answer ids.
     */
    void setAnswer(String examRecordId, String examPaperId, String topicId, String answerId, String myScore, String labelId, String identity, String sort, BaseHttpObserver<String> baseHttpObserver);

}
