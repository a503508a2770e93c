/*
 * Shows award images in a RecyclerView, one list_award_img row per BackImgsBean, with each row's
 * URL loaded by Glide. The img_shoes drawable shows until the image arrives. The list is held by
 * reference and replaced through setImgs. Taps on any row go to an optional ImgItemListener.
 */
package com.daldalia.digital.A25175Adapter.Award;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.daldalia.digital.A25175Bean.Award.AwardBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class AwardImgListAdapter extends RecyclerView.Adapter<AwardImgListAdapter.ImgViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setImgs is called. getImgs hands out this same
     * live list, so changes made through it show up on the next bind.
     */
    private List<AwardBean.BackImgsBean> imgs = new ArrayList<>();
    private ImgItemListener itemListener;

    public AwardImgListAdapter(Context context) {
        this.context = context;
    }

    public List<AwardBean.BackImgsBean> getImgs() {
        return imgs;
    }

    @Override
    public ImgViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_award_img, parent, false);

        final ImgViewHolder holder = new ImgViewHolder(view);

        // Listeners are attached only when a holder is created. setItemListener must therefore be
        // called before rows are first laid out, or the existing holders never report clicks.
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
                    // Returning true consumes the long press, so no plain click is also delivered.
                    return true;
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ImgViewHolder holder, int position) {
        RequestOptions imageOptions = new RequestOptions()
                .placeholder(context.getResources().getDrawable(R.drawable.img_shoes));
        // Holders are reused across positions, so every bind starts a fresh Glide request into the
        // same ImageView.
        Glide.with(context).load(imgs.get(position).getUrl()).apply(imageOptions).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return imgs.size();
    }

    public void setItemListener(ImgItemListener itemListener) {
        this.itemListener = itemListener;
    }

    static class ImgViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ImgViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }

    /**
     * Keeps the caller's list itself and does not notify RecyclerView, so a refresh must follow
     * before the new rows appear.
     */
    public void setImgs(List<AwardBean.BackImgsBean> imgs) {
        this.imgs = imgs;
    }

    public interface ImgItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }
}
