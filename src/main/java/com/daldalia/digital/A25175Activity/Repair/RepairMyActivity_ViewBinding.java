/*
 * Binds RepairMyActivity's priority, verify-status, deal-status and sort labels, together with its
 * list, refresh layout, empty-state text and add button, to views found by id under a root view.
 * Five of those views send their clicks to the activity's methods of the same names. Each lookup
 * is required, so construction needs the layout in place already. unbind nulls every bound field
 * and removes the five listeners, and it can run only once.
 */
package com.daldalia.digital.A25175Activity.Repair;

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

public class RepairMyActivity_ViewBinding implements Unbinder {
  private RepairMyActivity target;

  /**
   * Each clickable view is stored only so unbind can remove its listener later.
   */
  private View priorityView;

  private View verifyStatusView;

  private View dealStatusView;

  private View sortView;

  private View addView;

  @UiThread
  public RepairMyActivity_ViewBinding(RepairMyActivity target) {
    // Looks up views under the window's decor view, which holds the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairMyActivity_ViewBinding(final RepairMyActivity target, View source) {
    this.target = target;

    View view;
    // The same found view fills the typed field and receives the listener, so both refer to one
    // view.
    view = Utils.findRequiredView(source, R.id.tv_priority, "field 'tv_priority' and method 'tv_priority'");
    target.tv_priority = Utils.castView(view, R.id.tv_priority, "field 'tv_priority'", TextView.class);
    priorityView = view;
    // Debouncing means a burst of taps before the next main-thread pass calls the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_priority();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verifyStatus, "field 'tv_verifyStatus' and method 'tv_verifyStatus'");
    target.tv_verifyStatus = Utils.castView(view, R.id.tv_verifyStatus, "field 'tv_verifyStatus'", TextView.class);
    verifyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_verifyStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dealStatus, "field 'tv_dealStatus' and method 'tv_dealStatus'");
    target.tv_dealStatus = Utils.castView(view, R.id.tv_dealStatus, "field 'tv_dealStatus'", TextView.class);
    dealStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_dealStatus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'tv_sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_sort();
      }
    });
    // These three views have no click binding, so no stored reference is needed for them.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    // The refreshLayout field is filled from the layout id reflash.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    // The add view serves as both the tv_add field and the source of add() clicks.
    view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairMyActivity target = this.target;
    // Calling unbind twice throws; nulling target right after the check is what makes the guard
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding these views once unbound.
    target.tv_priority = null;
    target.tv_verifyStatus = null;
    target.tv_dealStatus = null;
    target.tv_sort = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.tv_add = null;

    // Listeners are detached via the stored views, because the activity fields were cleared just
    // above.
    priorityView.setOnClickListener(null);
    priorityView = null;
    verifyStatusView.setOnClickListener(null);
    verifyStatusView = null;
    dealStatusView.setOnClickListener(null);
    dealStatusView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
