/*
 * Shows exam entries in a RecyclerView, one row per ExamBean, with the exam name, a time window, a
 * duration and an attempt limit. Flags set before binding decide which row buttons show: a
 * non-null activity shows the take-exam button, which opens TakeExamActivity with the exam id,
 * while showEdit and showCancel toggle the other two. Row clicks go to an optional listener that
 * receives only the row view, so callers map it back to data themselves.
 */
package com.daldalia.digital.A25175Adapter.Exam;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.Exam.MyExamActivity;
import com.daldalia.digital.A25175Activity.Exam.TakeExamActivity;
import com.daldalia.digital.A25175Bean.Exam.ExamBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class ExamListAdapter extends RecyclerView.Adapter<ExamListAdapter.ExamViewHolder> {

    /**
     * Read only when a row view is created, so it must be set before the list first lays out to
     * take effect.
     */
    private ItemActionListener listener;
    /**
     * Starts empty so getItemCount returns 0 before setExams is called.
     */
    private List<ExamBean> exams=new ArrayList<>();
    private boolean showEdit=false;
    private boolean showCancel=false;
    private MyExamActivity activity;
    private Context context;

    public ExamListAdapter(Context context) {
        this.context = context;
    }


    public MyExamActivity getActivity() {
        return activity;
    }

    public List<ExamBean> getExams() {
        return exams;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public boolean isShowEdit() {
        return showEdit;
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ExamViewHolder holder, int position){
        holder.nameView.setText(exams.get(position).getExamName());
        // Commas in the time set become tildes, e.g. "08:00,10:00" shows as "考试时间：08:00~10:00"; an
        // empty result shows the unlimited label instead.
        holder.limitTimeView.setText(StringUtils.isEmpty(exams.get(position).getLimitTimeSet().replace(",","~")) ? "考试时间：不限" : "考试时间：" + exams.get(position).getLimitTimeSet().replace(",", "~"));
        // A limit of "0" means no cap and shows "不限"; any other value, e.g. "3", is printed as is.
        String num=(exams.get(position).getLimitNum().equals("0")?"不限":exams.get(position).getLimitNum());
        holder.lengthView.setText("考试时长：" + exams.get(position).getExamLength() + "分钟 | 限考次数：" + num);
        // Without an activity the button's visibility is not touched here, so it stays as the
        // layout sets it.
        if (activity!=null){
            holder.examButton.setVisibility(View.VISIBLE);
            holder.examButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TakeExamActivity.class);
                    // The position captured at bind time is looked up in the list when the click
                    // happens, and TakeExamActivity receives the exam id under the key "id".
                    intent.putExtra("id",exams.get(position).getExamId());
                    context.startActivity(intent);
                }
            });
        }
        if (showEdit){
            holder.editButton.setVisibility(View.VISIBLE);
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }else {
            holder.editButton.setVisibility(View.GONE);
        }
        if(showCancel){
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }else {
            holder.cancelButton.setVisibility(View.GONE);
        }
    }


    @Override
    public ExamViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_exam,parent,false);
        ExamViewHolder holder=new ExamViewHolder(v);
        // Both handlers pass the row view, not an index; the long click returns true so it is
        // consumed and no plain click follows.
        if(listener!=null){
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return holder;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setShowEdit(boolean showEdit) {
        this.showEdit = showEdit;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setActivity(MyExamActivity activity) {
        this.activity = activity;
    }

    /**
     * Takes the given list as the backing list; the adapter does not notify RecyclerView itself.
     */
    public void setExams(List<ExamBean> exams) {
        this.exams = exams;
    }

    public interface ItemActionListener{
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    static class ExamViewHolder extends RecyclerView.ViewHolder{
        TextView nameView,limitTimeView,lengthView;
        TextView examButton,editButton,cancelButton;

        public ExamViewHolder(View v) {
            super(v);
            nameView=(TextView)v.findViewById(R.id.tv_name);
            limitTimeView=(TextView)v.findViewById(R.id.tv_limitTimeSet);
            lengthView=(TextView)v.findViewById(R.id.tv_examLength);
            editButton=(TextView)v.findViewById(R.id.edit);
            cancelButton=(TextView)v.findViewById(R.id.cancel);
            examButton=(TextView)v.findViewById(R.id.tv_exam);
        }
    }

}
