/*
 * Lists a dish's attributes, each with its detail options laid out as tags in a TagFlowLayout. In
 * multiSelect mode, each attribute row allows one selected tag. Every select or unselect is
 * recorded in the shared selectedIds and selectedNames lists, which span all attributes and which
 * callers read back through the getters. On rebind, the checked tags are restored from
 * selectedIds. Without multiSelect the tags use a different layout, and selections are not
 * recorded. setMultiSelect and setAttributes do not notify, so they take effect on the next bind.
 */
package com.daldalia.digital.A25175Adapter.Meal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Bean.Meal.DishBean;
import com.daldalia.digital.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MealAttributeListAdapter extends RecyclerView.Adapter<MealAttributeListAdapter.MealAttributeViewHolder>{
    private Context context;
    private List<DishBean.AttributesBean> attributes = new ArrayList<>();
    private MealAttributeClickListener listener;
    private boolean multiSelect = false;
    /**
     * These lists grow together when a tag is selected and shrink together when one is unselected.
     * Ids are looked up by value, so equal ids in different attributes count as one entry.
     */
    private List<String> selectedIds = new ArrayList<>();
    private List<String> selectedNames = new ArrayList<>();

    public MealAttributeListAdapter(Context context) {
        this.context = context;
    }

    public List<String> getSelectedNames() {
        return selectedNames;
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public List<DishBean.AttributesBean> getAttributes() {
        return attributes;
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type keeps holders from being reused across attribute
        // rows.
        return position;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    @Override
    public void onBindViewHolder(MealAttributeViewHolder holder, int position) {
        holder.nameView.setText(attributes.get(position).getAttributeName());
        LayoutInflater inflater = LayoutInflater.from(context);
        if (multiSelect) {
            // The limit applies to each attribute row separately, because each row has its own
            // TagFlowLayout.
            holder.detailLayout.setMaxSelectCount(1);
            Set<Integer> checked = new HashSet<>();
            // This collects the indexes of the details that are already chosen, so a rebound row
            // shows its earlier picks. For example, details with ids [a, b, c] and a selectedIds
            // list containing b give checked = {1}.
            for (int i = 0; i < attributes.get(position).getDetailList().size(); i++) {
                if (selectedIds.contains(attributes.get(position).getDetailList().get(i).getAttributeDetailId())) {
                    checked.add(i);
                }
            }
            // The anonymous TagAdapter captures the attribute position from onBindViewHolder.
            // Inside onSelected and unSelected, index is the tag within that attribute's details.
            TagAdapter detailAdapter = new TagAdapter(attributes.get(position).getDetailList()) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    TextView detailView = (TextView) inflater.inflate(R.layout.list_meal_specs_select, holder.detailLayout, false);
                    detailView.setText(((DishBean.AttributesBean.DetailListBean) o).getDetailName());
                    return detailView;
                }

                // Track the chosen detail's id and name when a tag gets selected
                @Override
                public void onSelected(int index, View view) {
                    super.onSelected(index, view);
                    String detailId = attributes.get(position).getDetailList().get(index).getAttributeDetailId();
                    // The contains check keeps a detail from being recorded twice when it is
                    // selected again.
                    if (!selectedIds.contains(detailId)) {
                        selectedIds.add(detailId);
                        selectedNames.add(attributes.get(position).getDetailList().get(index).getDetailName());
                    }
                }

                @Override
                public void unSelected(int index, View view) {
                    super.unSelected(index, view);
                    // List.remove(Object) drops the first equal element, so the id and the name
                    // are each removed by value, not by index.
                    selectedIds.remove(attributes.get(position).getDetailList().get(index).getAttributeDetailId());
                    selectedNames.remove(attributes.get(position).getDetailList().get(index).getDetailName());
                }
            };
            // The preselected indexes are given to the tag adapter before it is attached to the
            // layout.
            detailAdapter.setSelectedList(checked);
            holder.detailLayout.setAdapter(detailAdapter);
        } else {
            // In this mode the overrides only call super, so choices made here never reach
            // selectedIds or selectedNames.
            holder.detailLayout.setAdapter(new TagAdapter(attributes.get(position).getDetailList()) {
                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    TextView detailView = (TextView) inflater.inflate(R.layout.list_meal_specs, holder.detailLayout, false);
                    detailView.setText(((DishBean.AttributesBean.DetailListBean) o).getDetailName());
                    return detailView;
                }

                @Override
                public void onSelected(int position, View view) {
                    super.onSelected(position, view);
                }

                @Override
                public void unSelected(int position, View view) {
                    super.unSelected(position, view);
                }
            });

        }
    }

    @Override
    public MealAttributeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_meal_attribute, parent, false);
        MealAttributeViewHolder holder = new MealAttributeViewHolder(view);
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
        return holder;
    }

    static class MealAttributeViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TagFlowLayout detailLayout;

        public MealAttributeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            detailLayout = itemView.findViewById(R.id.detailList);
        }
    }

    public interface MealAttributeClickListener {
        void onItemClick(View view);
        void onItemLongClick(View view);
    }

    public void setListener(MealAttributeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Changing the mode does not rebind the rows. The caller must notify for the new tag layout
     * and the selection limit to apply.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setAttributes(List<DishBean.AttributesBean> attributes) {
        this.attributes = attributes;
    }
}
