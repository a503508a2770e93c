/*
 * A bottom-anchored dialog lets the user pick a year, month, day, hour and minute inside a fixed
 * start–end window, and on confirm it reports the chosen instant in milliseconds to a listener.
 * The constructor builds the views and fills the first lists. After that, selectMillis or the show
 * methods set selectedCalendar and start a cascade: updateMonths, then updateDays, then
 * updateHours, then updateMinutes. Each stage rebuilds its list from the bounds and the fields
 * above it, clamps the selection, and posts the next stage after a delay. Scrolling a wheel enters
 * the cascade at the stage below that wheel, and fieldMask decides whether the hour and minute
 * lists are rebuilt and can scroll.
 */
package com.daldalia.a25175utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The class is its own click listener for cancel and confirm and the select listener for all five
 * wheels, so both callbacks dispatch on the view id.
 */
public class DateTimePickerDialog implements View.OnClickListener, PickerView.OnSelectListener {

    /**
     * This is a bit in fieldMask that enables the hour wheel; MINUTE_FLAG is the other bit, so the
     * default mask of 3 enables both.
     */
    private static final int HOUR_FLAG = 1;
    private static final int MINUTE_FLAG = 2;
    private static final int MAX_HOUR = 23;
    private static final int MAX_MINUTE = 59;
    private Context context;
    private Dialog dialog;
    private OnDateSelectListener listener;
    /**
     * minCalendar and maxCalendar hold the window bounds; selectedCalendar is the current choice,
     * which each wheel and each cascade stage changes and onClick reads on confirm.
     */
    private Calendar minCalendar;
    private Calendar maxCalendar;
    private Calendar selectedCalendar;
    private PickerView yearPicker;
    private PickerView dayPicker;
    private PickerView minutePicker;
    private PickerView hourPicker;
    private PickerView monthPicker;
    private TextView dayLabel;
    private TextView hourLabel;
    private TextView minuteLabel;
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    /**
     * These are the bounds split into fields; months are stored 1-based (Calendar.MONTH + 1) to
     * match the wheel text, and the minute bounds are fixed at 0 and 59 instead of being read from
     * the calendars.
     */
    private int minYear;
    private int minMonth;
    private int minDay;
    private int minHour;
    private int minMinute;
    private int maxYear;
    private int maxMonth;
    private int maxDay;
    private int maxHour;
    private int maxMinute;
    /**
     * ready is true only when the constructor accepted its arguments; every guarded public method
     * checks it through isReady.
     */
    private boolean ready;
    private static final int MAX_MONTH = 12;
    private DecimalFormat twoDigitFormat = new DecimalFormat("00");
    /**
     * This holds the last value given to setDayVisible or setTimeVisible; selectDateText passes it
     * as the second argument of TimeUtils.parseToMillis.
     */
    private boolean pickerVisible;
    /**
     * This is the delay between cascade stages when a wheel is scrolled or when selectMillis is
     * asked to scroll smoothly.
     */
    private static final long SCROLL_DELAY_MS = 100L;
    private int fieldMask = 3;

    /**
     * Both strings are parsed with TimeUtils.parseToMillis(..., true) before delegating, so text
     * that parses to values failing the checks below leaves the dialog not ready.
     */
    public DateTimePickerDialog(Context context, DateTimePickerDialog.OnDateSelectListener listener, String startDate, String endDate, String title) {
        this(context, listener, TimeUtils.parseToMillis(startDate, true), TimeUtils.parseToMillis(endDate, true), title);
    }

    public DateTimePickerDialog(Context context, DateTimePickerDialog.OnDateSelectListener listener, long startMillis, long endMillis, String title) {
        System.out.println("context" + context + listener + "  " + startMillis + "  " + endMillis);
        // startMillis must be positive and strictly before endMillis; for example, equal start and
        // end leave ready false and build no dialog, so the guarded public methods do nothing.
        if (context != null && listener != null && startMillis > 0L && startMillis < endMillis) {
            this.context = context;
            this.listener = listener;
            this.minCalendar = Calendar.getInstance();
            this.minCalendar.setTimeInMillis(startMillis);
            this.maxCalendar = Calendar.getInstance();
            this.maxCalendar.setTimeInMillis(endMillis);
            this.selectedCalendar = Calendar.getInstance();
            // createDialog must run before initRanges, because populateLists writes into the wheel
            // views that createDialog looks up.
            this.createDialog(title);
            this.initRanges();
            this.ready = true;
        } else {
            this.ready = false;
        }

    }

