/*
 * Shows the dish lines of one meal order in a RecyclerView. Each row loads the dish picture
 * through Glide, with a placeholder while it loads, and fills in the name, spec, subtotal, unit
 * price and count. When showAll is false, getItemCount caps the list at its first two dishes,
 * which is how MealOrderListAdapter shows a collapsed preview. The click listener and the list
 * must be set before the RecyclerView creates and binds rows, because neither setter refreshes the
 * view.
 */
package com.daldalia.digital.A25175Adapter.Meal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.digital.A25175Bean.Meal.MealOrderBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 餐饮订单菜品列表 Adapter
 */
public class MealOrderDishListAdapter extends RecyclerView.Adapter<MealOrderDishListAdapter.DishViewHolder> {

    /**
     * Held by reference, not copied. The empty default makes getItemCount return 0 until setDishes
     * is called.
     */
    private List<MealOrderBean.DetailsBean> dishes = new ArrayList<>();
    /**
     * True shows every dish. False limits the count to two.
     */
    private boolean showAll = true;
    private Context context;
    private MealOrderDishClickListener listener;


    public MealOrderDishListAdapter(Context context) {
        this.context = context;
    }

    public List<MealOrderBean.DetailsBean> getDishes() {
        return dishes;
    }

    public boolean isShowAll() {
        return showAll;
    }

    @Override
    public void onBindViewHolder(DishViewHolder dishViewHolder, int i) {

        // The placeholder drawable stays in the image view until Glide finishes loading the
        // picture. Each bind starts a new load into the same view.
        RequestOptions options = new RequestOptions()
                .placeholder(context.getResources().getDrawable(R.drawable.img_shoes));
        Glide.with(context)
                .load(dishes.get(i).getDishPic())
                .apply(options)
                .into(dishViewHolder.image);

        dishViewHolder.dishName.setText(dishes.get(i).getDishName());
        dishViewHolder.specsName.setText(dishes.get(i).getSpecsName());
        // The raw getter values are joined into labels with no formatting. For example, an item
        // price of 12.5 shows "小计￥12.5" and a dish count of 3 shows "x3".
        dishViewHolder.itemPrice.setText("小计￥" + dishes.get(i).getItemPrice());
        dishViewHolder.price.setText("￥" + dishes.get(i).getPrice());
        dishViewHolder.num.setText("x" + dishes.get(i).getDishNum());
    }

    @NonNull
    @Override
    public DishViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView. The parent
        // is only used to resolve layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_meal_order_dish, viewGroup, false);
        final DishViewHolder holder = new DishViewHolder(view);
        // The listener is read when the row is created, not when it is bound. Rows created before
        // setListener get no click handlers. The callback receives the row view, not its position
        // or dish.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick2(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClick2(v);
                    // Returning true consumes the long press, so a normal click does not follow
                    // it.
                    return true;
                }
            });
        }
        return holder;
    }

    public void setListener(MealOrderDishClickListener listener) {
        this.listener = listener;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    @Override
    public int getItemCount() {
        // For example, with 5 dishes and showAll false the list shows 2. With 1 dish it shows 1,
        // because the cap applies only above two.
        if (!showAll) {
            if (dishes.size() > 2) {
                return 2;
            }
        }
        return dishes.size();
    }

    /**
     * Replaces the list without calling notifyDataSetChanged. Call it before the adapter is
     * attached, or refresh the adapter afterwards.
     */
    public void setDishes(List<MealOrderBean.DetailsBean> dishes) {
        this.dishes = dishes;
    }


    /**
     * Looks up each child view once per row, so binding does not repeat findViewById.
     */
    static class DishViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView dishName;
        TextView specsName;
        TextView itemPrice;
        TextView price;
        TextView num;

        public DishViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.dishPic);
            dishName = itemView.findViewById(R.id.tv_dishName);
            specsName = itemView.findViewById(R.id.tv_specsName);
            itemPrice = itemView.findViewById(R.id.tv_itemPrice);
            price = itemView.findViewById(R.id.tv_price);
            num = itemView.findViewById(R.id.tv_num);

        }
    }

    /**
     * Callbacks get only the tapped row view.
     */
    public interface MealOrderDishClickListener {
        void onClick2(View v);

        void onLongClick2(View v);
    }
}
