/*
 * Shows meal orders, one card per order. Each card has the date part of the eat time, a colored
 * meal-type badge, the order number, the user name if present, a red total, and a nested
 * MealOrderDishListAdapter capped at two dishes. When an order has more than two dishes, a "view
 * more" label shows the full count. Tapping a dish opens MealOrderDetailActivity for a result and
 * passes the order type, the order bean and its id. When showCancel is set, the cancel button
 * sends the order id to whichever host activity was supplied, checking MealListActivity first. No
 * setter refreshes the list, so set them before binding.
 */
package com.daldalia.digital.A25175Adapter.Meal;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.Meal.MealListActivity;
import com.daldalia.digital.A25175Activity.Meal.MealOrderDetailActivity;
import com.daldalia.digital.A25175Activity.Meal.MealOrderListActivity;
import com.daldalia.digital.A25175Bean.Meal.MealOrderBean;
import com.daldalia.digital.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 餐饮订单列表 Adapter
 */
public class MealOrderListAdapter extends RecyclerView.Adapter<MealOrderListAdapter.OrderViewHolder> {

    /**
     * Host used by the cancel button. It takes precedence over mealOrderListActivity when both are
     * set.
     */
    private MealListActivity mealListActivity;
    private MealOrderListActivity mealOrderListActivity;
    private List<MealOrderBean> orders = new ArrayList<>();
    private boolean showSelect = false;
    private boolean showCancel = false;
    /**
     * Forwarded unchanged to the detail screen as the "type" extra.
     */
    private int orderType;

    private boolean headerShown = false;
    /**
     * Must be an Activity, because a dish tap casts it to start the detail screen for a result.
     */
    private Context context;
    private MealOrderClickListener listener;

    private MealOrderDishListAdapter dishAdapter;


    public MealOrderListAdapter(Context context) {
        this.context = context;
    }

