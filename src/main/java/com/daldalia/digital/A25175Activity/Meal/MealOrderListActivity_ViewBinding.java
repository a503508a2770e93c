/*
 * Connects MealOrderListActivity to its layout: it finds each view by id, stores it in the
 * activity's field and routes clicks on four of them to the matching activity methods. Click
 * listeners are debounced. unbind reverses the work by clearing the fields and listeners, and it
 * may run only once.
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

public class MealOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private MealOrderListActivity activity;

  /**
   * Kept so unbind can remove the click listeners later.
   */
  private View eatTimeView;
  private View eatTimeTypeView;
  private View sortView;
  private View clearView;
  @UiThread
  public MealOrderListActivity_ViewBinding(MealOrderListActivity activity) {
    // Binds against the activity's decor view, so every id is looked up across the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MealOrderListActivity_ViewBinding(final MealOrderListActivity target, View source) {
    this.activity = target;

    View view;
    // A missing view fails here, with a message naming both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.tv_eatTime, "field 'tv_eatTime' and method 'tv_eatTime'");
    target.tv_eatTime = Utils.castView(view, R.id.tv_eatTime, "field 'tv_eatTime'", TextView.class);
    eatTimeView = view;
    // Clicks call the activity method, so the activity's own handlers do the work.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        //注意doClick 中调用的是target中的方法
        // 而target对应的是当前activity里实例化的MealOrderListActivity
        target.tv_eatTime();
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_eatTimeType, "field 'tv_eatTimeType' and method 'tv_eatTimeType'");
    target.tv_eatTimeType = Utils.castView(view, R.id.tv_eatTimeType, "field 'tv_eatTimeType'", TextView.class);
    eatTimeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_eatTimeType();
      }
    });

    view = Utils.findRequiredView(source, R.id.sort, "field 'tv_sort' and method 'sort'");
    target.tv_sort = Utils.castView(view, R.id.sort, "field 'tv_sort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sort();
      }
    });

    // The list, refresh layout and empty text get no click handler, only a field.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);

    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);

    view = Utils.findRequiredView(source, R.id.clear, "field 'iv_clear' and method 'clear'");
    target.iv_clear = Utils.castView(view, R.id.clear, "field 'iv_clear'", ImageView.class);
    clearView = view;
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
    MealOrderListActivity target = activity;
    // A second call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Nulls the view fields. Calling activity code that touches them after unbind would throw
    // NullPointerException.
    target.tv_eatTime = null;
    target.tv_eatTimeType = null;
    target.tv_sort = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.iv_clear = null;

    // Removes each listener before dropping the view, so a click after unbind no longer reaches
    // the activity.
    eatTimeView.setOnClickListener(null);
    eatTimeView = null;
    eatTimeTypeView.setOnClickListener(null);
    eatTimeTypeView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
