/*
 * Shows a searchable list of class names. beans holds the full data and filteredBeans holds what
 * is currently shown. setBeans points both at the same list, and the Filter from getFilter later
 * replaces filteredBeans with the matches for a query and refreshes the view. Binding, item count
 * and getFilteredBeans all read filteredBeans, so positions always refer to the visible subset.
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

public class SchoolClassListAdapter extends RecyclerView.Adapter<SchoolClassListAdapter.ClassViewHolder> {
    private Context context;
    private ClassItemListener listener;
    private List<ClassBean> beans = new ArrayList<>();
    /**
     * Row positions index into this list, not into beans. It is the same object as beans until a
     * non-empty query is filtered.
     */
    private List<ClassBean> filteredBeans = new ArrayList<>();

    public SchoolClassListAdapter(Context context) {
        this.context = context;
    }

    public interface ClassItemListener{
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    /**
     * Each call builds a new Filter. The framework runs performFiltering off the main thread and
     * publishResults on the main thread, so filteredBeans is only replaced on the UI thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ClassBean> result;
                // An empty query returns beans itself rather than a copy, restoring the full list.
                if (charString.isEmpty()) {
                    result = beans;
                } else {
                    List<ClassBean> filteredList = new ArrayList<>();
                    for (ClassBean bean : beans) {
                        // The match is a case-sensitive substring test, and every name must be
                        // non-null. For example, a query of "3" keeps "Class 3" and "Class 13".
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
                // The cast is unchecked but holds, because performFiltering only ever stores a
                // List of ClassBean in values.
                filteredBeans = (List<ClassBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns the visible list, so a position taken from a clicked row maps to the bean shown in
     * that row.
     */
    public List<ClassBean> getFilteredBeans() {
        return filteredBeans;
    }

    @Override
    public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_company, parent, false);
        ClassViewHolder holder = new ClassViewHolder(itemView);
        // Handlers are attached only if the listener was set before this holder was created. The
        // long press returns true so it is not also reported as a click.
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
    public void onBindViewHolder(ClassViewHolder holder, final int position) {
        holder.nameView.setText(filteredBeans.get(position).getName());
    }

    static class ClassViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ClassViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
        }
    }

    @Override
    public int getItemCount() {
        return filteredBeans.size();
    }

    public void setListener(ClassItemListener listener) {
        this.listener = listener;
    }

    /**
     * Both lists point to the new data, so any earlier filter result is dropped. No change
     * notification is sent here.
     */
    public void setBeans(List<ClassBean> beans) {
        this.beans = beans;
        this.filteredBeans = beans;
    }
}
