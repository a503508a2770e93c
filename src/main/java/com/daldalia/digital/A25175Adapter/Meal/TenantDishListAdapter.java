/*
 * Lists a shop's dishes for ordering and keeps LocalTenantCache in step with each row's controls.
 * Dishes that have attributes, feeds or specs show a choose button, which hands the dish to
 * MealAddActivity.showSpecDialog. Other dishes show either an add icon, when the cache has no
 * entry for the dish id, or minus/count/plus controls filled from the cached count. Adding inserts
 * a cache entry with an empty choose value. Plus and minus update its count and subtotal, and
 * going below one deletes it. After every cart change the host's refreshTotal is called if a host
 * is set.
 */
package com.daldalia.digital.A25175Adapter.Meal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.Meal.MealAddActivity;
import com.daldalia.digital.A25175Bean.Meal.DishBean;
import com.daldalia.digital.A25175Bean.Meal.LocalTenantBean;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalTenantCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 餐饮店铺菜品列表 Adapter
 */
public class TenantDishListAdapter extends RecyclerView.Adapter<TenantDishListAdapter.TenantDishViewHolder> {

    /**
     * Held by reference. The empty default means no rows until setDishes is called.
     */
    private List<DishBean> dishes = new ArrayList<>();
    private Context context;
    private TenantDishClickListener listener;
    /**
     * Optional host. When it is null, cart changes still reach the cache but no total refresh or
     * spec dialog happens.
     */
    private MealAddActivity mealAddActivity;

    public List<DishBean> getDishes() {
        return dishes;
    }

    public MealAddActivity getMealAddActivity() {
        return mealAddActivity;
    }

