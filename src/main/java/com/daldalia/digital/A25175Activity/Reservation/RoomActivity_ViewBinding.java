/*
 * Binds views in a RoomActivity layout to that activity's fields and sends clicks on five of them
 * to its handler methods. The constructor finds each view by id under a root view, casts it and
 * stores it in the activity. For clickable views it also keeps its own reference so it can remove
 * the listener later. unbind clears the activity's fields and these listeners, and a second call
 * throws.
 */
package com.daldalia.digital.A25175Activity.Reservation;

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

public class RoomActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private RoomActivity target;

    /**
     * Clickable views are held here only so unbind can detach their listeners.
     */
    private View tvStatView;
    private View tvLevelView;
    private View tvTypeView;
    private View tvSortView;
    private View tvAddView;

    @UiThread
    public RoomActivity_ViewBinding(RoomActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomActivity_ViewBinding(final RoomActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the description string names the field
        // and method for that error.
        view = Utils.findRequiredView(source, R.id.tv_stat, "field 'tv_stat' and method 'tv_stat'");
        target.tv_stat = Utils.castView(view, R.id.tv_stat, "field 'tv_stat'", TextView.class);
        tvStatView = view;
        // The debounced listener forwards the click to the activity's tv_stat method; each other
        // clickable view follows this pattern with its own handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_stat();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_level, "field 'tv_level' and method 'tv_level'");
        target.tv_level = Utils.castView(view, R.id.tv_level, "field 'tv_level'", TextView.class);
        tvLevelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_level();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'tv_type'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        tvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_type();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'tv_sort'");
        target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
        tvSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_sort();
            }
        });
        // These three views get no listener, so no reference to them is kept for unbind.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        // Id add fills field tv_add and calls handler add, unlike the views above, where field, id
        // and method share one name.
        view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
        target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomActivity target = this.target;
        // A repeated unbind fails here, before it can reach the view references already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_stat = null;
        target.tv_level = null;
        target.tv_type = null;
        target.tv_sort = null;
        target.rv_list = null;
        target.refreshLayout = null;
        target.tv_empty = null;
        target.tv_add = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so these
        // views no longer reference it.
        tvStatView.setOnClickListener(null);
        tvStatView = null;
        tvLevelView.setOnClickListener(null);
        tvLevelView = null;
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;
        tvSortView.setOnClickListener(null);
        tvSortView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
