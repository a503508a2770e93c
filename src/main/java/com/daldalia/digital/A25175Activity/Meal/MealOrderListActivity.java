/*
 * Shows a paged list of meal orders fetched through MealManagerModel, filtered by eat date, meal
 * type and dish name. The screen has pull-to-refresh, load-more, a delete confirmation and a
 * detail screen. onCreate binds the views, reads the token and builds the refresh layout, list,
 * meal-type popup, filter drawer, confirm dialog and date picker, then asks for page 1. Every
 * filter change, refresh, delete or changed detail goes through loadOrders to requestOrderList.
 * Its observer merges each response into orders, currentPage and totalCount, and load-more uses
 * those to choose the next page.
 */
package com.daldalia.digital.A25175Activity.Meal;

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
import android.widget.ImageView;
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
import com.daldalia.a25175utils.DateTimePickerDialog;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.a25175utils.SpUtils;
import com.daldalia.a25175utils.TimeUtils;
import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Adapter.Meal.MealOrderListAdapter;
import com.daldalia.digital.A25175Adapter.Reservation.SortListAdapter;
import com.daldalia.digital.A25175Bean.Meal.MealOrderBean;
import com.daldalia.digital.A25175Http.ApiException;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.MealManagerModel;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
*
* 用餐申请列表
**/

public class MealOrderListActivity extends BaseActivity {
    @BindView(R.id.tv_eatTime)
    TextView tv_eatTime;

    @BindView(R.id.tv_eatTimeType)
    TextView tv_eatTimeType;

    @BindView(R.id.sort)
    TextView tv_sort;

    @BindView(R.id.list)
    RecyclerView rv_list;

