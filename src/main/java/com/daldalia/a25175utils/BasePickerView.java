/*
 * A vertical scroll wheel that draws rows of text around a centred selection and turns finger
 * drags into index changes. Subclasses supply each item's text and receive the chosen item when
 * the finger lifts. setDataList resets the selection. onTouchEvent moves selected and a pixel
 * offset together, and onDraw renders from both. After release a short animator eases the offset
 * back to zero; onDestroy cancels that animator.
 */
package com.daldalia.a25175utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动换项，松手后回报选中项。PickerView（文字）与 CommonPickerView（PickerItem）共用
 */
public abstract class BasePickerView<T> extends View {
    /**
     * itemHeight divides the view height by this count, and onDraw draws one more row past each
     * edge.
     */
    private static final int SHOW_COUNT = 5; // 可见行数
    private static final int TEXT_COLOR = 0xFF333333;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<T> dataList = new ArrayList<>();
    private int selected;
    /**
     * Pixel shift of all rows from their rest position, positive when dragged down; MOVE keeps it
     * within half a row while a neighbour exists, and release brings it back to 0.
     */
    private float offset;
    private float lastY;
    private boolean canScroll = true;
    private boolean canScrollLoop = true;
    private boolean canShowAnim = true;
    private ValueAnimator animator;

    public BasePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(TEXT_COLOR);
    }

    /** 某项显示的文字 */
    protected abstract String getText(T item);

    /** 松手后回报选中项 */
    protected abstract void onSelected(T item);

    public void setDataList(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // New data always starts at the first item with no drag offset.
        selected = 0;
        offset = 0;
        invalidate();
    }

    public void setSelected(int index) {
        if (dataList.isEmpty()) {
            return;
        }
        // An out-of-range index is clamped: with 12 items, 20 becomes 11 and -3 becomes 0.
        selected = Math.max(0, Math.min(index, dataList.size() - 1));
        offset = 0;
        invalidate();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        this.canScrollLoop = canScrollLoop;
        invalidate();
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /** 数据变化后的提示动画 */
    public void startAnim() {
        if (canShowAnim) {
            ObjectAnimator.ofFloat(this, View.ALPHA, 0.3f, 1f).setDuration(200).start();
        }
    }

    public void onDestroy() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /** 项数多于可见行数时才循环 */
    private boolean loop() {
        // Wrap-around needs more items than visible rows; with 5 or fewer items the ends stop
        // instead of repeating.
        return canScrollLoop && dataList.size() > SHOW_COUNT;
    }

    private float itemHeight() {
        return getHeight() / (float) SHOW_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = dataList.size();
        if (size == 0) {
            return;
        }
        float h = itemHeight();
        float center = getHeight() / 2f;
        // i runs from -3 to 3, so a row half slid in at either edge during a drag is still drawn.
        for (int i = -SHOW_COUNT / 2 - 1; i <= SHOW_COUNT / 2 + 1; i++) {
            int index = selected + i;
            if (loop()) {
                // Wraps negative indexes too: selected 0, i -1 and size 10 give (-1 % 10 + 10) %
                // 10 = 9.
                index = (index % size + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = center + i * h + offset;
            // 离中心越远字越小越淡
            float scale = Math.max(0f, 1f - Math.abs(y - center) / (h * SHOW_COUNT / 2f));
            paint.setTextSize(h * (0.35f + 0.25f * scale));
            paint.setAlpha((int) (60 + 195 * scale));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Moving the baseline by half of ascent+descent centres the glyphs vertically on y.
            canvas.drawText(getText(dataList.get(index)), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel leaves the event to View's default handling.
        if (!canScroll || dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int size = dataList.size();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    // Stops a running snap so it cannot overwrite offset once a new drag begins.
                    animator.cancel();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float h = itemHeight();
                // Each half row of downward drag steps to the previous item and takes one row
                // height off offset. With h 100, offset 130 becomes selected-1 and offset 30.
                // Without looping this stops at index 0 and offset keeps growing.
                while (offset > h / 2 && (loop() || selected > 0)) {
                    selected = (selected - 1 + size) % size;
                    offset -= h;
                }
                // Mirror case for an upward drag, stopping at the last item when not looping.
                while (offset < -h / 2 && (loop() || selected < size - 1)) {
                    selected = (selected + 1) % size;
                    offset += h;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The item is reported at release, before the offset settles; CANCEL reports it as
                // well.
                onSelected(dataList.get(selected));
                if (canShowAnim) {
                    animator = ValueAnimator.ofFloat(offset, 0f).setDuration(150);
                    animator.addUpdateListener(a -> {
                        offset = (float) a.getAnimatedValue();
                        invalidate();
                    });
                    animator.start();
                } else {
                    offset = 0;
                    invalidate();
                }
                break;
        }
        // Consuming every handled event keeps the MOVE and UP events coming to this view.
        return true;
    }
}
