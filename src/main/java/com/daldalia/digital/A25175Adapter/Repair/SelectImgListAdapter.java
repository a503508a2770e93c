package com.daldalia.digital.A25175Adapter.Repair;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.daldalia.digital.A25175Activity.Award.TeacherAwardEditActivity;
import com.daldalia.digital.A25175Activity.Repair.RepairAddActivity;
import com.daldalia.digital.A25175Activity.Reservation.EquipmentAddActivity;
import com.daldalia.digital.A25175Activity.Reservation.InstrumentAddActivity;
import com.daldalia.digital.A25175Fragment.Award.AwardAddOfTeacherFragment;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picked image paths followed by one footer cell that opens a picker. The footer hides
 * once nine images are listed, and nine is the limit its counter shows.
 */
public class SelectImgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemListener itemListener;
    private List<String> imageList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private String title;
    private int showFooter = 1;
    public static final int VIEW_TYPE_NONE = 0;
    public static final int VIEW_TYPE_IMAGE = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    private RepairAddActivity repairActivity;
    private EquipmentAddActivity equipmentActivity;
    private TeacherAwardEditActivity teacherAwardActivity;
    private InstrumentAddActivity instrumentActivity;
    private AwardAddOfTeacherFragment awardFragment;

    public SelectImgListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img);
            deleteButton = view.findViewById(R.id.close);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView countText;
        LinearLayout footerLayout;

        public FooterViewHolder(View view) {
            super(view);
            countText = view.findViewById(R.id.num);
            footerLayout = view.findViewById(R.id.lv);
        }
    }

    public interface ItemListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }


    // 定义点击之后的回调接口
    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * The list is kept by reference, so deletes here change the caller's list. The caller must
     * notify after replacing it.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemCount() {
        // There is always one slot more than there are images, because the last slot is the
        // footer. An empty list still shows the footer alone.
        return imageList.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so every id after a removed image shifts down by one.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int imageCount = getImageCount();
        // showFooter starts at 1, so the last position is the footer.
        if (showFooter != 0 && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_IMAGE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FooterViewHolder) {
            // The footer is hidden at exactly nine images and shown below nine. Any other count
            // leaves a recycled holder's visibility as it was.
            if (imageList.size() == 9) {
                ((FooterViewHolder) viewHolder).footerLayout.setVisibility(View.GONE);
            }
            else if (imageList.size() < 9) {
                ((FooterViewHolder) viewHolder).footerLayout.setVisibility(View.VISIBLE);
            }
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            // Shows the count against the limit, so three images read "3/9".
            footerViewHolder.countText.setText(imageList.size() + "/" + 9);
            footerViewHolder.footerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is asked only for the free slots, 9 minus the current count. With
                    // 4 images it asks for 5, and with none it asks for 9. Only the first non-null
                    // host in this order is called: repair, instrument, award fragment, teacher
                    // award, equipment. With no host set, the click does nothing.
                    if (imageList.size() > 0) {
                        int imgCount = 9 - imageList.size();
                        if (repairActivity != null) {
                            repairActivity.pickImage(9-imageList.size());
                        } else if(instrumentActivity!=null){
                            instrumentActivity.pickImage(9-imageList.size());
                        } else if (awardFragment != null){
                            awardFragment.pickPhoto(imgCount);
                        } else if (teacherAwardActivity != null){
                            teacherAwardActivity.pickImages(imgCount);
                        } else if (equipmentActivity != null){
                            equipmentActivity.choosePhoto(9-imageList.size());
                        }
                    } else {
                        int imgCount = 9;
                        if (repairActivity != null) {
                            repairActivity.pickImage(9);
                        } else if(instrumentActivity!=null){
                            instrumentActivity.pickImage(9);
                        }  else if (awardFragment != null) {
                            awardFragment.pickPhoto(imgCount);
                        } else if (teacherAwardActivity != null){
                            teacherAwardActivity.pickImages(9);
                        } else if (equipmentActivity != null){
                            equipmentActivity.choosePhoto(9);
                        }
                    }
                }
            });
        } else if (viewHolder instanceof MyViewHolder) {
            RequestBuilder<Drawable> rb = Glide.with(context).load(imageList.get(position));
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            rb.into(myViewHolder.image);
            myViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time. notifyDataSetChanged rebinds every
                    // row, so each delete button gets its new index after a removal.
                    imageList.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Item click listeners go only on this image-cell view. The footer is inflated separately
        // below and gets none.
        View view = (LayoutInflater.from(context).inflate(R.layout.img_list, viewGroup, false));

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
        if (viewType == VIEW_TYPE_FOOTER) {
            View footerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_footer_recycle, viewGroup, false);
            return new FooterViewHolder(footerView);
        }
        return new MyViewHolder(view);
    }

    public List<String> getImageList() {
        return imageList;
    }

    public int getImageCount() {
        return imageList.size();
    }

    public RepairAddActivity getRepairActivity() {
        return repairActivity;
    }

    /**
     * Host setters are independent. The footer click uses the first non-null host in a fixed
     * order.
     */
    public void setRepairActivity(RepairAddActivity repairActivity) {
        this.repairActivity = repairActivity;
    }

    public EquipmentAddActivity getEquipmentActivity() {
        return equipmentActivity;
    }

    public void setEquipmentActivity(EquipmentAddActivity equipmentActivity) {
        this.equipmentActivity = equipmentActivity;
    }

    public TeacherAwardEditActivity getTeacherAwardActivity() {
        return teacherAwardActivity;
    }

    public void setTeacherAwardActivity(TeacherAwardEditActivity teacherAwardActivity) {
        this.teacherAwardActivity = teacherAwardActivity;
    }

    public InstrumentAddActivity getInstrumentActivity() {
        return instrumentActivity;
    }

    public void setInstrumentActivity(InstrumentAddActivity instrumentActivity) {
        this.instrumentActivity = instrumentActivity;
    }

    public AwardAddOfTeacherFragment getAwardFragment() {
        return awardFragment;
    }

    public void setAwardFragment(AwardAddOfTeacherFragment awardFragment) {
        this.awardFragment = awardFragment;
    }

}
