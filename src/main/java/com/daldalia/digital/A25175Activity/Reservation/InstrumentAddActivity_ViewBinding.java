/*
 * Binds InstrumentAddActivity's view fields to views looked up in the layout, and routes clicks on
 * the save view to save() through a debouncing listener. unbind reverses every binding and may run
 * only once.
 */
package com.daldalia.digital.A25175Activity.Reservation;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.digital.R;

public class InstrumentAddActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as already cleared.
   */
  private InstrumentAddActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View saveView;

  @UiThread
  public InstrumentAddActivity_ViewBinding(InstrumentAddActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    // onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstrumentAddActivity_ViewBinding(final InstrumentAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", MyEditText.class);
    target.sw_stat = Utils.findRequiredViewAsType(source, R.id.sw_stat, "field 'sw_stat'", Switch.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", MyEditText.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tv_toolbar'", TextView.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", MyEditText.class);
    target.et_day = Utils.findRequiredViewAsType(source, R.id.et_day, "field 'et_day'", MyEditText.class);
    target.tv_jian = Utils.findRequiredViewAsType(source, R.id.jian, "field 'tv_jian'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.add, "field 'tv_add'", TextView.class);
    target.tv_jian1 = Utils.findRequiredViewAsType(source, R.id.jian1, "field 'tv_jian1'", TextView.class);
    target.tv_add1 = Utils.findRequiredViewAsType(source, R.id.add1, "field 'tv_add1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    // ButterKnife's debouncing listener drops a click that follows another click too quickly, so
    // save() is not triggered twice by one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstrumentAddActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.sw_stat = null;
    target.et_remark = null;
    target.rv_list = null;
    target.tv_toolbar = null;
    target.et_num = null;
    target.et_day = null;
    target.tv_jian = null;
    target.tv_add = null;
    target.tv_jian1 = null;
    target.tv_add1 = null;

    // Clears the listener as well as the field, so the view no longer refers back to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
