/*
 * Binds seven views of the award list screen to its fields and attaches debounced click handlers
 * to five of them: add, stat, time, my and sort. The first four clickable views are also stored in
 * fields. The sort view only gets a handler. unbind nulls all seven fields, detaches the five
 * listeners and throws if called a second time.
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

public class AwardListActivity_ViewBinding implements Unbinder {
  private AwardListActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the target's fields
   * are cleared.
   */
  private View addView;

  private View statView;

  private View timeView;

  private View myView;

  private View sortView;

  @UiThread
  public AwardListActivity_ViewBinding(AwardListActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardListActivity_ViewBinding(final AwardListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
    addView = view;
    // The debouncing listener ignores a repeat click arriving before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.stat, "field 'tv_stat' and method 'stat'");
    target.tv_stat = Utils.castView(view, R.id.stat, "field 'tv_stat'", TextView.class);
    statView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stat();
      }
    });
    // The list, the refresh layout and the empty label only need type-checked references; they get
    // no click handlers.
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
    view = Utils.findRequiredView(source, R.id.my, "field 'tv_my' and method 'my'");
    target.tv_my = Utils.castView(view, R.id.my, "field 'tv_my'", TextView.class);
    myView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.my();
      }
    });
    // No field for this view, so the activity holds no reference to it and only its sort() is
    // wired.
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
    AwardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind fail at the check above instead
    // of touching cleared fields.
    this.target = null;

    target.tv_add = null;
    target.tv_stat = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.tv_time = null;
    target.tv_my = null;

    // Listeners are removed from the views kept here. This does not depend on the target's fields,
    // which were cleared just before.
    addView.setOnClickListener(null);
    addView = null;
    statView.setOnClickListener(null);
    statView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    myView.setOnClickListener(null);
    myView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
