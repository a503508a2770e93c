package com.daldalia.digital.A25175Adapter.Reservation;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.A25175Common.banner.BannerExampleAdapter;
import com.daldalia.digital.R;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Instrument cards with an image banner and an editable amount. Typed amounts are written back
 * into the beans, so getInstruments returns the edited values.
 */
public class EditEquipmentListAdapter extends RecyclerView.Adapter<EditEquipmentListAdapter.EquipmentViewHolder> {
    private List<RoomListBean.InstrumentListBean> instruments = new ArrayList<>();
    private Context context;
    private ItemListener listener;

    public EditEquipmentListAdapter(Context context) {
        this.context = context;
    }

    static class EquipmentViewHolder extends RecyclerView.ViewHolder {
        Banner banner;
        TextView nameText;
        TextView numberText;
        TextView totalText;
        EditText amountEdit;
        TextView unitText;
        TextWatcher amountWatcher;

        public EquipmentViewHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.img);
            nameText = view.findViewById(R.id.name);
            numberText = view.findViewById(R.id.number);
            totalText = view.findViewById(R.id.num);
            amountEdit = view.findViewById(R.id.et_amount);
            unitText = view.findViewById(R.id.unit);
        }
    }

    // 定义接口
    public interface ItemListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    // 定义点击之后的回调接口
    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return instruments.size();
    }

    @Override
    public void onBindViewHolder(final EquipmentViewHolder viewHolder, final int position) {
        // A null or empty URL list still gets a fresh banner adapter, so a recycled holder does
        // not keep the previous row's images.
        if (instruments.get(position).getUrls() != null && instruments.get(position).getUrls().size() > 0) {
            viewHolder.banner.setAdapter(new BannerExampleAdapter(instruments.get(position).getUrls()));
        }
        else {
            List<String> imgList = new ArrayList<>();
            viewHolder.banner.setAdapter(new BannerExampleAdapter(imgList));
        }
        viewHolder.banner.isAutoLoop(true);
        // Looping advances every 3000 ms, that is every 3 seconds.
        viewHolder.banner.setLoopTime(3000);
        viewHolder.banner.start();

        viewHolder.nameText.setText(instruments.get(position).getName());
        viewHolder.numberText.setText("编号：" + instruments.get(position).getNo());
        viewHolder.totalText.setText("总数量：" + instruments.get(position).getNum() + instruments.get(position).getUnit());
        viewHolder.unitText.setText(instruments.get(position).getUnit());
        viewHolder.amountEdit.removeTextChangedListener(viewHolder.amountWatcher);
        viewHolder.amountEdit.setText(instruments.get(position).getAmount());
        viewHolder.amountEdit.addTextChangedListener(viewHolder.amountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change stores the whole field text as the amount of the bound
                // position. An emptied field stores "".
                instruments.get(position).setAmount(viewHolder.amountEdit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public EquipmentViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Row listeners are attached at creation, so setListener must come before the first rows
        // appear.
        View view = (LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_equipmentedit, viewGroup, false));
        final EquipmentViewHolder viewHolder = new EquipmentViewHolder(view);
        if (listener != null) {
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
                    return true;
                }
            });
        }
        return viewHolder;
    }

    public List<RoomListBean.InstrumentListBean> getInstruments() {
        return instruments;
    }

    /**
     * The list is kept by reference, so the edits above land in the caller's list. The caller must
     * notify after replacing it.
     */
    public void setInstruments(List<RoomListBean.InstrumentListBean> instruments) {
        this.instruments = instruments;
    }
}
