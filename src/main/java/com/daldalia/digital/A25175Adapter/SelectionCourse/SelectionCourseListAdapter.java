/*
 * Renders course-selection records as expandable cards in a RecyclerView. Each card shows course
 * details, a colour-coded nature tag and approval state. Approval codes "0", "9" and "1" pick
 * which approval rows and action buttons appear. Three flags (cancelable, reviewable, editable)
 * further gate the review, withdraw, edit and cancel buttons. Button taps are forwarded to the
 * owning SelectionCourseListActivity, which must be set through setActivity before taps can do
 * anything. Flags and the activity are read at bind time, so they should be set before the list is
 * shown.
 */
package com.daldalia.digital.A25175Adapter.SelectionCourse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.SelectionCourse.SelectionCourseListActivity;
import com.daldalia.digital.A25175Bean.SelectionCourse.SelectionCourseBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class SelectionCourseListAdapter extends RecyclerView.Adapter<SelectionCourseListAdapter.SelectionCourseViewHolder> {

    /**
     * Shows the cancel button on every card, which calls the activity's delete confirmation.
     */
    private boolean cancelable = false;
    /**
     * Enables the approve, reject and withdraw buttons, depending on each record's approval code.
     */
    private boolean reviewable = false;
    /**
     * Shows the edit button on every card.
     */
    private boolean editable = false;
    private List<SelectionCourseBean> items = new ArrayList<>();
    /**
     * Target of all button callbacks. While it is null, those buttons do nothing when tapped.
     */
    private SelectionCourseListActivity activity;

    private SelectionCourseItemListener itemListener;

    private Context context;

    public SelectionCourseListAdapter(Context context) {
        this.context = context;
    }

    public SelectionCourseListActivity getActivity() {
        return activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView reuses a holder only
     * for the same type, so a card's expanded or collapsed state stays with its own position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public List<SelectionCourseBean> getItems() {
        return items;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isReviewable() {
        return reviewable;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Fills every view from the record at this position. The time fields must contain a colon,
     * because each is trimmed with substring up to lastIndexOf(":"). With no colon, lastIndexOf
     * gives -1 and substring throws.
     */
    @Override
    public void onBindViewHolder(@NonNull SelectionCourseViewHolder holder, int position) {
        holder.createTimeView.setText(items.get(position).getCreateTime());
        holder.courseNameView.setText(items.get(position).getCourseName());
        holder.resumeView.setText(items.get(position).getResume());
        holder.schoolYearView.setText(items.get(position).getSchoolYear());
        holder.teacherView.setText(items.get(position).getTeacherName());
        holder.classPlaceView.setText(items.get(position).getClassPlace());
        // Drops the trailing seconds from both times and joins them with "至". For example,
        // "08:30:00" and "17:00:00" become "08:30至17:00".
        holder.enrollPeriodView.setText(items.get(position).getEnrollStartTime().substring(0, items.get(position).getEnrollStartTime().lastIndexOf(":"))
                + "至" + items.get(position).getEnrollEndTime().substring(0, items.get(position).getEnrollEndTime().lastIndexOf(":")));
        holder.examTimeView.setText(items.get(position).getExamTime().substring(0, items.get(position).getExamTime().lastIndexOf(":")));
        holder.createByView.setText(items.get(position).getCreateBy());
        // An empty book-material value is shown as the placeholder "无" instead of a blank.
        holder.bookMaterialView.setText(StringUtils.isEmpty(items.get(position).getBookMaterial()) ? "无" : items.get(position).getBookMaterial());
        // The enroll-mode label is visible only for enroll mode "2".
        if (items.get(position).getEnrollMode().equals("2")) {
            holder.enrollModeView.setVisibility(View.VISIBLE);
        } else {
            holder.enrollModeView.setVisibility(View.GONE);
        }
        // The toggle keeps no state of its own. It switches the button text, the arrow icon and
        // the detail section together.
        holder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Which branch runs follows this row's own detailLayout visibility.
                if (holder.detailLayout.getVisibility() == View.VISIBLE) {
                    holder.openButton.setText("查看更多");
                    Drawable img = context.getResources().getDrawable(R.mipmap.icon_down_green);
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // minimum size first. Otherwise the icon would not show.
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    holder.openButton.setCompoundDrawables(img, null, null, null);
                    holder.detailLayout.setVisibility(View.GONE);
                } else {
                    holder.openButton.setText("收起");
                    Drawable img = context.getResources().getDrawable(R.mipmap.icon_up_green);
                    img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                    holder.openButton.setCompoundDrawables(img, null, null, null);
                    holder.detailLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Scoring method "1" shows one label. Any other value, including empty, shows the other.
        if (items.get(position).getScoringMethod().equals("1")) {
            holder.scoringMethodView.setText("学分");
        } else {
            holder.scoringMethodView.setText("等级");
        }
        // Course nature "1" gets the blue style. Every other value falls to the green style.
        if (items.get(position).getCourseNature().equals("1")) {
            holder.courseNatureView.setText("限定选修");
            holder.courseNatureView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_blue_e7f2ff));
            holder.courseNatureView.setTextColor(context.getResources().getColor(R.color.blue_2E6BE6));
        } else {
            holder.courseNatureView.setText("自主选修");
            holder.courseNatureView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            holder.courseNatureView.setTextColor(context.getResources().getColor(R.color.green_28b396));
        }

        // Only codes "0", "9" and "1" are handled. For any other code, none of the approval views
        // or buttons are touched, so they keep the layout's defaults.
        if (items.get(position).getApprovalStatus().equals("0")) {
            // 待审核
            holder.approvalStatusView.setText("待审核");
            holder.approvalStatusView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_blue_e7f2ff));
            holder.approvalStatusView.setTextColor(context.getResources().getColor(R.color.blue_2E6BE6));
            holder.approvalNameLayout.setVisibility(View.GONE);
            holder.approvalCommentLayout.setVisibility(View.GONE);
            holder.approvalTimeLayout.setVisibility(View.GONE);
            holder.withdrawButton.setVisibility(View.GONE);
            holder.enrollListButton.setVisibility(View.GONE);
            // A pending record shows approve and reject only to reviewers. Approve sends "1" and
            // reject sends "9", the same codes this method renders as approved and rejected.
            if (isReviewable()) {
                holder.checkButton.setVisibility(View.VISIBLE);
                holder.uncheckButton.setVisibility(View.VISIBLE);
                holder.checkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activity != null) {
                            // The listener reads items.get(position) when tapped, not when bound.
                            // It therefore acts on whatever record occupies that position at tap
                            // time.
                            activity.showApproveConfirm(items.get(position).getId (), "1");
                        }
                    }
                });
                holder.uncheckButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activity != null) {
                            activity.showApproveConfirm(items.get(position).getId(), "9");
                        }
                    }
                });
            } else {
                holder.checkButton.setVisibility(View.GONE);
                holder.uncheckButton.setVisibility(View.GONE);
            }
        } else if (items.get(position).getApprovalStatus().equals("9")) {
            // 未通过
            holder.approvalStatusView.setText("未通过");
            holder.approvalStatusView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_red_ffeff2));
            holder.approvalStatusView.setTextColor(context.getResources().getColor(R.color.red_FF0014));
            holder.approvalNameLayout.setVisibility(View.VISIBLE);
            holder.approvalNameView.setText(items.get(position).getApprovalName());
            holder.approvalCommentLayout.setVisibility(View.VISIBLE);
            // An empty comment shows "未填写" in grey. A real comment is shown in dark text.
            holder.approvalCommentView.setText(StringUtils.isEmpty(items.get(position).getApprovalComment()) ? "未填写" : items.get(position).getApprovalComment());
            holder.approvalCommentView.setTextColor(StringUtils.isEmpty(items.get(position).getApprovalComment()) ? context.getResources().getColor(R.color.grey_ccc) : context.getResources().getColor(R.color.black_333));
            holder.approvalTimeLayout.setVisibility(View.VISIBLE);
            // A rejected record always shows the approval time. Unlike the approved branch, there
            // is no empty check here, so the value must contain a colon.
            holder.approvalTimeView.setText(items.get(position).getApprovalTime().substring(0, items.get(position).getApprovalTime().lastIndexOf(":")));
            holder.checkButton.setVisibility(View.GONE);
            holder.uncheckButton.setVisibility(View.GONE);
            holder.enrollListButton.setVisibility(View.GONE);
            if (isReviewable()) {
                holder.withdrawButton.setVisibility(View.VISIBLE);
                holder.withdrawButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activity != null) {
                            // Withdraw sends "0", the code shown as pending, so it moves a
                            // rejected record back to pending.
                            activity.showApproveConfirm(items.get(position).getId (), "0");
                        }
                    }
                });
            } else {
                holder.withdrawButton.setVisibility(View.GONE);
            }
        } else if (items.get(position).getApprovalStatus().equals("1")) {
            // 审核通过
            holder.approvalStatusView.setText("审核通过");
            holder.approvalStatusView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            holder.approvalStatusView.setTextColor(context.getResources().getColor(R.color.green_28b396));
            holder.approvalNameLayout.setVisibility(View.VISIBLE);
            holder.approvalNameView.setText(items.get(position).getApprovalName());
            holder.approvalCommentLayout.setVisibility(View.GONE);
            // For approved records the approval time is optional. Its row is hidden when the value
            // is empty.
            if (!StringUtils.isEmpty(items.get(position).getApprovalTime())) {
                holder.approvalTimeLayout.setVisibility(View.VISIBLE);
                holder.approvalTimeView.setText(items.get(position).getApprovalTime().substring(0, items.get(position).getApprovalTime().lastIndexOf(":")));
            } else {
                holder.approvalTimeLayout.setVisibility(View.GONE);
            }
            holder.checkButton.setVisibility(View.GONE);
            holder.uncheckButton.setVisibility(View.GONE);
            holder.enrollListButton.setVisibility(View.VISIBLE);
            holder.enrollListButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null) {
                        // The enrol-list button passes the record's id, limit and approved count,
                        // so the activity can fill the enrolment header.
                        activity.updateEnrollHeader(items.get(position).getId(), items.get(position).getLimitedPeople(), items.get(position).getApprovedCount());
                    }
                }
            });
            // An approved record can be withdrawn by a reviewer only while its approved count is
            // zero or less. The count must parse as an integer, or parseInt throws.
            if (isReviewable() && Integer.parseInt(items.get(position).getApprovedCount()) <= 0) {
                holder.withdrawButton.setVisibility(View.VISIBLE);
                holder.withdrawButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activity != null) {
                            activity.showApproveConfirm(items.get(position).getId (), "0");
                        }
                    }
                });
            } else {
                holder.withdrawButton.setVisibility(View.GONE);
            }
        }
        if (editable) {
            holder.editButton.setVisibility(View.VISIBLE);
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        // The position is passed along with the id, so the activity can tell which
                        // row the edit refers to.
                        activity.openEditSelectionCourse(items.get(position).getId(), position);
                    }
                }
            });
        } else {
            holder.editButton.setVisibility(View.GONE);
        }
        if (cancelable) {
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        activity.showDeleteConfirm(items.get(position).getId());
                    }
                }
            });
        } else {
            holder.cancelButton.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public SelectionCourseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_selectcourse, viewGroup, false);
        SelectionCourseViewHolder viewHolder = new SelectionCourseViewHolder(itemView);
        // The whole-card listener is attached only at creation. It must be set before the first
        // layout to affect any card.
        if (itemListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemListener.onItemClick(view);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    itemListener.onItemLongClick(view);
                    return true;
                }
            });
        }
        return viewHolder;
    }

    /**
     * Caches every view lookup once per holder, so binding does not call findViewById again.
     */
    static class SelectionCourseViewHolder extends RecyclerView.ViewHolder {
        TextView createTimeView, courseNameView, resumeView, schoolYearView, teacherView, classPlaceView, enrollPeriodView, examTimeView;
        LinearLayout detailLayout;
        TextView openButton, editButton, cancelButton;
        TextView courseNatureView, approvalStatusView, checkButton, uncheckButton, withdrawButton, enrollListButton;
        TextView createByView, enrollModeView, scoringMethodView, bookMaterialView;
        LinearLayout approvalNameLayout, approvalCommentLayout, approvalTimeLayout;
        TextView approvalNameView, approvalCommentView, approvalTimeView; // approval

        public SelectionCourseViewHolder(@NonNull View itemView) {
            super(itemView);
            createTimeView = itemView.findViewById(R.id.tv_createTime);
            courseNameView = itemView.findViewById(R.id.tv_courseName);
            resumeView = itemView.findViewById(R.id.tv_resume);
            schoolYearView = itemView.findViewById(R.id.tv_schoolYear);
            teacherView = itemView.findViewById(R.id.tv_teacher);
            classPlaceView = itemView.findViewById(R.id.tv_classPlace);
            enrollPeriodView = itemView.findViewById(R.id.enrollStartTime);
            examTimeView = itemView.findViewById(R.id.examTime);
            detailLayout = itemView.findViewById(R.id.lv_detail);
            openButton = itemView.findViewById(R.id.open);
            editButton = itemView.findViewById(R.id.edit);
            cancelButton = itemView.findViewById(R.id.cancel);
            courseNatureView = itemView.findViewById(R.id.tv_courseNature);
            approvalStatusView = itemView.findViewById(R.id.tv_approvalStatus);
            checkButton = itemView.findViewById(R.id.check);
            uncheckButton = itemView.findViewById(R.id.uncheck);
            createByView = itemView.findViewById(R.id.tv_createBy);
            approvalNameLayout = itemView.findViewById(R.id.lv_approvalName);
            approvalNameView = itemView.findViewById(R.id.tv_approvalName);
            approvalCommentLayout = itemView.findViewById(R.id.lv_approvalComment);
            approvalCommentView = itemView.findViewById(R.id.tv_approvalComment);
            approvalTimeView = itemView.findViewById(R.id.approvalTime);
            approvalTimeLayout = itemView.findViewById(R.id.lv_approvalTime);
            bookMaterialView = itemView.findViewById(R.id.tv_bookMaterial);
            enrollModeView = itemView.findViewById(R.id.tv_enrollMode);
            // The withdraw button is the view with id check2.
            withdrawButton = itemView.findViewById(R.id.check2);
            enrollListButton = itemView.findViewById(R.id.enrollList);
            scoringMethodView = itemView.findViewById(R.id.tv_scoringMethod);
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setReviewable(boolean reviewable) {
        this.reviewable = reviewable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setItemListener(SelectionCourseItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setActivity(SelectionCourseListActivity activity) {
        this.activity = activity;
    }

    /**
     * The list is stored by reference and no change is notified. The caller must refresh the
     * adapter, and later edits to the same list show up on the next bind.
     */
    public void setItems(List<SelectionCourseBean> items) {
        this.items = items;
    }

    public interface SelectionCourseItemListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }
}
