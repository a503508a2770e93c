/*
 * A RecyclerView subclass that only forwards the two standard constructors and changes no
 * measuring or scrolling behaviour.
 */
package com.daldalia.a25175utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 图标、图片等列表（放在 ScrollView 中时按内容高度展开）
 */
public class MaxHeightRecyclerView extends RecyclerView {

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
