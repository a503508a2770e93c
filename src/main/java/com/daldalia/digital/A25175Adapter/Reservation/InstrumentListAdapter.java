/*
 * Binds instrument beans from RoomListBean to rows of the list_instrument layout. Each row shows
 * an auto-looping image banner, name, num, advance value, an enabled or disabled badge, optional
 * remarks, and edit and delete buttons. Data comes in through setInstruments, and row taps go to
 * the listener, which must be set before rows are created. The edit and delete buttons call the
 * InstrumentActivity given to setActivity with the item id. The editable and cancellable flags are
 * read at each bind, and no setter notifies the RecyclerView itself.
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
import com.daldalia.digital.A25175Activity.Reservation.InstrumentActivity;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Common.banner.BannerExampleAdapter;
import com.daldalia.digital.R;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class InstrumentListAdapter
        extends RecyclerView.Adapter<InstrumentListAdapter.InstrumentViewHolder> {
    /**
     * Receives the edit and delete callbacks; while it is null, those buttons ignore taps.
     */
    private InstrumentActivity activity;
    private List<RoomListBean.InstrumentListBean> instruments = new ArrayList<>();
    private boolean editable = false;   //是否可编辑
    private boolean cancellable = false;    //是否可删除
    /**
     * Consulted only in onCreateViewHolder, so it has no effect on holders created before it was
     * set.
     */
    private ItemActionListener listener;
    /**
     * Supplies the resources for the status badge's text color and background.
     */
    private Context context;

    public InstrumentListAdapter(Context context) {
        this.context = context;

    }

    public void setActivity(InstrumentActivity activity) {
        this.activity = activity;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public InstrumentActivity getActivity() {
        return activity;
    }

    public List<RoomListBean.InstrumentListBean> getInstruments() {
        return instruments;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @NonNull
    @Override
    public InstrumentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v_view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_instrument, parent, false);
        InstrumentViewHolder vh_viewHolder = new InstrumentViewHolder(v_view);
        // Row click and long click forward the row view, and the host works out which item was
        // tapped.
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
                    // Returning true consumes the long press, so no click fires after it.
                    return true;
                }
            });
        }
        return vh_viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull InstrumentViewHolder instrumentViewHolder, int position) {
        // Items without image URLs get a one-entry list so the banner always has a page to show;
        // the banner adapter is replaced on every bind, so recycled rows drop old images.
        if (instruments.get(position).getUrls().size() > 0) {
            instrumentViewHolder.banner
                    .setAdapter(new BannerExampleAdapter(instruments
                            .get(position).getUrls()));
        } else {
            // no images: a single placeholder entry
            List<String> t = new ArrayList<>();
            t.add("1");
            instrumentViewHolder.banner
                    .setAdapter(new BannerExampleAdapter(t));
        }
        // Auto-loop with a 5000 ms page interval, restarted on each bind.
        instrumentViewHolder.banner.isAutoLoop(true);
        instrumentViewHolder.banner.setLoopTime(5000);
        instrumentViewHolder.banner.start();
        instrumentViewHolder.name.setText(instruments.get(position).getName());
        // The number view is always cleared here; this adapter puts no value in it.
        instrumentViewHolder.number.setText("");
        instrumentViewHolder.num.setText(instruments.get(position).getNum());
        // The advance value goes into the view with id day.
        instrumentViewHolder.advance.setText(instruments.get(position).getAdvance());
        // Only the exact string "0" counts as enabled; every other value shows the red disabled
        // badge.
        if (instruments.get(position).getStat().equals("0")) {
            instrumentViewHolder.stat.setText("已启用");
            instrumentViewHolder.stat.setBackground(context.getResources()
                    .getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            instrumentViewHolder.stat.setTextColor(context.getResources()
                    .getColor(R.color.green_28b396));
        } else {
            instrumentViewHolder.stat.setText("已停用");
            instrumentViewHolder.stat.setBackground(context.getResources()
                    .getDrawable(R.drawable.bg_border_5dp_red_ffeff2));
            instrumentViewHolder.stat.setTextColor(context.getResources()
                    .getColor(R.color.red_FF0014));
        }
        // Both branches set visibility because a recycled holder would otherwise keep the previous
        // row's state.
        if (StringUtils.isEmpty(instruments.get(position).getRemarks())) {
            instrumentViewHolder.remarks.setVisibility(View.GONE);
        } else {
            instrumentViewHolder.remarks.setText(instruments.get(position).getRemarks());
            instrumentViewHolder.remarks.setVisibility(View.VISIBLE);
        }
        // The edit and delete listeners keep the position from this bind, so after items are
        // inserted or removed the list needs a notify call before those taps point at the right
        // item.
        if (editable) {
            instrumentViewHolder.edit.setVisibility(View.VISIBLE);
            instrumentViewHolder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null) activity.openEdit(instruments
                            .get(position).getId(), position);
                }
            });
        } else {
            instrumentViewHolder.edit.setVisibility(View.GONE);
        }
        if (cancellable) {
            instrumentViewHolder.cancel.setVisibility(View.VISIBLE);
            instrumentViewHolder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null) activity.showDeleteConfirm(instruments
                            .get(position).getId());
                }
            });
        } else {
            instrumentViewHolder.cancel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return instruments.size();
    }

    /**
     * Swaps the list reference only; the caller must notify the RecyclerView for the new rows to
     * appear.
     */
    public void setInstruments(List<RoomListBean.InstrumentListBean> instruments) {
        this.instruments = instruments;
    }

    /**
     * Looks up the row's child views once per holder; the banner comes from img and advance from
     * day.
     */
    static class InstrumentViewHolder extends RecyclerView.ViewHolder {
        Banner banner;
        TextView name, number, remarks, edit, cancel, stat, num, advance;

        public InstrumentViewHolder(@NonNull View v_view) {
            super(v_view);
            banner = v_view.findViewById(R.id.img);
            name = v_view.findViewById(R.id.name);
            number = v_view.findViewById(R.id.number);
            remarks = v_view.findViewById(R.id.remarks);
            edit = v_view.findViewById(R.id.edit);
            cancel = v_view.findViewById(R.id.cancel);
            stat = v_view.findViewById(R.id.stat);
            num = v_view.findViewById(R.id.num);
            advance = v_view.findViewById(R.id.day);
        }
    }

    /**
     * Host hook for taps on a whole row, given the row view rather than a position.
     */
    public interface ItemActionListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }
}
