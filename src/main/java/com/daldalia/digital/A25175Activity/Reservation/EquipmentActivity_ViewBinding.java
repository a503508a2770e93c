/*
 * Connects the ButterKnife-annotated fields and click methods of EquipmentActivity to the views of
 * its layout. The constructor finds each view by id under the given root, casts it and writes it
 * into the activity's field. For the five clickable views it also installs a listener that calls
 * the matching activity method. Those five views are kept in fields here as well, so unbind can
 * remove their listeners after it has cleared the activity's fields.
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

public class EquipmentActivity_ViewBinding implements Unbinder {
  private EquipmentActivity target;

  private View tvStatView;

  private View tvLevelView;

  private View tvTypeView;

  private View tvSortView;

  private View addView;

  /**
   * Uses the window's decor view as the root, so the ids are looked up across the whole activity
   * window.
   */
  @UiThread
  public EquipmentActivity_ViewBinding(EquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentActivity_ViewBinding(final EquipmentActivity target, View source) {
    this.target = target;

    View view;
    // When the id is missing, findRequiredView fails with an error that names the field and the
    // method, so the field is never left null.
    view = Utils.findRequiredView(source, R.id.tv_stat, "field 'tv_stat' and method 'tv_stat'");
    target.tv_stat = Utils.castView(view, R.id.tv_stat, "field 'tv_stat'", TextView.class);
    tvStatView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so rapid repeated taps call tv_stat only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_stat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tv_level' and method 'tv_level'");
    target.tv_level = Utils.castView(view, R.id.tv_level, "field 'tv_level'", TextView.class);
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_level();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'tv_type'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'tv_sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_sort();
      }
    });
    // These three views are only bound to fields and get no click handler.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.add();
      }
    });
  }

  /**
   * Clears the target first, so a second call throws instead of touching the views again; it then
   * nulls the activity's fields and removes the five click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    EquipmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_stat = null;
    target.tv_level = null;
    target.tv_type = null;
    target.tv_sort = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.tv_add = null;

    tvStatView.setOnClickListener(null);
    tvStatView = null;
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
