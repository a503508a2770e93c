/*
 * Lists the server paths and request keys for dossier records on companies, teachers, students and
 * jumps, plus dictionary lookups and a year list. Each nested class pairs a relative PATH with a
 * Params class whose constants are key names, each spelled the same as its constant. A braced path
 * segment such as {ids} or {id} is a placeholder whose text matches a Params constant, which names
 * the value to put there. Add and edit classes share one path and differ by the id key. Every
 * constant is a compile-time constant, so callers compiled against an old value keep it until they
 * are recompiled.
 */
package com.daldalia.digital.A25175Http.request;

public class DossierRequest {
    /**
     * Paging keys come first. The filter keys that follow mirror the company keys written by
     * addCompany, minus country, province, city and remark.
     */
    public static final class getCompanyList {
        public static final String PATH = "dossier/company/list";

        public static final class Params {
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";

            public static final String companyName = "companyName";
            public static final String companyPhone = "companyPhone";
            public static final String companyNature = "companyNature";
            public static final String companyScale = "companyScale";
            public static final String companyAddress = "companyAddress";
        }
    }

    public static final class getCompanyScale {
        /**
         * getCompanyScale and getCompanyNature name their dictionary type in the last path segment
         * (scale and company_nature) and send no keys.
         */
        public static final String PATH = "system/dict/data/type/scale";

        public static final class Params {
        }
    }

    public static final class getCompanyNature {
        public static final String PATH = "system/dict/data/type/company_nature";

        public static final class Params {
        }
    }

    public static final class deleteCompany {
        /**
         * The plural key and {ids} placeholder follow the same delete-by-path shape as deleteJump,
         * deleteTeacherDossier and deleteStudentDossier.
         */
        public static final String PATH = "dossier/company/{ids}";

        public static final class Params {
            /**
             * Named ids, plural, to match the {ids} placeholder in PATH.
             */
            public static final String ids = "ids";
        }
    }

    public static final class editCompany {
        /**
         * Shares dossier/company with addCompany; the two key sets differ only by id.
         */
        public static final String PATH = "dossier/company";

        public static final class Params {
            /**
             * This is the only key that addCompany lacks.
             */
            public static final String id = "id";
            public static final String companyName = "companyName";
            public static final String companyPhone = "companyPhone";
            public static final String companyCountry = "companyCountry";
            public static final String companyProvince = "companyProvince";
            public static final String companyCity = "companyCity";
            public static final String companyAddress = "companyAddress";
            public static final String companyNature = "companyNature";
            public static final String companyScale = "companyScale";
            public static final String companyRemark = "companyRemark";
        }
    }

    public static final class addCompany {
        /**
         * The same nine company keys as editCompany, without id.
         */
        public static final String PATH = "dossier/company";

        public static final class Params {
            public static final String companyName = "companyName";
            public static final String companyPhone = "companyPhone";
            public static final String companyCountry = "companyCountry";
            public static final String companyProvince = "companyProvince";
            public static final String companyCity = "companyCity";
            public static final String companyAddress = "companyAddress";
            public static final String companyNature = "companyNature";
            public static final String companyScale = "companyScale";
            public static final String companyRemark = "companyRemark";
        }
    }

    public static final class deleteJump {
        /**
         * Jump records are listed and added by studentId but removed through {ids} in the path.
         */
        public static final String PATH = "dossier/jump/{ids}";

        public static final class Params {
            public static final String ids = "ids";
        }
    }

    public static final class addJump {
        /**
         * Sends the student under studentId and the value itself under jump.
         */
        public static final String PATH = "dossier/jump";

        public static final class Params {
            /**
             * This same studentId key selects the student in getJumpList.
             */
            public static final String studentId = "studentId";
            public static final String jump = "jump";
        }
    }

    public static final class getJumpList {
        /**
         * Lists by studentId only. Unlike the company, teacher and student lists, it declares no
         * pageNum or pageSize keys.
         */
        public static final String PATH = "dossier/jump/list";

        public static final class Params {
            public static final String studentId = "studentId";
        }
    }

    public static final class getTeacherDetail {
        /**
         * getTeacherDetail uses {id} and deleteTeacherDossier uses {ids} under the same
         * dossier/teacher prefix. A caller that fills placeholders by name must therefore use id
         * here and ids there.
         */
        public static final String PATH = "dossier/teacher/{id}";

