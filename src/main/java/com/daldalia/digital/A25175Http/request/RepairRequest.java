/*
 * Groups the relative endpoint paths and request field keys for repair applications, with one
 * nested class per call, each pairing a PATH with a Params class of string constants. Callers read
 * PATH for the address and the Params values for field names. Nothing here sends requests or holds
 * state, so changing a value only changes what callers put on the wire.
 */
package com.daldalia.digital.A25175Http.request;

public class RepairRequest {

    /**
     * Paged list query, with pageNum and pageSize beside the filter keys. Its key set is identical
     * to userRepairList's, so the two differ only by path.
     */
    public static final class repairList {
        public static final String PATH = "repair/apply/list";

        public static final class Params{
            /**
             * Each value is the wire key and equals its field name. Editing the string changes the
             * key that is sent, while renaming the field only affects Java callers.
             */
            public static final String phone = "phone";
            public static final String link = "link";
            public static final String evaluateStatus = "evaluateStatus";
            public static final String verifyStatus = "verifyStatus";
            public static final String dealStatus = "dealStatus";
            public static final String priority = "priority";
            public static final String content = "content";
            public static final String title = "title";
            public static final String address = "address";
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
        }
    }
    /**
     * The create call carries no applyId. editRepair and userEditRepair add applyId to these same
     * nine keys.
     */
    public static final class addRepair {
        public static final String PATH = "repair/apply/save";

        public static final class Params{
            public static final String title = "title";
            public static final String address = "address";
            public static final String latitude = "latitude";
            public static final String longitude = "longitude";
            public static final String phone = "phone";
            public static final String link = "link";
            public static final String priority = "priority";
            public static final String content = "content";
            public static final String pic = "pic";
        }
    }

    /**
     * Among the write classes here, only this one carries verifyStatus, so a verify status can be
     * sent through this path but not through userEdit.
     */
    public static final class editRepair {
        public static final String PATH = "repair/apply";

        public static final class Params{
            public static final String applyId = "applyId";
            public static final String title = "title";
            public static final String verifyStatus = "verifyStatus";
            public static final String address = "address";
            public static final String latitude = "latitude";
            public static final String longitude = "longitude";
            public static final String priority = "priority";
            public static final String phone = "phone";
            public static final String link = "link";
            public static final String content = "content";
            public static final String pic = "pic";
        }
    }

    public static final class userRepairList {
        public static final String PATH = "repair/apply/userList";

        public static final class Params{
            public static final String phone = "phone";
            public static final String link = "link";
            public static final String evaluateStatus = "evaluateStatus";
            public static final String verifyStatus = "verifyStatus";
            public static final String dealStatus = "dealStatus";
            public static final String priority = "priority";
            public static final String content = "content";
            public static final String title = "title";
            public static final String address = "address";
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
        }
    }

    public static final class deleteRepair {
        /**
         * The braced segment is a template placeholder, not literal text. It must be replaced with
         * the id value before the URL is used, for example 12 gives repair/apply/12.
         * Params.applyIds names that placeholder.
         */
        public static final String PATH = "repair/apply/{applyIds}";

        public static final class Params{
            public static final String applyIds = "applyIds";
        }
    }

    public static final class deleteUserRepair {
        /**
         * Placeholder handling is the same as in deleteRepair, but under the userRemove segment.
         * Both delete paths keep the name applyIds.
         */
        public static final String PATH = "repair/apply/userRemove/{applyIds}";

        public static final class Params{
            public static final String applyIds = "applyIds";
        }
    }

    public static final class userEditRepair {
        /**
         * Same keys as editRepair without verifyStatus, sent to a separate userEdit path.
         */
        public static final String PATH = "repair/apply/userEdit";

        public static final class Params{
            public static final String applyId = "applyId";
            public static final String title = "title";
            public static final String address = "address";
            public static final String latitude = "latitude";
            public static final String longitude = "longitude";
            public static final String priority = "priority";
            public static final String phone = "phone";
            public static final String link = "link";
            public static final String content = "content";
            public static final String pic = "pic";
        }
    }

}
