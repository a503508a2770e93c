/*
 * Formats the current date and time, derives weekday labels from yyyy-MM-dd strings, and formats
 * millisecond durations as HH:mm:ss.
 */
package com.daldalia.a25175utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    /**
     * 今天，年月日后分别接 yearSep、monthSep、daySep，如 ("-","-","") → 2024-05-01
     */
    public static String getCurrentDate(String yearSep, String monthSep, String daySep) {
        Calendar c = Calendar.getInstance();
        return String.format(Locale.CHINA, "%04d%s%02d%s%02d%s", c.get(Calendar.YEAR), yearSep, c.get(Calendar.MONTH) + 1, monthSep, c.get(Calendar.DAY_OF_MONTH), daySep);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * An unparseable date leaves the Calendar at the current moment, so the weekday methods then
     * describe today.
     */
    private static Calendar parseDate(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            // 解析失败按今天
        }
        return calendar;
    }

    /**
     * yyyy-MM-dd → 星期一 … 星期日
     */
    public static String getWeekDay(String date) {
        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, so index 0 picks 日.
        return "星期" + "日一二三四五六".charAt(parseDate(date).get(Calendar.DAY_OF_WEEK) - 1);
    }

    /**
     * yyyy-MM-dd → 课表的星期几："1"(周一) … "7"(周日)
     */
    public static String getPeriodTime(String date) {
        int day = parseDate(date).get(Calendar.DAY_OF_WEEK) - 1;
        // Shifts to Monday-first numbering: Monday (2) becomes 1, and Sunday (1) becomes 0 and
        // then 7.
        return String.valueOf(day == 0 ? 7 : day);
    }

    /**
     * 毫秒 → HH:mm:ss（倒计时、考试时长）
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // 3723500 ms is 3723 s, which gives 01:02:03. Hours do not wrap at 24, so 90000000 ms
        // gives 25:00:00.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
