/*
 * Describes the enrollment endpoints for new-student records: list, detail, add, edit, delete and
 * approval, plus a credential-category lookup. Each nested class holds a relative PATH and a
 * Params class of key constants whose values equal their names. newStudent, editNewStudent and
 * newStudentList reuse the same key texts as separate constants in each class. Address data is
 * split into registeredResidence, residence and nativePlace groups. Each group has area, city and
 * province keys, and the first two also have an address key.
 */
package com.daldalia.digital.A25175Http.request;

public class EnrollRequest {
    public static final class getNewStudentDetail {
        /**
         * The {id} placeholder matches Params.id. deleteNewStudent uses the same
         * enroll/newStudent/ prefix, but with {ids}.
         */
        public static final String PATH = "enroll/newStudent/{id}";

        public static final class Params {
            public static final String id = "id";
        }
    }

    public static final class getCredentialsCategory {
        /**
         * Sends no keys; the dictionary is chosen by the number at the end of the path.
         */
        public static final String PATH = "system/tenantdict/listForSelect/5";

        public static final class Params {
        }
    }

    public static final class approveNewStudent {
        /**
         * Approval sends ids, approvalStatus and approvalComment as keys, and its path has no
         * placeholder. deleteNewStudent, by contrast, carries ids in the path.
         */
        public static final String PATH = "enroll/newStudent/approve";

        public static final class Params {
            public static final String ids = "ids";
            public static final String approvalStatus = "approvalStatus";
            public static final String approvalComment = "approvalComment";
        }
    }

    public static final class deleteNewStudent {
        public static final String PATH = "enroll/newStudent/{ids}";

        public static final class Params {
            public static final String ids = "ids";
        }
    }

    public static final class editNewStudent {
        /**
         * Shares enroll/newStudent with newStudent, and adds id and deleteIds to newStudent's
         * keys.
         */
        public static final String PATH = "enroll/newStudent";

        public static final class Params {
            public static final String id = "id";
            // 监护人列表
            public static final String guardianList = "guardianList";
            // 删除的监护人ID列表
            public static final String deleteIds = "deleteIds";

            /**
             * The registered-residence group has four keys, and the residence group below uses the
             * same four suffixes.
             */
            public static final String registeredResidenceArea = "registeredResidenceArea";
            public static final String registeredResidenceCity = "registeredResidenceCity";
            public static final String registeredResidenceProvince = "registeredResidenceProvince";
            public static final String registeredResidenceAddress = "registeredResidenceAddress";

            public static final String residenceArea = "residenceArea";
            public static final String residenceCity = "residenceCity";
            public static final String residenceProvince = "residenceProvince";
            public static final String residenceAddress = "residenceAddress";

            /**
             * The native-place group has no Address key, unlike the two residence groups.
             */
            public static final String nativePlaceArea = "nativePlaceArea";
            public static final String nativePlaceCity = "nativePlaceCity";
            public static final String nativePlaceProvince = "nativePlaceProvince";

            public static final String credentialsCategory = "credentialsCategory";
            public static final String credentialsNumber = "credentialsNumber";

            public static final String studentName = "studentName";
            public static final String studentSex = "studentSex";
            public static final String nation = "nation";
            public static final String birthdate = "birthdate";
            // 是否住校
            public static final String isBoarder = "isBoarder";
            // 是否独生
            public static final String isOnlyChild = "isOnlyChild";
            // 是否离异
            public static final String isDivorce = "isDivorce";
            // 是否留守
            public static final String isLeftBehind = "isLeftBehind";

            /**
             * Uses academicYearId, whereas the dossier student classes use academicYear.
             */
            public static final String academicYearId = "academicYearId";

            public static final String nationality = "nationality";
        }
    }

    public static final class newStudentList {
        /**
         * Sorting keys (orderByColumn, isAsc) come first, then paging, then filters. The filters
         * use single keys residence, registeredResidence and nativePlace, where the record classes
         * split each of these into parts.
         */
        public static final String PATH = "enroll/newStudent/list";

        public static final class Params {
            public  static final String orderByColumn  = "orderByColumn";
            public  static final String isAsc  ="isAsc";
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";

            public static final String studentName = "studentName";
            public static final String approvalStatus = "approvalStatus";
            public static final String studentSex = "studentSex";
            public static final String nation = "nation";
            public static final String birthdate = "birthdate";
            public static final String credentialsNumber = "credentialsNumber";
            public static final String residence = "residence";
            public static final String registeredResidence = "registeredResidence";
            public static final String nativePlace = "nativePlace";
            public static final String isBoarder = "isBoarder";
            public static final String isOnlyChild = "isOnlyChild";
            public static final String isDivorce = "isDivorce";
            public static final String isLeftBehind = "isLeftBehind";
            public static final String nationality = "nationality";
            public static final String academicYearId = "academicYearId";
        }
    }

    public static final class newStudent {
        /**
         * Same keys as editNewStudent, minus id and deleteIds.
         */
        public static final String PATH = "enroll/newStudent";

        public static final class Params {
            // 监护人列表
            public static final String guardianList = "guardianList";

            public static final String registeredResidenceArea = "registeredResidenceArea";
            public static final String registeredResidenceCity = "registeredResidenceCity";
            public static final String registeredResidenceProvince = "registeredResidenceProvince";
            public static final String registeredResidenceAddress = "registeredResidenceAddress";

            public static final String residenceArea = "residenceArea";
            public static final String residenceCity = "residenceCity";
            public static final String residenceProvince = "residenceProvince";
            public static final String residenceAddress = "residenceAddress";

            public static final String nativePlaceArea = "nativePlaceArea";
            public static final String nativePlaceCity = "nativePlaceCity";
            public static final String nativePlaceProvince = "nativePlaceProvince";

            public static final String credentialsCategory = "credentialsCategory";
            public static final String credentialsNumber = "credentialsNumber";

            public static final String studentName = "studentName";
            public static final String studentSex = "studentSex";
            public static final String nation = "nation";
            public static final String birthdate = "birthdate";
            // 是否住校
            public static final String isBoarder = "isBoarder";
            // 是否独生
            public static final String isOnlyChild = "isOnlyChild";
            // 是否离异
            public static final String isDivorce = "isDivorce";
            // 是否留守
            public static final String isLeftBehind = "isLeftBehind";

            public static final String academicYearId = "academicYearId";

            public static final String nationality = "nationality";
        }
    }
}
