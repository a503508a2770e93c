/*
 * Holds the news list path, website/navigation/app, with paging keys pageNum and pageSize whose
 * values equal their names.
 */
package com.daldalia.digital.A25175Http.request;

public class NewsRequest {
    public static final class getNewsList {
        public static final String PATH = "website/navigation/app";

        public static final class Params {
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
        }
    }
}
