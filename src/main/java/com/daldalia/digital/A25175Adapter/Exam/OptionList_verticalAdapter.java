/*
 * Binds a vertical list of fill-in-the-blank inputs, one per option of a question, labelled 填空1,
 * 填空2 and so on. Each row's edit field shows the option's stored user answer and writes every
 * change back into that option, so the option list itself holds the answers the caller reads after
 * editing. A listener, if set before rows are created, receives row clicks as views.
 */
package com.daldalia.digital.A25175Adapter.Exam;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.digital.A25175Bean.Exam.ExamDetailBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class OptionList_verticalAdapter extends RecyclerView.Adapter<OptionList_verticalAdapter.ViewHolder> {

    private ItemActionListener listener;
    ViewHolder holder;
    List<ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean> options = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public OptionList_verticalAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public List<ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean> getOptions() {
        return options;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        this.holder = holder;
        // Labels are one-based, e.g. position 0 shows "填空1".
        holder.indexView.setText("填空" + (position + 1));
        // The old watcher must go before setText, otherwise loading this option's answer would
        // fire the watcher of the row's previous option and overwrite that option's answer.
        if (holder.answerWatcher != null) {
            holder.answerEdit.removeTextChangedListener(holder.answerWatcher);
        }
        holder.answerEdit.setText(options.get(position).getUserAnswer());
        // A fresh watcher per bind captures this position, so edits land on the option now shown
        // in the row.
        holder.answerWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Stores the full current text on each change, so the option always mirrors the
                // field.
                options.get(position).setUserAnswer(holder.answerEdit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.answerEdit.addTextChangedListener(holder.answerWatcher);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_option, parent, false);
        // Listener presence is checked only at creation; rows made earlier keep no handlers.
        if (listener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return new ViewHolder(v);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void setOptions(List<ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean> options) {
        this.options = options;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView indexView;
        MyEditText answerEdit;
        /**
         * Kept on the holder so the next bind can detach it before reusing the row.
         */
        TextWatcher answerWatcher;

        public ViewHolder(View v) {
            super(v);
            indexView = (TextView) v.findViewById(R.id.answerValue);
            answerEdit = (MyEditText) v.findViewById(R.id.answerLable);
        }
    }

    public interface ItemActionListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }
}