    public TenantDishListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(TenantDishViewHolder holder, int position) {

        RequestOptions options = new RequestOptions()
                .placeholder(context.getResources().getDrawable(R.drawable.img_shoes));
        Glide.with(context)
                .load(dishes.get(position).getDishPic())
                .apply(options)
                .into(holder.dishPic);

        holder.dishName.setText(dishes.get(position).getDishName());
        holder.price.setText("￥" + dishes.get(position).getPrice());

        // 规格、口味、要加料 存在这其中的任意一个，就显示选规格按钮，否则加减
        if (dishes.get(position).getAttributes().size() > 0
                || dishes.get(position).getFeeds().size() > 0
                || dishes.get(position).getSpecsList().size() > 0) {
            holder.chooseButton.setVisibility(View.VISIBLE);
            holder.numLayout.setVisibility(View.GONE);
            holder.addIcon.setVisibility(View.GONE);
        } else {
            holder.chooseButton.setVisibility(View.GONE);
            // Looks up by dish id alone. That matches entries inserted below for plain dishes,
            // which carry an empty choose value.
            LocalTenantBean bean = LocalTenantCache.getInstance().getByDishId(dishes.get(position).getDishId());
            if (bean != null) {
                holder.numLayout.setVisibility(View.VISIBLE);
                holder.addIcon.setVisibility(View.GONE);
                // The shown count comes from the cached entry, so it survives rebinding and
                // leaving the screen.
                holder.numEdit.setText(bean.getDishNum());
            } else {
                holder.numLayout.setVisibility(View.GONE);
                holder.addIcon.setVisibility(View.VISIBLE);
                // Only plain dishes not yet in the cart get this listener. Tapping it swaps the
                // icon for the count controls and records the dish.
                holder.addIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.numLayout.setVisibility(View.VISIBLE);
                        holder.addIcon.setVisibility(View.GONE);

                        LocalTenantBean bean = new LocalTenantBean();
                        bean.setDishId(dishes.get(position).getDishId());
                        bean.setDishName(dishes.get(position).getDishName());
                        bean.setDishPic(dishes.get(position).getDishPic());
                        // The count is taken from whatever the count view currently shows: its
                        // layout default or a value from an earlier bind.
                        bean.setDishNum(holder.numEdit.getText().toString());
                        // Subtotal and unit price both start as the dish price.
                        bean.setItemPrice(dishes.get(position).getPrice());
                        bean.setPrice(dishes.get(position).getPrice());
                        // An empty choose value marks an entry with no spec selection. The minus
                        // handler deletes by the same key.
                        bean.setChoose("");
                        LocalTenantCache.getInstance().insert(bean);

                        if (mealAddActivity != null) {
                            mealAddActivity.refreshTotal();
                        }
                    }
                });
            }
        }

        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty count text is ignored. Non-numeric text would make parseInt throw
                // NumberFormatException.
                if (StringUtils.isEmpty(holder.numEdit.getText().toString())) {
                    return;
                }
                int num = Integer.parseInt(holder.numEdit.getText().toString()) - 1;
                // For example, a count of 1 becomes 0. The controls are swapped back to the add
                // icon and the cache entry is deleted.
                if (num < 1) {
                    holder.numLayout.setVisibility(View.GONE);
                    holder.addIcon.setVisibility(View.VISIBLE);

                    LocalTenantCache.getInstance().deleteByDishIdAndChoose(dishes.get(position).getDishId(), "");
                } else {
                    holder.numEdit.setText("" + num);

                    LocalTenantBean bean = LocalTenantCache.getInstance().getByDishId(dishes.get(position).getDishId());
                    bean.setDishNum(holder.numEdit.getText().toString());
                    // Subtotal = count × unit price as a float, turned into text. For example,
                    // count 3 at price "12.5" gives "37.5", and at price "10" gives "30.0".
                    bean.setItemPrice("" + Integer.parseInt(holder.numEdit.getText().toString()) * Float.parseFloat(bean.getPrice()));
                    LocalTenantCache.getInstance().update(bean);
                }
                if (mealAddActivity != null) {
                    mealAddActivity.refreshTotal();
                }
            }
        });

        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(holder.numEdit.getText().toString())) {
                    return;
                }
                // No upper limit is applied to the count.
                int num = Integer.parseInt(holder.numEdit.getText().toString()) + 1;
                holder.numEdit.setText("" + num);

                LocalTenantBean bean = LocalTenantCache.getInstance().getByDishId(dishes.get(position).getDishId());
                bean.setDishNum(holder.numEdit.getText().toString());
                // Uses the same subtotal formula as the minus handler. For example, going from 2
                // to 3 at price "10" stores "30.0".
                bean.setItemPrice("" + Integer.parseInt(holder.numEdit.getText().toString()) * Float.parseFloat(bean.getPrice()));
                LocalTenantCache.getInstance().update(bean);
                if (mealAddActivity != null) {
                    mealAddActivity.refreshTotal();
                }
            }
        });

        holder.chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mealAddActivity != null) {
                    // Passes the whole DishBean, so the host's dialog can read its specs,
                    // attributes and feeds.
                    mealAddActivity.showSpecDialog(dishes.get(position));
                }
            }
        });

    }

    @NonNull
    @Override
    public TenantDishViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_tenant_dish, viewGroup, false);
        final TenantDishViewHolder holder = new TenantDishViewHolder(view);
        // The listener must be set before rows are created. The callback gets the row view only.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick4(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClick4(v);
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return dishes.size();
    }

    public void setListener(TenantDishClickListener listener) {
        this.listener = listener;
    }

    public void setDishes(List<DishBean> dishes) {
        this.dishes = dishes;
    }

    public void setMealAddActivity(MealAddActivity mealAddActivity) {
        this.mealAddActivity = mealAddActivity;
    }

    /**
     * Caches the row's picture, labels, count controls, choose button and add icon once per row.
     */
    static class TenantDishViewHolder extends RecyclerView.ViewHolder {

        ImageView dishPic;
        TextView dishName;
        TextView price;

        TextView minusButton;  // 减号
        TextView plusButton; // 加号

        TextView numEdit;


        LinearLayout numLayout;  // 商品数量layout
        TextView chooseButton; // 选规格


        ImageView addIcon;

        public TenantDishViewHolder(@NonNull View itemView) {
            super(itemView);
            dishPic = itemView.findViewById(R.id.dishPic);
            dishName = itemView.findViewById(R.id.tv_dishName);
            price = itemView.findViewById(R.id.tv_price);
            numLayout = itemView.findViewById(R.id.lv_num);

            minusButton = itemView.findViewById(R.id.jian);
            numEdit = itemView.findViewById(R.id.et_num);
            plusButton = itemView.findViewById(R.id.add);

            chooseButton = itemView.findViewById(R.id.choose);

            addIcon = itemView.findViewById(R.id.iv_add);
        }
    }

    public interface TenantDishClickListener {
        void onClick4(View v);

        void onLongClick4(View v);
    }
}
