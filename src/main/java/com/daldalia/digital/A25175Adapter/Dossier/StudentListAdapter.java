/*
 * Lists student dossiers (StudentDossierBean) as cards. Each card shows the creation time, name,
 * account, an avatar built from the name's first character and coloured by the sex code, the grade
 * year, a skip-grade or held-back badge, and four yes/no family-situation tags. The visibility
 * flags stored by the setters decide at bind time whether the edit and cancel buttons appear.
 * Those buttons call editStudent or showDeleteConfirm on the DSListActivity given to setActivity.
 * Row taps and long presses go to the optional ItemClickListener with only the view.
 */
package com.daldalia.digital.A25175Adapter.Dossier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.Dossier.Student.DSListActivity;
import com.daldalia.digital.A25175Bean.Dossier.StudentDossierBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.StudentViewHolder> {

    private List<StudentDossierBean> items = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * The flags are read only in onBindViewHolder, and their setters do not refresh, so a change
     * appears on rows as they are next bound.
     */
    private boolean editVisible = false;
    private boolean cancelVisible = false;
    private boolean extraVisible = false;
    private DSListActivity activity;
    private Context context;

    public StudentListAdapter(Context context) {
        this.context = context;
    }

    public DSListActivity getActivity() {
        return activity;
    }

    public List<StudentDossierBean> getItems() {
        return items;
    }

    public boolean isCancelVisible() {
        return cancelVisible;
    }

    public boolean isExtraVisible() {
        return extraVisible;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returning the position makes every row its own view type, so RecyclerView keeps one
        // holder per position instead of recycling holders across positions.
        return position;
    }

    public boolean isEditVisible() {
        return editVisible;
    }

    @Override
    public void onBindViewHolder(StudentViewHolder holder, final int position) {
        holder.createTimeView.setText(items.get(position).getCreateTime());
        holder.nameView.setText(items.get(position).getName());
        // An account that StringUtils.isEmpty treats as empty shows "账号：无". Any other account
        // follows the "账号：" prefix.
        holder.userNameView.setText(StringUtils.isEmpty(items.get(position).getUserName()) ? "账号：无" : "账号："+items.get(position).getUserName());
        // The avatar text is the name's first character, so this line expects a name with at least
        // one character.
        holder.iconView.setText(items.get(position).getName().substring(0,1));
        //学年
        holder.academicYearView.setText(StringUtils.isEmpty(items.get(position).getAcademicYear()) ? "" : items.get(position).getAcademicYearName()+"级");
        //跳级信息
        if(!StringUtils.isEmpty(items.get(position).getJumpNum())){
            // jumpNum is a numeric string read with parseInt, so a non-empty value must be an
            // integer. "2" shows a green "（跳2级）", "-1" shows a red "（留1级）" because Math.abs drops
            // the sign, and "0" or an empty value hides the badge. Every branch sets visibility
            // explicitly, so a rebound row never keeps an old badge.
            if(Integer.parseInt(items.get(position).getJumpNum()) > 0){
                holder.jumpView.setText("（跳"+items.get(position).getJumpNum()+"级）");
                holder.jumpView.setTextColor(context.getResources().getColor(R.color.green_28b396));
                holder.jumpView.setVisibility(View.VISIBLE);
            }
            else if(Integer.parseInt(items.get(position).getJumpNum()) < 0){
                holder.jumpView.setText("（留"+Math.abs(Integer.parseInt(items.get(position).getJumpNum()))+"级）");
                holder.jumpView.setTextColor(context.getResources().getColor(R.color.red_FF0014));
                holder.jumpView.setVisibility(View.VISIBLE);
            }
            else{
                holder.jumpView.setVisibility(View.GONE);
            }
        }
        else{
            holder.jumpView.setVisibility(View.GONE);
        }

        // Sex codes "0", "1" and "2" give blue, pink and purple avatar backgrounds. Any other code
        // leaves the background as the layout or an earlier bind of this row set it.
        if(items.get(position).getSex().equals("0")){
            holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_50dp_blue_a5bef4));
        }
        else if(items.get(position).getSex().equals("1")){
            holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_50dp_pink));
        }
        else if(items.get(position).getSex().equals("2")){
            holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_50dp_purple_a4abbd));
        }

        //离婚、留守、独生子女、寄宿
        holder.divorceView.setBackground(items.get(position).getDivorce().equals("1") ?
                context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0) :
                context.getResources().getDrawable(R.drawable.bg_border_5dp_grey));
        // Each of the four tags (divorce, left-behind, only child, boarder) is highlighted with a
        // green fill and green text only when its field is exactly "1". Any other value, such as
        // "0", gets the grey fill and grey text. Both the background and the text colour are set
        // in every case, so a rebound row always matches its current entry.
        holder.divorceView.setTextColor(items.get(position).getDivorce().equals("1") ?
                context.getResources().getColor(R.color.green_28b396) :
                context.getResources().getColor(R.color.grey_999999));
        holder.leftBehindView.setBackground(items.get(position).getLeftBehind().equals("1") ?
                context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0) :
                context.getResources().getDrawable(R.drawable.bg_border_5dp_grey));
        holder.leftBehindView.setTextColor(items.get(position).getLeftBehind().equals("1") ?
                context.getResources().getColor(R.color.green_28b396) :
                context.getResources().getColor(R.color.grey_999999));
        holder.onlyChildView.setBackground(items.get(position).getOnlyChild().equals("1") ?
                context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0) :
                context.getResources().getDrawable(R.drawable.bg_border_5dp_grey));
        holder.onlyChildView.setTextColor(items.get(position).getOnlyChild().equals("1") ?
                context.getResources().getColor(R.color.green_28b396) :
                context.getResources().getColor(R.color.grey_999999));
        holder.boarderView.setBackground(items.get(position).getBoarder().equals("1") ?
                context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0) :
                context.getResources().getDrawable(R.drawable.bg_border_5dp_grey));
        holder.boarderView.setTextColor(items.get(position).getBoarder().equals("1") ?
                context.getResources().getColor(R.color.green_28b396) :
                context.getResources().getColor(R.color.grey_999999));

        // The buttons are shown or hidden on each bind from the current flags, so the row reflects
        // whatever the setters last stored.
        if(editVisible){
            holder.editView.setVisibility(View.VISIBLE);
            holder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(activity != null){
                        // Passes the entry's id together with the position this row was bound at.
                        // The entry is looked up when the button is clicked, not when the row is
                        // bound.
                        activity.editStudent(items.get(position).getId(), position);
                    }
                }
            });
        }
        else{
            // GONE rather than INVISIBLE, so a hidden button leaves no gap in the card. The same
            // applies to cancel below.
            holder.editView.setVisibility(View.GONE);
        }
        if(cancelVisible){
            holder.cancelView.setVisibility(View.VISIBLE);
            holder.cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an activity set, the visible cancel button does nothing.
                    if(activity != null){
                        activity.showDeleteConfirm(items.get(position).getId());
                    }
                }
            });
        }
        else{
            holder.cancelView.setVisibility(View.GONE);
        }
    }

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_student_dossier, parent, false);
        final StudentViewHolder holder = new StudentViewHolder(view);
        // Row handlers are attached only when a listener was already set when this holder was
        // created. Returning true from the long press keeps the ordinary click from also firing.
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

    static class StudentViewHolder extends RecyclerView.ViewHolder {
        TextView createTimeView;
        TextView statView;
        TextView nameView;
        TextView userNameView;
        TextView editView;
        TextView cancelView;
        TextView iconView;
        TextView academicYearView;
        TextView jumpView;
        //离婚、留守、独生子女、寄宿
        TextView divorceView, leftBehindView, onlyChildView, boarderView;

        public StudentViewHolder(View itemView) {
            super(itemView);
            createTimeView = (TextView) itemView.findViewById(R.id.tv_createTime);
            statView = (TextView) itemView.findViewById(R.id.tv_stat);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            userNameView = (TextView) itemView.findViewById(R.id.tv_userName);
            editView = (TextView) itemView.findViewById(R.id.edit);
            cancelView = (TextView) itemView.findViewById(R.id.cancel);
            // The lookups without a cast rely on findViewById's generic return type, which infers
            // TextView from the field it is assigned to.
            iconView = itemView.findViewById(R.id.icon);
            academicYearView = itemView.findViewById(R.id.tv_academicYear);
            boarderView = itemView.findViewById(R.id.tv_boarder);
            onlyChildView = itemView.findViewById(R.id.tv_onlyChild);
            divorceView = itemView.findViewById(R.id.tv_divorce);
            leftBehindView = itemView.findViewById(R.id.tv_leftBehind);
            jumpView = (TextView) itemView.findViewById(R.id.tv_jump);
        }
    }


    public interface ItemClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public void setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
    }

    public void setExtraVisible(boolean extraVisible) {
        this.extraVisible = extraVisible;
    }

    public void setActivity(DSListActivity activity) {
        this.activity = activity;
    }

    /**
     * Only stores the flag. Rows on screen show the change after they are bound again.
     */
    public void setEditVisible(boolean editVisible) {
        this.editVisible = editVisible;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps a reference to the caller's list without copying it or notifying the RecyclerView, so
     * later edits to that list appear on the next bind.
     */
    public void setItems(List<StudentDossierBean> items) {
        this.items = items;
    }

}
