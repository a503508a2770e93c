/*
 * Binds MealDishActivity's views. The constructor finds each required id in source and casts it
 * into the matching activity field. For add, tv_dishStatus, tv_orderType and sort, it attaches
 * debounced listeners that call add(), tv_dishStatus(), setTv_orderType() and sort(). Three of
 * those views are both a field and a click target, so one lookup serves both. unbind() clears the
 * six fields and the four listeners, and throws if it is called again.
 */
package com.daldalia.digital.A25175Activity.Meal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.daldalia.digital.R;

public class MealDishActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind(); null here means the bindings were already cleared.
     */
    private MealDishActivity target;

    /**
     * Kept only so unbind() can remove the click listeners from these four views.
     */
    private View addView;
    private View dishStatusView;
    private View orderTypeView;
    private View sortView;

    @UiThread
    public MealDishActivity_ViewBinding(MealDishActivity target) {
        // Looks up ids under the window's decor view, so setContentView must have run first, which
        // MealDishActivity does just before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MealDishActivity_ViewBinding(final MealDishActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing. castView then fails,
        // naming the field, if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
        target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dishStatus, "field 'tv_dishStatus' and method 'tv_dishStatus'");
        target.tv_dishStatus = Utils.castView(view, R.id.tv_dishStatus, "field 'tv_dishStatus'", TextView.class);
        dishStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_dishStatus();
            }
        });
        // rv_list and refreshLayout are bound as fields only; the activity attaches their
        // listeners itself.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_orderType, "field 'tv_orderType' and method 'setTv_orderType'");
        target.tv_orderType = Utils.castView(view, R.id.tv_orderType, "field 'tv_orderType'", TextView.class);
        orderTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTv_orderType();
            }
        });
        // sort has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.sort, "method 'sort'");
        sortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sort();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MealDishActivity target = this.target;
        // A second unbind() ends here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_add = null;
        target.tv_dishStatus = null;
        target.rv_list = null;
        target.refreshLayout = null;
        target.tv_empty = null;
        target.tv_orderType = null;

        // Detaching the listeners removes the views' references to target through the anonymous
        // listeners.
        addView.setOnClickListener(null);
        addView = null;
        dishStatusView.setOnClickListener(null);
        dishStatusView = null;
        orderTypeView.setOnClickListener(null);
        orderTypeView = null;
        sortView.setOnClickListener(null);
        sortView = null;
    }
}