    /**
     * This also turns false after dismiss, since dismiss sets dialog to null.
     */
    private boolean isReady() {
        return this.ready && this.dialog != null;
    }

    /**
     * For example, clamp(31, 1, 28) returns 28 and clamp(0, 1, 28) returns 1.
     */
    private int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    /**
     * The selection starts at the start instant, the bounds are cached, and the first lists are
     * filled with ranges chosen by the coarsest field in which start and end differ.
     */
    private void initRanges() {
        this.selectedCalendar.setTimeInMillis(this.minCalendar.getTimeInMillis());
        this.minYear = this.minCalendar.get(1);
        this.minMonth = this.minCalendar.get(2) + 1;
        this.minDay = this.minCalendar.get(5);
        this.minHour = this.minCalendar.get(11);
        this.minMinute = 0;
        this.maxYear = this.maxCalendar.get(1);
        this.maxMonth = this.maxCalendar.get(2) + 1;
        this.maxDay = this.maxCalendar.get(5);
        this.maxHour = this.maxCalendar.get(11);
        this.maxMinute = 59;
        // The branches below test yearDiff, then monthDiff, then dayDiff, so the first of these to
        // differ decides the ranges; because minMinute is 0, minuteDiff always equals !hourDiff.
        boolean yearDiff = this.minYear != this.maxYear;
        boolean monthDiff = !yearDiff && this.minMonth != this.maxMonth;
        boolean dayDiff = !monthDiff && this.minDay != this.maxDay;
        boolean hourDiff = !dayDiff && this.minHour != this.maxHour;
        boolean minuteDiff = !hourDiff && this.minMinute != 59;
        int toMonth;
        int toDay;
        // For years that differ, with start month 11, day 20 and hour 10 in a 30-day month, the
        // lists become months 11–12, days 20–30, hours 10–23 and minutes 00–59.
        if (yearDiff) {
            toMonth = 12;
            toDay = this.minCalendar.getActualMaximum(5);
        } else if (!monthDiff) {
            if (!dayDiff) {
                // Since minuteDiff equals !hourDiff, this condition holds in every case, so a
                // same-day window always gets hours minHour to maxHour.
                if (hourDiff || minuteDiff) {
                    this.populateLists(this.maxMonth, this.maxDay, this.maxHour, 59);
                }
                return;
            }
            // Same month but different days gives days minDay to maxDay and hours minHour to 23.
            toMonth = this.maxMonth;
            toDay = this.maxDay;
        } else {
            // Same year but different months gives months minMonth to maxMonth and days from
            // minDay to the last day of the start month.
            toMonth = this.maxMonth;
            toDay = this.minCalendar.getActualMaximum(5);
        }
        this.populateLists(toMonth, toDay, 23, 59);
    }

    /**
     * The lists are appended to and not cleared, so this expects the empty lists it gets from
     * initRanges; every wheel starts at its cached minimum and is set to index 0, which matches
     * selectedCalendar at the start instant.
     */
    private void populateLists(int toMonth, int toDay, int toHour, int toMinute) {
        int i;
        for(i = this.minYear; i <= this.maxYear; ++i) {
            this.yearList.add(String.valueOf(i));
        }
        for(i = this.minMonth; i <= toMonth; ++i) {
            this.monthList.add(this.twoDigitFormat.format((long)i));
        }

        for(i = this.minDay; i <= toDay; ++i) {
            this.dayList.add(this.twoDigitFormat.format((long)i));
        }

        // With the hour bit clear, the wheel gets only minHour, so updateCanScroll then stops it
        // from scrolling; the minute block below works the same way with minMinute.
        if ((this.fieldMask & HOUR_FLAG) != HOUR_FLAG)
            this.hourList.add(this.twoDigitFormat.format((long)this.minHour));
        else
            for(i = this.minHour; i <= toHour; ++i) {
                this.hourList.add(this.twoDigitFormat.format((long)i));
            }

        if ((this.fieldMask & MINUTE_FLAG) != MINUTE_FLAG)
            this.minuteList.add(this.twoDigitFormat.format((long)this.minMinute));
        else
            for(i = this.minMinute; i <= toMinute; ++i) {
                this.minuteList.add(this.twoDigitFormat.format((long)i));
            }

        this.yearPicker.setDataList(this.yearList);
        this.yearPicker.setSelected(0);
        this.monthPicker.setDataList(this.monthList);
        this.monthPicker.setSelected(0);
        this.dayPicker.setDataList(this.dayList);
        this.dayPicker.setSelected(0);
        this.hourPicker.setDataList(this.hourList);
        this.hourPicker.setSelected(0);
        this.minutePicker.setDataList(this.minuteList);
        this.minutePicker.setSelected(0);
        this.updateCanScroll();
    }

