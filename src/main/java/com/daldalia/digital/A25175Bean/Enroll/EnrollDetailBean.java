package com.daldalia.digital.A25175Bean.Enroll;

import java.util.List;

/**
 * The answer of enroll/newStudent/{id}: the student and its guardians.
 */
public class EnrollDetailBean {

    private EnrollBean enrollNewStudent;
    private List<GuardianBean> guardianList;

    public EnrollBean getEnrollNewStudent() {
        return enrollNewStudent;
    }

    public List<GuardianBean> getGuardianList() {
        return guardianList;
    }

}
