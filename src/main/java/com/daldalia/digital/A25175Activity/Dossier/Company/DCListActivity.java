/*
 * Shows a paged list of company dossiers that can be filtered by nature, scale and text fields,
 * deleted, added or edited. Filter dictionaries load in a chain: nature first, then scale, each
 * building a picker with an "all" entry whose empty id means no filter. Every list request goes
 * through loadCompanies, which reads the search dialog's fields, and requestCompanies, which
 * appends results to companies and tracks how many 10-item pages are loaded in pageIndex. A fresh
 * load replaces companies with an empty list first. Deletes and returns from the add or detail
 * screens reload every loaded page in one request, so the list keeps its depth.
 */
package com.daldalia.digital.A25175Activity.Dossier.Company;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Dossier.CompanyListAdapter;
import com.daldalia.digital.A25175Bean.Dossier.CompanyDossierBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.DossierManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

public class DCListActivity extends BaseActivity {
    /**
     * Read in onCreate and passed to each of the four DossierManagerModel requests made here.
     */
    private String token;
    @BindView(R.id.tv_companyNature)
    TextView tv_companyNature;
    @BindView(R.id.tv_companyScale)
    TextView tv_companyScale;
    @BindView(R.id.sort)
    TextView tv_sort;
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.add)
    TextView tv_add;
    private CompanyListAdapter adapter;
    private Dialog confirmDialog,selectDialog;
    private View confirmView,selectView;
    private MyEditText nameEdit,phoneEdit,addressEdit;
    private CommonPickerDialog naturePicker,scalePicker;
    /**
     * An empty code means no filter; it matches the "all" entry at the top of each picker.
     */
    private String natureCode = "", natureLabel = "";
    private String scaleCode = "", scaleLabel = "";
    /**
     * totalCount is the count from the last non-empty list response; pageIndex is the number of
     * 10-item pages the list currently holds.
     */
    private int totalCount,pageIndex;
    /**
     * One live observer per request kind; starting a new request of that kind disposes the
     * previous one first.
     */
    private BaseHttpObserver<List<CompanyDossierBean>> companyObserver;
    private BaseHttpObserver<List<DictBean>> dictObserver;
    private BaseHttpObserver<String> deleteObserver;
    /**
     * Pages are appended here, so each caller that loads page 1 replaces the list before the
     * request to avoid duplicating rows.
     */
    private List<CompanyDossierBean> companies = new ArrayList<>();
    //请求企业档案库数据
    private void loadCompanies(int pageNum,int pageSize) {
        // Reads the search dialog's edit fields, so this only works after initSelectDialog has
        // created them. pageSize goes on as a string because requestCompanies compares it with
        // "10" to decide how pageIndex changes.
        requestCompanies(token,pageNum,pageSize+"",nameEdit.getText().toString(),natureCode,scaleCode,phoneEdit.getText().toString(),addressEdit.getText().toString());
    }
    //请求企业档案可选性质
    private void loadCompanyNature(String token){
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> dictBeans, int count) {
                // With no nature entries no picker is built, so tapping the nature label only
                // shows a toast; the chain moves straight on to scale.
                if(dictBeans.size()>0){
                    List<PickerItem> items = new ArrayList<>();
                    // An "all" entry with an empty id goes first so the user can clear the filter.
                    PickerItem none = new PickerItem();
                    none.setId("");
                    none.setName("全部性质");
                    items.add(none);
                    for(DictBean bean : dictBeans){
                        PickerItem item = new PickerItem();
                        // The dictionary sort value becomes the id, and that id is what gets sent
                        // as the filter code.
                        item.setId(bean.getDictSort());
                        item.setName(bean.getDictLabel());
                        items.add(item);
                    }
                    // Each dictionary load resets the filter to the "all" entry.
                    natureCode = items.get(0).getId();
                    natureLabel = items.get(0).getName();
                    tv_companyNature.setText(natureLabel);
                    showNaturePicker(items);
                }else {
                    // Scale is requested only after nature has answered. Both requests use
                    // dictObserver, and starting one disposes the other.
                    loadCompanyScale(token);
                }
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
                // A failed nature load still goes on to request scales.
                loadCompanyScale(token);
            }
        };
        DossierManagerModel.getInstance().getCompanyNature(token,dictObserver);
    }
    //请求企业档案库可选规模
    private void loadCompanyScale(String token){
        showLoading("");
        BaseHttpObserver.disposeObserver(dictObserver);
        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> dictBeans, int count) {
                if(dictBeans.size()>0){
                    List<PickerItem> items = new ArrayList<>();
                    PickerItem none = new PickerItem();
                    none.setId("");
                    none.setName("全部规模");
                    items.add(none);
                    for(DictBean bean : dictBeans){
                        PickerItem item = new PickerItem();
                        item.setId(bean.getDictSort());
                        item.setName(bean.getDictLabel());
                        items.add(item);
                    }
                    // Same reset to "all" as the nature filter, with the same empty-id rule.
                    scaleCode = items.get(0).getId();
                    scaleLabel = items.get(0).getName();
                    tv_companyScale.setText(scaleLabel);
                    showScalePicker(items);
                }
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
        DossierManagerModel.getInstance().getCompanyScale(token,dictObserver);
    }
    //展示企业可选性质
    private void showNaturePicker(List<PickerItem> items) {
        // A pick changes the filter and restarts the list from page 1 with the new code.
        naturePicker = new CommonPickerDialog(DCListActivity.this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                natureLabel = item.getName();
                natureCode = item.getId();
                tv_companyNature.setText(natureLabel);
                companies = new ArrayList<>();
                loadCompanies(1,10);
            }
        }, items);
        naturePicker.setCancelableDialog(true);
        naturePicker.setScrollLoop(false);
        naturePicker.setAnimationEnabled(true);
        // Continues the dictionary chain once the nature picker exists.
        loadCompanyScale(token);
    }
    //展示企业可选规模
    private void showScalePicker(List<PickerItem> items) {
        // Works like the nature picker: a pick sets the scale code and reloads page 1.
        scalePicker = new CommonPickerDialog(DCListActivity.this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                scaleLabel = item.getName();
                scaleCode = item.getId();
                tv_companyScale.setText(scaleLabel);
                companies = new ArrayList<>();
                loadCompanies(1,10);
            }
        }, items);
        scalePicker.setCancelableDialog(true);
        scalePicker.setScrollLoop(false);
        scalePicker.setAnimationEnabled(true);
    }
    //请求删除企业档案
    private void deleteCompany3(String token,String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int count) {
                ToastUtils.show("删除成功！");
                confirmDialog.dismiss();
                companies = new ArrayList<>();
                // Reloads all pages that were loaded in a single request from page 1. For example,
                // with pageIndex 3 this asks for page 1 of size 30, and requestCompanies sets
                // pageIndex back to 3.
                loadCompanies(1,pageIndex*10);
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
        DossierManagerModel.getInstance().deleteCompany(token,id,deleteObserver);
    }
    //初始化删除提示框
    private void initConfirmDialog() {
        confirmView = View.inflate(this,R.layout.confirm_back,null);
        confirmDialog = new Dialog(this,R.style.BottomDialog);
        confirmDialog.setContentView(confirmView);
        ViewGroup.LayoutParams layoutParams = confirmView.getLayoutParams();
        // Leaves a 98-pixel margin on each side of the screen.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 98*2;
        confirmView.setLayoutParams(layoutParams);
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tv1 = (TextView) confirmView.findViewById(R.id.content);
        tv1.setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        TextView canle = (TextView) confirmView.findViewById(R.id.cancle);
        canle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
    }
    //提示框确认后删除企业档案
    public void showDeleteConfirm(String id) {
        // The listener is replaced on each call, so confirming deletes the id from the most recent
        // call. initConfirmDialog must have run first.
        TextView confirm = (TextView) confirmView.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteCompany3(token,id);
            }
        });
        confirmDialog.show();
    }
    //搜索框
    private void initSelectDialog() {
        selectView = View.inflate(this,R.layout.select_dossier_company,null);
        selectDialog = new Dialog(this,R.style.EndDialog);
        selectDialog.setContentView(selectView);
        ViewGroup.LayoutParams layoutParams = selectView.getLayoutParams();
        // Two thirds of the screen wide and full height, placed at the END edge so it opens as a
        // side panel.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels*2/3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        selectView.setLayoutParams(layoutParams);
        selectDialog.getWindow().setGravity(Gravity.END);
        selectDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        selectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        nameEdit = (MyEditText) selectView.findViewById(R.id.et_name);
        phoneEdit = (MyEditText) selectView.findViewById(R.id.et_phone);
        addressEdit = (MyEditText) selectView.findViewById(R.id.et_address);
        TextView reset = (TextView) selectView.findViewById(R.id.reset);
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the text filters and reloads but leaves the panel open; search
                // reloads and then closes it.
                nameEdit.setText("");
                phoneEdit.setText("");
                addressEdit.setText("");
                companies = new ArrayList<>();
                loadCompanies(1,10);
            }
        });
        TextView search = (TextView) selectView.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                companies = new ArrayList<>();
                loadCompanies(1,10);
                selectDialog.dismiss();
            }
        });
        // The first list load happens here, once the edit fields that loadCompanies reads exist.
        companies = new ArrayList<>();
        loadCompanies(1,10);
    }
    //请求企业档案库数据
    private void requestCompanies(String token,int pageNum,String pageSize,String name,String companyNature,String companyScale,String phonenumber,String address) {
        showLoading("");
        // Kept so a failed request can restore the page count.
        final int lastIndex = pageIndex;
        // A size of "10" is a normal page load, so pageIndex becomes pageNum. Any other size is a
        // multi-page reload from page 1, so pageIndex becomes size/10; for example "30" gives 3.
        if(pageSize.equals("10")){
            pageIndex = pageNum;
        }else {
            pageIndex = Integer.parseInt(pageSize)/10;
        }
        BaseHttpObserver.disposeObserver(companyObserver);
        companyObserver = new BaseHttpObserver<List<CompanyDossierBean>>() {
            @Override
            public void next(List<CompanyDossierBean> list, int count) {
                // An empty response shows the empty view and hides the list, even when it answers
                // a load-more, and leaves totalCount unchanged.
                if (list.size() > 0) {
                    totalCount = count;
                    for (CompanyDossierBean bean: list) {
                        companies.add(bean);
                    }
                    // The adapter always receives the whole accumulated list, not just the new
                    // page.
                    adapter.setItems(companies);
                    adapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                }else {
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
                // Without this rollback, the next load-more would skip the page that failed.
                pageIndex = lastIndex;
            }
        };
        DossierManagerModel.getInstance().getCompanyList(token,pageNum+"",pageSize,name,companyNature,companyScale,phonenumber,address,companyObserver);
    }
    //下拉刷新上拉加载
    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                companies = new ArrayList<>();
                loadCompanies(1,10);
                // Finishes right after sending the request, so the header closes before the data
                // arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Page count is totalCount/10 rounded up. For example, 23 gives 2, then 3; with
                // pageIndex 3, page 4 is beyond 3, so the toast shows. Before any data has
                // arrived, totalCount is 0, so load-more only shows the toast.
                int pages = totalCount/10;
                if(totalCount%10>0){pages++;}
                if(pageIndex+1>pages){
                    ToastUtils.show("暂无更多！");
                }else {
                    loadCompanies(pageIndex+1,10);
                }
                refreshlayout.finishLoadMore();
            }
        });
    }
    //初始化列表，点击条目启动企业档案详情界面并传递id和bean
    private void setupList() {
        adapter = new CompanyListAdapter(this);
        adapter.setActivity(this);
        // The remove permission controls setCancelVisible and the edit permission controls
        // setEditVisible; a missing permission entry hides each one.
        if(LocalPermissionCache.getInstance().getByPermission("dossier:company:remove")!=null){
            adapter.setCancelVisible(true);
        }else {
            adapter.setCancelVisible(false);
        }
        if(LocalPermissionCache.getInstance().getByPermission("dossier:company:edit")!=null){
            adapter.setEditVisible(true);
        }else {
            adapter.setEditVisible(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setListener(new CompanyListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_list.getChildAdapterPosition(view);
                // getChildAdapterPosition returns -1 (NO_POSITION) for a view with no adapter
                // position, and that would break the get below.
                if (position < 0) return;
                Intent intent = new Intent(DCListActivity.this, DCDetailActivity.class);
                intent.putExtra("id",adapter.getItems().get(position).getId());
                intent.putExtra("bean",adapter.getItems().get(position));
                // Request code 1 is shared with add and edit; onActivityResult does not check it.
                startActivityForResult(intent,1);
            }
            @Override
            public void onItemLongClick(View view) {
            }
        });
    }
    /**
     * position indexes the adapter's current items.
     */
    public void startEdit(String id,int position){
        Intent intent = new Intent(this,DCAddActivity.class);
        intent.putExtra("id",id);
        // List.get throws IndexOutOfBoundsException if position is outside the current items.
        intent.putExtra("bean",adapter.getItems().get(position));
        intent.putExtra("isEdit",true);
        startActivityForResult(intent,1);
    }
    @OnClick(R.id.add)
    public void add(){
        Intent intent = new Intent(this,DCAddActivity.class);
        intent.putExtra("isEdit",false);
        startActivityForResult(intent,1);
    }
    @OnClick(R.id.sort)
    public void sort(){
        selectDialog.show();
    }
    @OnClick(R.id.tv_companyNature)
    public void tv_companyNature(){
        // The picker is null when the nature list was empty or failed to load. When it exists, it
        // opens on the current selection.
        if(naturePicker!=null){
            PickerItem selectItem = new PickerItem();
            selectItem.setId(natureCode);
            selectItem.setName(natureLabel);
            naturePicker.showWithItem(selectItem);
        }else {
            ToastUtils.show("请先添加企业性质！");
        }
    }
    @OnClick(R.id.tv_companyScale)
    public void tv_companyScale(){
        if(scalePicker!=null){
            PickerItem selectItem = new PickerItem();
            selectItem.setId(scaleCode);
            selectItem.setName(scaleLabel);
            scalePicker.showWithItem(selectItem);
        }else {
            ToastUtils.show("请先添加企业规模！");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the child screen returns data with result code 1, refetching every
        // loaded page as after a delete.
        if(data!=null){
            if(resultCode==1){
                companies = new ArrayList<>();
                loadCompanies(1,pageIndex*10);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dc_list);
        ButterKnife.bind(this);
        // Null if no token was saved; it is passed to the requests as is.
        token = SpUtils.getInstance(this).getString("digital_token", null);
        // Order matters: the refresh and list views are set up before any data arrives, and
        // initSelectDialog creates the fields loadCompanies reads and fires the first page load.
        initRefresh();
        setupList();
        loadCompanyNature(token);
        initConfirmDialog();
        initSelectDialog();
        // The add button shows only when the add permission is cached.
        if(LocalPermissionCache.getInstance().getByPermission("dossier:company:add")!=null){
            tv_add.setVisibility(View.VISIBLE);
        }else {
            tv_add.setVisibility(View.GONE);
        }
    }
    public void back(View v) {
        finish();
    }
    @Override
    protected void onDestroy() {
        // Disposes any pending requests so their callbacks don't touch this destroyed screen.
        BaseHttpObserver.disposeObserver(companyObserver);
        BaseHttpObserver.disposeObserver(dictObserver);
        BaseHttpObserver.disposeObserver(deleteObserver);
        super.onDestroy();
    }
}
