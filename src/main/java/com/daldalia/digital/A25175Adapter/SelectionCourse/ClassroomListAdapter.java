/*
 * Shows ClassroomBean items as rows of classroom names, with a text filter that narrows the rows.
 * setItems takes the caller's list as both the searchable and the shown list. getFilter returns a
 * Filter that keeps the items whose classroom name contains the query, and publishResults installs
 * that subset and redraws. Binding, the item count and getFilteredItems read the shown list, so a
 * row position indexes the filtered order, not the original one. Click listeners are attached only
 * to rows created after setItemClickListener.
 */
package com.daldalia.digital.A25175Adapter.SelectionCourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.SelectionCourse.ClassroomBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class ClassroomListAdapter extends RecyclerView.Adapter<ClassroomListAdapter.ClassroomViewHolder> {
    /**
     * This is the unfiltered source, so each query searches all classrooms rather than the
     * previous result.
     */
    private List<ClassroomBean> allItems = new ArrayList<>();
    private List<ClassroomBean> filteredItems = new ArrayList<>();
    private Context context;

    public ClassroomListAdapter(Context context) {
        this.context = context;
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String filterString = charSequence.toString();
                List<ClassroomBean> filteredList;
                if (filterString.isEmpty()) {
                    // An empty query gives back the full list object itself, making the shown list
                    // and the source identical again.
                    filteredList = allItems;
                } else {
                    filteredList = new ArrayList<>();
                    for (ClassroomBean item : allItems) {
                        // The substring check is case-sensitive: the query "b" keeps "abc" but not
                        // "ABC". Each item must have a non-null classroom name for this call.
                        if (item.getClassroomName().contains(filterString)) {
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
                // Filter delivers results on the main thread after filtering off it, so the shown
                // list is replaced only together with the redraw.
                filteredItems = (List<ClassroomBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public List<ClassroomBean> getFilteredItems() {
        return filteredItems;
    }

    @Override
    public void onBindViewHolder(final ClassroomListAdapter.ClassroomViewHolder holder, final int position) {
        // Binding reads the filtered list at this position, consistent with getItemCount.
        holder.nameView.setText(filteredItems.get(position).getClassroomName());
    }
    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public ClassroomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_company, parent, false);
        final ClassroomViewHolder holder = new ClassroomViewHolder(view);
        // 设置项的点击事件
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The receiver gets the row view rather than an index, so it must resolve the
                    // position from the view.
                    itemClickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(view);
                    // Returning true handles the long press fully, so no click event follows.
                    return true;
                }
            });
        }
        return holder;
    }
    private ClassroomListAdapter.ItemClickListener itemClickListener;
    // 提供点击事件的接口
    public interface ItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    // 设置项的点击事件监听器
    public void setItemClickListener(ClassroomListAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * The change is not redrawn here. Both fields reference the caller's list until a non-empty
     * query swaps filteredItems for a new list.
     */
    public void setItems(List<ClassroomBean> items) {
        this.allItems = items;
        this.filteredItems = items;
    }

    static class ClassroomViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        public ClassroomViewHolder(View view) {
            super(view);
            // The row layout is required to contain a TextView with the id name.
            nameView = (TextView)view.findViewById(R.id.name);
        }
    }

}
