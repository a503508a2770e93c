/*
 * Static helpers that convert among Calendar, Date, String and Timestamp. Each formatting or
 * parsing call builds a new SimpleDateFormat from the given pattern, using the default locale and
 * time zone. The string parsers print a ParseException and return null instead of throwing.
 */
package com.daldalia.digital.A25175Common.date.CalendarView;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {
    public static String formatCalendar(Calendar calendar, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(calendar.getTime());
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    // The date argument is not used; the current time is formatted with the pattern
    public static Timestamp currentTimestamp(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Timestamp.valueOf accepts only the yyyy-[m]m-[d]d hh:mm:ss[.f...] form, so the pattern
        // must produce exactly that or an IllegalArgumentException follows.
        return Timestamp.valueOf(format.format(new Date()));
    }

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static Date toDate(Calendar calendar) {
        return calendar.getTime();
    }

    /**
     * Fields 11 to 14 are Calendar.HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so both dates
     * first drop to local midnight. Rounding the gap over 86400000 ms then absorbs 23- or 25-hour
     * days. Example: 1 March 23:00 to 3 March 01:00 gives 2, and an end before the start gives a
     * negative count.
     */
    public static int daysBetween(Date start, Date end) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(start);
        startCalendar.set(11, 0);
        startCalendar.set(12, 0);
        startCalendar.set(13, 0);
        startCalendar.set(14, 0);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(end);
        endCalendar.set(11, 0);
        endCalendar.set(12, 0);
        endCalendar.set(13, 0);
        endCalendar.set(14, 0);
        long days = Math.round((endCalendar.getTime().getTime() - startCalendar.getTime().getTime()) / 86400000.0);
        return (int) days;
    }

    /**
     * Returns null, not a Calendar, when the text does not match the pattern.
     */
    public static Calendar parseCalendar(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Calendar calendar = null;

        try {
            Date date = format.parse(text);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar;
    }

    public static Date parseDate(String text, String pattern) {
        Date date;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            date = format.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }

        return date;
    }

    public static Timestamp parseTimestamp(String text) {
        // Unlike the two parsers above, a malformed string here throws IllegalArgumentException
        // rather than returning null.
        return Timestamp.valueOf(text);
    }
}
