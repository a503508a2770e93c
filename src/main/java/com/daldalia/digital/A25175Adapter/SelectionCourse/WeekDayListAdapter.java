/*
 * Lists the class periods of one weekday as checkboxes labelled with each period name, and
 * forwards every tick or untick to the course-add activity. The outer week adapter creates one of
 * these per weekday row and injects the period list, the weekday string and the activity before
 * attaching it. Checks are not written back into the period beans. Instead the activity receives
 * the weekday, the period id as text and 1 or 0, and the bean's isChecked() only supplies the
 * initial state.
 */
package com.daldalia.digital.A25175Adapter.SelectionCourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Activity.SelectionCourse.SelectionCourseAddActivity;
import com.daldalia.digital.A25175Bean.SelectionCourse.SelectCourseDetailBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一周周几展示列表
 * WeekDayListAdapter
 */
public class WeekDayListAdapter extends RecyclerView.Adapter<WeekDayListAdapter.DayViewHolder> {
    //上下文
    private Context context;
    //数据集合
    private List<SelectCourseDetailBean.SectionListBean.ListBean> periods = new ArrayList<>();
    //名称集合
    private List<String> dayNames = new ArrayList<>();
    //入口界面
    private SelectionCourseAddActivity activity;
    //一周第几天
    private String weekDay;
    //监听事件
    private DayItemClickListener listener;

    public WeekDayListAdapter(Context context) {
        // The context is stored, but inflation uses the parent's context.
        this.context = context;
    }

    /**
     * 获取入口界面
     * @return
     */
    public SelectionCourseAddActivity getActivity() {
        return activity;
    }

    /**
     * 获取一周第几天
     * @return
     */
    public String getWeekDay() {
        return weekDay;
    }

    /**
     * 获取数据集合
     * @return
     */
    public List<SelectCourseDetailBean.SectionListBean.ListBean> getPeriods() {
        // Returns the live list, so the caller sees the same beans the rows were bound from.
        return periods;
    }

    /**
     * 获取数据数量
     * @return
     */
    @Override
    public int getItemCount() {
        return periods.size();
    }

    /**
     * 绑定数据
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(DayViewHolder holder, final int position) {
        // The checkbox carries the period name as its own text, so the row needs no separate
        // label.
        holder.checkBox.setText(periods.get(position).getPeriodName());
        // Detaching the listener before setChecked keeps the initial state from being reported to
        // the activity as a user change; otherwise binding a pre-checked period would call
        // updatePeriodSelection with 1, and a recycled holder's old listener would fire for
        // another period.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(periods.get(position).isChecked());
        holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (activity != null){
                    // Example: period id 12 under weekday w sends (w, "12", 1) when checked and
                    // (w, "12", 0) when unchecked, the id becoming text by concatenation with an
                    // empty string; with no activity set, a toggle changes only the checkbox.
                    if (b){
                        activity.updatePeriodSelection(weekDay,""+periods.get(position).getId(),1);
                    }else {
                        activity.updatePeriodSelection(weekDay,""+periods.get(position).getId(),0);
                    }
                }
            }
        });
    }

    /**
     *  获取view 选项
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_weekday, parent, false);
        DayViewHolder holder = new DayViewHolder(view);
        // Handlers are attached only when a row is created, so the listener must be set before the
        // list is laid out.
        if (listener != null){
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

    /**
     * item监听
     * @param listener
     */
    public void setListener(DayItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置入口界面
     * @param activity
     */
    public void setActivity(SelectionCourseAddActivity activity) {
        this.activity = activity;
    }

    /**
     * 一周第几天
     * @param weekDay
     */
    public void setWeekDay(String weekDay) {
        // Passed unchanged as the first argument of every updatePeriodSelection call, so it must
        // be set before rows are toggled, or null is sent.
        this.weekDay = weekDay;
    }

    /**
     * 设置数据集合
     * @param list
     */
    public void setPeriods(List<SelectCourseDetailBean.SectionListBean.ListBean> list) {
        // Replaces the reference without notifying the RecyclerView; a null list would fail in
        // getItemCount.
        periods = list;
    }

    //绑定dayViewHolder
    static class DayViewHolder extends RecyclerView.ViewHolder {
        //checkbox
        CheckBox checkBox;

        public DayViewHolder(View view) {
            super(view);
            // The checkbox is the layout's only bound view and shows both the period name and its
            // checked state.
            checkBox =  view.findViewById(R.id.checkbox);
        }
    }

    //监听事件
    public interface DayItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
