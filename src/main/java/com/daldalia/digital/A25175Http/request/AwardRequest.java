/*
 * Maps each award operation to a server path and the request keys it uses. Each nested class holds
 * a relative PATH, with no leading slash, and a Params class of key constants. Every key's value
 * is spelled exactly like its constant's name, so Params.awardname is sent as awardname. Some
 * paths carry their query string inside PATH, so those operations declare no keys at all.
 */
package com.daldalia.digital.A25175Http.request;

public class AwardRequest {
    public static final class awardDetail {
        /**
         * awardDetail, deleteAward and refuseAward all identify the award by the key id, and only
         * their paths tell them apart; refuseAward also sends one extra key.
         */
        public static final String PATH = "teacher/BackAward";
        public static final class Params {
            // 奖项ID
            public static final String id = "id";
        }
    }

    public static final class deleteAward {
        public static final String PATH = "teacher/dropAward";

        public static final class Params {
            // 奖项ID
            public static final String id = "id";
        }
    }

    public static final class refuseAward {
        public static final String PATH = "teacher/addRefuse";

        public static final class Params {
            // 奖项ID
            public static final String id = "id";
            // 拒审理由
            public static final String name = "name";
        }
    }

    public static final class approveAward {
        /**
         * Same path as editAward. This variant sends only id, dr and state, while editAward sends
         * the full set of award fields and no state.
         */
        public static final String PATH = "teacher/ModifyAward";

        public static final class Params {
            // 奖项ID
            public static final String id = "id";
            public static final String dr = "dr";
            // 状态
            public static final String state = "state";
        }
    }

    public static final class editAward {
        /**
         * Same path string as approveAward, but kept as a separate constant, so changing one
         * leaves the other pointing at the old path.
         */
        public static final String PATH = "teacher/ModifyAward";

        /**
         * Compared with addAward, this adds id and dr, and it sends the picture under addimg
         * rather than img.
         */
        public static final class Params {
            // 奖项ID
            public static final String id = "id";
            public static final String dr = "dr";
            // 奖项名称
            public static final String awardname = "awardname";
            // 奖项分类
            public static final String classify = "classify";
            // 颁奖机构
            public static final String companyname = "companyname";
            // 获奖等级
            public static final String level = "level";
            // 获奖名次
            public static final String rank = "rank";
            // 获奖时间
            public static final String awardtime = "awardtime";
            // 奖项内容
            public static final String awardcontent = "awardcontent";
            // 获奖人员
            public static final String prize_name = "prize_name";
            // 获奖图片
            public static final String addimg = "addimg";
        }
    }

    public static final class queryAward {
        /**
         * Filters use levelid and rankid here, while addAward and editAward use level and rank, so
         * level and rank are keyed differently in queries than in writes.
         */
        public static final String PATH = "teacher/queryAward";

        public static final class Params {
            // 奖项名称
            public static final String awardname = "awardname";
            // 奖项分类名称
            public static final String classify = "classify";
            // 颁奖机构
            public static final String companyname = "companyname";
            // 颁奖等级ID
            public static final String levelid = "levelid";
            // 颁奖名次ID
            public static final String rankid = "rankid";
            // 奖项结束日期
            public static final String endtime = "endtime";
            // 奖项开始日期
            public static final String begintime = "begintime";
            // 审核状态
            public static final String state = "state";
            // 是否只查自己
            public static final String my = "my";
            // 当前页数
            public static final String pageNum = "pageNum";
            // 每页条数
            public static final String pageSize = "pageSize";
        }
    }

    public static final class getRank {
        /**
         * getRank, getClassify and getLevel differ only in the dictType number in the path's query
         * string. Their Params classes declare no keys, so the whole request is carried by the
         * path.
         */
        public static final String PATH = "system/tenantdict/list1?dictType=99";

        public static final class Params {
        }
    }

    public static final class getClassify {
        public static final String PATH = "system/tenantdict/list1?dictType=98";

        public static final class Params {
        }
    }

    public static final class getLevel {
        public static final String PATH = "system/tenantdict/list1?dictType=97";

        public static final class Params {
        }
    }

    public static final class queryuserdatabases {
        /**
         * No keys are declared, so the request is identified by the path alone.
         */
        public static final String PATH = "teacher/queryuserdatabases";

        public static final class Params {
        }
    }

    public static final class addAward {
        /**
         * The keys match editAward's, except that there is no id or dr and the picture key is img
         * instead of addimg.
         */
        public static final String PATH = "teacher/addAward";

        public static final class Params {
            public static final String awardname = "awardname";
            public static final String classify = "classify";
            public static final String companyname = "companyname";
            public static final String level = "level";
            public static final String rank = "rank";
            public static final String awardtime = "awardtime";
            public static final String awardcontent = "awardcontent";
            public static final String prize_name = "prize_name";
            public static final String img = "img";
        }
    }
}
