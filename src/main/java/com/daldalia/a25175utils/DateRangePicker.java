/*
 * A bottom dialog for picking a start and an end time inside a fixed min..max window, using year,
 * month, day, hour and minute wheels. startCalendar and endCalendar hold the two values, and
 * selectedTab picks which one the wheels edit. Each wheel release updates that calendar, clamps it
 * into the window, realigns all wheels and rewrites both text fields. Confirm reads the text
 * fields back and reports them earliest first, clear reports two empty strings, and any other
 * button just closes. If the constructor rejects its inputs, no dialog is built and showWithRange
 * and the setters do nothing.
 */
package com.daldalia.a25175utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 起止时间选择框：两个页签分别编辑开始、结束时间（yyyy-MM-dd HH:mm），范围限制在 min..max 内。
 * 确定回报两段文字；清空回报两个空串
 */
public class DateRangePicker implements View.OnClickListener, PickerView.OnSelectListener {
    private Context context;
    private Dialog dialog;
    private OnDateRangeSelectListener listener;
    private final Calendar minCalendar = Calendar.getInstance();
    private final Calendar maxCalendar = Calendar.getInstance();
    private final Calendar startCalendar = Calendar.getInstance();
    private final Calendar endCalendar = Calendar.getInstance();
    private PickerView yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;
    private PickerView[] pickers;
    private TextView startText, endText;
    private final List<String> dayList = new ArrayList<>();
    private final DecimalFormat twoDigitFormat = new DecimalFormat("00");
    private boolean showTime;
    /**
     * Fixed by the constructor. isReady also needs dialog, which dismiss clears, so after dismiss
     * the object can no longer be shown.
     */
    private boolean ready;
    /** 0 编辑开始时间，1 编辑结束时间 */
    private int selectedTab;

    public DateRangePicker(Context context, OnDateRangeSelectListener listener, String minDate, String maxDate, String startTitle, String endTitle) {
        this(context, listener, minDate, maxDate, startTitle, endTitle, true);
    }

    /** showTime 为 false 时只选日期，文字为 yyyy-MM-dd */
    DateRangePicker(Context context, OnDateRangeSelectListener listener, String minDate, String maxDate, String startTitle, String endTitle, boolean showTime) {
        long min = TimeUtils.parseToMillis(minDate, showTime);
        long max = TimeUtils.parseToMillis(maxDate, showTime);
        // TimeUtils returns 0 when parsing fails, so an unparseable min, or a max that is not
        // later than min, leaves the picker unusable.
        ready = context != null && listener != null && min > 0 && min < max;
        if (!ready) {
            return;
        }
        this.context = context;
        this.listener = listener;
        this.showTime = showTime;
        minCalendar.setTimeInMillis(min);
        maxCalendar.setTimeInMillis(max);
        // Until showWithRange sets them, start defaults to the lower bound and end to the upper.
        startCalendar.setTimeInMillis(min);
        endCalendar.setTimeInMillis(max);
        createDialog(startTitle, endTitle);
        // Applies the requested mode to the hour and minute wheels.
        setShowTime(showTime);
    }

    private boolean isReady() {
        return ready && dialog != null;
    }

