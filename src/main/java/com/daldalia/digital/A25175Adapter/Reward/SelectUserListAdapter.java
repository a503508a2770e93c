/*
 * Lists selectable users by label and narrows them with a text filter. users keeps the full list
 * and filteredUsers the visible subset, and onBindViewHolder and getItemCount read only
 * filteredUsers. The Filter from getFilter therefore changes what is shown by replacing
 * filteredUsers in publishResults and refreshing the list. setUsers points both fields at the same
 * list, so every user shows until a filter runs.
 */
package com.daldalia.digital.A25175Adapter.Reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.Reward.QueryUserBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class SelectUserListAdapter extends RecyclerView.Adapter<SelectUserListAdapter.UserViewHolder> {
    private Context context;
    /**
     * Source list for filtering; the filter reads it but never changes it.
     */
    private List<QueryUserBean> users = new ArrayList<>();
    /**
     * Rows currently displayed; getFilteredUsers returns it so callers can read the visible rows
     * by position.
     */
    private List<QueryUserBean> filteredUsers = new ArrayList<>();

    private SelectUserItemListener itemListener;

    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
        }
    }

    /**
     * Builds a new Filter on each call; Filter.filter runs performFiltering on a worker thread and
     * publishResults on the main thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<QueryUserBean> result;
                // An empty query returns the users list itself, not a copy; otherwise labels match
                // by case-sensitive substring, so "an" matches "Dan" but not "AN".
                if (charString.isEmpty()) {
                    result = users;
                } else {
                    List<QueryUserBean> matchedUsers = new ArrayList<>();
                    for (QueryUserBean user : users) {
                        if (user.getLabel().contains(charString)) {
                            matchedUsers.add(user);
                        }
                    }
                    result = matchedUsers;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Assigns filteredUsers on the main thread only. performFiltering leaves it
                // untouched on the worker thread.
                filteredUsers = (List<QueryUserBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public SelectUserListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use the list_company layout, whose name TextView shows the label.
        View currentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_company, parent, false);
        UserViewHolder viewHolder = new UserViewHolder(currentView);
        // Read at creation, so setItemListener must come before the first rows are created; the
        // long press is consumed by returning true.
        if (itemListener != null) {
            currentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            currentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        holder.nameView.setText(filteredUsers.get(position).getLabel());
    }

    @Override
    public int getItemCount() {
        return filteredUsers.size();
    }

    public void setItemListener(SelectUserItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * No notify call here, so the caller refreshes the list after setting users.
     */
    public void setUsers(List<QueryUserBean> users) {
        this.users = users;
        this.filteredUsers = users;
    }

    public List<QueryUserBean> getFilteredUsers() {
        return filteredUsers;
    }

    public interface SelectUserItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }
}
