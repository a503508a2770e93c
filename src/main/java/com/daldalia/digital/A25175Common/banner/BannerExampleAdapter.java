/*
 * Banner adapter that shows each string item in a full-size, center-cropped ImageView, loading it
 * through ImageLoadUtil with a placeholder drawable until the image arrives.
 */
package com.daldalia.digital.A25175Common.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.daldalia.digital.R;
import com.daldalia.digital.util.ImageLoadUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerExampleAdapter extends BannerAdapter<String, BannerExampleAdapter.ImageViewHolder> {
    /**
     * Set in onCreateHolder and read in onBindView, which receives no Context of its own; binding
     * a holder always follows its creation.
     */
    Context context;

    public BannerExampleAdapter(List<String> datas) {
        super(datas);
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        context=parent.getContext();
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindView(ImageViewHolder holder, String data, int position, int size) {
        // A new RequestOptions is built for every bind; the position and size arguments are not
        // used.
        RequestOptions imageOptions = new RequestOptions()
                .placeholder(context.getResources().getDrawable(R.drawable.img_shoes));
        ImageLoadUtil.loadImage(context, data, holder.imageView,imageOptions);
    }

    /**
     * The item view itself is the ImageView, so the holder only keeps a typed reference to it for
     * binding.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
