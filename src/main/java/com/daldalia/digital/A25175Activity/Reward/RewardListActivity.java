/*
 * Shows a paged, filterable list of reward and punishment records, with add, edit, delete and
 * attachment viewing. onCreate binds views, builds the list, dialogs and pickers, starts the type
 * lookup (whose handler chains the project lookup) and requests page 1. Every filter change,
 * refresh, delete or return from the add/edit screen replaces mLists and calls loadRewards. That
 * method reads the current filter fields and edit texts and passes them to requestRewards, whose
 * observer appends the returned rows to mLists and hands them to the adapter. count_page and
 * counts together drive load-more paging in fixed pages of 10 rows.
 */
package com.daldalia.digital.A25175Activity.Reward;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.a25175utils.DateRangePicker2;
import com.daldalia.digital.R;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Reservation.SortListAdapter;
import com.daldalia.digital.A25175Adapter.Reward.RewardFileListAdapter;
import com.daldalia.digital.A25175Adapter.Reward.RewardListAdapter;
import com.daldalia.digital.A25175Bean.Reward.RewardsBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.RewardManagerModel;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

public class RewardListActivity extends BaseActivity {

    /**
     * Session token read from shared preferences in onCreate; it is passed to every
     * RewardManagerModel request and may be null if none is stored.
     */
    private String token;
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.add)
    TextView tv_add;
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.sort)
    TextView tv_sort;
    /**
     * Number of 10-row pages the list currently holds; it is set when a request starts and
     * restored from previousPage if that request fails.
     */
    private int count_page;
    /**
     * Total row count reported by the last non-empty list response; load-more uses it to compute
     * the page count.
     */
    private int counts = 0;
    private RewardListAdapter rewardListAdapter;
    /**
     * Empty startTime and endTime mean no time filter; otherwise they hold a date followed by a
     * time of day, as built in setupTimePicker.
     */
    private String role, startTime = "", endTime = "";
    private View view_listSelect,view_delete,view_annex;
    private Dialog dialog_listSelect,dialog_delete,dialog_annex;
    private EditText et_userName, et_item, et_remark;
    private TextView tv_type, tv_project;
    private CommonPickerDialog typePicker, projectPicker;
    private DateRangePicker2 timePicker;
    private SortListAdapter sortListAdapter;
    /**
     * Status codes kept parallel to the sort popup labels, so a popup position indexes straight
     * into this list.
     */
    private List<String> sortListInfo=new ArrayList<>();
    private PopupWindow typePopup;
    private RewardFileListAdapter rewardAnnexListAdapter;
    private String type = "", typeName = "";
    private String project = "", projectName = "";
    private String userName = "", formType = "", item = "", remark = "", status="";
    /**
     * Rows accumulated across pages. Each fresh load swaps in a new empty list first, and the list
     * observer appends to whichever list is current.
     */
    private List<RewardsBean> mLists=new ArrayList<>();
    private BaseHttpObserver<List<RewardsBean>> rewardDetailObserver;
    private BaseHttpObserver<List<DictBean>> dictObserver;
    private BaseHttpObserver<List<RewardsBean>> rewardListObserver;
    private BaseHttpObserver<String> deleteIndexObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_list);
        ButterKnife.bind(this);
        // These preference reads come first because setupList reads role and the loaders read
        // token.
        token = SpUtils.getInstance(this).getString("digital_token", null);
        role = SpUtils.getInstance(this).getString("digital_role", "");
        // The add button appears only when the permission cache holds an entry for the add
        // permission.
        if (LocalPermissionCache.getInstance().getByPermission("punish:managerpunish:add") != null) {
            tv_add.setVisibility(View.VISIBLE);
        } else {
            tv_add.setVisibility(View.GONE);
        }

        // Order matters: setupList creates the adapter and setupSelectDialog assigns the edit
        // texts, and loadRewards needs both when it reads filters and the observer fills the
        // adapter.
        initRefresh();
        setupList();
        loadTypes(token);
        setupSelectDialog();
        setupDeleteDialog();
        setupTimePicker();
        setupSortPopup();
        setupAnnexDialog();
        mLists=new ArrayList<>();
        loadRewards(1, 10);
    }

    /**
     * Sets the opacity of the whole activity window. The status popup dims it to 0.5 while shown,
     * and its dismiss listener restores 1.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    @OnClick(R.id.add)
    public void add() {
        Intent intent = new Intent(this, RewardAddActivity.class);
        intent.putExtra("isEdit", false);
        // Request code 1 is shared with openEdit; onActivityResult reloads whenever result code 1
        // comes back with data.
        startActivityForResult(intent, 1);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Each pending request observer is disposed before the activity is torn down so no
        // callback touches destroyed views.
        BaseHttpObserver.disposeObserver(rewardDetailObserver);
        BaseHttpObserver.disposeObserver(dictObserver);
        BaseHttpObserver.disposeObserver(rewardListObserver);
        BaseHttpObserver.disposeObserver(deleteIndexObserver);
        super.onDestroy();
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // This callback clears the list and loads page 1 again. It calls finishRefresh() right after
                // starting the request, without waiting for the response.
                mLists=new ArrayList<>();
                loadRewards(1, 10);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // total number of pages of 10 rows each
                int totalPages = counts / 10;
                if (counts % 10 > 0) {
                    totalPages = totalPages + 1;
                }
                if (count_page + 1 > totalPages) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadRewards(count_page + 1, 10);
                }
                // Load-more is finished in both branches, whether or not a request was started.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 加载奖惩列表
     *
     * @param page
     * @param rows
     */
    private void loadRewards(int page, int rows) {
        // Filter text is read from the edit texts on every call, so load more and refresh also
        // apply text typed into the filter dialog even if search was not pressed. The type field
        // is sent as the formType argument.
        requestRewards(token, page, rows + "", startTime, endTime, et_userName.getText().toString(), project, status, type, et_item.getText().toString(), et_remark.getText().toString());
    }

    /**
     * 奖惩列表
     */
    private void requestRewards(String token, int page, String rows, String acceptTimeS,
                                String acceptTimeE, String userName, String project, String status, String formType, String item, String remark) {

        showLoading("");
        // Kept so a failed request can roll count_page back to what was shown before.
        final int previousPage = count_page;
        // A normal 10-row request records the page number itself. A larger request is a reload of
        // everything shown from page 1, so the page count is rows / 10. Example: after 3 pages, a
        // delete reloads with rows "30", leaving count_page at 30 / 10 = 3.
        if (rows.equals("10")) {
            count_page = page;
        } else {
            count_page = Integer.parseInt(rows) / 10;
        }
        // Only one list request is kept; starting a new one disposes the previous observer first.
        BaseHttpObserver.disposeObserver(rewardListObserver);
        rewardListObserver = new BaseHttpObserver<List<RewardsBean>>() {
            @Override
            public void next(List<RewardsBean> mList, int counts) {
                // counts is updated only when rows arrive; an empty response leaves the previous
                // total in place.
                if (mList.size() > 0) {
                    RewardListActivity.this.counts = counts;

                    for (RewardsBean rewardIndexBean : mList) {
                        mLists.add(rewardIndexBean);
                    }
                    // The adapter is given the current mLists each time, because fresh loads
                    // replace the list object rather than clearing it.
                    rewardListAdapter.setRewards(mLists);
                    rewardListAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else if (mLists.isEmpty()) {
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
                count_page = previousPage;
                ToastUtils.show(e.toString());
            }
        };
        RewardManagerModel.getInstance().rewardList(token, page + "", rows, acceptTimeS, acceptTimeE, userName, project, status, formType, item, remark, rewardListObserver);

    }
    private void setupList() {
        rewardListAdapter = new RewardListAdapter(this);
        rewardListAdapter.setActivity(this);
        // Only role "0" can get delete or edit actions, and then each action also needs its own
        // permission entry in the cache; every other role gets neither.
        if (role.equals("0")){
            if (LocalPermissionCache.getInstance().getByPermission("punish:managerpunish:delete") != null) {
                rewardListAdapter.setDeletable(true);
            }else {
                rewardListAdapter.setDeletable(false);
            }
            if (LocalPermissionCache.getInstance().getByPermission("punish:managerpunish:modify") != null) {
                rewardListAdapter.setEditable(true);
            }else {
                rewardListAdapter.setEditable(false);
            }
        }else {
            rewardListAdapter.setDeletable(false);
            rewardListAdapter.setEditable(false);
        }

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(rewardListAdapter);
        rewardListAdapter.setItemListener(new RewardListAdapter.RewardItemListener() {
            @Override
            public void onItemClick(View view) {
                // A negative adapter position means the view is no longer bound to an item, so the
                // click is ignored.
                int position = rv_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }

            }
            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    /**
     * 打开删除窗口
     * @param id
     */
    public void showDeleteDialog(String id) {
        TextView confirm = (TextView) view_delete.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteReward2(token, id);
            }
        });
        dialog_delete.show();
    }

    /**
     * 删除奖惩
     * @param token
     * @param id
     */
    private void deleteReward2(String token,String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(deleteIndexObserver);
        deleteIndexObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String note,int code) {
                ToastUtils.show("删除成功！");
                // After a successful delete, the list is rebuilt from page 1 with count_page * 10
                // rows, so the user keeps the same number of pages loaded.
                dialog_delete.dismiss();
                mLists=new ArrayList<>();
                loadRewards(1,count_page*10);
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
        RewardManagerModel.getInstance().deleteReward(token, id, deleteIndexObserver);
    }
    /**
     * The confirm dialog is built once; showDeleteDialog only rebinds its confirm button before
     * showing it.
     */
    private void setupDeleteDialog() {
        //添加布局文件
        view_delete = View.inflate(this, R.layout.confirm_back, null);
        dialog_delete = new Dialog(this, R.style.BottomDialog);
        dialog_delete.setContentView(view_delete);
        //配置布局样式
        ViewGroup.LayoutParams layoutParams = view_delete.getLayoutParams();
        // Leaves a 98-pixel margin on each side. Example: a 1080-pixel-wide screen gives a dialog
        // 1080 - 196 = 884 pixels wide.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels -2*98;
        view_delete.setLayoutParams(layoutParams);
        Window dialogWindow = dialog_delete.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView cancle = (TextView) view_delete.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_delete.dismiss();
            }
        });
        // The view found here is the message text view, despite the variable name; it receives the
        // fixed warning text.
        TextView confirm = (TextView) view_delete.findViewById(R.id.content);
        String temp = "当前项将被删除，删除后不可恢复。是否确定删除？";
        confirm.setText(temp);
    }

    /**
     * 排序弹窗初始化
     */
    private void setupSortPopup(){
        // Index 0 is the empty code used for "all"; indices 1 and 2 map to the status codes sent
        // with the list request.
        sortListInfo.add("");
        sortListInfo.add("1");
        sortListInfo.add("2");
        // This local list of labels shadows the mLists field, which is why the item listener below
        // names the field through RewardListActivity.this.
        List<String> mLists=new ArrayList<>();
        mLists.add("全部");
        mLists.add("已执行");
        mLists.add("未执行");
        sortListAdapter = new SortListAdapter(this);
        sortListAdapter.setItems(mLists);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_sort,null);
        contentView.setBackgroundColor(getResources().getColor(R.color.white));
        typePopup=new PopupWindow(contentView);
        typePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        typePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        typePopup.setFocusable(true);
        RecyclerView recyclerView=contentView.findViewById(R.id.sort_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sortListAdapter);
        sortListAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View v) {
                int position = recyclerView.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                } else {
                    sortListAdapter.setSelectedPosition(position);
                    sortListAdapter.notifyDataSetChanged();
                    // Position 0 restores the column heading; any other position shows the chosen
                    // label. Example: position 2 shows its label and sets status to "2".
                    if (position==0){
                        tv_state.setText("执行状态");
                    }else {
                        tv_state.setText(sortListAdapter.getItems().get(position));
                    }
                    status = sortListInfo.get(position);
                    typePopup.dismiss();
                    // The qualified name is needed here because a bare mLists would resolve to the
                    // local label list, not the field.
                    RewardListActivity.this.mLists=new ArrayList<>();
                    loadRewards(1, 10);
                }
            }
            @Override
            public void onItemLongClick(View view) {

            }
        });
        // The dismiss listener undoes the dimming applied when the popup is opened.
        typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
    }


    /**
     * 奖惩类型加载
     */
    private void loadTypes(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver =new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> list, int code) {
                List<PickerItem> items = new ArrayList<>();
                PickerItem mPickerViewItem = new PickerItem();
                mPickerViewItem.setId("");
                mPickerViewItem.setName("全部");
                items.add(mPickerViewItem);
                for (DictBean dictBean:list) {
                    PickerItem pickerViewItem = new PickerItem();
                    // Concatenating with an empty string turns the dictionary value into the
                    // string id that filters send.
                    pickerViewItem.setId(dictBean.getValue()+"");
                    pickerViewItem.setName(dictBean.getLabel());
                    items.add(pickerViewItem);
                }
                type = items.get(0).getId();
                typeName = items.get(0).getName();
                // setupTypePicker starts the project lookup, so the two lookups run one after the
                // other through the single dictObserver field.
                setupTypePicker(items);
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
        RewardManagerModel.getInstance().getType(token,dictObserver);
    }
    /**
     * Same shape as loadTypes but for projects. It is called only from setupTypePicker, so it
     * reuses dictObserver once the type response has been handled.
     */
    private void loadProjects(String token) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver =new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> list, int code) {
                List<PickerItem> items = new ArrayList<>();
                PickerItem mPickerViewItem = new PickerItem();
                mPickerViewItem.setId("");
                mPickerViewItem.setName("全部");
                items.add(mPickerViewItem);
                for (DictBean dictBean:list) {
                    PickerItem pickerViewItem = new PickerItem();
                    pickerViewItem.setId(dictBean.getValue()+"");
                    pickerViewItem.setName(dictBean.getLabel());
                    items.add(pickerViewItem);
                }
                project = items.get(0).getId();
                projectName = items.get(0).getName();
                setupProjectPicker(items);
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
        RewardManagerModel.getInstance().getProject(token,dictObserver);
    }
    @OnClick(R.id.tv_state)
    public void tv_state(){
        if (typePopup!=null){
            if (Build.VERSION.SDK_INT>=19){
                typePopup.showAsDropDown(tv_state,-135,10, Gravity.BOTTOM);
            }
            setWindowAlpha(0.5f);
            typePopup.update();
        }
    }
    @OnClick(R.id.tv_time)
    public void tv_time(){
        String startV,endV,selectV;
        // With no range chosen, the current date is offered; otherwise the date part before the
        // first space of startTime is reused.
        if (StringUtils.isEmpty(startTime)){
            selectV=DateUtils.getCurrentDate("-","-","-");
        }else {
            selectV=startTime.substring(0,startTime.indexOf(" "));
        }
        if (StringUtils.isEmpty(startTime)){
            startV=DateUtils.getCurrentDate("-","-","");
        }else {
            startV=startTime.substring(0,startTime.indexOf(" "));
        }
        if (StringUtils.isEmpty(endTime)){
            endV=DateUtils.getCurrentDate("-","-","");
        }else {
            endV=endTime.substring(0,endTime.indexOf(" "));
        }
        // The picker opens on the current range, with selectV as the initially selected date.
        timePicker.showWithRange(startV,endV,selectV,0);
    }
    @OnClick(R.id.sort)
    public void sort(){
        dialog_listSelect.show();
    }
    /**
     * 奖惩搜索
     */
    private void setupSelectDialog() {
        //添加布局文件
        view_listSelect = View.inflate(this, R.layout.select_reward, null);
        dialog_listSelect = new Dialog(this, R.style.EndDialog);
        dialog_listSelect.setContentView(view_listSelect);
        //配置布局样式
        ViewGroup.LayoutParams layoutParams = view_listSelect.getLayoutParams();
        // The filter panel takes two thirds of the screen width and its full height at the end
        // edge. Example: a 1080-pixel-wide screen gives 720 pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        view_listSelect.setLayoutParams(layoutParams);
        Window dialogWindow = dialog_listSelect.getWindow();
        dialogWindow.setGravity(Gravity.END);
        dialogWindow.setWindowAnimations(R.style.EndDialog_Animation);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        et_userName = view_listSelect.findViewById(R.id.et_userName);
        et_item = view_listSelect.findViewById(R.id.et_item);
        et_remark=view_listSelect.findViewById(R.id.et_remark);
        tv_type=view_listSelect.findViewById(R.id.tv_type);
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // typePicker stays null until the type lookup succeeds, so a click before then
                // only shows a toast.
                if (typePicker!=null){
                    // A temporary item with the current id and name is passed so the picker opens
                    // on the current selection.
                    PickerItem pickerViewItem = new PickerItem();
                    pickerViewItem.setId(type);
                    pickerViewItem.setName(typeName);
                    typePicker.showWithItem(pickerViewItem);
                }else {
                    ToastUtils.show("请先添加奖惩类型！");
                }
            }
        });
        tv_project=view_listSelect.findViewById(R.id.tv_project);
        tv_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectPicker!=null){
                    PickerItem pickerViewItem = new PickerItem();
                    pickerViewItem.setId(project);
                    pickerViewItem.setName(projectName);
                    projectPicker.showWithItem(pickerViewItem);
                }else {
                    ToastUtils.show("请先添加奖惩项目！");
                }
            }
        });
        TextView reset = (TextView) view_listSelect.findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the text filters, type and project, then reloads page 1. It leaves
                // the status, the time range and the dialog itself as they are.
                et_item.setText("");
                et_remark.setText("");
                et_userName.setText("");
                tv_type.setText("");
                type="";
                typeName="";
                tv_project.setText("");
                project="";
                projectName="";
                mLists=new ArrayList<>();
                loadRewards(1, 10);
            }
        });
        TextView search = (TextView) view_listSelect.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search reloads from page 1 with the current filters and closes the panel.
                mLists=new ArrayList<>();
                loadRewards(1, 10);
                dialog_listSelect.dismiss();
            }
        });

    }

    /**
     * 类型选择器初始化
     * @param list
     */
    private void setupTypePicker(List<PickerItem> list){
        // Choosing an item only updates the stored type and its label; the list reloads when
        // search is pressed.
        typePicker=new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                typeName=item.getName();
                type=item.getId();
                tv_type.setText(typeName);
            }
        }, list);
        typePicker.setCancelableDialog(true);
        typePicker.setScrollLoop(false);
        typePicker.setAnimationEnabled(true);
        // Shows the "all" label set in loadTypes before this call.
        tv_type.setText(typeName);
        // Starting the project lookup here is what chains it after the type lookup.
        loadProjects(token);
    }

    /**
     * 项目选择列表初始化
     * @param list
     */
    private void setupProjectPicker(List<PickerItem> list){
        // Like the type picker, a choice only updates the stored project; the list reloads on
        // search.
        projectPicker=new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                projectName=item.getName();
                project=item.getId();
                tv_project.setText(projectName);
            }
        }, list);
        projectPicker.setCancelableDialog(true);
        projectPicker.setScrollLoop(false);
        projectPicker.setAnimationEnabled(true);
        tv_project.setText(projectName);
    }

    private void setupTimePicker(){
        String today=DateUtils.getCurrentDate("-","-","");
        timePicker=new DateRangePicker2(this, new DateRangePicker2.DateRangeCallback() {
            @Override
            public void onDateSelected(String startDate, String endDate) {
                // The selected days are widened to whole days: the start gets midnight and the end
                // gets the last second of the day.
                startTime=startDate+" 00:00:00";
                endTime=endDate+" 23:59:59";
                // An empty start date clears the range, so both bounds go back to empty and the
                // header text returns to its default.
                if (StringUtils.isEmpty(startDate)){
                    startTime="";
                    endTime="";
                    tv_time.setText("获奖时间");
                }else {
                    tv_time.setText(startDate+"至"+endDate);
                }
                // Every time selection, including clearing it, reloads the list from page 1.
                mLists=new ArrayList<>();
                loadRewards(1, 10);
            }
        },"2020-01-01",today,"开始时间","结束时间");
        timePicker.setCancelable(true);
        timePicker.setScrollLoop(false);
        timePicker.setShowAnimation(true);
    }

    /**
     * 查看附件窗口
     * @param id
     */
    public void showAnnexDialog(String id){
        // The dialog is shown at once; its attachment list is filled when the detail response
        // arrives.
        loadAnnexes(token,id);
        dialog_annex.show();
    }
    /**
     * 查看附件窗口
     */
    private void setupAnnexDialog() {
        //添加布局文件
        view_annex = View.inflate(this, R.layout.popup_annex, null);
        dialog_annex = new Dialog(this, R.style.BottomDialog);
        dialog_annex.setContentView(view_annex);
        //配置布局样式
        ViewGroup.LayoutParams layoutParams = view_annex.getLayoutParams();
        // Full screen width and half the screen height at the bottom. Example: a 2400-pixel-tall
        // screen gives a 1200-pixel dialog.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels / 2;
        view_annex.setLayoutParams(layoutParams);
        Window dialogWindow = dialog_annex.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView view_lis= (RecyclerView) view_annex.findViewById(R.id.rv_annexList);
        rewardAnnexListAdapter = new RewardFileListAdapter(this);
        rewardAnnexListAdapter.setEditable(false);
        view_lis.setLayoutManager(new LinearLayoutManager(this));
        view_lis.setAdapter(rewardAnnexListAdapter);
        rewardAnnexListAdapter.setItemListener(new RewardFileListAdapter.OnAnnexItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = view_lis.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                } else {
                    //跳转链接
                    String annexNmae = rewardAnnexListAdapter.getAnnexes().get(position).getUrl();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(annexNmae);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        TextView close = (TextView) view_annex.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_annex.dismiss();
            }
        });
    }
    /**
     * 附件列表
     */
    private void loadAnnexes(String token,String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(rewardDetailObserver);
        rewardDetailObserver = new BaseHttpObserver<List<RewardsBean>>() {
            @Override
            public void next(List<RewardsBean> beanList, int code) {
                // The detail call returns a list, and only the first record's attachments are
                // shown.
                rewardAnnexListAdapter.setAnnexes(beanList.get(0).getAnnexes());
                rewardAnnexListAdapter.notifyDataSetChanged();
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
        RewardManagerModel.getInstance().rewardDetail(token,id,rewardDetailObserver);
    }
    /**
     * Opens the add screen in edit mode for the given record id, using the same request code 1 as
     * add.
     */
    public void openEdit(String id,int position) {
        Intent intent = new Intent(this, RewardAddActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("isEdit",true);
        startActivityForResult(intent, 1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only result code 1 with non-null data triggers a reload. It fetches 10 * count_page
            // rows from page 1 so the page count shown before the edit is kept.
            if (resultCode == 1) {
                mLists=new ArrayList<>();
                loadRewards(1, 10*count_page);
            }
        }

    }

}
