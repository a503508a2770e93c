/*
 * Connects IRListActivity to its layout: each required view is found by id under a root view, cast
 * into the matching activity field, and tv_stat, add, tv_time and tv_sort each get a debounced
 * click listener that calls the activity method of the same role. The clickable views are kept
 * here so unbind can later detach their listeners. unbind also clears the activity fields and may
 * run only once per binding.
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

public class IRListActivity_ViewBinding implements Unbinder {
  private IRListActivity target;

  private View tvStatView;

  private View addView;

  private View tvTimeView;

  private View tvSortView;

  /**
   * Searches under the window's decor view, so the activity's content view must already be set for
   * the lookups to succeed.
   */
  @UiThread
  public IRListActivity_ViewBinding(IRListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IRListActivity_ViewBinding(final IRListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, and the quoted text
    // names the field or method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_stat, "field 'tv_stat' and method 'tv_stat'");
    target.tv_stat = Utils.castView(view, R.id.tv_stat, "field 'tv_stat'", TextView.class);
    tvStatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_stat();
      }
    });
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'tv_time'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_time();
      }
    });
    // tv_sort gets only a click listener; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_sort, "method 'tv_sort'");
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_sort();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IRListActivity target = this.target;
    // Clearing target first makes any later call fail here, so a double unbind is reported instead
    // of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_stat = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.tv_add = null;
    target.tv_time = null;

    // Removing the listeners drops the references these views hold to the activity through the
    // anonymous handlers.
    tvStatView.setOnClickListener(null);
    tvStatView = null;
    addView.setOnClickListener(null);
    addView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
  }
}
