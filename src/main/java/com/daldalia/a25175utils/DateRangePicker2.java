/*
 * Date-only variant of DateRangePicker: it turns its callback into the parent's listener and
 * passes showTime false, so the bounds and the reported texts use yyyy-MM-dd.
 */
package com.daldalia.a25175utils;

import android.content.Context;

/**
 * 只选日期的起止选择框，范围与回报的文字都是 yyyy-MM-dd
 */
public class DateRangePicker2 extends DateRangePicker {

    public DateRangePicker2(Context context, DateRangeCallback callback, String minDate, String maxDate, String startTitle, String endTitle) {
        // A null callback becomes a null listener, which leaves the picker not ready.
        super(context, callback == null ? null : callback::onDateSelected, minDate, maxDate, startTitle, endTitle, false);
    }

    public interface DateRangeCallback {
        void onDateSelected(String startDate, String endDate);
    }
}
