/*
 * Lists the relative endpoint paths and field keys for reward and punishment records, their
 * attachments, and the dictionary lookups for their type and project choices. Each nested class
 * pairs a PATH with a Params class of wire keys. Unlike the other request groups, add, edit and
 * delete here use distinct paths instead of one shared PATH or a placeholder segment.
 */
package com.daldalia.digital.A25175Http.request;

public class RewardRequest {

    /**
     * Paged query with name and a begintime/endtime range. myPunish has the same keys minus those
     * three.
     */
    public static final class rewardList {
        public static final String PATH = "punish/GetPunishTables";

        public static final class Params{
            public static final String name = "name";
            public static final String begintime = "begintime";
            public static final String endtime = "endtime";
            public static final String state = "state";
            public static final String type = "type";
            public static final String project = "project";
            public static final String item = "item";
            public static final String remarks = "remarks";
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
        }
    }

    public static final class myPunish {
        public static final String PATH = "punish/myPunish";

        public static final class Params{
            public static final String state = "state";
            public static final String type = "type";
            public static final String project = "project";
            public static final String item = "item";
            public static final String remarks = "remarks";
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
        }
    }

    public static final class addReward {
        public static final String PATH = "punish/addpunish";

        public static final class Params{
            public static final String type = "type";
            public static final String project = "project";
            public static final String item = "item";
            public static final String money = "money";
            public static final String remarks = "remarks";
            public static final String notice = "notice";
            /**
             * This key uses an underscore, unlike the camelCase keys elsewhere, and must be sent
             * exactly as user_id.
             */
            public static final String user_id = "user_id";
            public static final String state = "state";
            public static final String time = "time";
        }
    }


    public static final class deleteReward {
        /**
         * The id travels as a named field rather than a path segment, so this path has no
         * placeholder to fill.
         */
        public static final String PATH = "punish/delete";

        public static final class Params{
            public static final String id = "id";
        }
    }

    public static final class rewardDetail {
        public static final String PATH = "punish/backPunish";

        public static final class Params{
            public static final String id = "id";
        }
    }

    public static final class editReward {
        public static final String PATH = "punish/modifypunish";

        public static final class Params{
            /**
             * Same keys as addReward plus id, which selects the record. The path is modifypunish
             * rather than the add path.
             */
            public static final String id = "id";
            public static final String type = "type";
            public static final String project = "project";
            public static final String item = "item";
            public static final String money = "money";
            public static final String remarks = "remarks";
            public static final String notice = "notice";
            public static final String user_id = "user_id";
            public static final String state = "state";
            public static final String time = "time";
        }
    }

    public static final class queryUserTables {
        /**
         * The path spells this segment queryUserTabls, which differs from the class name. The
         * string is what gets used, so keep it as written.
         */
        public static final String PATH = "punish/queryUserTabls";

        public static final class Params{

        }
    }

    public static final class deleteAnnex {
        /**
         * Identifies the attachment by id together with its url and name.
         */
        public static final String PATH = "punish/dropAnnex";

        public static final class Params{
            public static final String id = "id";
            public static final String url = "url";
            public static final String name = "name";
        }
    }

    public static final class addAnnex {
        public static final String PATH = "punish/addAnnex";

        public static final class Params{
            /**
             * The key punishid is all lowercase, unlike the camelCase keys used elsewhere in these
             * classes.
             */
            public static final String url = "url";
            public static final String name = "name";
            public static final String punishid = "punishid";
        }
    }

    public static final class getType {
        /**
         * The dictType query string is built into the path, which is why Params is empty. Any
         * extra query parameters must be joined with & after it. getProject differs only in the
         * dictType value.
         */
        public static final String PATH = "system/tenantdict/list1?dictType=198";

        public static final class Params{

        }
    }

    public static final class getProject {
        public static final String PATH = "system/tenantdict/list1?dictType=199";

        public static final class Params{

        }
    }

}
