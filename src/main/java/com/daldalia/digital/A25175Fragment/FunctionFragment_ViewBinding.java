/*
 * Binds the fragment's view fields. The constructor looks up each view in the inflated layout by
 * id and assigns it to the matching field, and unbind sets those fields back to null.
 * ButterKnife.bind(this, view) in FunctionFragment creates this binding, so each @BindView field
 * there needs a line in both the constructor and unbind.
 */
package com.daldalia.digital.A25175Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.digital.R;

public class FunctionFragment_ViewBinding implements Unbinder {
  private FunctionFragment target;

  @UiThread
  public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
    this.target = target;

    target.rv_icon_list = Utils.findRequiredViewAsType(source, R.id.icon_list, "field 'rv_icon_list'", MaxHeightRecyclerView.class);
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", LinearLayout.class);
    target.rv_icon_list2 = Utils.findRequiredViewAsType(source, R.id.icon_list2, "field 'rv_icon_list2'", MaxHeightRecyclerView.class);
    target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'lv2'", LinearLayout.class);
    target.rv_icon_list3 = Utils.findRequiredViewAsType(source, R.id.icon_list3, "field 'rv_icon_list3'", MaxHeightRecyclerView.class);
    target.lv3 = Utils.findRequiredViewAsType(source, R.id.lv3, "field 'lv3'", LinearLayout.class);
    target.rv_icon_list4 = Utils.findRequiredViewAsType(source, R.id.icon_list4, "field 'rv_icon_list4'", MaxHeightRecyclerView.class);
    target.lv4 = Utils.findRequiredViewAsType(source, R.id.lv4, "field 'lv4'", LinearLayout.class);
    target.rv_icon_list5 = Utils.findRequiredViewAsType(source, R.id.icon_list5, "field 'rv_icon_list5'", MaxHeightRecyclerView.class);
    target.lv5 = Utils.findRequiredViewAsType(source, R.id.lv5, "field 'lv5'", LinearLayout.class);
    target.rv_icon_list6 = Utils.findRequiredViewAsType(source, R.id.icon_list6, "field 'rv_icon_list6'", MaxHeightRecyclerView.class);
    target.lv6 = Utils.findRequiredViewAsType(source, R.id.lv6, "field 'lv6'", LinearLayout.class);
    target.rv_icon_list8 = Utils.findRequiredViewAsType(source, R.id.icon_list8, "field 'rv_icon_list8'", MaxHeightRecyclerView.class);
    target.lv8 = Utils.findRequiredViewAsType(source, R.id.lv8, "field 'lv8'", LinearLayout.class);
  }

  /**
   * Clearing target first makes a second unbind throw IllegalStateException; after unbinding, the
   * fragment's view fields stay null until bind runs again.
   */
  @Override
  @CallSuper
  public void unbind() {
    FunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_icon_list = null;
    target.lv1 = null;
    target.rv_icon_list2 = null;
    target.lv2 = null;
    target.rv_icon_list3 = null;
    target.lv3 = null;
    target.rv_icon_list4 = null;
    target.lv4 = null;
    target.rv_icon_list5 = null;
    target.lv5 = null;
    target.rv_icon_list6 = null;
    target.lv6 = null;
    target.rv_icon_list8 = null;
    target.lv8 = null;
  }
}
