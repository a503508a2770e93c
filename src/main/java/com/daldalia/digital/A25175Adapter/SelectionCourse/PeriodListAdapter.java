/*
 * Shows a plain list of periods. Each row shows the period label and its begin and end times
 * joined by "~", and row clicks and long presses go to an optional listener registered before the
 * rows are created.
 */
package com.daldalia.digital.A25175Adapter.SelectionCourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.System.PeriodBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class PeriodListAdapter extends RecyclerView.Adapter<PeriodListAdapter.PeriodViewHolder> {
    private Context context;
    private PeriodItemListener listener;
    private List<PeriodBean> beans = new ArrayList<>();

    public PeriodListAdapter(Context context) {
        this.context = context;
    }

    public interface PeriodItemListener{
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public List<PeriodBean> getBeans() {
        return beans;
    }

    @Override
    public PeriodListAdapter.PeriodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_period, parent, false);
        PeriodListAdapter.PeriodViewHolder holder = new PeriodListAdapter.PeriodViewHolder(itemView);
        // Click handlers are attached only when a listener is already set at holder creation, and
        // the long-press handler returns true so a long press does not also count as a click.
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
    public void onBindViewHolder(PeriodListAdapter.PeriodViewHolder holder, final int position) {
        holder.periodView.setText(beans.get(position).getPeriod());

        // Builds the time range text, so a begin time of "08:00" and an end time of "08:45"
        // display as "08:00~08:45".
        holder.timeView.setText(beans.get(position).getBegintime() + "~" + beans.get(position).getEndtime());
    }

    static class PeriodViewHolder extends RecyclerView.ViewHolder {

        TextView periodView;
        TextView timeView;

        public PeriodViewHolder(View itemView) {
            super(itemView);
            periodView = (TextView) itemView.findViewById(R.id.period);
            timeView = (TextView) itemView.findViewById(R.id.time);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public void setListener(PeriodItemListener listener) {
        this.listener = listener;
    }

    /**
     * The list is stored by reference and no change notification is sent, so the caller must
     * refresh the RecyclerView after calling this.
     */
    public void setBeans(List<PeriodBean> beans) {
        this.beans = beans;
    }
}
