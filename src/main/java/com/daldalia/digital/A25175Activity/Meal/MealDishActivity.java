/*
 * Shows a paged list of dishes with name, status and order-type filters. onCreate binds views,
 * sets up the refresh layout, adapter, dialogs and status popup, starts the order-type dictionary
 * request and loads page 1. loadPage reads the current filters and passes them to loadDishes,
 * whose observer appends each page to dishes and hands the list to the adapter. Filter changes
 * clear dishes and reload page 1 with 10 rows. Status changes, deletes and edit results reload
 * page 1 with size 10*pageNum, so the pages already shown come back in one request. Each request
 * kind keeps one observer field, which is replaced per call and disposed in onDestroy.
 */
package com.daldalia.digital.A25175Activity.Meal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.daldalia.digital.A25175Adapter.Meal.MealDishListAdapter;
import com.daldalia.digital.A25175Adapter.Reservation.SortListAdapter;
import com.daldalia.digital.A25175Bean.Meal.DishBean;
import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.A25175Common.CommonPicker.CommonPickerDialog;
import com.daldalia.digital.A25175Common.CommonPicker.PickerItem;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.MealManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

public class MealDishActivity extends BaseActivity {

    @BindView(R.id.add)
    TextView tv_add;
    @BindView(R.id.tv_dishStatus)
    TextView tv_dishStatus;
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_orderType)
    TextView tv_orderType;


    /**
     * Created in initAdapter; it receives the current dishes list on every non-empty page.
     */
    private MealDishListAdapter dishAdapter;
    /**
     * The delete and status dialogs share the confirm_back layout. Each is inflated once, and its
     * confirm button is rebound on each use so it carries the current dish id.
     */
    private Dialog deleteDialog;
    private View deleteView;
    private Dialog searchDialog;
    private View searchView;
    private Dialog statusDialog;
    private View statusView;
    /**
     * Lives in the search dialog's layout and is read on every loadPage, so initSearchDialog must
     * run before the first load.
     */
    private MyEditText nameEdit;
    /**
     * statusFilter holds the statusValues entry for the chosen popup row. orderTypeId and
     * orderTypeName track the picker's current item and are sent and shown as they are.
     */
    private String statusFilter = "", orderTypeId = "", orderTypeName = "";

    private PopupWindow sortPopup;
    private SortListAdapter sortAdapter;

    /**
     * Rows accumulated across loaded pages. The field is reassigned to a new list before each
     * reload, and the adapter gets the current list on the next non-empty page.
     */
    private List<DishBean> dishes = new ArrayList<>();

    /**
     * totalCount is the server total from the last non-empty page. pageNum is how many pages of 10
     * the list currently covers; it starts at 0.
     */
    private int totalCount,pageNum;

    private String token;

    /**
     * Stays null until the order-type dictionary arrives, which setTv_orderType checks.
     */
    private CommonPickerDialog orderTypePicker;

    /**
     * One observer per request kind; each is disposed before it is replaced.
     */
    private BaseHttpObserver<List<DishBean>> dishListObserver;
    private BaseHttpObserver<String> operationObserver;
    private BaseHttpObserver<List<DictBean>> dictObserver;

    /**
     * Parallel to the popup labels built in initSortPopup: indexes 0, 1 and 2 map to "", "1" and
     * "0".
     */
    private List<String> statusValues = new ArrayList<>(); //筛选字段

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        com.scwang.smart.refresh.footer.ClassicsFooter footer = new com.scwang.smart.refresh.footer.ClassicsFooter(this);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list observer replaces dishes when page 1 arrives, because it appends to
                // dishes rather than replacing it.
                loadPage(1, 10);
                // finishRefresh runs right after the request is issued, so the pull header closes
                // without waiting for the response.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                int allPage;
                // Rounds the page count up: 25 rows give 3 pages, 20 give 2, and 0 give 0. With 25
                // rows and pageNum 3, the next page, 4, exceeds 3 and only the toast shows.
                if (totalCount % 10 > 0) {
                    allPage = (totalCount / 10) + 1;
                } else {
                    allPage = totalCount / 10;
                }

                if (pageNum + 1 > allPage) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadPage(pageNum + 1, 10);
                }

                // Called in both branches, so the footer leaves its loading state either way.
                refreshLayout.finishLoadMore();//结束加载
            }
        });
    }

    private void changeStatus(String token, String id) {
        showLoading("");
        // Any earlier change or delete still in flight is released first, since both share
        // operationObserver.
        BaseHttpObserver.disposeObserver(operationObserver);

        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String json, int total) {
                ToastUtils.show("更改成功！");
                // On success the dialog closes and page 1 reloads with size 10*pageNum. A list
                // showing 3 pages comes back as one 30-row request and still covers the same
                // pages.
                statusDialog.dismiss();
                dishes = new ArrayList<>();
                loadPage(1, 10*pageNum);
            }

            @Override
            public void complete() {
                // The loading indicator is dismissed in complete(), not in next().
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {

                // An error only shows a toast; the dialog stays open and dishes is unchanged.
                ToastUtils.show(e.toString());
            }
        };
        MealManagerModel.getInstance().changeDishStatus(token,id,operationObserver);
    }

    public void confirmChangeStatus(String id) {
        // Rebinding replaces the previous listener, so the confirm button acts only on the id
        // passed in this call.
        TextView confirm = statusView.findViewById(R.id.confirm);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStatus(token,id);
            }
        });
        statusDialog.show();
    }

    private void deleteDish2(String token,String id) {
        showLoading("");
        BaseHttpObserver.disposeObserver(operationObserver);

        operationObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String json, int total) {
                ToastUtils.show("删除成功！");
                // Mirrors changeStatus: close the dialog, clear the list and reload the pages
                // already shown.
                deleteDialog.dismiss();
                dishes = new ArrayList<>();
                loadPage(1, 10*pageNum);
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
        MealManagerModel.getInstance().deleteDish(token,id,operationObserver);
    }

    public void confirmDelete(String id) {
        TextView confirm = deleteView.findViewById(R.id.confirm);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDish2(token,id);
            }
        });
        deleteDialog.show();
    }

    public void openEdit(String id,int position) {
        Intent intent = new Intent(this,MealDishAddActivity.class);
        // The whole bean at position is passed along with its id, so position must be a valid
        // index into dishes. onActivityResult reloads when the result code is 1 and data is
        // non-null.
        intent.putExtra("id",id);
        intent.putExtra("bean",dishes.get(position));
        intent.putExtra("isEdit",true);
        startActivityForResult(intent,1);
    }

    private void loadDishes(String token, int page, String size, String name, String isGrounding, String orderType) {
        // Dismissed in the observer's complete().
        showLoading("");

        // A size of exactly "10" is a normal page request. Any other size is a multi-page reload,
        // and pageNum becomes size/10 once rows arrive, so "30" gives 3. size must be numeric,
        // which loadPage ensures.
        final int newPageNum;
        if(size.equals("10")){
            newPageNum = page;
        }else{
            int totalPage = Integer.parseInt(size);
            newPageNum = totalPage/10;
        }

        // The previous list observer is released before a new one takes the field, so only the
        // latest list request's observer is held.
        BaseHttpObserver.disposeObserver(dishListObserver);

        dishListObserver = new BaseHttpObserver<List<DishBean>>() {
            @Override
            public void next(List<DishBean> tableDetails, int total) {
                // Page 1 starts a fresh list even when the caller has already cleared dishes.
                if (page == 1) {
                    dishes = new ArrayList<>();
                }
                // pageNum moves only when rows came back, or on page 1 even if it is empty. An
                // empty page 4 leaves pageNum at 3, so the next load-more asks for page 4 again.
                if (tableDetails.size() > 0 || page == 1) {
                    pageNum = newPageNum;
                }
                // An empty page leaves totalCount unchanged and does not call setDishes; it shows
                // the empty text only when no dishes are held.
                if (tableDetails.size() > 0) {
                    totalCount = total;
                    // Rows are appended in server order. Page 1 was reset above, so later pages
                    // extend it.
                    for (DishBean item : tableDetails) {
                        dishes.add(item);
                    }
                    // The adapter is handed the current list object and then told that its data
                    // changed.
                    dishAdapter.setDishes(dishes);
                    dishAdapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else if (dishes.isEmpty()) {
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
            }
        };
        // page is sent as a string; size stays the string built by loadPage.
        MealManagerModel.getInstance().dishList(token, "" + page, size, name, isGrounding, orderType,dishListObserver);
    }

    private void loadPage(int page, int size) {
        String status, orderType;
        // The search text, status and order type are read on each call. A reload after a filter
        // change uses the new values, and a reload after an edit keeps the current ones.
        String name = nameEdit.getText().toString();
        status = statusFilter;
        orderType = orderTypeId;

        loadDishes(token, page, "" + size, name, status, orderType);
    }

    private void loadOrderTypes(String token) {
        BaseHttpObserver.disposeObserver(dictObserver);

        dictObserver = new BaseHttpObserver<List<DictBean>>() {
            @Override
            public void next(List<DictBean> json, int tag) {
                // The picker list starts with a prepended entry whose id is "", followed by one
                // item per dictionary entry with its id turned into a string.
                List<PickerItem> pickerItems = new ArrayList<>();
                PickerItem item = new PickerItem();

                item.setId("");
                item.setName("全部类型");
                pickerItems.add(item);

                for (DictBean dictBean : json) {
                    item = new PickerItem();
                    item.setId(dictBean.getDictId() + "");
                    item.setName(dictBean.getDictValue());
                    pickerItems.add(item);
                }

                // Makes the prepended first entry current, replacing any earlier choice, before
                // the picker is built.
                orderTypeId = pickerItems.get(0).getId();
                orderTypeName = pickerItems.get(0).getName();

                // A new picker is built on each dictionary response. Filter picks can happen only
                // after this.
                showOrderTypePicker(pickerItems);
            }

            @Override
            public void complete() {

            }

            @Override
            public void error(ApiException e) {
                ToastUtils.show(e.toString());
            }
        };
        MealManagerModel.getInstance().getOrderType(token,dictObserver);
    }

    private void initAdapter() {
        dishAdapter = new MealDishListAdapter(this);
        dishAdapter.setActivity(this);
        // Editing and removing are enabled in the adapter only when the permission cache returns
        // an entry for the key. A null lookup disables them.
        if (LocalPermissionCache.getInstance().getByPermission("meal:dish:edit") != null) {
            dishAdapter.setEditMode(true);
        } else {
            dishAdapter.setEditMode(false);
        }
        if (LocalPermissionCache.getInstance().getByPermission("meal:dish:remove") != null) {
            dishAdapter.setCancelMode(true);
        } else {
            dishAdapter.setCancelMode(false);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(dishAdapter);
        dishAdapter.setListener(new MealDishListAdapter.MealDishClickListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_list.getChildAdapterPosition(view);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    private void initSortPopup() {
        // Must run only once. Each call appends three more values, and the index match with the
        // three labels below depends on there being exactly three.
        statusValues.add("");
        statusValues.add("1");
        statusValues.add("0");

        List<String> values = new ArrayList<>();
        values.add("全部");
        values.add("已上架");
        values.add("未上架");

        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(values);

        View popView = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        popView.setBackgroundColor(getResources().getColor(R.color.white)); //设置背景色白色
        sortPopup = new PopupWindow(popView);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);

        RecyclerView sort_list = popView.findViewById(R.id.sort_list);
        sort_list.setLayoutManager(new LinearLayoutManager(this)); //使用管理布置
        sort_list.setAdapter(sortAdapter);

        sortAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = sort_list.getChildAdapterPosition(view);
                // getChildAdapterPosition gives -1 when the view has no adapter position, and
                // statusValues.get(-1) would throw.
                if (position < 0) {
                    return;
                }
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                // Row 0 restores the column's default label instead of showing its own text.
                if(position==0){
                    tv_dishStatus.setText("上架状态");
                }else{
                    tv_dishStatus.setText(sortAdapter.getItems().get(position));
                }
                statusFilter = statusValues.get(position);
                sortPopup.dismiss();
                //重新加载页面
                dishes = new ArrayList<>();
                // Choosing a status starts over at page 1 with 10 rows.
                loadPage(1, 10);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        // Restores the full window alpha that tv_dishStatus dims to 0.5 when it shows the popup.
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    private void initDeleteDialog() {
        deleteView = View.inflate(this, R.layout.confirm_back, null);
        deleteDialog = new Dialog(this, R.style.BottomDialog);
        deleteDialog.setContentView(deleteView);
        ViewGroup.LayoutParams deleteVp = deleteView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The dialog is the screen width minus 196 pixels: a 1080-pixel-wide screen gives 884.
        deleteVp.width = screenWidth - 196; //宽度
        deleteView.setLayoutParams(deleteVp);

        // Centered, with a transparent window background so only the layout's own shape shows.
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        deleteDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView content = deleteView.findViewById(R.id.content);
        content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");

        // Cancel only closes the dialog; the list is left as it is.
        TextView cancelBtn = deleteView.findViewById(R.id.cancle);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
    }

    private void initStatusDialog() {
        statusView = View.inflate(this, R.layout.confirm_back, null);
        statusDialog = new Dialog(this, R.style.BottomDialog);
        statusDialog.setContentView(statusView);
        ViewGroup.LayoutParams statusVp = statusView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        statusVp.width = screenWidth - 196; //宽度
        statusView.setLayoutParams(statusVp);

        statusDialog.getWindow().setGravity(Gravity.CENTER);
        statusDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        statusDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        TextView content = statusView.findViewById(R.id.content);
        content.setText("是否确定更改当前项上/下架状态？");

        TextView cancelBtn = statusView.findViewById(R.id.cancle);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the delete dialog, cancelling here also reloads the pages already shown.
                statusDialog.dismiss();
                // 重新加载
                dishes = new ArrayList<>();
                loadPage(1, pageNum*10);
            }
        });
    }

    private void showOrderTypePicker(List<PickerItem> list) {
        // The callback stores the pick, updates the label and reloads from page 1 with 10 rows.
        orderTypePicker = new CommonPickerDialog(this, new CommonPickerDialog.OnPickListener() {
            @Override
            public void onPick(PickerItem item) {
                orderTypeName = item.getName();
                orderTypeId = item.getId();
                tv_orderType.setText(orderTypeName);
                dishes = new ArrayList<>();
                loadPage(1, 10);
            }
        }, list);
        orderTypePicker.setCancelableDialog(true);
        orderTypePicker.setScrollLoop(false);
        orderTypePicker.setAnimationEnabled(true);
        // Shows the name of the first entry, which loadOrderTypes has just made current.
        tv_orderType.setText(orderTypeName);
    }

    private void initSearchDialog() {
        searchView = View.inflate(this, R.layout.select_meal_dish, null);

        searchDialog = new Dialog(this, R.style.EndDialog);
        searchDialog.setContentView(searchView);
        ViewGroup.LayoutParams vp = searchView.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The panel is two thirds of the screen width and the full height, anchored at the end
        // edge: a 1080×1920 screen gives 720×1920.
        int newWidth = dm.widthPixels * 2 / 3;
        int newHeight = dm.heightPixels;
        vp.width = newWidth;
        vp.height = newHeight;
        searchView.setLayoutParams(vp);

        searchDialog.getWindow().setGravity(Gravity.END); //设置靠右对齐
        searchDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation); //设置动画
        searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); //去掉背景色

        nameEdit = searchView.findViewById(R.id.et_dishName);

        TextView resetBtn = searchView.findViewById(R.id.reset);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears only the name and reloads; the status and order-type filters stay.
                nameEdit.setText("");
                dishes = new ArrayList<>();
                loadPage(1, 10);
            }
        });

        TextView search = searchView.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search reloads with the typed name and then closes the panel.
                dishes = new ArrayList<>();
                loadPage(1, 10);
                searchDialog.dismiss();
            }
        });
    }

    public void setWindowAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, so everything behind the popup dims.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.add)
    public void add() {
        // Opens the add screen with request code 1. A result code of 1 with data reloads the list.
        Intent intent = new Intent(this,MealDishAddActivity.class);
        intent.putExtra("isEdit",false);
        startActivityForResult(intent,1);
    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Each observer still held is released before the activity goes away.
        BaseHttpObserver.disposeObserver(dishListObserver);
        BaseHttpObserver.disposeObserver(operationObserver);
        BaseHttpObserver.disposeObserver(dictObserver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode and a non-null data decide. Any child that returns code 1 with data
        // reloads the pages shown; for example, pageNum 2 sends size 20.
        if(data != null && resultCode == 1){
            dishes = new ArrayList<>();
            loadPage(1,pageNum*10);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_dish);
        ButterKnife.bind(this);
        // The token is null when nothing is stored, and it is passed as it is to every request.
        token = SpUtils.getInstance(this).getString("digital_token",null);

        // The add button shows only when the permission cache has an entry for the add key.
        if (LocalPermissionCache.getInstance().getByPermission("meal:dish:add") != null) {
            tv_add.setVisibility(View.VISIBLE);
        } else {
            tv_add.setVisibility(View.GONE);
        }

        // Order matters: initSearchDialog creates nameEdit and initAdapter creates dishAdapter,
        // and both must exist before loadPage runs below. The order-type request is only started
        // here and fills the picker later.
        initRefresh();
        initAdapter();
        loadOrderTypes(token);
        initSearchDialog();
        initDeleteDialog();
        initStatusDialog();
        initSortPopup();

        dishes = new ArrayList<>();
        loadPage(1, 10);
    }

    @OnClick(R.id.tv_orderType)
    public void setTv_orderType() {
        // Opens the picker on the current id and name. Before the dictionary arrives the picker is
        // null and only a toast shows.
        if (orderTypePicker != null) {
            PickerItem pickerItem = new PickerItem();
            pickerItem.setId(orderTypeId);
            pickerItem.setName(orderTypeName);
            orderTypePicker.showWithItem(pickerItem);
        } else {
            ToastUtils.show("请先添加菜品类型！");
        }
    }

    @OnClick(R.id.sort)
    public void sort() {
        // The sort button opens the right-side search panel, not the status popup.
        searchDialog.show();
    }

    @OnClick(R.id.tv_dishStatus)
    public void tv_dishStatus() {
        if (sortPopup != null) {
            // The showAsDropDown overload that takes a gravity needs API 19. The popup is offset
            // 135 pixels left and 10 pixels down from tv_dishStatus.
            if (Build.VERSION.SDK_INT >= 19) {
                sortPopup.showAsDropDown(tv_dishStatus, -135, 10, Gravity.BOTTOM);
            }
            // The popup's dismiss listener undoes this dimming.
            setWindowAlpha(0.5f);
            sortPopup.update();
        }
    }
}
