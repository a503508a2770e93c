/*
 * Binds the course list screen's views to fields on the activity and routes clicks on the add,
 * approval-status and sort views to handler methods on it. The constructor does a required lookup
 * for each view and attaches a debouncing listener to the three clickable ones, keeping private
 * references so unbind can later detach them. The list, refresh layout and empty-state text are
 * bound without listeners. unbind clears all of this and throws if it is called twice.
 */
package com.daldalia.digital.A25175Activity.SelectionCourse;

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

public class SelectionCourseListActivity_ViewBinding implements Unbinder {
  private SelectionCourseListActivity target;

  private View addView;

  private View approvalStatusView;

  private View sortView;

  @UiThread
  public SelectionCourseListActivity_ViewBinding(SelectionCourseListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionCourseListActivity_ViewBinding(final SelectionCourseListActivity target,
      View source) {
    this.target = target;

    View view;
    // The id add is bound to the field tv_add, while clicks go to add(), so the id, the field and
    // the method do not share one name.
    view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approvalStatus, "field 'tv_approvalStatus' and method 'tv_approvalStatus'");
    target.tv_approvalStatus = Utils.castView(view, R.id.tv_approvalStatus, "field 'tv_approvalStatus'", TextView.class);
    approvalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_approvalStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'tv_sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_sort();
      }
    });
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    // The id reflash must hold a SmartRefreshLayout, or the cast throws at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionCourseListActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add = null;
    target.tv_approvalStatus = null;
    target.tv_sort = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;

    // Listeners capture the activity, so they are removed before the view references are dropped.
    addView.setOnClickListener(null);
    addView = null;
    approvalStatusView.setOnClickListener(null);
    approvalStatusView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
