/* Stand-in for hongyang's TagAdapter (com.zhy.view.flowlayout, not served by any registry): the data, views and selection callbacks of a TagFlowLayout. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> tagDatas;
    private OnDataChangedListener onDataChangedListener;
    private final HashSet<Integer> checkedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    /** Preselects these positions (calling onSelected for each) when the views are rebuilt. */
    public void setSelectedList(Set<Integer> set) {
        checkedPosList.clear();
        if (set != null) checkedPosList.addAll(set);
        notifyDataChanged();
    }

    HashSet<Integer> getPreCheckedList() {
        return checkedPosList;
    }

    public int getCount() {
        return tagDatas == null ? 0 : tagDatas.size();
    }

    /** Rebuilds the tag views; the selection goes back to the preselected positions. */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) onDataChangedListener.onChanged();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
