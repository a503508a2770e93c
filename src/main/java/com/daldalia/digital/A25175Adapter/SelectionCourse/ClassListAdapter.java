/*
 * Displays ClassBean items by name in a list that a text query can narrow. setItems installs the
 * caller's list as both the full and the visible list. A Filter from getFilter picks the items
 * whose name contains the query, and publishResults makes that selection visible and redraws. The
 * visible list drives binding, getItemCount and getFilteredItems, so a position taken from a row
 * refers to the filtered order. Click handling is wired when each row is created, so the listener
 * must already be set by then.
 */
package com.daldalia.digital.A25175Adapter.SelectionCourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.SelectionCourse.ClassBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ClassViewHolder> {
    /**
     * Every query filters this list, so a broader query brings back items that a narrower one
     * removed.
     */
    private List<ClassBean> allItems = new ArrayList<>();
    private List<ClassBean> filteredItems = new ArrayList<>();
    private Context context;

    public ClassListAdapter(Context context) {
        this.context = context;
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String filterString = charSequence.toString();
                List<ClassBean> filteredList;
                if (filterString.isEmpty()) {
                    // With an empty query the full list object itself becomes the result, not a
                    // copy.
                    filteredList = allItems;
                } else {
                    filteredList = new ArrayList<>();
                    for (ClassBean item : allItems) {
                        // The match is a case-sensitive substring test on the class name: "b"
                        // keeps "abc" and drops "ABC". Every item needs a non-null name here.
                        if (item.getName().contains(filterString)) {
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
                // This runs on the main thread after performFiltering finishes on a background
                // thread, so the visible list changes only right before the redraw.
                filteredItems = (List<ClassBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public List<ClassBean> getFilteredItems() {
        return filteredItems;
    }

    @Override
    public void onBindViewHolder(final ClassListAdapter.ClassViewHolder holder, final int position) {
        // The position indexes the filtered list, the same list getItemCount reports.
        holder.nameView.setText(filteredItems.get(position).getName());
    }
    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_company, parent, false);
        final ClassViewHolder holder = new ClassViewHolder(view);
        // 设置项的点击事件
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback gets the row view and no position, so the caller has to map the
                    // view to a position.
                    itemClickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(view);
                    // Consuming the long press with true stops an ordinary click from following
                    // it.
                    return true;
                }
            });
        }
        return holder;
    }
    private ClassListAdapter.ItemClickListener itemClickListener;
    // 提供点击事件的接口
    public interface ItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    // 设置项的点击事件监听器
    public void setItemClickListener(ClassListAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * No redraw happens here. Both fields keep referring to the caller's list until a non-empty
     * query produces a new list.
     */
    public void setItems(List<ClassBean> items) {
        this.allItems = items;
        this.filteredItems = items;
    }

    static class ClassViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        public ClassViewHolder(View view) {
            super(view);
            // The inflated row layout has to supply a TextView with the id name.
            nameView = (TextView)view.findViewById(R.id.name);
        }
    }

}
