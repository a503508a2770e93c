/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind, not served by any registry): draws
 * the items around the current one, scrolls by drag and fling, and on a tap moves to the tapped row.
 * When a touch scroll settles, the listener gets the item; setCurrentItem, as in the library, moves
 * the wheel without calling it.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int ITEMS_VISIBLE = 5;
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final float itemHeight;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop = true;
    private float totalScrollY;
    private boolean flinging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemHeight = textSize * 2;
        paintCenterText.setTextSize(textSize);
        paintCenterText.setColor(0xFF2A2A2A);
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        paintOuterText.setTextSize(textSize);
        paintOuterText.setColor(0xFFA8A8A8);
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintIndicator.setColor(0xFFD5D5D5);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                flinging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                totalScrollY = clamp(totalScrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int max = isLoop ? Integer.MAX_VALUE / 2 : (int) maxScrollY();
                scroller.fling(0, (int) totalScrollY, 0, (int) -velocityY, 0, 0, isLoop ? -max : 0, max);
                flinging = true;
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                totalScrollY = clamp(totalScrollY + Math.round((e.getY() - getHeight() / 2f) / itemHeight) * itemHeight);
                return true;
            }
        });
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        flinging = false;
        totalScrollY = currentItem * itemHeight;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return 0;
        int index = Math.round(totalScrollY / itemHeight);
        return isLoop ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private float maxScrollY() {
        return adapter == null ? 0 : Math.max(0, adapter.getItemsCount() - 1) * itemHeight;
    }

    private float clamp(float scrollY) {
        return isLoop ? scrollY : Math.max(0, Math.min(scrollY, maxScrollY()));
    }

    /** Snaps to the nearest item and reports it. */
    private void settle() {
        if (adapter == null || adapter.getItemsCount() == 0) return;
        int index = getCurrentItem();
        totalScrollY = index * itemHeight;
        invalidate();
        // The listener is called at once, inside the touch or scroll handling, whereas the library
        // posts the call to run a moment later.
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging) settle();
        return true;
    }

    @Override
    public void computeScroll() {
        if (!flinging) return;
        if (scroller.computeScrollOffset()) {
            totalScrollY = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else {
            flinging = false;
            settle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * ITEMS_VISIBLE), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintIndicator);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintIndicator);
        if (count == 0) return;
        int center = Math.round(totalScrollY / itemHeight);
        for (int row = center - ITEMS_VISIBLE / 2 - 1; row <= center + ITEMS_VISIBLE / 2 + 1; row++) {
            int index = isLoop ? Math.floorMod(row, count) : row;
            if (index < 0 || index >= count) continue;
            float y = centerY + row * itemHeight - totalScrollY;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? paintCenterText : paintOuterText;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
