/*
 * Shows course registration records, each with course, teacher, place, exam time, scoring method,
 * student and an approval-status badge, plus an expandable detail section. Two flags set by the
 * owning activity decide the row actions. With auditable set, pending rows get approve and reject
 * buttons that open the activity's approval dialog with status "1" or "9". With selectMode set,
 * every row gets a cancel button that opens the activity's delete dialog. The record id is passed
 * to either dialog, and the approver rows shown depend on the status and on whether an approver
 * name is present.
 */
package com.daldalia.digital.A25175Adapter.SelectionCourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.SelectionCourse.RegisitionListActivity;
import com.daldalia.digital.A25175Bean.SelectionCourse.SelectionCourseBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class RegisitionListAdapter extends RecyclerView.Adapter<RegisitionListAdapter.RegisitionViewHolder> {
    private Context context;
    private RegisitionItemListener listener;
    private RegisitionListActivity activity;
    private List<SelectionCourseBean> beans = new ArrayList<>();
    /**
     * When true, every bound row shows the cancel button, whatever its approval status.
     */
    private boolean selectMode = false;
    /**
     * When true, pending rows (status "0") show the approve and reject buttons. Rows in any other
     * status never show them.
     */
    private boolean auditable = false;

    public RegisitionListAdapter(Context context) {
        this.context = context;
    }

    public interface RegisitionItemListener{
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    public RegisitionListActivity getActivity() {
        return activity;
    }

    @Override
    public RegisitionListAdapter.RegisitionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_regisition, parent, false);
        RegisitionListAdapter.RegisitionViewHolder holder = new RegisitionListAdapter.RegisitionViewHolder(itemView);
        // Click handlers are attached only if a listener is set when the holder is created.
        // Holders made earlier keep no handlers even after setListener is called.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    // Consuming the long press here keeps the click callback from also firing for
                    // the same touch.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RegisitionListAdapter.RegisitionViewHolder holder, final int position) {
        holder.createTimeView.setText(beans.get(position).getCreateTime());
        holder.courseNameView.setText(beans.get(position).getCourseName());
        holder.resumeView.setText(beans.get(position).getResume());
        holder.schoolYearView.setText(beans.get(position).getSchoolYear());
        holder.teacherView.setText(beans.get(position).getTeacherName());
        holder.classPlaceView.setText(beans.get(position).getClassPlace());
        // Drops everything from the last colon onward, so "08:30:00" becomes "08:30". The exam
        // time must contain a colon, otherwise lastIndexOf returns -1 and substring throws.
        holder.examTimeView.setText(beans.get(position).getExamTime().substring(0, beans.get(position).getExamTime().lastIndexOf(":")));
        holder.createByView.setText(beans.get(position).getCreateBy());
        holder.studentView.setText(beans.get(position).getStudentName());

        // The expanded state lives only in the detail layout's visibility, not in the bean. Each
        // tap flips it and swaps the button text and arrow icon to match.
        holder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.detailLayout.getVisibility() == View.VISIBLE){
                    holder.openButton.setText("查看更多");
                    Drawable nav_up=context.getResources().getDrawable(R.mipmap.icon_down_green);
                    // setCompoundDrawables draws the drawable at its own bounds, so the bounds are
                    // set to its minimum size first. Without this step the icon would have empty
                    // bounds and not show.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    holder.openButton.setCompoundDrawables(nav_up,null,null,null);
                    holder.detailLayout.setVisibility(View.GONE);
                } else {
                    holder.openButton.setText("收起");
                    Drawable nav_up=context.getResources().getDrawable(R.mipmap.icon_up_green);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    holder.openButton.setCompoundDrawables(nav_up,null,null,null);
                    holder.detailLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // A scoring method of "1" shows the credit label. Any other value, including an empty one,
        // shows the grade label.
        if(beans.get(position).getScoringMethod().equals("1")){
            holder.scoringMethodView.setText("学分");
        } else {
            holder.scoringMethodView.setText("等级");
        }

        // A pending record has no reviewer yet, so the approver name, comment and time rows are
        // all hidden.
        if(beans.get(position).getApprovalStatus().equals("0")){
            holder.approvalStatusView.setText("待审核");
            holder.approvalStatusView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_blue_e7f2ff));
            holder.approvalStatusView.setTextColor(context.getResources().getColor(R.color.blue_2E6BE6));
            holder.approvalNameLayout.setVisibility(View.GONE);
            holder.approvalCommentLayout.setVisibility(View.GONE);
            holder.approvalTimeLayout.setVisibility(View.GONE);
            // The approve and reject handlers are attached only while auditable is true. When it
            // is false, the buttons are hidden instead, so their earlier handlers cannot be
            // reached.
            if (isAuditable()){
                holder.checkButton.setVisibility(View.VISIBLE);
                holder.uncheckButton.setVisibility(View.VISIBLE);
                holder.checkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activity != null){
                            // The second argument matches the status code this adapter shows as
                            // approved ("1").
                            activity.showApproveDialog(beans.get(position).getId(), "1");
                        }
                    }
                });
                holder.uncheckButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activity != null){
                            // The second argument matches the status code this adapter shows as
                            // not passed ("9").
                            activity.showApproveDialog(beans.get(position).getId(), "9");
                        }
                    }
                });
            } else {
                holder.checkButton.setVisibility(View.GONE);
                holder.uncheckButton.setVisibility(View.GONE);
            }
        } else {
            if (beans.get(position).getApprovalStatus().equals("1")){
                holder.approvalStatusView.setText("审核通过");
                holder.approvalStatusView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
                holder.approvalStatusView.setTextColor(context.getResources().getColor(R.color.green_28b396));
                // An approved record without an approver name hides all three approval rows, even
                // when a comment or time exists.
                if (StringUtils.isEmpty(beans.get(position).getApprovalName())){
                    holder.approvalNameLayout.setVisibility(View.GONE);
                    holder.approvalCommentLayout.setVisibility(View.GONE);
                    holder.approvalTimeLayout.setVisibility(View.GONE);
                } else {
                    holder.approvalNameLayout.setVisibility(View.VISIBLE);
                    holder.approvalNameView.setText(beans.get(position).getApprovalName());
                    holder.approvalCommentLayout.setVisibility(View.VISIBLE);
                    // An empty comment is replaced by placeholder text, so the row never shows a
                    // blank value.
                    holder.approvalCommentView.setText(!StringUtils.isEmpty(beans.get(position).getApprovalComment())?beans.get(position).getApprovalComment():"未填写");
                    holder.approvalTimeLayout.setVisibility(View.VISIBLE);
                    // Trims the approval time at its last colon like the exam time, so it must
                    // contain a colon whenever an approver name is present.
                    holder.approvalTimeView.setText(beans.get(position).getApprovalTime().substring(0, beans.get(position).getApprovalTime().lastIndexOf(":")));
                }
                holder.checkButton.setVisibility(View.GONE);
                holder.uncheckButton.setVisibility(View.GONE);
            } else if (beans.get(position).getApprovalStatus().equals("9")){
                holder.approvalStatusView.setText("未通过");
                holder.approvalStatusView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_red_ffeff2));
                holder.approvalStatusView.setTextColor(context.getResources().getColor(R.color.red_FF0014));
                holder.approvalNameLayout.setVisibility(View.VISIBLE);
                holder.approvalNameView.setText(beans.get(position).getApprovalName());
                holder.approvalCommentLayout.setVisibility(View.VISIBLE);
                holder.approvalCommentView.setText(!StringUtils.isEmpty(beans.get(position).getApprovalComment())?beans.get(position).getApprovalComment():"未填写");
                // The comment color is set only in this branch: grey when the placeholder is
                // shown, dark when a real comment exists. The approved branch leaves the color as
                // inflated or last bound.
                holder.approvalCommentView.setTextColor(StringUtils.isEmpty(beans.get(position).getApprovalComment())?context.getResources().getColor(R.color.grey_ccc):context.getResources().getColor(R.color.black_333));
                holder.approvalTimeLayout.setVisibility(View.VISIBLE);
                holder.approvalTimeView.setText(beans.get(position).getApprovalTime().substring(0, beans.get(position).getApprovalTime().lastIndexOf(":")));
                holder.checkButton.setVisibility(View.GONE);
                holder.uncheckButton.setVisibility(View.GONE);
            }
        }

        // 取消报名
        if(selectMode){
            // The cancel handler passes only the record id. Whether anything is removed is left to
            // the activity's dialog.
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(activity != null){
                        activity.showDeleteDialog(beans.get(position).getId());
                    }
                }
            });
        } else {
            holder.cancelButton.setVisibility(View.GONE);
        }

    }

    static class RegisitionViewHolder extends RecyclerView.ViewHolder {
        TextView createTimeView;
        TextView courseNameView;
        TextView resumeView;
        TextView schoolYearView;
        TextView teacherView;
        TextView classPlaceView;
        TextView examTimeView;
        LinearLayout detailLayout;
        TextView openButton;
        TextView cancelButton;
        TextView approvalStatusView;
        TextView checkButton;
        TextView uncheckButton;
        TextView createByView;
        LinearLayout approvalNameLayout;
        TextView approvalNameView;
        LinearLayout approvalCommentLayout;
        TextView approvalCommentView;
        TextView approvalTimeView;
        LinearLayout approvalTimeLayout;
        TextView scoringMethodView;
        TextView studentView;
        LinearLayout studentLayout;

        public RegisitionViewHolder(View itemView) {
            super(itemView);
            createTimeView = (TextView) itemView.findViewById(R.id.tv_createTime);
            courseNameView = (TextView) itemView.findViewById(R.id.tv_courseName);
            resumeView = (TextView) itemView.findViewById(R.id.tv_resume);
            schoolYearView = (TextView) itemView.findViewById(R.id.tv_schoolYear);
            teacherView = (TextView) itemView.findViewById(R.id.tv_teacher);
            classPlaceView = (TextView) itemView.findViewById(R.id.tv_classPlace);
            examTimeView = (TextView) itemView.findViewById(R.id.examTime);
            detailLayout = (LinearLayout) itemView.findViewById(R.id.lv_detail);
            openButton = (TextView) itemView.findViewById(R.id.open);
            cancelButton = (TextView) itemView.findViewById(R.id.cancel);
            approvalStatusView = (TextView) itemView.findViewById(R.id.tv_approvalStatus);
            checkButton = (TextView) itemView.findViewById(R.id.check);
            uncheckButton = (TextView) itemView.findViewById(R.id.uncheck);
            createByView = (TextView) itemView.findViewById(R.id.tv_createBy);
            approvalNameLayout = (LinearLayout) itemView.findViewById(R.id.lv_approvalName);
            approvalNameView = (TextView) itemView.findViewById(R.id.tv_approvalName);
            approvalCommentLayout = (LinearLayout) itemView.findViewById(R.id.lv_approvalComment);
            approvalCommentView = (TextView) itemView.findViewById(R.id.tv_approvalComment);
            approvalTimeView = (TextView) itemView.findViewById(R.id.approvalTime);
            approvalTimeLayout = (LinearLayout) itemView.findViewById(R.id.lv_approvalTime);
            scoringMethodView = (TextView) itemView.findViewById(R.id.tv_scoringMethod);
            studentView = (TextView) itemView.findViewById(R.id.tv_student);
            studentLayout = (LinearLayout) itemView.findViewById(R.id.lv_student);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Using the position as the view type keeps one holder per position, so a holder's expanded
     * detail state and visibilities carry over only to the same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public List<SelectionCourseBean> getBeans() {
        return beans;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public boolean isAuditable() {
        return auditable;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setAuditable(boolean auditable) {
        this.auditable = auditable;
    }

    public void setListener(RegisitionItemListener listener) {
        this.listener = listener;
    }

    public void setActivity(RegisitionListActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the list by reference without notifying the RecyclerView, so the caller refreshes the
     * view after replacing the data.
     */
    public void setBeans(List<SelectionCourseBean> beans) {
        this.beans = beans;
    }
}
