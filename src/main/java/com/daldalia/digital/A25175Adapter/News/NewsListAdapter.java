/*
 * Shows news items in a RecyclerView, one list_news row per NewsBean. The host supplies the data
 * with setItems and an optional ItemClickListener with setListener. onCreateViewHolder inflates a
 * row and attaches the listener to it, and onBindViewHolder fills that row's text views and type
 * badge from the bean at its position. The listener must be set before rows are created, because
 * it is attached only at creation. The Context given to the constructor supplies the badge
 * background drawables.
 */
package com.daldalia.digital.A25175Adapter.News;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Bean.News.NewsBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.NewsViewHolder> {

    /**
     * Used only to fetch the badge background drawables in onBindViewHolder.
     */
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    private List<NewsBean> items = new ArrayList<>();
    private NewsListAdapter.ItemClickListener listener;

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live list rather than a copy, so edits made through it change what the adapter
     * shows once the RecyclerView is refreshed.
     */
    public List<NewsBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        //加载数据渲染
        holder.titleView.setText(items.get(position).getName());
        // Shows the modify time when it has one and falls back to the create time otherwise, so an
        // item that was never modified shows when it was created.
        holder.contentView.setText(StringUtils.isEmpty(items.get(position).getModifytime()) ? items.get(position).getCreatetime() : items.get(position).getModifytime());
        holder.creatorView.setText(items.get(position).getCreatepeople());
        // With an empty tag only the project is shown; otherwise project and tag are joined, e.g.
        // project P with tag T gives "P | T".
        holder.tagView.setText(StringUtils.isEmpty(items.get(position).getTagname()) ? items.get(position).getProject() : items.get(position).getProject() + " | " + items.get(position).getTagname());
        // The badge text is the first two characters of the type, so a type beginning with 系统
        // shows 系统.
        holder.typeView.setText(items.get(position).getType().substring(0, 2));
        // Those same two characters pick the background: 系统 gets the blue border, and every other
        // prefix gets the green one.
        holder.typeView.setBackground(items.get(position).getType().substring(0, 2).equals("系统") ? context.getResources().getDrawable(R.drawable.bg_border_5dp_blue_2e6be6) : context.getResources().getDrawable(R.drawable.bg_border_5dp_green));
    }

    /**
     * 设置布局样式
     */
    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_news, parent, false);
        NewsViewHolder holder = new NewsViewHolder(rootView);
        // 添加监听
        if (listener != null) {
            // 短按监听
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives only the tapped row view, not its position or its
                    // bean.
                    listener.onItemClick(v);
                }
            });

            // 长按监听
            rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(v);
                    // Returning true consumes the long press, so it does not also produce a short
                    // click.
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
     * Keeps the caller's list by reference. Nothing here notifies the RecyclerView, so the new
     * data appears only after the adapter is told the data changed.
     */
    public void setItems(List<NewsBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 以位置作为视图类型，每一项各用一种类型
    @Override
    public int getItemViewType(int position) {
        // Since every position has its own type, a holder is reused only for the same position,
        // and a new row is inflated the first time each position is shown.
        return position;
    }

    // ViewHolder 是列表项中元素的容器，其中包含列表项中的所有元素
    static class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView contentView;
        TextView creatorView;
        TextView typeView;
        TextView tagView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            // 查找列表项中的各个视图
            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.content);
            creatorView = itemView.findViewById(R.id.creatBy);
            typeView = itemView.findViewById(R.id.type);
            tagView = itemView.findViewById(R.id.tag);
        }
    }

    // 列表项点击监听器
    public interface ItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
