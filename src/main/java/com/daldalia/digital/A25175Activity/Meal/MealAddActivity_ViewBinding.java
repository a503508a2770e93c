/*
 * Binds MealAddActivity's views from its layout. The constructor looks up each required id in
 * source, stores the view in the matching activity field, and attaches debounced click listeners
 * that forward taps on the rv and save views to the activity's rv() and save(). The two clicked
 * views are kept here so unbind() can detach their listeners. unbind() may run only once, because
 * it nulls target and a second call throws.
 */
package com.daldalia.digital.A25175Activity.Meal;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.digital.R;

public class MealAddActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a repeated unbind is detected.
     */
    private MealAddActivity target;

    private View rvView;
    private View saveView;

    @UiThread
    public MealAddActivity_ViewBinding(MealAddActivity target) {
        // The one-argument form searches the whole window's decor view, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MealAddActivity_ViewBinding(final MealAddActivity target, View source) {
        this.target = target;

        // Each findRequired call fails with the quoted description when the id is absent from
        // source, so every listed id must exist in the layout.
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
        target.rv_tenantList = Utils.findRequiredViewAsType(source, R.id.tenantList, "field 'rv_tenantList'", RecyclerView.class);
        target.tv_totalItemNum = Utils.findRequiredViewAsType(source, R.id.tv_totalItemNum, "field 'tv_totalItemNum'", TextView.class);
        target.tv_totalNum = Utils.findRequiredViewAsType(source, R.id.tv_totalNum, "field 'tv_totalNum'", TextView.class);
        target.tv_allPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tv_allPrice'", TextView.class);
        target.rv_bottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rv_bottom'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rv, "method 'rv'");
        rvView = view;
        // DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double
        // tap calls rv() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rv();
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'save'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MealAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_empty = null;
        target.rv_list = null;
        target.rv_tenantList = null;
        target.tv_totalItemNum = null;
        target.tv_totalNum = null;
        target.tv_allPrice = null;
        target.rv_bottom = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners that capture target.
        rvView.setOnClickListener(null);
        rvView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
