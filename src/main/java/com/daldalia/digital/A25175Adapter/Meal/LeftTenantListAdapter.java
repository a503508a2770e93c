/*
 * Renders a column of tenant type names in which the rows whose TenantBean reports isSelect are
 * drawn white with dark text and the rest grey. The selection state lives entirely in the beans,
 * so the caller changes those flags and then notifies the adapter to repaint. setTenants only
 * swaps the list reference. Click and long-click events are forwarded as the row View to the
 * listener, provided the listener was set before the views were created.
 */
package com.daldalia.digital.A25175Adapter.Meal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.Meal.TenantBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class LeftTenantListAdapter extends RecyclerView.Adapter<LeftTenantListAdapter.LeftTenantViewHolder>{
    private Context context;
    private List<TenantBean> tenants = new ArrayList<>();
    private LeftTenantClickListener listener;
    private int selectedIndex = 0;

    public LeftTenantListAdapter(Context context) {
        this.context = context;
    }

    private TenantBean getTenant(int position) {
        return tenants.get(position);
    }

    public List<TenantBean> getTenants() {
        return tenants;
    }

    @Override
    public void onBindViewHolder(LeftTenantViewHolder holder, int position) {
        // The lookup goes through getTenant, so a position outside the list throws
        // IndexOutOfBoundsException.
        TenantBean tenant = getTenant(position);
        holder.letterView.setText(tenant.getTypeName());
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // highlight of the tenant it last showed.
        if (tenant.isSelect()) {
            holder.letterView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.letterView.setTextColor(context.getResources().getColor(R.color.black_333));
        } else {
            holder.letterView.setBackgroundColor(context.getResources().getColor(R.color.grey_f5));
            holder.letterView.setTextColor(context.getResources().getColor(R.color.grey_999999));
        }
    }

    @Override
    public LeftTenantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_left_tenant, parent, false);
        LeftTenantViewHolder holder = new LeftTenantViewHolder(view);
        // The listener is checked only here, so it must be set before the RecyclerView first
        // creates rows.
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
                    // Returning true consumes the long press, so a normal click does not also fire
                    // after it.
                    return true;
                }
            });
        }
        return holder;
    }

    static class LeftTenantViewHolder extends RecyclerView.ViewHolder {
        TextView letterView;
        public LeftTenantViewHolder(View itemView) {
            super(itemView);
            letterView = itemView.findViewById(R.id.letter);
        }
    }

    public interface LeftTenantClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public void setListener(LeftTenantClickListener listener) {
        this.listener = listener;
    }

    /**
     * The reference is replaced without notifying, so the caller must call a notify method
     * afterwards.
     */
    public void setTenants(List<TenantBean> tenants) {
        this.tenants = tenants;
    }

    @Override
    public int getItemCount() {
        return tenants.size();
    }
}
