/*
 * Lists DictBean entries as single-text rows and lets a text query narrow which entries are shown.
 * setItems makes the caller's list both the search source and the shown list. The Filter returned
 * by getFilter keeps the entries whose dict value contains the query, and publishResults installs
 * that result and redraws. Binding, the item count and getFilteredItems all use the shown list, so
 * a position taken from a row indexes the filtered order. A click listener only takes effect on
 * rows created after setItemClickListener is called.
 */
package com.daldalia.digital.A25175Adapter.SelectionCourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.System.DictBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupListAdapter extends RecyclerView.Adapter<ClassGroupListAdapter.ClassGroupViewHolder> {
    /**
     * This is the source for every query, so clearing or changing the query never loses entries
     * that an earlier filter dropped.
     */
    private List<DictBean> allItems = new ArrayList<>();
    private List<DictBean> filteredItems = new ArrayList<>();
    private Context context;

    public ClassGroupListAdapter(Context context) {
        this.context = context;
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String filterString = charSequence.toString();
                List<DictBean> filteredList;
                if (filterString.isEmpty()) {
                    // An empty query reuses the full list object itself, so after publishing,
                    // allItems and filteredItems are the same list again.
                    filteredList = allItems;
                } else {
                    filteredList = new ArrayList<>();
                    for (DictBean item : allItems) {
                        // The substring test is case-sensitive. For example, "b" matches "abc" but
                        // not "ABC". A null dict value on any item cannot be tested here.
                        if (item.getDictValue().contains(filterString)) {
                            filteredList.add(item);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The Filter class computes results on a worker thread and delivers them here on
                // the main thread, so the list swap and the redraw happen together.
                filteredItems = (List<DictBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public List<DictBean> getFilteredItems() {
        return filteredItems;
    }

    @Override
    public void onBindViewHolder(final ClassGroupListAdapter.ClassGroupViewHolder holder, final int position) {
        // The text comes from the filtered list at this position, which keeps binding consistent
        // with getItemCount.
        holder.nameView.setText(filteredItems.get(position).getDictValue());
    }
    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public ClassGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_company, parent, false);
        final ClassGroupViewHolder holder = new ClassGroupViewHolder(view);
        // 设置项的点击事件
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the clicked row view is passed on, so the receiver must find the
                    // position itself.
                    itemClickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(view);
                    // Returning true marks the long press as handled, so no normal click fires
                    // after it.
                    return true;
                }
            });
        }
        return holder;
    }
    private ClassGroupListAdapter.ItemClickListener itemClickListener;
    // 提供点击事件的接口
    public interface ItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    // 设置项的点击事件监听器
    public void setItemClickListener(ClassGroupListAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * This does not trigger a redraw, and both fields share the caller's list until a non-empty
     * query replaces filteredItems.
     */
    public void setItems(List<DictBean> items) {
        this.allItems = items;
        this.filteredItems = items;
    }

    static class ClassGroupViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        public ClassGroupViewHolder(View view) {
            super(view);
            // Expects the row layout to have a TextView with the id name.
            nameView = (TextView)view.findViewById(R.id.name);
        }
    }

}
