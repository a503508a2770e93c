/*
 * Text wheel over plain strings: each string is shown as is, and on release the selected string
 * goes to the registered OnSelectListener together with this view.
 */
package com.daldalia.a25175utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 文字滚轮（日期、时间选择框用）
 */
public class PickerView extends BasePickerView<String> {
    private OnSelectListener onSelectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected String getText(String item) {
        return item;
    }

    @Override
    protected void onSelected(String item) {
        if (onSelectListener != null) {
            // Passing the view lets one listener serve several wheels and tell them apart by id.
            onSelectListener.onItemSelected(this, item);
        }
    }

    public interface OnSelectListener {
        void onItemSelected(View view, String selected);
    }
}
