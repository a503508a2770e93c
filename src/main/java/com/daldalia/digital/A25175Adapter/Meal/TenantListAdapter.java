/*
 * Shows a shop's dish categories. Each row is a category title over a nested TenantDishListAdapter
 * holding that category's dishes. The MealAddActivity host is handed to every nested adapter at
 * bind time, so cart changes in any category reach the same host. The host and the category list
 * must therefore be set before rows bind, because neither setter refreshes the view.
 */
package com.daldalia.digital.A25175Adapter.Meal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Activity.Meal.MealAddActivity;
import com.daldalia.digital.A25175Bean.Meal.TenantBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 餐饮店铺菜品分类列表 Adapter
 */
public class TenantListAdapter extends RecyclerView.Adapter<TenantListAdapter.TenantViewHolder> {
    /**
     * Each bind builds a new nested adapter, and this field keeps only the last one.
     */
    private TenantDishListAdapter dishAdapter;
    /**
     * Handed on to each nested dish adapter. It is read at bind time, so setting it later does not
     * reach rows that are already bound.
     */
    private MealAddActivity mealAddActivity;
    private List<TenantBean> tenants = new ArrayList<>();
    private Context context;

    private TenantClickListener listener;

    public List<TenantBean> getTenants() {
        return tenants;
    }

    public MealAddActivity getMealAddActivity() {
        return mealAddActivity;
    }

    public TenantListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(TenantViewHolder holder, int position) {

        holder.typeName.setText(tenants.get(position).getTypeName());

        // Rebinding a row replaces its dish adapter. Counts still show correctly because the dish
        // rows read them from LocalTenantCache.
        dishAdapter = new TenantDishListAdapter(context);
        dishAdapter.setMealAddActivity(mealAddActivity);
        dishAdapter.setDishes(tenants.get(position).getDishes());
        // A vertical LinearLayoutManager is set on every bind, together with the new adapter.
        holder.dishList.setLayoutManager(new LinearLayoutManager(context));
        holder.dishList.setAdapter(dishAdapter);

    }

    @NonNull
    @Override
    public TenantViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_tenant, viewGroup, false);
        final TenantViewHolder holder = new TenantViewHolder(view);
        // The listener is read when the row is created. Rows made earlier have no category-level
        // click handler.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick5(v);
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onLongClick5(v);
                    return true;
                }
            });
        }
        return holder;
    }

    public void setListener(TenantClickListener listener) {
        this.listener = listener;
    }

    public void setTenants(List<TenantBean> tenants) {
        this.tenants = tenants;
    }

    @Override
    public int getItemCount() {
        return tenants.size();
    }

    public void setMealAddActivity(MealAddActivity mealAddActivity) {
        this.mealAddActivity = mealAddActivity;
    }

    static class TenantViewHolder extends RecyclerView.ViewHolder {

        TextView typeName;
        RecyclerView dishList;

        public TenantViewHolder(@NonNull View itemView) {
            super(itemView);
            // The category title is written into the view with id R.id.letter.
            typeName = itemView.findViewById(R.id.letter);
            dishList = itemView.findViewById(R.id.list);
        }
    }

    /**
     * Category-level callbacks receive only the row view.
     */
    public interface TenantClickListener {
        void onClick5(View v);

        void onLongClick5(View v);
    }
}
