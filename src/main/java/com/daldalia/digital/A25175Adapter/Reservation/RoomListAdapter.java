/*
 * Binds a list of RoomListBean records to cards inflated from list_room. Each card shows cover,
 * name, number, hours, capacity, type, location, institution, status, equipment tags, remarks and
 * level. The host activity supplies rooms through setRooms and toggles the edit and cancel buttons
 * with setEditable and setCancelable. It registers itself with setActivity so that button taps can
 * call its editRoom and showDeleteConfirm. Row click and long-click events go to an
 * OnRoomItemListener, which must be set before rows are created. None of the setters refresh the
 * list, so the caller triggers a rebind after changing the data or the flags.
 */
package com.daldalia.digital.A25175Adapter.Reservation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.Reservation.RoomActivity;
import com.daldalia.digital.A25175Bean.Reservation.RoomListBean;
import com.daldalia.digital.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.RoomViewHolder> {
    //上下文
    private Context context;
    //列表项点击事件
    private RoomListAdapter.OnRoomItemListener itemListener;
    //Activity
    private RoomActivity activity;
    //场地
    private List<RoomListBean> rooms = new ArrayList<>();
    //是否可编辑
    private boolean editable = false;
    //是否可取消
    private boolean cancelable = false;

    /**
     * 构造方法
     *
     * @param context
     */
    public RoomListAdapter(Context context) {
        // The context is kept for Glide loads and for resolving the drawables and colours used
        // while binding.
        this.context = context;
    }

    /**
     * 获取Activity
     *
     * @return activity:Activity
     */
    public RoomActivity getActivity() {
        // Null until setActivity is called; the edit and cancel handlers check for this before
        // calling into it.
        return activity;
    }

    /**
     * 获取场地
     *
     * @return rooms:场地
     */
    public List<RoomListBean> getRooms() {
        // Returns the same list object the adapter reads from, not a copy, so changes made through
        // it show up only after the caller notifies the adapter.
        return rooms;
    }

    /**
     * 判断是否可取消
     *
     * @return cancelable:是否可取消
     */
    public boolean isCancelable() {
        return cancelable;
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
        return rooms.size();
    }

    /**
     * 设置列表项内的内容
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder viewHolder, int position) {
        // img_shoes is shown until the photo arrives, and the load targets this holder's own
        // ImageView, so a recycled row is repainted by the newer request.
        Glide.with(context).load(rooms.get(position).getPhoto()).apply(new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.img_shoes))).into(viewHolder.imageView);//加载场地封面
        viewHolder.nameView.setText(rooms.get(position).getName());//设置名称
        viewHolder.numberView.setText("编号：" + rooms.get(position).getNo());//设置编号
        viewHolder.timeView.setText(rooms.get(position).getStarttime() + "-" + rooms.get(position).getEndtime());//设置时间
        viewHolder.numView.setText(rooms.get(position).getNum() + "人");//设置容纳人数
        // An empty value falls back to 未填写 in grey, and the colour is set on every bind, so a
        // recycled row never keeps the previous room's text or colour.
        viewHolder.typeView.setText(StringUtils.isEmpty(rooms.get(position).getType()) ? "未填写" : rooms.get(position).getRoomtype());//设置类型
        viewHolder.typeView.setTextColor(StringUtils.isEmpty(rooms.get(position).getType()) ? context.getResources().getColor(R.color.grey_ccc) : context.getResources().getColor(R.color.black_333));//设置类型颜色(未填写：灰色)
        viewHolder.localView.setText(StringUtils.isEmpty(rooms.get(position).getLocal()) ? "未填写" : rooms.get(position).getLocal());//设置位置
        viewHolder.localView.setTextColor(StringUtils.isEmpty(rooms.get(position).getLocal()) ? context.getResources().getColor(R.color.grey_ccc) : context.getResources().getColor(R.color.black_333));//设置位置颜色(未填写：灰色)

        //设置所属机构
        if (StringUtils.isEmpty(rooms.get(position).getInstitutionsId())) {
            // Both branches set visibility explicitly because holders are reused; only hiding
            // would leave the row hidden after it is rebound to a room that has an institution.
            viewHolder.institutionsLayout.setVisibility(View.GONE);//没有所属机构则隐藏
        } else {
            viewHolder.institutionsView.setText(rooms.get(position).getInstitutionsName());
            viewHolder.institutionsLayout.setVisibility(View.VISIBLE);
        }
        //设置状态
        if (rooms.get(position).getStat().equals("0")) {
            // A stat of "0" is shown as enabled with a green badge, and every other value is shown
            // as disabled with a red badge.
            viewHolder.statView.setText("已启用");
            viewHolder.statView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_green_e7faf0));
            viewHolder.statView.setTextColor(context.getResources().getColor(R.color.green_28b396));
        } else {
            viewHolder.statView.setText("已停用");
            viewHolder.statView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_5dp_red_ffeff2));
            viewHolder.statView.setTextColor(context.getResources().getColor(R.color.red_FF0014));
        }

        //设置场地设备列表视图
        if (rooms.get(position).getInstrumentList().size() > 0) {
            // A fresh TagAdapter is built on every bind, so the tags always match the room now
            // bound to this holder rather than one it showed before.
            LayoutInflater inflater = LayoutInflater.from(context);
            viewHolder.instrumentListView.setAdapter(new TagAdapter<RoomListBean.InstrumentListBean>(rooms.get(position).getInstrumentList()) {
                @Override
                public View getView(FlowLayout parent, int position, RoomListBean.InstrumentListBean o) {
                    // Each tag is a TextView from room_list_select, inflated with the flow layout
                    // as parent for its layout params but not attached, since the flow layout adds
                    // the returned view itself.
                    TextView tv = (TextView) inflater.inflate(R.layout.room_list_select, viewHolder.instrumentListView, false);
                    tv.setText(o.getName());
                    return tv;
                }

                @Override
                public void onSelected(int position, View view) {
                    // Selection callbacks only defer to the base class; this adapter keeps no tag
                    // selection state.
                    super.onSelected(position, view);
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                }
            });
            viewHolder.instrumentListView.setVisibility(View.VISIBLE);//显示场地设备列表视图
            viewHolder.instrumentListView.setSelected(true);
        } else {
            viewHolder.instrumentListView.setVisibility(View.GONE);//隐藏场地设备列表视图
        }

        //设置场地备注
        if (StringUtils.isEmpty(rooms.get(position).getRemarks())) {
            viewHolder.remarksView.setVisibility(View.GONE);//隐藏场地备注
        } else {
            viewHolder.remarksView.setText(rooms.get(position).getRemarks());//设置场地备注
            viewHolder.remarksView.setVisibility(View.VISIBLE);//显示场地备注
        }

        //设置场地等级
        if (StringUtils.isEmpty(rooms.get(position).getLevel())) {
            viewHolder.levelView.setVisibility(View.GONE);//隐藏场地等级
        } else {
            viewHolder.levelView.setVisibility(View.VISIBLE);//显示场地等级
            viewHolder.levelView.setText(rooms.get(position).getRank());
        }

        //设置修改状态
        if (editable) {
            // The edit button appears only if editable was true when this row was bound; changing
            // the flag alters visible rows only once they are rebound.
            viewHolder.editView.setVisibility(View.VISIBLE);
            viewHolder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        // Passes the room id and the position this row was bound with; nothing
                        // happens if no activity has been registered.
                        activity.editRoom(rooms.get(position).getId(), position);
                    }
                }
            });
        } else {
            viewHolder.editView.setVisibility(View.GONE);
        }

        //设置取消状态
        if (cancelable) {
            viewHolder.cancelView.setVisibility(View.VISIBLE);
            viewHolder.cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        // The activity receives only the room id and handles the confirmation
                        // itself.
                        activity.showDeleteConfirm(rooms.get(position).getId());
                    }
                }
            });
        } else {
            viewHolder.cancelView.setVisibility(View.GONE);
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
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the RecyclerView as parent for layout params but not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_room, viewGroup, false);//实例化view
        RoomViewHolder viewHolder = new RoomViewHolder(view);//实例化列表项的容器,并把view传给列表项容器中view变量
        // Listeners are attached once per holder here, so only holders created after
        // setItemListener get click and long-click handling.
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
                    // Returning true consumes the long press, so a normal click does not also fire
                    // for the same touch.
                    itemListener.onItemLongClick(v);
                    return true;
                }
            });//给列表项设置长按事件
        }
        return viewHolder;
    }

    /**
     * 设置是否可取消
     *
     * @param cancelable 是否可取消
     */
    public void setCancelable(boolean cancelable) {
        // Takes effect on the next bind; visible rows need a notify call to show or hide the
        // cancel button.
        this.cancelable = cancelable;
    }

    /**
     * 设置是否可编辑
     *
     * @param editable 是否可编辑
     */
    public void setEditable(boolean editable) {
        // Takes effect on the next bind; visible rows need a notify call to show or hide the edit
        // button.
        this.editable = editable;
    }

    /**
     * 给列表项设置点击事件
     */
    public void setItemListener(RoomListAdapter.OnRoomItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 设置Activity
     *
     * @param activity Activity
     */
    public void setActivity(RoomActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置场地
     *
     * @param rooms 场地
     */
    public void setRooms(List<RoomListBean> rooms) {
        // Replaces the list reference without notifying; the caller must refresh the adapter
        // afterwards.
        this.rooms = rooms;
    }

    /**
     * 列表项点击接口
     */
    public interface OnRoomItemListener {
        /**
         * Receives the tapped row view, not a position or RoomListBean.
         */
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    /**
     * 列表项的容器
     */
    static class RoomViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;//封面
        TextView nameView;//名称
        TextView numberView;//编号
        TextView levelView;//等级
        TextView timeView;//使用时间
        TextView numView;//容纳人数
        TextView typeView;//场地类型
        TagFlowLayout instrumentListView;//场地设备列表
        TextView localView;//场地位置
        TextView remarksView;//场地备注
        TextView editView;//修改按钮
        TextView cancelView;//取消按钮
        TextView statView;//状态
        TextView institutionsView;//所属机构
        LinearLayout institutionsLayout;

        /**
         * Looks up every child view once per holder so that binding does not search the hierarchy
         * again; the ids come from list_room.
         */
        public RoomViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            nameView = itemView.findViewById(R.id.name);
            numberView = itemView.findViewById(R.id.number);
            levelView = itemView.findViewById(R.id.level);
            timeView = itemView.findViewById(R.id.time);
            numView = itemView.findViewById(R.id.num);
            typeView = itemView.findViewById(R.id.type);
            instrumentListView = itemView.findViewById(R.id.instrumentList);
            localView = itemView.findViewById(R.id.local);
            remarksView = itemView.findViewById(R.id.remarks);
            editView = itemView.findViewById(R.id.edit);
            cancelView = itemView.findViewById(R.id.cancel);
            statView = itemView.findViewById(R.id.stat);
            institutionsView = itemView.findViewById(R.id.tv_institutions);
            institutionsLayout = itemView.findViewById(R.id.lv_institutions);
        }
    }

}
