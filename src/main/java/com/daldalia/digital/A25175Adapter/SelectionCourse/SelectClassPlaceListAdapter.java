/*
 * Shows class-place beans as one-line name rows in a RecyclerView and narrows them with a
 * substring search. setItems stores the full list and shows it unfiltered at first. The Filter
 * from getFilter builds a subset from the full list in performFiltering and swaps it in during
 * publishResults. Binding and the item count read only the shown list. Row taps go to a listener,
 * which must be set before any rows are created.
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

import com.daldalia.digital.A25175Bean.SelectionCourse.ClassBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class SelectClassPlaceListAdapter extends RecyclerView.Adapter<SelectClassPlaceListAdapter.PlaceViewHolder> {

    private List<ClassBean> items = new ArrayList<>();
    /**
     * The list actually displayed. It is either the full list itself or a new subset built by the
     * filter.
     */
    private List<ClassBean> filteredItems = new ArrayList<>();

    private PlaceItemListener itemListener;

    private Context context;

    public SelectClassPlaceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns a new Filter on each call. The match is a case-sensitive substring test on
     * getName(). For example, the query "20" over the names "A201" and "B11" keeps only "A201". An
     * empty query returns the full list object itself, not a copy.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ClassBean> result;
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    List<ClassBean> filteredList = new ArrayList<>();
                    for (ClassBean row : items) {
                        if (row.getName().contains(charString)) {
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
                // Android calls publishResults on the UI thread. Swapping the list and notifying
                // here keeps getItemCount and onBindViewHolder reading the same list.
                filteredItems = (List<ClassBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public List<ClassBean> getFilteredItems() {
        return filteredItems;
    }

    @Override
    public void onBindViewHolder(@NonNull PlaceViewHolder placeViewHolder, int i) {
        placeViewHolder.nameView.setText(filteredItems.get(i).getName());
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    @NonNull
    @Override
    public PlaceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_company, viewGroup, false);
        PlaceViewHolder viewHolder = new PlaceViewHolder(itemView);
        // Listeners are attached only when a holder is created, so a listener set later never
        // reaches rows that already exist. Callbacks receive the tapped view, not its position.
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
                    // Returning true consumes the long press, so no ordinary click fires after it.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    static class PlaceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public PlaceViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
        }
    }

    public void setItemListener(PlaceItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface PlaceItemListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    /**
     * Both fields end up pointing to the same list until a filter runs. No change notification is
     * sent here, so the caller must refresh the adapter itself.
     */
    public void setItems(List<ClassBean> items) {
        this.items = items;
        this.filteredItems = items;
    }
}
