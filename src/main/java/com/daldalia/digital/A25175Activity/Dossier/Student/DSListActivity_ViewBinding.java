/*
 * Binds the student list screen's text views, list and refresh layout by id into fields of
 * DSListActivity, and wires the add, sort and academic-year views to its click methods. The
 * constructor must run after the activity's layout is in place, because every lookup is required
 * and fails if its id is absent. unbind is the reverse step: it clears the activity's fields and
 * the three click listeners, and it may be called only once.
 */
package com.daldalia.digital.A25175Activity.Dossier.Student;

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

public class DSListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already released.
     */
    private DSListActivity target;

    /**
     * These three views are kept only so unbind can detach their click listeners later.
     */
    private View viewAdd;
    private View viewSort;
    private View viewAcademicYear;

    @UiThread
    public DSListActivity_ViewBinding(DSListActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DSListActivity_ViewBinding(final DSListActivity target, View source) {
        this.target = target;

        View view;
        // If R.id.add is missing, findRequiredView throws an IllegalStateException whose message
        // holds the description given here; castView does the same if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
        target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
        viewAdd = view;
        // The debouncing listener drops rapid repeat taps before forwarding one click to
        // target.add().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        // Bound as a field only; no click handler is attached to this view.
        target.tv_stat = Utils.findRequiredViewAsType(source, R.id.stat, "field 'tv_stat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sort, "field 'tv_sort' and method 'sort'");
        target.tv_sort = Utils.castView(view, R.id.sort, "field 'tv_sort'", TextView.class);
        viewSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sort();
            }
        });
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_academicYear, "field 'tv_academicYear' and method 'tv_academicYear'");
        target.tv_academicYear = Utils.castView(view, R.id.tv_academicYear, "field 'tv_academicYear'", TextView.class);
        viewAcademicYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_academicYear();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DSListActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_add = null;
        target.tv_stat = null;
        target.tv_sort = null;
        target.rv_list = null;
        target.refreshLayout = null;
        target.tv_empty = null;
        target.tv_academicYear = null;

        // Removing each listener drops the anonymous listener that captures the activity, so the
        // views no longer refer back to it.
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewSort.setOnClickListener(null);
        viewSort = null;
        viewAcademicYear.setOnClickListener(null);
        viewAcademicYear = null;
    }
}
