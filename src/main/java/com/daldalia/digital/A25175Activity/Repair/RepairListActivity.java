/*
 * Shows a paged, filterable list of repair requests, with delete, verify and edit actions started
 * from the list adapter. Every list load goes through loadRepairPage, which reads the search
 * dialog's text fields and the three filter keys picked in dropdown popups, then through
 * requestRepairList, which appends each reply's rows to repairList and tracks pageIndex and
 * totalCount for load-more. The three filter popups are built from dictionary requests that run
 * one after another on the shared dictObserver. Pull-to-refresh, searches, filter picks, and the
 * results of delete, verify, add and edit all clear repairList before they reload.
 */
package com.daldalia.digital.A25175Activity.Repair;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.digital.common.widget.refresh.header.ActivityRefreshListener;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Repair.RepairListAdapter;
import com.daldalia.digital.A25175Adapter.Reservation.SortListAdapter;
import com.daldalia.digital.A25175Bean.Repair.RepairListBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.RepairManagerModel;
import com.daldalia.digital.A25175Http.model.impl.SystemManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseActivity for showLoading and dismissLoading. Every request here calls showLoading
 * first, and its observer's complete() calls dismissLoading.
 */
public class RepairListActivity extends BaseActivity {

    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.add)
    TextView tv_add;

    @BindView(R.id.tv_sort)
    TextView tv_sort;

    @BindView(R.id.tv_priority)
    TextView tv_priority;

    @BindView(R.id.tv_verifyStatus)
    TextView tv_verifyStatus;

    @BindView(R.id.tv_dealStatus)
    TextView tv_dealStatus;

    @BindView(R.id.list)
    RecyclerView rv_list;

    /**
     * Holds the observer for list requests. Each new list request disposes it and replaces it, so
     * it refers to the most recent list request.
     */
    private BaseHttpObserver<List<RepairListBean>> repairListObserver;
    private BaseHttpObserver<List<DictBean>> dictObserver;
    /**
     * Holds the observer for delete and verify submits. Both kinds of submit share it, so starting
     * one disposes whichever of them is still pending.
     */
    private BaseHttpObserver<String> editObserver;

    private MyEditText titleEdit;

    private MyEditText contentEdit;

    /**
     * Holds the dictionary value picked in each filter popup. Each starts as "" and goes back to
     * "" when the popup's first row is picked, and loadRepairPage sends it unchanged.
     */
    private String priorityValue = "", verifyValue = "", dealStatusValue = "";

    private MyEditText peopleEdit;

    private MyEditText phoneEdit;

    private MyEditText addressEdit;

    private View searchView;

    private Dialog searchDialog;

    /**
     * Holds the number of 10-row pages that repairList is meant to hold. requestRepairList sets it
     * before the request goes out and restores the old value on error.
     */
    private int pageIndex;

    /**
     * Holds the server's total row count, taken from the last reply that had rows. The load-more
     * handler uses it to work out the last page.
     */
    private int totalCount;

    /**
     * Holds the token read once in onCreate, or null when the preference key is missing. It is
     * passed unchanged to every request.
     */
    private String token;

    private RepairListAdapter repairAdapter;

    private SortListAdapter priorityAdapter, verifyAdapter, dealStatusAdapter;

    private PopupWindow priorityPopup;

    private PopupWindow verifyPopup;

    private PopupWindow dealStatusPopup;

    /**
     * Collects the rows loaded so far. It is replaced with a new empty list before each full
     * reload and handed to the adapter only when a reply brings rows.
     */
    private List<RepairListBean> repairList = new ArrayList<>();

    private View deleteView;

    private Dialog deleteDialog;

    private View verifyView;

    private Dialog verifyDialog;
    /**
     * Holds the dictionary values, index for index with the labels in the priority popup. Index 0
     * is "" to match the leading "全部" label. The two lists below follow the same layout.
     */
    private List<String> priorityKeys = new ArrayList<>();
    private List<String> verifyKeys = new ArrayList<>();
    private List<String> dealStatusKeys = new ArrayList<>();

    @OnClick(R.id.tv_sort)
    public void tv_sort()
    {
        // Opens the side search dialog. That dialog is built in onCreate, so it is never null once
        // the activity is created.
        searchDialog.show();
    }

    public void back(View view)
    {
        finish();
    }

    public void initRefreshLayout()
    {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Replaces repairList first so that page 1 starts a new list instead of adding to
                // the rows already shown.
                repairList = new ArrayList<>();
                loadRepairPage(1, 10);
                // Finishes the refresh right after starting the request, so the header closes
                // while the request's own loading indicator is still shown.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Works out the page count by rounding up. With totalCount 23, nPage is 2 and the
                // remainder 3 makes it 3. With pageIndex 2, page 3 is requested. With pageIndex 3,
                // 4 > 3, so only the toast appears.
                int nPage = totalCount / 10;
                if(totalCount % 10 > 0)
                {
                    nPage += 1;
                }
                if(pageIndex + 1 <= nPage)
                {
                    loadRepairPage(pageIndex + 1, 10);
                }
                else
                {
                    ToastUtils.show("暂无更多！");
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_list);
        ButterKnife.bind(this);

        // Reads the token before any request starts. initSearchDialog below already loads page 1,
        // and that load uses this token.
        token = SpUtils.getInstance(this).getString("digital_token", null);

        initRefreshLayout();

        // Must run before anything calls loadRepairPage, because loadRepairPage reads the edit
        // fields this method looks up. It also sends the first list request itself.
        initSearchDialog();

        // Sets repairAdapter, which the list observer's next() writes to when rows arrive.
        initRecyclerView();

        // Starts the chain of dictionary loads: priority, then verify, then deal status. Each
        // popup exists only after its load has succeeded.
        loadPriorityOptions(token, "repair_priority");

        initDeleteDialog();

        initVerifyDialog();

        // Shows the add button only when the permission cache holds an entry for
        // "repair:user:add".
        if(LocalPermissionCache.getInstance().getByPermission("repair:user:add") != null)
        {
            tv_add.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_add.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onDestroy()
    {
        BaseHttpObserver.disposeObserver(repairListObserver);
        BaseHttpObserver.disposeObserver(dictObserver);
        BaseHttpObserver.disposeObserver(editObserver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the add screen and the edit screen use request code 1, and the result code is not
        // checked. The reload fetches all loaded pages in one request: with pageIndex 3 it asks
        // for page 1 with size 30, and requestRepairList then sets pageIndex back to 30 / 10 = 3.
        if(requestCode == 1)
        {
            repairList = new ArrayList<>();
            loadRepairPage(1, pageIndex * 10);
        }
    }

    /**
     * Collects the current filters and starts a list request. The text fields come from the search
     * dialog and the three dictionary keys from the popups, and remark is always empty. pageSize
     * is turned into a string, and requestRepairList treats "10" as a normal page and any other
     * size as a bulk reload.
     */
    private void loadRepairPage(int pageNum, int pageSize)
    {
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        // The priority filter key travels under the local name payMethod, and requestRepairList
        // receives it as priority.
        String payMethod = priorityValue;
        String people = peopleEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String dealStatus = dealStatusValue;
        String remark = "";
        String verify = verifyValue;
        requestRepairList(token, pageNum, "" + pageSize, title, content, payMethod, people,
                phone, address, dealStatus, remark, verify);
    }

    @OnClick(R.id.tv_priority)
    public void tv_priority()
    {
        if(priorityPopup != null)
        {
            // Shows the popup only on API 19 (KITKAT) and above, because showAsDropDown with a
            // gravity argument exists only from that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                priorityPopup.showAsDropDown(tv_priority, -135, 10, Gravity.BOTTOM);
            }
            // Dims the activity window while the popup is open. The popup's dismiss listener sets
            // alpha back to 1.0.
            setWindowAlpha(0.5f);
            // Reapplies the popup's current settings after it has been shown.
            priorityPopup.update();
        }
    }

    @OnClick(R.id.tv_verifyStatus)
    public void tv_verifyStatus()
    {
        // Works like tv_priority for the verify-status popup. It does nothing until
        // loadVerifyOptions has succeeded.
        if(verifyPopup != null)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                verifyPopup.showAsDropDown(tv_verifyStatus, -135, 10, Gravity.BOTTOM);
            }
            setWindowAlpha(0.5f);
            verifyPopup.update();
        }
    }

    @OnClick(R.id.tv_dealStatus)
    public void tv_dealStatus()
    {
        // Works like tv_priority for the deal-status popup. It does nothing until
        // loadDealStatusOptions has succeeded.
        if(dealStatusPopup != null)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                dealStatusPopup.showAsDropDown(tv_dealStatus, -135, 10, Gravity.BOTTOM);
            }
            setWindowAlpha(0.5f);
            dealStatusPopup.update();
        }
    }

    @OnClick(R.id.add)
    public void add()
    {
        // Uses request code 1, so onActivityResult reloads the list when the add screen returns.
        startActivityForResult(new Intent(RepairListActivity.this, RepairAddActivity.class), 1);
    }

    /**
     * Requests the priority dictionary and builds the priority popup from it. The reply's labels
     * become popup rows and its values become priorityKeys.
     */
    private void loadPriorityOptions(String token, String type)
    {
        showLoading("");
        // All three dictionary loads share dictObserver and dispose the previous one before
        // starting, so running two at once would cancel the first. They are chained instead: the
        // priority reply builds its popup, which starts the verify load (a failed priority request
        // starts it from error()), and the verify popup starts the deal status load.
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(@NonNull List<DictBean> list, int nCount)
            {
                // Adds the "全部" label at index 0 and an empty key at index 0, so that each popup
                // position matches the same index in priorityKeys. Dictionary entries then follow
                // in reply order.
                List<String> options = new ArrayList<>();
                priorityKeys = new ArrayList<>();
                priorityKeys.add("");
                options.add("全部");
                for (DictBean dictBean : list)
                {
                    options.add(dictBean.getDictLabel());
                    priorityKeys.add(dictBean.getDictValue());
                }
                showPriorityPopup(options);
            }

            @Override
            public void complete()
            {
                dismissLoading();
            }

            @Override
            public void error(@NonNull ApiException e)
            {
                ToastUtils.show(e.toString());
                loadVerifyOptions(token, "repair_verify");
            }
        };
        SystemManagerModel.getInstance().dictList(token, type, dictObserver);
    }

    /**
     * Requests the verify-status dictionary. If it fails, showVerifyPopup is never called:
     * verifyPopup stays null and the deal-status load never starts.
     */
    private void loadVerifyOptions(String token, String type)
    {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(@NonNull List<DictBean> list, int nCount)
            {
                List<String> options = new ArrayList<>();
                verifyKeys = new ArrayList<>();
                verifyKeys.add("");
                options.add("全部");
                for (DictBean dictBean : list)
                {
                    options.add(dictBean.getDictLabel());
                    verifyKeys.add(dictBean.getDictValue());
                }
                showVerifyPopup(options);
            }

            @Override
            public void complete()
            {
                dismissLoading();
            }

            @Override
            public void error(@NonNull ApiException e)
            {
                ToastUtils.show(e.toString());
            }
        };
        SystemManagerModel.getInstance().dictList(token, type, dictObserver);
    }

    /**
     * Requests the deal-status dictionary, the last step of the chain. It starts no further load.
     */
    private void loadDealStatusOptions(String token, String type)
    {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(@NonNull List<DictBean> list, int nCount)
            {
                List<String> options = new ArrayList<>();
                dealStatusKeys = new ArrayList<>();
                dealStatusKeys.add("");
                options.add("全部");
                for (DictBean dictBean : list)
                {
                    options.add(dictBean.getDictLabel());
                    dealStatusKeys.add(dictBean.getDictValue());
                }
                showDealStatusPopup(options);
            }

            @Override
            public void complete()
            {
                dismissLoading();
            }

            @Override
            public void error(@NonNull ApiException e)
            {
                ToastUtils.show(e.toString());
            }
        };
        SystemManagerModel.getInstance().dictList(token, type, dictObserver);
    }

    /**
     * Sends a delete for one repair id through editObserver. On success it closes the confirm
     * dialog and reloads every loaded page at once.
     */
    private void deleteRepair2(String token, String id)
    {
        showLoading("");
        BaseHttpObserver.disposeObserver(editObserver);
        editObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(@NonNull String result, int nCount)
            {
                ToastUtils.show("删除成功！");
                deleteDialog.dismiss();
                repairList = new ArrayList<>();
                // Reloads pages 1 to pageIndex as a single page of pageIndex * 10 rows, so the
                // list keeps its length.
                loadRepairPage(1, pageIndex * 10);
            }

            @Override
            public void complete()
            {
                dismissLoading();
            }

            @Override
            public void error(@NonNull ApiException e)
            {
                ToastUtils.show(e.toString());
            }
        };
        RepairManagerModel.getInstance().deleteRepair(token, id, editObserver);
    }

    /**
     * The adapter calls this with a row's id. The confirm listener is set again on each call, so
     * the click deletes the id from the latest call, while cancel was wired once in
     * initDeleteDialog.
     */
    public void showDeleteConfirm(String id)
    {
        TextView confirm = deleteView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRepair2(token, id);
            }
        });
        deleteDialog.show();
    }

    /**
     * Sends an edit that carries the repair's current fields together with a new verifyStatus.
     * showVerifyConfirm passes empty remark and reason.
     */
    private void submitVerify(String token, String id, String title, String content,String payMethod, String people,
                              String phone, String address, String dealStatus, String remark, String reason, String verifyStatus)
    {
        showLoading("");
        BaseHttpObserver.disposeObserver(editObserver);
        editObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(@NonNull String result, int nCount)
            {
                // Picks the toast by status: "1" shows approval, "2" shows rejection, "0" shows
                // that review is allowed again. Any other value shows no toast but still closes
                // the dialog and reloads.
                if(verifyStatus.equals("1"))
                {
                    ToastUtils.show("审核通过！");
                }
                else if(verifyStatus.equals("2"))
                {
                    ToastUtils.show("已驳回！");
                }
                else if(verifyStatus.equals("0"))
                {
                    ToastUtils.show("允许重新审核！");
                }

                verifyDialog.dismiss();
                repairList = new ArrayList<>();
                loadRepairPage(1, pageIndex * 10);
            }

            @Override
            public void complete()
            {
                dismissLoading();
            }

            @Override
            public void error(@NonNull ApiException e)
            {
                ToastUtils.show(e.toString());
            }
        };
        RepairManagerModel.getInstance().editRepair(token, id, title, content, payMethod, people, phone,
                address, dealStatus, remark, reason, verifyStatus, editObserver);
    }

    /**
     * Builds the shared delete confirm dialog once. It is centered, uses the BottomDialog style
     * and animation, and has a transparent window background so the layout's own shape shows.
     */
    private void initDeleteDialog()
    {
        deleteView = View.inflate(this, R.layout.confirm_back, null);
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams layoutParams = deleteView.getLayoutParams();
        // Makes the dialog the screen width less a fixed margin. getLayoutParams is non-null here
        // because setContentView has already attached the view.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteView.setLayoutParams(layoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView content = deleteView.findViewById(R.id.content);
        content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");

        TextView cancle = deleteView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Builds the verify confirm dialog in the same way as the delete dialog. Its message and
     * confirm action are filled in by showVerifyConfirm on each use.
     */
    private void initVerifyDialog()
    {
        verifyView = View.inflate(this, R.layout.confirm_back, null);
        verifyDialog = new Dialog(this, R.style.BottomDialog);
        verifyDialog.setContentView(verifyView);
        ViewGroup.LayoutParams layoutParams = verifyView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        verifyView.setLayoutParams(layoutParams);
        verifyDialog.getWindow().setGravity(Gravity.CENTER);
        verifyDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        verifyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView cancle = verifyView.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyDialog.dismiss();
            }
        });
    }

    /**
     * Builds the deal-status popup from the option labels. Picking a row stores the matching key
     * from dealStatusKeys, updates the header text and reloads from page 1.
     */
    private void showDealStatusPopup(List<String> dealStatusOptions)
    {
        dealStatusAdapter = new SortListAdapter(this);
        dealStatusAdapter.setItems(dealStatusOptions);

        View view = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        dealStatusPopup = new PopupWindow(view);
        dealStatusPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dealStatusPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dealStatusPopup.setFocusable(true);

        final RecyclerView sortList = view.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(dealStatusAdapter);

        dealStatusAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View view)
            {
                // Uses the position to index dealStatusKeys, so it must match the adapter index. A
                // negative value means the view is no longer bound and the click is ignored.
                int position = sortList.getChildAdapterPosition(view);
                if(position < 0)
                {
                    return;
                }
                dealStatusAdapter.setSelectedPosition(position);
                dealStatusAdapter.notifyDataSetChanged();
                if(position == 0)
                {
                    // Position 0 is the "全部" row. It puts the header back to its default label
                    // instead of showing "全部".
                    tv_dealStatus.setText("处理状态");
                }
                else
                {
                    String keyword = dealStatusAdapter.getItems().get(position);
                    tv_dealStatus.setText(keyword);
                }
                dealStatusValue = dealStatusKeys.get(position);
                dealStatusPopup.dismiss();

                repairList = new ArrayList<>();
                loadRepairPage(1, 10);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
        // Restores full window opacity however the popup closes, which undoes the dimming applied
        // when it opened.
        dealStatusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Builds the verify-status popup the same way as the deal-status popup, using verifyKeys and
     * verifyValue.
     */
    private void showVerifyPopup(List<String> verifyOptions)
    {
        verifyAdapter = new SortListAdapter(this);
        verifyAdapter.setItems(verifyOptions);

        View view = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        verifyPopup = new PopupWindow(view);
        verifyPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        verifyPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        verifyPopup.setFocusable(true);

        final RecyclerView sortList = view.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(verifyAdapter);

        verifyAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View view)
            {
                int position = sortList.getChildAdapterPosition(view);
                if(position < 0)
                {
                    return;
                }
                verifyAdapter.setSelectedPosition(position);
                verifyAdapter.notifyDataSetChanged();
                if(position == 0)
                {
                    tv_verifyStatus.setText("审核状态");
                }
                else
                {
                    String keyword = verifyAdapter.getItems().get(position);
                    tv_verifyStatus.setText(keyword);
                }
                verifyValue = verifyKeys.get(position);
                verifyPopup.dismiss();

                repairList = new ArrayList<>();
                loadRepairPage(1, 10);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
        verifyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        loadDealStatusOptions(token, "repair_deal");
    }

    /**
     * Builds the priority popup the same way, using priorityKeys and priorityValue.
     */
    private void showPriorityPopup(List<String> priorityOptions)
    {
        priorityAdapter = new SortListAdapter(this);
        priorityAdapter.setItems(priorityOptions);

        View view = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        priorityPopup = new PopupWindow(view);
        priorityPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        priorityPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        priorityPopup.setFocusable(true);

        final RecyclerView sortList = view.findViewById(R.id.sort_list);
        sortList.setLayoutManager(new LinearLayoutManager(this));
        sortList.setAdapter(priorityAdapter);

        priorityAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View view)
            {
                int position = sortList.getChildAdapterPosition(view);
                if(position < 0)
                {
                    return;
                }
                priorityAdapter.setSelectedPosition(position);
                priorityAdapter.notifyDataSetChanged();
                if(position == 0)
                {
                    tv_priority.setText("优先级");
                }
                else
                {
                    String keyword = priorityAdapter.getItems().get(position);
                    tv_priority.setText(keyword);
                }
                priorityValue = priorityKeys.get(position);
                priorityPopup.dismiss();

                repairList = new ArrayList<>();
                loadRepairPage(1, 10);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
        priorityPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        // The next dictionary load starts here, after this popup is built, so the shared
        // dictObserver is never disposed while the priority request is still pending. If the
        // priority request fails, its error() starts the verify load instead.
        loadVerifyOptions(token, "repair_verify");
    }

    /**
     * Sets up the repair list adapter. Edit and delete controls are enabled only when the
     * permission cache holds entries for "repair:apply:edit" and "repair:apply:remove".
     */
    private void initRecyclerView()
    {
        repairAdapter = new RepairListAdapter(this);
        // Gives the adapter this activity, so it can call showDeleteConfirm, showVerifyConfirm and
        // startEdit.
        repairAdapter.setActivity(this);
        if(LocalPermissionCache.getInstance().getByPermission("repair:apply:edit") != null)
        {
            repairAdapter.setEditable(true);
        }
        else
        {
            repairAdapter.setEditable(false);
        }
        if(LocalPermissionCache.getInstance().getByPermission("repair:apply:remove") != null)
        {
            repairAdapter.setCancelable(true);
        }
        else
        {
            repairAdapter.setCancelable(false);
        }
        repairAdapter.setCheckable(true);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(repairAdapter);
        repairAdapter.setListener(new RepairListAdapter.OnRepairItemListener() {
            @Override
            public void onItemClick(View view)
            {
                rv_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
    }

    /**
     * Builds the side search dialog and sends the first list request. The dialog is pinned to the
     * end edge, two thirds of the screen wide (720 px on a 1080 px screen) and full screen height.
     */
    private void initSearchDialog()
    {
        searchView = View.inflate(this, R.layout.repair_select, null);
        searchDialog = new Dialog(this, R.style.EndDialog);
        searchDialog.setContentView(searchView);
        ViewGroup.LayoutParams layoutParams = searchView.getLayoutParams();
        layoutParams.width = 2 * getResources().getDisplayMetrics().widthPixels / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        searchView.setLayoutParams(layoutParams);
        searchDialog.getWindow().setGravity(Gravity.END);
        searchDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        titleEdit = searchView.findViewById(R.id.et_title);
        contentEdit = searchView.findViewById(R.id.et_content);
        peopleEdit = searchView.findViewById(R.id.et_people);
        phoneEdit = searchView.findViewById(R.id.et_phone);
        addressEdit = searchView.findViewById(R.id.et_address);

        TextView reset = searchView.findViewById(R.id.reset);
        // Clears only the five text fields. The popup filters keep their values, and no reload
        // happens until search is pressed.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleEdit.setText("");
                contentEdit.setText("");
                peopleEdit.setText("");
                phoneEdit.setText("");
                addressEdit.setText("");
            }
        });

        TextView search = searchView.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new list from page 1 with the current fields and filters, then closes
                // the dialog.
                repairList = new ArrayList<>();
                loadRepairPage(1, 10);
                searchDialog.dismiss();
            }
        });

        // Sends the first list request once the edit fields are looked up, because loadRepairPage
        // reads them.
        repairList = new ArrayList<>();
        loadRepairPage(1, 10);
    }

    /**
     * Sets the activity window's alpha. The popups use 0.5 to dim the screen behind them and 1.0
     * to restore it.
     */
    public void setWindowAlpha(float alpha)
    {
        WindowManager.LayoutParams lp;
        lp = getWindow().getAttributes();
        lp.alpha = alpha;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Sends one list request and keeps pageIndex in step with what it asks for. On success, rows
     * are appended to repairList; on error, pageIndex goes back to its earlier value.
     */
    private void requestRepairList(String token, int pageNum, String pageSize, String title, String content,
         String priority, String people, String phone, String address, String dealStatus, String remark, String verifyStatus)
    {
        showLoading("");
        final int previousPageIndex = pageIndex;
        // A size of "10" is a normal page, so pageIndex becomes pageNum. Any other size is a bulk
        // reload starting at page 1, so pageIndex becomes size / 10, for example "40" gives 4.
        if(pageSize.equals("10"))
        {
            pageIndex = pageNum;
        }
        else
        {
            pageIndex = Integer.parseInt(pageSize) / 10;
        }
        BaseHttpObserver.disposeObserver(repairListObserver);
        repairListObserver = new BaseHttpObserver<List<RepairListBean>>() {
            @Override
            public void next(@NonNull List<RepairListBean> list, int nCount)
            {
                // totalCount only changes when a page has rows. An empty reply leaves repairList
                // and totalCount as they were, and shows the empty text and hides the list only
                // when repairList holds no rows.
                if(list.size() > 0)
                {
                    totalCount = nCount;
                    for(RepairListBean bean : list)
                    {
                        repairList.add(bean);
                    }

                    repairAdapter.setRepairList(repairList);
                    repairAdapter.notifyDataSetChanged();

                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }
                else if(repairList.isEmpty())
                {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                }
            }

            @Override
            public void complete()
            {
                dismissLoading();
            }

            @Override
            public void error(@NonNull ApiException e)
            {
                // Restores the page count from before this request, so the next load-more asks for
                // the same page again.
                pageIndex = previousPageIndex;
                ToastUtils.show(e.toString());
            }
        };

        RepairManagerModel.getInstance().repairList(token, "" + pageNum, pageSize, title, content,
                priority, people, phone, address, dealStatus, remark, verifyStatus, repairListObserver);
    }

    /**
     * The adapter calls this with a row's current fields and the status to set. The message
     * follows the status: "1" asks to approve, "2" to reject, "0" to review again.
     */
    public void showVerifyConfirm(String id, String title, String content, String priority, String people,
                                 String phone, String address, String dealStatus, String verifyStatus)
    {
        TextView details = verifyView.findViewById(R.id.content);
        if(verifyStatus.equals("1"))
        {
            details.setText("确认通过当前项的报修?");
        }
        else if(verifyStatus.equals("2"))
        {
            details.setText("确认驳回当前项的报修?");
        }
        else if(verifyStatus.equals("0"))
        {
            details.setText("确认重新审核当前项的报修?");
        }

        TextView confirm = verifyView.findViewById(R.id.confirm);
        // The listener is set again on each call, so confirm sends the fields from the latest
        // call.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVerify(token, id, title, content, priority, people,
                        phone, address, dealStatus, "", "", verifyStatus);
            }
        });
        verifyDialog.show();
    }

    /**
     * Opens the add screen in edit mode, passing the row's id and bean, with "isUser" set to
     * false.
     */
    public void startEdit(String id, int position)
    {
        Intent intent = new Intent(RepairListActivity.this, RepairAddActivity.class);
        intent.putExtra("id", id);
        // position indexes the adapter's list, so it must be a position among the rows currently
        // shown. The edit screen is started with request code 1.
        intent.putExtra("bean", repairAdapter.getRepairList().get(position));
        intent.putExtra("isEdit", true);
        intent.putExtra("isUser", false);
        startActivityForResult(intent, 1);
    }
}
