/*
 * Shows a paged, filterable list of equipment records with add, edit and delete actions. Every
 * load goes through loadPage, which combines the three text filters from the side dialog with the
 * status, level and type codes picked in three popups. The observer in fetchEquipmentList appends
 * each non-empty page to instrumentList and passes that list to the adapter. Callers that restart
 * the list swap in an empty instrumentList before loading page 1, while load-more keeps it. Level
 * and type options come from two chained dictionary requests that share one observer field, and
 * the status options are fixed. Returning from add or edit, or a delete, reloads all pages seen so
 * far in one request.
 */
package com.daldalia.digital.A25175Activity.Reservation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Reservation.EquipmentListAdapter;
import com.daldalia.digital.A25175Adapter.Reservation.SortListAdapter;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.ReservationManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备台账
 */
public class EquipmentActivity extends BaseActivity {

    /**
     * Label of the status filter: it shows the chosen option, or its default text when the first
     * entry is picked, and a tap opens the status popup.
     */
    @BindView(R.id.tv_stat)
    TextView tv_stat;

    @BindView(R.id.tv_level)
    TextView tv_level;

    @BindView(R.id.tv_type)
    TextView tv_type;

    /**
     * A tap opens the side filter dialog that holds the three text filters.
     */
    @BindView(R.id.tv_sort)
    TextView tv_sort;

    @BindView(R.id.list)
    RecyclerView rv_list;
    /**
     * Pulling down restarts the list from page 1, and pulling up asks for the next page.
     */
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;

    /**
     * Shown in place of rv_list when a load returns no rows and no rows are loaded yet.
     */
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Visible only when the add permission is present; onCreate decides this.
     */
    @BindView(R.id.add)
    TextView tv_add;

    /**
     * Read once in onCreate and passed to every request; it is null when nothing is stored under
     * the key.
     */
    private String token;

    private EquipmentListAdapter equipmentAdapter;

    //设备状态数据
    private SortListAdapter statAdapter;
    private PopupWindow statPopup;
    /**
     * Code at the chosen index of statCodes, sent as the status filter; it stays at its initial
     * value until an option is picked.
     */
    private String statCode="";

    //设备等级数据
    private SortListAdapter levelAdapter;
    private PopupWindow levelPopup;
    /**
     * Code at the chosen index of levelCodes, sent as the level filter.
     */
    private String levelCode="";

    //设备类型数据
    private SortListAdapter typeAdapter;
    private PopupWindow typePopup;
    /**
     * Code at the chosen index of typeCodes, sent as the type filter.
     */
    private String typeCode="";

    //筛选对话框
    private Dialog filterDialog;
    /**
     * Holds numberEdit, nameEdit and priceEdit, whose text loadPage reads on every load.
     */
    private View filterView;

    /**
     * One confirm dialog is reused for every delete; showDeleteDialog rebinds its confirm button
     * each time it opens.
     */
    private Dialog deleteDialog;
    private View deleteView;

    private MyEditText numberEdit;
    private MyEditText nameEdit;
    private MyEditText priceEdit;

    /**
     * All rows loaded so far, across pages, and the list the adapter is given; the positions
     * passed to openEditActivity index into it.
     */
    private List<RoomListBean.InstrumentListBean> instrumentList=new ArrayList<>();

    //当前页数
    private int currentPage;
    //总记录数
    private int totalCount;

    /**
     * Each code list runs parallel to the labels of its popup: the label and the code at index i
     * describe the same option, and index 0 is the leading all-options entry.
     */
    private List<String> statCodes=new ArrayList<>();
    private List<String> levelCodes=new ArrayList<>();
    private List<String> typeCodes=new ArrayList<>();

    /**
     * Used first by the level request and then by the type request; each loader disposes the old
     * observer before replacing it.
     */
    private BaseHttpObserver<List<DictBean>> dictObserver;
    /**
     * Holds only the newest list request, and onDestroy disposes it.
     */
    private BaseHttpObserver<List<RoomListBean.InstrumentListBean>> instrumentObserver;

    private BaseHttpObserver<String> deleteObserver;

