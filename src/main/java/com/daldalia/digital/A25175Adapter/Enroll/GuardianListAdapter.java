/*
 * Lists the guardians on an enrollment form in a RecyclerView, one list_guardian row each, with
 * name, nation, relationship, mobile and optional credential details. The host supplies the
 * guardian list, the EnrollAddActivity that removes entries, and an optional click listener. The
 * delete icon asks that activity to remove the guardian at the row's position. Deletion is enabled
 * by default.
 */
package com.daldalia.digital.A25175Adapter.Enroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.Enroll.EnrollAddActivity;
import com.daldalia.digital.A25175Bean.Enroll.GuardianBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class GuardianListAdapter extends RecyclerView.Adapter<GuardianListAdapter.GuardianViewHolder> {
    private Context context;
    private EnrollAddActivity activity;
    private List<GuardianBean> items = new ArrayList<>();
    private GuardianItemListener listener;
    /**
     * Defaults to true, so delete icons are shown unless setDeletable(false) is called before rows
     * are bound.
     */
    private boolean deletable = true;

    public GuardianListAdapter(Context context) {
        this.context = context;
    }

    public EnrollAddActivity getActivity() {
        return activity;
    }

    public List<GuardianBean> getItems() {
        return items;
    }

    public boolean isDeletable() {
        return deletable;
    }

    @Override
    public void onBindViewHolder(@NonNull GuardianViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getGuardianName());
        holder.nationView.setText(items.get(position).getNation());
        // The relationship is prefixed with a label meaning relationship, and an empty mobile
        // number is shown as the word for none.
        holder.relationshipView.setText("关系：" + items.get(position).getRelationship());
        holder.mobileView.setText(StringUtils.isEmpty(items.get(position).getMobile()) ? "无" : items.get(position).getMobile());

        // Credential details appear only when a category name exists; the category is then shown
        // with a colon, followed by the number, or none when the number is empty.
        if (StringUtils.isEmpty(items.get(position).getCredentialsCategoryName())) {
            holder.credentialsLayout.setVisibility(View.GONE);
        } else {
            holder.credentialsCategoryView.setText(items.get(position).getCredentialsCategoryName() + "：");
            holder.credentialsNumberView.setText(StringUtils.isEmpty(items.get(position).getCredentialsNumber()) ? "无" : items.get(position).getCredentialsNumber());
            holder.credentialsLayout.setVisibility(View.VISIBLE);
        }

        if (deletable) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }

        // The listener is attached even when the icon is hidden, but a GONE view receives no taps,
        // so it only acts when deletable is set. It passes the position captured at this bind to
        // removeGuardian.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != activity) {
                    activity.removeGuardian(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public GuardianViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_guardian, parent, false);
        GuardianViewHolder viewHolder = new GuardianViewHolder(view);
        // The listener is read at creation time, so it has to be set before rows are created;
        // holders that already exist keep their old click handling.
        if (null != listener) {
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
                    // Returning true consumes the long press, so the normal click listener does
                    // not also run.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own holder pool, so holders are
        // reused only for the same position.
        return position;
    }

    public void setActivity(EnrollAddActivity activity) {
        this.activity = activity;
    }

    public void setItemListener(GuardianItemListener listener) {
        this.listener = listener;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setItems(List<GuardianBean> items) {
        // Swaps the reference without notifying RecyclerView; the caller must trigger a refresh
        // for the change to appear.
        this.items = items;
    }

    public interface GuardianItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    static class GuardianViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView nationView;
        TextView relationshipView;
        TextView mobileView;
        TextView credentialsCategoryView;
        TextView credentialsNumberView;
        LinearLayout credentialsLayout;
        ImageView deleteView;

        public GuardianViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            nationView = itemView.findViewById(R.id.tv_nation);
            relationshipView = itemView.findViewById(R.id.tv_relationship);
            mobileView = itemView.findViewById(R.id.tv_mobile);
            credentialsCategoryView = itemView.findViewById(R.id.tv_credentialsCategory);
            credentialsNumberView = itemView.findViewById(R.id.tv_credentialsNumber);
            credentialsLayout = itemView.findViewById(R.id.lv_credentials);
            deleteView = itemView.findViewById(R.id.delete);
        }
    }
}
