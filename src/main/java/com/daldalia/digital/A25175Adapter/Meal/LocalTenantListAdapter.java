/*
 * Shows order lines: each dish with its chosen spec, unit price, line subtotal and quantity, plus
 * minus and plus buttons. Each button press reads the current count from the row's text and
 * changes it by one. It then updates the matching LocalTenantCache entry, found by dish id
 * together with the choose string, sets the subtotal to count times the unit price, and asks the
 * MealAddActivity, if one is set, to refresh its total and tenant list. Dropping below one deletes
 * the entry from the cache and removes the row from items. Every position gets its own view type.
 */
package com.daldalia.digital.A25175Adapter.Meal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.Meal.MealAddActivity;
import com.daldalia.digital.A25175Bean.Meal.LocalTenantBean;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalTenantCache;

import java.util.ArrayList;
import java.util.List;

public class LocalTenantListAdapter extends RecyclerView.Adapter<LocalTenantListAdapter.LocalTenantViewHolder> {
    private List<LocalTenantBean> items = new ArrayList<>();
    private Context context;
    private LocalTenantClickListener listener;
    /**
     * This is optional. When it is null, quantity changes still reach the cache, but no totals are
     * refreshed on screen.
     */
    private MealAddActivity activity;

    public LocalTenantListAdapter(Context context) {
        this.context = context;
    }

    public List<LocalTenantBean> getItems() {
        return items;
    }

    public MealAddActivity getActivity() {
        return activity;
    }

    @Override
    public void onBindViewHolder(LocalTenantViewHolder holder, int position) {
        // The placeholder drawable is shown in the dish image while Glide loads the picture.
        RequestOptions imageOptions =new RequestOptions()
                .placeholder(context.getResources().getDrawable(R.drawable.img_shoes));
        Glide.with(context).load(items.get(position).getDishPic()).apply(imageOptions).into(holder.dishImage);

        holder.dishName.setText(items.get(position).getDishName());
        holder.specsName.setText(items.get(position).getChoose());
        holder.priceText.setText("￥" + items.get(position).getPrice());
        holder.itemPriceText.setText("小计￥" + items.get(position).getItemPrice());
        // The quantity string is shown as is. The button handlers later parse this same text, so
        // it must hold a whole number.
        holder.numberText.setText(items.get(position).getDishNum());

        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This shadows the bound position with the holder's current adapter position, so
                // the index stays right after earlier rows have been removed. NO_POSITION means
                // the row is no longer laid out, so the press is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Empty text cannot be parsed as a number, so the press does nothing.
                if(StringUtils.isEmpty(holder.numberText.getText().toString()))
                {
                    return;
                }
                // For example, the text "3" becomes 2 and the row is updated, while "1" becomes 0
                // and the row is removed.
                int number = Integer.parseInt(holder.numberText.getText().toString()) - 1;
                // Dropping below one removes the dish from the cache and the list
                if (number < 1) {
                    // The cache entry and the list row are removed with the same dish id and
                    // choose key, which keeps the two in step.
                    LocalTenantCache.getInstance().deleteByDishIdAndChoose(items.get(position).getDishId(),
                            items.get(position).getChoose());
                    items.remove(position);
                    // notifyItemRemoved shifts the rows below up, which is why the handlers
                    // re-read getAdapterPosition instead of using the bound position.
                    notifyItemRemoved(position);
                } else {
                    holder.numberText.setText("" + number);
                    LocalTenantBean cache = LocalTenantCache.getInstance().getByDishIdAndChoose(items.get(position).getDishId(),
                            items.get(position).getChoose());
                    cache.setDishNum(holder.numberText.getText().toString());
                    // The unit price is parsed from the cached entry. For example, a count of 2 at
                    // a price of "12.5" gives 25.0, which is stored and shown as "25.0".
                    float itemPrice = Integer.parseInt(holder.numberText.getText().toString()) * Float.parseFloat(cache.getPrice());
                    cache.setItemPrice(itemPrice + "");
                    LocalTenantCache.getInstance().update(cache);
                    holder.itemPriceText.setText("小计￥" + itemPrice);
                }
                // The refresh runs after both a removal and a count change, so the activity's
                // totals follow every press.
                if (activity != null) {
                    activity.refreshTotal();
                    activity.refreshTenantList();
                }
            }
        });

        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if(StringUtils.isEmpty(holder.numberText.getText().toString()))
                {
                    return;
                }
                // Plus has no upper bound. The count only has to parse as an int.
                int number = Integer.parseInt(holder.numberText.getText().toString()) + 1;
                holder.numberText.setText("" + number);
                // The same cache update as in minus follows: count, subtotal and stored entry, in
                // that order, before the screen is refreshed.
                LocalTenantBean cache = LocalTenantCache.getInstance().getByDishIdAndChoose(items.get(position).getDishId(),
                        items.get(position).getChoose());
                cache.setDishNum(holder.numberText.getText().toString());
                float itemPrice = Integer.parseInt(holder.numberText.getText().toString()) * Float.parseFloat(cache.getPrice());
                cache.setItemPrice(itemPrice + "");
                LocalTenantCache.getInstance().update(cache);
                holder.itemPriceText.setText("小计￥" + itemPrice);
                if (activity != null) {
                    activity.refreshTotal();
                    activity.refreshTenantList();
                }
            }
        });
    }

    @Override
    public LocalTenantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_local_tenant, parent, false);
        LocalTenantViewHolder holder = new LocalTenantViewHolder(view);
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row a distinct view type, so RecyclerView only reuses
        // a holder for the position it was created for.
        return position;
    }

    static class LocalTenantViewHolder extends RecyclerView.ViewHolder {
        ImageView dishImage;
        TextView dishName;
        TextView specsName;
        TextView priceText;
        TextView itemPriceText;
        TextView minusButton;
        TextView numberText;
        TextView plusButton;

        public LocalTenantViewHolder(View itemView) {
            super(itemView);
            dishImage = itemView.findViewById(R.id.dishPic);
            dishName = itemView.findViewById(R.id.tv_dishName);
            specsName = itemView.findViewById(R.id.tv_specsName);
            priceText = itemView.findViewById(R.id.tv_price);
            itemPriceText = itemView.findViewById(R.id.tv_itemPrice);
            minusButton = itemView.findViewById(R.id.jian);
            numberText = itemView.findViewById(R.id.et_num);
            plusButton = itemView.findViewById(R.id.add);
        }
    }

    public interface LocalTenantClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public void setListener(LocalTenantClickListener listener) {
        this.listener = listener;
    }

    /**
     * The reference is replaced without notifying. Rows removed by minus are removed from this
     * same list.
     */
    public void setItems(List<LocalTenantBean> items) {
        this.items = items;
    }

    public void setActivity(MealAddActivity activity) {
        this.activity = activity;
    }
}
