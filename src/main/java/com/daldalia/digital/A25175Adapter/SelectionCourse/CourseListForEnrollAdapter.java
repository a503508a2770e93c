/*
 * Renders enrollable courses as expandable cards, each with a checkbox, and reports selection
 * changes to the registration activity. setEnrollList supplies the beans, and onBindViewHolder
 * fills each card from its bean. A per-holder flag drives the show-more toggle, and checkbox
 * changes are written back into the bean through setCheck. After each change, the activity given
 * to setActivity is asked to update its selected count, and getEnrollList returns the same list so
 * callers can read the check flags. getItemViewType gives every row its own view type, which keeps
 * each holder tied to a single position.
 */
package com.daldalia.digital.A25175Adapter.SelectionCourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Activity.SelectionCourse.CourseRegisitionActivity;
import com.daldalia.digital.A25175Bean.SelectionCourse.CourseListForEnrollBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class CourseListForEnrollAdapter extends RecyclerView.Adapter<CourseListForEnrollAdapter.EnrollViewHolder> {
    private Context context;
    private CourseRegisitionActivity activity;
    /**
     * Starts empty, so getItemCount is 0 until setEnrollList is called. After that it is the
     * caller's own list.
     */
    private List<CourseListForEnrollBean> enrollList=new ArrayList<>();
    public CourseListForEnrollAdapter(Context context) {
        this.context = context;
    }

    public CourseRegisitionActivity getActivity() {
        return activity;
    }

    @Override
    public int getItemCount() {
        return enrollList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, and RecyclerView reuses a
        // holder only for rows of the same type. A holder's expanded flag and checkbox therefore
        // stay with one row, at the cost that no holders are shared between rows.
        return position;
    }

    public List<CourseListForEnrollBean> getEnrollList() {
        return enrollList;
    }

    @Override
    public void onBindViewHolder(final EnrollViewHolder holder, final int position) {
        // Each time is cut before its last ':' to drop the final field, so "08:30:00" becomes
        // "08:30", and the start and end times are joined with 至. Both time strings must contain a
        // ':'.
        holder.timeView.setText(enrollList.get(position).getEnrollStartTime().substring(0,enrollList.get(position).getEnrollStartTime().lastIndexOf(":"))+"至"+enrollList.get(position).getEnrollEndTime().substring(0,enrollList.get(position).getEnrollEndTime().lastIndexOf(":")));
        holder.courseNameView.setText(enrollList.get(position).getCourseName());
        holder.resumeView.setText(enrollList.get(position).getResume());
        holder.teacherView.setText(enrollList.get(position).getTeacherName());
        holder.bookMaterialView.setText(enrollList.get(position).getBookMaterial());
        holder.courseTypeNameView.setText(enrollList.get(position).getCourseTypeName());
        holder.schoolYearView.setText(enrollList.get(position).getSchoolYear());
        holder.classPlaceView.setText(enrollList.get(position).getClassPlace());
        // Only enroll mode "2" shows the mode label. Every other value hides it explicitly, so the
        // visibility is set on every bind.
        if (enrollList.get(position).getEnrollMode().equals("2")){
            holder.enrollModeView.setVisibility(View.VISIBLE);
        }else {
            holder.enrollModeView.setVisibility(View.GONE);
        }
        // Each holder keeps its own expanded flag, so a tap toggles based on that row's state.
        holder.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.expanded) {
                    holder.expandButton.setText("查看更多");
                    // setCompoundDrawables draws nothing without bounds, so the bounds are first
                    // set to the drawable's minimum size.
                    Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_down_green);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.expandButton.setCompoundDrawables(drawable,null,null,null);
                    holder.expanded = false;
                    // Binding never resets detailLayout or expanded; only this click handler
                    // changes them, so both flip together.
                    holder.detailLayout.setVisibility(View.GONE);
                } else {
                    holder.expandButton.setText("收起");
                    Drawable drawable= context.getResources().getDrawable(R.mipmap.icon_up_green);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.expandButton.setCompoundDrawables(drawable,null,null,null);
                    holder.expanded = true;
                    holder.detailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Course nature "1" gets one label, background and text color. Any other value, including
        // unexpected ones, gets the other set.
        if (enrollList.get(position).getCourseNature().equals("1")){
            holder.courseNatureView.setText("限定选修");
            holder.courseNatureView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_blue_e7f2ff));
            holder.courseNatureView.setTextColor(context.getResources().getColor(R.color.blue_2E6BE6));
        }else {
            holder.courseNatureView.setText("自主选修");
            holder.courseNatureView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            holder.courseNatureView.setTextColor(context.getResources().getColor(R.color.green_28b396));
        }
        // The checked state is applied before this bind's listener is attached. On a rebind it
        // therefore fires the listener left from the earlier bind, which belongs to the same
        // position here; on the first bind there is no listener yet.
        holder.checkBox.setChecked(enrollList.get(position).isCheck());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the choice in the bean at the captured bind position, so the list
                // returned by getEnrollList reflects it.
                enrollList.get(position).setCheck(isChecked);
                // If setActivity was never called, only the bean changes and no count is
                // refreshed.
                if (activity!=null){
                    activity.updateSelectedCourseCount();
                }
            }
        });
    }
    @Override
    public EnrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.courselist_for_enroll, parent, false);
        final EnrollViewHolder holder = new EnrollViewHolder(view);
        // 设置项的点击事件
        if (itemClickListener != null) {
            // Row click and long click are wired only when a listener was set before this holder
            // was created, and the callbacks receive the row view.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemClickListener.onItemLongClick(view);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return holder;
    }
    // 提供点击事件的接口
    public interface OnItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    // ViewHolder 内部类
    static class EnrollViewHolder extends RecyclerView.ViewHolder {
        // ViewHolder 内的视图
        TextView timeView,courseNameView,resumeView,teacherView,bookMaterialView,courseTypeNameView,schoolYearView,classPlaceView,expandButton,
        courseNatureView,enrollModeView;
        LinearLayout detailLayout;
        CheckBox checkBox;
        /**
         * Expansion state belongs to the holder, not to the bean, and starts collapsed, so it is
         * lost whenever the holder is discarded.
         */
        boolean expanded = false;
        public EnrollViewHolder(View view) {
            super(view);
            timeView=view.findViewById(R.id.tv_time);
            courseNameView=view.findViewById(R.id.tv_courseName);
            resumeView=view.findViewById(R.id.tv_resume);
            teacherView=view.findViewById(R.id.tv_teacher);
            bookMaterialView=view.findViewById(R.id.tv_bookMaterial);
            courseTypeNameView=view.findViewById(R.id.tv_courseTypeName);
            schoolYearView=view.findViewById(R.id.tv_schoolYear);
            classPlaceView=view.findViewById(R.id.tv_classPlace);
            expandButton=view.findViewById(R.id.open);
            detailLayout=view.findViewById(R.id.lv_detail);
            courseNatureView=view.findViewById(R.id.tv_courseNature);
            enrollModeView=view.findViewById(R.id.tv_enrollMode);
            checkBox=view.findViewById(R.id.checkbox);
        }
    }

    private OnItemClickListener itemClickListener;
    // 设置项的点击事件监听器
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    /**
     * Needed for the count updates that checkbox changes trigger; it may stay null.
     */
    public void setActivity(CourseRegisitionActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the list reference without redrawing. The adapter and the caller then share one
     * list, so check flags written during binding are visible to the caller.
     */
    public void setEnrollList(List<CourseListForEnrollBean> enrollList) {
        this.enrollList = enrollList;
    }
}
