/*
 * Shows company names in a RecyclerView and narrows them by a text query. setCompanies installs
 * one list as both the full source and the shown list. getFilter returns a Filter that builds the
 * sublist of entries whose name contains the query, then swaps it into shownCompanies and
 * refreshes the whole list. Binding and getItemCount read only shownCompanies, so row indexes line
 * up with getShownCompanies and not with the full list. Click handlers are attached only to views
 * created after setListener has been called.
 */
package com.daldalia.digital.A25175Adapter.Login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.Login.LoginCompanyListBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.CompanyViewHolder> {
    private Context context;
    private List<LoginCompanyListBean> allCompanies = new ArrayList<>();
    /**
     * Holds what is on screen. After setCompanies, or after an empty query, this is the same list
     * object as allCompanies rather than a copy.
     */
    private List<LoginCompanyListBean> shownCompanies = new ArrayList<>();
    private CompanyClickListener listener;

    public CompanyListAdapter(Context context) {
        this.context = context;
    }

    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String text = charSequence.toString();
                List<LoginCompanyListBean> matches;
                // An empty query hands back the full list itself, so clearing the search restores
                // every entry without building a new list.
                if (text.isEmpty()) {
                    matches = allCompanies;
                } else {
                    List<LoginCompanyListBean> filteredList = new ArrayList<>();
                    for (LoginCompanyListBean item : allCompanies){
                        // The match is a case-sensitive substring test. For example, the query
                        // "bc" matches "abcd" but not "ABCD". A null name here would throw.
                        if (item.getName().contains(text)) {
                            filteredList.add(item);
                        }
                    }
                    matches = filteredList;
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter calls this on the UI thread after performFiltering, so replacing the list
                // and notifying from here is in step with the RecyclerView.
                shownCompanies = (List<LoginCompanyListBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public List<LoginCompanyListBean> getShownCompanies() {
        return shownCompanies;
    }

    @Override
    public void onBindViewHolder(CompanyViewHolder holder, int position) {
        holder.nameView.setText(shownCompanies.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return shownCompanies.size();
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_company, parent, false);
        CompanyViewHolder holder = new CompanyViewHolder(view);
        // The listener is read once, when the view is created, so holders that already exist keep
        // whatever handlers they had when they were built.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return holder;
    }

    static class CompanyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        public CompanyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
        }
    }

    public interface CompanyClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public void setListener(CompanyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the references change and nothing is notified, so the caller must refresh the list.
     * Later changes to the passed list show through both fields.
     */
    public void setCompanies(List<LoginCompanyListBean> companies) {
        this.allCompanies = companies;
        this.shownCompanies = companies;
    }
}
