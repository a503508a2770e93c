/*
 * Draws a vertical index of tenant type names and turns touches on it into selections.
 * setTenantBeanList supplies the entries, and onDraw splits the height into equal slots with one
 * centred name each. dispatchTouchEvent maps the touch's y position to a slot, highlights it,
 * shows its name in the optional letterTextView and reports it to the listener. selectedIndex
 * links touch handling and drawing, and -1 means nothing is highlighted.
 */
package com.daldalia.digital.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.daldalia.digital.A25175Bean.Meal.TenantBean;
import com.daldalia.digital.R;

import java.util.ArrayList;
import java.util.List;

public class SideBarView extends View {

    private Context context;
    private List<TenantBean> tenantBeans = new ArrayList<>();
    /**
     * 当前选中项
     */
    private int selectedIndex = -1;

    private OnTouchingLetterChangedListener listener;
    /**
     * Shared by every draw; onDraw resets it after each name so the bold and highlight colour of
     * the selected entry do not carry over to the next one.
     */
    private Paint paint = new Paint();

    /**
     * !!!字母对应的[文本框]
     */
    private TextView letterTextView;

    public SideBarView(Context context) {
        super(context);
        this.context = context;
    }
    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 12 dp at density 1.33 gives
        // 15.96 + 0.5 = 16.46, so 16.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldSelectedIndex = selectedIndex;// 点击项
        final OnTouchingLetterChangedListener listener = this.listener;
        // Example: a 400-pixel view with 8 entries and a touch at y = 130 gives 130 / 400 * 8 =
        // 2.6, slot 2. The cast truncates toward zero, so y = -20 gives -0.4 and maps to slot 0. A
        // y past the bottom gives an index out of range, which the bounds check below ignores.
        final int tenantBeansIndex = (int) (y / getHeight() * tenantBeans.size());// 点击y坐标所占总高度的比例列表数中所在的位置
        // Every action other than ACTION_UP and ACTION_CANCEL, including down and move, takes the default branch.
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                selectedIndex = -1;
                invalidate();
                if (letterTextView != null) {
                    letterTextView.setVisibility(View.INVISIBLE);
                }
                break;
            }
            default: {
                // !!!有了这个按下事件，整个action就属于按下事件
                setBackgroundResource(R.drawable.slidebar_dialog);
                // Only a change of slot notifies the listener and redraws, so moving within one
                // slot fires once.
                if (oldSelectedIndex != tenantBeansIndex) {
                    if (tenantBeansIndex >= 0 && tenantBeansIndex < tenantBeans.size()) {
                        if (listener != null) {
                            listener.onLetterChanged(tenantBeans.get(tenantBeansIndex).getTypeName());
                        }
                        if (letterTextView != null) {
                            letterTextView.setText(tenantBeans.get(tenantBeansIndex).getTypeName());
                            letterTextView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = tenantBeansIndex;
                        invalidate();
                    }
                }
                break;
            }
        }
        // Returning true for every action claims the whole gesture, so this view keeps receiving
        // move and up events after the down.
        return true;
    }

    public List<TenantBean> getTenantBeanList() {
        return tenantBeans;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tenantBeans.size() == 0) {
            return;
        }
        final int viewHeight = getHeight();
        final int viewWidth = getWidth();
        // Integer division: 400 pixels over 8 entries gives 50-pixel slots, and any leftover
        // pixels at the bottom stay empty.
        final int singleHeight = viewHeight / (tenantBeans.size());

        for (int i = 0; i < tenantBeans.size(); i++) {
            // !!!先重置，然后才设置
            paint.setColor(getResources().getColor(R.color.textcolor_lable));
            paint.setTypeface(Typeface.DEFAULT); // 重置字型（粗体/斜体/等）
            paint.setAntiAlias(true);
            paint.setTextSize(dpToPx(context,12));// 重置字号

            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.colorPrimaryDark));
                paint.setFakeBoldText(true); // 粗体
            }
            final float xPos = viewWidth / 2 - paint.measureText(tenantBeans.get(i).getTypeName()) / 2;
            // Each name's baseline sits at the bottom of its slot, so entry 2 in 50-pixel slots is
            // drawn at y = 150.
            final float yPos = singleHeight * i + singleHeight;
            canvas.drawText(tenantBeans.get(i).getTypeName(), xPos, yPos, paint);
            paint.reset();
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTenantBeanList(List<TenantBean> tenantBeans) {
        this.tenantBeans = tenantBeans;
        invalidate();//通知重新绘制
    }

    public void setTextView(TextView mTextDialog) {
        this.letterTextView = mTextDialog;
    }

    public interface OnTouchingLetterChangedListener {
        public void onLetterChanged(String s);
    }

}
