/*
 * A bottom dialog picks a start time and an end time as "HH:mm:ss" text, using three wheels (hours
 * 0–23, minutes and seconds 0–59) and two tabs. selectedTab decides which of the two time text
 * views the wheels edit. Scrolling a wheel rewrites one field of that view's text, and tapping a
 * tab switches selectedTab and moves the wheels to that view's current text. On confirm, both
 * strings go to the listener exactly as shown. showRange seeds both texts before the wheels edit
 * them, since the edits split the current text on colons.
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

public class TimeRangePickerDialog implements View.OnClickListener, PickerView.OnSelectListener {

    private static final int HOUR_FLAG = 1;
    private static final int MINUTE_FLAG = 2;
    private static final int MAX_HOUR = 23;
    private static final int MAX_MINUTE = 59;
    private Context context;
    private Dialog dialog;
    private OnRangeSelectListener listener;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private PickerView minutePicker;
    private PickerView hourPicker;
    private PickerView secondPicker;
    private TextView hourLabel;
    private TextView minuteLabel;
    private TextView secondLabel;
    private TextView startText;
    private TextView endText;
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    private List<String> secondList = new ArrayList<>();
    private boolean ready;
    private DecimalFormat twoDigitFormat = new DecimalFormat("00");
    private boolean pickerVisible;
    private static final long SCROLL_DELAY_MS = 100L;
    private int fieldMask = 3;
    /**
     * 0 selects the start tab and 1 the end tab; any other value makes wheel edits and tab
     * highlighting do nothing.
     */
    int selectedTab = 0;
    private static final int MAX_MONTH = 12;
    /**
     * If context or listener is null, no dialog is built and ready stays false, so the guarded
     * public methods return early.
     */
    public TimeRangePickerDialog(Context context, OnRangeSelectListener listener) {
        if (context != null && listener != null) {
            this.context = context;
            this.listener = listener;
            this.startCalendar = Calendar.getInstance();
            this.endCalendar = Calendar.getInstance();
            this.createDialog();
            this.init();
            this.ready = true;
        } else {
            this.ready = false;
        }

    }

    private boolean isReady() {
        return this.ready && this.dialog != null;
    }

    private int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        } else {
            return value > max ? max : value;
        }
    }

    private void init() {
        fillLists();
    }
    /**
     * Each list starts at 0 and goes up by one, so a wheel index equals its numeric value, for
     * example "07" at index 7; selectTime relies on this.
     */
    private void fillLists() {
        for (int i = 0; i <= 23; i++)
            hourList.add(i < 10 ? ("0" + i) : (i + ""));

        for (int i = 0; i <= 59; i++)
            minuteList.add(i < 10 ? ("0" + i) : (i + ""));

        for (int i = 0; i <= 59; i++)
            secondList.add(i < 10 ? ("0" + i) : (i + ""));

        hourPicker.setDataList(hourList);

        minutePicker.setDataList(minuteList);

        secondPicker.setDataList(secondList);

        enableScrolling();
    }

    private void createDialog() {
        this.dialog = new Dialog(this.context, R.style.date_picker_dialog);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_time_range_picker);
        this.dialog.getWindow().setLayout(-1, -2);
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        this.dialog.findViewById(R.id.tab_start).setOnClickListener(this);
        this.dialog.findViewById(R.id.tab_end).setOnClickListener(this);
        this.dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        this.dialog.findViewById(R.id.tv_confirm).setOnClickListener(this);
        TextView one = (TextView) this.dialog.findViewById(R.id.tv_one);
        TextView two = (TextView) this.dialog.findViewById(R.id.tv_two);
        // This runs before the time text views are looked up, which works because updateTabs only
        // sets tab backgrounds and needs only dialog and context.
        updateTabs();
        this.startText = (TextView) this.dialog.findViewById(R.id.tv_start_time);
        this.endText = (TextView) this.dialog.findViewById(R.id.tv_end_time);

        this.hourLabel = (TextView) this.dialog.findViewById(R.id.tv_hour_unit);
        this.minuteLabel = (TextView) this.dialog.findViewById(R.id.tv_minute_unit);
        this.secondLabel = (TextView) this.dialog.findViewById(R.id.tv_second_unit);

        this.hourPicker = (PickerView) this.dialog.findViewById(R.id.pv_hour);
        this.hourPicker.setOnSelectListener(this);

        this.minutePicker = (PickerView) this.dialog.findViewById(R.id.pv_minute);
        this.minutePicker.setOnSelectListener(this);

        this.secondPicker = (PickerView) this.dialog.findViewById(R.id.pv_second);
        this.secondPicker.setOnSelectListener(this);
    }

    /**
     * All three wheels can scroll, since each of their fixed lists has more than one entry.
     */
    private void enableScrolling() {
        this.hourPicker.setCanScroll(true);

        this.minutePicker.setCanScroll(true);

        this.secondPicker.setCanScroll(true);
    }

    /**
     * The wheel text is parsed only to reject empty or non-numeric input; the active tab's text is
     * then split on ':' and one of its three fields is replaced by the wheel text. For example,
     * "08:30:00" with the hour wheel moved to "09" becomes "09:30:00".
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
        //时间格式-》00:00:00
        String startTime=startText.getText().toString();
        String endTime=endText.getText().toString();
        String[] timeStart=startTime.split(":");
        String[] timeEnd=endTime.split(":");
        // The text must already have three colon-separated fields, since the other two fields are
        // copied from the split result by index.
        if (v.getId() == R.id.pv_hour) {
            switch (selectedTab) {
                case 0:
                    startText.setText(text+":"+timeStart[1]+":"+timeStart[2]);
                    break;
                case 1:
                    endText.setText(text+":"+timeEnd[1]+":"+timeEnd[2]);
                    break;
                default:
                    break;
            }
        } else if (v.getId() == R.id.pv_minute) {
            switch (selectedTab) {
                case 0:
                    startText.setText(timeStart[0]+":"+text+":"+timeStart[2]);
                    break;
                case 1:
                    endText.setText(timeEnd[0]+":"+text+":"+timeEnd[2]);
                    break;
                default:
                    break;
            }
        }else if (v.getId() == R.id.pv_second) {
            switch (selectedTab) {
                case 0:
                    startText.setText(timeStart[0]+":"+timeStart[1]+":"+text);
                    break;
                case 1:
                    endText.setText(timeEnd[0]+":"+timeEnd[1]+":"+text);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 动态时间选择框销毁
     **/
    public void dismiss() {
        // Clearing dialog makes isReady false, so later guarded calls return early; the wheels get
        // onDestroy only once, because the check skips a second call.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            hourPicker.onDestroy();
            minutePicker.onDestroy();
            secondPicker.onDestroy();
        }
    }

    /**
     * The chosen tab gets the selected background and the other gets the normal one, so exactly
     * one tab is highlighted for 0 or 1.
     */
    public void updateTabs() {
        switch (selectedTab) {
            case 0:
                this.dialog.findViewById(R.id.tab_start).setBackground(context.getResources().getDrawable(R.drawable.bg_tab_selected));
                this.dialog.findViewById(R.id.tab_end).setBackground(context.getResources().getDrawable(R.drawable.bg_tab_normal));
                break;
            case 1:
                this.dialog.findViewById(R.id.tab_start).setBackground(context.getResources().getDrawable(R.drawable.bg_tab_normal));
                this.dialog.findViewById(R.id.tab_end).setBackground(context.getResources().getDrawable(R.drawable.bg_tab_selected));
                break;
            default:
                break;
        }
    }
    /**
     * Cancel and confirm dismiss the dialog only when it is showing; tab taps switch which view
     * the wheels edit and move the wheels to that view's text.
     */
    @Override
    public void onClick(View v) {
         if (v.getId() == R.id.tv_cancel) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else if (v.getId() == R.id.tv_confirm) {
            if (listener != null) {
                listener.onRangeSelected(startText.getText().toString(), endText.getText().toString());
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }else if (v.getId() == R.id.tab_start) {
            selectedTab = 0;
            updateTabs();
            // The wheels jump to the start text so the next scroll edits from the values the user
            // sees.
            selectTimeText(startText.getText().toString(),true);
        }else if (v.getId() == R.id.tab_end) {
            selectedTab = 1;
            updateTabs();
            selectTimeText(endText.getText().toString(),true);
        }
    }

    /**
     * 设置滚动循环
     **/
    public void setScrollLoop(boolean canLoop) {
        if (!isReady()) {
            return;
        }
        this.hourPicker.setCanScrollLoop(canLoop);
        this.minutePicker.setCanScrollLoop(canLoop);
        this.secondPicker.setCanScrollLoop(canLoop);
    }

    /**
     * 选择的时间字符串(时:分:秒)
     **/
    public boolean selectTimeText(String timeText, boolean smoothScroll) {
        // Empty text is rejected here, before selectTime splits it.
        if (!isReady() || TextUtils.isEmpty(timeText)) {
            return false;
        }
        return selectTime(timeText);
    }

    /**
     * 选择的时间字符串(时:分:秒)
     **/
    public boolean selectTime(String timeText) {
        // Each field is parsed and used directly as a wheel index; for example, "13:05:40" selects
        // indexes 13, 5 and 40. Text with fewer than three fields or with non-numeric fields makes
        // the split or the parse fail.
        if (!isReady()) {
            return false;
        }
        String[] times = timeText.split(":");
        this.hourPicker.setSelected(Integer.parseInt(times[0]));
        this.minutePicker.setSelected(Integer.parseInt(times[1]));
        this.secondPicker.setSelected(Integer.parseInt(times[2]));
        return true;
    }

    /**
     * 动态时间选择框
     **/
    public void showRange(String start, String end) {
        if (!isReady()){
            return;
        }
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return;
        }
        // The dialog always reopens on the start tab, with both texts written before the wheels
        // move to the start value.
        selectedTab=0;
        updateTabs();
        startText.setText(start);
        endText.setText(end);
        // The dialog is shown only when the wheels accepted the start text.
        if (selectTimeText(start, false)) {
            dialog.show();
        }
    }

    /**
     * 是否显示动画
     **/
    public void setShowAnimation(boolean showAnimation) {

        if (!isReady()) {
            return;
        }
        hourPicker.setCanShowAnim(showAnimation);
        minutePicker.setCanShowAnim(showAnimation);
        secondPicker.setCanShowAnim(showAnimation);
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
    public interface OnRangeSelectListener {
        /**
         * This receives both time strings exactly as the two text views show them, normally in
         * "HH:mm:ss" form.
         */
        void onRangeSelected(String startTime, String endTime);
    }

}
