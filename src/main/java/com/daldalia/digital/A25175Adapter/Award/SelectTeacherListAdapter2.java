/*
 * Shows a searchable list of QueryUserDateBean labels in a RecyclerView, one TextView per row.
 * setItems hands in the full list, and the Filter from getFilter narrows it into filteredItems.
 * getItemCount, onBindViewHolder and getFilteredItems all read filteredItems, so a row position
 * always refers to the filtered list. Clicks and long clicks are forwarded to the
 * ItemClickListener with only the row view, so the caller has to find the row's index and look it
 * up in getFilteredItems.
 */
package com.daldalia.digital.A25175Adapter.Award;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.Award.QueryUserDateBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class SelectTeacherListAdapter2 extends RecyclerView.Adapter<SelectTeacherListAdapter2.NameViewHolder> {

    /**
     * Full unfiltered list. The filter always searches this list rather than the current filtered
     * subset, so widening a query brings hidden rows back.
     */
    private List<QueryUserDateBean> allItems = new ArrayList<>();
    private List<QueryUserDateBean> filteredItems = new ArrayList<>();
    private ItemClickListener listener;
    private Context context;

    public SelectTeacherListAdapter2(Context context) {
        this.context = context;
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String searchString = charSequence.toString();
                List<QueryUserDateBean> result;

                // An empty query returns allItems itself rather than a copy, so afterwards both
                // fields point at the same list.
                if (searchString.isEmpty()) {
                    result = allItems;
                } else {
                    List<QueryUserDateBean> filteredList = new ArrayList<>();

                    for (QueryUserDateBean item : allItems) {
                        // A case-sensitive substring match on the label: the query "ab" keeps
                        // "cab" but not "Abc".
                        if (item.getLabel().contains(searchString)) {
                            filteredList.add(item);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread, the only place filteredItems changes, because the
                // adapter reads filteredItems while binding rows.
                filteredItems = (List<QueryUserDateBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Use this to map a clicked row's adapter position to its item, because positions index the
     * filtered list and not the full one.
     */
    public List<QueryUserDateBean> getFilteredItems() {
        return filteredItems;
    }

    @Override
    public void onBindViewHolder(NameViewHolder holder, int position) {
        holder.nameView.setText(filteredItems.get(position).getLabel());
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @Override
    public NameViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_company, parent, false);
        final NameViewHolder holder = new NameViewHolder(view);
        // Listeners are wired only if setListener ran before this holder was created. Holders made
        // earlier get no click handling.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    // Returning true consumes the long press, so the ordinary click does not also
                    // fire.
                    return true;
                }
            });
        }
        return holder;
    }

    static class NameViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public NameViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both lists point at the caller's list, so every item shows until a filter runs. Nothing is
     * notified here, so the RecyclerView updates only when something else calls a notify method.
     */
    public void setItems(List<QueryUserDateBean> items) {
        this.allItems = items;
        this.filteredItems = items;
    }
}
