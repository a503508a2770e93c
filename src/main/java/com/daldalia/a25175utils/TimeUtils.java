/*
 * Converts between milliseconds and the pickers' date texts in two fixed patterns.
 */
package com.daldalia.a25175utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 选择器用的时间文字：withTime 为 true 时 yyyy-MM-dd HH:mm，否则 yyyy-MM-dd
 */
public class TimeUtils {

    private static SimpleDateFormat format(boolean withTime) {
        // Each call gets a new formatter, because a SimpleDateFormat instance keeps mutable parse
        // state.
        return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA);
    }

    public static String formatTime(long millis, boolean withTime) {
        return format(withTime).format(millis);
    }

    /**
     * 解析失败返回 0；多余的尾部（如秒）忽略
     */
    public static long parseToMillis(String text, boolean withTime) {
        try {
            // Parsing stops after the pattern, so "2024-05-01 08:30:15" with time gives 08:30:00,
            // and date-only mode gives midnight.
            return format(withTime).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
