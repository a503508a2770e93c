/*
 * Renders the choices of one exam question as rows holding an answer value and its text, styled
 * either for answering or for reviewing. While answering, only the option's selected flag matters:
 * selected rows are enabled and highlighted, others greyed. In review mode the selected flag is
 * combined with the option's checked flag to show right and wrong marks, and resultMode switches
 * between two drawable sets and how an unchosen correct option is shown. The caller sets the
 * options, both modes and an optional click listener before binding; the listener receives only
 * the row view.
 */
package com.daldalia.digital.A25175Adapter.Exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.Exam.ExamDetailBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionList_verticalAdapter extends RecyclerView.Adapter<QuestionList_verticalAdapter.ViewHolder> {
    private ItemActionListener listener;
    /**
     * Overwritten on every bind with the last holder bound.
     */
    ViewHolder holder;
    List<ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean> options = new ArrayList<>();
    List<String> answerList;
    int selectedPosition;
    /**
     * 1 picks the box-style icon set and the selector_question background; any other value,
     * including the default 0, picks the other set.
     */
    int resultMode;
    int selected = -1;
    boolean reviewMode = false;
    LayoutInflater inflater;
    Context context;

    public QuestionList_verticalAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public List<String> getAnswerList() {
        return answerList;
    }

    public int getResultMode() {
        return resultMode;
    }

    public List<ExamDetailBean.PaperBean.GroupsBean.QuestionsBean.OptionsBean> getOptions() {
        return options;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        this.holder = holder;
        // The drawable set is applied first on every bind, so later review branches can replace
        // the answer background with a plain colour for that row.
        if (resultMode == 1) {
            holder.answerView.setBackground(context.getResources().getDrawable(R.drawable.selector_question));
            holder.wrongIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.error_box));
            holder.rightIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.right_box));
        } else {
            holder.answerView.setBackground(context.getResources().getDrawable(R.drawable.selector_question2));
            holder.wrongIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.error));
            holder.rightIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.right_big));
        }
        // Answer value and content are set before styling, so every branch below only changes
        // colours, icons and enabled state.
        holder.answerView.setText(options.get(position).getAnswerValue());
        holder.labelView.setText(options.get(position).getContent());
        if (!reviewMode) {
            // Icon visibility is not touched in this branch; only enabled state and text colours
            // change.
            if (!(options.get(position).isSelect())) {
                holder.answerView.setEnabled(false);
                holder.answerView.setTextColor(context.getResources().getColor(R.color.black_333333));
                holder.labelView.setTextColor(context.getResources().getColor(R.color.black_333333));
            } else {
                holder.answerView.setEnabled(true);
                holder.answerView.setTextColor(context.getResources().getColor(R.color.white));
                holder.labelView.setTextColor(context.getResources().getColor(R.color.green_28b396));
            }
        } else {
            // In review every row starts enabled; only an unchosen, incorrect option is disabled
            // again below.
            holder.answerView.setEnabled(true);
            if (options.get(position).isSelect()) {
                // checked is a string flag where "1" marks a correct option; a null value counts
                // as not correct instead of throwing.
                if (options.get(position).getChecked() != null && (options.get(position).getChecked().equals("1"))) {
                    holder.answerView.setTextColor(context.getResources().getColor(R.color.white));
                    holder.rightIcon.setVisibility(View.VISIBLE);
                    holder.wrongIcon.setVisibility(View.GONE);
                    holder.labelView.setTextColor(context.getResources().getColor(R.color.green_28b396));
                } else {
                    holder.answerView.setTextColor(context.getResources().getColor(R.color.white));
                    holder.wrongIcon.setVisibility(View.VISIBLE);
                    holder.rightIcon.setVisibility(View.GONE);
                    holder.labelView.setTextColor(context.getResources().getColor(R.color.red_FF0014));
                }

            } else {
                // An unchosen option marked "1" is still shown as the correct answer, styled by
                // resultMode.
                if (options.get(position).getChecked() != null && (options.get(position).getChecked().equals("1"))) {
                    // With resultMode 1 the correct answer gets a solid green background and no
                    // icon, replacing the drawable set above; otherwise it gets the right icon and
                    // a green label like a correct pick.
                    if (resultMode == 1) {
                        holder.answerView.setTextColor(context.getResources().getColor(R.color.white));
                        holder.rightIcon.setVisibility(View.GONE);
                        holder.wrongIcon.setVisibility(View.GONE);
                        holder.labelView.setTextColor(context.getResources().getColor(R.color.black_333333));
                        holder.answerView.setBackgroundColor(context.getResources().getColor(R.color.green_28b396));
                        holder.answerView.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        holder.answerView.setTextColor(context.getResources().getColor(R.color.white));
                        holder.rightIcon.setVisibility(View.VISIBLE);
                        holder.wrongIcon.setVisibility(View.GONE);
                        holder.labelView.setTextColor(context.getResources().getColor(R.color.green_28b396));
                    }
                } else {
                    // Neither chosen nor correct: dark text, no icons, and the row disabled.
                    holder.labelView.setTextColor(context.getResources().getColor(R.color.black_333333));
                    holder.answerView.setTextColor(context.getResources().getColor(R.color.black_333333));
                    holder.rightIcon.setVisibility(View.GONE);
                    holder.wrongIcon.setVisibility(View.GONE);
                    holder.answerView.setEnabled(false);
                    holder.answerView.setTextColor(context.getResources().getColor(R.color.black_333333));
                }

            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.question_list_grid, parent, false);
        // Handlers are attached only if a listener exists when the row is created; the long click
        // returns true so no plain click follows it.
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
        // The list is used as given; the adapter does not notify the view itself.
        this.options = options;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setAnswerList(List<String> answerList) {
        this.answerList = answerList;
    }

    public void setResultMode(int resultMode) {
        this.resultMode = resultMode;
    }

    public void setReviewMode(boolean reviewMode) {
        this.reviewMode = reviewMode;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        TextView answerView;
        ImageView rightIcon;
        ImageView wrongIcon;
        TextView labelView;

        public ViewHolder(View v) {
            super(v);
            rootLayout = (RelativeLayout) v.findViewById(R.id.lv);
            answerView = (TextView) v.findViewById(R.id.answerValue);
            rightIcon = (ImageView) v.findViewById(R.id.right);
            wrongIcon = (ImageView) v.findViewById(R.id.wrong);
            labelView = (TextView) v.findViewById(R.id.answerLable);
        }
    }

    public interface ItemActionListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }
}
