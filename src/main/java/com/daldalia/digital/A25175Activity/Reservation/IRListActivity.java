/*
 * Shows a paged, filterable list of instrument appointments and lets the user add, edit, delete,
 * approve or reject them, each action gated by a permission looked up in LocalPermissionCache.
 * Filter state lives in fields: time range, instrument, review status, cancel status, plus the
 * detail and remark text boxes. Every change to it clears appointments and calls loadAppointments,
 * which reads all of it and hands it to queryAppointments for the server call through
 * ReservationManagerModel. Responses append to appointments and push that list into the adapter,
 * while currentPage and total drive load-more. After a delete, approval, edit result or return
 * from adding, the list is rebuilt from page 1 with a size of currentPage times 10, so every page
 * shown so far comes back in one call.
 */
package com.daldalia.digital.A25175Activity.Reservation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.digital.common.widget.refresh.header.ActivityRefreshListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.DateRangePicker;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.R;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Reservation.InstrumentAppointListAdapter;
import com.daldalia.digital.A25175Adapter.Reservation.SortListAdapter;
import com.daldalia.digital.A25175Bean.Reservation.InstrumentAppointmentBean;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.ReservationManagerModel;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 仪器预约管理
 */
public class IRListActivity extends BaseActivity {

    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.list)
    RecyclerView rv_list;

    @BindView(R.id.tv_stat)
    TextView tv_stat;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Shows the chosen range as start, separator, end, or the prompt text when no range is set.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Visible only when the add permission is present, checked once in onCreate.
     */
    @BindView(R.id.add)
    TextView tv_add;

    /**
     * 登录后获取的 Key，用于验证接口调用
     */
    private String token;

    /**
     * Review-status filter sent as pstat; it always holds one entry of statusValues, with the
     * empty string standing for the "all" choice.
     */
    private String checkStat="";

    /**
     * 时间过滤条件
     */
    private String timeStart = "";
    /**
     * Both bounds are set together by the picker or cleared together, so one is never empty while
     * the other is set.
     */
    private String timeEnd = "";

    /**
     * 仪器编号
     */
    private String selectedInstrumentId = "";

    /**
     * 仪器名称
     */
    private String selectedInstrumentName = "";

    /**
     * 预约取消状态
     */
    private String cancelStat = "";

    /**
     * 预约项列表
     */
    private List<InstrumentAppointmentBean> appointments = new ArrayList<>();

    /**
     * 预约项数量
     */
    private int total;

    /**
     * 当前页码
     */
    private int currentPage;

    /**
     * Gets appointments only through setAppointments after a non-empty response, so reassigning
     * the appointments field alone never changes what the adapter holds.
     */
    private InstrumentAppointListAdapter appointAdapter;

    /**
     * 过滤条件数据
     */
    private List<String> statusValues = new ArrayList<>();
    /**
     * Index-aligned with the labels built in initCancelPopup; one clicked row position picks both
     * the shown label and the value sent as bstat.
     */
    private List<String> cancelValues = new ArrayList<>();

    /**
     * 预约列表过滤 Adapter
     */
    private SortListAdapter statusAdapter;
    private SortListAdapter cancelAdapter;

    /**
     * 预约列表过滤弹窗
     */
    private PopupWindow statusPopup;
    private PopupWindow cancelPopup;

    /**
     * Content of the side filter dialog; its child views are looked up once in initFilterDialog
     * and kept in the fields below.
     */
    private View filterView;

    /**
     * Both inflate the same confirm layout; the confirm button listener is replaced on every
     * showDeleteDialog or showCheckDialog call, so it acts on the id passed last.
     */
    private View deleteView, checkView;

    /**
     * 侧边过滤框
     */
    private Dialog filterDialog;
    private Dialog deleteDialog;
    private Dialog checkDialog;

    /**
     * Read fresh on every loadAppointments call, so typed text applies to the next load of any
     * kind, not only to a search.
     */
    private EditText et_detail;
    private EditText et_remark;

    private TextView tv_instrument, tv_cancelstat;

    /**
     * Null until the instrument list request succeeds; the instrument field ignores taps until
     * then.
     */
    private CommonPickerDialog instrumentPicker;

    private DateRangePicker timePicker;

    /**
     * One observer per request kind; each is passed to disposeObserver before it is replaced and
     * again in onDestroy.
     */
    private BaseHttpObserver<List<RoomListBean.InstrumentListBean>> instrumentObserver;
    private BaseHttpObserver<List<InstrumentAppointmentBean>> appointmentObserver;
    /**
     * Shared by delete and approve/reject, so starting one disposes the other's observer if it is
     * still pending.
     */
    private BaseHttpObserver<String> operateObserver;

    /**
     * Set when opening the add screen so onResume reloads exactly once on return, then cleared
     * there.
     */
    private boolean reloadOnResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ir_list);
        ButterKnife.bind(this);
        // Null when no token is stored; the value is passed unchanged to every request.
        token = SpUtils.getInstance(this).getString("digital_token", null);

        initRefresh();

        // initFilterDialog assigns et_detail and et_remark, which loadAppointments reads, and
        // starts the first load itself; that load's response handler uses appointAdapter, which
        // initRecyclerView creates right after.
        initFilterDialog();
        initRecyclerView();

        initStatusPopup();
        initCancelPopup();

        initTimePicker();
        // Fetches the instrument list once; the picker is built only from a successful response.
        loadAvailableInstruments(token);

        initDeleteDialog();
        initCheckDialog();

        // A non-null entry from getByPermission grants the right; the same test gates edit, remove
        // and check in initRecyclerView.
        if (LocalPermissionCache.getInstance().getByPermission("reservation:AppInst:add") != null) {
            tv_add.setVisibility(View.VISIBLE);
        } else {
            tv_add.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the centred approve/reject confirmation; its message and confirm action are filled in
     * per use by showCheckDialog.
     */
    private void initCheckDialog() {
        checkView = View.inflate(this, R.layout.confirm_back, null);
        checkDialog = new Dialog(this, R.style.BottomDialog);
        checkDialog.setContentView(checkView);
        ViewGroup.LayoutParams dialogParams = checkView.getLayoutParams();
        // Width is the screen width less 196 pixels, for example 884 on a 1080-pixel-wide screen.
        dialogParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        checkView.setLayoutParams(dialogParams);
        Window dialogWindow = checkDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        // Colour 0 is fully transparent, so only the inflated layout is drawn.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        TextView cancel = (TextView) checkView.findViewById(R.id.cancle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDialog.dismiss();
            }
        });
    }

    /**
     * Same layout and sizing as the check dialog but with a fixed message; the confirm button is
     * wired per use in showDeleteDialog.
     */
    private void initDeleteDialog() {
        deleteView = View.inflate(this, R.layout.confirm_back, null);
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams dialogParams = deleteView.getLayoutParams();
        dialogParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteView.setLayoutParams(dialogParams);
        Window dialogWindow = deleteDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        TextView content = (TextView) deleteView.findViewById(R.id.content);
        content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");

        TextView cancel = (TextView) deleteView.findViewById(R.id.cancle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    private void initTimePicker() {
        // Upper bound is the last minute of the year four years after the current one, in the same
        // minute-precision form as the lower bound.
        String end = (DateUtils.getCurrentYear() + 4) + "-12-31 23:59";
        timePicker = new DateRangePicker(this, new DateRangePicker.OnDateRangeSelectListener() {
            @Override
            public void onDateRangeSelected(String start, String end) {
                timeStart = start;
                timeEnd = end;
                // An empty start clears both bounds and restores the prompt, keeping the range
                // either fully set or fully absent.
                if (StringUtils.isEmpty(start)) {
                    timeStart = "";
                    timeEnd = "";
                    tv_time.setText("请选择时间");
                } else {
                    tv_time.setText(timeStart + "至" + timeEnd);
                }
                // A fresh list before a page-1 load keeps the new rows from being appended to the
                // old results.
                appointments = new ArrayList<>();
                loadAppointments(1, 10);
            }
        }, "2020-01-01 00:00", end, "开始时间", "结束时间");
        timePicker.setCancelable(true);
        timePicker.setScrollLoop(false);
        timePicker.setShowAnimation(true);
    }

    private void loadAvailableInstruments(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(instrumentObserver);
        instrumentObserver = new BaseHttpObserver<List<RoomListBean.InstrumentListBean>>() {
            @Override
            public void next(List<RoomListBean.InstrumentListBean> instrumentListBeans, int total) {
                List<PickerItem> items = new ArrayList<>();
                for (RoomListBean.InstrumentListBean category : instrumentListBeans) {
                    PickerItem item = new PickerItem();
                    // PickerItem ids are strings, so the numeric id is concatenated with an empty
                    // string.
                    item.setId(category.getId() + "");
                    item.setName(category.getName());
                    items.add(item);
                }
                // A new picker is created per successful response and replaces any earlier one.
                showInstrumentPicker(items);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // No picker is built on error, so instrumentPicker keeps whatever value it had.
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().getAvaliableInstrumentlist(token, instrumentObserver);
    }

    private void queryAppointments(String userid,
                                   int page,
                                   String size,
                                   String instrumentId,
                                   String startTime,
                                   String endTime,
                                   String detail,
                                   String orderno,
                                   String remark,
                                   String pstat,
                                   String bstat) {
        showLoading("");
        // 一次重新加载多页时，按条数换算当前页码
        final int previousPage = currentPage;
        // For example, a reload with size 30 sets currentPage to 3 while page 1 is requested; a
        // size of 10 takes page as given. size must parse as an integer.
        if (size.equals("10")) {
            currentPage = page;
        } else {
            currentPage = Integer.parseInt(size) / 10;
        }
        BaseHttpObserver.disposeObserver(appointmentObserver);
        appointmentObserver = new BaseHttpObserver<List<InstrumentAppointmentBean>>() {
            @Override
            public void next(List<InstrumentAppointmentBean> instrumentAppointmentBeans, int count) {
                if (instrumentAppointmentBeans.size() > 0) {
                    // total changes only on a non-empty page, so an empty reply keeps the previous
                    // count for load-more.
                    total = count;
                    for (InstrumentAppointmentBean data : instrumentAppointmentBeans) {
                        appointments.add(data);
                    }
                    // The adapter gets this same list instance, and editAppointment indexes the
                    // adapter's list.
                    appointAdapter.setAppointments(appointments);
                    appointAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else if (appointments.isEmpty()) {
                    // An empty response shows the empty view only when no earlier rows are held in
                    // appointments.
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // Example: at currentPage 2, load-more sets it to 3; if that fails it returns to
                // 2, so the next load-more asks for page 3 again.
                currentPage = previousPage;
                ToastUtils.show(e.toString());
            }
        };
        // page and size travel as strings; orderno is always empty because loadAppointments is the
        // only caller and passes "".
        ReservationManagerModel.getInstance().getInstrumentAppointmentList(userid, page + "", size, instrumentId, startTime, endTime, detail, orderno, remark, pstat, bstat, appointmentObserver);
    }

    private void initRecyclerView() {
        appointAdapter = new InstrumentAppointListAdapter(this);
        appointAdapter.setActivity(this);
        // Permissions are read once here; later changes to the cache do not reach the adapter.
        if (LocalPermissionCache.getInstance().getByPermission("reservation:AppInst:edit") != null) {
            appointAdapter.setEditable(true);
        } else {
            appointAdapter.setEditable(false);
        }
        if (LocalPermissionCache.getInstance().getByPermission("reservation:AppInst:remove") != null) {
            appointAdapter.setCancellable(true);
        } else {
            appointAdapter.setCancellable(false);
        }
        if (LocalPermissionCache.getInstance().getByPermission("reservation:AppInst:check") != null) {
            appointAdapter.setApprovable(true);
        } else {
            appointAdapter.setApprovable(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(appointAdapter);
        appointAdapter.setListener(new InstrumentAppointListAdapter.AppointItemListener() {
            @Override
            public void onItemClick(View view) {
                rv_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
    }

    private void initFilterDialog() {
        filterView = View.inflate(this, R.layout.select_instrument_appointment, null);
        filterDialog = new Dialog(this, R.style.EndDialog);
        filterDialog.setContentView(filterView);
        ViewGroup.LayoutParams dialogParams = filterView.getLayoutParams();
        // Example: a 1080 by 1920 screen gives a 720 by 1920 panel, anchored at the end edge by
        // the gravity below.
        dialogParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        dialogParams.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(dialogParams);
        Window dialogWindow = filterDialog.getWindow();
        dialogWindow.setGravity(Gravity.END);
        dialogWindow.setWindowAnimations(R.style.EndDialog_Animation);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));

        tv_cancelstat = (TextView) filterView.findViewById(R.id.tv_cancelstat);
        tv_cancelstat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelPopup != null) {
                    // The showAsDropDown overload taking a gravity exists from API 19, so on lower
                    // versions the popup is not shown.
                    if (Build.VERSION.SDK_INT >= 19) {
                        cancelPopup.showAsDropDown(tv_cancelstat, -135, 10, Gravity.BOTTOM);
                    }
                    cancelPopup.update();
                }
            }
        });

        tv_instrument = (TextView) filterView.findViewById(R.id.tv_instrument);
        tv_instrument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until loadAvailableInstruments succeeds there is nothing to pick.
                if (instrumentPicker == null) {
                    return;
                }
                // Passes the current selection to showWithItem; after a reset both id and name are
                // empty.
                PickerItem item = new PickerItem();
                item.setId(selectedInstrumentId);
                item.setName(selectedInstrumentName);
                instrumentPicker.showWithItem(item);
            }
        });

        TextView resetCategory = (TextView) filterView.findViewById(R.id.reset_instrument);
        resetCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the instrument; the change takes effect on the next load, not
                // immediately.
                selectedInstrumentId = "";
                selectedInstrumentName = "";
                tv_instrument.setText("");
            }
        });

        et_detail = (EditText) filterView.findViewById(R.id.et_detail);

        et_remark = (EditText) filterView.findViewById(R.id.et_remark);

        TextView reset = (TextView) filterView.findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears instrument and text fields but keeps the time, review and cancel filters,
                // and starts no reload.
                selectedInstrumentId = "";
                selectedInstrumentName = "";
                tv_instrument.setText("");
                et_detail.setText("");
                et_remark.setText("");
            }
        });

        TextView confirm = (TextView) filterView.findViewById(R.id.search);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search applies every filter field together by reloading from page 1.
                appointments = new ArrayList<>();
                loadAppointments(1, 10);
                filterDialog.dismiss();
            }
        });

        // The initial load runs here because et_detail and et_remark, which loadAppointments
        // reads, are only assigned above.
        appointments = new ArrayList<>();
        loadAppointments(1, 10);
    }

    /**
     * size is the row count for one request: 10 for a normal page, or currentPage times 10 to
     * rebuild all pages shown. Non-empty times gain ":00" for seconds, since the picker yields
     * minute precision.
     */
    private void loadAppointments(int page, int size) {
        queryAppointments(token, page, size + "", selectedInstrumentId, StringUtils.isEmpty(timeStart) ? "" : timeStart + ":00", StringUtils.isEmpty(timeEnd) ? "" : timeEnd + ":00", et_detail.getText().toString(), "", et_remark.getText().toString(), checkStat, cancelStat);
    }

    /**
     * 初始化预约取消过滤弹窗
     */
    private void initCancelPopup() {
        // labels and cancelValues must keep the same length and order, since one clicked position
        // indexes both.
        List<String> labels = new ArrayList<>();
        labels.add("全部");
        labels.add("已取消");
        labels.add("正常");
        cancelValues = new ArrayList<>();
        cancelValues.add("");
        cancelValues.add("1");
        cancelValues.add("2");

        cancelAdapter = new SortListAdapter(IRListActivity.this);
        cancelAdapter.setItems(labels);
        View popView = LayoutInflater.from(IRListActivity.this).inflate(R.layout.popup_sort, null);
        popView.setBackgroundColor(getResources().getColor(R.color.white));
        cancelPopup = new PopupWindow(popView);
        cancelPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        cancelPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelPopup.setFocusable(true);
        RecyclerView sortList = (RecyclerView) popView.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(IRListActivity.this));
        sortList.setAdapter(cancelAdapter);
        cancelAdapter.setItemListener(
                new SortListAdapter.OnSortItemListener() {
                    @Override
                    public void onItemLongClick(View view) {

                    }

                    @Override
                    public void onItemClick(View view) {
                        int position = sortList.getChildAdapterPosition(view);
                        // A view no longer bound to an adapter position reports a negative index
                        // and is ignored.
                        if (position < 0) return;
                        cancelAdapter.setSelectedPosition(position);
                        cancelAdapter.notifyDataSetChanged();
                        // The first option means no filter, so the field is blanked rather than
                        // showing its label.
                        if (position == 0) {
                            tv_cancelstat.setText("");
                        } else {
                            tv_cancelstat.setText((CharSequence) cancelAdapter.getItems().get(position));
                        }
                        // Position 0 sends an empty bstat; positions 1 and 2 send "1" and "2".
                        cancelStat = cancelValues.get(position);

                        // 关闭排序窗口
                        cancelPopup.dismiss();

                        appointments = new ArrayList<>();
                        loadAppointments(1, 10);
                    }
                });
        cancelPopup.setOnDismissListener(
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // 设置父窗口透明度
                        setWindowAlpha(1.0f);
                    }
                });
    }

    /**
     * 初始化审核状态过滤弹窗
     */
    private void initStatusPopup() {
        // Position 0 sends an empty pstat; positions 1 to 3 send "0", "1" and "2", aligned with
        // these labels.
        List<String> labels = new ArrayList<>();
        labels.add("全部");
        labels.add("待审核");
        labels.add("审核通过");
        labels.add("未通过");
        statusValues = new ArrayList<>();
        statusValues.add("");
        statusValues.add("0");
        statusValues.add("1");
        statusValues.add("2");

        statusAdapter = new SortListAdapter(IRListActivity.this);
        statusAdapter.setItems(labels);
        View popView = LayoutInflater.from(IRListActivity.this).inflate(R.layout.popup_sort, null);
        popView.setBackgroundColor(getResources().getColor(R.color.white));
        statusPopup = new PopupWindow(popView);
        statusPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        statusPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        statusPopup.setFocusable(true);
        RecyclerView sortList = (RecyclerView) popView.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(IRListActivity.this));
        sortList.setAdapter(statusAdapter);
        statusAdapter.setItemListener(
                new SortListAdapter.OnSortItemListener() {
                    @Override
                    public void onItemLongClick(View view) {

                    }

                    @Override
                    public void onItemClick(View view) {
                        int position = sortList.getChildAdapterPosition(view);
                        if (position < 0) return;
                        statusAdapter.setSelectedPosition(position);
                        statusAdapter.notifyDataSetChanged();
                        if (position == 0) {
                            // Restores the header's default caption instead of blanking it as the
                            // cancel filter does.
                            tv_stat.setText("审核状态");
                        } else {
                            tv_stat.setText((CharSequence) statusAdapter.getItems().get(position));
                        }
                        checkStat = statusValues.get(position);

                        // 关闭排序窗口
                        statusPopup.dismiss();

                        appointments = new ArrayList<>();
                        loadAppointments(1, 10);
                    }
                });
        statusPopup.setOnDismissListener(
                new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // 设置父窗口透明度
                        setWindowAlpha(1.0f);
                    }
                });
    }

    @OnClick(R.id.add)
    public void add() {
        // Set before starting the add screen so the return through onResume triggers one reload.
        reloadOnResume = true;
        startActivity(new Intent(IRListActivity.this, InstrumentReservationActivity.class));
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: with pages 1 to 3 loaded, currentPage is 3, so one request for 30 rows rebuilds
        // the list and queryAppointments keeps currentPage at 3.
        if (reloadOnResume) {
            reloadOnResume = false;
            appointments = new ArrayList<>();
            loadAppointments(1, currentPage * 10);
        }
    }

    @OnClick(R.id.tv_stat)
    public void tv_stat() {
        if (statusPopup != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                statusPopup.showAsDropDown(tv_stat, -135, 10, Gravity.BOTTOM);
            }
            // Dims the window to half opacity while the popup is up; the dismiss listener set in
            // initStatusPopup restores it.
            setWindowAlpha(0.5f);
            statusPopup.update();
        }
    }

    @OnClick(R.id.tv_sort)
    public void tv_sort() {
        filterDialog.show();
    }

    @OnClick(R.id.tv_time)
    public void tv_time() {
        // Without a chosen range, both ends and the initial date fall back to the current
        // date-time.
        String startDate = StringUtils.isEmpty(timeStart) ? DateUtils.getCurrentDateTime() : timeStart;
        String endDate = StringUtils.isEmpty(timeEnd) ? DateUtils.getCurrentDateTime() : timeEnd;
        String date = StringUtils.isEmpty(timeStart) ? DateUtils.getCurrentDateTime() : timeStart;
        timePicker.showWithRange(startDate, endDate, date, 0);
    }

    /**
     * Changes the alpha of the whole activity window, from 0 for invisible to 1 for opaque.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(IRListActivity.this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(IRListActivity.this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                appointments = new ArrayList<>();
                loadAppointments(1, 10);
                // finishRefresh is called at once, so the header closes without waiting for the
                // response.
                refresh.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // Worked case: total 23 gives 2 full pages plus a partial one, so totalPage is 3;
                // at currentPage 3, page 4 exceeds it and a toast is shown instead.
                int totalPage = total / 10;
                if (total % 10 > 0) {
                    totalPage += 1;
                }
                if (currentPage + 1 > totalPage) {
                    ToastUtils.show("暂无更多！");
                } else {
                    // appointments is not reset here, so the next page is appended to the rows
                    // already held.
                    loadAppointments(currentPage + 1, 10);
                }
                refresh.finishLoadMore();
            }
        });
    }

    /**
     * The pick only updates the stored id, name and label; the list reloads later, on search or
     * any other load.
     */
    private void showInstrumentPicker(List<PickerItem> items) {
        instrumentPicker = new CommonPickerDialog(
                IRListActivity.this,
                new CommonPickerDialog.OnPickListener() {
                    @Override
                    public void onPick(PickerItem item) {
                        selectedInstrumentId = item.getId();
                        selectedInstrumentName = item.getName();
                        tv_instrument.setText(selectedInstrumentName);
                    }
                },
                items);
        instrumentPicker.setCancelableDialog(true);
        instrumentPicker.setScrollLoop(false);
        instrumentPicker.setAnimationEnabled(true);
    }

    /**
     * Rebinds confirm on every call so it deletes the id asked for last; the dialog stays open
     * until a delete succeeds.
     */
    public void showDeleteDialog(String id) {
        TextView confirm = (TextView) deleteView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAppointment(token, id);
            }
        });
        deleteDialog.show();
    }

    /**
     * pstat "1" approves and "2" rejects; any other value keeps the message from the previous use.
     */
    public void showCheckDialog(String id, String pstat) {
        TextView content = (TextView) checkView.findViewById(R.id.content);
        if (pstat.equals("1")) {
            content.setText("确认通过当前项的预约?");
        } else if (pstat.equals("2")) {
            content.setText("确认驳回当前项的预约?");
        }
        TextView confirm = (TextView) checkView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAppointment(token, id, pstat);
            }
        });
        checkDialog.show();
    }

    private void deleteAppointment(String token, String appointmentId) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operateObserver);
        operateObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.show("删除成功！");
                // The dialog closes only on success; on error it stays open so confirm can be
                // pressed again.
                deleteDialog.dismiss();
                appointments = new ArrayList<>();
                // Rebuilds every page shown so far in one request, so the list keeps its length
                // after the row is removed.
                loadAppointments(1, (currentPage * 10));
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
        ReservationManagerModel.getInstance().deleteInstrumentAppointment(token, appointmentId, operateObserver);
    }

    private void checkAppointment(String token, String appointmentId, String pstat) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operateObserver);
        operateObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                String content = "";
                // The toast matches the action sent; the dialog is closed and the list rebuilt for
                // either value.
                if (pstat.equals("1")) {
                    content = "审核通过！";
                    ToastUtils.show(content);
                } else if (pstat.equals("2")) {
                    content = "已驳回！";
                    ToastUtils.show(content);
                }
                checkDialog.dismiss();
                appointments = new ArrayList<>();
                loadAppointments(1, (currentPage * 10));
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
        ReservationManagerModel.getInstance().checkInstrumentAppointment(token, appointmentId, pstat, operateObserver);
    }

    /**
     * Opens the same screen used for adding, in edit mode, with the row's id and bean; the result
     * arrives in onActivityResult.
     */
    public void editAppointment(String appointmentId, int position) {
        Intent intent = new Intent(IRListActivity.this, InstrumentReservationActivity.class);
        intent.putExtra("id", appointmentId);
        // position indexes the adapter's list, which holds the rows shown even while a reload has
        // already replaced appointments.
        intent.putExtra("bean", appointAdapter.getAppointments().get(position));
        intent.putExtra("isEdit", true);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with a non-null data intent reloads; requestCode is not checked, so
        // any screen started for a result that returns this pair triggers it.
        if (data != null) {
            if (resultCode == 1) {
                appointments = new ArrayList<>();
                loadAppointments(1, (currentPage * 10));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Each observer field is disposed before super.onDestroy, including ones never created,
        // which are still null here.
        BaseHttpObserver.disposeObserver(instrumentObserver);
        BaseHttpObserver.disposeObserver(appointmentObserver);
        BaseHttpObserver.disposeObserver(operateObserver);
        super.onDestroy();
    }
}