        public static final class Params {
            public static final String id = "id";
        }
    }

    public static final class deleteTeacherDossier {
        public static final String PATH = "dossier/teacher/{ids}";

        public static final class Params {
            public static final String ids = "ids";
        }
    }

    public static final class getTeacherList {
        /**
         * Paging keys come first, then the text filters name and phone, then classification keys
         * that the teacher and editTeacher classes also write.
         */
        public static final String PATH = "dossier/teacher/list";

        public static final class Params {
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";

            public static final String name = "name";
            public static final String phone = "phone";

            public static final String ethnicGroup = "ethnicGroup";
            public static final String politicCountenance = "politicCountenance";
            public static final String stat = "stat";
            public static final String professionalTitle = "professionalTitle";
            public static final String workYear = "workYear";
        }
    }

    public static final class getProfessionalTitle {
        /**
         * getProfessionalTitle reads a tenant dictionary by the number in its path, while
         * getPoliticCountenance reads a system dictionary by a type name. Neither sends any keys.
         */
        public static final String PATH = "system/tenantdict/listForSelect/122";

        public static final class Params {
        }
    }

    public static final class getPoliticCountenance {
        public static final String PATH = "system/dict/data/type/dossier_politic_countenance";

        public static final class Params {
        }
    }

    public static final class editTeacher {
        /**
         * Shares dossier/teacher with teacher; its key set is teacher's plus id.
         */
        public static final String PATH = "dossier/teacher";

        public static final class Params {
            /**
             * Present only in editTeacher; the teacher class has every other key listed here.
             */
            public static final String id = "id";
            // 登录名标识
            public static final String adduser = "adduser";
            // 教师密码
            public static final String password = "password";
            // 教师姓名
            public static final String name = "name";
            // 教师性别
            public static final String sex = "sex";
            // 教师手机号
            public static final String phone = "phone";
            // 民族
            public static final String ethnicGroup = "ethnicGroup";
            // 政治面貌
            public static final String politicCountenance = "politicCountenance";
            // 职称
            public static final String professionalTitle = "professionalTitle";
            // 教龄
            public static final String workYear = "workYear";
            // 出生日期
            public static final String birthdate = "birthdate";
            // 原籍贯国家
            public static final String nativeCountry = "nativeCountry";
            // 原籍贯省
            public static final String nativeProvince = "nativeProvince";
            // 原籍贯市
            public static final String nativePlace = "nativePlace";
            // 原籍贯详细地址
            public static final String nativeCity = "nativeCity";
            // 原现居住国家
            public static final String habitancyCountry = "habitancyCountry";
            // 原现居住省
            public static final String habitancyProvince = "habitancyProvince";
            // 原现居住市
            public static final String habitancyCity = "habitancyCity";
            // 原现居住详细地址
            public static final String habitancyAddress = "habitancyAddress";
            // 头像URL
            public static final String photoUrl = "photoUrl";

            // 角色IDS
            public static final String roleIds = "roleIds";
            // 在职状态
            public static final String stat = "stat";
        }
    }

    public static final class teacher {
        /**
         * Has every key of editTeacher except id, in a slightly different order.
         */
        public static final String PATH = "dossier/teacher";

        public static final class Params {
            // 登录名标识
            public static final String adduser = "adduser";
            // 教师名称
            public static final String name = "name";
            // 教师密码
            public static final String password = "password";
            // 教师性别
            public static final String sex = "sex";
            // 教师手机号
            public static final String phone = "phone";
            // 民族
            public static final String ethnicGroup = "ethnicGroup";
            // 政治面貌
            public static final String politicCountenance = "politicCountenance";
            // 职称
            public static final String professionalTitle = "professionalTitle";
            // 工作年限
            public static final String workYear = "workYear";
            // 出生日期
            public static final String birthdate = "birthdate";
            // 原籍贯国家
            public static final String nativeCountry = "nativeCountry";
            // 原籍贯省
            public static final String nativeProvince = "nativeProvince";
            // 原籍贯市
            public static final String nativePlace = "nativePlace";
            // 原籍贯详细地址
            public static final String nativeCity = "nativeCity";
            // 原现居住国家
            public static final String habitancyCountry = "habitancyCountry";
            // 原现居住省
            public static final String habitancyProvince = "habitancyProvince";
            // 原现居住市
            public static final String habitancyCity = "habitancyCity";
            // 原现居住详细地址
            public static final String habitancyAddress = "habitancyAddress";
            // 头像URL
            public static final String photoUrl = "photoUrl";
            // 角色ID
            public static final String roleIds = "roleIds";
            // 在职状态
            public static final String stat = "stat";
        }
    }

