/*
 * Lets the user create a new reservation or edit an existing one by choosing a room from a bottom
 * dialog, entering a phone number, picking a date in ChooseDateActivity and a time range in
 * TimeRangePickerDialog, and setting amounts for the room's instruments. onCreate reads the token
 * and the isEdit flag. In edit mode it fills the form from the AppointmentListBean extra and loads
 * that room's instruments. It then builds the room dialog, which also requests the room list, the
 * instrument list and the time picker. save() validates the form and sends either an add or an
 * edit request through ReservationManagerModel. Each kind of request has its own observer field,
 * which is disposed before it is replaced and again in onDestroy.
 */
package com.daldalia.digital.A25175Activity.Reservation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.TimeRangePickerDialog;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Login.CompanyListAdapter;
import com.daldalia.digital.A25175Adapter.Reservation.EditEquipmentListAdapter;
import com.daldalia.digital.A25175Bean.Login.LoginCompanyListBean;
import com.daldalia.digital.A25175Bean.Reservation.AppointmentListBean;
import com.daldalia.digital.A25175Bean.Reservation.InstrumentsBean;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Common.date.ChooseDateActivity;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.ReservationManagerModel;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增和编辑预约页面
 */
public class AppointmentAddActivity extends BaseActivity {
    @BindView(R.id.tv_reservationRoom)
    TextView tv_reservationRoom;
    @BindView(R.id.et_phone)
    MyEditText et_phone;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.instrumentList)
    RecyclerView rv_instrumentList;
    @BindView(R.id.toolbar)
    TextView tv_toolbar;

    /**
     * Bottom dialog listing the rooms; built once in initCompanyPopup and opened by
     * tv_reservationRoom().
     */
    private Dialog companyDialog;

    private View companyPopupView;
    private RecyclerView companyRecyclerView;
    /**
     * The adapter and bean type used for the room list are the company ones: loadAvailableRooms
     * copies each room's id and name into a LoginCompanyListBean.
     */
    private CompanyListAdapter companyAdapter;

    /**
     * Id of the chosen room; empty means none is chosen, which save() rejects. It is set from the
     * bean in edit mode or by a dialog click, and cleared after a successful add.
     */
    private String roomId = "";
    private String emptyText = "";
    private String remarks = "";
    /**
     * Shows the room's instruments together with the amounts the user enters; save() reads the
     * amounts back from it.
     */
    private EditEquipmentListAdapter instrumentAdapter;

    /**
     * Both times start as "00:00:00" so the picker has an initial range. Since save() checks the
     * shown time text, these defaults alone do not pass validation.
     */
    private String startTime = "00:00:00";
    private String endTime = "00:00:00";
    private TimeRangePickerDialog timePicker;
    /**
     * Date returned by ChooseDateActivity, or the bean's date in edit mode; save() rejects it
     * while empty.
     */
    private String date = "";
    /**
     * Read once in onCreate with null as the default, and passed to every request.
     */
    private String token;

    /**
     * Rebuilt by save() from the adapter rows that have an amount, then sent with the request.
     */
    private List<InstrumentsBean> instruments = new ArrayList<>();
    /**
     * Shared by add and edit, so starting either request disposes any earlier submit.
     */
    private BaseHttpObserver<String> submitObserver;
