/*
 * Builds the weekly schedule as a vertical list with one row per weekday name, each row holding a
 * nested list of that day's selectable periods. Binding a row pairs weekNames and sections by the
 * same index. It then hands that section's period list, the day name and the course-add activity
 * to a fresh WeekDayListAdapter, which reports period ticks to the activity. The row count comes
 * from weekNames, so both lists must be set before the list is shown, and sections needs at least
 * as many entries as weekNames.
 */
package com.daldalia.digital.A25175Adapter.SelectionCourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Activity.SelectionCourse.SelectionCourseAddActivity;
import com.daldalia.digital.A25175Bean.SelectionCourse.SelectCourseDetailBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示一周-周几-课程时段
 * WeekListAdapter
 */
public class WeekListAdapter extends RecyclerView.Adapter<WeekListAdapter.WeekViewHolder> {
    //上下文
    private Context context;
    //一周day适配器
    private WeekDayListAdapter dayAdapter;
    //入口界面
    private SelectionCourseAddActivity activity;
    //一周课程时间段数据集合
    private List<SelectCourseDetailBean.SectionListBean> sections = new ArrayList<>();
    //周几名称集合
    private List<String> weekNames = new ArrayList<>();
    //点击监听事件
    private WeekItemClickListener listener;

    public WeekListAdapter(Context context) {
        // The context is reused for every nested day adapter and the vertical layout manager
        // created during binding.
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
     * 获取数据集合
     * @return
     */
    public List<SelectCourseDetailBean.SectionListBean> getSections() {
        return sections;
    }

    /**
     * 获取周几名称集合
     * @return
     */
    public List<String> getWeekNames() {
        // Returns the live list; the index of each name picks the section bound in the same row.
        return weekNames;
    }

    /**
     * 绑定item
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(WeekViewHolder holder, final int position) {
        //创建周适配器、一周-周几
        dayAdapter = new WeekDayListAdapter(context);
        //数据填充
        dayAdapter.setPeriods(sections.get(position).getList());
        //周
        dayAdapter.setWeekDay(weekNames.get(position));
        //入口
        dayAdapter.setActivity(activity);
        //设置展示模式
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //设置适配器
        holder.recyclerView.setAdapter(dayAdapter);
    }

    /**
     * 创建viewHolder
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // list_week holds the nested RecyclerView looked up as R.id.list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_week, parent, false);
        WeekViewHolder holder = new WeekViewHolder(view);
        // Row handlers are attached only at creation, and touches on the nested checkboxes are
        // handled by the day adapter, not by this listener.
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
     * 点击监听
     * @param listener
     */
    public void setListener(WeekItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 获取数据集合个数
     * @return
     */
    @Override
    public int getItemCount() {
        // Counts weekNames rather than sections: 7 names with only 5 sections makes binding row 5
        // fail with an index error, while sections beyond the names are never shown.
        return weekNames.size();
    }

    /**
     * 设置入口
     * @param activity
     */
    public void setActivity(SelectionCourseAddActivity activity) {
        // The activity reaches nested adapters only when a row is bound, so rows already bound
        // keep the value they were given.
        this.activity = activity;
    }

    /**
     * 设置数据集合
     * @param list
     */
    public void setSections(List<SelectCourseDetailBean.SectionListBean> list) {
        // Replaces the reference without notifying the RecyclerView; entries are matched to
        // weekNames by index.
        sections = list;
    }

    /**
     * 设置周几名称集合
     * @param list
     */
    public void setWeekNames(List<String> list) {
        // Replaces the reference without notifying; this list alone decides the row count.
        weekNames = list;
    }

    //绑定week recycle_view
    static class WeekViewHolder extends RecyclerView.ViewHolder {
        public WeekViewHolder(View view) {
            super(view);
            // The nested list is looked up once, and each bind gives it a new layout manager and a
            // new day adapter, replacing the previous ones.
            recyclerView =  view.findViewById(R.id.list);
        }

        //展示recycle_view
        RecyclerView recyclerView;
    }

    //监听事件
    public interface WeekItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
