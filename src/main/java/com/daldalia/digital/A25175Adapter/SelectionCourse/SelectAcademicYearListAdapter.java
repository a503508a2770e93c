/*
 * Shows a searchable list of academic year names. beans keeps the full data and filteredBeans is
 * the visible subset. The Filter from getFilter computes substring matches on the names and swaps
 * them into filteredBeans before refreshing the view. Row binding, item count and getFilteredBeans
 * all use filteredBeans, so a row position always refers to the filtered list.
 */
package com.daldalia.digital.A25175Adapter.SelectionCourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.SelectionCourse.YearBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class SelectAcademicYearListAdapter extends RecyclerView.Adapter<SelectAcademicYearListAdapter.YearViewHolder> {
    private Context context;
    private YearItemListener listener;
    private List<YearBean> beans = new ArrayList<>();
    /**
     * Starts as the same object as beans after setBeans, and becomes a separate list only after a
     * non-empty query is published.
     */
    private List<YearBean> filteredBeans = new ArrayList<>();

    public SelectAcademicYearListAdapter(Context context) {
        this.context = context;
    }

    public interface YearItemListener{
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * A new Filter is built on every call. Filtering runs on a worker thread and publishResults on
     * the main thread, so the visible list and the notification change together on the UI thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<YearBean> result;
                // An empty query publishes beans itself, so the full list is shown again without
                // copying.
                if (charString.isEmpty()) {
                    result = beans;
                } else {
                    List<YearBean> filteredList = new ArrayList<>();
                    for (YearBean bean : beans) {
                        // Case-sensitive substring match on non-null names. A query of "A" keeps
                        // "A1" and "BA" but not "a1".
                        if (bean.getName().contains(charString)) {
                            filteredList.add(bean);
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
                // The unchecked cast holds because values is only ever set to a List of YearBean
                // in performFiltering.
                filteredBeans = (List<YearBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Gives callers the list that matches what is on screen, so a clicked row's position selects
     * the right year.
     */
    public List<YearBean> getFilteredBeans() {
        return filteredBeans;
    }

    @Override
    public YearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_company, parent, false);
        YearViewHolder holder = new YearViewHolder(itemView);
        // The listener is captured when the holder is created, so it must be set before rows
        // appear. The long-press handler returns true to stop a following click.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(YearViewHolder holder, final int position) {
        holder.nameView.setText(filteredBeans.get(position).getName());
    }

    static class YearViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public YearViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
        }
    }

    @Override
    public int getItemCount() {
        return filteredBeans.size();
    }

    public void setListener(YearItemListener listener) {
        this.listener = listener;
    }

    /**
     * Resets both lists to the new data, which clears any active filter, and leaves notifying the
     * RecyclerView to the caller.
     */
    public void setBeans(List<YearBean> beans) {
        this.beans = beans;
        this.filteredBeans = beans;
    }
}
