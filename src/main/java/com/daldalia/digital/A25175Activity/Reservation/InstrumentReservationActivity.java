/*
 * Books an instrument, or edits an existing booking, from a picked instrument, a start–end range,
 * a content text, a count and a remark. onCreate builds the date-range picker, requests the list
 * of available instruments (which creates the instrument picker when it arrives), and in edit mode
 * fills the form from the serialized appointment bean. Start and end times are held without
 * seconds and get ":00" appended when they are sent. After a successful add the form is cleared
 * for the next booking. After a successful edit the screen returns result code 1 and closes.
 */
package com.daldalia.digital.A25175Activity.Reservation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.DateRangePicker;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Bean.Reservation.InstrumentAppointmentBean;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.ReservationManagerModel;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class InstrumentReservationActivity extends BaseActivity {
    private String token;
    private InstrumentAppointmentBean appointmentBean;
    private BaseHttpObserver<List<RoomListBean.InstrumentListBean>> instrumentListObserver;
    private BaseHttpObserver<String> saveObserver;

    /**
     * Stays null until the instrument list loads, and tv_instrument does nothing until then.
     */
    private CommonPickerDialog instrumentPicker;
    private DateRangePicker datePicker;
    private boolean isEdit = false;
    /**
     * Empty until an instrument is picked or loaded from the edit bean. save refuses to proceed
     * while it is empty.
     */
    private String instrumentId = "";
    private String instrumentName = "";
    /**
     * Start and end of the chosen range without seconds, or "" when no range is set. They are
     * shared by the date picker callback, tv_date and save.
     */
    private String startTime = "";
    private String endTime = "";
    private String appointmentId;

    @BindView(R.id.tv_instrument)
    TextView tv_instrument;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.et_content)
    MyEditText et_content;
    @BindView(R.id.et_num)
    MyEditText et_num;
    @BindView(R.id.et_remark)
    MyEditText et_remark;
    @BindView(R.id.toolbar)
    TextView tv_toolbar;
    @BindView(R.id.add)
    TextView tv_add;
    @BindView(R.id.jian)
    TextView tv_jian;

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        BaseHttpObserver.disposeObserver(instrumentListObserver);
        BaseHttpObserver.disposeObserver(saveObserver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instrument_reservation);
        ButterKnife.bind(this);

        token = SpUtils.getInstance(this).getString("digital_token", null);
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        // The date picker is built before any click can reach tv_date.
        initDatePicker();
        loadAvailableInstruments(token);

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(et_num.getText().toString())) {
                    int num = Integer.parseInt(et_num.getText().toString()) + 1;
                    et_num.setText("" + num);
                }
            }
        });
        // Minus button for the count. Going below zero shows a toast and sets the field back to
        // "0".
        tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(et_num.getText().toString())) {
                    int num = Integer.parseInt(et_num.getText().toString()) - 1;
                    if (num < 0) {
                        ToastUtils.show("数量不能小于0！");
                        et_num.setText("0");
                    } else {
                        et_num.setText("" + num);
                    }
                }
            }
        });

        if (isEdit) {
            tv_toolbar.setText("编辑仪器预约");

            appointmentId = getIntent().getStringExtra("id");
            appointmentBean = (InstrumentAppointmentBean) getIntent().getSerializableExtra("bean");
            // The appointment's app id is used as the selected instrument's id.
            instrumentId = appointmentBean.getAppid();
            instrumentName = appointmentBean.getAppName();
            tv_instrument.setText(instrumentName);
            // drop the seconds part of the stored times
            startTime = appointmentBean.getStarttime().substring(0, appointmentBean.getStarttime().lastIndexOf(":"));
            endTime = appointmentBean.getEndtime().substring(0, appointmentBean.getEndtime().lastIndexOf(":"));
            tv_date.setText(startTime + "至" + endTime);
            et_content.setText(appointmentBean.getDetail());
            et_num.setText(appointmentBean.getNum());
            et_remark.setText(appointmentBean.getRemark());
        } else {
            tv_toolbar.setText("新增仪器预约");
        }
    }

    /**
     * Passes the current selection to the picker so it can show it. The item is built before the
     * null check, but nothing is shown until the list has loaded.
     */
    @OnClick(R.id.tv_instrument)
    public void tv_instrument() {
        PickerItem item = new PickerItem();
        item.setId(instrumentId);
        item.setName(instrumentName);
        if (instrumentPicker == null) {
            return;
        }
        instrumentPicker.showWithItem(item);
    }

    @OnClick(R.id.tv_date)
    public void tv_date() {
        // Opens at the current start time, or at the current date and time when none is set. The
        // shown range bounds fall back the same way.
        String curDate = StringUtils.isEmpty(startTime) ? DateUtils.getCurrentDateTime() : startTime;
        String minDate = (StringUtils.isEmpty(startTime) ? DateUtils.getCurrentDateTime() : startTime);
        String maxDate = (StringUtils.isEmpty(endTime) ? DateUtils.getCurrentDateTime() : endTime);
        datePicker.showWithRange(minDate, maxDate, curDate, 0);
    }

    @OnClick(R.id.save)
    public void save() {
        // Checks the instrument id and the date label text. The picker callback keeps the label
        // and the time fields in step.
        if (StringUtils.isEmpty(instrumentId)) {
            ToastUtils.show("请选择仪器！");
            return;
        }
        if (StringUtils.isEmpty(tv_date.getText().toString())) {
            ToastUtils.show("请选择预约日期！");
            return;
        }
        if (isEdit) {
            editAppointment(token, appointmentId, instrumentId,
                    startTime + ":00",
                    endTime + ":00",
                    et_num.getText().toString(),
                    et_content.getText().toString(),
                    et_remark.getText().toString());
        } else {
            addAppointment(token, instrumentId,
                    startTime + ":00",
                    endTime + ":00",
                    et_num.getText().toString(),
                    et_content.getText().toString(),
                    et_remark.getText().toString());
        }
    }

    private void addAppointment(String token, String instrumentId, String startTime, String endTime, String num, String detail, String remark) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String model, int code) {
                ToastUtils.show("新增成功！");
                // Clears the selection, the range and the text fields, and resets the count to
                // "0", ready for another booking.
                InstrumentReservationActivity.this.instrumentId = "";
                instrumentName = "";
                tv_instrument.setText(instrumentName);
                InstrumentReservationActivity.this.startTime = "";
                InstrumentReservationActivity.this.endTime = "";
                tv_date.setText("");
                et_content.setText("");
                et_num.setText("0");
                et_remark.setText("");
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().addInstrumentAppointment(token, instrumentId, startTime, endTime, num, detail, remark, saveObserver);
    }

    private void editAppointment(String token, String id, String instrumentId, String startTime, String endTime, String num, String detail, String remark) {
        showLoading("");
        BaseHttpObserver.disposeObserver(saveObserver);
        saveObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String model, int code) {
                ToastUtils.show("编辑成功！");

                Intent intent = new Intent();
                setResult(1, intent);
                finish();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().editInstrumentAppointment(token, id, instrumentId, startTime, endTime, num, detail, remark, saveObserver);
    }

    /**
     * Requests the instruments that can be booked and turns each one into a picker item with its
     * id as text and its name.
     */
    private void loadAvailableInstruments(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(instrumentListObserver);
        instrumentListObserver = new BaseHttpObserver<List<RoomListBean.InstrumentListBean>>() {
            @Override
            public void next(List<RoomListBean.InstrumentListBean> model, int code) {
                List<PickerItem> pickerItems = new ArrayList<>();
                for (RoomListBean.InstrumentListBean i : model) {
                    PickerItem item = new PickerItem();
                    // Concatenation turns the id into a String whatever type it has.
                    item.setId(i.getId() + "");
                    item.setName(i.getName());
                    pickerItems.add(item);
                }

                showInstrumentPicker(pickerItems);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().getAvaliableInstrumentlist(token, instrumentListObserver);
    }

    /**
     * Builds a new picker each time it is called, replacing any earlier one. It is cancelable,
     * does not loop and is animated.
     */
    private void showInstrumentPicker(List<PickerItem> ps) {
        instrumentPicker = new CommonPickerDialog(InstrumentReservationActivity.this,
                new CommonPickerDialog.OnPickListener() {
                    @Override
                    public void onPick(PickerItem item) {
                        // An item with an empty id clears the shown name. The id is still stored,
                        // so save will then ask for an instrument.
                        instrumentName = StringUtils.isEmpty(item.getId()) ? "" : item.getName();
                        instrumentId = item.getId();
                        tv_instrument.setText(instrumentName);
                    }
                }, ps);
        instrumentPicker.setCancelableDialog(true);
        instrumentPicker.setScrollLoop(false);
        instrumentPicker.setAnimationEnabled(true);
    }

    private void initDatePicker() {
        // Upper bound is the last minute of a year built from the current year. If getCurrentYear
        // returns an int, the 4 is added before the string concatenation, giving the year four
        // years ahead. The lower bound is fixed at "2020-01-01 00:00".
        String maxDate = DateUtils.getCurrentYear() + 4 + "-12-31 23:59";
        datePicker = new DateRangePicker(InstrumentReservationActivity.this, new DateRangePicker.OnDateRangeSelectListener() {
            @Override
            public void onDateRangeSelected(String startDate, String endDate) {
                startTime = startDate;
                endTime = endDate;

                // An empty start clears the whole range and the label, which makes save ask for a
                // date again.
                if (StringUtils.isEmpty(startDate)) {
                    startTime = "";
                    endTime = "";
                    tv_date.setText("");
                    return;
                }

                tv_date.setText(startTime + "至" + endTime);
            }
        },
                "2020-01-01 00:00",
                maxDate,
                "开始时间",
                "结束时间");
        // The date dialog can be cancelled, does not loop its wheels, and shows an animation.
        datePicker.setCancelable(true);
        datePicker.setScrollLoop(false);
        datePicker.setShowAnimation(true);
    }
}
