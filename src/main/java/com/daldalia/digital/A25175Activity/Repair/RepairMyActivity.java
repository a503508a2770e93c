/*
 * Shows repair records fetched through userRepairList in a paged, filterable list, and opens
 * RepairAddActivity, delete and review dialogs for single records. onCreate reads the stored token
 * and wires the refresh layout. It then builds the side search dialog, which also starts the first
 * page load, and then the list adapter. Last, it chains three dictionary loads, each success
 * building one filter drop-down before the next load starts. Every list load goes through
 * loadRepairs, which merges the search text with the three filter values. Because responses are
 * appended to repairList, each reload first replaces it, and pageIndex and totalCount from the
 * responses decide whether load-more fetches another 10-row page.
 */
package com.daldalia.digital.A25175Activity.Repair;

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

public class RepairMyActivity extends BaseActivity {

    /**
     * Read once in onCreate from shared preferences under digital_token, null if nothing is
     * stored, and passed as-is to every request.
     */
    private String token;
    private RepairListAdapter repairAdapter;
    /**
     * Bound in initSelectDialog; loadRepairs reads their text on every load, so they must exist
     * before any list request starts.
     */
    private MyEditText titleEdit, contentEdit, peopleEdit, phoneEdit, addressEdit;
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_priority)
    TextView tv_priority;
    @BindView(R.id.tv_verifyStatus)
    TextView tv_verifyStatus;
    @BindView(R.id.tv_dealStatus)
    TextView tv_dealStatus;
    @BindView(R.id.add)
    TextView tv_add;
    /**
     * Filter values sent with every list request; "" is what the first 全部 entry of each drop-down
     * maps to, so it leaves that field unfiltered.
     */
    private String priority = "", verifyStatus = "", dealStatus = "";
    /**
     * Rows accumulated across pages. requestRepairList appends to it, so each page-1 load swaps in
     * a new empty list first, and editRepair indexes into it by position.
     */
    private List<RepairListBean> repairList = new ArrayList<>();
    private BaseHttpObserver<List<RepairListBean>> listObserver;
    /**
     * Shared by delete and review, so starting one disposes any observer the other left pending.
     */
    private BaseHttpObserver<String> operationObserver;
    /**
     * Built once in onCreate and reused; showDeleteConfirm and showVerifyConfirm rebind the
     * confirm button on each use.
     */
    private Dialog selectDialog, deleteDialog, verifyDialog;
    private View selectView, deleteView, verifyView;
    /**
     * Stay null until their dictionary load succeeds, and the header tap handlers check for that.
     */
    private PopupWindow priorityPopup, verifyPopup, dealPopup;
    /**
     * One observer for all three dictionary loads, so a new load disposes the previous one; the
     * chain avoids clashes by starting each load from the previous success.
     */
    private BaseHttpObserver<List<DictBean>> dictObserver;
    private SortListAdapter priorityAdapter, verifyAdapter, dealAdapter;
    /**
     * Parallel to each popup's label list: index 0 is "" for 全部, then one dictValue per label, so
     * a tapped position maps straight to a filter value.
     */
    private List<String> priorityValues = new ArrayList<>(), verifyValues = new ArrayList<>(), dealValues = new ArrayList<>();
    /**
     * totalCount comes from the code argument of the last non-empty list response; pageIndex
     * counts loaded 10-row pages, e.g. 23 rows with pageIndex 2 lets load-more fetch page 3.
     */
    private int totalCount, pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_my);
        // Must follow setContentView and come before initRefresh, which uses the bound
        // refreshLayout.
        ButterKnife.bind(this);
        token = SpUtils.getInstance(this).getString("digital_token", null);
        initRefresh();
        // Binds the edit fields that loadRepairs reads and starts the first page-1 load, so it
        // runs before the other setup that loads data.
        initSelectDialog();
        initListView();
        // Starts the priority, review, deal-status dictionary chain; each success builds its popup
        // and starts the next load.
        loadPriorityDict(token, "repair_priority");
        initDeleteDialog();
        initVerifyDialog();
        // The add button shows only when the permission cache has an entry for repair:user:add.
        tv_add.setVisibility(LocalPermissionCache.getInstance().getByPermission("repair:user:add") != null ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by both add and editRepair, and any result code reloads. The list
        // is refetched from page 1 with pageIndex*10 rows so the same number of pages stays
        // loaded; pageIndex 3 asks for 30 rows, which requestRepairList maps back to pageIndex 3.
        if (requestCode == 1) {
            repairList = new ArrayList<>();
            loadRepairs(1, pageIndex * 10);
        }
    }

    /**
     * On success it toasts, closes the dialog and reloads as many rows as were loaded; on error
     * only the toast shows and the dialog stays open.
     */
    private void deleteRepair(String token, String id) {
        showLoading("");
        // Drops any earlier delete or review observer before replacing the shared field.
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String response, int code) {
                ToastUtils.show("删除成功！");
                deleteDialog.dismiss();
                repairList = new ArrayList<>();
                loadRepairs(1, pageIndex * 10);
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
        RepairManagerModel.getInstance().deleteUserRepair(token, id, operationObserver);
    }

    /**
     * Sends the edited record with dealBy and dealTime as passed in, and verifyStatus through the
     * review call; showVerifyConfirm passes dealBy and dealTime as "".
     */
    private void verifyRepair(String token, String id, String title, String content, String reportedBy, String priority, String dept, String userId, String dealStatus,
                              String dealBy, String dealTime, String verifyStatus) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);
        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String response, int code) {
                // The toast follows the status just sent; a value other than "1", "2" or "0" shows
                // none but still closes the dialog and reloads.
                if (verifyStatus.equals("1")) {
                    ToastUtils.show("审核通过！");
                } else if (verifyStatus.equals("2")) {
                    ToastUtils.show("已驳回！");
                } else if (verifyStatus.equals("0")) {
                    ToastUtils.show("允许重新审核！");
                }
                verifyDialog.dismiss();
                repairList = new ArrayList<>();
                loadRepairs(1, pageIndex * 10);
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
        RepairManagerModel.getInstance().editRepair(token, id, title, content, reportedBy, priority, dept, userId, dealStatus, dealBy, dealTime, verifyStatus, operationObserver);
    }

    /**
     * Single entry point for list loads. pageSize goes on as a string and dealBy is always "",
     * while the people, phone and address fields fill the reportedBy, dept and userId slots in
     * that order.
     */
    private void loadRepairs(int pageNum, int pageSize) {
        requestRepairList(token, pageNum, pageSize + "", titleEdit.getText().toString(), contentEdit.getText().toString(), priority, peopleEdit.getText().toString(),
                phoneEdit.getText().toString(), addressEdit.getText().toString(), dealStatus, "", verifyStatus);
    }

    /**
     * Second link of the dictionary chain. Called from showPriorityPopup, or from the priority
     * load's error(), and its success builds the verify popup, which in turn starts the
     * deal-status load.
     */
    private void loadVerifySortDict(String token, String dictType) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> response, int code) {
                // Labels start with 全部 and values with "", so position 0 clears the review filter.
                List<String> nameList = new ArrayList<>();
                // A new list, so its positions match the label list built in the same pass.
                verifyValues = new ArrayList<>();
                verifyValues.add("");
                nameList.add("全部");
                for (DictBean dictBean : response) {
                    nameList.add(dictBean.getDictLabel());
                    verifyValues.add(dictBean.getDictValue());
                }
                showVerifySortPopup(nameList);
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
        SystemManagerModel.getInstance().dictList(token, dictType, dictObserver);
    }

    /**
     * First link of the dictionary chain. If it fails, the priority popup is not created and its
     * button does nothing, but error() still starts the verify load.
     */
    private void loadPriorityDict(String token, String dictType) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> response, int code) {
                // Same label and value pairing as the review load, for priority.
                List<String> nameList = new ArrayList<>();
                priorityValues = new ArrayList<>();
                priorityValues.add("");
                nameList.add("全部");
                for (DictBean dictBean : response) {
                    nameList.add(dictBean.getDictLabel());
                    priorityValues.add(dictBean.getDictValue());
                }
                showPriorityPopup(nameList);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
                // Keeps the chain going, so the review and deal-status popups still load when the
                // priority load fails.
                loadVerifySortDict(token, "repair_verify");
            }
        };
        SystemManagerModel.getInstance().dictList(token, dictType, dictObserver);
    }

    /**
     * Last link of the dictionary chain: its success builds the deal-status popup and starts
     * nothing more; on error dealPopup stays null and its header tap does nothing.
     */
    private void loadDealStatusDict(String token, String dictType) {
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> response, int code) {
                List<String> nameList = new ArrayList<>();
                dealValues = new ArrayList<>();
                dealValues.add("");
                nameList.add("全部");
                for (DictBean dictBean : response) {
                    nameList.add(dictBean.getDictLabel());
                    dealValues.add(dictBean.getDictValue());
                }
                showDealStatusPopup(nameList);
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
        SystemManagerModel.getInstance().dictList(token, dictType, dictObserver);
    }

    private void initListView() {
        repairAdapter = new RepairListAdapter(this);
        // Gives the adapter this activity, whose public methods editRepair, showDeleteConfirm and
        // showVerifyConfirm act on single records.
        repairAdapter.setMyActivity(this);
        // Edit and cancel actions are turned on only for permissions found in the cache; row
        // checking is always off here.
        if (LocalPermissionCache.getInstance().getByPermission("repair:apply:userEdit") != null) {
            repairAdapter.setEditable(true);
        } else {
            repairAdapter.setEditable(false);
        }
        if (LocalPermissionCache.getInstance().getByPermission("repair:apply:userRemove") != null) {
            repairAdapter.setCancelable(true);
        } else {
            repairAdapter.setCancelable(false);
        }
        repairAdapter.setCheckable(false);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(repairAdapter);
        repairAdapter.setListener(new RepairListAdapter.OnRepairItemListener() {
            @Override
            public void onItemClick(View view) {
                int p = rv_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
    }

    /**
     * Builds the delete confirmation from the confirm_back layout, centred, 196 px narrower than
     * the screen, on a transparent window. Its confirm button is wired later in showDeleteConfirm
     * because it needs the record id.
     */
    private void initDeleteDialog() {
        deleteView = View.inflate(this, R.layout.confirm_back, null);
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteView);
        // A view inflated with a null parent has no layout params until it is added, so this read
        // relies on setContentView having attached deleteView.
        ViewGroup.LayoutParams LayoutParams = deleteView.getLayoutParams();
        LayoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        deleteView.setLayoutParams(LayoutParams);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_content = deleteView.findViewById(R.id.content);
        tv_content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        TextView tv_cancel = deleteView.findViewById(R.id.cancle);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Same layout and geometry as the delete dialog; the message and confirm action are filled in
     * on each use by showVerifyConfirm.
     */
    private void initVerifyDialog() {
        verifyView = View.inflate(this, R.layout.confirm_back, null);
        verifyDialog = new Dialog(this, R.style.BottomDialog);
        verifyDialog.setContentView(verifyView);
        ViewGroup.LayoutParams LayoutParams = verifyView.getLayoutParams();
        LayoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        verifyView.setLayoutParams(LayoutParams);
        verifyDialog.getWindow().setGravity(Gravity.CENTER);
        verifyDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        verifyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv_cancel = verifyView.findViewById(R.id.cancle);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyDialog.dismiss();
            }
        });
    }

    /**
     * Builds the review-status drop-down from the loaded labels and, as its last step, starts the
     * deal-status dictionary load.
     */
    private void showVerifySortPopup(List<String> nameList) {
        verifyAdapter = new SortListAdapter(this);
        verifyAdapter.setItems(nameList);
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.white));
        verifyPopup = new PopupWindow(popupView);
        verifyPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        verifyPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        verifyPopup.setFocusable(true);
        RecyclerView rv_list = popupView.findViewById(R.id.sort_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(verifyAdapter);
        verifyAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_list.getChildAdapterPosition(view);
                // getChildAdapterPosition returns -1 when the tapped view is no longer bound, and
                // the tap is then ignored.
                if (position < 0) return;
                verifyAdapter.setSelectedPosition(position);
                verifyAdapter.notifyDataSetChanged();
                // Position 0 is the 全部 entry: the header goes back to its default text and the
                // value taken below is "".
                tv_verifyStatus.setText(position == 0 ? "审核状态" : verifyAdapter.getItems().get(position));
                verifyStatus = verifyValues.get(position);
                verifyPopup.dismiss();
                // A changed filter restarts from page 1 with an empty list.
                repairList = new ArrayList<>();
                loadRepairs(1, 10);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
        verifyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming that the header tap applied when opening the popup.
                setWindowAlpha(1.0f);
            }
        });
        loadDealStatusDict(token, "repair_deal");
    }

    /**
     * Same construction as the review popup, for priority; its last step starts
     * loadVerifySortDict, the next link of the chain.
     */
    private void showPriorityPopup(List<String> nameList) {
        priorityAdapter = new SortListAdapter(this);
        priorityAdapter.setItems(nameList);
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.white));
        priorityPopup = new PopupWindow(popupView);
        priorityPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        priorityPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        priorityPopup.setFocusable(true);
        RecyclerView rv_list = popupView.findViewById(R.id.sort_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(priorityAdapter);
        priorityAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_list.getChildAdapterPosition(view);
                if (position < 0) return;
                priorityAdapter.setSelectedPosition(position);
                priorityAdapter.notifyDataSetChanged();
                tv_priority.setText(position == 0 ? "优先级" : priorityAdapter.getItems().get(position));
                // Picks the value at the same index as the tapped label, e.g. position 2 takes the
                // second dictValue.
                priority = priorityValues.get(position);
                priorityPopup.dismiss();
                repairList = new ArrayList<>();
                loadRepairs(1, 10);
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
        loadVerifySortDict(token, "repair_verify");
    }

    /**
     * Builds the side search panel, two thirds of the screen wide and full height, anchored at the
     * END edge. It binds the five edit fields that every loadRepairs call reads, then starts the
     * first list load.
     */
    private void initSelectDialog() {
        selectView = View.inflate(this, R.layout.repair_select, null);
        selectDialog = new Dialog(this, R.style.EndDialog);
        selectDialog.setContentView(selectView);
        ViewGroup.LayoutParams LayoutParams = selectView.getLayoutParams();
        LayoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        LayoutParams.height = getResources().getDisplayMetrics().heightPixels;
        selectView.setLayoutParams(LayoutParams);
        selectDialog.getWindow().setGravity(Gravity.END);
        selectDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        selectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleEdit = selectView.findViewById(R.id.et_title);
        contentEdit = selectView.findViewById(R.id.et_content);
        peopleEdit = selectView.findViewById(R.id.et_people);
        phoneEdit = selectView.findViewById(R.id.et_phone);
        addressEdit = selectView.findViewById(R.id.et_address);
        TextView tv_reset = selectView.findViewById(R.id.reset);
        // Reset only clears the text; the list is reloaded when search is tapped.
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleEdit.setText("");
                contentEdit.setText("");
                peopleEdit.setText("");
                phoneEdit.setText("");
                addressEdit.setText("");
            }
        });
        TextView tv_save = selectView.findViewById(R.id.search);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searching restarts from page 1 with the current text and filters, then closes
                // the panel.
                repairList = new ArrayList<>();
                loadRepairs(1, 10);
                selectDialog.dismiss();
            }
        });
        repairList = new ArrayList<>();
        loadRepairs(1, 10);
    }

    /**
     * Builds the deal-status drop-down the same way as the other two popups; tapping an entry sets
     * dealStatus and reloads page 1.
     */
    private void showDealStatusPopup(List<String> nameList) {
        dealAdapter = new SortListAdapter(this);
        dealAdapter.setItems(nameList);
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        popupView.setBackgroundColor(getResources().getColor(R.color.white));
        dealPopup = new PopupWindow(popupView);
        dealPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dealPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dealPopup.setFocusable(true);
        RecyclerView rv_list = (RecyclerView) popupView.findViewById(R.id.sort_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(dealAdapter);
        dealAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_list.getChildAdapterPosition(view);
                if (position < 0) return;
                dealAdapter.setSelectedPosition(position);
                dealAdapter.notifyDataSetChanged();
                tv_dealStatus.setText(position == 0 ? "处理状态" : dealAdapter.getItems().get(position));
                dealStatus = dealValues.get(position);
                dealPopup.dismiss();
                repairList = new ArrayList<>();
                loadRepairs(1, 10);
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
        dealPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Requests one page and appends its rows to repairList. loadedPages is how many 10-row pages
     * will be loaded on success: a 10-row request counts its page number, and a larger page-1
     * reload counts pageSize/10, so pageSize "30" gives 3.
     */
    private void requestRepairList(String token, int pageNum, String pageSize, String title, String content, String priority, String reportedBy, String dept, String userId
            , String dealStatus, String dealBy, String verifyStatus) {
        showLoading("");
        final int loadedPages = pageSize.equals("10") ? pageNum : Integer.parseInt(pageSize) / 10;
        // Only one list request is tracked; starting one disposes the previous observer.
        BaseHttpObserver.disposeObserver(listObserver);
        listObserver = new BaseHttpObserver<List<RepairListBean>>() {
            @Override
            public void next(List<RepairListBean> response, int code) {
                pageIndex = loadedPages;
                // An empty page leaves totalCount unchanged, and shows the empty view only when no
                // earlier rows are in repairList.
                if (response.size() > 0) {
                    // The response code is taken as the total row count, which load-more divides
                    // into pages.
                    totalCount = code;
                    for (RepairListBean t : response) {
                        repairList.add(t);
                    }
                    repairAdapter.setRepairList(repairList);
                    repairAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else if (repairList.isEmpty()) {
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
                ToastUtils.show(e.toString());
                // Re-gives the adapter the current list, e.g. the empty one a reload just created,
                // so the rows shown match repairList.
                repairAdapter.setRepairList(repairList);
                repairAdapter.notifyDataSetChanged();
            }
        };
        RepairManagerModel.getInstance().userRepairList(token, pageNum + "", pageSize, title, content, priority, reportedBy, dept, userId, dealStatus, dealBy, verifyStatus,
                listObserver);
    }

    public void back(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases all three request observers before the base teardown runs.
        BaseHttpObserver.disposeObserver(listObserver);
        BaseHttpObserver.disposeObserver(operationObserver);
        BaseHttpObserver.disposeObserver(dictObserver);
        super.onDestroy();
    }

    /**
     * Sets the activity window's alpha; the headers pass 0.5 while a filter popup is open, and
     * each popup's dismiss listener passes 1.0.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Pull-down reloads page 1, while pull-up loads the next page only while pageIndex is below
     * the page count derived from totalCount. Both end their animation right after starting the
     * request, not when it returns.
     */
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the list and the pagination to page 1 before reloading.
                repairList = new ArrayList<>();
                loadRepairs(1, 10);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // number of pages, rounding up a partial last page
                int page = totalCount / 10;
                if (totalCount % 10 > 0) {
                    page++;
                }
                // With totalCount 23 there are 3 pages: pageIndex 3 shows the toast and loads
                // nothing, while pageIndex 2 requests page 3.
                if (pageIndex + 1 > page) {
                    ToastUtils.show("暂无更多！");
                    refreshLayout.finishLoadMore();
                    return;
                } else {
                    // requestRepairList then sets pageIndex to this page number once the response
                    // arrives.
                    loadRepairs(pageIndex + 1, 10);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Fills the shared review dialog for one record. The message depends on the target
     * verifyStatus ("1", "2" or "0"; any other value keeps the earlier text), and confirm is
     * rebound so it sends this call's values to verifyRepair.
     */
    public void showVerifyConfirm(String id, String title, String content, String reportedBy, String priority, String dept, String userId, String dealStatus, String verifyStatus) {
        TextView tv_content = verifyView.findViewById(R.id.content);
        if (verifyStatus.equals("1")) {
            tv_content.setText("确认通过当前项的报修?");
        } else if (verifyStatus.equals("2")) {
            tv_content.setText("确认驳回当前项的报修?");
        } else if (verifyStatus.equals("0")) {
            tv_content.setText("确认重新审核当前项的报修?");
        }
        TextView tv_yes = verifyView.findViewById(R.id.confirm);
        // The new listener replaces the one from the last call, so confirm acts only on the record
        // shown now.
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyRepair(token, id, title, content, reportedBy, priority, dept, userId, dealStatus, "", "", verifyStatus);
            }
        });
        verifyDialog.show();
    }

    /**
     * Rebinds confirm to this id before showing; cancel was wired once in initDeleteDialog.
     */
    public void showDeleteConfirm(String id) {
        TextView tv_yes = deleteView.findViewById(R.id.confirm);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRepair(token, id);
            }
        });
        deleteDialog.show();
    }

    /**
     * Opens RepairAddActivity with the id, the record at position p of repairList and two true
     * flags; p must be a valid index into repairList. putExtra with a bean needs RepairListBean to
     * be Serializable or Parcelable.
     */
    public void editRepair(String id, int p) {
        Intent intent = new Intent(this, RepairAddActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("bean", repairList.get(p));
        intent.putExtra("isEdit", true);
        intent.putExtra("isUser", true);
        // Request code 1 makes onActivityResult reload the list when the editor returns.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.add)
    public void add() {
        Intent intent = new Intent(this, RepairAddActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_sort)
    public void tv_sort() {
        // Opens the side search panel; its search button does the reload.
        selectDialog.show();
    }

    @OnClick(R.id.tv_priority)
    public void tv_priority() {
        // The popup is null until the priority dictionary loads, so earlier taps do nothing.
        if (priorityPopup != null) {
            // The showAsDropDown overload with a gravity argument exists from API 19; the offsets
            // place the popup 135 px left of and 10 px below the header.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                priorityPopup.showAsDropDown(tv_priority, -135, 10, Gravity.BOTTOM);
            }
            // Dims the activity behind the popup; the dismiss listener restores full alpha.
            setWindowAlpha(0.5f);
            priorityPopup.update();
        }
    }

    @OnClick(R.id.tv_verifyStatus)
    public void tv_verifyStatus() {
        // Same as the priority header, for review status; null until the review dictionary loads.
        if (verifyPopup != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                verifyPopup.showAsDropDown(tv_verifyStatus, -135, 10, Gravity.BOTTOM);
            }
            setWindowAlpha(0.5f);
            verifyPopup.update();
        }
    }

    @OnClick(R.id.tv_dealStatus)
    public void tv_dealStatus() {
        // Same as the priority header, for deal status; null until the last dictionary load
        // succeeds.
        if (dealPopup != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                dealPopup.showAsDropDown(tv_dealStatus, -135, 10, Gravity.BOTTOM);
            }
            setWindowAlpha(0.5f);
            dealPopup.update();
        }
    }
}
