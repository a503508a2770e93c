/*
 * Binds a list of repair request beans to RecyclerView rows inflated from one layout. Each row
 * gets its text fields, a horizontal image strip, and colored review, processing and priority
 * badges chosen from string codes. Three flags (editable, cancelable, checkable) and those codes
 * decide which action buttons show. Button clicks go to the list screen if one is set, otherwise
 * to the "my" screen, and row clicks go to an optional listener attached when the view holder is
 * created. The data list is swapped as a whole through setRepairList and returned by reference, so
 * callers drive refreshes themselves.
 */
package com.daldalia.digital.A25175Adapter.Repair;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.Repair.RepairListActivity;
import com.daldalia.digital.A25175Activity.Repair.RepairMyActivity;
import com.daldalia.digital.A25175Bean.Repair.RepairListBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RepairListAdapter extends RecyclerView.Adapter<RepairListAdapter.RepairViewHolder> {

    private Context context;
    /**
     * Only read in onCreateViewHolder, so it must be set before rows are created; rows already
     * created keep whatever click handling they had.
     */
    private OnRepairItemListener listener;
    /**
     * Checked before myActivity in the edit and cancel handlers. The review buttons only call this
     * screen, so they do nothing when just myActivity is set.
     */
    private RepairListActivity activity;
    private RepairMyActivity myActivity;
    /**
     * Starts empty, so getItemCount returns 0 until a list is supplied. setRepairList replaces the
     * reference rather than copying entries.
     */
    private List<RepairListBean> repairList = new ArrayList<>();
    /**
     * Read only while binding, so changing a flag affects a row only once that row is bound again.
     */
    private boolean editable = false;
    private boolean cancelable = false;
    private boolean checkable = false;

    public RepairListAdapter(Context context){
        this.context = context;
    }

    @NonNull
    @Override
    public RepairViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Inflating with
        // the parent still applies the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_repair, parent, false);
        RepairViewHolder viewHolder = new RepairViewHolder(view);
        // Without a listener no click handlers are attached, so rows are not clickable through
        // this adapter.
        if(listener != null){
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
                    // Returning true consumes the long press, so the framework does not also
                    // report a plain click for it.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RepairViewHolder holder, int position) {
        // Every field is read fresh from repairList at this position, so the list must still hold
        // an entry here when binding runs.
        holder.createTime.setText(repairList.get(position).getCreateTime());
        holder.title.setText(repairList.get(position).getTitle());
        holder.content.setText(repairList.get(position).getContent());
        holder.people.setText(repairList.get(position).getLink());
        holder.phone.setText(repairList.get(position).getPhone());
        holder.address.setText(repairList.get(position).getAddress());

        // A new image adapter is made on each bind. When the pic string is empty it gets no items
        // and the strip shows nothing.
        RepairImgListAdapter imgListAdapter = new RepairImgListAdapter(context);
        if(!StringUtils.isEmpty(repairList.get(position).getPic())){
            // Splits the comma-joined paths, so "a.jpg,b.jpg" becomes two entries. Arrays.asList
            // gives a fixed-size list backed by the split array.
            List<String> pictureList = Arrays.asList(repairList.get(position).getPic().split(","));
            imgListAdapter.setItems(pictureList);
        }
        // The layout manager is replaced on each bind so the strip scrolls horizontally regardless
        // of the row's earlier state.
        holder.imageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.imageList.setAdapter(imgListAdapter);

        // 根据是否有维修人员显示/隐藏维修人员信息
        if(StringUtils.isEmpty(repairList.get(position).getRepairId())){
            holder.repairLayout.setVisibility(View.GONE);
        }else {
            holder.repairLayout.setVisibility(View.VISIBLE);
            holder.repairName.setText(repairList.get(position).getRepairUserName());
        }

        // 根据是否已评价显示/隐藏评价信息
        if(repairList.get(position).getEvaluateStatus().equals("1")){
            // Reaching this branch needs a non-null evaluate status, since a null one throws at
            // the comparison above. The score must parse as a float, e.g. "4.5" gives four and a
            // half stars; a null or non-numeric score throws.
            holder.evaluateLayout.setVisibility(View.VISIBLE);
            holder.evaluate.setRating(Float.parseFloat(repairList.get(position).getEvaluate()));
            if(StringUtils.isEmpty(repairList.get(position).getEvaluateContent())){
                holder.evaluateContent.setVisibility(View.GONE);
            }else {
                holder.evaluateContent.setVisibility(View.VISIBLE);
                holder.evaluateContent.setText(repairList.get(position).getEvaluateContent());
            }
        }else {
            holder.evaluateLayout.setVisibility(View.GONE);
        }

        // 控制申请内容的展开和折叠 记录展开状态
        holder.open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded or collapsed state lives only in the detail layout's visibility,
                // not in the bean, so it follows the view and not the data.
                if(holder.detailLayout.getVisibility() == View.VISIBLE){
                    // 已展开，则收起
                    holder.open.setText("查看更多");
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_down_green);
                    // setCompoundDrawables uses the drawable's current bounds, so they are set to
                    // its minimum size first; unsized bounds would draw nothing.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.open.setCompoundDrawables(drawable, null, null, null);
                    holder.detailLayout.setVisibility(View.GONE);
                }else {
                    // 未展开，则展开
                    holder.open.setText("收起");
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_up_green);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.open.setCompoundDrawables(drawable, null, null, null);
                    holder.detailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // 控制审核按钮显示/隐藏, 根据verifyStatus 0 待审核, 1 审核通过 2 审核不通过
        if(repairList.get(position).getVerifyStatus().equals("0")){
            // 待审核
            holder.verifyStatus.setText("待审核");
            // A null verify status throws on the comparison above. Codes other than "0", "1" and
            // "2" leave the badge and review buttons as they were.
            holder.verifyStatus.setBackground(this.context.getResources().getDrawable(R.drawable.bg_border_5dp_yellow_fff4e9));
            holder.verifyStatus.setTextColor(context.getResources().getColor(R.color.yellow_fffdbb01));
            // A pending request offers neither assignment nor re-review; only approve and reject,
            // and only when checkable.
            holder.assign.setVisibility(View.GONE);
            holder.secondCheck.setVisibility(View.GONE);
            if(isCheckable()){
                holder.check.setVisibility(View.VISIBLE);
                holder.uncheck.setVisibility(View.VISIBLE);
                holder.check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(activity != null){
                            // Approve sends target status "1" and reject (below) sends "2", with
                            // the request's fields, to the list screen's confirmation. The handler
                            // uses the position captured at bind time, so the list must be rebound
                            // after it changes.
                            activity.showVerifyConfirm(
                                    repairList.get(position).getApplyId(),
                                    repairList.get(position).getTitle(),
                                    repairList.get(position).getContent(),
                                    repairList.get(position).getPriority(),
                                    repairList.get(position).getLink(),
                                    repairList.get(position).getPhone(),
                                    repairList.get(position).getAddress(),
                                    repairList.get(position).getPic(),
                                    "1"
                            );
                        }

                    }
                });
                holder.uncheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(activity != null){
                            activity.showVerifyConfirm(
                                    repairList.get(position).getApplyId(),
                                    repairList.get(position).getTitle(),
                                    repairList.get(position).getContent(),
                                    repairList.get(position).getPriority(),
                                    repairList.get(position).getLink(),
                                    repairList.get(position).getPhone(),
                                    repairList.get(position).getAddress(),
                                    repairList.get(position).getPic(),
                                    "2"
                            );
                        }

                    }
                });
            }else {
                holder.check.setVisibility(View.GONE);
                holder.uncheck.setVisibility(View.GONE);
            }
        }else if(repairList.get(position).getVerifyStatus().equals("1")){
            // 审核通过
            holder.verifyStatus.setText("审核通过");
            holder.verifyStatus.setBackground(this.context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            holder.verifyStatus.setTextColor(context.getResources().getColor(R.color.green_28b396));
            holder.check.setVisibility(View.GONE);
            holder.uncheck.setVisibility(View.GONE);
            if(checkable){
                // For an approved request the re-review button sends target status "0", which
                // returns it to pending through the same confirmation.
                holder.secondCheck.setVisibility(View.VISIBLE);
                holder.secondCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(activity != null){
                            activity.showVerifyConfirm(
                                    repairList.get(position).getApplyId(),
                                    repairList.get(position).getTitle(),
                                    repairList.get(position).getContent(),
                                    repairList.get(position).getPriority(),
                                    repairList.get(position).getLink(),
                                    repairList.get(position).getPhone(),
                                    repairList.get(position).getAddress(),
                                    repairList.get(position).getPic(),
                                    "0"
                            );
                        }
                    }
                });
            }else {
                holder.secondCheck.setVisibility(View.GONE);
            }
            // This visibility is provisional: later steps in this method may hide the assign
            // button again.
            holder.assign.setVisibility(View.VISIBLE);
        }else if(repairList.get(position).getVerifyStatus().equals("2")){
            // 审核不通过
            holder.verifyStatus.setText("未通过");
            holder.verifyStatus.setBackground(this.context.getResources().getDrawable(R.drawable.bg_border_5dp_red_ffeff2));
            holder.verifyStatus.setTextColor(context.getResources().getColor(R.color.red_FF0014));
            holder.check.setVisibility(View.GONE);
            holder.uncheck.setVisibility(View.GONE);
            if(checkable){
                // A rejected request can also be sent back to pending with "0", using the same
                // handler shape as the approved case.
                holder.secondCheck.setVisibility(View.VISIBLE);
                holder.secondCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(activity != null){
                            activity.showVerifyConfirm(
                                    repairList.get(position).getApplyId(),
                                    repairList.get(position).getTitle(),
                                    repairList.get(position).getContent(),
                                    repairList.get(position).getPriority(),
                                    repairList.get(position).getLink(),
                                    repairList.get(position).getPhone(),
                                    repairList.get(position).getAddress(),
                                    repairList.get(position).getPic(),
                                    "0"
                            );
                        }
                    }
                });
            }else {
                holder.secondCheck.setVisibility(View.GONE);
            }
            holder.assign.setVisibility(View.GONE);
        }
        // 控制处理状态显示，根据dealStatus 处理状态 1处理中 2 处理完成 0 待处理 3 无需处理
        if(repairList.get(position).getDealStatus().equals("2")){
            // 处理完成
            holder.dealStatus.setBackground(this.context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            // Runs after the review branch, so a finished request hides assign and re-review even
            // when the review branch showed them. Edit visibility is settled later by the editable
            // flag.
            holder.dealStatus.setTextColor(context.getResources().getColor(R.color.green_28b396));
            holder.dealStatus.setText("处理完成");
            holder.edit.setVisibility(View.GONE);
            holder.assign.setVisibility(View.GONE);
            holder.secondCheck.setVisibility(View.GONE);
        }else if(repairList.get(position).getDealStatus().equals("0")){
            // 待处理
            holder.dealStatus.setBackground(this.context.getResources().getDrawable(R.drawable.bg_border_5dp_yellow_fff4e9));
            // Shows edit for pending work, but the editable check further down has the final say
            // on that button.
            holder.dealStatus.setTextColor(context.getResources().getColor(R.color.yellow_fffdbb01));
            holder.dealStatus.setText("待处理");
            holder.edit.setVisibility(View.VISIBLE);
        }else if(repairList.get(position).getDealStatus().equals("1")){
            // 处理中
            holder.dealStatus.setBackground(this.context.getResources().getDrawable(R.drawable.bg_border_5dp_blue_e7f2ff));
            // Like the finished state, in-progress work hides edit, assign and re-review,
            // overriding the review branch.
            holder.dealStatus.setTextColor(context.getResources().getColor(R.color.blue_2E6BE6));
            holder.dealStatus.setText("处理中");
            holder.edit.setVisibility(View.GONE);
            holder.assign.setVisibility(View.GONE);
            holder.secondCheck.setVisibility(View.GONE);
        }else if(repairList.get(position).getDealStatus().equals("3")){
            // 无需处理
            holder.dealStatus.setBackground(this.context.getResources().getDrawable(R.drawable.bg_border_5dp_grey_f5f5f5));
            // Unlike the finished and in-progress states, this leaves re-review as the review
            // branch set it; only edit and assign are hidden.
            holder.dealStatus.setTextColor(context.getResources().getColor(R.color.grey_999999));
            holder.dealStatus.setText("无需处理");
            holder.edit.setVisibility(View.GONE);
            holder.assign.setVisibility(View.GONE);
        }

        // 根据priority 更改优先级显示
        if(repairList.get(position).getPriority().equals("3")){
            // 允许暂缓
            holder.priority.setBackground(this.context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            // Priority codes map as "0" immediate (red), "1" priority (yellow), "2" normal (blue),
            // "3" may be deferred (green). Any other code leaves the badge untouched, and a null
            // priority throws.
            holder.priority.setTextColor(context.getResources().getColor(R.color.green_28b396));
            holder.priority.setText("允许暂缓");
        }else if(repairList.get(position).getPriority().equals("1")){
            // 优先
            holder.priority.setBackground(this.context.getResources().getDrawable(R.drawable.bg_border_5dp_yellow_fff4e9));
            holder.priority.setTextColor(context.getResources().getColor(R.color.yellow_fffdbb01));
            holder.priority.setText("优先");
        }else if(repairList.get(position).getPriority().equals("2")){
            // 普通
            holder.priority.setBackground(this.context.getResources().getDrawable(R.drawable.bg_border_5dp_blue_e7f2ff));
            holder.priority.setTextColor(context.getResources().getColor(R.color.blue_2E6BE6));
            holder.priority.setText("普通");
        }else if(repairList.get(position).getPriority().equals("0")){
            // 立刻
            holder.priority.setBackground(this.context.getResources().getDrawable(R.drawable.bg_border_5dp_red_ffeff2));
            holder.priority.setTextColor(context.getResources().getColor(R.color.red_FF0014));
            holder.priority.setText("立刻");
        }

        // 控制编辑按钮显示/隐藏
        if(editable){
            // Because this comes after the processing-state branch, the flag alone decides edit
            // visibility. For example, a pending row is still hidden here when editable is false.
            holder.edit.setVisibility(View.VISIBLE);
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(activity != null){
                        // The position is passed along so the host screen can match its result
                        // back to this row.
                        activity.startEdit(repairList.get(position).getApplyId(), position);
                    }else if(myActivity != null){
                        myActivity.editRepair(repairList.get(position).getApplyId(), position);
                    }
                }
            });
        }else {
            holder.edit.setVisibility(View.GONE);
        }

        // 控制取消/删除按钮显示/隐藏
        if(cancelable){
            // Cancel hands only the request id to whichever host is set; that host's confirmation
            // dialog does the deleting.
            holder.cancel.setVisibility(View.VISIBLE);
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(activity != null){
                        activity.showDeleteConfirm(repairList.get(position).getApplyId());
                    }else if(myActivity != null){
                        myActivity.showDeleteConfirm(repairList.get(position).getApplyId());
                    }
                }
            });
        }else {
            holder.cancel.setVisibility(View.GONE);
        }

        // 指派按钮始终隐藏，点击不做任何处理
        holder.assign.setVisibility(View.GONE);
        holder.assign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RepairListActivity currentActivity = activity;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position. That keeps per-row view state, such as the expanded detail, tied to
        // that row.
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so after setRepairList the count reflects the new list only
        // once the RecyclerView is notified.
        return repairList.size();
    }

    public RepairListActivity getActivity() {
        return activity;
    }

    public RepairMyActivity getMyActivity() {
        return myActivity;
    }

    public List<RepairListBean> getRepairList() {
        // Returns the live list, so changes made through it show up in the adapter once the
        // RecyclerView is notified.
        return repairList;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setListener(OnRepairItemListener listener) {
        this.listener = listener;
    }

    public void setActivity(RepairListActivity activity) {
        // Setting this makes the list screen the target for edit and cancel even when myActivity
        // is also set.
        this.activity = activity;
    }

    public void setMyActivity(RepairMyActivity myActivity) {
        this.myActivity = myActivity;
    }

    public void setRepairList(List<RepairListBean> repairList) {
        // Stores the reference without notifying; the caller must call a notify method for the
        // RecyclerView to redraw. Passing null would make getItemCount throw.
        this.repairList = repairList;
    }

    /**
     * Looks up each child view once, in the constructor, so binding only sets values and never
     * searches the row again.
     */
    static class RepairViewHolder extends RecyclerView.ViewHolder{

        TextView createTime;
        TextView title;
        TextView content;
        TextView verifyStatus;
        TextView dealStatus;
        TextView priority;
        TextView edit;
        TextView check;
        TextView uncheck;
        TextView cancel;
        TextView open;
        TextView people;
        TextView phone;
        TextView address;
        TextView evaluateContent;
        TextView assign;
        TextView repairName;
        TextView secondCheck;
        RecyclerView imageList;
        LinearLayout detailLayout;
        LinearLayout repairLayout;
        RelativeLayout evaluateLayout;
        RatingBar evaluate;

        public RepairViewHolder(@NonNull View itemView) {
            // Every id must exist in the row layout, or the matching field stays null and binding
            // throws when it touches it.
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            createTime = itemView.findViewById(R.id.tv_createTime);
            verifyStatus = itemView.findViewById(R.id.tv_verifyStatus);
            dealStatus = itemView.findViewById(R.id.tv_dealStatus);
            priority = itemView.findViewById(R.id.tv_priority);
            content = itemView.findViewById(R.id.tv_content);
            edit = itemView.findViewById(R.id.edit);
            cancel = itemView.findViewById(R.id.cancel);
            open = itemView.findViewById(R.id.open);
            check = itemView.findViewById(R.id.check);
            uncheck = itemView.findViewById(R.id.uncheck);
            people = itemView.findViewById(R.id.people);
            phone = itemView.findViewById(R.id.phone);
            address = itemView.findViewById(R.id.address);
            imageList = itemView.findViewById(R.id.rv_img);
            detailLayout = itemView.findViewById(R.id.lv_detail);
            evaluateLayout = itemView.findViewById(R.id.rv_evaluate);
            evaluateContent = itemView.findViewById(R.id.evaluateContent);
            assign = itemView.findViewById(R.id.assign);
            evaluate = itemView.findViewById(R.id.evaluate);
            repairLayout = itemView.findViewById(R.id.lv_repair);
            repairName = itemView.findViewById(R.id.tv_repairName);
            // The re-review button lives under the check2 id and is shown only for reviewed
            // requests when checkable is on.
            secondCheck = itemView.findViewById(R.id.check2);
        }
    }

    /**
     * Callbacks receive the clicked row view rather than a position or bean, so the receiver must
     * work out which item was clicked.
     */
    public interface OnRepairItemListener{
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

}
