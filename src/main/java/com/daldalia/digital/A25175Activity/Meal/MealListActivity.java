/*
 * Lists only the current user's meal orders by reusing MealOrderListActivity's list, filters and
 * dialogs. It chooses its own layout and orderType 1, fetches pages through myMealOrder and
 * deletes through userDelete. Rows reach the delete confirmation through showConfirmDialog.
 */
package com.daldalia.digital.A25175Activity.Meal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldalia.digital.A25175Bean.Meal.MealOrderBean;
import com.daldalia.digital.A25175Http.BaseHttpObserver;
import com.daldalia.digital.A25175Http.model.impl.MealManagerModel;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订餐：当前用户自己的订单（meal/order/userList），按用餐日期、用餐类型、菜品名筛选，
 * 删除走 userDelete；add 打开订餐页。列表、筛选和对话框与订单管理相同
 */
public class MealListActivity extends MealOrderListActivity {
    @BindView(R.id.add)
    TextView tv_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so they are already in place while the base
        // class's onCreate runs.
        layout = R.layout.activity_meal_list;
        orderType = 1;
        super.onCreate(savedInstanceState);
        // The adapter is first used here, after super.onCreate, and gets this activity so its rows
        // can call back showConfirmDialog.
        adapter.setMealListActivity(this);
        adapter.setShowCancel(true);
    }

    @Override
    void fetchOrders(String token, String pageNum, String pageSize, String eatDate, String mealType, String dishName,
                     BaseHttpObserver<List<MealOrderBean>> observer) {
        MealManagerModel.getInstance().myMealOrder(token, pageNum, pageSize, eatDate, mealType, dishName, observer);
    }

    @Override
    void removeOrder(String token, String id, BaseHttpObserver<String> observer) {
        // userDelete takes a list of ids, so the single id is wrapped in a one-element list.
        List<String> ids = new ArrayList<>();
        ids.add(id);
        MealManagerModel.getInstance().userDelete(token, ids, observer);
    }

    /**
     * Public entry for the adapter, which passes the row's order id; the confirmation itself is
     * the base class's showDeleteConfirm.
     */
    public void showConfirmDialog(String mealOrderId) {
        showDeleteConfirm(mealOrderId);
    }

    @OnClick(R.id.add)
    public void add() {
        startActivity(new Intent(this, MealAddActivity.class));
    }
}
