/*
 * Collects the relative endpoint paths and field keys for shared system calls: file upload,
 * dictionaries, notices, the user profile and password, feedback, settings, periods and roles.
 * Each nested class pairs a PATH with a Params class of wire keys. An empty Params class means no
 * named keys are defined for that call.
 */
package com.daldalia.digital.A25175Http.request;

public class SystemRequest {

    public static final class upload {
        /**
         * Neither upload path defines field keys. multiupload and upload are separate routes under
         * file.
         */
        public static final String PATH = "file/multiupload";

        public static final class Params{

        }
    }

    public static final class uploadFile {
        public static final String PATH = "file/upload";

        public static final class Params{
        }
    }
    public static final class dictList {
        /**
         * Reads from system/dict, while getDictList reads system/tenantdict. Both take the
         * dictionary type as a dictType key rather than in the path.
         */
        public static final String PATH = "system/dict/data/list";

        public static final class Params{
            public static final String dictType = "dictType";
        }
    }

    public static final class getDictList {
        public static final String PATH = "system/tenantdict/list";

        public static final class Params{
            public static final String dictType = "dictType";
        }
    }
    public static final class nationality {
        /**
         * The dictionary type is fixed in the path, so no dictType key is defined.
         */
        public static final String PATH = "system/dict/data/type/nationality";

        public static final class Params{
        }
    }

    public static final class noticeList {
        public static final String PATH = "system/notice/list";

        public static final class Params{
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
            public static final String noticeTitle = "noticeTitle";
            public static final String noticeType = "noticeType";
            public static final String status = "status";
            public static final String noticeContent = "noticeContent";
            /**
             * orderBy is the only sort key defined in any of these request classes.
             */
            public static final String orderBy = "orderBy";
        }
    }
    public static final class noticeDetail {
        /**
         * Params.noticeId names the braced placeholder, which is replaced by the notice id.
         */
        public static final String PATH = "system/notice/{noticeId}";

        public static final class Params{
            public static final String noticeId = "noticeId";
        }
    }
    public static final class getUserInfo {
        /**
         * Shares its PATH with editUserInfo, which adds the userId, phonenumber, userName and
         * email keys. avatar and updatePwd are sub-paths of this same profile path.
         */
        public static final String PATH = "system/user/profile";

        public static final class Params{

        }
    }

    public static final class avatar {
        public static final String PATH = "system/user/profile/avatar";

        public static final class Params{

        }
    }

    public static final class editUserInfo {
        public static final String PATH = "system/user/profile";

        public static final class Params{
            public static final String userId = "userId";
            public static final String phonenumber = "phonenumber";
            public static final String userName = "userName";
            public static final String email = "email";
        }
    }

    public static final class updatePwd {
        public static final String PATH = "system/user/profile/updatePwd";

        public static final class Params{
            /**
             * The old and new passwords travel as two separate keys in one request.
             */
            public static final String oldPassword = "oldPassword";
            public static final String newPassword = "newPassword";
        }
    }

    public static final class feedback {
        public static final String PATH = "system/feedback";

        public static final class Params{
            /**
             * add is an ordinary field key here, sent alongside phone and content.
             */
            public static final String add = "add";
            public static final String phone = "phone";
            public static final String content = "content";
        }
    }
    public static final class aboutSetting {
        /**
         * {type} is replaced by the setting type, and Params.type names that placeholder.
         */
        public static final String PATH = "system/aboutSetting/{type}";

        public static final class Params{
            public static final String type = "type";
        }
    }

    public static final class periodList {
        public static final String PATH = "curriculum/period/list";

        public static final class Params {
        }
    }

    public static final class getRoleList {
        public static final String PATH = "system/role/getlist";

        public static final class Params {
        }
    }

}
