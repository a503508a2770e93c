/*
 * Binds a MealOrderDetailActivity to its layout. Eight required views are looked up under the root
 * and stored in the activity's fields. The delete view, which has no field, gets a debouncing
 * listener that calls delete. unbind reverses this once by clearing the fields and that listener,
 * and it throws if called again.
 */
package com.daldalia.digital.A25175Activity.Meal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.digital.R;

public class MealOrderDetailActivity_ViewBinding implements Unbinder {
  private MealOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the delete listener, since the activity holds no field for this
   * view.
   */
  private View viewDelete;

  @UiThread
  public MealOrderDetailActivity_ViewBinding(MealOrderDetailActivity target) {
    // The decor view is the lookup root, so setContentView must have run first; a missing id
    // throws from the required lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealOrderDetailActivity_ViewBinding(MealOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_orderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tv_orderNum'", TextView.class);
    target.tv_eatTimeType = Utils.findRequiredViewAsType(source, R.id.tv_eatTimeType, "field 'tv_eatTimeType'", TextView.class);
    target.tv_sumPrice = Utils.findRequiredViewAsType(source, R.id.sumPrice, "field 'tv_sumPrice'", TextView.class);
    target.tv_eatTime = Utils.findRequiredViewAsType(source, R.id.tv_eatTime, "field 'tv_eatTime'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.lv_user = Utils.findRequiredViewAsType(source, R.id.lv_user, "field 'lv_user'", LinearLayout.class);
    // Looked up without a type cast because only its click is needed.
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MealOrderDetailActivity target = this.target;
    // A cleared target means unbind already ran; nulling it before the fields makes a repeat call
    // fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_orderNum = null;
    target.tv_eatTimeType = null;
    target.tv_sumPrice = null;
    target.tv_eatTime = null;
    target.tv_user = null;
    target.tv_createTime = null;
    target.rv_list = null;
    target.lv_user = null;

    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
