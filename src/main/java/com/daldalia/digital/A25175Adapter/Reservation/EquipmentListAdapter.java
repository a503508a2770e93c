/*
 * Binds instrument beans from RoomListBean to rows of the list_equipment layout. Each row gets an
 * auto-looping image banner, name, number, type, price, an enabled or disabled badge, optional
 * remarks and a level badge, plus edit and delete buttons. The host supplies data with
 * setInstruments, row taps with setListener and the activity with setActivity, and the edit and
 * delete buttons call back into that activity with the item id. The editable and cancellable flags
 * are read at each bind, so a change shows only on rows bound afterwards. No setter notifies the
 * RecyclerView, so the caller must trigger the refresh.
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
import com.daldalia.digital.A25175Activity.Reservation.EquipmentActivity;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Common.banner.BannerExampleAdapter;
import com.daldalia.digital.R;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class EquipmentListAdapter
        extends RecyclerView.Adapter<EquipmentListAdapter.EquipmentViewHolder> {
    /**
     * Receives the edit and delete button callbacks; while it is null, those buttons do nothing
     * when tapped.
     */
    private EquipmentActivity activity;
    /**
     * Starts empty, so getItemCount returns 0 before data is set; getInstruments returns this same
     * list object, so changes made through it alter what the adapter shows.
     */
    private List<RoomListBean.InstrumentListBean> instruments = new ArrayList<>();
    private boolean editable = false;   //是否可编辑
    private boolean cancellable = false;    //是否可删除
    /**
     * Read only in onCreateViewHolder, so it must be set before rows are first created; holders
     * created earlier get no row click handling.
     */
    private ItemActionListener listener;
    /**
     * Used only to look up the colors and drawables for the type, price, status and level views.
     */
    private Context context;

    public EquipmentListAdapter(Context context) {
        this.context = context;
    }

    public void setActivity(EquipmentActivity activity) {
        this.activity = activity;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public EquipmentActivity getActivity() {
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
    public EquipmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; parent
        // still supplies the layout params.
        View v_view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_equipment, parent, false);
        EquipmentViewHolder vh_viewHolder = new EquipmentViewHolder(v_view);
        // Row click and long click are wired once per holder here, not on each bind, and they
        // forward the tapped row view rather than a position.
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
                    // Returning true consumes the long press, so it is not also handled as a
                    // click.
                    return true;
                }
            });
        }
        return vh_viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull EquipmentViewHolder equipmentViewHolder,
                                 int position) {
        // An item with an empty URL list gets a one-entry list instead, so the banner always has a
        // page to display and loop.
        if (instruments.get(position).getUrls().size() > 0) {
            equipmentViewHolder.banner
                    .setAdapter(new BannerExampleAdapter(instruments
                            .get(position).getUrls()));
        } else {
            // no images: a single placeholder entry
            List<String> t = new ArrayList<>();
            t.add("1");
            equipmentViewHolder.banner
                    .setAdapter(new BannerExampleAdapter(t));
        }
        // Auto-loop is restarted on every bind, with 5000 ms between pages; each bind also
        // installs a fresh banner adapter, so a recycled holder drops the previous item's images.
        equipmentViewHolder.banner.isAutoLoop(true);
        equipmentViewHolder.banner.setLoopTime(5000);
        equipmentViewHolder.banner.start();

        equipmentViewHolder.name.setText(instruments.get(position).getName());
        // Prefixes the number with a fixed label, so a number A-12 shows as "编号：A-12".
        equipmentViewHolder.number.setText("编号：" + instruments.get(position).getNo());
        // An empty type shows the placeholder "未填写" in grey_ccc, otherwise the type itself in
        // black_333; the same emptiness check drives both text and color, so they stay in step.
        equipmentViewHolder.type.setText(StringUtils.isEmpty(instruments.get(position).getInstrtype()) ?
                "未填写" : instruments.get(position).getInstrtype());
        equipmentViewHolder.type.setTextColor(StringUtils
                .isEmpty(instruments.get(position).getInstrtype()) ? context
                .getResources().getColor(R.color.grey_ccc) : context.getResources()
                .getColor(R.color.black_333));
        // A present price gets a "￥" prefix, so "120" shows as "￥120"; an empty price shows the
        // placeholder in grey, as type does.
        equipmentViewHolder.price.setText(!StringUtils.isEmpty(instruments.get(position).getPrice()) ?
                ("￥" + instruments.get(position).getPrice()) : "未填写");
        equipmentViewHolder.price.setTextColor(StringUtils
                .isEmpty(instruments.get(position).getPrice()) ? context
                .getResources().getColor(R.color.grey_ccc) : context.getResources()
                .getColor(R.color.black_333));
        // Only the exact string "0" shows as enabled with green styling; every other value,
        // including "1" or an empty string, falls to the red disabled style.
        if (instruments.get(position).getStat().equals("0")) {
            equipmentViewHolder.stat.setText("已启用");
            equipmentViewHolder.stat.setBackground(context.getResources()
                    .getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            equipmentViewHolder.stat.setTextColor(context.getResources()
                    .getColor(R.color.green_28b396));
        } else {
            equipmentViewHolder.stat.setText("已停用");
            equipmentViewHolder.stat.setBackground(context.getResources()
                    .getDrawable(R.drawable.bg_border_5dp_red_ffeff2));
            equipmentViewHolder.stat.setTextColor(context.getResources()
                    .getColor(R.color.red_FF0014));
        }
        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // the previous row's state.
        if (StringUtils.isEmpty(instruments.get(position).getRemarks())) {
            equipmentViewHolder.remarks.setVisibility(View.GONE);
        } else {
            equipmentViewHolder.remarks.setText(instruments.get(position).getRemarks());
            equipmentViewHolder.remarks.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(instruments.get(position).getLevel())) {
            equipmentViewHolder.level.setVisibility(View.GONE);
        } else {
            equipmentViewHolder.level.setVisibility(View.VISIBLE);
            equipmentViewHolder.level.setBackground(context.getResources()
                    .getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            equipmentViewHolder.level.setTextColor(context.getResources()
                    .getColor(R.color.green_28b396));
            equipmentViewHolder.level.setText(instruments.get(position).getRank());
        }
        // The click handlers capture the position from this bind, so after items are inserted or
        // removed the rows must be rebound through a notify call before these taps match the right
        // item.
        if (editable) {
            equipmentViewHolder.edit.setVisibility(View.VISIBLE);
            equipmentViewHolder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null) activity.openEditActivity(instruments
                            .get(position).getId(), position);
                }
            });
        } else {
            equipmentViewHolder.edit.setVisibility(View.GONE);
        }
        // Follows the same pattern as edit: hidden when the flag is off, and the listener passes
        // only the item id to showDeleteDialog.
        if (cancellable) {
            equipmentViewHolder.cancel.setVisibility(View.VISIBLE);
            equipmentViewHolder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity != null) activity.showDeleteDialog(instruments
                            .get(position).getId());
                }
            });
        } else {
            equipmentViewHolder.cancel.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return instruments.size();
    }

    public void setInstruments(List<RoomListBean.InstrumentListBean> instruments) {
        this.instruments = instruments;
    }

    /**
     * Caches the row's child views once, so binding avoids repeated findViewById lookups; the
     * banner comes from the view with id img.
     */
    static class EquipmentViewHolder extends RecyclerView.ViewHolder {
        Banner banner;
        TextView name, number, level, type, remarks, edit, cancel, stat, price;

        public EquipmentViewHolder(@NonNull View v_view) {
            super(v_view);
            banner = v_view.findViewById(R.id.img);
            name = v_view.findViewById(R.id.name);
            number = v_view.findViewById(R.id.number);
            level = v_view.findViewById(R.id.level);
            type = v_view.findViewById(R.id.type);
            remarks = v_view.findViewById(R.id.remarks);
            edit = v_view.findViewById(R.id.edit);
            cancel = v_view.findViewById(R.id.cancel);
            stat = v_view.findViewById(R.id.stat);
            price = v_view.findViewById(R.id.price);
        }
    }

    /**
     * Implemented by the host to handle taps on a whole row; it receives the row view, so the host
     * resolves the position itself.
     */
    public interface ItemActionListener {
        void onItemClick(View v);
        void onItemLongClick(View v);
    }
}