private boolean isEdit = false;
private AppointmentListBean appointmentBean;
    /**
     * Id of the reservation being edited, taken from the id extra; only edit requests use it.
     */
    private String appointmentId;

    private BaseHttpObserver<List<RoomListBean>> availableRoomsObserver;
    private BaseHttpObserver<RoomListBean> roomDetailObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_add);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("digital_token",null);
        isEdit = getIntent().getBooleanExtra("isEdit",false);

        if(isEdit){
            tv_toolbar.setText("编辑预约");
            appointmentId = getIntent().getStringExtra("id");
            // Edit mode needs the bean extra, because its room, phone, date and times are read
            // from it right away.
            appointmentBean = (AppointmentListBean) getIntent().getSerializableExtra("bean");
            roomId = appointmentBean.getReservationRoom().getId();
            tv_reservationRoom.setText(appointmentBean.getReservationRoom().getName());
            et_phone.setText(appointmentBean.getPhone());
            date = appointmentBean.getSelectDate();
            tv_date.setText(date);

            // The times come from the bean, so the picker opens on the saved range and save()
            // sends them unchanged if no new range is picked.
            startTime = appointmentBean.getStarttime();
            endTime = appointmentBean.getEndtime();
            tv_time.setText(startTime+"-"+endTime);

            // The callback for this request copies the saved instrument amounts onto the room's
            // instruments.
            loadRoomDetail(token,roomId);
        }else {
            tv_toolbar.setText("新增预约");
        }

        // initCompanyPopup also starts the request for the available rooms.
        initCompanyPopup();
        initInstrumentList();
        initTimePicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date is taken from the time extra only when data is present and the result code is
        // 10; the request code is not checked.
        if (data != null) {
            if (resultCode == 10) {
                date = data.getStringExtra("time");
                tv_date.setText(date);
            }
        }

    }

    /**
     * Sends a new reservation. On success it clears the form so another one can be entered without
     * leaving the page.
     */
    private void addReservation(String token, String roomId, List<InstrumentsBean> instrumentLists, String phone, String date, String startTime, String endTime) {
        showLoading("");
        BaseHttpObserver.disposeObserver(submitObserver);
        submitObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int messageId) {
                ToastUtils.show("添加成功！");
                // Resets every field to its starting value, with the times back at 00:00:00, so
                // save() again requires each choice.
                tv_reservationRoom.setText("");
                AppointmentAddActivity.this.roomId = "";
                instruments = new ArrayList<>();
                et_phone.setText("");
                AppointmentAddActivity.this.date="";
                tv_date.setText("");
                tv_time.setText("");
                AppointmentAddActivity.this.startTime="00:00:00";
                AppointmentAddActivity.this.endTime="00:00:00";
                // An empty list removes all instrument rows from the screen.
                List<RoomListBean.InstrumentListBean> list = new ArrayList<>();
                instrumentAdapter.setInstruments(list);
                instrumentAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e1) {
                ToastUtils.show(e1.toString());
            }
        };
        ReservationManagerModel.getInstance().addAppointment(token, roomId, instrumentLists, phone, date, startTime, endTime, submitObserver);
    }

    /**
     * Sends the changed reservation for appointmentId. On success it returns result code 1 to the
     * caller and closes the page.
     */
    private void editReservation(String token, String id,String roomId, List<InstrumentsBean> instrumentLists, String phone, String date, String startTime, String endTime) {
        showLoading("");
        BaseHttpObserver.disposeObserver(submitObserver);
        submitObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int messageId) {
                ToastUtils.show("修改成功！");
                setResult(1, new Intent());
                finish();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e1) {
                ToastUtils.show(e1.toString());
            }
        };
        ReservationManagerModel.getInstance().editAppointment(token, id,roomId, instrumentLists, phone, date, startTime, endTime, submitObserver);
    }

    /**
     * Requests the rooms that can be booked and puts them in the dialog's list.
     */
    private void loadAvailableRooms(String token){
        showLoading("");
        BaseHttpObserver.disposeObserver(availableRoomsObserver);
        availableRoomsObserver = new BaseHttpObserver<List<RoomListBean>>() {
            @Override
            public void next(List<RoomListBean> roomListBeans, int messageId) {
                // Each room keeps only its id and name, because the dialog adapter works on
                // LoginCompanyListBean; the click handler reads the id back as roomId.
                List<LoginCompanyListBean> list = new ArrayList<>();
                for (RoomListBean roomListBean : roomListBeans) {
                    LoginCompanyListBean loginCompanyListBean = new LoginCompanyListBean();
                    loginCompanyListBean.setId(roomListBean.getId());
                    loginCompanyListBean.setName(roomListBean.getName());
                    list.add(loginCompanyListBean);
                }
                companyAdapter.setCompanies(list);
                companyAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e1) {
                ToastUtils.show(e1.toString());
            }
        };
        ReservationManagerModel.getInstance().getAvaliableRoomlist(token,availableRoomsObserver);
    }

    private void initInstrumentList() {
        instrumentAdapter = new EditEquipmentListAdapter(this);

        rv_instrumentList.setLayoutManager(new LinearLayoutManager(AppointmentAddActivity.this));
        rv_instrumentList.setAdapter(instrumentAdapter);
    }

    /**
     * Builds the room dialog: a window anchored at the bottom with a transparent background, a
     * search box that filters the list, and a click handler that selects a room.
     */
    private void initCompanyPopup() {
        companyPopupView = View.inflate(this, R.layout.popup_company, null);
        companyDialog = new Dialog(this, R.style.BottomDialog);
        companyDialog.setContentView(companyPopupView);

        // The view is sized to the full screen width and half the screen height. For example, a
        // 1080x2340 screen gives 1080x1170. The params are read after setContentView has attached
        // the view.
        ViewGroup.LayoutParams layoutParams = companyPopupView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        companyPopupView.setLayoutParams(layoutParams);
        companyDialog.getWindow().setGravity(Gravity.BOTTOM);
        companyDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        companyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        companyRecyclerView = companyPopupView.findViewById(R.id.list);
        companyAdapter = new CompanyListAdapter(this);

        companyRecyclerView.setLayoutManager(new LinearLayoutManager(AppointmentAddActivity.this));
        companyRecyclerView.setAdapter(companyAdapter);

        EditText et_search = companyPopupView.findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change reruns the adapter's filter on the whole text typed so far.
                if (s != null) {
                    if (companyAdapter != null) {
                        companyAdapter.getFilter().filter(s);
                        companyAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        companyAdapter.setListener(new CompanyListAdapter.CompanyClickListener() {
            @Override
            public void onItemClick(View v) {
                // The position refers to the filtered list, so the room is read from
                // getShownCompanies(). A negative position means the view has no adapter position
                // and the click is ignored.
                int pos = companyRecyclerView.getChildAdapterPosition(v);
                if (pos < 0) {
                    return;
                }
                roomId = companyAdapter.getShownCompanies().get(pos).getId();
                tv_reservationRoom.setText(companyAdapter.getShownCompanies().get(pos).getName());
                // Picking a room reloads its instruments, which replaces the rows and any amounts
                // already entered.
                loadRoomDetail(token,roomId);
                companyDialog.dismiss();
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });

      // The room list is requested only here, when the dialog is built.
      loadAvailableRooms(token);
    }

    private void initTimePicker() {
        // The listener stores the chosen range and shows it as from-to. For example, from 09:00
        // and to 10:30 give 09:00-10:30.
        timePicker = new TimeRangePickerDialog(AppointmentAddActivity.this, new TimeRangePickerDialog.OnRangeSelectListener() {
            @Override
            public void onRangeSelected(String from, String to) {
                startTime = from;
                endTime = to;
                tv_time.setText( startTime + "-" +endTime);
            }
        });
        timePicker.setCancelable(true);
        timePicker.setScrollLoop(false);
        timePicker.setShowAnimation(true);
    }

    @OnClick(R.id.tv_reservationRoom)
    public void tv_reservationRoom() {
        //选择会议室
        companyDialog.show();
    }

    /**
     * Opens the picker on the current range, which stays 00:00:00 to 00:00:00 until a range is
     * picked or loaded from the bean.
     */
    @OnClick(R.id.tv_time)
    public void tv_time() {
        //选择时间段
        timePicker.showRange(startTime, endTime);
    }

    /**
     * Passes the current date in the list extra and starts the screen with request code 10; the
     * result is handled in onActivityResult.
     */
    @OnClick(R.id.tv_date)
    public void tv_date() {
        //选择日期
        Intent intent = new Intent(AppointmentAddActivity.this, ChooseDateActivity.class);
        intent.putExtra("list", date);
        startActivityForResult(intent, 10);
    }

    /**
     * Requests one room's details and shows its instrument list.
     */
    private void loadRoomDetail(String token,String roomId){
        showLoading("");
        BaseHttpObserver.disposeObserver(roomDetailObserver);
        roomDetailObserver = new BaseHttpObserver<RoomListBean>() {
            @Override
            public void next(RoomListBean roomListBean, int messageId) {
              // In edit mode, the real number of each saved instrument is copied as the amount
              // onto the room instrument with the same id, so the form shows what was booked.
              // Instruments with no match keep their amount. isEdit stays true, so this also runs
              // when another room is picked while editing.
              if(isEdit){
                  for (int i = 0; i <appointmentBean.getAppointmentInstruments().size() ; i++) {
                      for (int j = 0; j <roomListBean.getInstrumentList().size() ; j++) {
                          if(appointmentBean.getAppointmentInstruments().get(i).getId().equals(roomListBean.getInstrumentList().get(j).getId())){
                              roomListBean.getInstrumentList().get(j).setAmount(appointmentBean.getAppointmentInstruments().get(i).getRealNum());
                          }
                      }
                  }
              }
                instrumentAdapter.setInstruments(roomListBean.getInstrumentList());
                instrumentAdapter.notifyDataSetChanged();
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e1) {
                ToastUtils.show(e1.toString());
            }
        };
        ReservationManagerModel.getInstance().roomDetail(token,roomId,roomDetailObserver);
    }

    @OnClick(R.id.save)
    public void save() {
        String toastString;

        // The checks run in order and only the first one that fails is shown: room, phone present,
        // date, time chosen, then phone format. For example, with a room and a date but no phone,
        // the toast asks for a phone number.
        if (StringUtils.isEmpty(roomId)) {
            toastString = "请选择会议室！";
        } else if (StringUtils.isEmpty(et_phone.getText().toString())) {
            toastString = "请输入联系电话！";
        } else if (StringUtils.isEmpty(date)) {
            toastString = "请选择预约日期！";
        } else if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(tv_time.getText().toString())) {
            toastString = "请选择申请时间！";
        }  else if (!StringUtils.isPhoneNumber(et_phone.getText().toString())) {
            toastString = "请输入正确的手机号！";
        } else {
            // Only rows with a non-empty amount are sent, each as the instrument id plus its
            // number.
            instruments = new ArrayList<>();
            for (RoomListBean.InstrumentListBean bean : instrumentAdapter.getInstruments()) {
               if(!StringUtils.isEmpty(bean.getAmount())){
                   InstrumentsBean instrumentsBean = new InstrumentsBean();
                   instrumentsBean.setInstrId(bean.getId());
                   instrumentsBean.setNumber(bean.getAmount());
                   instruments.add(instrumentsBean);
               }
            }

            if(isEdit){
                editReservation(token,appointmentId,roomId,instruments, et_phone.getText().toString(), date, startTime, endTime);
            }else {
                addReservation(token, roomId, instruments, et_phone.getText().toString(), date, startTime, endTime);
            }
            // Returning here means the toast below is shown only when a check fails.
            return;
        }
        ToastUtils.show(toastString);
    }

    /**
     * Closes the page without saving.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // All three request observers are disposed before the activity is torn down.
        BaseHttpObserver.disposeObserver(availableRoomsObserver);
        BaseHttpObserver.disposeObserver(roomDetailObserver);
        BaseHttpObserver.disposeObserver(submitObserver);
        super.onDestroy();
    }
}
