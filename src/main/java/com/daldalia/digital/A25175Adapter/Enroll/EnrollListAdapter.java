/*
 * Displays enrollment applications in a RecyclerView, one list_enrollstudent row per student,
 * showing creation time, name, account, academic year, a coloured initial and an approval-status
 * badge. Binding reads the editable, deletable and approvable flags and the owning
 * EnrollListActivity, so the host sets these and the items from setItems before rows are bound.
 * Each item's approval code decides which details appear. Pending rows can offer approve and
 * reject buttons; approved and rejected rows show who decided and when, and rejected rows also
 * show the comment. Approve, reject, edit and delete clicks all go to the activity with the row's
 * id.
 */
package com.daldalia.digital.A25175Adapter.Enroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.Enroll.EnrollListActivity;
import com.daldalia.digital.A25175Bean.Enroll.EnrollBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class EnrollListAdapter extends RecyclerView.Adapter<EnrollListAdapter.EnrollViewHolder> {
    /**
     * Starts empty so no rows show until setItems; getItems returns this same list object.
     */
    private List<EnrollBean> items = new ArrayList<>();
    private boolean editable = false;
    private boolean deletable = false;
    private boolean approvable = false;
    private EnrollItemListener listener;
    /**
     * Receives approve, reject, edit and delete requests; when it is null those buttons can still
     * be visible but do nothing.
     */
    private EnrollListActivity activity;
    private Context context;

    public EnrollListAdapter(Context context) {
        this.context = context;
    }

    public EnrollListActivity getActivity() {
        return activity;
    }

    public List<EnrollBean> getItems() {
        return items;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public boolean isApprovable() {
        return approvable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position and
        // onCreateViewHolder runs for each position that needs a new holder.
        return position;
    }

    public boolean isEditable() {
        return editable;
    }

    @NonNull
    @Override
    public EnrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_enrollstudent, parent, false);
        EnrollViewHolder viewHolder = new EnrollViewHolder(view);
        // The row click listeners are attached only if setItemListener was called before this
        // holder was created; setting the listener later does not affect existing holders.
        if (null != listener) {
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
                    // Returning true consumes the long press so the plain click listener does not
                    // fire as well.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull EnrollViewHolder holder, final int position) {

        holder.createTimeView.setText(items.get(position).getCreateTime());
        holder.nameView.setText(items.get(position).getStudentName());
        holder.userNameView.setText(StringUtils.isEmpty(items.get(position).getLoginUserName()) ? "账号：无" : "账号：" + items.get(position).getLoginUserName());
        // The initial is the student name's first character and gets the sex-coloured background
        // chosen below.
        holder.iconView.setText(items.get(position).getStudentName().substring(0, 1));
        // The academic year is shown with the character for year appended.
        holder.academicYearView.setText(items.get(position).getAcademicYear() + "年");

        // Sex code 0, 1 or 2 picks a blue, pink or purple circle behind the initial; other codes
        // leave the background unchanged.
        if (items.get(position).getStudentSex().equals("0")) {
            holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_50dp_blue_a5bef4));
        } else if (items.get(position).getStudentSex().equals("1")) {
            holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_50dp_pink));
        } else if (items.get(position).getStudentSex().equals("2")) {
            holder.iconView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_50dp_purple_a4abbd));
        }

        //设置审核状态
        if (items.get(position).getApprovalStatus().equals("0")) {
            // Code 0 means pending: the badge reads awaiting review in blue, and the approver,
            // comment and time rows are hidden because no decision exists yet.
            holder.approvalStatusView.setText("待审核");
            holder.approvalStatusView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_blue_e7f2ff));
            holder.approvalStatusView.setTextColor(context.getResources().getColor(R.color.blue_2E6BE6));
            holder.approvalNameLayout.setVisibility(View.GONE);
            holder.approvalCommentLayout.setVisibility(View.GONE);
            holder.approvalTimeLayout.setVisibility(View.GONE);
            // check2View is only hidden, and only here in the pending branch.
            holder.check2View.setVisibility(View.GONE);
            // Approve and reject buttons appear only when approvable is set; otherwise they are
            // hidden for this pending row.
            if (approvable) {
                holder.checkView.setVisibility(View.VISIBLE);
                holder.uncheckView.setVisibility(View.VISIBLE);

                holder.checkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != activity) {
                            // A one-element id list is built because showApproveConfirm takes a
                            // list of ids; "1" asks for approval and matches the approved code
                            // handled below.
                            List<String> ids = new ArrayList<>();
                            ids.add(items.get(position).getId());
                            activity.showApproveConfirm(ids, "1");
                        }
                    }
                });
                holder.uncheckView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != activity) {
                            List<String> ids = new ArrayList<>();
                            ids.add(items.get(position).getId());
                            // "9" asks for rejection, the same code that the rejected branch below
                            // displays.
                            activity.showApproveConfirm(ids, "9");
                        }
                    }
                });
            } else {
                holder.checkView.setVisibility(View.GONE);
                holder.uncheckView.setVisibility(View.GONE);
            }
        } else if (items.get(position).getApprovalStatus().equals("1")) {
            // Code 1 means approved: a green badge, the approver name and time are shown, the
            // comment row is hidden, and the approve and reject buttons are hidden.
            holder.approvalStatusView.setText("审核通过");
            holder.approvalStatusView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            holder.approvalStatusView.setTextColor(context.getResources().getColor(R.color.green_28b396));
            holder.approvalNameLayout.setVisibility(View.VISIBLE);
            holder.approvalNameView.setText(items.get(position).getApprovalName());
            holder.approvalCommentLayout.setVisibility(View.GONE);
            holder.approvalTimeLayout.setVisibility(View.VISIBLE);
            // The time is cut just before its last colon, which drops the seconds, so 12:05:30
            // becomes 12:05.
            holder.approvalTimeView.setText(items.get(position).getApprovalTime().substring(0, items.get(position).getApprovalTime().lastIndexOf(":")));
            holder.checkView.setVisibility(View.GONE);
            holder.uncheckView.setVisibility(View.GONE);
        } else if (items.get(position).getApprovalStatus().equals("9")) {
            // Code 9 means rejected: a red badge, with the approver, comment and time rows all
            // shown and the decision buttons hidden.
            holder.approvalStatusView.setText("未通过");
            holder.approvalStatusView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_red_ffeff2));
            holder.approvalStatusView.setTextColor(context.getResources().getColor(R.color.red_FF0014));
            holder.approvalNameLayout.setVisibility(View.VISIBLE);
            holder.approvalNameView.setText(items.get(position).getApprovalName());
            holder.approvalCommentLayout.setVisibility(View.VISIBLE);
            // An empty comment is shown as the placeholder meaning not filled in, in grey; a real
            // comment is shown in dark text.
            holder.approvalCommentView.setText(StringUtils.isEmpty(items.get(position).getApprovalComment()) ? "未填写" : items.get(position).getApprovalComment());
            holder.approvalCommentView.setTextColor(StringUtils.isEmpty(items.get(position).getApprovalComment()) ? context.getResources().getColor(R.color.grey_ccc) : context.getResources().getColor(R.color.black_333));
            holder.approvalTimeLayout.setVisibility(View.VISIBLE);
            holder.approvalTimeView.setText(items.get(position).getApprovalTime().substring(0, items.get(position).getApprovalTime().lastIndexOf(":")));
            holder.checkView.setVisibility(View.GONE);
            holder.uncheckView.setVisibility(View.GONE);
        }

        // Status codes other than 0, 1 and 9 match none of the branches above, so the badge and
        // detail rows keep whatever the layout or an earlier bind set. Edit passes both the id and
        // the bind-time position to openEditStudent.
        if (editable) {
            holder.editView.setVisibility(View.VISIBLE);
            holder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != activity) {
                        activity.openEditStudent(items.get(position).getId(), position);
                    }
                }
            });
        } else {
            holder.editView.setVisibility(View.GONE);
        }

        // Delete hands only the id to showDeleteConfirm, and visibility is reset on every bind to
        // follow the current flag.
        if (deletable) {
            holder.cancelView.setVisibility(View.VISIBLE);
            holder.cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != activity) {
                        activity.showDeleteConfirm(items.get(position).getId());
                    }
                }
            });
        } else {
            holder.cancelView.setVisibility(View.GONE);
        }


    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setApprovable(boolean approvable) {
        this.approvable = approvable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setActivity(EnrollListActivity activity) {
        this.activity = activity;
    }

    public void setItemListener(EnrollItemListener listener) {
        this.listener = listener;
    }

    public void setItems(List<EnrollBean> items) {
        // Only the reference changes, so the caller must notify the adapter afterwards for
        // RecyclerView to redraw the rows.
        this.items = items;
    }

    public interface EnrollItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    /**
     * Resolves each child view once per holder, including the three label-and-value layouts that
     * are shown or hidden as whole rows during binding.
     */
    static class EnrollViewHolder extends RecyclerView.ViewHolder {
        TextView createTimeView;
        TextView approvalStatusView;
        TextView nameView;
        TextView userNameView;
        TextView editView;
        TextView cancelView;
        TextView iconView;
        TextView academicYearView;
        TextView approvalNameView;
        LinearLayout approvalNameLayout;
        TextView approvalCommentView;
        LinearLayout approvalCommentLayout;
        TextView approvalTimeView;
        LinearLayout approvalTimeLayout;
        TextView checkView;
        TextView uncheckView;
        TextView check2View;

        public EnrollViewHolder(@NonNull View itemView) {
            super(itemView);
            createTimeView = itemView.findViewById(R.id.tv_createTime);
            approvalStatusView = itemView.findViewById(R.id.tv_approvalStatus);
            nameView = itemView.findViewById(R.id.tv_name);
            userNameView = itemView.findViewById(R.id.tv_userName);
            editView = itemView.findViewById(R.id.edit);
            cancelView = itemView.findViewById(R.id.cancel);
            iconView = itemView.findViewById(R.id.icon);
            academicYearView = itemView.findViewById(R.id.academicYear);
            approvalNameView = itemView.findViewById(R.id.approvalName);
            approvalNameLayout = itemView.findViewById(R.id.lv_approvalName);
            approvalCommentView = itemView.findViewById(R.id.approvalComment);
            approvalCommentLayout = itemView.findViewById(R.id.lv_approvalComment);
            approvalTimeView = itemView.findViewById(R.id.tv_approvalTime);
            approvalTimeLayout = itemView.findViewById(R.id.lv_approvalTime);
            checkView = itemView.findViewById(R.id.check);
            uncheckView = itemView.findViewById(R.id.uncheck);
            check2View = itemView.findViewById(R.id.check2);
        }
    }
}
