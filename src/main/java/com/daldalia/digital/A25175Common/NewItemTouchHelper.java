/*
 * Drives drag-to-reorder for the icon list. Items can be dragged in four directions in a grid and
 * only vertically otherwise, and swiping is disabled. Each move swaps neighbours in the adapter's
 * list, exchanges their order values and writes those values to LocalIconCache by permission.
 * While an item is held, the device vibrates and the row turns light gray; clearView resets the
 * background when the drag ends. setAdapter must be called before any drag, because onMove reads
 * the adapter's icon list.
 */
package com.daldalia.digital.A25175Common;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalia.digital.A25175Adapter.LocalIconListAdapter;
import com.daldalia.digital.A25175Bean.LocalIconBean;
import com.daldalia.digital.permission.LocalIconCache;

import java.util.Collections;

public class NewItemTouchHelper extends ItemTouchHelper.Callback {
    private LocalIconListAdapter adapter;
    private Context context;
    private final Vibrator vibrator;

    public NewItemTouchHelper(Context context) {
        this.context = context;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public LocalIconListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(LocalIconListAdapter adapter) {
        this.adapter = adapter;
    }



    //当拖动结束后回调此方法
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Colour 0 is fully transparent, which undoes the gray set in onSelectedChanged.
        viewHolder.itemView.setBackgroundColor(0);
    }



    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        //GridLayoutManager使用上下左右四个方向
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        // Zero swipe flags mean no swipe gesture is recognised, which is why onSwiped is empty.
        int swipeFlags = 0;
        //通过以下标志，移动描述拖动和滑动方向标志，生成控制移动方向的移动标志
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();//得到拖动View的初始位置
        int toPosition = target.getAdapterPosition();//得到拖动View的结束位置
        //向下拖动
        if (fromPosition < toPosition) {
            // Moves one step at a time by swapping neighbours, so order values stay tied to
            // positions. Example: orders A10 B20 C30 D40 and B dragged from 1 to 3; step one gives
            // A10 C20 B30 D40, and step two gives A10 C20 D30 B40.
            for (int i = fromPosition; i < toPosition; i++) {
                LocalIconBean currentIcon = adapter.getIcons().get(i);
                LocalIconBean nextIcon = adapter.getIcons().get(i + 1);
                int currentOrder = currentIcon.getOrder();
                int nextOrder = nextIcon.getOrder();
                System.out.println("111  " + currentIcon.getName() + "--" + currentOrder + "  " + nextIcon.getName() + "--" + nextOrder);
                currentIcon.setOrder(nextOrder);
                nextIcon.setOrder(currentOrder);
                LocalIconCache.getInstance().updateOrderByPermission(currentIcon.getPermission(), nextOrder);
                LocalIconCache.getInstance().updateOrderByPermission(nextIcon.getPermission(), currentOrder);
                Collections.swap(adapter.getIcons(), i, i + 1);
            }
        }
        //向上拖动
        else {
            // Mirrors the downward loop, swapping the item with the one before it until it reaches
            // toPosition.
            for (int i = fromPosition; i > toPosition; i--) {
                LocalIconBean currentIcon = adapter.getIcons().get(i);
                LocalIconBean nextIcon = adapter.getIcons().get(i - 1);
                int currentOrder = currentIcon.getOrder();
                int nextOrder = nextIcon.getOrder();
                System.out.println("222  " + currentIcon.getName() + "--" + currentOrder + "  " + nextIcon.getName() + "--" + nextOrder);
                currentIcon.setOrder(nextOrder);
                nextIcon.setOrder(currentOrder);
                LocalIconCache.getInstance().updateOrderByPermission(currentIcon.getPermission(), nextOrder);
                LocalIconCache.getInstance().updateOrderByPermission(nextIcon.getPermission(), currentOrder);
                Collections.swap(adapter.getIcons(), i, i - 1);
            }
        }
        // The adapter is notified only after the list is rearranged, so view and data agree;
        // returning true tells ItemTouchHelper the move was accepted.
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    //监听用户事件的响应
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        //拖动状态：ItemTouchHelper.ACTION_STATE_DRAG，滑动状态：ItemTouchHelper.ACTION_STATE_SWIPE
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //震动
            vibrator.vibrate(60);
            //拖动时item变色
            viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
        }
        // Runs for every state change, including the idle state reported when a drag ends.
        super.onSelectedChanged(viewHolder, actionState);
    }

    //用于定义滑动事件
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }
}
