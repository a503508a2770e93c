/*
 * Connects AppointmentActivity's annotated fields and click handlers to the views under a given
 * root, and undoes that wiring. The constructor looks up each id, casts it to the field's type and
 * keeps the clickable views so unbind can detach their listeners. unbind then nulls every field
 * and may run only once.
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

public class AppointmentActivity_ViewBinding implements Unbinder {
  private AppointmentActivity target;

  private View viewAdd;

  private View viewTvStat;

  private View viewTvTime;

  private View viewTvSort;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws with this description naming the field and method, so the layout ids and
    // the fields must stay in step.
    view = Utils.findRequiredView(source, R.id.tv_stat, "field 'tv_stat' and method 'tv_stat'");
    target.tv_stat = Utils.castView(view, R.id.tv_stat, "field 'tv_stat'", TextView.class);
    viewTvStat = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps runs the handler
    // once.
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
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'tv_time'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_time();
      }
    });
    // tv_sort has a click handler but no field, so the view is kept only to clear its listener
    // later.
    view = Utils.findRequiredView(source, R.id.tv_sort, "method 'tv_sort'");
    viewTvSort = view;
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
    AppointmentActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_stat = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.tv_add = null;
    target.tv_time = null;

    // The listeners are removed because each one holds a reference to the target activity.
    viewTvStat.setOnClickListener(null);
    viewTvStat = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
  }
}
