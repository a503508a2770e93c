/*
 * Shows a list of DictBean entries as one-line rows and narrows them with a text filter. setItems
 * stores the caller's list as both the full list and the displayed list. A Filter from getFilter
 * builds a sublist of entries whose dict value contains the query, and publishResults swaps that
 * sublist in as the displayed list and redraws. Binding, item count and getFilteredItems all read
 * the displayed list, so a row position maps into getFilteredItems, not into the full list. Row
 * clicks reach the listener only if it was set before the rows were created.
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

public class BookMaterialListAdapter extends RecyclerView.Adapter<BookMaterialListAdapter.BookMaterialViewHolder> {
    /**
     * Filtering always reads from this full list and never from filteredItems, so each new query
     * searches every entry again.
     */
    private List<DictBean> allItems = new ArrayList<>();
    private List<DictBean> filteredItems = new ArrayList<>();
    private Context context;

    public BookMaterialListAdapter(Context context) {
        this.context = context;
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String filterString = charSequence.toString();
                List<DictBean> filteredList;
                if (filterString.isEmpty()) {
                    // An empty query returns the full list itself, not a copy, so the displayed
                    // list and the full list become the same object again.
                    filteredList = allItems;
                } else {
                    filteredList = new ArrayList<>();
                    for (DictBean item : allItems) {
                        // The match is a case-sensitive substring test on the dict value: the
                        // query "b" keeps "abc" and drops "ABC". Each item's value must be
                        // non-null here.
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
                // Android runs performFiltering off the main thread and runs this method on it, so
                // the displayed list is replaced on the UI thread just before the redraw.
                filteredItems = (List<DictBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public List<DictBean> getFilteredItems() {
        return filteredItems;
    }

    @Override
    public void onBindViewHolder(final BookMaterialListAdapter.BookMaterialViewHolder holder, final int position) {
        // position indexes the displayed list, which is the same list getItemCount counts.
        holder.nameView.setText(filteredItems.get(position).getDictValue());
    }
    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public BookMaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_company, parent, false);
        final BookMaterialViewHolder holder = new BookMaterialViewHolder(view);
        // 设置项的点击事件
        if (itemClickListener != null) {
            // The listener receives the row view, not a position, so the caller must work out the
            // position from the view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(view);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
        return holder;
    }
    private BookMaterialListAdapter.ItemClickListener itemClickListener;
    // 提供点击事件的接口
    public interface ItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    // 设置项的点击事件监听器
    public void setItemClickListener(BookMaterialListAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Nothing is redrawn here. Both fields point to the caller's list until a non-empty filter
     * replaces filteredItems with a new list.
     */
    public void setItems(List<DictBean> items) {
        this.allItems = items;
        this.filteredItems = items;
    }

    static class BookMaterialViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        public BookMaterialViewHolder(View view) {
            super(view);
            // The row layout must contain a TextView with the id name, and each row shows only one
            // value.
            nameView = (TextView)view.findViewById(R.id.name);
        }
    }

}