    public MealListActivity getMealListActivity() {
        return mealListActivity;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Each position has its own view type, so RecyclerView keeps a separate holder for every
     * position. A card and its nested dish list are recycled only for the same position, never for
     * a different order.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public MealOrderListActivity getMealOrderListActivity() {
        return mealOrderListActivity;
    }

    public int getOrderType() {
        return orderType;
    }

    public List<MealOrderBean> getOrders() {
        return orders;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public boolean isShowSelect() {
        return showSelect;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder orderViewHolder, int position) {

        // A missing eat time shows "无" as the date, so an empty string never reaches the split
        // below.
        if (StringUtils.isEmpty(orders.get(position).getEatTime())) {
            orderViewHolder.eatTimeView.setText("用餐日期：无");
        } else {
            // Shows only the text before the first space, which is the date part of a date-time
            // value. A non-empty value with no space is shown whole.
            String eatTime = orders.get(position).getEatTime();
            int spaceIndex = eatTime.indexOf(" ");
            orderViewHolder.eatTimeView.setText("用餐日期：" + (spaceIndex < 0 ? eatTime : eatTime.substring(0, spaceIndex)));
        }

        orderViewHolder.eatTimeTypeView.setText(orders.get(position).getEatTimeType());
        headerShown = false;
        // An empty meal type hides the badge. A non-empty one shows it and takes one of three
        // color styles. Any other label keeps the background and text color from the layout or
        // from an earlier bind of this position.
        if (StringUtils.isEmpty(orders.get(position).getEatTimeType())) {
            orderViewHolder.eatTimeTypeView.setVisibility(View.GONE);
        } else {
            orderViewHolder.eatTimeTypeView.setVisibility(View.VISIBLE);
            if (orders.get(position).getEatTimeType().equals("早餐")) {
                orderViewHolder.eatTimeTypeView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
                orderViewHolder.eatTimeTypeView.setTextColor(context.getResources().getColor(R.color.green_28b396));
            } else if (orders.get(position).getEatTimeType().equals("午餐")) {
                orderViewHolder.eatTimeTypeView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_yellow_fff4e9));
                orderViewHolder.eatTimeTypeView.setTextColor(context.getResources().getColor(R.color.yellow_fffdbb01));
            } else if (orders.get(position).getEatTimeType().equals("晚餐")) {
                orderViewHolder.eatTimeTypeView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_blue_e7f2ff));
                orderViewHolder.eatTimeTypeView.setTextColor(context.getResources().getColor(R.color.blue_2E6BE6));
            }
        }

        orderViewHolder.orderNumView.setText("单号：" + orders.get(position).getOrderNum());
        if (StringUtils.isEmpty(orders.get(position).getUserName())) {
            orderViewHolder.userNameView.setVisibility(View.GONE);
        } else {
            orderViewHolder.userNameView.setText("下单用户：" + orders.get(position).getUserName());
            orderViewHolder.userNameView.setVisibility(View.VISIBLE);
        }

        String price;
        // A missing total is shown as 0, so the span range below always covers at least "￥0".
        if (StringUtils.isEmpty(orders.get(position).getAllPrice())) {
            price = "0";
        } else {
            price = orders.get(position).getAllPrice();
        }

        String text = "合计：￥" + price;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        // The span runs from the currency sign to the end of the price. For example, a price of
        // "25.5" gives "合计：￥25.5", where the sign is at index 3 and the span covers indices 3 to 8
        // (3 + 4 + 1).
        int colorClickIndex = text.indexOf("￥");
        // The ClickableSpan is used only for its drawing hook. Its onClick does nothing, and
        // updateDrawState paints the amount red with no underline.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.red_FF0014));
                ds.setUnderlineText(false);
            }
        }, colorClickIndex, colorClickIndex + price.length() + 1, 0);

        orderViewHolder.allPriceView.setText(builder);

        // Each bind builds a new nested adapter. The dishAdapter field keeps only the one created
        // last.
        dishAdapter = new MealOrderDishListAdapter(context);
        dishAdapter.setDishes(orders.get(position).getDetails());
        // Collapses the card to its first two dishes. The open label below reports how many exist
        // in total.
        dishAdapter.setShowAll(false);
        orderViewHolder.dishList.setLayoutManager(new LinearLayoutManager(context));
        orderViewHolder.dishList.setAdapter(dishAdapter);

        // Tapping any dish row in the card opens the detail screen for the whole order, not for
        // that dish.
        dishAdapter.setListener(new MealOrderDishListAdapter.MealOrderDishClickListener() {
            @Override
            public void onClick2(View v) {
                if (position < 0) {
                    return;
                }
                // 点击跳转订单详情
                Intent intent = new Intent(context, MealOrderDetailActivity.class);
                intent.putExtra("type", orderType);
                // The cast throws ClassCastException at runtime if MealOrderBean does not
                // implement Serializable.
                intent.putExtra("bean", (Serializable) orders.get(position));
                intent.putExtra("id", orders.get(position).getMealOrderId());
                ((android.app.Activity) context).startActivityForResult(intent, 1);
            }

            @Override
            public void onLongClick2(View v) {

            }
        });


        // getDetails must not return null, because size() is called on it here and in the nested
        // adapter. For example, 5 dishes shows "共5项，查看更多".
        if (orders.get(position).getDetails().size() > 2) {
            // 显示打开按钮
            orderViewHolder.openButton.setText("共" + orders.get(position).getDetails().size() + "项，查看更多");
            orderViewHolder.openButton.setVisibility(View.VISIBLE);
        } else {
            orderViewHolder.openButton.setVisibility(View.GONE);
        }

        // With showCancel false the button is only hidden. Its old click listener is not removed.
        if (showCancel) {
            orderViewHolder.cancelButton.setVisibility(View.VISIBLE);
            orderViewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mealListActivity != null) {
                        // Each host gets only the order id and handles confirming and deleting
                        // itself.
                        mealListActivity.showConfirmDialog(orders.get(position).getMealOrderId());
                    } else if (mealOrderListActivity != null) {
                        mealOrderListActivity.showDeleteConfirm(orders.get(position).getMealOrderId());
                    }
                }
            });
        } else {
            orderViewHolder.cancelButton.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_meal_order, viewGroup, false);
        final OrderViewHolder holder = new OrderViewHolder(view);
        // As in the nested adapter, the listener must be set before rows are created, or the rows
        // get no card-level click handlers.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick3(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClick3(v);
                    return true;
                }
            });
        }
        return holder;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setListener(MealOrderClickListener listener) {
        this.listener = listener;
    }

    public void setMealListActivity(MealListActivity mealListActivity) {
        this.mealListActivity = mealListActivity;
    }

    public void setMealOrderListActivity(MealOrderListActivity mealOrderListActivity) {
        this.mealOrderListActivity = mealOrderListActivity;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrders(List<MealOrderBean> orders) {
        this.orders = orders;
    }


    /**
     * Caches the card's child views, including the nested dish list that each bind gives a new
     * adapter.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView eatTimeView;
        TextView eatTimeTypeView;
        TextView orderNumView;
        TextView userNameView;
        TextView allPriceView;

        TextView cancelButton;
        TextView openButton;

        MaxHeightRecyclerView dishList;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            eatTimeView = itemView.findViewById(R.id.tv_eatTime);
            eatTimeTypeView = itemView.findViewById(R.id.tv_eatTimeType);
            orderNumView = itemView.findViewById(R.id.tv_orderNum);
            userNameView = itemView.findViewById(R.id.tv_userName);
            allPriceView = itemView.findViewById(R.id.tv_allPrice);
            cancelButton = itemView.findViewById(R.id.cancel);
            openButton = itemView.findViewById(R.id.open);
            dishList = itemView.findViewById(R.id.list);

        }
    }

    /**
     * Card-level callbacks receive only the card view.
     */
    public interface MealOrderClickListener {
        void onClick3(View v);

        void onLongClick3(View v);
    }
}
