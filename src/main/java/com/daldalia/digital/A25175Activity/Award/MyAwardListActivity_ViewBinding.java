/*
 * Binds five views of the personal award list screen to its fields and wires debounced clicks for
 * stat, time and sort. Unlike the full list screen it has no add or my controls. unbind clears the
 * fields, then detaches the three listeners, and throws if called twice.
 */
package com.daldalia.digital.A25175Activity.Award;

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

public class MyAwardListActivity_ViewBinding implements Unbinder {
  private MyAwardListActivity target;

  /**
   * Kept so unbind can detach the stat listener.
   */
  private View statView;

  private View timeView;

  private View sortView;

  @UiThread
  public MyAwardListActivity_ViewBinding(MyAwardListActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAwardListActivity_ViewBinding(final MyAwardListActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup both fills tv_stat, type-checked as a TextView, and receives the stat()
    // click handler.
    view = Utils.findRequiredView(source, R.id.stat, "field 'tv_stat' and method 'stat'");
    target.tv_stat = Utils.castView(view, R.id.stat, "field 'tv_stat'", TextView.class);
    statView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stat();
      }
    });
    // These three views need no clicks. A missing id or a wrong type fails with an exception
    // naming the field.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'tv_time'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_time();
      }
    });
    // Only a click handler is attached; the activity gets no field for this view.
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
    MyAwardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind hits the check above and throws.
    this.target = null;

    target.tv_stat = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.tv_time = null;

    // Detaching the listeners stops the held views from calling into a finished activity.
    statView.setOnClickListener(null);
    statView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
