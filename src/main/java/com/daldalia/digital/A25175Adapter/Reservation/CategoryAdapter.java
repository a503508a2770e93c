package com.daldalia.digital.A25175Adapter.Reservation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.Reservation.ChildrenBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    List<ChildrenBean> items = new ArrayList<>();
    List<String> indentParts = new ArrayList<>();
    /**
     * Starts at -1, so no row shows the icon until an id is set, unless an item has id -1.
     */
    int selectedId = -1;
    Integer pendingId;
    Context context;

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        private ImageView icon;

        public MyViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.name);
            icon = view.findViewById(R.id.img);
        }
    }

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ChildrenBean> items) {
        this.items = items;
    }

    public void insertItems(List<ChildrenBean> itemss, int pos) {
        // Children are inserted into the current list at pos and only that range is notified. The
        // list must accept additions.
        items.addAll(pos, itemss);
        notifyItemRangeInserted(pos, itemss.size());
    }

    public void removeItemRange(int positionStart, int itemCount) {
        // Only notifies. The caller must already have removed the same range from the list, or the
        // counts will disagree.
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    public List<ChildrenBean> getItems() {
        return items;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public int getSelectedId() {
        return selectedId;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取坐标
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }

        // Reset on every bind so indentation does not build up across rows.
        indentParts = new ArrayList<>();

        if (items.get(position).getId() == selectedId){
            holder.icon.setVisibility(View.VISIBLE);
        }else {
            holder.icon.setVisibility(View.GONE);
        }

        // 遍历当前数据,给每一级别空格
        if (items.get(position).getChildren() !=null && items.get(position).getChildren().size() > 0) {
            holder.label.setVisibility(View.VISIBLE);
            ChildrenBean data = items.get(position);
            // Each level adds a two-space entry. The entries are joined through List.toString with
            // brackets and commas stripped, so the separators add one space each. Level 2 gives "[
            // ,   ]", which becomes 5 spaces, and level n gives 3n-1. Level 0 gives none.
            for (int j = 0; j < items.get(position).getLevel(); j++) {
                indentParts.add("  ");
            }
            Drawable nav_up = context.getResources().getDrawable(R.mipmap.icon_down_black);
            holder.label.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
            holder.label.setText(indentParts.toString().replace("[", "").replace("]", "").replace(",", "") + data.getLabel());
        } else {
            for (int j = 0; j < items.get(position).getLevel(); j++) {
                indentParts.add("  ");
            }
            holder.label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.label.setText(indentParts.toString().replace("[", "").replace("]", "").replace(",", "") + items.get(position).getLabel());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.category_list, null));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
