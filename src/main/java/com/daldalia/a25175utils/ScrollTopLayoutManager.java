/*
 * Linear layout manager whose smooth scroll stops with the target item at the top edge, not just
 * wherever it first becomes fully visible.
 */
package com.daldalia.a25175utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * smoothScrollToPosition 把目标项滚到顶部
 */
public class ScrollTopLayoutManager extends LinearLayoutManager {

    public ScrollTopLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START lines up the item's top with the list's top, even when the item is
                // already on screen.
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