    public static final class editStudent {
        /**
         * Shares dossier/student with student; its keys are student's plus id.
         */
        public static final String PATH = "dossier/student";

        public static final class Params {
            // ID
            public static final String id = "id";
            // 用户名
            public static final String adduser = "adduser";
            // 密码
            public static final String password = "password";
            // 学生姓名
            public static final String name = "name";
            // 学生性别
            public static final String sex = "sex";
            // 学生手机号
            public static final String phone = "phone";
            // 学生住校(1是，0否)
            public static final String boarder = "boarder";
            // 学生离异(1是，0否)
            public static final String divorce = "divorce";
            // 学生留守(1是，0否)
            public static final String leftBehind = "leftBehind";
            // 学生独生(1是，0否)
            public static final String onlyChild = "onlyChild";
            // 学生民族
            public static final String ethnicGroup = "ethnicGroup";
            // 所属班级
            public static final String classId = "classId";
            // 学年
            public static final String academicYear = "academicYear";
            // 优点
            public static final String advantage = "advantage";
            // 缺点
            public static final String shortcoming = "shortcoming";
            // 目标
            public static final String target = "target";
            // 学特长优
            public static final String featuredEvolution = "featuredEvolution";
            // 劣
            public static final String inferiorDiscipline = "inferiorDiscipline";
            // 爱好
            public static final String likes = "likes";
            // 座右名
            public static final String aphorism = "aphorism";
            // 监护人
            public static final String guardian = "guardian";
            // 出生日期
            public static final String birthdate = "birthdate";
            // 原籍贯国家
            public static final String nativeCountry = "nativeCountry";
            // 原籍贯省
            public static final String nativeProvince = "nativeProvince";
            // 原籍贯市
            public static final String nativePlace = "nativePlace";
            // 原籍贯详细地址
            public static final String nativeCity = "nativeCity";
            // 原户籍国家
            public static final String domicileCountry = "domicileCountry";
            // 原户籍省
            public static final String domicileProvince = "domicileProvince";
            // 原户籍市
            public static final String domicileCity = "domicileCity";
            // 原户籍详细地址
            public static final String domicileAddress = "domicileAddress";
            // 原现居住国家
            public static final String habitancyCountry = "habitancyCountry";
            // 原现居住省
            public static final String habitancyProvince = "habitancyProvince";
            // 原现居住市
            public static final String habitancyCity = "habitancyCity";
            // 原现居住详细地址
            public static final String habitancyAddress = "habitancyAddress";
            // 角色ID
            public static final String roleIds = "roleIds";
            // 状态
            public static final String stat = "stat";
        }
    }

    public static final class deleteStudentDossier {
        /**
         * Follows the same {ids}-in-path shape as the other dossier deletes.
         */
        public static final String PATH = "dossier/student/{ids}";

        public static final class Params {
            public static final String ids = "ids";
        }
    }

    public static final class checkStudentDossier {
        /**
         * Takes id and stat as keys, and its path has no placeholder, unlike getStudentDetail,
         * whose id sits in the path.
         */
        public static final String PATH = "dossier/student/checkstudentdossier";

        public static final class Params {
            /**
             * stat is also the status key in the student and teacher write classes.
             */
            public static final String id = "id";
            public static final String stat = "stat";
        }
    }

    public static final class getYearList {
        /**
         * Reads from the curriculum area rather than dossier, and sends no keys.
         */
        public static final String PATH = "curriculum/year/getlist";

        public static final class Params {
        }
    }

    public static final class getPersonalStudentDossier {
        /**
         * No keys are declared, so nothing in this class identifies the student.
         */
        public static final String PATH = "dossier/student/getstudentdossierbytoken";

        public static final class Params {
        }
    }

    public static final class getStudentDetail {
        /**
         * The {id} placeholder matches Params.id.
         */
        public static final String PATH = "dossier/student/{id}";

