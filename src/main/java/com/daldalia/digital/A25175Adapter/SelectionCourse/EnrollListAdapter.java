/*
 * Shows a list of enrollment records, one row per bean, with creation time, student name, class
 * name and an approval-status badge. Pending rows (status "0") show a checkbox. Approved or
 * rejected rows ("1" or "9") show an image instead. Ticking a checkbox writes the flag back into
 * the bean and then asks the activity to refresh, so the bean list shared through getBeans always
 * holds the current selection. Row clicks go to an optional listener, which must be set before any
 * rows are created.
 */
package com.daldalia.digital.A25175Adapter.SelectionCourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Activity.SelectionCourse.SelectionCourseListActivity;
import com.daldalia.digital.A25175Bean.SelectionCourse.EnrollListBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class EnrollListAdapter extends RecyclerView.Adapter<EnrollListAdapter.EnrollViewHolder> {

    private Context context;
    private EnrollItemListener listener;
    private SelectionCourseListActivity activity;
    private List<EnrollListBean> beans = new ArrayList<>();
    private boolean selectMode = false;
    private boolean enableFlag = false;

    public EnrollListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both callbacks receive only the row's item view, not a position or bean, so the receiver has
     * to map the view back to an entry of getBeans itself.
     */
    public interface EnrollItemListener{
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public SelectionCourseListActivity getActivity() {
        return activity;
    }

    /**
     * Returns the live list held by the adapter, not a copy, so the checked flags written by the
     * checkbox handler are visible to any caller holding this reference.
     */
    public List<EnrollListBean> getBeans() {
        return beans;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    public EnrollListAdapter.EnrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_enroll, parent, false);
        EnrollListAdapter.EnrollViewHolder holder = new EnrollListAdapter.EnrollViewHolder(itemView);
        // The listener is read only here, when a holder is created, so holders built before
        // setListener is called never get click handlers.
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
                    // Returning true consumes the long press, so the plain click callback does not
                    // also run for the same gesture.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(EnrollListAdapter.EnrollViewHolder holder, final int position) {
        holder.createTimeView.setText(beans.get(position).getCreateTime());
        holder.studentNameView.setText(beans.get(position).getStudentName());
        holder.schoolClassNameView.setText(beans.get(position).getSchoolClassName());

        // Only status "0" shows a checkbox, so only pending enrollments can be selected. For a
        // status other than "0", "1" or "9", no branch runs and the badge and visibilities stay as
        // they were inflated or last bound.
        if(beans.get(position).getApprovalStatus().equals("0")){
            holder.approvalStatusView.setText("待审核");
            holder.approvalStatusView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_blue_e7f2ff));
            holder.approvalStatusView.setTextColor(context.getResources().getColor(R.color.blue_2E6BE6));
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
        } else if (beans.get(position).getApprovalStatus().equals("1")){
            holder.approvalStatusView.setText("审核通过");
            holder.approvalStatusView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            holder.approvalStatusView.setTextColor(context.getResources().getColor(R.color.green_28b396));
            holder.checkBox.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
        } else if (beans.get(position).getApprovalStatus().equals("9")){
            holder.approvalStatusView.setText("未通过");
            holder.approvalStatusView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_red_ffeff2));
            holder.approvalStatusView.setTextColor(context.getResources().getColor(R.color.red_FF0014));
            holder.checkBox.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);
        }

        // The checkbox is restored from the bean before the new listener is attached, so a
        // recycled row shows this entry's saved state.
        holder.checkBox.setChecked(beans.get(position).isCheck());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean is updated first, so when updateCheckedEnrolls runs, the activity
                // already sees the new flag in the list.
                beans.get(position).setCheck(isChecked);
                if(activity != null){
                    activity.updateCheckedEnrolls();
                }
            }
        });

    }

    static class EnrollViewHolder extends RecyclerView.ViewHolder {
        TextView createTimeView;
        TextView approvalStatusView;
        TextView studentNameView;
        TextView schoolClassNameView;
        CheckBox checkBox;
        ImageView imageView;

        public EnrollViewHolder(View itemView) {
            super(itemView);
            createTimeView = (TextView) itemView.findViewById(R.id.tv_createTime);
            approvalStatusView = (TextView) itemView.findViewById(R.id.tv_approvalStatus);
            studentNameView = (TextView) itemView.findViewById(R.id.tv_studentName);
            schoolClassNameView = (TextView) itemView.findViewById(R.id.tv_schoolClassName);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            imageView = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Returning the position gives every row its own view type, and RecyclerView pools holders by
     * type, so a holder is only ever rebound to the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setListener(EnrollItemListener listener) {
        this.listener = listener;
    }

    public void setActivity(SelectionCourseListActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list by reference and does not notify the RecyclerView, so the caller
     * must trigger a refresh after swapping the data.
     */
    public void setBeans(List<EnrollListBean> beans) {
        this.beans = beans;
    }
}
