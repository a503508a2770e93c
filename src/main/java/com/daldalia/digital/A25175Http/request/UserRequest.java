/*
 * Holds relative paths for the per-user permission lookup and the user list; neither call defines
 * any named field keys.
 */
package com.daldalia.digital.A25175Http.request;

public class UserRequest {

    public static final class getPermissionsByUser {
        public static final String PATH = "system/menu/getPermissionsByUser";

        public static final class Params{

        }
    }

    public static final class getlist {
        public static final String PATH = "system/user/getlist";
        public static final class Params { }

    }



}
