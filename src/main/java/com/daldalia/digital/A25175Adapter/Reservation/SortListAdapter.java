/*
 * Shows a vertical list of sort option labels and marks the single one at selectedPosition with
 * green text and a check icon on its right. The caller fills the list through setItems and moves
 * the mark with setSelectedPosition. Neither setter notifies, so the caller must then rebind the
 * rows itself. Taps reach an OnSortItemListener, which must be registered before rows are created.
 */
package com.daldalia.digital.A25175Adapter.Reservation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class SortListAdapter extends RecyclerView.Adapter<SortListAdapter.SortViewHolder> {
    //上下文
    private Context context;
    //列表项点击事件
    private SortListAdapter.OnSortItemListener itemListener;
    //排序项
    private List<String> items = new ArrayList<>();
    //选中项
    private int selectedPosition = 0;

    /**
     * 构造方法
     *
     * @param context
     */
    public SortListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 获取排序列表
     *
     * @return items:排序列表
     */
    public List<String> getItems() {
        return items;
    }

    /**
     * 获取列表项数量
     *
     * @return 列表项数量
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 设置列表项内的内容
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull SortViewHolder viewHolder, int position) {
        viewHolder.nameView.setText(items.get(position));
        // selectedPosition starts at 0, so the first option is marked until another is set; a
        // value outside the list matches no row and marks nothing.
        if (position == selectedPosition) {
            //设置选中的排序项的样式
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.green_28b396));//设置绿字
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_yes);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // minimum size first; with empty bounds the check icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.nameView.setCompoundDrawables(null, null, drawable, null);//设置对号
        } else {
            //设置未被选中的排序项的样式
            viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.textcolor));//设置默认字色
            // Clearing the icon matters because holders are recycled; without it, a row that once
            // held the selection would keep its check mark.
            viewHolder.nameView.setCompoundDrawables(null, null, null, null);//未选中则无对号
        }
    }

    /**
     * 创建列表项并赋值给viewHolder
     *
     * @param viewGroup
     * @param i
     * @return viewHolder:列表项的容器
     */
    @Override
    public SortViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sort_list_vertical, viewGroup, false);//实例化view
        SortViewHolder viewHolder = new SortViewHolder(view);//实例化列表项的容器,并把view传给列表项容器中view变量
        // Click handlers are added only when a listener is already set at the time this holder is
        // created.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });//给列表项设置点击事件
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });//给列表项设置长按事件
        }
        return viewHolder;
    }

    /**
     * 给列表项设置点击事件
     */
    public void setItemListener(SortListAdapter.OnSortItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 设置排序列表
     *
     * @param items 排序列表
     */
    public void setItems(List<String> items) {
        // Replaces the list reference without notifying; the caller refreshes the adapter
        // afterwards.
        this.items = items;
    }

    /**
     * 设置选中的排序项
     *
     * @param selectedPosition 选中的排序项
     */
    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; the old and new rows change appearance once they are rebound, for
        // example after notifyDataSetChanged.
        this.selectedPosition = selectedPosition;
    }

    /**
     * 列表项点击接口
     */
    public interface OnSortItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * 列表项的容器
     */
    static class SortViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;//名称

        public SortViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
        }
    }
}
