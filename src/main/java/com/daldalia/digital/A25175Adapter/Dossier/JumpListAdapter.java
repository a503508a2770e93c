/*
 * Lists a student's grade-jump records (JumpBean): a signed jump value with a skip-grade or
 * held-back label, the creation time and the creator. Each row's close icon asks the
 * DSDetailActivity given to setActivity to confirm deleting that record, passing its id as text
 * and the number 2. Whole-row taps and long presses go to the optional ItemClickListener, which
 * receives only the view.
 */
package com.daldalia.digital.A25175Adapter.Dossier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Activity.Dossier.Student.DSDetailActivity;
import com.daldalia.digital.A25175Bean.Dossier.JumpBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class JumpListAdapter extends RecyclerView.Adapter<JumpListAdapter.JumpViewHolder> {

    private List<JumpBean> items = new ArrayList<>();
    private ItemClickListener listener;
    private Context context;
    private DSDetailActivity activity;

    public JumpListAdapter(Context context) {
        this.context = context;
    }

    public DSDetailActivity getActivity() {
        return activity;
    }

    public List<JumpBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(JumpViewHolder holder, final int position) {
        // Positive values get a plus sign and green text, so 2 shows "+2（跳2级）". Zero and negative
        // values take the red branch.
        if(items.get(position).getJump() > 0){
            holder.jumpView.setText("+"+items.get(position).getJump()+"（跳"+items.get(position).getJump()+"级）");
            // Resources.getColor without a theme resolves the colour from the context passed to
            // the constructor, so that context must not be null.
            holder.jumpView.setTextColor(context.getResources().getColor(R.color.green_28b396));
        }
        else{
            // A negative value already carries its minus sign, and Math.abs gives the count inside
            // the label: -1 shows "-1（留1级）" and 0 shows "0（留0级）".
            holder.jumpView.setText(items.get(position).getJump()+"（留"+Math.abs(items.get(position).getJump())+"级）");
            holder.jumpView.setTextColor(context.getResources().getColor(R.color.red_FF0014));
        }
        holder.createTimeView.setText(items.get(position).getCreateTime());
        holder.creatorView.setText(items.get(position).getCreateBy());
        // Unlike the row-level handlers, this one is set on every bind whether or not an item
        // listener exists.
        holder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activity != null){
                    // Appending "" turns the id into its String form before the call, so id 15 is
                    // passed as "15".
                    activity.confirmDelete(items.get(position).getId()+"", 2);
                }
            }
        });
    }

    @Override
    public JumpViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_jump, parent, false);
        final JumpViewHolder holder = new JumpViewHolder(view);
        // Row handlers are wired only if setListener ran before this holder was created. The long
        // press returns true so no click follows it.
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

    static class JumpViewHolder extends RecyclerView.ViewHolder {
        TextView jumpView;
        ImageView closeView;
        TextView createTimeView;
        TextView creatorView;

        public JumpViewHolder(View itemView) {
            super(itemView);
            jumpView = (TextView) itemView.findViewById(R.id.jump);
            closeView = (ImageView) itemView.findViewById(R.id.close);
            createTimeView = (TextView) itemView.findViewById(R.id.createtime);
            creatorView = (TextView) itemView.findViewById(R.id.creator);
        }
    }


    public interface ItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public void setActivity(DSDetailActivity activity) {
        this.activity = activity;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself and does not notify, so the display changes on the next bind
     * or notify.
     */
    public void setItems(List<JumpBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Each position gets its own view type, so holders are never shared between positions.
        return position;
    }

}
