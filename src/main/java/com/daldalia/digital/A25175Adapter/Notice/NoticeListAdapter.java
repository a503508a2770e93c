/*
 * Shows notices in a RecyclerView, one list_notice row per NoticeBean. setItems supplies the data
 * and setListener an optional click and long-click handler. onCreateViewHolder attaches that
 * handler to each row as it is inflated, so the handler must be set before rows are created.
 * onBindViewHolder writes the title, create time and creator into the row, and hides one
 * LinearLayout when the notice has no content.
 */
package com.daldalia.digital.A25175Adapter.Notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Bean.System.NoticeBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.NoticeViewHolder> {

    private Context context;
    /**
     * Empty by default, so the list shows no rows until setItems is called.
     */
    private List<NoticeBean> items = new ArrayList<>();
    private NoticeListAdapter.ItemClickListener listener;

    public NoticeListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list, not a copy; changes made through it affect the displayed rows after a
     * refresh.
     */
    public List<NoticeBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        //加载数据渲染
        holder.titleView.setText(items.get(position).getNoticeTitle());
        // The content view shows the notice's create time, not its body.
        holder.contentView.setText(items.get(position).getCreateTime());
        holder.creatorView.setText(items.get(position).getCreateBy());
        // cate is true when StringUtils.isEmpty reports the notice content empty. In that case the
        // lv layout is set to GONE, which also removes the space it takes, and a notice with
        // content shows it.
        boolean cate = StringUtils.isEmpty(items.get(position).getNoticeContent());
        holder.layoutView.setVisibility(cate?View.GONE:View.VISIBLE);
    }

    /**
     * 设置布局样式
     */
    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_notice, parent, false);
        NoticeViewHolder holder = new NoticeViewHolder(rootView);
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
                    // The callback gets the row view itself; working out which notice was tapped
                    // is left to the listener.
                    listener.onItemLongClick(v);
                    // Returning true consumes the long press, so no short click follows it.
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
     * Stores the given list by reference without notifying the RecyclerView of the change.
     */
    public void setItems(List<NoticeBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 以位置作为视图类型，每一项各用一种类型
    @Override
    public int getItemViewType(int position) {
        // With a distinct type per position, holders are never shared between positions, so each
        // position gets its own inflated row.
        return position;
    }

    // ViewHolder 是列表项中元素的容器，其中包含列表项中的所有元素
    static class NoticeViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView contentView;
        TextView creatorView;
        LinearLayout layoutView;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            // 查找列表项中的各个视图
            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.content);
            creatorView = itemView.findViewById(R.id.creatBy);
            layoutView = itemView.findViewById(R.id.lv);
        }
    }

    // 列表项点击监听器
    public interface ItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
