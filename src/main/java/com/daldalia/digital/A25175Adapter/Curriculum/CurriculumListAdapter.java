/*
 * Lists timetable entries from CurriculumBean, one row per period, showing the time range, period
 * number, course name, class and classroom. setItems swaps in the list, onCreateViewHolder
 * inflates list_curriculum and wires the optional click handlers, and onBindViewHolder fills the
 * five text views from the entry at that position. Row clicks hand back only the view, not the
 * entry or its index.
 */
package com.daldalia.digital.A25175Adapter.Curriculum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.Curriculum.CurriculumBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class CurriculumListAdapter extends RecyclerView.Adapter<CurriculumListAdapter.CurriculumViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setItems is called.
     */
    private List<CurriculumBean> items = new ArrayList<>();
    private ItemClickListener listener;
    private Context context;

    public CurriculumListAdapter(Context context) {
        this.context = context;
    }

    public List<CurriculumBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(CurriculumViewHolder holder, int position) {
        // Concatenates the begin and end times exactly as the bean returns them, for example
        // "时间：08:00~08:45". No time formatting is applied.
        holder.timeView.setText("时间：" + items.get(position).getBeginTime() + "~" + items.get(position).getEndTime());
        // Period 3 shows as "第3节".
        holder.periodView.setText("第"+items.get(position).getPeriod()+"节");
        holder.courseNameView.setText(items.get(position).getCurrlcumName());
        holder.deptNameView.setText("班级：" + items.get(position).getDeptName());
        holder.classNameView.setText("教室：" + items.get(position).getClassName());
    }

    @Override
    public CurriculumViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_curriculum, parent, false);
        final CurriculumViewHolder holder = new CurriculumViewHolder(view);
        // Click handlers exist only on holders created after setListener was called. Returning
        // true from the long press consumes it, so no click follows.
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

    static class CurriculumViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView periodView;
        TextView courseNameView;
        TextView deptNameView;
        TextView classNameView;

        public CurriculumViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.time);
            periodView = (TextView) itemView.findViewById(R.id.period);
            courseNameView = (TextView) itemView.findViewById(R.id.currlcumName);
            deptNameView = (TextView) itemView.findViewById(R.id.deptName);
            classNameView = (TextView) itemView.findViewById(R.id.className);
        }
    }


    public interface ItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }


    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself and does not notify, so the screen changes only on a later
     * bind or notify.
     */
    public void setItems(List<CurriculumBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returning the position gives every row its own view type, so RecyclerView never reuses a
        // holder from one position at another and keeps a separate holder pool for each position.
        return position;
    }

}
