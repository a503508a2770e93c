package com.daldalia.digital.A25175Adapter.Reservation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.Reservation.AppointmentActivity;
import com.daldalia.digital.A25175Bean.Reservation.AppointmentListBean;
import com.daldalia.digital.R;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Appointment cards. The edit, cancel and check buttons show according to the three flags. Clicks
 * forward to the AppointmentActivity only when one is set.
 */
public class AppointListAdapter extends RecyclerView.Adapter<AppointListAdapter.AppointViewHolder> {
    private List<AppointmentListBean> appointments = new ArrayList<>();
    private Context context;
    private ItemListener itemListener;
    private boolean editable = false;
    private boolean cancelable = false;
    private boolean checkable = false;
    private AppointmentActivity appointmentActivity;

    public AppointListAdapter(Context context) {
        this.context = context;
    }

    static class AppointViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView timeText;
        TextView statText;
        TextView nameText;
        TagFlowLayout instrumentList;
        TextView userNameText;
        TextView phoneText;
        TextView checkUserNameText;
        TextView addressText;
        TextView checkButton;
        TextView uncheckButton;
        TextView editButton;
        TextView cancelButton;
        LinearLayout checkNameLayout;
        TextView createTimeText;
        TextView numberText;
        TextView cancelStatText;


        public AppointViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img);
            timeText = view.findViewById(R.id.time);
            statText = view.findViewById(R.id.stat);
            nameText = view.findViewById(R.id.name);
            instrumentList = view.findViewById(R.id.instrumentList);
            userNameText = view.findViewById(R.id.userName);
            phoneText = view.findViewById(R.id.phone);
            checkUserNameText = view.findViewById(R.id.checkUserName);
            checkButton = view.findViewById(R.id.check);
            uncheckButton = view.findViewById(R.id.uncheck);
            editButton = view.findViewById(R.id.edit);
            cancelButton = view.findViewById(R.id.cancel);
            addressText = view.findViewById(R.id.address);
            checkNameLayout = view.findViewById(R.id.lv_checkName);
            createTimeText = view.findViewById(R.id.createtime);
            numberText = view.findViewById(R.id.number);
            cancelStatText = view.findViewById(R.id.cancelstat);
        }
    }

    public interface ItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    // 定义点击之后的回调接口
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    @Override
    public void onBindViewHolder(final AppointViewHolder viewHolder, final int position) {
        RequestOptions imageOptions = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.img_shoes));
        Glide.with(context).load(appointments.get(position).getPhoto()).apply(imageOptions).into(viewHolder.image);
        viewHolder.createTimeText.setText(appointments.get(position).getCreateTime());
        // The time line reads "<startdate> <starttime>-<endtime>", for example "<date>
        // 09:00-10:30".
        viewHolder.timeText.setText(appointments.get(position).getStartdate() + " " + appointments.get(position).getStarttime() + "-" + appointments.get(position).getEndtime());
        viewHolder.nameText.setText(appointments.get(position).getReservationRoom().getName());
        viewHolder.numberText.setText("编号："+appointments.get(position).getReservationRoom().getNo());
        // An empty location shows a fixed "not filled" text instead of a bare prefix.
        if (StringUtils.isEmpty(appointments.get(position).getReservationRoom().getLocal())) {
            viewHolder.addressText.setText("地址：未填写");
        }
        else {
            viewHolder.addressText.setText("地址：" + appointments.get(position).getReservationRoom().getLocal());
        }
        viewHolder.userNameText.setText(appointments.get(position).getUserName());
        viewHolder.phoneText.setText(appointments.get(position).getPhone());
        // Only "1" counts as cancelled. The flag must be non-null because equals is called on it.
        if (appointments.get(position).getCancelFlag().equals("1")) {
            viewHolder.cancelStatText.setText("已取消");
            viewHolder.cancelStatText.setVisibility(View.VISIBLE);
        }
        else {
            // The label is hidden explicitly because holders are recycled and may still show the
            // previous row's cancelled label.
            viewHolder.cancelStatText.setVisibility(View.GONE);
        }

        // 设备
        if (appointments.get(position).getAppointmentInstruments().size() > 0) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            viewHolder.instrumentList.setAdapter(new com.zhy.view.flowlayout.TagAdapter<AppointmentListBean.AppointmentInstrumentsBean>(appointments.get(position).getAppointmentInstruments()) {
                @Override
                public View getView(FlowLayout parent, int position, AppointmentListBean.AppointmentInstrumentsBean instrument) {
                    TextView tv = (TextView) inflater.inflate(R.layout.room_list_select, viewHolder.instrumentList, false);
                    tv.setText(instrument.getName());
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                }
            });
            viewHolder.instrumentList.setVisibility(View.VISIBLE);
            viewHolder.instrumentList.setSelected(true);
        }
        else {
            viewHolder.instrumentList.setVisibility(View.GONE);
        }

        // 状态
        if (appointments.get(position).getCheckStat().equals("1")) {
            viewHolder.statText.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            viewHolder.statText.setTextColor(context.getResources().getColor(R.color.green_28b396));
            viewHolder.statText.setText("审核通过");
            viewHolder.checkNameLayout.setVisibility(View.VISIBLE);
            viewHolder.checkUserNameText.setText(appointments.get(position).getCheckUserName());
            viewHolder.checkButton.setVisibility(View.GONE);
            viewHolder.uncheckButton.setVisibility(View.GONE);
        } else if (appointments.get(position).getCheckStat().equals("0")) {
            viewHolder.statText.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_yellow_fff4e9));
            viewHolder.statText.setTextColor(context.getResources().getColor(R.color.yellow_fffdbb01));
            viewHolder.statText.setText("未审核");
            viewHolder.checkNameLayout.setVisibility(View.GONE);
            // Approve and reject appear only on pending rows and only when checkable. They send
            // "1" and "2", which match the status codes above.
            if (isCheckable()) {
                viewHolder.checkButton.setVisibility(View.VISIBLE);
                viewHolder.uncheckButton.setVisibility(View.VISIBLE);
                viewHolder.checkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (appointmentActivity != null) {
                            // position is captured at bind time, so it matches the row only while
                            // the list is unchanged since that bind.
                            appointmentActivity.showCheckDialog(appointments.get(position).getId(), "1");
                        }
                    }
                });
                viewHolder.uncheckButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (appointmentActivity != null) {
                            appointmentActivity.showCheckDialog(appointments.get(position).getId(), "2");
                        }
                    }
                });
            }
            else {
                viewHolder.checkButton.setVisibility(View.GONE);
                viewHolder.uncheckButton.setVisibility(View.GONE);
            }
        } else if (appointments.get(position).getCheckStat().equals("2")) {
            viewHolder.statText.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_red_ffeff2));
            viewHolder.statText.setTextColor(context.getResources().getColor(R.color.red_FF0014));
            viewHolder.statText.setText("未通过");
            viewHolder.checkNameLayout.setVisibility(View.VISIBLE);
            viewHolder.checkUserNameText.setText(appointments.get(position).getCheckUserName());
            viewHolder.checkButton.setVisibility(View.GONE);
            viewHolder.uncheckButton.setVisibility(View.GONE);
        }

        // The edit button is hidden when not editable, so a recycled card never keeps a stale
        // button.
        if (editable) {
            viewHolder.editButton.setVisibility(View.VISIBLE);
            viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appointmentActivity != null) {
                        // The position is passed along with the id so the host can address this
                        // row.
                        appointmentActivity.editAppointment(appointments.get(position).getId(), position);
                    }
                }
            });
        } else {
            viewHolder.editButton.setVisibility(View.GONE);
        }

        if (cancelable) {
            viewHolder.cancelButton.setVisibility(View.VISIBLE);
            viewHolder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appointmentActivity != null) {
                        appointmentActivity.showDeleteDialog(appointments.get(position).getId());
                    }

                }
            });
        } else {
            viewHolder.cancelButton.setVisibility(View.GONE);
        }
    }


    @Override
    public AppointViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Row listeners are attached when holders are created. setItemListener must therefore be
        // called before the first rows appear, and a later change never reaches existing holders.
        View view = (LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_appointment, viewGroup, false));
        final AppointViewHolder viewHolder = new AppointViewHolder(view);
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
        return viewHolder;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public AppointmentActivity getAppointmentActivity() {
        return appointmentActivity;
    }

    public void setAppointmentActivity(AppointmentActivity appointmentActivity) {
        this.appointmentActivity = appointmentActivity;
    }

    /**
     * The list is kept by reference. The caller must notify after replacing it.
     */
    public void setAppointments(List<AppointmentListBean> appointments) {
        this.appointments = appointments;
    }

    public List<AppointmentListBean> getAppointments() {
        return appointments;
    }

}
