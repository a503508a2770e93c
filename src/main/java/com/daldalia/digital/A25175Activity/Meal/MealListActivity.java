package com.daldalia.digital.A25175Activity.Meal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import com.daldalia.digital.common.widget.refresh.header.ActivityRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订餐：当前用户自己的订单（meal/order/userList），按用餐日期、用餐类型、菜品名筛选，
 * 删除走 userDelete；add 打开订餐页。
 */
public class MealListActivity extends BaseActivity {
    @BindView(R.id.add)
    TextView tv_add;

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

    private MealOrderListAdapter adapter;
    private String token;
    private String eatDate = "";
    private String mealType = "";
    private List<MealOrderBean> orders = new ArrayList<>();
    private int currentPage;
    private int totalCount;
    private List<String> sortValues = new ArrayList<>();
    private PopupWindow sortPopup;
    private SortListAdapter sortAdapter;
    private Dialog filterDialog;
    private MyEditText dishNameEdit;
    private View confirmView;
    private Dialog confirmDialog;
    private DateTimePickerDialog datePicker;
    private BaseHttpObserver<List<MealOrderBean>> orderListObserver;
    private BaseHttpObserver<String> deleteObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_list);
        ButterKnife.bind(this);

        token = SpUtils.getInstance(this).getString("digital_token", null);

        initRefresh();
        initRecyclerView();
        initSortPopup();
        initFilterDialog();
        initConfirmDialog();
        initDatePicker();

        orders = new ArrayList<>();
        loadOrders(1, 10);
    }

    public void back(View view) {
        finish();
    }

    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ActivityRefreshListener(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                orders = new ArrayList<>();
                loadOrders(1, 10);
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                int pageCount = totalCount / 10;
                if (totalCount % 10 > 0) {
                    pageCount++;
                }
                if (currentPage + 1 > pageCount) {
                    ToastUtils.show("暂无更多！");
                } else {
                    loadOrders(currentPage + 1, 10);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initRecyclerView() {
        adapter = new MealOrderListAdapter(this);
        adapter.setMealListActivity(this);
        // 1: the user's own orders; the detail screen then hides the orderer and deletes via userDelete.
        adapter.setOrderType(1);
        adapter.setShowCancel(true);
        adapter.setShowSelect(false);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        adapter.setListener(new MealOrderListAdapter.MealOrderClickListener() {
            @Override
            public void onClick3(View view) {
                int position = rv_list.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }
                Intent intent = new Intent(MealListActivity.this, MealOrderDetailActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("bean", adapter.getOrders().get(position));
                intent.putExtra("id", adapter.getOrders().get(position).getMealOrderId());
                startActivityForResult(intent, 1);
            }

            @Override
            public void onLongClick3(View view) {

            }
        });
    }

    private void initSortPopup() {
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
                sortAdapter.setSelectedPosition(position);
                sortAdapter.notifyDataSetChanged();
                tv_eatTimeType.setText(position == 0 ? "用餐类型" : sortAdapter.getItems().get(position));
                mealType = sortValues.get(position);
                sortPopup.dismiss();
                orders = new ArrayList<>();
                loadOrders(1, 10);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
        sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    private void initFilterDialog() {
        View filterView = View.inflate(this, R.layout.select_meal_order, null);
        filterDialog = new Dialog(this, R.style.EndDialog);
        filterDialog.setContentView(filterView);
        ViewGroup.LayoutParams layoutParams = filterView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        filterView.setLayoutParams(layoutParams);
        filterDialog.getWindow().setGravity(Gravity.END);
        filterDialog.getWindow().setWindowAnimations(R.style.EndDialog_Animation);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        dishNameEdit = filterView.findViewById(R.id.et_dishName);
        filterView.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dishNameEdit.setText("");
                orders = new ArrayList<>();
                loadOrders(1, 10);
            }
        });
        filterView.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orders = new ArrayList<>();
                loadOrders(1, 10);
                filterDialog.dismiss();
            }
        });
    }

    private void initConfirmDialog() {
        confirmView = View.inflate(this, R.layout.confirm_back, null);
        confirmDialog = new Dialog(this, R.style.BottomDialog);
        confirmDialog.setContentView(confirmView);
        ViewGroup.LayoutParams layoutParams = confirmView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - 196;
        confirmView.setLayoutParams(layoutParams);
        confirmDialog.getWindow().setGravity(Gravity.CENTER);
        confirmDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        ((TextView) confirmView.findViewById(R.id.content)).setText("当前项将被删除，删除后不可恢复。是否确定删除？");
        confirmView.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    private void initDatePicker() {
        String maxDate = DateUtils.getCurrentDate("-", "-", "") + " 23:59";
        datePicker = new DateTimePickerDialog(this, new DateTimePickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(long timestamp) {
                String selectDateStr = TimeUtils.formatTime(timestamp, true);
                eatDate = selectDateStr.substring(0, selectDateStr.lastIndexOf(" "));
                tv_eatTime.setText(eatDate);
                iv_clear.setVisibility(View.VISIBLE);
                orders = new ArrayList<>();
                loadOrders(1, 10);
            }
        }, "1980-01-01 00:00", maxDate, "用餐日期");
        datePicker.setCancelable(true);
        datePicker.setTimeVisible(false);
        datePicker.setDayVisible(true);
        datePicker.setScrollLoop(false);
        datePicker.setShowAnimation(true);
    }

    private void loadOrders(int pageNum, int pageSize) {
        showLoading("");
        currentPage = pageSize == 10 ? pageNum : pageSize / 10;
        BaseHttpObserver.disposeObserver(orderListObserver);
        orderListObserver = new BaseHttpObserver<List<MealOrderBean>>() {
            @Override
            public void next(List<MealOrderBean> orderList, int total) {
                if (orderList.size() > 0) {
                    totalCount = total;
                    orders.addAll(orderList);
                    adapter.setOrders(orders);
                    adapter.notifyDataSetChanged();
                    tv_empty.setVisibility(View.GONE);
                    rv_list.setVisibility(View.VISIBLE);
                } else {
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
        MealManagerModel.getInstance().myMealOrder(token, "" + pageNum, "" + pageSize, eatDate, mealType,
                dishNameEdit.getText().toString(), orderListObserver);
    }

    /**
     * Called by MealOrderListAdapter's cancel button; confirm deletes the order through userDelete.
     */
    public void showConfirmDialog(String mealOrderId) {
        List<String> ids = new ArrayList<>();
        ids.add(mealOrderId);
        confirmView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOrders(ids);
            }
        });
        confirmDialog.show();
    }

    private void deleteOrders(List<String> ids) {
        showLoading("");
        BaseHttpObserver.disposeObserver(deleteObserver);
        deleteObserver = new BaseHttpObserver<String>() {
            @Override
            public void next(String s, int code) {
                ToastUtils.show("删除成功！");
                confirmDialog.dismiss();
                orders = new ArrayList<>();
                loadOrders(1, 10 * Math.max(currentPage, 1));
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
        MealManagerModel.getInstance().userDelete(token, ids, deleteObserver);
    }

    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == 1) {
            orders = new ArrayList<>();
            loadOrders(1, 10 * Math.max(currentPage, 1));
        }
    }

    @OnClick(R.id.add)
    public void add() {
        startActivity(new Intent(this, MealAddActivity.class));
    }

    @OnClick(R.id.tv_eatTime)
    public void tv_eatTime() {
        datePicker.showAtDateText((eatDate.isEmpty() ? DateUtils.getCurrentDate("-", "-", "") : eatDate) + " 00:00");
    }

    @OnClick(R.id.tv_eatTimeType)
    public void tv_eatTimeType() {
        sortPopup.showAsDropDown(tv_eatTimeType, -135, 10, Gravity.BOTTOM);
        setWindowAlpha(0.5f);
        sortPopup.update();
    }

    @OnClick(R.id.sort)
    public void sort() {
        filterDialog.show();
    }

    @OnClick(R.id.clear)
    public void clear() {
        tv_eatTime.setText("用餐日期");
        eatDate = "";
        iv_clear.setVisibility(View.GONE);
        orders = new ArrayList<>();
        loadOrders(1, 10);
    }
}
