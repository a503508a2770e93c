/*
 * Lists CourseBean items by their getCurrlcumName text and narrows them with a text query.
 * setItems puts the caller's list in place as both the full and the displayed list. The Filter
 * from getFilter gathers the items whose name contains the query, and publishResults shows that
 * subset and redraws. Binding, the count and getFilteredItems use the displayed list, so a row
 * position maps into the filtered order. Row clicks are delivered only if the listener was set
 * before the rows were created.
 */
package com.daldalia.digital.A25175Adapter.SelectionCourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.SelectionCourse.CourseBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseViewHolder> {
    /**
     * Queries always filter this full list, so changing the query can restore any item.
     */
    private List<CourseBean> allItems = new ArrayList<>();
    private List<CourseBean> filteredItems = new ArrayList<>();
    private Context context;

    public CourseListAdapter(Context context) {
        this.context = context;
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String filterString = charSequence.toString();
                List<CourseBean> filteredList;
                if (filterString.isEmpty()) {
                    // For an empty query the result is the full list object itself, so allItems
                    // and filteredItems are the same list once it is published.
                    filteredList = allItems;
                } else {
                    filteredList = new ArrayList<>();
                    for (CourseBean item : allItems) {
                        // A case-sensitive substring test: the query "b" keeps "abc" and skips
                        // "ABC". Each item's name must be non-null for this call.
                        if (item.getCurrlcumName().contains(filterString)) {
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
                // The Filter framework calls this on the main thread after filtering elsewhere, so
                // the displayed list changes only here, right before notifyDataSetChanged.
                filteredItems = (List<CourseBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public List<CourseBean> getFilteredItems() {
        return filteredItems;
    }

    @Override
    public void onBindViewHolder(final CourseListAdapter.CourseViewHolder holder, final int position) {
        // The position points into the filtered list, the same one getItemCount counts.
        holder.nameView.setText(filteredItems.get(position).getCurrlcumName());
    }
    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_company, parent, false);
        final CourseViewHolder holder = new CourseViewHolder(view);
        // 设置项的点击事件
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is given the row view, not its position, and must derive the
                    // position itself.
                    itemClickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(view);
                    // true consumes the long press, so it is not also treated as a click.
                    return true;
                }
            });
        }
        return holder;
    }
    private CourseListAdapter.ItemClickListener itemClickListener;
    // 提供点击事件的接口
    public interface ItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    // 设置项的点击事件监听器
    public void setItemClickListener(CourseListAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * This does not redraw. Both fields hold the caller's list until a non-empty query gives
     * filteredItems its own list.
     */
    public void setItems(List<CourseBean> items) {
        this.allItems = items;
        this.filteredItems = items;
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        public CourseViewHolder(View view) {
            super(view);
            // Requires a TextView with the id name in the row layout.
            nameView = (TextView)view.findViewById(R.id.name);
        }
    }

}
