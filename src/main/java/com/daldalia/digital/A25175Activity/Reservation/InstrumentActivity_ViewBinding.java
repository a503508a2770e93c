/*
 * Connects InstrumentActivity to its layout: tv_stat, tv_sort, the list, the refresh layout, the
 * empty text and the add view are found by id under a root view and cast into the activity's
 * fields. tv_stat, tv_sort and add get debounced click listeners that call tv_stat(), tv_sort()
 * and add(). unbind reverses this once, clearing the fields and detaching the listeners.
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

public class InstrumentActivity_ViewBinding implements Unbinder {
  private InstrumentActivity target;

  private View tvStatView;

  private View tvSortView;

  private View addView;

  /**
   * Searches under the window's decor view, so the content view must be set already;
   * InstrumentActivity binds right after setContentView.
   */
  @UiThread
  public InstrumentActivity_ViewBinding(InstrumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstrumentActivity_ViewBinding(final InstrumentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tv_stat is absent or not a TextView, and the quoted text names what required it.
    view = Utils.findRequiredView(source, R.id.tv_stat, "field 'tv_stat' and method 'tv_stat'");
    target.tv_stat = Utils.castView(view, R.id.tv_stat, "field 'tv_stat'", TextView.class);
    tvStatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_stat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'tv_sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_sort();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    InstrumentActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_stat = null;
    target.tv_sort = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.tv_add = null;

    // Detaching the listeners keeps these views from holding the activity through the anonymous
    // handlers.
    tvStatView.setOnClickListener(null);
    tvStatView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
