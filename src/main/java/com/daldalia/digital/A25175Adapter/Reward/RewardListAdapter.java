/*
 * Shows reward records in a RecyclerView, one inflated list_reward card per RewardsBean in
 * rewards. onBindViewHolder fills each card with the time, a bold name, type and amount line,
 * colored state and notice badges, optional type, project and remarks fields, the create and
 * modify times, and a detail area that openView folds and unfolds. Edit, delete and attachment
 * taps call the RewardListActivity given to setActivity and pass the record id, while whole-card
 * taps go to the RewardItemListener. The listener is read when holders are created and the
 * editable and deletable flags when rows are bound, so set them before the rows are laid out or
 * rebind afterwards.
 */
package com.daldalia.digital.A25175Adapter.Reward;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.Reward.RewardListActivity;
import com.daldalia.digital.A25175Bean.Reward.RewardsBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.RewardViewHolder> {

    /**
     * Used for every color and drawable lookup during binding.
     */
    private Context context;
    /**
     * Receives edit, delete and attachment taps; while it is null those taps do nothing.
     */
    private RewardListActivity activity;

    /**
     * Rows shown by position; setRewards swaps in the caller's list without notifying, so the
     * caller must call a notify method afterwards.
     */
    private List<RewardsBean> rewards = new ArrayList<>();
    /**
     * Both flags start false, which keeps the edit and delete buttons hidden until they are
     * enabled.
     */
    private boolean editable = false;
    private boolean deletable = false;

    /**
     * Whole-card click target; only holders created while it is non-null get click handlers.
     */
    private RewardItemListener itemListener;

    public RewardListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Looks up the card's child views once per inflation so binding does not search the view tree
     * again.
     */
    static class RewardViewHolder extends RecyclerView.ViewHolder {
        TextView timeView, stateView, noticeView, usernameView;
        TextView editView, cancelView;
        TextView typeView, projectView, itemTextView, remarksView, annexView;
        TextView openView;
        TextView createByView, createTimeView, modifyTimeView;

        LinearLayout detailLayout, modifyTimeLayout;

        public RewardViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            stateView = itemView.findViewById(R.id.tv_state);
            noticeView = itemView.findViewById(R.id.tv_notice);
            usernameView = itemView.findViewById(R.id.tv_username);

            editView = itemView.findViewById(R.id.edit);
            cancelView = itemView.findViewById(R.id.cancel);

            typeView = itemView.findViewById(R.id.tv_type);
            projectView = itemView.findViewById(R.id.tv_project);
            itemTextView = itemView.findViewById(R.id.tv_item);
            remarksView = itemView.findViewById(R.id.tv_remarks);
            annexView = itemView.findViewById(R.id.annex);

            openView = itemView.findViewById(R.id.open);

            createByView = itemView.findViewById(R.id.tv_createBy);
            createTimeView = itemView.findViewById(R.id.tv_createTime);
            modifyTimeView = itemView.findViewById(R.id.tv_modifyTime);

            detailLayout = itemView.findViewById(R.id.lv_detail);
            modifyTimeLayout = itemView.findViewById(R.id.lv_modifyTime);
        }
    }

    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View currentView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_reward, parent, false);
        RewardViewHolder viewHolder = new RewardViewHolder(currentView);
        // Checked at creation, so a listener set later reaches only holders made after that; the
        // long-click handler returns true so the press is consumed.
        if (itemListener != null) {
            currentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            currentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RewardViewHolder holder, int position) {
        holder.timeView.setText("时间：" + rewards.get(position).getTime());

        String money;
        // A missing amount is shown as 0 so the price span below still covers ￥ plus at least one
        // digit.
        if (StringUtils.isEmpty(rewards.get(position).getMoney())) {
            money = "0";
        } else {
            money = rewards.get(position).getMoney();
        }
        // Example: user_name "Li", type "奖励" and money "50" give "Li 奖励 ￥50元".
        String username = rewards.get(position).getUser_name() + " "
                + rewards.get(position).getType()
                + " ￥" + money + "元";
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(username);
        // Neither span acts on a tap; their updateDrawState restyles the range as black_333, bold
        // and not underlined.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(context.getResources().getColor(R.color.black_333));
                Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
                ds.setTypeface(typeface);
                ds.setUnderlineText(false);
            }
        };
        // The first span covers exactly the user name, from 0 to its length; with "Li" that is 0
        // to 2.
        builder.setSpan(clickableSpan, 0, rewards.get(position).getUser_name().length(), 0);
        // In the example ￥ is at index 6, so end = 6 + 2 + 1 = 9 and the second span covers "￥50",
        // leaving "元" plain.
        int start = username.indexOf("￥");
        int end = start + money.length() + 1;
        ClickableSpan priceClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(context.getResources().getColor(R.color.black_333));
                Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
                ds.setTypeface(typeface);
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(priceClickableSpan, start, end, 0);
        holder.usernameView.setText(builder);


        // Only the two known state values restyle the badge; any other value leaves stateView
        // unchanged.
        if (rewards.get(position).getState().equals("未执行")) {
            holder.stateView.setText("未执行");
            holder.stateView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_blue_e7f2ff));
            holder.stateView.setTextColor(context.getResources().getColor(R.color.blue_2E6BE6));
        } else if (rewards.get(position).getState().equals("已执行")) {
            holder.stateView.setText("已执行");
            holder.stateView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            holder.stateView.setTextColor(context.getResources().getColor(R.color.green_28b396));
        }

        // The notice badge follows the same pattern, with 已同步 styled yellow and 未同步 grey; other
        // values change nothing.
        if (rewards.get(position).getNotice_state().equals("已同步")) {
            holder.noticeView.setText("已同步到公告");
            holder.noticeView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_yellow_fff4e9));
            holder.noticeView.setTextColor(context.getResources().getColor(R.color.yellow_FF9C38));
        } else if (rewards.get(position).getNotice_state().equals("未同步")) {
            holder.noticeView.setText("未同步到公告");
            holder.noticeView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_grey_f5f5f5));
            holder.noticeView.setTextColor(context.getResources().getColor(R.color.grey_999999));
        }

        // Only this holder's label, icon and detail area change.
        holder.openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current visibility of detailLayout decides which way to toggle; binding
                // never sets it, so the expanded or collapsed state stays with the holder's view.
                if (holder.detailLayout.getVisibility() == View.VISIBLE) {
                    holder.openView.setText("查看更多");
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_down_green);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are first
                    // set to its minimum size; with empty bounds the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.openView.setCompoundDrawables(drawable, null, null, null);

                    holder.detailLayout.setVisibility(View.GONE);
                } else {
                    holder.openView.setText("收起");
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_up_green);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.openView.setCompoundDrawables(drawable, null, null, null);

                    holder.detailLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Type, project and remarks are hidden (GONE) when empty, while an empty item still shows
        // as 无.
        if (StringUtils.isEmpty(rewards.get(position).getType())) {
            holder.typeView.setVisibility(View.GONE);
        } else {
            holder.typeView.setText(rewards.get(position).getType());
            holder.typeView.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(rewards.get(position).getProject())) {
            holder.projectView.setVisibility(View.GONE);
        } else {
            holder.projectView.setText(rewards.get(position).getProject());
            holder.projectView.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(rewards.get(position).getItem())) {
            holder.itemTextView.setText("无");
        } else {
            holder.itemTextView.setText(rewards.get(position).getItem());
        }

        if (StringUtils.isEmpty(rewards.get(position).getRemarks())) {
            holder.remarksView.setVisibility(View.GONE);
        } else {
            holder.remarksView.setText(rewards.get(position).getRemarks());
            holder.remarksView.setVisibility(View.VISIBLE);
        }

        // The modify-time row is hidden as a whole when there is no modify time.
        holder.createTimeView.setText(rewards.get(position).getCreatetime());
        if (StringUtils.isEmpty(rewards.get(position).getModifytime())) {
            holder.modifyTimeLayout.setVisibility(View.GONE);
        } else {
            holder.modifyTimeView.setText(rewards.get(position).getModifytime());
            holder.modifyTimeLayout.setVisibility(View.VISIBLE);
        }

        // 编辑权限
        if (editable) {
            holder.editView.setVisibility(View.VISIBLE);
            holder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        // The position captured at bind time is passed on together with the record
                        // id.
                        activity.openEdit(rewards.get(position).getId(), position);
                    }
                }
            });
        } else {
            holder.editView.setVisibility(View.GONE);
        }
        // 删除权限
        if (deletable) {
            holder.cancelView.setVisibility(View.VISIBLE);
            holder.cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        activity.showDeleteDialog(rewards.get(position).getId());
                    }
                }
            });
        } else {
            holder.cancelView.setVisibility(View.GONE);
        }

        // 附件
        holder.annexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.showAnnexDialog(rewards.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView hands a holder back only to the
        // position it was created for.
        return position;
    }

    /**
     * Returns the live list rather than a copy; changes made through it bypass the adapter's
     * notifications.
     */
    public List<RewardsBean> getRewards() {
        return rewards;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * 设置是否可删除
     */
    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    /**
     * 设置是否可编辑
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setItemListener(RewardItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setActivity(RewardListActivity activity) {
        this.activity = activity;
    }

    public void setRewards(List<RewardsBean> rewards) {
        this.rewards = rewards;
    }

    public RewardListActivity getActivity() {
        return activity;
    }

    public interface RewardItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }
}
