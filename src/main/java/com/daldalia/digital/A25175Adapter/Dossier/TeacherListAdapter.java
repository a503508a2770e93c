/*
 * Renders teacher dossier records in a RecyclerView, inflating one list_teacher_dossier row per
 * item with name, account, phone, the year work started, and either a photo or a coloured initial.
 * The host passes the list with setItems, sets the editable and deletable flags, an optional
 * TeacherItemListener and the owning DTListActivity. The listener is read when rows are created
 * and the flags and activity when rows are bound, so they should be set before the list is shown,
 * or the rows rebound after a change. The edit and delete buttons call back into the activity with
 * the row's id, and edit also passes the row's position.
 */
package com.daldalia.digital.A25175Adapter.Dossier;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.StringUtils;
import com.daldalia.digital.A25175Activity.Dossier.Teacher.DTListActivity;
import com.daldalia.digital.A25175Bean.Dossier.TeacherDossierBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherListAdapter extends RecyclerView.Adapter<TeacherListAdapter.TeacherViewHolder> {
    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setItems is called; setItems replaces this
     * reference rather than filling it, and getItems hands out the same list object.
     */
    private List<TeacherDossierBean> items = new ArrayList<>();
    private boolean editable = false;
    private boolean deletable = false;
    private boolean approvable = false;
    /**
     * Receives edit and delete requests; while it is null those buttons can still be shown, but
     * their clicks do nothing.
     */
    private DTListActivity activity;
    private TeacherItemListener listener;

    public TeacherListAdapter(Context context) {
        this.context = context;
    }

    public DTListActivity getActivity() {
        return activity;
    }

    public List<TeacherDossierBean> getItems() {
        return items;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public boolean isApprovable() {
        return approvable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position, and onCreateViewHolder runs for each distinct position
        // that needs a new holder.
        return position;
    }

    public boolean isEditable() {
        return editable;
    }

    @NonNull
    @Override
    public TeacherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_teacher_dossier, parent, false);
        TeacherViewHolder viewHolder = new TeacherViewHolder(view);
        // The listener is checked here, when the holder is created, not when it is bound, so
        // setItemListener must be called before rows are created; holders built earlier get no row
        // click handling.
        if (null != listener) {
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
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire for the same touch.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherViewHolder holder, final int position) {
        holder.nameView.setText(items.get(position).getName());
        holder.userNameView.setText(StringUtils.isEmpty(items.get(position).getUserName()) ? "账号：无" : "账号：" + items.get(position).getUserName());
        // The initial uses the name's first character and is set even when a photo will be shown,
        // because avatarText is simply hidden in that case.
        holder.avatarText.setText(items.get(position).getName().substring(0, 1));
        // An empty year leaves the field blank; otherwise the year is followed by the suffix
        // meaning started work.
        holder.workYearView.setText(StringUtils.isEmpty(items.get(position).getWorkYear()) ? "" : items.get(position).getWorkYear() + "参加工作");
        holder.phoneView.setText(StringUtils.isEmpty(items.get(position).getPhone()) ? "无" : items.get(position).getPhone());

        // Without a photo URL the initial is shown on a background chosen by the sex code: 0 gives
        // blue, 1 pink and 2 purple; any other code keeps whatever background the view already
        // had.
        if (StringUtils.isEmpty(items.get(position).getPhotoUrl())) {
            if (items.get(position).getSex().equals("0")) {
                holder.avatarText.setBackground(context.getResources().getDrawable(R.drawable.bg_border_50dp_blue_a5bef4));
            } else if (items.get(position).getSex().equals("1")) {
                holder.avatarText.setBackground(context.getResources().getDrawable(R.drawable.bg_border_50dp_pink));
            } else if (items.get(position).getSex().equals("2")) {
                holder.avatarText.setBackground(context.getResources().getDrawable(R.drawable.bg_border_50dp_purple_a4abbd));
            }

            holder.avatarImage.setVisibility(View.GONE);
            holder.avatarText.setVisibility(View.VISIBLE);
        } else {
            // With a URL, Glide loads the photo into avatarImage and shows the placeholder
            // drawable until it arrives, and the text initial is hidden.
            RequestOptions options = new RequestOptions().placeholder(context.getResources().getDrawable(R.drawable.img_shoes));
            Glide.with(context).load(items.get(position).getPhotoUrl()).apply(options).into(holder.avatarImage);

            holder.avatarImage.setVisibility(View.VISIBLE);
            holder.avatarText.setVisibility(View.GONE);
        }


        // Visibility is set in both branches so that the row always matches the current flag; the
        // listener captures the bind-time position and passes both the item id and that position
        // to openEdit.
        if (editable) {
            holder.editView.setVisibility(View.VISIBLE);
            holder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != activity) {
                        activity.openEdit(items.get(position).getId(), position);
                    }
                }
            });
        } else {
            holder.editView.setVisibility(View.GONE);
        }

        // Delete passes only the item's id to showDeleteConfirm; like edit, the button is shown or
        // hidden on every bind.
        if (deletable) {
            holder.cancelView.setVisibility(View.VISIBLE);
            holder.cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != activity) {
                        activity.showDeleteConfirm(items.get(position).getId());
                    }
                }
            });
        } else {
            holder.cancelView.setVisibility(View.GONE);
        }
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setApprovable(boolean approvable) {
        this.approvable = approvable;
    }

    public void setActivity(DTListActivity activity) {
        this.activity = activity;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setItemListener(TeacherItemListener listener) {
        this.listener = listener;
    }

    public void setItems(List<TeacherDossierBean> items) {
        // Only the reference is swapped and RecyclerView is not notified here, so the caller must
        // call a notify method for the new list to be drawn.
        this.items = items;
    }

    public interface TeacherItemListener {
        void onItemClick(View v);

        void onItemLongClick(View v);
    }

    /**
     * Looks up each row's child views once, when the holder is created, so binding only sets
     * values.
     */
    static class TeacherViewHolder extends RecyclerView.ViewHolder {
        TextView avatarText;
        ImageView avatarImage;
        TextView nameView;
        TextView userNameView;
        TextView phoneView;
        TextView workYearView;
        TextView editView;
        TextView cancelView;

        public TeacherViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarText = itemView.findViewById(R.id.icon);
            avatarImage = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            userNameView = itemView.findViewById(R.id.tv_userName);
            phoneView = itemView.findViewById(R.id.tv_phone);
            workYearView = itemView.findViewById(R.id.tv_workYear);
            editView = itemView.findViewById(R.id.edit);
            cancelView = itemView.findViewById(R.id.cancel);
        }
    }
}
