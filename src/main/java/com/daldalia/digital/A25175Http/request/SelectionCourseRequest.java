/*
 * Defines the relative endpoint paths and field keys for course selection: course offering
 * records, enrollments and their approval, plus lookups for years, terms, courses, classrooms and
 * teachers. Each nested class pairs a PATH with a Params class whose values are the wire keys.
 * Many calls share the selectionCourse/selectionCourseRecord prefix, where a literal segment such
 * as list, approve or preAdd occupies the same position as the {id} and {ids} placeholders.
 */
package com.daldalia.digital.A25175Http.request;

public class SelectionCourseRequest {

    /**
     * Create call for a course offering. editSelectionCourseRecord uses the same PATH and the same
     * twenty keys plus id.
     */
    public static final class selectionCourseRecord {
        public static final String PATH = "selectionCourse/selectionCourseRecord";
        public static final class Params{
            public static final String campusCodeId = "campusCodeId";
            public static final String schoolYearId = "schoolYearId";
            public static final String restrictedGender = "restrictedGender";
            public static final String courseNature = "courseNature";
            public static final String departmentIds = "departmentIds";
            public static final String resume = "resume";
            public static final String admissionMode = "admissionMode";
            public static final String courseId = "courseId";
            public static final String limitedPeople = "limitedPeople";
            /**
             * periodList is one key. How the periods are encoded into it is not set by this class.
             */
            public static final String periodList = "periodList";
            public static final String teacherId = "teacherId";
            public static final String enrollMode = "enrollMode";
            public static final String bookMaterialId = "bookMaterialId";
            public static final String enrollEndTime = "enrollEndTime";
            public static final String classGroupId = "classGroupId";
            public static final String classHour = "classHour";
            public static final String examTime = "examTime";
            public static final String enrollStartTime = "enrollStartTime";
            public static final String classPlaceId = "classPlaceId";
            public static final String scoringMethod = "scoringMethod";
        }
    }
    //删除选课
    public static final class deleteSelectionCourse {
        /**
         * After substitution, a single id gives the same URL as getSelectionCourseDetail: 5 yields
         * selectionCourse/selectionCourseRecord/5 for both, so the path alone does not tell the
         * two apart.
         */
        public static final String PATH = "selectionCourse/selectionCourseRecord/{ids}";

        public static final class Params {
            public static final String ids = "ids";
        }
    }

    //获取选课列表
    public static final class selectionCourseList {
        /**
         * Paged query. approvalStatus here is the same key that approveSelectionCourse sends, so
         * filter and approval stay aligned only while both strings match.
         */
        public static final String PATH = "selectionCourse/selectionCourseRecord/list";
        public static final class Params{
            public static final String approvalStatus = "approvalStatus";
            public static final String campusCodeId = "campusCodeId";
            public static final String schoolYearId = "schoolYearId";
            public static final String restrictedGender = "restrictedGender";
            public static final String courseNature = "courseNature";
            public static final String courseId = "courseId";
            public static final String teacherId = "teacherId";
            public static final String enrollMode = "enrollMode";
            public static final String bookMaterialId = "bookMaterialId";
            public static final String classGroupId = "classGroupId";
            public static final String classPlaceId = "classPlaceId";
            public static final String admissionMode = "admissionMode";
            public static final String resume = "resume";
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
            public static final String scoringMethod = "scoringMethod";
        }
    }

    public static final class editSelectionCourseRecord {
        /**
         * id picks the record to update. Without it, these are exactly the create keys of
         * selectionCourseRecord.
         */
        public static final String PATH = "selectionCourse/selectionCourseRecord";

        public static final class Params{
            public static final String id = "id";
            public static final String restrictedGender = "restrictedGender";
            public static final String classGroupId = "classGroupId";
            public static final String departmentIds = "departmentIds";
            public static final String courseId = "courseId";
            public static final String limitedPeople = "limitedPeople";
            public static final String classPlaceId = "classPlaceId";
            public static final String campusCodeId = "campusCodeId";
            public static final String schoolYearId = "schoolYearId";
            public static final String scoringMethod = "scoringMethod";
            public static final String courseNature = "courseNature";
            public static final String resume = "resume";
            public static final String teacherId = "teacherId";
            public static final String bookMaterialId = "bookMaterialId";
            public static final String enrollStartTime = "enrollStartTime";
            public static final String admissionMode = "admissionMode";
            public static final String periodList = "periodList";
            public static final String classHour = "classHour";
            public static final String enrollEndTime = "enrollEndTime";
            public static final String examTime = "examTime";
            public static final String enrollMode = "enrollMode";
        }
    }

    public static final class enrollList {
        /**
         * Paged enrollment query filtered by courseSelectionId. Its class filter key is
         * schoolClassId, whereas getStudentListForEnroll uses classId.
         */
        public static final String PATH = "selectionCourse/selectionCourseRecord/enrollList";

        public static final class Params{
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
            public static final String approvalStatus = "approvalStatus";
            public static final String schoolClassId = "schoolClassId";
            public static final String courseSelectionId = "courseSelectionId";
            public static final String studentName = "studentName";
        }
    }

    public static final class getSelectionCourseDetail {
        /**
         * Params.id names the {id} placeholder, and its value must be substituted into the path.
         */
        public static final String PATH = "selectionCourse/selectionCourseRecord/{id}";

