/*
 * Lists company dossiers (CompanyDossierBean), showing the name and a "nature | scale" line, with
 * optional edit and cancel buttons on each row. onBindViewHolder reads the editVisible and
 * cancelVisible flags. The buttons call back into the DCListActivity given to setActivity: edit
 * passes the entry's id and position to startEdit, and cancel passes the id to showDeleteConfirm.
 * Whole-row clicks go separately to the ItemClickListener, which gets only the view.
 */
package com.daldalia.digital.A25175Adapter.Dossier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Activity.Dossier.Company.DCListActivity;
import com.daldalia.digital.A25175Bean.Dossier.CompanyDossierBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.CompanyViewHolder> {

    private List<CompanyDossierBean> items = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * Both flags are read only when a row is bound. Their setters do not refresh rows, so rows
     * already on screen keep their buttons until they are bound again.
     */
    private boolean editVisible = false;
    private boolean cancelVisible = false;
    private DCListActivity activity;
    private Context context;

    public CompanyListAdapter(Context context) {
        this.context = context;
    }

    public DCListActivity getActivity() {
        return activity;
    }

    public List<CompanyDossierBean> getItems() {
        return items;
    }

    public boolean isCancelVisible() {
        return cancelVisible;
    }

    public boolean isEditVisible() {
        return editVisible;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position is its own view type, so a holder is only reused for the same position and
        // the per-position listeners set in binding stay with that row.
        return position;
    }

    @Override
    public void onBindViewHolder(CompanyViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getCompanyName());
        // Joins the two descriptions with " | ", so nature "A" and scale "B" show as "A | B".
        holder.natureView.setText(items.get(position).getCompanyNatureDesc()+" | "+items.get(position).getCompanyScaleDesc()); //公司属性+公司规模
        if(editVisible){
            holder.editView.setVisibility(View.VISIBLE);
            // When clicked, the handler reads items at the position captured during this bind, so
            // it acts on whatever entry sits at that index at the moment of the click.
            holder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an activity set, the button stays visible but does nothing. The same
                    // holds for cancel below.
                    if(activity != null){
                        activity.startEdit(items.get(position).getId(), position);
                    }
                }
            });
        }
        else{
            // GONE rather than INVISIBLE, so a hidden button takes up no space in the row.
            holder.editView.setVisibility(View.GONE);
        }
        if(cancelVisible){
            holder.cancelView.setVisibility(View.VISIBLE);
            holder.cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(activity != null){
                        activity.showDeleteConfirm(items.get(position).getId());
                    }
                }
            });
        }
        else{
            holder.cancelView.setVisibility(View.GONE);
        }
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_company_dossier, parent, false);
        final CompanyViewHolder holder = new CompanyViewHolder(view);
        // Row handlers are attached only when a listener was already set when this holder was
        // created. The long press returns true so it does not also trigger a click.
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
                    return true;
                }
            });
        }
        return holder;
    }

    static class CompanyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView natureView;
        TextView editView;
        TextView cancelView;

        public CompanyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            natureView = (TextView) itemView.findViewById(R.id.tv_companyNature);
            editView = itemView.findViewById(R.id.edit);
            cancelView = itemView.findViewById(R.id.cancel);
        }
    }


    public interface ItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public void setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
    }

    public void setActivity(DCListActivity activity) {
        this.activity = activity;
    }

    public void setEditVisible(boolean editVisible) {
        this.editVisible = editVisible;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list without copying it or notifying the RecyclerView.
     */
    public void setItems(List<CompanyDossierBean> items) {
        this.items = items;
    }

}
