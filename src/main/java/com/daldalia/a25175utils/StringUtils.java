/*
 * String checks: null-or-empty, and an 11-digit mobile number pattern.
 */
package com.daldalia.a25175utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isPhoneNumber(String str) {
        // The second digit must be 3 to 9: "13812345678" matches and "12812345678" does not.
        return str != null && str.matches("1[3-9]\\d{9}");
    }
}
