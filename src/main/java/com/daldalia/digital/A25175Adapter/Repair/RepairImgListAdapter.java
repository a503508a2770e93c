/*
 * Shows a list of images in a RecyclerView, one list_repair_img row per string in the items list.
 * Each string is passed to Glide, which loads it into the row's ImageView and shows the img_shoes
 * drawable until the image arrives. As in the other list adapters, setItems and setListener supply
 * the data and an optional click handler. The handler is attached only to rows created after it is
 * set.
 */
package com.daldalia.digital.A25175Adapter.Repair;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class RepairImgListAdapter extends RecyclerView.Adapter<RepairImgListAdapter.RepairImgViewHolder> {

    /**
     * Needed in onBindViewHolder for the placeholder drawable and as the context of each Glide
     * request.
     */
    private Context context;
    /**
     * Each entry is a string Glide can load from, such as a URL or a file path.
     */
    private List<String> items = new ArrayList<>();
    private RepairImgListAdapter.ItemClickListener listener;

    public RepairImgListAdapter(Context context) {
        this.context = context;
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(RepairImgViewHolder holder, int position) {
        //加载数据渲染
        // 以 img_shoes 图片配置请求选项后加载图片
        RequestOptions op = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.img_shoes));
        // Loading into a view replaces any earlier Glide request on that same view, so a recycled
        // row shows the image for its new position instead of the old one.
        Glide.with(context)
                .load(items.get(position))
                .apply(op)
                .into(holder.imageView);
    }

    /**
     * 设置布局样式
     */
    @Override
    public RepairImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_repair_img, parent, false);
        RepairImgViewHolder holder = new RepairImgViewHolder(rootView);
        // 添加监听
        if (listener != null) {
            // 短按监听
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v);
                }
            });

            // 长按监听
            rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The listener receives the tapped row view rather than the image string.
                    listener.onItemLongClick(v);
                    // Returning true consumes the long press, so it does not also trigger the
                    // short-click handler.
                    return true;
                }
            });
        }
        return holder;
    }

    // 设置一个点击的监听器
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference as given; the RecyclerView is not notified here.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * getItemViewType is not overridden here, so all rows share one view type and holders are
     * recycled across positions.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    // ViewHolder 是列表项中元素的容器，其中包含列表项中的所有元素
    static class RepairImgViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public RepairImgViewHolder(View itemView) {
            super(itemView);
            // 查找列表项中的图片视图
            imageView = itemView.findViewById(R.id.img);
        }
    }

    // 列表项点击监听器
    public interface ItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
