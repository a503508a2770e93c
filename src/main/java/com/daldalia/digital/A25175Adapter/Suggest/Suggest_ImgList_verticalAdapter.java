/*
 * Shows the images picked for a suggestion, followed by a footer cell with an "n/9" counter and an
 * add button, and caps the images at nine. The adapter reports one item more than there are
 * images: the last position is the footer and each earlier position maps to images by index. The
 * add button asks SuggestActivity to pick as many more images as the cap still allows. Each
 * image's close button removes that image from the list and redraws every row. The list is the one
 * passed to setImages, so removals are visible to whoever holds it.
 */
package com.daldalia.digital.A25175Adapter.Suggest;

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

import com.daldalia.digital.A25175Activity.Suggest.SuggestActivity;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见和建议-图片列表-垂直
 * <p>
 * Suggest_ImgList_verticalAdapter
 */
public class Suggest_ImgList_verticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //标记key
    String tag;
    //上下文
    Context context;
    //设置一个标识变量
    private int footerMode = 1; // 0: 不显示FooterView; 非0: 显示FooterView
    //加载布局
    LayoutInflater inflater;
    //引用
    SuggestActivity activity;
    //图片集合
    List<String> images = new ArrayList<>();
    //类型header
    public static final int TYPE_HEADER = 0;
    //类型.item
    public static final int TYPE_ITEM = 1;
    //类型footer
    public static final int TYPE_FOOTER = 2;
    //监听
    private SuggestItemClickListener listener;

    public Suggest_ImgList_verticalAdapter(Context context, SuggestActivity activity) {
        // This inflater is kept, but view creation calls LayoutInflater.from again instead of
        // using it.
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.activity = activity;
    }

    /**
     * 获取图片数量
     *
     * @return int
     */
    public int getImageCount() {
        // Counts images only, one less than getItemCount because the footer is excluded.
        return images.size();
    }

    /**
     * 获取图片
     *
     * @return List<String>
     */
    public List<String> getImages() {
        // Returns the live list, including removals made by the close buttons.
        return images;
    }

    /**
     * 设置点击事件
     *
     * @param listener SuggestItemClickListener
     */
    public void setListener(SuggestItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置图片集合
     *
     * @param list List<String>
     */
    public void setImages(List<String> list) {
        // Replaces the reference without notifying the RecyclerView, so the caller must refresh
        // for the new images and count to show.
        images = list;
    }

    /**
     * 设置标记key
     *
     * @param tag String
     */
    public void setTag(String tag) {
        // The tag is only stored; no method here reads it.
        this.tag = tag;
    }

    /**
     * @return 图片数量
     */
    @Override
    public int getItemCount() {
        // Example: three images give four items, positions 0 to 2 for images and 3 for the footer,
        // and an empty list still gives one item, the footer alone.
        return images.size() + 1;
    }

    /**
     * @param position 索引
     * @return 索引
     */
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an image's id shifts when an earlier image is removed.
        return position;
    }

    /**
     * 获取item-类型
     *
     * @param position 索引
     * @return TYPE_FOOTER
     */
    @Override
    public int getItemViewType(int position) {
        // footerMode starts at 1 and no method here changes it, so the last position is typed as
        // the footer.
        if (footerMode != 0 && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }


    /**
     * 绑定view和数据刷新
     *
     * @param holder   RecyclerView.ViewHolder
     * @param position int
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FooterViewHolder) {
            // Exactly nine hides the add button and fewer shows it; above nine neither branch
            // runs, and the button keeps the visibility the holder already had.
            if (images.size() == 9) {
                ((FooterViewHolder) holder).addButton.setVisibility(View.GONE);
            } else if (images.size() < 9) {
                ((FooterViewHolder) holder).addButton.setVisibility(View.VISIBLE);
            }
            ((FooterViewHolder) holder).countText.setText(images.size() + "/" + "9");
            ((FooterViewHolder) holder).addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request size is the remaining room: with 3 images max becomes 9 - 3 = 6
                    // and selectImage(6) is called, and with none it stays 9.
                    int max = 9;
                    if (images.size() > 0) {
                        max = max - images.size();
                    }
                    activity.selectImage(max);
                }
            });

        } else if (holder instanceof MyViewHolder) {
            // Prints each image source to standard output on every bind.
            System.out.println(images.get(position));
            // Glide loads the string source into this row's image view.
            Glide.with(context).load(images.get(position)).into(((MyViewHolder) holder).image);
            ((MyViewHolder) holder).closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position captured at bind time; notifyDataSetChanged then
                    // rebinds every row, so the remaining close buttons pick up their new
                    // positions and the footer count drops by one.
                    images.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * @param parent   parent
     * @param viewType int
     * @return 根据TYPE_FOOTER创建第一个FooterViewHolder视图，否则new第二个
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This view is inflated for every type and gets the click handlers, but the footer uses
        // its own freshly inflated item_footer_recycle view, so the listener only reaches image
        // rows.
        View view = LayoutInflater.from(context).inflate(R.layout.img_list, parent, false);
        // 设置item的点击事件
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onItemLongClick(view);
                    return true;
                }
            });
        }

        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer_recycle, parent, false));
        } else {
            return new MyViewHolder(view);
        }
    }

    /**
     * 静态类，方便复用,布局文件为footer-数量+添加
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView countText;
        LinearLayout addButton;

        public FooterViewHolder(View view) {
            super(view);
            // num shows the "n/9" count text, and lv is the container that acts as the add button.
            countText = view.findViewById(R.id.num);
            addButton = view.findViewById(R.id.lv);
        }
    }

    //静态类，方便复用,其中布局文件为item-图片+删除+点击
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
            // close is the delete icon, whose handler is set on each bind.
            image = view.findViewById(R.id.img);
            closeButton = view.findViewById(R.id.close);
        }

        ImageView image;
        ImageView closeButton;
    }

    /**
     * 监听item的点击事件，使用自定义接口SuggestItemClickListener
     */
    public interface SuggestItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

}
