/*
 * Nests three read-only classes. The outer bean holds the academic-year options and the period
 * groups, each group holds its own list of periods, and every option and period carries a checked
 * flag. All members have getters only, so values enter by reflection-based binding, and checked
 * stays false when absent. Reaching a single period takes two list lookups, first sectionList and
 * then that entry's list.
 */
package com.daldalia.digital.A25175Bean.SelectionCourse;

import java.util.List;

/**
 * A stored course's academic years and weekday periods, each with its checked flag; sectionList has one entry per weekday.
 */
public class SelectCourseDetailBean {

    private List<AcademicYearListBean> academicYearList;
    private List<SectionListBean> sectionList;

    public List<AcademicYearListBean> getAcademicYearList() {
        return academicYearList;
    }

    public List<SectionListBean> getSectionList() {
        return sectionList;
    }


    public static class AcademicYearListBean {

        private String value;
        private String label;
        private boolean checked;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public boolean isChecked() {
            return checked;
        }

    }

    public static class SectionListBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }


        public static class ListBean {

            private String id;
            private String periodName;
            private boolean checked;

            public String getId() {
                return id;
            }

            public String getPeriodName() {
                return periodName;
            }

            public boolean isChecked() {
                return checked;
            }

        }
    }
}
