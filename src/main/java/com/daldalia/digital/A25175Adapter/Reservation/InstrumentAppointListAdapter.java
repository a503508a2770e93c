/*
 * Binds instrument appointment beans to rows of the list_instrument_appointment layout. Each row
 * shows the creation time, instrument name, optional detail, the start~end time cut at each
 * value's last colon (09:30:00 shows as 09:30, so both values must contain a colon), the user, the
 * count, a cancelled label and a review-status badge. The review badge and the approve and reject
 * buttons follow checkStat and the approvable flag, while the edit and delete buttons follow the
 * editable and cancellable flags. Button taps call into the IRListActivity given to setActivity,
 * passing the appointment id, plus the position for edit. Row taps go to a listener that must be
 * set before rows are created, and no setter refreshes the list on its own.
 */
package com.daldalia.digital.A25175Adapter.Reservation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.Reservation.IRListActivity;
import com.daldalia.digital.A25175Bean.Reservation.InstrumentAppointmentBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class InstrumentAppointListAdapter
        extends RecyclerView.Adapter<InstrumentAppointListAdapter.AppointViewHolder> {
    private IRListActivity activity;
    /**
     * Empty until setAppointments replaces it; getAppointments returns this same list object.
     */
    private List<InstrumentAppointmentBean> appointments = new ArrayList<>();
    private boolean editable = false;   //是否可编辑
    private boolean cancellable = false;    //是否可删除
    /**
     * Checked only when binding a row whose checkStat is "0"; for "1" and "2" the review buttons
     * are hidden regardless of this flag.
     */
    private boolean approvable = false; //是否可审核
    /**
     * Read only when holders are created, so set it before the list first lays out rows.
     */
    private AppointItemListener listener;
    private Context context;

    public InstrumentAppointListAdapter(Context context) {
        this.context = context;
    }

    public void setActivity(IRListActivity activity) {
        this.activity = activity;
    }

    public void setListener(AppointItemListener listener) {
        this.listener = listener;
    }

    public IRListActivity getActivity() {
        return activity;
    }

    public List<InstrumentAppointmentBean> getAppointments() {
        return appointments;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public boolean isApprovable() {
        return approvable;
    }

    public void setApprovable(boolean approvable) {
        this.approvable = approvable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @NonNull
    @Override
    public AppointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v_view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_instrument_appointment, parent, false);
        AppointViewHolder vh_viewHolder = new AppointViewHolder(v_view);
        // Wired once per holder; the callbacks receive the tapped row view, not an adapter
        // position.
        if (listener != null) {
            v_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            v_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    // Returns true so the long press is consumed and no click follows.
                    return true;
                }
            });
        }
        return vh_viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AppointViewHolder appointViewHolder, int position) {
        appointViewHolder.createTime.setText(appointments.get(position).getCreateTime());
        appointViewHolder.instrumentName.setText(appointments.get(position).getAppName());
        // Detail is hidden when empty and made visible again when present, because a recycled row
        // may carry the previous row's visibility.
        if (StringUtils.isEmpty(appointments.get(position).getDetail())) {
            appointViewHolder.detail.setVisibility(View.GONE);
        } else {
            appointViewHolder.detail.setText(appointments.get(position).getDetail());
            appointViewHolder.detail.setVisibility(View.VISIBLE);
        }
        // start~end without the seconds part
        appointViewHolder.time.setText(appointments.get(position).getStarttime()
                .substring(0, appointments.get(position).getStarttime()
                        .lastIndexOf(":")) + "~" +
                appointments.get(position).getEndtime().substring(0,
                        appointments.get(position).getEndtime().lastIndexOf(":")));
        appointViewHolder.userName.setText(appointments.get(position).getUserName());
        appointViewHolder.num.setText(appointments.get(position).getNum());
        // Only the string "1" marks the appointment as cancelled; any other value hides the label.
        if(appointments.get(position).getCancelFlag().equals("1")){
            appointViewHolder.cancelStat.setText("已取消");
            appointViewHolder.cancelStat.setVisibility(View.VISIBLE);
        }else{
            appointViewHolder.cancelStat.setVisibility(View.GONE);
        }
        // A checkStat of "1" means approved (green), "0" pending (yellow) and "2" rejected (red);
        // any other value matches none of these branches and leaves the status and review views as
        // they were last set.
        if (appointments.get(position).getCheckStat().equals("1")) {
            appointViewHolder.status.setBackground(context.getResources()
                    .getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            appointViewHolder.status.setTextColor(context.getResources()
                    .getColor(R.color.green_28b396));
            appointViewHolder.status.setText("审核通过");
            appointViewHolder.check.setVisibility(View.GONE);
            appointViewHolder.uncheck.setVisibility(View.GONE);
        } else if (appointments.get(position).getCheckStat().equals("0")) {
            appointViewHolder.status.setBackground(context.getResources()
                    .getDrawable(R.drawable.bg_border_5dp_yellow_fff4e9));
            appointViewHolder.status.setTextColor(context.getResources()
                    .getColor(R.color.yellow_fffdbb01));
            appointViewHolder.status.setText("未审核");
            // The approve and reject buttons appear only for pending items while approvable is on;
            // they pass "1" and "2", the same codes this method displays as approved and rejected.
            if (isApprovable()) {
                appointViewHolder.check.setVisibility(View.VISIBLE);
                appointViewHolder.uncheck.setVisibility(View.VISIBLE);
                appointViewHolder.check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id comes from the position captured at this bind, so the list must
                        // be rebound after items move for the dialog to get the right appointment.
                        if (activity != null) activity.showCheckDialog(appointments.get(position)
                                .getId(), "1");
                    }
                });
                appointViewHolder.uncheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (activity != null) activity.showCheckDialog(appointments.get(position)
                                .getId(), "2");
                    }
                });
            } else {
                appointViewHolder.check.setVisibility(View.GONE);
                appointViewHolder.uncheck.setVisibility(View.GONE);
            }
        } else if (appointments.get(position).getCheckStat().equals("2")) {
            appointViewHolder.status.setBackground(context.getResources()
                    .getDrawable(R.drawable.bg_border_5dp_red_ffeff2));
            appointViewHolder.status.setTextColor(context.getResources()
                    .getColor(R.color.red_FF0014));
            appointViewHolder.status.setText("未通过");
            appointViewHolder.check.setVisibility(View.GONE);
            appointViewHolder.uncheck.setVisibility(View.GONE);
        }
        if (editable) {
            appointViewHolder.edit.setVisibility(View.VISIBLE);
            // Like the review buttons, edit captures this bind's position and passes both the id
            // and that position to editAppointment.
            appointViewHolder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null) activity.editAppointment(appointments.get(position)
                            .getId(), position);
                }
            });
        } else {
            appointViewHolder.edit.setVisibility(View.GONE);
        }
        if (cancellable) {
            appointViewHolder.cancel.setVisibility(View.VISIBLE);
            // Delete passes only the appointment id to showDeleteDialog, and only when an activity
            // has been set.
            appointViewHolder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null) activity.showDeleteDialog(appointments.get(position)
                            .getId());
                }
            });
        } else {
            appointViewHolder.cancel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    /**
     * Replaces the list reference without notifying; call a notify method afterwards so the
     * RecyclerView redraws.
     */
    public void setAppointments(List<InstrumentAppointmentBean> appointments) {
        this.appointments = appointments;
    }

    /**
     * Holds the row's child views, looked up once per holder; status maps to the view with id
     * stat, and cancelStat maps to tv_cancelstat.
     */
    static class AppointViewHolder extends RecyclerView.ViewHolder {
        TextView instrumentName, detail, status, time, userName, num, check, uncheck, edit, cancel,
                cancelStat, createTime;

        public AppointViewHolder(@NonNull View v_view) {
            super(v_view);
            status = v_view.findViewById(R.id.stat);
            instrumentName = v_view.findViewById(R.id.instrumentName);
            detail = v_view.findViewById(R.id.detail);
            time = v_view.findViewById(R.id.time);
            userName = v_view.findViewById(R.id.userName);
            num = v_view.findViewById(R.id.num);
            check = v_view.findViewById(R.id.check);
            uncheck = v_view.findViewById(R.id.uncheck);
            edit = v_view.findViewById(R.id.edit);
            cancel = v_view.findViewById(R.id.cancel);
            cancelStat = v_view.findViewById(R.id.tv_cancelstat);
            createTime = v_view.findViewById(R.id.createtime);
        }
    }

    /**
     * Host callbacks for taps on a whole row, given the row view rather than a position.
     */
    public interface AppointItemListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }
}