    /**
     * With no arguments the mask resets to 3, so both bits are on; otherwise each flag is XORed
     * in, so mask 3 with toggleFlags(1) gives 2, and passing a flag twice restores it.
     */
    private void toggleFlags(Integer... flags) {
        if (null == flags || 0 == flags.length)
            fieldMask = 3;
        else
            for (Integer flag : flags) {
                fieldMask ^= flag;
            }
    }

    private void createDialog(String title) {
        this.dialog = new Dialog(this.context, R.style.date_picker_dialog);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_date_picker);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so with bottom gravity the
        // dialog spans the screen width along the bottom edge.
        this.dialog.getWindow().setLayout(-1, -2);
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        ((TextView)this.dialog.findViewById(R.id.tv_title)).setText(title);
        this.dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        this.dialog.findViewById(R.id.tv_confirm).setOnClickListener(this);
        this.hourLabel = (TextView)this.dialog.findViewById(R.id.tv_hour_unit);
        this.minuteLabel = (TextView)this.dialog.findViewById(R.id.tv_minute_unit);
        this.dayLabel = (TextView)this.dialog.findViewById(R.id.tv_day_unit);
        this.yearPicker = (PickerView)this.dialog.findViewById(R.id.pv_year);
        this.yearPicker.setOnSelectListener(this);
        this.monthPicker = (PickerView)this.dialog.findViewById(R.id.pv_month);
        this.monthPicker.setOnSelectListener(this);
        this.dayPicker = (PickerView)this.dialog.findViewById(R.id.pv_day);
        this.dayPicker.setOnSelectListener(this);
        this.hourPicker = (PickerView)this.dialog.findViewById(R.id.pv_hour);
        this.hourPicker.setOnSelectListener(this);
        this.minutePicker = (PickerView)this.dialog.findViewById(R.id.pv_minute);
        this.minutePicker.setOnSelectListener(this);
    }

    /**
     * The day range depends on whether the whole window lies in one month, or the selected month
     * is the first or last month of the window; otherwise it is 1 to the month length. For
     * example, a window from month 1 day 15 to month 3 day 10 with month 3 selected gives days
     * 1–10, so a selected day 25 clamps to 10 at wheel index 9.
     */
    private void updateDays(final boolean animate, final long delay) {
        int selectedYear = selectedCalendar.get(Calendar.YEAR);
        int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;

        int min = 1;
        int max;

        if (minYear == maxYear && minMonth == maxMonth) {
            min = minDay;
            max = maxDay;
        } else if (selectedYear == minYear && selectedMonth == minMonth) {
            min = minDay;
            max = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (selectedYear == maxYear && selectedMonth == maxMonth) {
            max = maxDay;
        } else {
            max = selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        dayList.clear();
        for (int i = min; i <= max; i++) {
            dayList.add(twoDigitFormat.format(i));
        }
        dayPicker.setDataList(dayList);

        // The clamped day is written back so the confirmed value matches the wheel, and the index
        // is offset by min because the list starts at min.
        int selectedDay = clamp(selectedCalendar.get(Calendar.DAY_OF_MONTH), min, max);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, selectedDay);
        dayPicker.setSelected(selectedDay - min);
        if (animate) {
            dayPicker.startAnim();
        }

        // The hour stage is posted on the day wheel, so it runs after this stage finishes; even
        // with a delay of 0 it runs on a later message-loop pass and not inline.
        dayPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateHours(animate, delay);
            }
        }, delay);
    }

    /**
     * This follows the same pattern one level down: hour bounds apply only when the selected day
     * is the first or last day of the window. With the hour bit clear, the list is not rebuilt,
     * but the minute stage is still chained.
     */
    private void updateHours(final boolean animate, final long delay) {
        if ( (this.fieldMask & HOUR_FLAG) == HOUR_FLAG) {

            int selectedYear = selectedCalendar.get(Calendar.YEAR);
            int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;
            int selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);

            int min = 0;
            int max = 23;

            if (minYear == maxYear &&
                    minMonth == maxMonth &&
                    minDay == maxDay) {

                min = minHour;
                max = maxHour;

            } else if (selectedYear == minYear &&
                    selectedMonth == minMonth &&
                    selectedDay == minDay) {

                min = minHour;
                max = 23;

            } else if (selectedYear == maxYear &&
                    selectedMonth == maxMonth &&
                    selectedDay == maxDay) {

                max = maxHour;

            }

            hourList.clear();
            for (int i = min; i <= max; i++) {
                hourList.add(twoDigitFormat.format(i));
            }
            hourPicker.setDataList(hourList);

            int selectedHour = clamp(selectedCalendar.get(Calendar.HOUR_OF_DAY), min, max);
            selectedCalendar.set(Calendar.HOUR_OF_DAY, selectedHour);
            hourPicker.setSelected(selectedHour - min);
            if (animate) {
                hourPicker.startAnim();
            }
        }

        // This is posted whether or not the hour bit is set, so the minute stage and the scroll
        // flags always refresh.
        hourPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateMinutes(animate);
            }
        }, delay);
    }

    /**
     * As the last stage, every branch here yields 0–59, since minMinute is 0 and maxMinute is 59;
     * a selected minute is therefore never moved by the clamp.
     */
    private void updateMinutes(final boolean animate) {
        if ( (this.fieldMask & MINUTE_FLAG) == MINUTE_FLAG) {

            int selectedYear = selectedCalendar.get(Calendar.YEAR);
            int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;
            int selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);
            int selectedHour = selectedCalendar.get(Calendar.HOUR_OF_DAY);

            int min = 0;
            int max = 59;

            if (minYear == maxYear &&
                    minMonth == maxMonth &&
                    minDay == maxDay &&
                    minHour == maxHour) {

                min = minMinute;
                max = maxMinute;

            } else if (selectedYear == minYear &&
                    selectedMonth == minMonth &&
                    selectedDay == minDay &&
                    selectedHour == minHour) {

                min = minMinute;
                max = 59;

            } else if (selectedYear == maxYear &&
                    selectedMonth == maxMonth &&
                    selectedDay == maxDay &&
                    selectedHour == maxHour) {

                max = maxMinute;

            }

            minuteList.clear();
            for (int i = min; i <= max; i++) {
                minuteList.add(twoDigitFormat.format(i));
            }
            minutePicker.setDataList(minuteList);

            int selectedMinute = clamp(selectedCalendar.get(Calendar.MINUTE), min, max);
            selectedCalendar.set(Calendar.MINUTE, selectedMinute);
            minutePicker.setSelected(selectedMinute - min);
            if (animate) {
                minutePicker.startAnim();
            }
        }

        // Scroll flags are refreshed at the end of every cascade, whether or not the minute bit is
        // set.
        updateCanScroll();
    }

    /**
     * This is the head of the cascade, called by selectMillis and after a year scroll; for
     * example, minMonth 11 with the selected year equal to minYear in a multi-year window gives
     * months 11–12.
     */
    private void updateMonths(final boolean animate, final long delay) {
        int selectedYear = selectedCalendar.get(Calendar.YEAR);

        int min = 1;
        int max;

        if (minYear == maxYear) {
            min = minMonth;
            max = maxMonth;
        } else if (selectedYear == minYear) {
            min = minMonth;
            max = 12;
        } else if (selectedYear == maxYear) {
            max = maxMonth;
        } else {
            max = 12;
        }

        monthList.clear();
        for (int i = min; i <= max; i++) {
            monthList.add(twoDigitFormat.format(i));
        }
        monthPicker.setDataList(monthList);

        int selectedMonth = clamp(selectedCalendar.get(Calendar.MONTH) + 1, min, max);
        // The clamped 1-based month is converted back to Calendar's 0-based MONTH before it is
        // stored.
        selectedCalendar.set(Calendar.MONTH, selectedMonth - 1);
        monthPicker.setSelected(selectedMonth - min);
        if (animate) {
            monthPicker.startAnim();
        }

        monthPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateDays(animate, delay);
            }
        }, delay);
    }

    /**
     * A wheel scrolls only when it has more than one entry; the hour and minute wheels also need
     * their bit in fieldMask.
     */
    private void updateCanScroll() {
        yearPicker.setCanScroll(yearList.size() > 1);
        monthPicker.setCanScroll(monthList.size() > 1);
        dayPicker.setCanScroll(dayList.size() > 1);

        hourPicker.setCanScroll(
                (hourList.size() > 1) && ( (this.fieldMask & HOUR_FLAG) == HOUR_FLAG) );

        minutePicker.setCanScroll(
                (minuteList.size() > 1) && ( (this.fieldMask & MINUTE_FLAG) == MINUTE_FLAG) );
    }

    /**
     * The wheel text is parsed to an int, and empty or non-numeric text is ignored; the value is
     * written into selectedCalendar and the cascade restarts below the wheel that moved.
     */
    @Override
    public void onItemSelected(View v, String text) {

        if (null == v || TextUtils.isEmpty(text)) {
            return;
        }

        final int value;

        try {
            value = Integer.parseInt(text);
        } catch (Throwable e) {
            return;
        }

        if (v.getId() == R.id.pv_year) {

            selectedCalendar.set(Calendar.YEAR, value);
            updateMonths(true, SCROLL_DELAY_MS);

        } else if (v.getId() == R.id.pv_month) {

            int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;
            // This moves by the difference instead of setting the month, for example from month 3
            // to 5 it adds 2; Calendar.add keeps the day within the new month's length, so day 31
            // moving into a 30-day month becomes 30.
            selectedCalendar.add(Calendar.MONTH, value - selectedMonth);
            updateDays(true, SCROLL_DELAY_MS);

        } else if (v.getId() == R.id.pv_day) {

            selectedCalendar.set(Calendar.DAY_OF_MONTH, value);

            updateHours(true, SCROLL_DELAY_MS);

        } else if (v.getId() == R.id.pv_hour) {

            selectedCalendar.set(Calendar.HOUR_OF_DAY, value);

            updateMinutes(true);

        } else if (v.getId() == R.id.pv_minute) {

            // Minute is the finest field, so there is no stage below it to refresh.
            selectedCalendar.set(Calendar.MINUTE, value);

        }
    }

    /**
     * 动态时间选择框销毁
     **/
    public void dismiss() {
        // Clearing dialog makes isReady false, so later setter calls return early; a second
        // dismiss call does nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            yearPicker.onDestroy();
            monthPicker.onDestroy();
            dayPicker.onDestroy();
            hourPicker.onDestroy();
            minutePicker.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel has no action of its own; both buttons fall through to the shared dismiss below,
        // and only confirm reports a value.
        if (v.getId() == R.id.tv_cancel) {

        } else if (v.getId() == R.id.tv_confirm) {
            if (listener != null) {
                // The reported value is selectedCalendar, which the cascade keeps equal to what
                // the wheels show.
                listener.onDateSelected(selectedCalendar.getTimeInMillis());
            }
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 设置滚动循环
     **/
    public void setScrollLoop(boolean canLoop) {
        if (!isReady()) {
            return;
        }
        yearPicker.setCanScrollLoop(canLoop);
        monthPicker.setCanScrollLoop(canLoop);
        dayPicker.setCanScrollLoop(canLoop);
        hourPicker.setCanScrollLoop(canLoop);
        minutePicker.setCanScrollLoop(canLoop);
    }

    /**
     * 选择的时间，以ms为单位
     **/
    public boolean selectMillis(long millis, boolean smoothScroll) {

        if (!isReady()) {
            return false;
        }

        // A value outside the window is pinned to the nearer bound; for example, a time before the
        // start becomes the start.
        if (millis < minCalendar.getTimeInMillis()) {
            millis = minCalendar.getTimeInMillis();
        } else if (millis > maxCalendar.getTimeInMillis()) {
            millis = maxCalendar.getTimeInMillis();
        }

        selectedCalendar.setTimeInMillis(millis);

        // The year list is cleared first because initRanges already filled it; the year index is
        // offset by minYear because the list starts there.
        yearList.clear();
        for (int i = minYear; i <= maxYear; i++) {
            yearList.add(String.valueOf(i));
        }
        yearPicker.setDataList(yearList);
        yearPicker.setSelected(selectedCalendar.get(Calendar.YEAR) - minYear);
        // A delay of 0 is used when not scrolling smoothly, but the later stages are still posted,
        // so they complete after this method returns.
        updateMonths(smoothScroll, smoothScroll ? SCROLL_DELAY_MS : 0);

        return true;
    }

    /**
     * 选择的时间日期字符串
     **/
    public boolean selectDateText(String dateText, boolean smoothScroll) {

        if (!isReady()) {
            return false;
        }

        if (TextUtils.isEmpty(dateText)) {
            return false;
        }

        // pickerVisible is passed as the second argument, so the last visibility setter called
        // changes how the text is parsed.
        return selectMillis(TimeUtils.parseToMillis(dateText, this.pickerVisible), smoothScroll);
    }

    /**
     * 动态时间选择框
     **/
    public void showAtMillis(long millis) {

        if (!isReady()) {
            return;
        }

        // selectMillis returns true whenever isReady holds, so the dialog is shown here once the
        // guard has passed.
        if (selectMillis(millis, false)) {
            dialog.show();
        }
    }

    /**
     * 动态时间选择框
     **/
    public void showAtDateText(String dateText) {

        if (!isReady()) {
            return;
        }

        if (TextUtils.isEmpty(dateText)) {
            return;
        }

        // The dialog is shown only if the text was accepted; an empty string returns earlier
        // without showing it.
        if (selectDateText(dateText, false)) {
            dialog.show();
        }

        // Re-applies the same text, parsed with true regardless of pickerVisible (date-only text
        // falls back to the date parse), clamped by selectMillis, and replays the cascade with
        // animation.
        long millis = TimeUtils.parseToMillis(dateText, true);
        selectMillis(millis != 0 ? millis : TimeUtils.parseToMillis(dateText, false), true);
    }

    /**
     * 是否显示动画
     **/
    public void setShowAnimation(boolean showAnimation) {

        if (!isReady()) {
            return;
        }

        yearPicker.setCanShowAnim(showAnimation);
        monthPicker.setCanShowAnim(showAnimation);
        dayPicker.setCanShowAnim(showAnimation);
        hourPicker.setCanShowAnim(showAnimation);
        minutePicker.setCanShowAnim(showAnimation);
    }

    /**
     * 是否显示日期
     **/
    public void setDayVisible(boolean dayVisible) {

        if (!isReady()) {
            return;
        }

        // GONE hides the day wheel and its label and also frees their layout space.
        final int flag = dayVisible ? View.VISIBLE : View.GONE;

        dayPicker.setVisibility(flag);
        dayLabel.setVisibility(flag);

        // setTimeVisible writes the same field, so whichever of the two was called last decides
        // the value.
        this.pickerVisible = dayVisible;
    }

    /**
     * 是否显示时间
     **/
    public void setTimeVisible(boolean visible) {

        if (!isReady()) {
            return;
        }

        if (visible) {
            // Resetting the mask to 3 turns both bits on, so the next cascade rebuilds the hour
            // and minute lists and lets them scroll again.
            toggleFlags();

            hourPicker.setVisibility(View.VISIBLE);
            hourLabel.setVisibility(View.VISIBLE);

            minutePicker.setVisibility(View.VISIBLE);
            minuteLabel.setVisibility(View.VISIBLE);
        } else {
            // Clears both time bits, so repeated calls with false leave them off.
            fieldMask &= ~(HOUR_FLAG | MINUTE_FLAG);

            hourPicker.setVisibility(View.GONE);
            hourLabel.setVisibility(View.GONE);

            minutePicker.setVisibility(View.GONE);
            minuteLabel.setVisibility(View.GONE);
        }

        // This overwrites the value that setDayVisible stored.
        pickerVisible = visible;
    }

    /**
     * 设置是否可以取消
     **/
    public void setCancelable(boolean canCancel) {
        if (!isReady()) {
            return;
        }
        // This decides whether the back key or a touch outside the window can close the dialog.
        dialog.setCancelable(canCancel);
    }

    /**
     * 时间选择接口
     **/
    public interface OnDateSelectListener {
        /**
         * This receives the confirmed selection as epoch milliseconds, which always lies within
         * the start–end window.
         */
        void onDateSelected(long millis);
    }
}
