package com.daldalia.digital.A25175Bean.Exam;

/**
 * One row of the user's exam records (exam/record/userList): the exam, when it was sat and the
 * score the paper got on hand-in.
 */
public class ExamRecordBean {

    private String createTime;
    private String endTime;
    private String examName;
    private String getScore;
    private String recordId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getGetScore() {
        return getScore;
    }

    public void setGetScore(String getScore) {
        this.getScore = getScore;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
