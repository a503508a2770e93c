/*
 * Binds MyExamActivity's list, refresh layout and empty-text fields to their views by id, and
 * clears them again on unbind.
 */
package com.daldalia.digital.A25175Activity.Exam;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.daldalia.digital.R;

public class MyExamActivity_ViewBinding implements Unbinder {

    private MyExamActivity target;

    @UiThread
    public MyExamActivity_ViewBinding(MyExamActivity target) {
        // With no source view given, lookups start from the window's decor view, so it must be
        // called after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyExamActivity_ViewBinding(MyExamActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source,R.id.tv_empty,"field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyExamActivity target = this.target;
        // A second unbind call throws, since the target reference is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.refreshLayout = null;
        target.tv_empty = null;
    }
}
