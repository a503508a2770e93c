package com.daldalia.digital.A25175Bean.SelectionCourse;

import java.util.List;

/**
 * What a new course form offers: the academic years and the periods of each weekday.
 */
public class PreAddBean {

    private List<SelectCourseDetailBean.AcademicYearListBean> academicYearList;
    private List<SelectCourseDetailBean.SectionListBean> sectionList;

    public List<SelectCourseDetailBean.AcademicYearListBean> getAcademicYearList() {
        return academicYearList;
    }

    public List<SelectCourseDetailBean.SectionListBean> getSectionList() {
        return sectionList;
    }

}
