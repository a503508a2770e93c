/*
 * Lists the attachments of a reward record, each row showing a name, an upload time with the
 * creator appended when known, and a delete icon while editable. Deleting an attachment that has
 * no annex id only removes it from the in-memory list and the RecyclerView. One with an id is
 * handed to the RewardAddActivity registered through setActivity, along with its position, id,
 * name and url. Editing is on by default. setEditable, setAnnexes and setItemListener take effect
 * only on later binds or holder creation, since none of them notifies the adapter.
 */
package com.daldalia.digital.A25175Adapter.Reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.Reward.RewardAddActivity;
import com.daldalia.digital.A25175Bean.Reward.RewardsBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

/*
获奖表彰附件列表的适配器
 */
public class RewardFileListAdapter extends RecyclerView.Adapter<RewardFileListAdapter.AnnexViewHolder> {
    //上下文
    private Context context;
    //列表项点击事件
    private RewardFileListAdapter.OnAnnexItemListener itemListener;
    //Activity
    private RewardAddActivity activity;
    //附件们
    private List<RewardsBean.AnnexesBean> annexes = new ArrayList<>();
    //是否可编辑
    private boolean editable = true;

    /**
     * 构造方法
     *
     * @param context
     */
    public RewardFileListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 获取Activity
     *
     * @return activity:Activity
     */
    public RewardAddActivity getActivity() {
        return activity;
    }

    /**
     * 获取附件们
     *
     * @return annexes:附件们
     */
    public List<RewardsBean.AnnexesBean> getAnnexes() {
        // Returns the same list that local deletes remove from in place, so the caller sees those
        // removals through it.
        return annexes;
    }

    /**
     * 判断是否可编辑
     *
     * @return editable:是否可编辑
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * 获取列表项数量
     *
     * @return 列表项数量
     */
    @Override
    public int getItemCount() {
        return annexes.size();
    }

    /**
     * 获取列表项类型
     */
    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every position its own type, so holders are
        // reused only for the same position and a new holder is created for each position shown.
        return position;
    }

    /**
     * 设置列表项内的内容
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RewardFileListAdapter.AnnexViewHolder viewHolder, int position) {
        viewHolder.nameView.setText(annexes.get(position).getName());//设置名称
        // Example: uptime U with creator C is shown as "U 由C创建"; with an empty creator only U is
        // shown.
        viewHolder.uptimeView.setText(StringUtils.isEmpty(annexes.get(position).getCreateren()) ? annexes.get(position).getUptime() : annexes.get(position).getUptime() + " 由" + annexes.get(position).getCreateren() + "创建");//设置上传时间
        //设置删除按钮状态
        if (editable) {
            viewHolder.deleteView.setVisibility(View.VISIBLE);
            viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除后其它列表项不会重新绑定，需取当前位置
                    int current = viewHolder.getAdapterPosition();
                    // NO_POSITION means the holder was already removed or its data is pending an
                    // update, so the tap is ignored instead of acting on a wrong item.
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (StringUtils.isEmpty(annexes.get(current).getAnnexid())) {//没有附件id则是新手动建附件，只需要在前端删
                        annexes.remove(current);
                        notifyItemRemoved(current);//通知列表删除了某项
                    } else {
                        if (activity != null) {
                            // The row stays in the list here; removal is left to the activity,
                            // which gets the current position together with the annex's id, name
                            // and url.
                            activity.showDeleteConfirm(current, annexes.get(current).getAnnexid(), annexes.get(current).getName(), annexes.get(current).getUrl());//交由activity删除该项
                        }
                    }
                }
            });
        } else {
            viewHolder.deleteView.setVisibility(View.GONE);
        }
    }

    /**
     * 创建列表项并赋值给viewHolder
     *
     * @param viewGroup
     * @param i
     * @return viewHolder:列表项的容器
     */
    @Override
    public RewardFileListAdapter.AnnexViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_reward_file, viewGroup, false);//实例化view
        RewardFileListAdapter.AnnexViewHolder viewHolder = new RewardFileListAdapter.AnnexViewHolder(view);//实例化列表项的容器,并把view传给列表项容器中view变量
        // Handlers are attached at creation time, and only when a listener is already registered.
        if (itemListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemClick(v);
                }
            });//给列表项设置点击事件
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });//给列表项设置长按事件
        }
        return viewHolder;
    }

    /**
     * 给列表项设置点击事件
     */
    public void setItemListener(RewardFileListAdapter.OnAnnexItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 设置Activity
     *
     * @param activity Activity
     */
    public void setActivity(RewardAddActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置是否可编辑
     *
     * @param editable 是否可编辑
     */
    public void setEditable(boolean editable) {
        // Read at bind time; rows already on screen keep their delete icon state until they are
        // rebound.
        this.editable = editable;
    }

    /**
     * 设置附件们
     *
     * @param annexes 附件们
     */
    public void setAnnexes(List<RewardsBean.AnnexesBean> annexes) {
        // Replaces the list reference without notifying; the caller refreshes the adapter.
        this.annexes = annexes;
    }

    /**
     * 列表项点击接口
     */
    public interface OnAnnexItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    /**
     * 列表项的容器
     */
    static class AnnexViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;//附件名称
        TextView uptimeView;//上传时间
        ImageView deleteView;//删除

        /**
         * Caches the name, upload time and delete views from list_reward_file for reuse on each
         * bind.
         */
        public AnnexViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            uptimeView = itemView.findViewById(R.id.tv_uptime);
            deleteView = itemView.findViewById(R.id.delete);
        }
    }
}
