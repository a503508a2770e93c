package com.daldalia.digital.A25175Bean.SelectionCourse;

/**
 * One enrollment of a student in a course; approvalStatus "0" is waiting; check is the row's tick.
 */
public class EnrollListBean {

    private String id;
    private String createTime;
    private String studentName;
    private String schoolClassName;
    private String approvalStatus;
    private boolean check;

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getSchoolClassName() {
        return schoolClassName;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