        public static final class Params {
            public static final String id = "id";
        }
    }

    public static final class list {
        /**
         * The filters combine paging, the four 1-or-0 flag keys written by student and
         * editStudent, and the domicile and habitancy address keys. nativePlace is the only
         * native-place filter.
         */
        public static final String PATH = "dossier/student/list";

        public static final class Params {
            // 页码
            public static final String pageNum = "pageNum";
            // 条数
            public static final String pageSize = "pageSize";
            // 性别
            public static final String sex = "sex";
            // 住校
            public static final String boarder = "boarder";
            // 离异
            public static final String divorce = "divorce";
            // 留守
            public static final String leftBehind = "leftBehind";
            // 独生
            public static final String onlyChild = "onlyChild";
            // 班级
            public static final String classId = "classId";
            // 籍贯
            public static final String nativePlace = "nativePlace";
            // 入学年度
            public static final String academicYear = "academicYear";
            // 民族
            public static final String ethnicGroup = "ethnicGroup";
            // 姓名
            public static final String name = "name";
            // 状态
            public static final String stat = "stat";

            /**
             * The keys from here down carry no comments; each matches a key of the same name in
             * student and editStudent.
             */
            public static final String featuredEvolution = "featuredEvolution";
            public static final String inferiorDiscipline = "inferiorDiscipline";
            public static final String domicileProvince = "domicileProvince";
            public static final String domicileCity = "domicileCity";
            public static final String domicileCountry = "domicileCountry";
            public static final String domicileAddress = "domicileAddress";
            public static final String habitancyProvince = "habitancyProvince";
            public static final String habitancyCity = "habitancyCity";
            public static final String habitancyCountry = "habitancyCountry";
            public static final String habitancyAddress = "habitancyAddress";
        }
    }

    public static final class student {
        /**
         * Has every key of editStudent except id.
         */
        public static final String PATH = "dossier/student";

        public static final class Params {
            // 用户名
            public static final String adduser = "adduser";
            // 密码
            public static final String password = "password";
            // 学生姓名
            public static final String name = "name";
            // 学生性别
            public static final String sex = "sex";
            // 学生手机号
            public static final String phone = "phone";
            // 学生住校(1是，0否)
            public static final String boarder = "boarder";
            // 学生离异(1是，0否)
            public static final String divorce = "divorce";
            // 学生留守(1是，0否)
            public static final String leftBehind = "leftBehind";
            // 学生独生(1是，0否)
            public static final String onlyChild = "onlyChild";
            // 学生民族
            public static final String ethnicGroup = "ethnicGroup";
            // 所属班级
            public static final String classId = "classId";
            // 学年
            public static final String academicYear = "academicYear";
            // 优点
            public static final String advantage = "advantage";
            // 缺点
            public static final String shortcoming = "shortcoming";
            // 目标
            public static final String target = "target";
            // 学特长优
            public static final String featuredEvolution = "featuredEvolution";
            // 劣
            public static final String inferiorDiscipline = "inferiorDiscipline";
            // 爱好
            public static final String likes = "likes";
            // 座右名
            public static final String aphorism = "aphorism";
            // 监护人
            public static final String guardian = "guardian";
            // 出生日期
            public static final String birthdate = "birthdate";
            // 原籍贯国家
            public static final String nativeCountry = "nativeCountry";
            // 原籍贯省
            public static final String nativeProvince = "nativeProvince";
            // 原籍贯市
            public static final String nativePlace = "nativePlace";
            // 原籍贯详细地址
            public static final String nativeCity = "nativeCity";
            // 原户籍国家
            public static final String domicileCountry = "domicileCountry";
            // 原户籍省
            public static final String domicileProvince = "domicileProvince";
            // 原户籍市
            public static final String domicileCity = "domicileCity";
            // 原户籍详细地址
            public static final String domicileAddress = "domicileAddress";
            // 原现居住国家
            public static final String habitancyCountry = "habitancyCountry";
            // 原现居住省
            public static final String habitancyProvince = "habitancyProvince";
            // 原现居住市
            public static final String habitancyCity = "habitancyCity";
            // 原现居住详细地址
            public static final String habitancyAddress = "habitancyAddress";

            // 角色ID
            public static final String roleIds = "roleIds";
            // 状态
            public static final String stat = "stat";
        }
    }
}
