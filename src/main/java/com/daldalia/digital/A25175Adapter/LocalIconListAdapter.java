/*
 * Lists local icons, each showing a name and a bitmap decoded from its drawable resource id. When
 * showCommon is on, each row also has a toggle that adds the icon to the common list or removes
 * it. The toggle updates both the bean in this list and the matching bean in LocalIconCache, found
 * by permission, then rebinds the row. limited decides whether the row count is capped at 15.
 */
package com.daldalia.digital.A25175Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.ToastUtils;
import com.daldalia.digital.A25175Bean.LocalIconBean;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalIconCache;

import java.util.ArrayList;
import java.util.List;

public class LocalIconListAdapter extends RecyclerView.Adapter<LocalIconListAdapter.LocalIconViewHolder> {

    private Context context;
    /**
     * Starts empty, so nothing shows until setIcons. getIcons returns this same live list.
     */
    private List<LocalIconBean> icons = new ArrayList<>();
    //为 false 时最多显示15项
    private boolean limited = true;
    private boolean showCommon = true;
    private ItemListener itemListener;

    public LocalIconListAdapter(Context context) {
        this.context = context;
    }

    public List<LocalIconBean> getIcons() {
        return icons;
    }

    public boolean isLimited() {
        return limited;
    }

    public boolean isShowCommon() {
        return showCommon;
    }

    @Override
    public LocalIconViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_icon, parent, false);

        final LocalIconViewHolder holder = new LocalIconViewHolder(view);

        // Click listeners are only attached to holders created after setItemListener has been
        // called.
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
        return holder;
    }

    @Override
    public void onBindViewHolder(LocalIconViewHolder holder, final int position) {
        holder.name.setText(icons.get(position).getName());
        int resId = icons.get(position).getIcon();
        // getIcon holds a drawable resource id, which is decoded into a bitmap on every bind.
        holder.icon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), resId));
        if (showCommon) {
            // Red minus icon for an icon already in the common list, green plus for one that is
            // not. Tapping either one flips the state.
            if (icons.get(position).getIsCommon()) {
                holder.commonIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.add_jian));
                holder.commonIcon.setBackground(context.getResources().getDrawable(R.drawable.bg_border_50dp_red));
                holder.commonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cache entry is looked up by permission. If none is found, the tap
                        // changes nothing, neither the cache nor this list.
                        LocalIconBean bean = LocalIconCache.getInstance().getByPermission(icons.get(position).getPermission());
                        if (bean != null) {
                            bean.setIsCommon(false);
                            icons.get(position).setIsCommon(false);
                            ToastUtils.show("移出常用列表！");
                            LocalIconCache.getInstance().update(bean);
                            // Rebinding this position swaps the icon, background and listener to
                            // the opposite state.
                            LocalIconListAdapter.this.notifyItemChanged(position);
                        }
                    }
                });

            } else {
                holder.commonIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.add));
                holder.commonIcon.setBackground(context.getResources().getDrawable(R.drawable.bg_border_50dp_green));
                holder.commonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalIconBean bean = LocalIconCache.getInstance().getByPermission(icons.get(position).getPermission());
                        if (bean != null) {
                            bean.setIsCommon(true);
                            icons.get(position).setIsCommon(true);
                            ToastUtils.show("移入常用列表！");
                            LocalIconCache.getInstance().update(bean);
                            LocalIconListAdapter.this.notifyItemChanged(position);
                        }
                    }
                });
            }
            // When showCommon is false only the toggle icon is hidden.
            holder.commonIcon.setVisibility(View.VISIBLE);
        } else {
            holder.commonIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Example: with 20 icons, limited set to false shows 15 rows and limited set to true shows
        // all 20. With 10 icons both settings show 10.
        if (!limited && icons.size() > 15) {
            return 15;
        }
        return icons.size();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    static class LocalIconViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        ImageView commonIcon;
        LinearLayout commonLayout;

        public LocalIconViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            commonIcon = itemView.findViewById(R.id.iscommon);
            commonLayout = itemView.findViewById(R.id.lv_iscommon);
        }
    }

    /**
     * Keeps the caller's list itself and does not notify RecyclerView, so a refresh must follow.
     */
    public void setIcons(List<LocalIconBean> icons) {
        this.icons = icons;
    }

    /**
     * Takes effect the next time RecyclerView asks for the item count.
     */
    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public void setShowCommon(boolean showCommon) {
        this.showCommon = showCommon;
    }

    public interface ItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