    private void createDialog(String startTitle, String endTitle) {
        dialog = new Dialog(context, R.style.date_picker_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_range_picker);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        dialog.getWindow().setLayout(-1, -2);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.findViewById(R.id.tab_start).setOnClickListener(this);
        dialog.findViewById(R.id.tab_end).setOnClickListener(this);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.tv_clear).setOnClickListener(this);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(this);
        ((TextView) dialog.findViewById(R.id.tv_one)).setText(startTitle);
        ((TextView) dialog.findViewById(R.id.tv_two)).setText(endTitle);
        startText = dialog.findViewById(R.id.tv_start_time);
        endText = dialog.findViewById(R.id.tv_end_time);
        yearPicker = dialog.findViewById(R.id.pv_year);
        monthPicker = dialog.findViewById(R.id.pv_month);
        dayPicker = dialog.findViewById(R.id.pv_day);
        hourPicker = dialog.findViewById(R.id.pv_hour);
        minutePicker = dialog.findViewById(R.id.pv_minute);
        pickers = new PickerView[]{yearPicker, monthPicker, dayPicker, hourPicker, minutePicker};
        // Lists every year from min to max, so a year's index is that year minus the min year,
        // which selectCalendar relies on; the day wheel gets its list later in selectCalendar.
        yearPicker.setDataList(numbers(minCalendar.get(Calendar.YEAR), maxCalendar.get(Calendar.YEAR)));
        monthPicker.setDataList(numbers(1, 12));
        hourPicker.setDataList(numbers(0, 23));
        minutePicker.setDataList(numbers(0, 59));
        // All five wheels report to onItemSelected, which tells them apart by view id.
        for (PickerView picker : pickers) {
            picker.setOnSelectListener(this);
        }
    }

    private List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            // "00" pads to at least two digits: 5 becomes "05" and 2024 stays "2024";
            // onItemSelected parses these back with parseInt.
            list.add(twoDigitFormat.format(i));
        }
        return list;
    }

    private Calendar current() {
        return selectedTab == 0 ? startCalendar : endCalendar;
    }

    /** 限制在 min..max 内 */
    private void clamp(Calendar calendar) {
        long millis = calendar.getTimeInMillis();
        // A value outside the window snaps to the nearest bound; a time one day before min becomes
        // min.
        calendar.setTimeInMillis(Math.max(minCalendar.getTimeInMillis(), Math.min(maxCalendar.getTimeInMillis(), millis)));
    }

    /** 滚轮转到 calendar 的年月日时分，日列表按该月天数重建 */
    private void selectCalendar(Calendar calendar) {
        // Month index 0..11 matches Calendar.MONTH directly, and the hour and minute indexes equal
        // their values.
        yearPicker.setSelected(calendar.get(Calendar.YEAR) - minCalendar.get(Calendar.YEAR));
        monthPicker.setSelected(calendar.get(Calendar.MONTH));
        dayList.clear();
        // The day list is rebuilt for the month shown: 31 entries for January, 28 or 29 for
        // February. setDataList resets the wheel, so setSelected must come after it.
        dayList.addAll(numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        dayPicker.setDataList(dayList);
        dayPicker.setSelected(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        hourPicker.setSelected(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setSelected(calendar.get(Calendar.MINUTE));
    }

    private void updateTexts() {
        startText.setText(TimeUtils.formatTime(startCalendar.getTimeInMillis(), showTime));
        endText.setText(TimeUtils.formatTime(endCalendar.getTimeInMillis(), showTime));
    }

    private void updateTabs() {
        dialog.findViewById(R.id.tab_start).setBackgroundResource(selectedTab == 0 ? R.drawable.bg_tab_selected : R.drawable.bg_tab_normal);
        dialog.findViewById(R.id.tab_end).setBackgroundResource(selectedTab == 1 ? R.drawable.bg_tab_selected : R.drawable.bg_tab_normal);
    }

    @Override
    public void onItemSelected(View v, String text) {
        Calendar calendar = current();
        // Wheel texts are zero-padded numbers, so "08" parses to 8.
        int value = Integer.parseInt(text);
        int id = v.getId();
        if (id == R.id.pv_year || id == R.id.pv_month) {
            // 先置 1 号再换年月，避免 1 月 31 日换到 2 月时跳进 3 月
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            if (id == R.id.pv_year) {
                calendar.set(Calendar.YEAR, value);
            } else {
                calendar.set(Calendar.MONTH, value - 1);
            }
            // Worked case in a non-leap year: Jan 31 with month 02 picked sets day 1 and February,
            // then min(31, 28) gives Feb 28.
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else if (id == R.id.pv_day) {
            calendar.set(Calendar.DAY_OF_MONTH, value);
        } else if (id == R.id.pv_hour) {
            calendar.set(Calendar.HOUR_OF_DAY, value);
        } else if (id == R.id.pv_minute) {
            calendar.set(Calendar.MINUTE, value);
        }
        // Clamping before redrawing keeps the wheels on an allowed value; a year picked past max
        // moves the whole date to max.
        clamp(calendar);
        selectCalendar(calendar);
        updateTexts();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_start || id == R.id.tab_end) {
            // Switching tabs only redraws and leaves both calendars unchanged.
            selectedTab = id == R.id.tab_start ? 0 : 1;
            updateTabs();
            selectCalendar(current());
            return;
        }
        if (id == R.id.tv_confirm) {
            // 开始晚于结束时对调，回报的总是先早后晚
            String start = startText.getText().toString();
            String end = endText.getText().toString();
            // The texts are fixed-width and zero-padded, so string order matches time order:
            // "2024-04-30" sorts before "2024-05-01".
            boolean ordered = start.compareTo(end) <= 0;
            listener.onDateRangeSelected(ordered ? start : end, ordered ? end : start);
        } else if (id == R.id.tv_clear) {
            listener.onDateRangeSelected("", "");
        }
        // Confirm, clear and cancel all close the dialog; tab clicks returned earlier and leave it
        // open.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示：开始、结束为 start、end，selectedTab 页签的时间为 current
     */
    public void showWithRange(String start, String end, String current, int selectedTab) {
        if (!isReady()) {
            return;
        }
        // Any value other than 1 selects the start tab.
        this.selectedTab = selectedTab == 1 ? 1 : 0;
        startCalendar.setTimeInMillis(TimeUtils.parseToMillis(start, showTime));
        endCalendar.setTimeInMillis(TimeUtils.parseToMillis(end, showTime));
        // current overrides whichever of start or end the tab names. An unparseable text gives 0,
        // which clamp then raises to min.
        current().setTimeInMillis(TimeUtils.parseToMillis(current, showTime));
        clamp(startCalendar);
        clamp(endCalendar);
        updateTabs();
        updateTexts();
        selectCalendar(current());
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // With dialog null, isReady fails from now on, so later show and setter calls are
            // ignored; each wheel's animator is also cancelled.
            dialog = null;
            for (PickerView picker : pickers) {
                picker.onDestroy();
            }
        }
    }

    public void setCancelable(boolean cancelable) {
        if (isReady()) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (isReady()) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void setScrollLoop(boolean canLoop) {
        if (isReady()) {
            for (PickerView picker : pickers) {
                picker.setCanScrollLoop(canLoop);
            }
        }
    }

    public void setShowAnimation(boolean showAnimation) {
        if (isReady()) {
            for (PickerView picker : pickers) {
                picker.setCanShowAnim(showAnimation);
            }
        }
    }

    /** 是否显示时、分（文字随之带不带时间） */
    public void setShowTime(boolean showTime) {
        if (!isReady()) {
            return;
        }
        // Besides hiding the hour and minute wheels, this switches the text format used by
        // updateTexts and the parsing in showWithRange.
        this.showTime = showTime;
        int visibility = showTime ? View.VISIBLE : View.GONE;
        hourPicker.setVisibility(visibility);
        minutePicker.setVisibility(visibility);
        dialog.findViewById(R.id.tv_hour_unit).setVisibility(visibility);
        dialog.findViewById(R.id.tv_minute_unit).setVisibility(visibility);
    }

    /** 是否显示日 */
    public void setShowDay(boolean showDay) {
        if (!isReady()) {
            return;
        }
        // Hiding the day wheel leaves the day stored in both calendars unchanged.
        int visibility = showDay ? View.VISIBLE : View.GONE;
        dayPicker.setVisibility(visibility);
        dialog.findViewById(R.id.tv_day_unit).setVisibility(visibility);
    }

    public interface OnDateRangeSelectListener {
        void onDateRangeSelected(String startDate, String endDate);
    }
}