    /**
     * Set by add() and consumed once in onResume.
     */
    private boolean reloadOnResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment);

        // The views must be bound before the init methods below use them.
        ButterKnife.bind(this);
        SpUtils spUtils = SpUtils.getInstance(this);
        token = spUtils.getString("digital_token", null);
        initRefreshLayout();
        // Must run before anything calls loadPage, because loadPage reads the three edit fields
        // that this method assigns; it also starts the first page-1 load.
        initFilterDialog();
        initEquipmentList();
        initStatPopup();
        // Only the level options are requested here. Their reply, or its failure, then requests the
        // type options, because both requests share dictObserver.
        loadLevelOptions(token);
        initDeleteDialog();

        // The add button appears only if the permission cache returns an entry for the add
        // permission.
        if(LocalPermissionCache.getInstance().getByPermission("reservation:instrument:add")!=null)
            tv_add.setVisibility(View.VISIBLE);
        else
            tv_add.setVisibility(View.GONE);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes all three observer fields, so that pending requests are disposed before the
        // activity is destroyed.
        BaseHttpObserver.disposeObserver(dictObserver);
        BaseHttpObserver.disposeObserver(instrumentObserver);
        BaseHttpObserver.disposeObserver(deleteObserver);
        super.onDestroy();
    }

    @OnClick(R.id.add)
    public void add() {
        // Returning from the add screen then reloads the list in onResume.
        reloadOnResume=true;
        startActivity(new Intent(EquipmentActivity.this, EquipmentAddActivity.class));
    }


    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));
        // The callback given to setOnRefreshListener drops the loaded rows and starts again from page 1 with the
        // current filters.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                instrumentList=new ArrayList<>();
                loadPage(1,10);
                // finishRefresh runs right after the request starts, not when its reply arrives.
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Rounds up to whole pages of 10: with totalCount 23, 23/10 gives 2, the remainder
                // 3 adds one page, so pageCount is 3.
                int pageCount=totalCount/10;
                if(totalCount%10>0)
                    pageCount+=1;
                // With pageCount 3 and currentPage 3, page 4 would be past the end, so only a
                // toast is shown and nothing is requested.
                if(currentPage+1>pageCount)
                    ToastUtils.show("暂无更多！");
                else
                    loadPage(currentPage+1,10);
                refreshlayout.finishLoadMore();
            }
        });
    }

    /**
     * Every call uses the current text filters and popup codes, so a filter change only takes
     * effect at the next load.
     */
    private void loadPage(int pageNum,int pageSize) {
        fetchEquipmentList(token,pageNum,""+pageSize,numberEdit.getText().toString(),nameEdit.getText().toString(),priceEdit.getText().toString(),statCode,levelCode,typeCode);
    }

    private void fetchEquipmentList(String token,int pageNum,String pageSize,String serialNum,String instrumentName,String price,String status,String grade,String type) {
        showLoading("");
        // Kept so that error() can undo the page change made below.
        final int previousPage=currentPage;
        // A size of 10 loads one normal page. Any other size is a reload of several pages from
        // page 1, counted as size/10 pages: a size of 30 sets currentPage to 3, so the next
        // load-more asks for page 4.
        if(pageSize.equals("10"))
            currentPage=pageNum;
        else
            currentPage=Integer.parseInt(pageSize)/10;
        BaseHttpObserver.disposeObserver(instrumentObserver);
        instrumentObserver=new BaseHttpObserver<List<RoomListBean.InstrumentListBean>>() {
            @Override
            public void next(List<RoomListBean.InstrumentListBean> sharedRoomListCallback, int total) {
                // totalCount changes only on a non-empty result. An empty result leaves totalCount
                // and instrumentList as they were, and shows the empty text only when no rows are
                // loaded.
                if(sharedRoomListCallback.size()>0){
                    // totalCount drives the page count in onLoadMore.
                    totalCount=total;
                    for(RoomListBean.InstrumentListBean instrumentListBean:sharedRoomListCallback)
                        instrumentList.add(instrumentListBean);
                    // The adapter gets the same list object, which the callers that restart the
                    // list have just replaced with an empty one, so the new rows replace the old
                    // ones on screen.
                    equipmentAdapter.setInstruments(instrumentList);
                    equipmentAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else if(instrumentList.isEmpty()){
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                // Restores the page count from before the call, so that a failed load-more can be
                // retried for the same page.
                currentPage=previousPage;
                ToastUtils.show(ex.toString());
                // Pushes the current list to the adapter, so after a failed reset the emptied list
                // is shown rather than the stale rows.
                equipmentAdapter.setInstruments(instrumentList);
                equipmentAdapter.notifyDataSetChanged();
            }
        };
        // The page number is sent as a string, like the page size.
        ReservationManagerModel.getInstance().getEquipmentlist(token,pageNum+"",pageSize,serialNum,instrumentName,price,status,grade,type,instrumentObserver);
    }

    /**
     * Opens the status popup under its label; the level and type handlers below follow the same
     * steps.
     */
    @OnClick(R.id.tv_stat)
    public void tv_stat() {
        if (statPopup != null) {
            // The showAsDropDown overload with a gravity argument exists only from API 19, so
            // older releases skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The popup is shifted 135 px to the left and 10 px below the anchor label.
                int offset = -135;//向左偏移的距离
                statPopup.showAsDropDown(tv_stat, offset, 10, Gravity.BOTTOM);
            }
            // Dims the activity while the popup is open; the popup's dismiss listener restores
            // full opacity.
            setWindowAlpha(0.5f);
            statPopup.update();
        }
    }

    @OnClick(R.id.tv_level)
    public void tv_level() {
        // levelPopup stays null until the level request succeeds, so taps before then do nothing.
        if (levelPopup != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int offset = -135;//向左偏移的距离
                levelPopup.showAsDropDown(tv_level, offset, 10, Gravity.BOTTOM);
            }
            setWindowAlpha(0.5f);
            levelPopup.update();
        }
    }

    @OnClick(R.id.tv_type)
    public void tv_type() {
        // typePopup is created only after the type request, which follows the level request,
        // succeeds; until then taps are ignored.
        if (typePopup != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int offset = -135;//向左偏移的距离
                typePopup.showAsDropDown(tv_type, offset, 10, Gravity.BOTTOM);
            }
            setWindowAlpha(0.5f);
            typePopup.update();
        }
    }


    /**
     * Fetches the level options from the dictionary, builds parallel label and code lists with a
     * leading all-options entry, and builds the level popup from them.
     */
    private void loadLevelOptions(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver=new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> sharedRoomListCallback, int total) {
                List<String> items=new ArrayList<>();
                // A new code list is made on each success, so the codes always match the labels
                // just built.
                levelCodes=new ArrayList<>();
                levelCodes.add("");
                items.add("全部");
                for(DictBean dictBean:sharedRoomListCallback){
                    items.add(dictBean.getDictValue());
                    levelCodes.add(dictBean.getDictCode());
                }
                showLevelPopup(items);
            }
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                ToastUtils.show(ex.toString());
                // A failed level request still starts the type request, so that the type popup can
                // load.
                loadTypeOptions(token);
            }
        };
        ReservationManagerModel.getInstance().getEquipmentLevel(token,dictObserver);
    }

    /**
     * Creates a new adapter and popup on every call, replacing any earlier level popup, then
     * starts the type request.
     */
    private void showLevelPopup(List<String> items){
        levelAdapter = new SortListAdapter(this);
        levelAdapter.setItems(items);

        View sortView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        sortView.setBackgroundColor(getResources().getColor(R.color.white));
        levelPopup = new PopupWindow(sortView);
        levelPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        levelPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup receives key input, including back to close it.
        levelPopup.setFocusable(true);

        RecyclerView sortList = sortView.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(levelAdapter);
        levelAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View view) {
                int pos = sortList.getChildAdapterPosition(view);
                // getChildAdapterPosition returns -1 when the view is no longer bound to an
                // adapter position; such clicks are ignored.
                if (pos < 0) {
                    return;
                }
                levelAdapter.setSelectedPosition(pos);
                levelAdapter.notifyDataSetChanged();
                // Index 0 resets the label to its default text; any other index shows the picked
                // option's label.
                if(pos==0)
                    tv_level.setText("等级");
                else
                    tv_level.setText(levelAdapter.getItems().get(pos));
                // Index 0 gives the code that was paired with the all-options entry.
                levelCode=levelCodes.get(pos);
                levelPopup.dismiss();
                // A filter change restarts the list from page 1.
                instrumentList=new ArrayList<>();
                loadPage(1,10);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // Restores the full window opacity set by the tap handler, whatever way the popup closes.
        levelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        // The type request starts only after the level request has ended (here, or in its
        // error()), so it does not replace dictObserver while the level request is still pending.
        loadTypeOptions(token);
    }

    /**
     * Builds the status popup from three fixed labels, each paired with the code at the same index
     * in statCodes.
     */
    private void initStatPopup(){
        List<String> items=new ArrayList<>();
        items.add("全部");
        items.add("正常");
        items.add("停用");

        statCodes=new ArrayList<>();
        statCodes.add("");
        statCodes.add("0");
        statCodes.add("1");

        statAdapter = new SortListAdapter(this);
        statAdapter.setItems(items);

        View sortView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        sortView.setBackgroundColor(getResources().getColor(R.color.white));
        statPopup = new PopupWindow(sortView);
        statPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        statPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        statPopup.setFocusable(true);

        RecyclerView sortList = sortView.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(statAdapter);
        statAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View view) {
                int pos = sortList.getChildAdapterPosition(view);
                if (pos < 0) {
                    return;
                }
                statAdapter.setSelectedPosition(pos);
                statAdapter.notifyDataSetChanged();
                if(pos==0)
                    tv_stat.setText("状态");
                else
                    tv_stat.setText(statAdapter.getItems().get(pos));
                statCode=statCodes.get(pos);
                statPopup.dismiss();
                instrumentList=new ArrayList<>();
                loadPage(1,10);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        statPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Builds the type popup in the same way as showLevelPopup, but starts no further request.
     */
    private void showTypePopup(List<String> items){
        typeAdapter = new SortListAdapter(this);
        typeAdapter.setItems(items);

        View sortView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        sortView.setBackgroundColor(getResources().getColor(R.color.white));
        typePopup = new PopupWindow(sortView);
        typePopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        typePopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        typePopup.setFocusable(true);

        RecyclerView sortList = sortView.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(typeAdapter);
        typeAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View view) {
                int pos = sortList.getChildAdapterPosition(view);
                if (pos < 0) {
                    return;
                }
                typeAdapter.setSelectedPosition(pos);
                typeAdapter.notifyDataSetChanged();
                if(pos==0)
                    tv_type.setText("类型");
                else
                    tv_type.setText(typeAdapter.getItems().get(pos));
                // The code comes from typeCodes, which loadTypeOptions fills in step with the
                // labels.
                typeCode=typeCodes.get(pos);
                typePopup.dismiss();
                instrumentList=new ArrayList<>();
                loadPage(1,10);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Fetches the type options and builds parallel label and code lists; it runs after the level
     * request has ended, whether that request succeeded or failed.
     */
    private void loadTypeOptions(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver=new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> sharedRoomListCallback, int total) {
                List<String> items=new ArrayList<>();
                typeCodes=new ArrayList<>();
                typeCodes.add("");
                items.add("全部");
                for(DictBean dictBean:sharedRoomListCallback){
                    items.add(dictBean.getDictValue());
                    typeCodes.add(dictBean.getDictCode());
                }
                showTypePopup(items);
            }
            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException ex) {
                // On failure typePopup stays null, so the type label ignores taps.
                ToastUtils.show(ex.toString());
            }
        };
        ReservationManagerModel.getInstance().getEquipmentType(token,dictObserver);
    }

    /**
     * Sets up the list adapter; the edit and remove permissions decide whether rows allow editing
     * and deleting.
     */
    private void initEquipmentList(){
        equipmentAdapter=new EquipmentListAdapter(this);
        // The adapter gets this activity, whose public openEditActivity and showDeleteDialog
        // methods can serve row actions.
        equipmentAdapter.setActivity(this);
        if(LocalPermissionCache.getInstance().getByPermission("reservation:instrument:edit")!=null)
            equipmentAdapter.setEditable(true);
        else
            equipmentAdapter.setEditable(false);
        if(LocalPermissionCache.getInstance().getByPermission("reservation:instrument:remove")!=null)
            equipmentAdapter.setCancellable(true);
        else
            equipmentAdapter.setCancellable(false);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(equipmentAdapter);
        equipmentAdapter.setListener(new EquipmentListAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view) {
                int pos=rv_list.getChildAdapterPosition(view);

            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * Builds the delete confirmation dialog once; the confirm button is wired later in
     * showDeleteDialog, because its handler needs the id of the row.
     */
    private void initDeleteDialog(){
        deleteView= View.inflate(this, R.layout.confirm_back,null);
        deleteDialog=new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams layoutParams = deleteView.getLayoutParams();
        // Reads the layout params after setContentView has attached the view, so they exist; on a
        // 1080 px wide screen the dialog is 884 px wide.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_content=deleteView.findViewById(R.id.content);
        tv_content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        TextView cancle=deleteView.findViewById(R.id.cancle);
        // Cancel only closes the dialog, and the list stays as it is.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
    }


    /**
     * Changes the opacity of the whole activity window; 0.5 while a popup is open, 1 when it
     * closes.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading, so each return from the add screen reloads only
        // once.
        if(reloadOnResume){
            reloadOnResume=false;
            instrumentList=new ArrayList<>();
            // Reloads every page seen so far in one request: with currentPage 3 this asks for 30
            // rows from page 1.
            loadPage(1,currentPage*10);
        }
    }

    /**
     * A new confirm listener replaces the old one on every call, so a confirm deletes only the row
     * last passed in.
     */
    public void showDeleteDialog(String equipmentId){
        TextView tv_confirm=deleteView.findViewById(R.id.confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteEquipment2(token,equipmentId);
            }
        });
        deleteDialog.show();
    }

    /**
     * Deletes one record; on success it closes the dialog and reloads all pages seen so far, and
     * on failure it shows a toast and leaves the dialog open.
     */
    private void deleteEquipment2(String token, String instrumentUuid){
        showLoading("");
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver=new BaseHttpObserver<String>(){
            @Override
            public void next(String s, int total) {
                ToastUtils.show("删除成功！");
                deleteDialog.dismiss();
                instrumentList=new ArrayList<>();
                // As in onResume, currentPage*10 rows are reloaded from page 1, so the rows after
                // the deleted one shift up.
                loadPage(1,currentPage*10);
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
        ReservationManagerModel.getInstance().deleteEquipment(token,instrumentUuid,deleteObserver);
    }

    /**
     * 打开筛选弹窗
     */
    @OnClick(R.id.tv_sort)
    public void tv_sort() {
        filterDialog.show();
    }

    /**
     * Builds the right-side filter dialog, wires its reset and search buttons, and starts the
     * first list load.
     */
    private void initFilterDialog(){
        filterView=View.inflate(this, R.layout.select_equipment,null);
        filterDialog=new Dialog(this, R.style.EndDialog);
        filterDialog.setContentView(filterView);
        ViewGroup.LayoutParams layoutParams = filterView.getLayoutParams();
        // Two thirds of the screen width by the full screen height: 720 by the screen height on a
        // 1080 px wide screen.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(layoutParams);
        // Gravity END together with the EndDialog animation places the dialog at the end edge of
        // the screen.
        filterDialog.getWindow().setGravity(Gravity.END);
        filterDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        numberEdit=filterView.findViewById(R.id.et_number);
        nameEdit=filterView.findViewById(R.id.et_name);
        priceEdit=filterView.findViewById(R.id.et_price);
        TextView reset=filterView.findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset only clears the text fields and does not reload; the next search or
                // refresh uses the emptied filters.
                numberEdit.setText("");
                nameEdit.setText("");
                priceEdit.setText("");
            }
        });
        TextView search=filterView.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search restarts from page 1 with the current text and popup filters.
                instrumentList=new ArrayList<>();
                loadPage(1,10);
                filterDialog.dismiss();
            }
        });
        // This first load runs only after the three edit fields above are assigned, which loadPage
        // needs.
        instrumentList=new ArrayList<>();
        loadPage(1,10);
    }

    public void openEditActivity(String instrumentId,int position){
        Intent intent=new Intent(EquipmentActivity.this, EquipmentAddActivity.class);
        intent.putExtra("id",instrumentId);
        // position must be a valid index in instrumentList; the row object is sent with the
        // intent, next to its id.
        intent.putExtra("bean",instrumentList.get(position));
        intent.putExtra("isEdit",true);
        // Request code 1; onActivityResult does not check it and looks only at the data and the
        // result code.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the edit screen returns data together with result code 1; all
        // pages seen so far are reloaded, as in onResume.
        if(data!=null){
            if(resultCode==1){
                instrumentList=new ArrayList<>();
                loadPage(1,currentPage*10);
            }
        }
    }
}
