/*
 * Gives the base wheel picker the text to show for each PickerItem and a way to hand the chosen
 * item to an optional listener.
 */
package com.daldalia.digital.A25175Common.CommonPicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.daldalia.a25175utils.BasePickerView;

/**
 * PickerItem 滚轮，显示 name
 */
public class CommonPickerView extends BasePickerView<PickerItem> {
    private OnSelectListener onSelectListener;

    public CommonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected String getText(PickerItem item) {
        // A null name is shown as an empty string, so the wheel never receives null text.
        return item.getName() == null ? "" : item.getName();
    }

    @Override
    protected void onSelected(PickerItem item) {
        // With no listener set, a selection is dropped silently.
        if (onSelectListener != null) {
            onSelectListener.onItemSelected(this, item);
        }
    }

    public interface OnSelectListener {
        void onItemSelected(View view, PickerItem selected);
    }
}
