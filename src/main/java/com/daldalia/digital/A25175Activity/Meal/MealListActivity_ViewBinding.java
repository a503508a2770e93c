/*
 * Connects a MealListActivity to its layout with ButterKnife. The constructor looks up each
 * required view under the given root, stores it in the activity's fields, and wires five of those
 * views to the activity's click handlers through debouncing listeners. The clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners after clearing
 * the activity's references. Bind once, after the content view is set, and call unbind at most
 * once, because a second call throws.
 */
package com.daldalia.digital.A25175Activity.Meal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.daldalia.digital.R;

public class MealListActivity_ViewBinding implements Unbinder {
  private MealListActivity target;

  /**
   * These clickable views are held here only so unbind can remove their listeners; the activity's
   * own fields are nulled separately.
   */
  private View viewAdd;

  private View viewEatTime;

  private View viewEatTimeType;

  private View viewSort;

  private View viewClear;

  @UiThread
  public MealListActivity_ViewBinding(MealListActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealListActivity_ViewBinding(MealListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the description string is
    // what its error message names.
    view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
    viewAdd = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has handled the current one, so a rapid double tap reaches add once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eatTime, "field 'tv_eatTime' and method 'tv_eatTime'");
    target.tv_eatTime = Utils.castView(view, R.id.tv_eatTime, "field 'tv_eatTime'", TextView.class);
    viewEatTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_eatTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eatTimeType, "field 'tv_eatTimeType' and method 'tv_eatTimeType'");
    target.tv_eatTimeType = Utils.castView(view, R.id.tv_eatTimeType, "field 'tv_eatTimeType'", TextView.class);
    viewEatTimeType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_eatTimeType();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort, "field 'tv_sort' and method 'sort'");
    target.tv_sort = Utils.castView(view, R.id.sort, "field 'tv_sort'", TextView.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort();
      }
    });
    // These three views have no click handler, so each is found and type-checked in one call and
    // needs no field here.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'iv_clear' and method 'clear'");
    target.iv_clear = Utils.castView(view, R.id.clear, "field 'iv_clear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MealListActivity target = this.target;
    // A null target marks an object that is already unbound; clearing it first makes a second
    // unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add = null;
    target.tv_eatTime = null;
    target.tv_eatTimeType = null;
    target.tv_sort = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.iv_clear = null;

    // Detaching the listeners stops these views from calling back into the activity once it is
    // unbound.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewEatTime.setOnClickListener(null);
    viewEatTime = null;
    viewEatTimeType.setOnClickListener(null);
    viewEatTimeType = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
