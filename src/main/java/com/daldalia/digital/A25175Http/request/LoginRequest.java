/*
 * Holds the login path and its keys, plus the getnamelist path, which takes userName and password.
 * The user-name key is username for login but userName for getnamelist, so the two must not be
 * swapped.
 */
package com.daldalia.digital.A25175Http.request;

public class LoginRequest {
    public static final class login {
        public static final String PATH = "auth/login";
        public static final class Params {
            public static final String username = "username";
            public static final String password = "password";
            public static final String terrace = "terrace";
            public static final String tenantId = "tenantId";
        }
    }
    public static final class getnamelist {
        public static final String PATH = "system/tenant/getnamelist";
        public static final class Params {
            public static final String userName = "userName";
            public static final String password = "password";
        }
    }
}