        public static final class Params{
            public static final String id = "id";
        }
    }

    public static final class approveSelectionCourse {
        /**
         * Approves an offering by id. The enrollment approvals use enrollId or enrollIds with the
         * same approvalStatus and approvalComment pair.
         */
        public static final String PATH = "selectionCourse/selectionCourseRecord/approve";

        public static final class Params {
            public static final String id = "id";
            public static final String approvalStatus = "approvalStatus";
            public static final String approvalComment = "approvalComment";
        }
    }

    public static final class approveRegisition {
        public static final String PATH = "selectionCourse/myApplication/approve";

        public static final class Params {
            /**
             * Single-enrollment approval keyed by enrollId, under the myApplication prefix rather
             * than selectionCourseRecord.
             */
            public static final String enrollId = "enrollId";
            public static final String approvalStatus = "approvalStatus";
            public static final String approvalComment = "approvalComment";
        }
    }

    public static final class getRegisitionList {
        /**
         * Paged query keyed by schoolYearId and schoolClassId. The enroll lookups below use
         * academicYearId and classId instead, so year and class keys cannot be copied between
         * these calls.
         */
        public static final String PATH = "selectionCourse/myApplication/list";

        public static final class Params {
            public static final String courseId = "courseId";
            public static final String classPlaceId = "classPlaceId";
            public static final String approvalStatus = "approvalStatus";
            public static final String teacherId = "teacherId";
            public static final String resume = "resume";
            public static final String scoringMethod = "scoringMethod";
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
            public static final String studentName = "studentName";
            public static final String schoolYearId = "schoolYearId";
            public static final String schoolClassId = "schoolClassId";
        }
    }

    public static final class cancleRegisition {
        /**
         * Shares its PATH with addEnroll. This call sends only enrollId, while addEnroll sends
         * studentList and courseIds.
         */
        public static final String PATH = "selectionCourse/myApplication";

        public static final class Params {
            public static final String enrollId = "enrollId";
        }
    }


    public static final class getCourseListForEnroll {
        public static final String PATH = "selectionCourse/myApplication/getCourseListForEnroll";

        public static final class Params {
            /**
             * The year filter key is academicYearId, not the schoolYearId used by the listing and
             * record calls.
             */
            public static final String academicYearId = "academicYearId";
            public static final String courseNature = "courseNature";
            public static final String enrollMode = "enrollMode";
            public static final String teacherId = "teacherId";
            public static final String resume = "resume";
            public static final String studentId = "studentId";
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
        }
    }

    public static final class getStudentListForEnroll {
        public static final String PATH = "selectionCourse/myApplication/getStudentListForEnroll";

        public static final class Params{
            public static final String name = "name";
            public static final String classId = "classId";
            public static final String academicYearId = "academicYearId";
        }
    }

    public static final class addEnroll {
        public static final String PATH = "selectionCourse/myApplication";

        public static final class Params{
            public static final String studentList = "studentList";
            /**
             * courseIds is a single key. How several ids are packed into it is not set by this
             * class.
             */
            public static final String courseIds = "courseIds";
        }
    }

    public static final class getSchoolClassListForEnroll {
        /**
         * Params is empty, so the path alone selects this list.
         */
        public static final String PATH = "selectionCourse/myApplication/getSchoolClassListForEnroll";

        public static final class Params {
            
        }
    }

    public static final class getYearList {
        /**
         * The year, course, classroom and term lookups sit outside the selectionCourse prefix and
         * take no named keys.
         */
        public static final String PATH = "curriculum/year/getlist";

        public static final class Params{
        }
    }

    public static final class getCourseList {
        public static final String PATH = "curriculum/curriculum/listForSelect";

        public static final class Params{
        }
    }

    public static final class getClassroomList {
        public static final String PATH = "classroom/classroom/listForSelect";

        public static final class Params{
        }
    }

    public static final class getTeacherList {
        /**
         * Teacher lookup under selectionCourseRecord. getTeacherList is a literal segment in the
         * same position as the {id} placeholder.
         */
        public static final String PATH = "selectionCourse/selectionCourseRecord/getTeacherList";

        public static final class Params{
        }
    }

    public static final class getTermList {
        public static final String PATH = "curriculum/term/listForSelect";

        public static final class Params{
        }
    }


    public static final class preAdd {
        /**
         * preAdd is another literal segment under selectionCourseRecord, and no named keys are
         * defined for it.
         */
        public static final String PATH = "selectionCourse/selectionCourseRecord/preAdd";

        public static final class Params{
        }
    }

    public static final class curriculumList {
        /**
         * The only key is day. This path lies under curriculum, not selectionCourse.
         */
        public static final String PATH = "curriculum/curriculumshow/roomlist";

        public static final class Params{
            public static final String day = "day";
        }
    }

    public static final class batchApproveEnroll {
        /**
         * Bulk form of approveRegisition, with enrollIds in place of enrollId and the same status
         * and comment keys. It sits under the selectionCourseRecord prefix, not myApplication.
         */
        public static final String PATH = "selectionCourse/selectionCourseRecord/batchApproveEnroll";

        public static final class Params{
            public static final String enrollIds = "enrollIds";
            public static final String approvalStatus = "approvalStatus";
            public static final String approvalComment = "approvalComment";
        }
    }


}
