/*
 * Shows a paged, filterable list of reservation appointments and lets the user add, edit, approve,
 * reject or delete them, each action gated by a permission key read from LocalPermissionCache.
 * Every filter (the search panel's three fields, the status popup and the time range) feeds
 * loadPage, which sends the current filter state to ReservationManagerModel. Each response appends
 * rows to appointments and hands that list to AppointListAdapter. A fresh search first replaces
 * appointments with a new list, while load-more keeps appending. pageIndex counts the 10-row pages
 * loaded, so a reload after add, edit, review or delete fetches that many rows in one request.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.digital.common.widget.refresh.header.ActivityRefreshListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.DateRangePicker;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Reservation.AppointListAdapter;
import com.daldalia.digital.A25175Adapter.Reservation.SortListAdapter;
import com.daldalia.digital.A25175Bean.Reservation.AppointmentListBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.ReservationManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

public class AppointmentActivity extends BaseActivity {
    @BindView(R.id.tv_stat)
    TextView tv_stat;
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.add)
    TextView tv_add;
    @BindView(R.id.tv_time)
    TextView tv_time;

    private String stat = "";       //审核状态，空字符串表示全部
    private String token;
    private String startTime = "";
    private String endTime = "";
    private AppointListAdapter listAdapter;
    private SortListAdapter sortAdapter;
    private EditText numberEdit;
    private EditText nameEdit;
    private EditText photoEdit;

    private BaseHttpObserver<String> stringObserver;
    private BaseHttpObserver<List<AppointmentListBean>> listObserver;
    /**
     * Total row count reported by the server on the last non-empty response; load-more uses it to
     * find the last page.
     */
    private int totalCount;
    /**
     * Number of 10-row pages currently loaded; loadAppointments sets it before the request goes
     * out and restores it if the request fails.
     */
    private int pageIndex;

    private Dialog selectDialog;
    private View selectView;

    private Dialog checkDialog;
    private View checkView;
    private Dialog deleteDialog;
    private View deleteView;

    private PopupWindow sortPopup;
    private DateRangePicker timePicker;

    private List<AppointmentListBean> appointments = new ArrayList<>();
    private List<String> statValues = new ArrayList<>();

    /**
     * Set when the add screen is opened, so the list reloads once when the user comes back.
     */
    private boolean reloadOnResume;

    @OnClick(R.id.add)
    public void add(){
        // The flag is set before leaving; onResume clears it and reloads.
        reloadOnResume=true;
        startActivity(new Intent(this, AppointmentAddActivity.class));
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing both observers keeps pending list, review or delete callbacks from touching
        // views after the activity is gone.
        BaseHttpObserver.disposeObserver(stringObserver);
        BaseHttpObserver.disposeObserver(listObserver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 with non-null data triggers a reload; requestCode is not
        // checked.
        if(data != null){
            if(resultCode == 1){
                appointments = new ArrayList<>();
                // Refetches every loaded row in one request: with pageIndex 3 this asks for page 1
                // of size 30, and loadAppointments sets pageIndex back to 30/10 = 3.
                loadPage(1,10*pageIndex);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        ButterKnife.bind(this);
        // The token is null when none is stored; it is passed unchanged to every request.
        token = SpUtils.getInstance(this).getString("digital_token",null);
        initRefresh();
        // initSelectDialog must come before any loadPage call because it assigns the three
        // EditTexts that loadPage reads; it also issues the first load itself.
        initSelectDialog();
        initList();
        initTimePicker();
        initSortPopup();
        initDeleteDialog();
        initCheckDialog();

        // The add button is shown only when the permission cache has an entry for the add key.
        if(LocalPermissionCache.getInstance().getByPermission("reservation:appointment:add") != null){
            tv_add.setVisibility(View.VISIBLE);
        }else {
            tv_add.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(reloadOnResume){
            reloadOnResume=false;
            appointments = new ArrayList<>();
            loadPage(1,10*pageIndex);
        }
    }

    @OnClick(R.id.tv_sort)
    public void tv_sort(){
        selectDialog.show();
    }

    @OnClick(R.id.tv_stat)
    public void tv_stat(){
        if(sortPopup != null){
            // The showAsDropDown overload that takes a gravity argument needs API 19.
            if(Build.VERSION.SDK_INT >= 19){
                sortPopup.showAsDropDown(tv_stat, -135,10, Gravity.BOTTOM);
            }
            // The window is dimmed here and brought back to full opacity by the popup's dismiss
            // listener.
            setWindowAlpha(0.5f);
            sortPopup.update();
        }
    }

    @OnClick(R.id.tv_time)
    public void tv_time(){
        // When no range has been chosen yet, the picker opens on the current date-time for both
        // ends.
        String mStartTime = StringUtils.isEmpty(startTime)?DateUtils.getCurrentDateTime():startTime;
        String mEndTime = StringUtils.isEmpty(endTime)?DateUtils.getCurrentDateTime():endTime;
        timePicker.showWithRange(mStartTime,mEndTime,mStartTime,0);
    }

    private void loadPage(int page, int pageSize){
        // The picker yields minute precision, so ":00" supplies the seconds; an empty start or end
        // is sent as an empty string. The page size travels as a string.
        loadAppointments(token,page,""+pageSize,numberEdit.getText().toString(),
                nameEdit.getText().toString(),photoEdit.getText().toString(),
                StringUtils.isEmpty(startTime)?"":startTime+":00",StringUtils.isEmpty(endTime)?"":endTime+":00",stat);
    }

    /**
     * 预约列表
     */
    private void loadAppointments(String token,int pageNumber, String pageSize, String appointmentNo,
                                  String appointmentName, String mobile, String beginTime, String endTime,String stat){
        showLoading("");
        // Kept so a failed request can put the page counter back, letting the next load-more retry
        // the same page.
        final int previousPageIndex = pageIndex;
        // A size of exactly "10" is a single-page fetch, so the page number becomes the counter.
        // Any other size is a multi-page reload from page 1, so the counter is size/10; for
        // example "40" gives 4. Reloads always ask for page 1, so with one page loaded both paths
        // give 1.
        if(pageSize.equals("10")){
            pageIndex = pageNumber;
        }else {
            pageIndex = Integer.parseInt(pageSize)/10;
        }
        // Only one list observer is live at a time; the earlier one is disposed before the new one
        // is built.
        BaseHttpObserver.disposeObserver(listObserver);
        listObserver = new BaseHttpObserver<List<AppointmentListBean>>() {
            @Override
            public void next(@NonNull List<AppointmentListBean> datas, int totalCount) {
                // An empty response leaves totalCount unchanged, and shows the empty view only when
                // no rows are loaded.
                if(datas.size() > 0){
                    AppointmentActivity.this.totalCount = totalCount;
                    for(AppointmentListBean v : datas){
                        // Rows are appended, so a fresh load relies on the caller having replaced
                        // appointments with an empty list beforehand.
                        appointments.add(v);
                    }
                    listAdapter.setAppointments(appointments);
                    listAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }else if(appointments.isEmpty()){
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(@NonNull ApiException e) {
                // No rows arrived, so the counter change made before the request is undone.
                pageIndex = previousPageIndex;
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().getAppointmentList(token,""+pageNumber,pageSize,appointmentNo,
                appointmentName,mobile,beginTime,endTime,stat,listObserver);

    }

    /**
     * list的初始化
     */
    private void initList(){
        listAdapter = new AppointListAdapter(this);
        listAdapter.setAppointmentActivity(this);
        // Edit, remove and review are each enabled on the adapter only when their permission key
        // has an entry in the cache.
        if(LocalPermissionCache.getInstance().getByPermission("reservation:appointment:edit") != null){
            listAdapter.setEditable(true);
        }else {
            listAdapter.setEditable(false);
        }
        if(LocalPermissionCache.getInstance().getByPermission("reservation:appointment:remove") != null){
            listAdapter.setCancelable(true);
        }else {
            listAdapter.setCancelable(false);
        }
        if(LocalPermissionCache.getInstance().getByPermission("reservation:appointment:check") != null){
            listAdapter.setCheckable(true);
        }else {
            listAdapter.setCheckable(false);
        }

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(listAdapter);
        listAdapter.setItemListener(new AppointListAdapter.ItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * 删除预约的对话框初始化
     */
    private void initDeleteDialog() {
        deleteView = View.inflate(this,R.layout.confirm_back,null);
        //初始化Dialog
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteView);
        //调整dialog背景大小
        ViewGroup.LayoutParams layoutParams = deleteView.getLayoutParams();
        // The dialog is 196 raw pixels (not dp) narrower than the screen.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels-196;
        deleteView.setLayoutParams(layoutParams);

        deleteDialog.getWindow().setGravity(Gravity.CENTER);//可以设置显示的位置
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        TextView content = deleteView.findViewById(R.id.content);
        content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        TextView cancleText = deleteView.findViewById(R.id.cancle);
        // Only cancel is wired here; the confirm button gets its listener in showDeleteDialog,
        // once per appointment.
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * 审核预约的对话框初始化
     */
    private void initCheckDialog() {
        checkView = View.inflate(this,R.layout.confirm_back,null);
        //初始化Dialog
        checkDialog = new Dialog(this, R.style.BottomDialog);
        checkDialog.setContentView(checkView);
        //调整dialog背景大小
        ViewGroup.LayoutParams layoutParams = checkView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels-196;
        checkView.setLayoutParams(layoutParams);

        checkDialog.getWindow().setGravity(Gravity.CENTER);//可以设置显示的位置
        checkDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        checkDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The message and the confirm action are set per appointment in showCheckDialog.
        TextView cancleText = checkView.findViewById(R.id.cancle);
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkDialog.dismiss();
            }
        });
    }

    /**
     * 审核状态筛选的PopupWindow
     */
    private void initSortPopup(){
        // The labels and statValues are parallel lists: the tapped position picks both the label
        // shown and the status code sent to the server.
        List<String> sortList1 = new ArrayList<>();
        sortList1.add("全部");
        sortList1.add("待审核");
        sortList1.add("审核通过");
        sortList1.add("未通过");
        statValues = new ArrayList<>();
        statValues.add("");
        statValues.add("0");
        statValues.add("1");
        statValues.add("2");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(sortList1);
        View sortListView = LayoutInflater.from(this).inflate(R.layout.popup_sort,null);
        sortListView.setBackgroundColor(getResources().getColor(R.color.white));
        sortPopup = new PopupWindow(sortListView);
        sortPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        RecyclerView sortList = sortListView.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(sortAdapter);
        sortAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = sortList.getChildAdapterPosition(view);
                // A view with no adapter position yields a negative value, so the tap is ignored.
                if(position < 0){
                    return;
                }
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                // Position 0 (全部) restores the generic heading instead of showing its label. For
                // example, position 2 shows 审核通过 and sets stat to "1".
                if(position == 0){
                    AppointmentActivity.this.tv_stat.setText("审核状态");
                }else {
                    AppointmentActivity.this.tv_stat.setText(sortAdapter.getItems().get(position));
                }
                stat = statValues.get(position);
                sortPopup.dismiss();
                // A new status filter restarts from an empty list and page 1.
                appointments = new ArrayList<>();
                loadPage(1,10);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);

            }
        });
    }

    /**
     * 搜索选择对话框初始化
     */
    private void initSelectDialog(){
        selectView = View.inflate(this,R.layout.select_appointment,null);
        //初始化Dialog
        selectDialog = new Dialog(this, R.style.EndDialog);
        selectDialog.setContentView(selectView);
        //调整dialog背景大小
        ViewGroup.LayoutParams layoutParams = selectView.getLayoutParams();
        // The search panel takes two thirds of the screen width and the full height, anchored to
        // the end edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels*2/3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        selectView.setLayoutParams(layoutParams);

        selectDialog.getWindow().setGravity(Gravity.END);//可以设置显示的位置
        selectDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);//添加动画
        selectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        numberEdit = selectView.findViewById(R.id.et_number);
        nameEdit = selectView.findViewById(R.id.et_name);
        photoEdit = selectView.findViewById(R.id.et_photo);

        TextView resetText = selectView.findViewById(R.id.reset);
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset only clears the fields; the results change on the next search.
                numberEdit.setText("");
                nameEdit.setText("");
                photoEdit.setText("");
            }
        });

        TextView searchText = selectView.findViewById(R.id.search);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appointments = new ArrayList<>();
                loadPage(1,10);
                selectDialog.dismiss();
            }
        });

        // First list load of the screen, with every filter empty.
        appointments = new ArrayList<>();
        loadPage(1,10);
    }

    /**
     * 时间范围选择器初始化
     */
    private void initTimePicker() {
        // The selectable range runs from the start of 2020 to 31 December 23:59, in a year built
        // from DateUtils.getCurrentYear() and 4.
        String endString = DateUtils.getCurrentYear()+4+"-12-31 23:59";
        timePicker = new DateRangePicker(this, new DateRangePicker.OnDateRangeSelectListener() {
            @Override
            public void onDateRangeSelected(String startTime, String endTime) {
                AppointmentActivity.this.startTime = startTime;
                AppointmentActivity.this.endTime = endTime;
                // An empty start clears both ends, so a half-set range never reaches the request.
                if(StringUtils.isEmpty(startTime)){
                    AppointmentActivity.this.startTime = "";
                    AppointmentActivity.this.endTime = "";
                    AppointmentActivity.this.tv_time.setText("请选择时间");
                }else {
                    AppointmentActivity.this.tv_time.setText(AppointmentActivity.this.startTime+"至"+AppointmentActivity.this.endTime);
                }
                appointments = new ArrayList<>();
                loadPage(1,10);
            }
        },"2020-01-01 00:00",endString,"开始时间","结束时间");
        timePicker.setCancelable(true);
        timePicker.setCanceledOnTouchOutside(false);
        timePicker.setShowTime(true);
    }

    /**
     * Dims the activity behind the status popup with 0.5 and undims it with 1 on dismiss.
     */
    public void setWindowAlpha(float alpha){
        WindowManager.LayoutParams lp =getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public void showCheckDialog(String appointmentId,String stat){
        TextView content = checkView.findViewById(R.id.content);
        // Only "1" (approve) and "2" (reject) set a message; any other value leaves the text the
        // shared dialog showed last.
        if(stat.equals("1")){
            content.setText("确认通过当前项的预约?");
        }else if(stat.equals("2")){
            content.setText("确认驳回当前项的预约?");
        }
        TextView confirmText = checkView.findViewById(R.id.confirm);
        // The listener is replaced on every call, so confirm acts on this appointment and status
        // rather than an earlier one.
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check2(token,appointmentId,stat);
            }
        });
        checkDialog.show();
    }

    /**
     * 预约审核
     */
    private void check2(String token, String appointmentId, String stat){
        showLoading("");
        // Review and delete share stringObserver, so starting either one disposes the other's
        // pending observer.
        BaseHttpObserver.disposeObserver(stringObserver);
        stringObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(@NonNull String value, int code) {
                if(stat.equals("1")){
                    ToastUtils.show("审核通过！");
                }else if(stat.equals("2")){
                    ToastUtils.show("已驳回！");
                }
                checkDialog.dismiss();
                appointments = new ArrayList<>();
                // Reloads every loaded page so the list keeps its length after the status change.
                loadPage(1,10*pageIndex);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(@NonNull ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().check(token,appointmentId,stat,stringObserver);
    }

    /**
     * 下拉刷新和上拉加载设置
     */
    public void initRefresh(){
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                appointments = new ArrayList<>();
                loadPage(1,10);
                // The refresh indicator closes at once rather than waiting for the response; the
                // loading dialog covers the wait.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // maxPage is totalCount divided by 10, rounded up: 25 rows gives total 2 and mod
                // 5, so 3 pages, while 30 rows gives exactly 3.
                int total = totalCount/10;
                //余数
                int mod = totalCount%10;
                int maxPage = mod>0?total+1:total;
                // With pageIndex 3 and 25 rows, the next page (4) exceeds 3, so nothing is
                // requested. Until a non-empty response arrives, totalCount is 0, so maxPage is 0
                // and load-more never fetches.
                if(pageIndex+1 > maxPage){
                    ToastUtils.show("暂无更多！");
                }else {
                    loadPage(pageIndex+1,10);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    //显示弹出框
    public void showDeleteDialog(String appointmentId){
        // The confirm listener is replaced each time so that it captures this appointmentId.
        TextView confirmText = deleteView.findViewById(R.id.confirm);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                deleteAppointment2(token,appointmentId);
            }
        });
        deleteDialog.show();
    }

    /**
     * 删除预约
     */
    private void deleteAppointment2(String token,String appointmentId){
        showLoading("");
        BaseHttpObserver.disposeObserver(stringObserver);
        stringObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(@NonNull String v, int code) {
                ToastUtils.show("删除成功！");
                deleteDialog.dismiss();
                appointments = new ArrayList<>();
                // After a delete, the list is refetched at its current page count, so it comes
                // back one row shorter.
                loadPage(1,10*pageIndex);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(@NonNull ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().deleteAppointment(token,appointmentId,stringObserver);
    }

    /**
     * Opens the editor for an existing row; the result comes back through onActivityResult, which
     * reloads only on result code 1.
     */
    public void editAppointment(String appointmentId, int pos){
        Intent intent = new Intent(this,AppointmentAddActivity.class);
        intent.putExtra("id",appointmentId);
        // pos indexes the adapter's list, which holds the rows shown even while a reload has
        // already replaced appointments.
        intent.putExtra("bean",listAdapter.getAppointments().get(pos));
        intent.putExtra("isEdit",true);
        startActivityForResult(intent, 1);
    }
}
