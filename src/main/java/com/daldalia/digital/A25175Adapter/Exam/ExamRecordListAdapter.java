/*
 * Lists past exam attempts in a RecyclerView, one row per ExamRecordBean showing the attempt's
 * start and end time, exam name and score. The records list and click listener come from outside;
 * clicks reach the listener only as the row view, and only for rows created after the listener was
 * set.
 */
package com.daldalia.digital.A25175Adapter.Exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Activity.Exam.ExamRecordActivity;
import com.daldalia.digital.A25175Bean.Exam.ExamRecordBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class ExamRecordListAdapter extends RecyclerView.Adapter<ExamRecordListAdapter.ExamRecordViewHolder> {

    private ItemActionListener listener;
    /**
     * Empty until setRecords, so the list shows nothing instead of failing; setRecords swaps in
     * the caller's list without notifying the view.
     */
    private List<ExamRecordBean> records=new ArrayList<>();
    private ExamRecordActivity activity;
    private Context context;

    public ExamRecordListAdapter(Context context) {
        this.context = context;
    }

    public ExamRecordActivity getActivity() {
        return activity;
    }

    public List<ExamRecordBean> getRecords() {
        return records;
    }

    @Override
    public void onBindViewHolder(ExamRecordViewHolder holder, int position){
        // Joins start and end with a tilde, e.g. create time "9:00" and end time "10:30" give
        // "考试时间：9:00~10:30".
        holder.dateView.setText("考试时间："+records.get(position).getCreateTime()+"~"+records.get(position).getEndTime());
        holder.nameView.setText(records.get(position).getExamName());
        // Wraps the score in its label and unit, e.g. 85 reads "分数：85分".
        holder.scoreView.setText("分数："+records.get(position).getGetScore()+"分");
    }

    @Override
    public ExamRecordViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_exam_record,parent,false);
        ExamRecordViewHolder holder=new ExamRecordViewHolder(v);
        // The listener is checked once here, when the row is inflated; setting it later does not
        // reach rows already created.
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

    public void setActivity(ExamRecordActivity activity) {
        this.activity = activity;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setRecords(List<ExamRecordBean> records) {
        this.records = records;
    }

    public interface ItemActionListener{
        void onItemClick(View v);
        void onItemLongClick(View v);
    }

    static class ExamRecordViewHolder extends RecyclerView.ViewHolder{
        TextView dateView,nameView,scoreView;

        public ExamRecordViewHolder(View v) {
            super(v);
            dateView=(TextView)v.findViewById(R.id.tv_limitTimeSet);
            nameView=(TextView)v.findViewById(R.id.tv_examName);
            scoreView=(TextView)v.findViewById(R.id.tv_examScore);
        }
    }
}
