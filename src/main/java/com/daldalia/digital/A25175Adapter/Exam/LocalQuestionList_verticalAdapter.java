/*
 * Draws a grid of numbered question cells for a local practice run, colouring each cell from its
 * item's accuracy code. The mode, set from outside before binding, picks the colouring rule, and
 * the caller likewise supplies the item list and click listener; the listener gets the cell view,
 * not its index.
 */
package com.daldalia.digital.A25175Adapter.Exam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.Exam.LocalPracticeBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class LocalQuestionList_verticalAdapter extends RecyclerView.Adapter<LocalQuestionList_verticalAdapter.ViewHolder> {

    private ItemActionListener listener;
    /**
     * Holds whichever holder was bound last; every bind overwrites it.
     */
    ViewHolder holder;
    List<LocalPracticeBean> items = new ArrayList<>();
    /**
     * Defaults to 0; values other than 0 and 1 leave backgrounds untouched.
     */
    int mode = 0;
    LayoutInflater inflater;
    Context context;

    public LocalQuestionList_verticalAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public List<LocalPracticeBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        this.holder = holder;
        // Appending an empty string turns the number into text so the CharSequence overload of
        // setText runs, not the one taking a resource id.
        holder.orderView.setText(items.get(position).getOrder() + "");
        // mode 0 marks correct and wrong answers apart, mode 1 marks every item whose accuracy is not 3 the same way
        switch (mode) {
            case 0:
                // An accuracy outside 1 to 3 keeps whatever background the cell already had.
                if (items.get(position).getAccuracy() == 1) {
                    holder.orderView.setBackground(context.getResources().getDrawable(R.drawable.local_correct));
                } else if (items.get(position).getAccuracy() == 2) {
                    holder.orderView.setBackground(context.getResources().getDrawable(R.drawable.local_error));
                } else if(items.get(position).getAccuracy() == 3){
                    holder.orderView.setBackground(context.getResources().getDrawable(R.drawable.bg_question2));
                }
                break;
            case 1:
                // Here only 3 keeps the neutral background; e.g. accuracies 1 and 2 both get
                // local_correct.
                if (items.get(position).getAccuracy() == 3) {
                    holder.orderView.setBackground(context.getResources().getDrawable(R.drawable.bg_question2));
                } else {
                    holder.orderView.setBackground(context.getResources().getDrawable(R.drawable.local_correct));
                }
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.local_question_list_grid, parent, false);
        // Click handlers are only attached if a listener exists when the cell is created, so
        // setListener must come before the grid first lays out.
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

    public void setItems(List<LocalPracticeBean> items) {
        // Replaces the backing list; the adapter does not notify the view of the change.
        this.items = items;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView orderView;

        public ViewHolder(View v) {
            super(v);
            orderView = (TextView) v.findViewById(R.id.answerValue);
        }
    }

    public interface ItemActionListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }
}