    @BindView(R.id.reflash)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.clear)
    ImageView iv_clear;
    /**
     * After each non-empty response the adapter is given the same list object that orders holds.
     */
    MealOrderListAdapter adapter;
    /**
     * Stays empty until a date is picked, and clear() empties it again.
     */
    private String eatDate = "";
    /**
     * Taken from sortValues at the position chosen in the meal-type popup.
     */
    private String mealType = "";
    private PopupWindow sortPopup;
    private SortListAdapter sortAdapter;
    private String token;
    private BaseHttpObserver<List<MealOrderBean>> orderListObserver;
    private View filterView;
    private Dialog filterDialog;
    private MyEditText dishNameEdit;
    private DateTimePickerDialog datePicker;
    private List<MealOrderBean> orders = new ArrayList<>();
    /**
     * The last page of 10 that a response covered. A multi-page reload sets it to pageSize / 10,
     * not to the page number sent.
     */
    private int currentPage; // 当前页
    /**
     * Updated only by non-empty responses. With currentPage it gives the page count that load-more
     * checks.
     */
    private int totalCount; // 总条目数
    /**
     * Parallel to the popup labels built in initSortPopup, so a popup position indexes both lists.
     */
    private List<String> sortValues = new ArrayList<>();
    private View confirmView;
    private Dialog confirmDialog;
    private BaseHttpObserver<String> deleteObserver;
    // MealListActivity (the user's own orders) shares this screen: its own layout and order type
    int layout = R.layout.activity_meal_order_list;
    int orderType = 2;

    /**
     * Deletes one order and then reloads every loaded page, so the list keeps the length it had
     * before the delete.
     */
    private void deleteOrder(String token, String id) {
        showLoading("");

        // Replaces any earlier delete observer, so only one is held at a time; onDestroy disposes
        // the one left.
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int pageSize) {
                ToastUtils.show("删除成功！");
                confirmDialog.dismiss();
                orders = new ArrayList<>();
                // Fetches page 1 with a size covering all loaded pages. For example, currentPage 3
                // sends size 30, and requestOrderList sets currentPage back to 3.
                loadOrders(1, 10*currentPage);
            }

            @Override
            public void complete() {
                dismissLoading();
            }

            @Override
            public void error(ApiException e) {
                // On failure the confirm dialog stays open, so the user can try again or cancel.
                ToastUtils.show(e.toString());
            }

        };

        removeOrder(token, id, deleteObserver);
    }

    /**
     * Package-private and overridable, so a subclass in this package can send the delete somewhere
     * else.
     */
    void removeOrder(String token, String id, BaseHttpObserver<String> observer) {
        MealManagerModel.getInstance().deleteMealOrder(token, id, observer);
    }

    /**
     * Reads dishNameEdit, so initFilterDialog must run before the first call. onCreate keeps that
     * order.
     */
    private void loadOrders(int pageNum, int pageSize) {
        requestOrderList(token, pageNum, "" + pageSize, eatDate, mealType ,dishNameEdit.getText().toString());
    }

    private void initRecyclerView() {
        adapter = new MealOrderListAdapter(this);
        adapter.setMealOrderListActivity(this);
        adapter.setOrderType(orderType);

        // The cancel action is shown only when the permission cache holds an entry for
        // "meal:order:remove".
        if (LocalPermissionCache.getInstance().getByPermission("meal:order:remove") != null) {
            adapter.setShowCancel(true);
        } else {
            adapter.setShowCancel(false);
        }
        adapter.setShowSelect(false);

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setListener(new MealOrderListAdapter.MealOrderClickListener() {
            @Override
            public void onClick3(View view) {
                // Returns -1 when the clicked view has no adapter position, for example while it
                // is being removed.
                int position = rv_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent(MealOrderListActivity.this, MealOrderDetailActivity.class);
                intent.putExtra("type", orderType);
                intent.putExtra("bean", (Serializable) adapter.getOrders().get(position));
                intent.putExtra("id", (Serializable) ((MealOrderBean) adapter.getOrders().get(position)).getMealOrderId());
                // Request code 1 opens the detail screen. onActivityResult checks only the result
                // code and data, not this code.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onLongClick3(View view) {

            }
        });
    }

    private void initSortPopup() {
        // Index 0 pairs the label "全部" with an empty mealType, the same value the screen starts
        // with.
        sortValues.add("");
        sortValues.add("早餐");
        sortValues.add("午餐");
        sortValues.add("晚餐");
        List<String> items = new ArrayList<>();
        items.add("全部");
        items.add("早餐");
        items.add("午餐");
        items.add("晚餐");
        sortAdapter = new SortListAdapter(this);
        sortAdapter.setItems(items);

        View view = LayoutInflater.from(this).inflate(R.layout.popup_sort, null);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        sortPopup = new PopupWindow(view);
        sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        RecyclerView list = view.findViewById(R.id.sort_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(sortAdapter);
        sortAdapter.setItemListener(new SortListAdapter.OnSortItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                // Marks the chosen row, and the full notify redraws the old selection as well.
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                // Position 0 restores the placeholder label instead of showing "全部".
                if (position == 0) {
                    tv_eatTimeType.setText("用餐类型");
                } else {
                    tv_eatTimeType.setText(sortAdapter.getItems().get(position));
                }
                mealType = sortValues.get(position);
                sortPopup.dismiss();
                orders = new ArrayList<>();
                // A new meal type restarts the list from page 1.
                loadOrders(1, 10);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });

        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming that tv_eatTimeType applies when it shows the popup.
                setWindowAlpha(1.0f);
            }
        });
    }

    private void initConfirmDialog() {

        confirmView = View.inflate(this, R.layout.confirm_back, null);
        confirmDialog = new Dialog(this, R.style.BottomDialog);
        confirmDialog.setContentView(confirmView);
        ViewGroup.LayoutParams layoutParams = confirmView.getLayoutParams();
        // The dialog is the screen width minus 196 pixels, centered on the screen.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        confirmView.setLayoutParams(layoutParams);
        confirmDialog.getWindow().setGravity(Gravity.CENTER);//可以自定义位置
        //设置弹出动画效果
        confirmDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        TextView tv_content = confirmView.findViewById(R.id.content);
        tv_content.setText("当前项将被删除，删除后不可恢复。是否确定删除？");

        TextView tv_cancel = confirmView.findViewById(R.id.cancle);
        // Only cancel is wired here. showDeleteConfirm binds the confirm button each time with the
        // order id.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });


    }

    private void initFilterDialog() {
        filterView = View.inflate(this, R.layout.select_meal_order, null);
        filterDialog = new Dialog(this, R.style.EndDialog);
        filterDialog.setContentView(filterView);
        ViewGroup.LayoutParams layoutParams = filterView.getLayoutParams();
        // Opens as a side drawer on the end edge, two thirds of the screen wide and the full
        // screen high.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(layoutParams);
        filterDialog.getWindow().setGravity(Gravity.END);//可以自定义位置
        //设置弹出动画效果
        filterDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        dishNameEdit = filterView.findViewById(R.id.et_dishName);

        TextView tv_reset = filterView.findViewById(R.id.reset);
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears only the dish name, keeps the date and meal type, and leaves the
                // drawer open.
                dishNameEdit.setText("");
                orders = new ArrayList<>();
                loadOrders(1, 10);
            }
        });

        TextView tv_search = filterView.findViewById(R.id.search);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search reloads page 1 with the current dish name, then closes the drawer.
                orders = new ArrayList<>();
                loadOrders(1, 10);
                filterDialog.dismiss();
            }
        });
    }

    private void initDatePicker() {
        // The latest date that can be picked is today at 23:59, and the earliest is 1980-01-01
        // 00:00.
        String maxDate = DateUtils.getCurrentDate("-", "-", "") + " 23:59";

        datePicker = new DateTimePickerDialog(this, new DateTimePickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(long timestamp) {
                String selectDateStr = TimeUtils.formatTime(timestamp, true);
                // Cuts the formatted text at its last space, keeping only the date part of a "date
                // time" string as the filter and label.
                eatDate = selectDateStr.substring(0, selectDateStr.lastIndexOf(" "));
                tv_eatTime.setText(selectDateStr.substring(0, selectDateStr.lastIndexOf(" ")));
                iv_clear.setVisibility(View.VISIBLE);
                orders = new ArrayList<>();
                loadOrders(1, 10);
            }
        }, "1980-01-01 00:00", maxDate, "用餐日期");
        datePicker.setCancelable(true);
        // Time wheels are hidden and day wheels shown, so only a date is picked.
        datePicker.setTimeVisible(false);
        datePicker.setDayVisible(true);
        datePicker.setScrollLoop(false);
        datePicker.setShowAnimation(true);
    }

    private void requestOrderList(String token,int pageNum, String pageSize, String eatDate, String mealType, String dishName) {
        showLoading("");

        // A size of exactly "10" is a normal page request. Any other size reloads several pages at
        // once, and on a response currentPage becomes size / 10; for example, "30" gives 3. A
        // non-numeric size throws NumberFormatException.
        final int loadedPage;
        // The test compares text, so a size of "10" keeps the requested page number.
        if (pageSize.equals("10")) {
            loadedPage=pageNum;
        }else {
            loadedPage= Integer.parseInt(pageSize)/10;
        }

        // Only the newest list observer is kept. onDestroy disposes whichever one is left.
        BaseHttpObserver.disposeObserver(orderListObserver);
        orderListObserver = new BaseHttpObserver<List<MealOrderBean>>() {
            @Override
            public void next(List<MealOrderBean> orderList, int totalCount) {
                // Set on every response, even an empty one, so load-more always continues from the
                // last page requested.
                currentPage = loadedPage;
                // Page 1 starts a new orders list. An empty response leaves totalCount unchanged,
                // and shows the empty text and hides the list only when no orders are held.
                if (pageNum == 1) {
                    orders = new ArrayList<>();
                }
                if (orderList.size() > 0) {
                    MealOrderListActivity.this.totalCount = totalCount;
                    for (MealOrderBean bean : orderList) {
                        orders.add(bean);
                    }
                    // Hands over the orders list itself, and later pages are added to that same
                    // object.
                    adapter.setOrders(orders);
                    adapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else if (orders.isEmpty()) {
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

        // Page number and size are sent as strings.
        fetchOrders(token, "" + pageNum, pageSize, eatDate, mealType, dishName, orderListObserver);
    }

    void fetchOrders(String token, String pageNum, String pageSize, String eatDate, String mealType, String dishName,
                     BaseHttpObserver<List<MealOrderBean>> observer) {
        MealManagerModel.getInstance().mealOrderList(token, pageNum, pageSize, eatDate, mealType, dishName, observer);
    }

    /**
     * Dims the activity window behind the popup, using 0.5 while it shows and 1.0 after it closes.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    public void initRefresh() {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new com.scwang.smart.refresh.footer.ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again at page 1; the loaded rows are discarded when it
                // arrives.
                loadOrders(1, 10);
                // finishRefresh runs as soon as the request starts, not when it returns, and the
                // loading indicator covers the wait.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Rounds the page count up. For example, totalCount 25 gives 2, then 3, so at
                // currentPage 3 page 4 is refused with a toast.
                int pageCount = totalCount / 10;
                if (totalCount % 10 > 0) {
                    pageCount++;
                }

                if (currentPage+1 > pageCount) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadOrders(currentPage+1, 10);
                }
                // Stops the footer spinner right away in both branches.
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * Binds a new listener each time, so confirm deletes the id from the latest call. Needs
     * confirmView from initConfirmDialog.
     */
    public void showDeleteConfirm(String id) {
        List<String> idList = new ArrayList<>();
        idList.add(id);
        TextView tv_confirm = confirmView.findViewById(R.id.confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrder(token,id);
            }
        });
        confirmDialog.show();
    }

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.clear)
    public void clear() {
        tv_eatTime.setText("用餐日期");
        eatDate = "";
        iv_clear.setVisibility(View.GONE);
        orders = new ArrayList<>();
        loadOrders(1, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reacts to result code 1 with non-null data from any launched screen, and reloads every
        // loaded page just as a delete does.
        if (data != null && resultCode == 1) {
            orders = new ArrayList<>();
            loadOrders(1, 10*currentPage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the layout field, so a subclass can swap the screen layout before binding.
        setContentView(layout);

        ButterKnife.bind(this);

        // Reads the saved token under "digital_token" with a null default, and sends it with every
        // request.
        token = SpUtils.getInstance(this).getString("digital_token", null);

        // The order matters: the filter drawer creates dishNameEdit before the first loadOrders
        // below.
        initRefresh();

        initRecyclerView();

        initSortPopup();

        initFilterDialog();

        initConfirmDialog();

        initDatePicker();

        orders = new ArrayList<>();
        loadOrders(1, 10);
    }

    @Override
    protected void onDestroy() {
        // Disposes both request observers before the activity goes.
        BaseHttpObserver.disposeObserver(orderListObserver);
        BaseHttpObserver.disposeObserver(deleteObserver);
        super.onDestroy();
    }

    @OnClick(R.id.sort)
    public void sort() {
        // The sort view opens the filter drawer, not the meal-type popup.
        filterDialog.show();
    }

    @OnClick(R.id.tv_eatTime)
    public void tv_eatTime() {
        // The picker opens on the chosen date. While the label still shows the placeholder that
        // clear() restores, it opens on the getCurrentDate date instead.
        datePicker.showAtDateText(tv_eatTime.getText().equals("用餐日期") ? DateUtils.getCurrentDate("-", "-", "") + " 00:00" : tv_eatTime.getText().toString() + " 00:00");
    }

    @OnClick(R.id.tv_eatTimeType)
    public void tv_eatTimeType() {
        if (sortPopup != null) {
            // That showAsDropDown overload with a gravity argument exists only from API 19. On
            // older versions the window is still dimmed.
            if (Build.VERSION.SDK_INT >= 19) {
                sortPopup.showAsDropDown(tv_eatTimeType, -135, 10, Gravity.BOTTOM);
            }
            setWindowAlpha(0.5f);
            sortPopup.update();
        }
    }
}
