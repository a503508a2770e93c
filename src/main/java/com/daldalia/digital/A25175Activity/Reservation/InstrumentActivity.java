/*
 * Shows a paged list of instruments with pull-to-refresh, load-more, a status filter popup, a name
 * search side dialog and a delete confirmation, and opens InstrumentAddActivity to add or edit an
 * entry. Every load goes through fetchPage into requestInstrumentList, which records the page
 * reached in page and appends each response to instrumentList. Callers that start over replace
 * instrumentList first. After an add, edit or delete, the screen requests page 1 with a size of
 * page*10 so all rows loaded so far come back in one call. Cached permissions decide whether add,
 * edit and remove are offered.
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
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Reservation.InstrumentListAdapter;
import com.daldalia.digital.A25175Adapter.Reservation.SortListAdapter;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.ReservationManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

public class InstrumentActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_stat)
    TextView tv_stat;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    private PopupWindow sortPopup;
    private SortListAdapter sortAdapter;
    @BindView(R.id.add)
    TextView tv_add;
    private String token;
    private InstrumentListAdapter listAdapter;
    /**
     * Pages currently loaded; set by requestInstrumentList and used both for load-more and to size
     * whole-range reloads.
     */
    private int page;
    /**
     * Server row count from the last non-empty response; load-more derives the page count from it.
     */
    private int total;
    /**
     * Status sent with every list request; the empty string is what the first filter option maps
     * to.
     */
    private String statusFilter = "";
    private MyEditText etName;
    private View confirmView;
    private Dialog confirmDialog;
    private View filterView;
    private Dialog searchDialog;
    /**
     * Parallel to the popup's option labels: index 0 maps to the empty status, 1 to "0", 2 to "1".
     */
    private List<String> statusValues = new ArrayList<>();
    /**
     * Accumulated rows across pages; requests only append, so any reload from page 1 must replace
     * this list first.
     */
    private List<RoomListBean.InstrumentListBean> instrumentList = new ArrayList<>();
    private BaseHttpObserver<List<RoomListBean.InstrumentListBean>> instrumentListObserver;
    private BaseHttpObserver<String> deleteObserver;
    /**
     * Set by add() so the list is refreshed when the user comes back from the add screen.
     */
    private boolean reloadOnResume;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instrument);
        // Binding must come before the init methods, which all use the bound views.
        ButterKnife.bind(this);
        token= SpUtils.getInstance(this).getString("digital_token", null);
        initRefresh();
        // initSearchDialog must run before anything calls fetchPage, since fetchPage reads etName,
        // and it also issues the first page load.
        initSearchDialog();
        initAdapter();
        initSortPopup();
        initConfirmDialog();
        // The add button is shown only when the cached permission entry exists.
        if (LocalPermissionCache.getInstance().getByPermission("reservation:apparatus:add")!=null){
            tv_add.setVisibility(View.VISIBLE);
        }else {
            tv_add.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: with three pages loaded, fetchPage(1, 30) fetches rows 1 to 30 at once and
        // requestInstrumentList sets page back to 3.
        if (reloadOnResume){
            reloadOnResume=false;
            instrumentList = new ArrayList<>();
            fetchPage(1, page*10);
        }
    }

    private void initConfirmDialog() {
        confirmView = View.inflate(this, R.layout.confirm_back, null);
        confirmDialog = new Dialog(this, R.style.BottomDialog);
        confirmDialog.setContentView(confirmView);
        ViewGroup.LayoutParams layoutParams = confirmView.getLayoutParams();
        // Dialog width is the screen width in pixels less 196 pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        confirmView.setLayoutParams(layoutParams);
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView content=(TextView) confirmView.findViewById(R.id.content);
        content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        // Cancel only closes the dialog; the confirm button is wired per item in
        // showDeleteConfirm.
        TextView cancle=(TextView) confirmView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    private void initAdapter() {
        listAdapter = new InstrumentListAdapter(this);
        listAdapter.setActivity(this);
        // Edit and remove abilities follow the cached permissions, and the adapter is told of each
        // separately.
        if (LocalPermissionCache.getInstance().getByPermission("reservation:apparatus:edit")!=null){
            listAdapter.setEditable(true);
        }else{
            listAdapter.setEditable(false);
        }
        if (LocalPermissionCache.getInstance().getByPermission("reservation:apparatus:remove")!=null){
            listAdapter.setCancellable(true);
        }else{
            listAdapter.setCancellable(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(listAdapter);
        listAdapter.setListener(new InstrumentListAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view) {
                rv_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
    }

    private void initSortPopup() {
        List<String> options = new ArrayList<>();
        options.add("全部");
        options.add("正常");
        options.add("停用");
        // Rebuilt here so its order matches options one for one; the click handler indexes both
        // with the same position.
        statusValues = new ArrayList<>();
        statusValues.add("");
        statusValues.add("0");
        statusValues.add("1");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(options);

        View sortView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        sortView.setBackgroundColor(getResources().getColor(R.color.white));
        sortPopup = new PopupWindow(sortView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        RecyclerView sortList = (RecyclerView) sortView.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(sortAdapter);
        sortAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = sortList.getChildAdapterPosition(view);
                // A view no longer tied to an adapter position reports a negative index; such
                // clicks are ignored.
                if (position < 0) {
                    return;
                }
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                // The first option resets the label to its default text instead of showing the
                // option name.
                if (position == 0) {
                    tv_stat.setText("状态");
                } else {
                    tv_stat.setText(sortAdapter.getItems().get(position));
                }
                statusFilter=statusValues.get(position);
                sortPopup.dismiss();
                // Changing the filter discards loaded rows and starts again at page 1 with the new
                // status.
                instrumentList = new ArrayList<>();
                fetchPage(1, 10);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // Undoes the dimming that tv_stat() applies when opening the popup, however the popup is
        // closed.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    @OnClick(R.id.add)
    public void add(){
        // The flag is read in onResume after the add screen returns, since this start expects no
        // result.
        reloadOnResume=true;
        startActivity(new Intent(InstrumentActivity.this,InstrumentAddActivity.class));
    }

    private void initSearchDialog() {
        filterView = View.inflate(this, R.layout.select_instrument, null);
        searchDialog = new Dialog(this, R.style.EndDialog);
        searchDialog.setContentView(filterView);
        ViewGroup.LayoutParams layoutParams = filterView.getLayoutParams();
        // Side panel two thirds of the screen wide and full screen height, attached to the end
        // edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(layoutParams);
        searchDialog.getWindow().setGravity(Gravity.END);
        searchDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        etName = (MyEditText) filterView.findViewById(R.id.et_name);
        TextView reset = (TextView) filterView.findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setText("");
            }
        });
        TextView search = (TextView) filterView.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search restarts from page 1 with whatever name is in etName and the current
                // status filter.
                instrumentList = new ArrayList<>();
                fetchPage(1, 10);
                searchDialog.dismiss();
            }
        });
        // First load of the screen, issued once the name field exists.
        instrumentList = new ArrayList<>();
        fetchPage(1, 10);
    }

    @OnClick(R.id.tv_stat)
    public void tv_stat() {
        if (sortPopup != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //显示在指定View的左下角
                sortPopup.showAsDropDown(tv_stat, -135, 10, Gravity.BOTTOM);
            }

            // The window is dimmed to half opacity while the popup is open; the dismiss listener
            // sets it back to 1.
            setWindowAlpha(0.5f);
            sortPopup.update();
        }
    }

    public void setWindowAlpha(float alpha) {
        // Changes the alpha of this activity's whole window, not just the content view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
    @OnClick(R.id.tv_sort)
    public void tv_sort() {
        // The search dialog is reused, so etName keeps its text between openings.
        searchDialog.show();
    }

    public void initRefresh() {
        ActivityRefreshListener listener=new ActivityRefreshListener(this);
        refreshLayout.setRefreshHeader(listener);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                instrumentList = new ArrayList<>();
                fetchPage(1, 10);
                // Closes the refresh indicator at once instead of waiting for the list response.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page count is total rounded up to tens: total 25 gives 2, plus 1 for the
                // remainder, so 3; on page 3 the next page 4 exceeds it and only the toast shows.
                // With total 0 every load-more shows the toast.
                int max = total / 10;
                if (total % 10 > 0) max++;
                if ((page + 1) > max) {
                    ToastUtils.show("暂无更多！");
                } else {
                    fetchPage(page + 1, 10);
                }
                // Ends the load-more indicator in both branches without waiting for a response.
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void fetchPage(int page, int size) {
        // Size travels as a string, and requestInstrumentList reads it to decide how page is
        // updated; the id argument is always empty here.
        requestInstrumentList(token, page, size + "", "", etName.getText().toString(), statusFilter);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes any request still pending so its callbacks cannot touch views after the
        // activity is gone.
        BaseHttpObserver.disposeObserver(instrumentListObserver);
        BaseHttpObserver.disposeObserver(deleteObserver);
        super.onDestroy();
    }

    public void showDeleteConfirm(String id){
        // The confirm listener is replaced on every call, so a tap always deletes the id passed
        // most recently.
        TextView confirm=(TextView) confirmView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteInstrument2(token,id);
            }
        });
        confirmDialog.show();
    }

    public void openEdit(String id,int position){
        Intent intent=new Intent(InstrumentActivity.this,InstrumentAddActivity.class);
        intent.putExtra("id",id);
        // position indexes the adapter's list, which matches the rows shown.
        intent.putExtra("bean",listAdapter.getInstruments().get(position));
        intent.putExtra("isEdit",true);
        // Request code 1; onActivityResult reloads only when the edit screen returns result code 1
        // with an intent.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent is ignored whatever its code.
        if (data==null){
            return;
        }
        if (resultCode==1){
            instrumentList = new ArrayList<>();
            // Reloads every page already loaded, as in onResume.
            fetchPage(1, page*10);
        }
    }

    private void deleteInstrument2(String accessToken, String id){
        showLoading("");
        // Only one delete request is live at a time; a previous one still pending is disposed.
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver=new BaseHttpObserver<String>() {
            @Override
            public void next(String relOrderPage, int total) {
                ToastUtils.show("删除成功！");
                // On success the dialog closes and the loaded range is fetched again, so the
                // removed row disappears without shrinking the number of loaded pages.
                confirmDialog.dismiss();
                instrumentList = new ArrayList<>();
                fetchPage(1, page*10);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // On failure the confirm dialog stays open so the user can retry or cancel.
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().deleteInstrument(accessToken,id,deleteObserver);
    }

    private void requestInstrumentList(String accessToken, int pageNum, String pageSize,String id,String name,String status){
        showLoading("");
        // Kept so a failed request restores page, and a later load-more asks for the same page
        // again.
        final int previousPage=this.page;
        // Size "10" means one normal page, so page becomes pageNum; any other size is a
        // whole-range reload starting at page 1, so page becomes size/10, e.g. "30" gives 3.
        if (pageSize.equals("10")){
            this.page=pageNum;
        }else{
            this.page=Integer.parseInt(pageSize)/10;
        }
        // Disposing the previous list request keeps an older response from appending to a list
        // that has since been reset.
        BaseHttpObserver.disposeObserver(instrumentListObserver);
        instrumentListObserver=new BaseHttpObserver<List<RoomListBean.InstrumentListBean>>() {
            @Override
            public void next(List<RoomListBean.InstrumentListBean> instrumentBeanList, int total) {
                // An empty response leaves total and any rows already in instrumentList unchanged,
                // and shows the empty view and hides the list only when no rows are loaded.
                if (instrumentBeanList.size()>0){
                    InstrumentActivity.this.total = total;
                    for (int i = 0; i < instrumentBeanList.size(); i++) {
                        // Appends, never replaces; page 1 loads rely on their caller having
                        // emptied instrumentList.
                        instrumentList.add(instrumentBeanList.get(i));
                    }
                    listAdapter.setInstruments(instrumentList);
                    listAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }else if(instrumentList.isEmpty()){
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
                page=previousPage;
                ToastUtils.show(e.toString());
            }
        };
        ReservationManagerModel.getInstance().getInstrumentlist(accessToken,pageNum+"",pageSize,id,name,status,instrumentListObserver);
    }
}
