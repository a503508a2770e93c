/*
 * Renders award records as list_award cards. Each card shows an image, the award time, a bold
 * title of the form "winner 荣获 prize", optional classify, rank and level tags, the creator, and a
 * colored review-state badge. Three flags decide which buttons appear: checkable shows check and
 * uncheck on records in the two states that allow them, editable shows edit, and cancelable shows
 * delete. Button taps go to the registered host activity with the award id; check and uncheck also
 * pass code "2" or "9". Taps on a whole row go to an optional AwardItemListener.
 */
package com.daldalia.digital.A25175Adapter.Award;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.Award.AwardListActivity;
import com.daldalia.digital.A25175Activity.Award.MyAwardListActivity;
import com.daldalia.digital.A25175Bean.Award.AwardBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class AwardListAdapter extends RecyclerView.Adapter<AwardListAdapter.AwardViewHolder> {

    private Context context;
    /**
     * Starts empty so the list shows no rows before setItems. The getter returns this same live
     * list.
     */
    private List<AwardBean> items = new ArrayList<>();
    private AwardItemListener itemListener;
    /**
     * These three flags are read on every bind, so a change only affects rows bound afterwards;
     * the setters do not refresh rows already on screen.
     */
    private boolean editable = false;
    private boolean cancelable = false;
    private boolean checkable = false;

    /**
     * At most one host receives each tap. Handlers check listActivity first, so when both hosts
     * are set myListActivity is ignored. When neither is set, the buttons do nothing.
     */
    private AwardListActivity listActivity;
    private MyAwardListActivity myListActivity;

    public AwardListAdapter(Context context) {
        this.context = context;
    }

    public AwardListActivity getListActivity() {
        return listActivity;
    }

    public MyAwardListActivity getMyListActivity() {
        return myListActivity;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public AwardViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_award, parent, false);

        final AwardViewHolder holder = new AwardViewHolder(view);

        // Row listeners are attached only at creation, so setItemListener must come before the
        // first layout.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final AwardViewHolder holder, final int position) {
        RequestOptions imageOptions = new RequestOptions()
                .placeholder(context.getResources().getDrawable(R.drawable.img_shoes));
        Glide.with(context).load(items.get(position).getImg()).apply(imageOptions).into(holder.img);
        // Prefixes the award time with the label 获奖时间：.
        holder.awardTime.setText("获奖时间：" + items.get(position).getAwardtime());
        // Example: with awardname "AB" and prize "Gold", str is "AB 荣获 Gold". The separator starts
        // at index 2 and is 4 characters long: a space, two characters, and a space.
        String str = items.get(position).getAwardname() + " 荣获 " + items.get(position).getPrize_name();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(str);
        // 标题加粗
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.black_333));
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ds.setUnderlineText(false);
            }
        }, 0, str.indexOf(" 荣获 "), 0);
        // Styles the prize name the same way. In the example it starts at 2 + 4 = 6 and ends at 6
        // + 4 = 10, the end of str, so the separator keeps the default style.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.black_333));
                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); //字体加粗
                ds.setUnderlineText(false); //是否显示下划线 true 是 false 否
            }
        }, str.indexOf(" 荣获 ") + 4, str.indexOf(" 荣获 ") + 4 + items.get(position).getPrize_name().length(), 0);

        holder.awardName.setText(builder);
        // Each optional tag is hidden when empty, and otherwise filled and set visible. Setting
        // both cases explicitly keeps a rebound holder from keeping an earlier visibility.
        if (StringUtils.isEmpty(items.get(position).getClassify())) {
            holder.classify.setVisibility(View.GONE);
        } else {
            holder.classify.setText(items.get(position).getClassify());
            holder.classify.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(items.get(position).getRank())) {
            holder.rank.setVisibility(View.GONE);
        } else {
            holder.rank.setText(items.get(position).getRank());
            holder.rank.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(items.get(position).getLevel())) {
            holder.level.setVisibility(View.GONE);
        } else {
            holder.level.setText(items.get(position).getLevel());
            holder.level.setVisibility(View.VISIBLE);
        }
        holder.createBy.setText(items.get(position).getCreateren());
        // Chooses the badge text, colors and approval rows from the state1 text. Only 未审核 and
        // 待处理审核未通过 can show the check and uncheck buttons, and only when checkable is true. Any
        // other state text matches no branch, so the badge, approval rows and buttons are left as
        // they were.
        if (items.get(position).getState1().equals("未审核")) { //待审核
            holder.state.setText("待审核");
            holder.state.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_blue_e7f2ff));
            holder.state.setTextColor(context.getResources().getColor(R.color.blue_2E6BE6));
            holder.approvalNameLayout.setVisibility(View.GONE);
            holder.approvalCommentLayout.setVisibility(View.GONE);
            // secondCheck is hidden in this branch only; no other branch sets it.
            holder.secondCheck.setVisibility(View.GONE);
            if (!checkable) {
                holder.check.setVisibility(View.GONE);
                holder.uncheck.setVisibility(View.GONE);
            } else {
                holder.check.setVisibility(View.VISIBLE);
                holder.uncheck.setVisibility(View.VISIBLE);
                // The handler captures position at bind time. Check sends code "2" to
                // showAuditDialog on the list host or to showConfirmDialog on the my-list host.
                holder.check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listActivity != null) {
                            List<String> awardIds = new ArrayList<>();
                            awardIds.add(items.get(position).getId());
                            listActivity.showAuditDialog(items.get(position).getId(), "2");
                        } else if (myListActivity != null) {
                            List<String> awardIds = new ArrayList<>();
                            awardIds.add(items.get(position).getId());
                            myListActivity.showConfirmDialog(items.get(position).getId(), "2");
                        }
                    }
                });

                // Same routing as check, but with code "9".
                holder.uncheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listActivity != null) {
                            List<String> awardIds = new ArrayList<>();
                            awardIds.add(items.get(position).getId());
                            listActivity.showAuditDialog(items.get(position).getId(), "9");
                        } else if (myListActivity != null) {
                            List<String> awardIds = new ArrayList<>();
                            awardIds.add(items.get(position).getId());
                            myListActivity.showConfirmDialog(items.get(position).getId(), "9");
                        }
                    }
                });
            }
        } else if (items.get(position).getState1().equals("审核通过")) { //审核通过
            // Approved records show the reviewer name, hide the comment row, and never show the
            // check buttons, whatever checkable is.
            holder.state.setText("审核通过");
            holder.state.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            holder.state.setTextColor(context.getResources().getColor(R.color.green_28b396));
            holder.approvalNameLayout.setVisibility(View.VISIBLE);
            holder.approvalName.setText(items.get(position).getExamine_people());
            holder.approvalCommentLayout.setVisibility(View.GONE);
            holder.check.setVisibility(View.GONE);
            holder.uncheck.setVisibility(View.GONE);
        } else if (items.get(position).getState1().equals("审核未通过")) { //审核未通过
            // The badge text is shortened to 未通过. Both the reviewer and the comment rows are
            // shown.
            holder.state.setText("未通过");
            holder.state.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_red_ffeff2));
            holder.state.setTextColor(context.getResources().getColor(R.color.red_FF0014));
            holder.approvalNameLayout.setVisibility(View.VISIBLE);
            holder.approvalName.setText(items.get(position).getExamine_people());
            holder.approvalCommentLayout.setVisibility(View.VISIBLE);
            // An empty comment shows the text 未填写 in grey_ccc; otherwise the comment is shown in
            // black_333.
            holder.approvalComment.setText(StringUtils.isEmpty(items.get(position).getContent()) ? "未填写" : items.get(position).getContent());
            holder.approvalComment.setTextColor(StringUtils.isEmpty(items.get(position).getContent()) ? context.getResources().getColor(R.color.grey_ccc) : context.getResources().getColor(R.color.black_333));
            holder.check.setVisibility(View.GONE);
            holder.uncheck.setVisibility(View.GONE);
        } else if (items.get(position).getState1().equals("待处理审核未通过")) { //待处理审核未通过
            // Shows the same rows as the rejected branch but with a yellow badge. Like the pending
            // branch, it can also offer check and uncheck, with the same codes "2" and "9".
            holder.state.setText("待处理审核未通过");
            holder.state.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_yellow_fff4e9));
            holder.state.setTextColor(context.getResources().getColor(R.color.yellow_fffdbb01));
            holder.approvalNameLayout.setVisibility(View.VISIBLE);
            holder.approvalName.setText(items.get(position).getExamine_people());
            holder.approvalCommentLayout.setVisibility(View.VISIBLE);
            holder.approvalComment.setText(StringUtils.isEmpty(items.get(position).getContent()) ? "未填写" : items.get(position).getContent());
            holder.approvalComment.setTextColor(StringUtils.isEmpty(items.get(position).getContent()) ? context.getResources().getColor(R.color.grey_ccc) : context.getResources().getColor(R.color.black_333));
            if (!checkable) {
                holder.check.setVisibility(View.GONE);
                holder.uncheck.setVisibility(View.GONE);
            } else {
                holder.check.setVisibility(View.VISIBLE);
                holder.uncheck.setVisibility(View.VISIBLE);
                holder.check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listActivity != null) {
                            List<String> awardIds = new ArrayList<>();
                            awardIds.add(items.get(position).getId());
                            listActivity.showAuditDialog(items.get(position).getId(), "2");
                        } else if (myListActivity != null) {
                            List<String> awardIds = new ArrayList<>();
                            awardIds.add(items.get(position).getId());
                            myListActivity.showConfirmDialog(items.get(position).getId(), "2");
                        }
                    }
                });

                holder.uncheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listActivity != null) {
                            List<String> awardIds = new ArrayList<>();
                            awardIds.add(items.get(position).getId());
                            listActivity.showAuditDialog(items.get(position).getId(), "9");
                        } else if (myListActivity != null) {
                            List<String> awardIds = new ArrayList<>();
                            awardIds.add(items.get(position).getId());
                            myListActivity.showConfirmDialog(items.get(position).getId(), "9");
                        }
                    }
                });
            }
        }
        // Edit and delete depend only on their flags, not on the review state. Their visibility is
        // set on every bind.
        if (editable) {
            holder.edit.setVisibility(View.VISIBLE);
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listActivity != null) {
                        // The list host gets the id and the row position.
                        listActivity.openEditPage(items.get(position).getId(), position);
                    } else if (myListActivity != null) {
                        // Passes mode 0 for a record still in 未审核 and 1 for any other state.
                        if (items.get(position).getState1().equals("未审核")) {
                            myListActivity.editAward(items.get(position).getId(), position, 0);
                        } else {
                            myListActivity.editAward(items.get(position).getId(), position, 1);
                        }
                    }
                }
            });
        } else {
            holder.edit.setVisibility(View.GONE);
        }
        // Delete sends only the award id to whichever host is set.
        if (cancelable) {
            holder.cancel.setVisibility(View.VISIBLE);
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listActivity != null) {
                        listActivity.showDeleteDialog(items.get(position).getId());
                    } else if (myListActivity != null) {
                        myListActivity.showDeleteDialog(items.get(position).getId());
                    }
                }
            });
        } else {
            holder.cancel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemListener(AwardItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Looks up every child view once per holder so that each bind only sets content.
     */
    static class AwardViewHolder extends RecyclerView.ViewHolder {
        TextView awardTime;
        TextView state;
        TextView awardName;
        TextView edit;
        TextView cancel;
        TextView classify;
        TextView rank;
        TextView level;
        ImageView img;
        TextView check;
        TextView secondCheck;
        TextView uncheck;
        TextView createBy;
        TextView approvalName;
        TextView approvalComment;
        LinearLayout approvalNameLayout;
        LinearLayout approvalCommentLayout;

        public AwardViewHolder(View itemView) {
            super(itemView);
            awardTime = itemView.findViewById(R.id.tv_awardTime);
            state = itemView.findViewById(R.id.tv_state);
            awardName = itemView.findViewById(R.id.tv_awardname);
            edit = itemView.findViewById(R.id.edit);
            cancel = itemView.findViewById(R.id.cancel);
            classify = itemView.findViewById(R.id.tv_classify);
            rank = itemView.findViewById(R.id.tv_rank);
            level = itemView.findViewById(R.id.tv_level);
            img = itemView.findViewById(R.id.img);
            check = itemView.findViewById(R.id.check);
            secondCheck = itemView.findViewById(R.id.check2);
            uncheck = itemView.findViewById(R.id.uncheck);
            createBy = itemView.findViewById(R.id.tv_createBy);
            approvalName = itemView.findViewById(R.id.tv_approvalName);
            approvalComment = itemView.findViewById(R.id.tv_approvalComment);
            approvalNameLayout = itemView.findViewById(R.id.lv_approvalName);
            approvalCommentLayout = itemView.findViewById(R.id.lv_approvalComment);
        }
    }

    public void setListActivity(AwardListActivity listActivity) {
        this.listActivity = listActivity;
    }

    public void setMyListActivity(MyAwardListActivity myListActivity) {
        this.myListActivity = myListActivity;
    }

    /**
     * Returns the live list the adapter renders from.
     */
    public List<AwardBean> getItems() {
        return items;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Stores the caller's list itself and does not notify RecyclerView, so a refresh must follow.
     */
    public void setItems(List<AwardBean> items) {
        this.items = items;
    }

    public interface AwardItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
