/*
 * Shows a calendar preset to a date passed in, returns the picked date to the caller as text, and
 * closes. Tapping a day and pressing confirm both end the screen through choose, so the result is
 * formatted the same way either way.
 */
package com.daldalia.digital.A25175Common.date;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Common.date.CalendarView.DateUtils2;
import com.daldalia.digital.R;

import java.util.Calendar;

/**
 * 选择日期：extra "list" is the date shown first (yyyy-MM-dd, may be empty); the chosen date goes
 * back with result code 10 in the extra "time".
 */
public class ChooseDateActivity extends BaseActivity {

    private CalendarView calendarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_date);
        ((TextView) findViewById(R.id.toolbar)).setText("选择日期");
        calendarView = findViewById(R.id.calendar);
        String date = getIntent().getStringExtra("list");
        // A missing or empty extra skips parsing. If parsing yields null, the calendar keeps its
        // default date, today.
        Calendar calendar = StringUtils.isEmpty(date) ? null : DateUtils2.parseCalendar(date, "yyyy-MM-dd");
        if (calendar != null) {
            calendarView.setDate(calendar.getTimeInMillis());
        }
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // month arrives zero-based from CalendarView, the same base Calendar.set uses, so
                // it passes through unchanged; March 5 arrives as month 2.
                chosen.set(year, month, dayOfMonth);
                choose(chosen);
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming without tapping a day returns the date the view already holds: the
                // preset one, or today.
                choose(DateUtils2.toCalendar(new java.util.Date(calendarView.getDate())));
            }
        });
    }

    private void choose(Calendar calendar) {
        Intent intent = new Intent();
        // Formatted with the same yyyy-MM-dd pattern used to parse the incoming extra, so a result
        // can be fed straight back in as the next starting date.
        intent.putExtra("time", DateUtils2.formatCalendar(calendar, "yyyy-MM-dd"));
        setResult(10, intent);
        finish();
    }
}
