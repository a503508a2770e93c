/*
 * Connects an activity's views to its fields and click handlers, and later disconnects them. The
 * constructor finds each view by id under a root view and stores it in a field of the activity.
 * For three of the views it also adds a listener that calls an activity method on click. unbind
 * undoes all of this and may run only once.
 */
package com.daldalia.digital.A25175Activity.Dossier.Teacher;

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

public class DTListActivity_ViewBinding implements Unbinder {
  private DTListActivity target;

  /**
   * Kept only so that unbind can remove the listener from each of these three clickable views.
   */
  private View addView;
  private View workYearView;
  private View sortView;

  @UiThread
  public DTListActivity_ViewBinding(DTListActivity target) {
    // The window's decor view is the root, so the activity's layout must already be set or every
    // lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DTListActivity_ViewBinding(final DTListActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing under source, findRequiredView throws an IllegalStateException that
    // names this description, so a bad layout fails here.
    view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
    addView = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_workYear, "field 'tv_workYear' and method 'tv_workYear'");
    target.tv_workYear = Utils.castView(view, R.id.tv_workYear, "field 'tv_workYear'", TextView.class);
    workYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_workYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort, "field 'tv_sort' and method 'sort'");
    target.tv_sort = Utils.castView(view, R.id.sort, "field 'tv_sort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DTListActivity target = this.target;
    // Because this.target is set to null first, a second call always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add = null;
    target.tv_workYear = null;
    target.tv_sort = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;

    // Removing the listener drops the view's hold on the anonymous listener, which holds target.
    addView.setOnClickListener(null);
    addView = null;
    workYearView.setOnClickListener(null);
    workYearView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
