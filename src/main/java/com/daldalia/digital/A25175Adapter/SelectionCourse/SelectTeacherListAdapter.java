/*
 * Lists teacher beans by dossier name in a RecyclerView and narrows them with a substring search.
 * setItems makes the full list the visible one. The Filter from getFilter scans the full list in
 * the background and replaces the visible list on the UI thread. Every bind and count reads that
 * visible list. Click and long-click callbacks reach a listener only if it was registered before
 * the rows were inflated.
 */
package com.daldalia.digital.A25175Adapter.SelectionCourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.SelectionCourse.TeacherBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class SelectTeacherListAdapter extends RecyclerView.Adapter<SelectTeacherListAdapter.TeacherViewHolder> {

    private List<TeacherBean> items = new ArrayList<>();
    /**
     * The rows currently shown. This is the full list or the latest filter result, and it is
     * replaced rather than edited in place.
     */
    private List<TeacherBean> filteredItems = new ArrayList<>();

    private TeacherItemListener itemListener;

    private Context context;

    public SelectTeacherListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new Filter. A row is kept when getDossierName() contains the query,
     * compared case-sensitively. For example, "Li" matches "Li Ming" but not "li ming". An empty
     * query passes the full list object through unchanged.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<TeacherBean> result;
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<TeacherBean> filteredList = new ArrayList<>();
                    for (TeacherBean row : items) {
                        if (row.getDossierName().contains(charString)) {
                            filteredList.add(row);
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
                // This runs on the UI thread. Replacing the list and notifying together keeps the
                // item count and the bound rows consistent.
                filteredItems = (List<TeacherBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public List<TeacherBean> getFilteredItems() {
        return filteredItems;
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherViewHolder teacherViewHolder, int i) {
        teacherViewHolder.nameView.setText(filteredItems.get(i).getDossierName());
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @NonNull
    @Override
    public TeacherViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_company, viewGroup, false);
        TeacherViewHolder viewHolder = new TeacherViewHolder(itemView);
        // The listener is read only when the holder is built, so setItemListener must come before
        // the list is displayed. Callbacks get the row view, not an index.
        if (itemListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(view);
                    // Returning true marks the long press as handled, so it is not followed by a
                    // click.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    static class TeacherViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public TeacherViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
        }
    }

    public void setItemListener(TeacherItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface TeacherItemListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    /**
     * The full and visible fields share one list object here. Nothing is notified, so the caller
     * has to refresh the adapter after calling this.
     */
    public void setItems(List<TeacherBean> items) {
        this.items = items;
        this.filteredItems = items;
    }
}
