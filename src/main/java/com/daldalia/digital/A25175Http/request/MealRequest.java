/*
 * Lists paths and keys for dishes, meal orders and saving an order's time and details. Each nested
 * class pairs a relative PATH with key constants equal to their names. addDish and editDish share
 * meal/dish, with editDish adding dishId. There are two delete styles: deleteDish and
 * deleteMealOrder put their ids in a braced path placeholder, while userDelete sends orderIds as a
 * key.
 */
package com.daldalia.digital.A25175Http.request;

public class MealRequest {
    public static final class saveCart {
        public static final String PATH = "meal/order/saveTime";

        public static final class Params {
            // 零餐类型
            public static final String eatTimeType = "eatTimeType";
            // 订餐时间
            public static final String eatTime = "eatTime";
            // 订餐信息
            public static final String details = "details";
        }
    }

    public static final class tenantList {
        /**
         * Declares no keys, so the request is identified by the path alone.
         */
        public static final String PATH = "meal/dish/tenantList";

        public static final class Params {
        }
    }

    public static final class deleteMealOrder {
        /**
         * The {mealOrderIds} placeholder matches Params.mealOrderIds.
         */
        public static final String PATH = "meal/order/{mealOrderIds}";

        public static final class Params {
            public static final String mealOrderIds = "mealOrderIds";
        }
    }

    public static final class mealOrderList {
        /**
         * mealOrderList and myMealOrder declare identical keys and differ only in path: list
         * versus userList.
         */
        public static final String PATH = "meal/order/list";

        public static final class Params {
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
            public static final String eatTimeType = "eatTimeType";
            public static final String eatTime = "eatTime";
            public static final String dishName = "dishName";
        }
    }

    public static final class userDelete {
        public static final String PATH = "meal/order/userDelete";

        public static final class Params {
            public static final String orderIds = "orderIds";
        }
    }

    public static final class myMealOrder {
        public static final String PATH = "meal/order/userList";

        public static final class Params {
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
            public static final String eatTimeType = "eatTimeType";
            public static final String eatTime = "eatTime";
            public static final String dishName = "dishName";
        }
    }

    public static final class editDish {
        /**
         * dishId is the only key that addDish lacks.
         */
        public static final String PATH = "meal/dish";

        public static final class Params {
            public static final String dishId = "dishId";
            public static final String specsList = "specsList";
            public static final String price = "price";
            public static final String dishName = "dishName";
            public static final String orderType = "orderType";
            public static final String dishPic = "dishPic";
            public static final String dishStatus = "dishStatus";
            public static final String feeds = "feeds";
            public static final String attributes = "attributes";
        }
    }

    public static final class changeDishStatus {
        /**
         * Takes only dishId and has no dishStatus key, so this class carries no target status.
         */
        public static final String PATH = "meal/dish/change";

        public static final class Params {
            public static final String dishId = "dishId";
        }
    }

    public static final class getOrderType {
        /**
         * The dictionary is chosen by the number in the path; orderType appears as a key in
         * addDish, editDish and dishList.
         */
        public static final String PATH = "system/tenantdict/listForSelect/200";

        public static final class Params {
        }
    }

    public static final class deleteDish {
        /**
         * The {dishIds} placeholder matches Params.dishIds.
         */
        public static final String PATH = "meal/dish/{dishIds}";

        public static final class Params {
            public static final String dishIds = "dishIds";
        }
    }

    public static final class dishList {
        /**
         * Filters by orderType, dishName and dishStatus, the same keys that addDish writes.
         */
        public static final String PATH = "meal/dish/list";

        public static final class Params {
            public static final String pageNum = "pageNum";
            public static final String pageSize = "pageSize";
            public static final String orderType = "orderType";
            public static final String dishName = "dishName";
            public static final String dishStatus = "dishStatus";
        }
    }

    public static final class addDish {
        public static final String PATH = "meal/dish";

        public static final class Params {
            public static final String dishName = "dishName";
            public static final String price = "price";
            public static final String orderType = "orderType";
            public static final String dishPic = "dishPic";
            public static final String dishStatus = "dishStatus";
            public static final String feeds = "feeds";
            public static final String attributes = "attributes";
            public static final String specsList = "specsList";
        }
    }
}
