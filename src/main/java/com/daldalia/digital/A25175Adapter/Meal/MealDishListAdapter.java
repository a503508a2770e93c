/*
 * Lists dishes with an image, creation time, type, price and listing status. Two flags decide
 * which row controls are shown: editMode shows a status switch and an edit button, and cancelMode
 * shows a delete button. Both may be on at once. The adapter performs none of these actions
 * itself. Each control passes the dish id to MealDishActivity, if one is set, through
 * confirmChangeStatus, openEdit or confirmDelete. The flags and the list are set without
 * notifying, so the caller must refresh afterwards.
 */
package com.daldalia.digital.A25175Adapter.Meal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.digital.A25175Activity.Meal.MealDishActivity;
import com.daldalia.digital.A25175Bean.Meal.DishBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class MealDishListAdapter extends RecyclerView.Adapter<MealDishListAdapter.MealDishViewHolder> {
    private boolean editMode = false;
    private boolean cancelMode = false;
    private List<DishBean> dishes = new ArrayList<>();
    private MealDishClickListener listener;
    private Context context;
    private MealDishActivity activity;

    public MealDishListAdapter(Context context) {
        this.context = context;
    }

    public MealDishActivity getActivity() {
        return activity;
    }

    public List<DishBean> getDishes() {
        return dishes;
    }

    public boolean isCancelMode() {
        return cancelMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public int getItemCount() {
        return dishes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only rebound to the position it was
        // created for.
        return position;
    }

    @Override
    public void onBindViewHolder(MealDishViewHolder holder, int position) {
        RequestOptions imageOptions =new RequestOptions()
                .placeholder(context.getResources().getDrawable(R.drawable.img_shoes));
        Glide.with(context).load(dishes.get(position).getDishPic()).apply(imageOptions).into(holder.dishImage);
        holder.createTimeText.setText("创建时间：" + dishes.get(position).getCreateTime());
        holder.dishName.setText(dishes.get(position).getDishName());
        holder.typeName.setText(dishes.get(position).getTypeName());
        holder.priceText.setText("￥" + dishes.get(position).getPrice());
        // A status of "1" shows the dish as listed and checks the switch. Any other value shows it
        // as unlisted with the switch off.
        if (dishes.get(position).getDishStatus().equals("1")) {
            holder.statusSwitch.setChecked(true);
            holder.statusText.setText("已上架");
            holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.green_28b396));
        } else {
            holder.statusSwitch.setChecked(false);
            holder.statusText.setText("未上架");
            holder.statusText.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_blue_e7f2ff));
            holder.statusText.setTextColor(context.getResources().getColor(R.color.blue_2E6BE6));
        }
        if (editMode) {
            holder.statusSwitch.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind in edit mode, so only the most recent
            // bind's position is used.
            holder.statusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ignore changes made by setChecked during binding
                    if (!buttonView.isPressed()) {
                        return;
                    }
                    if (activity != null) {
                        // Only the dish id is passed on. The switch's new checked state is not
                        // sent, and the shown status changes only when the row is bound again.
                        activity.confirmChangeStatus(dishes.get(position).getDishId());
                    }
                }
            });
            holder.editButton.setVisibility(View.VISIBLE);
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null) {
                        // The position goes along with the id, so the activity can address this
                        // row after editing.
                        activity.openEdit(dishes.get(position).getDishId(), position);
                    }
                }
            });
        } else {
            // A hidden control keeps any listener from an earlier bind, but it cannot be tapped
            // while it is GONE.
            holder.statusSwitch.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
        }
        // cancelMode is checked independently of editMode, so a row can show the edit controls and
        // the delete button together.
        if (cancelMode) {
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null) {
                        // The dish is looked up with the position captured when the row was bound.
                        activity.confirmDelete(dishes.get(position).getDishId());
                    }
                }
            });
        } else {
            holder.cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public MealDishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_meal_dish, parent, false);
        MealDishViewHolder holder = new MealDishViewHolder(view);
        // Row click handlers exist only if the listener was set before this view was created.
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

    static class MealDishViewHolder extends RecyclerView.ViewHolder {
        TextView editButton;
        TextView cancelButton;
        ImageView dishImage;
        TextView dishName;
        TextView typeName;
        TextView priceText;
        Switch statusSwitch;
        TextView createTimeText;
        TextView statusText;

        public MealDishViewHolder(View itemView) {
            super(itemView);
            editButton = itemView.findViewById(R.id.edit);
            cancelButton = itemView.findViewById(R.id.cancel);
            dishImage = itemView.findViewById(R.id.dishPic);
            dishName = itemView.findViewById(R.id.tv_dishName);
            typeName = itemView.findViewById(R.id.tv_typeName);
            priceText = itemView.findViewById(R.id.tv_price);
            statusSwitch = itemView.findViewById(R.id.sw_dishStatus);
            createTimeText = itemView.findViewById(R.id.tv_createTime);
            statusText = itemView.findViewById(R.id.tv_dishStatus);
        }
    }

    public interface MealDishClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public void setListener(MealDishClickListener listener) {
        this.listener = listener;
    }

    /**
     * When no activity is set, taps on the status, edit and delete controls do nothing.
     */
    public void setActivity(MealDishActivity activity) {
        this.activity = activity;
    }

    public void setDishes(List<DishBean> dishes) {
        this.dishes = dishes;
    }

    /**
     * Changing this flag only affects rows bound afterwards.
     */
    public void setCancelMode(boolean cancelMode) {
        this.cancelMode = cancelMode;
    }

    /**
     * Changing this flag only affects rows bound afterwards, so the caller must notify to show or
     * hide the switch and edit button.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
