/*
 * Binds RewardAddActivity to its layout. Inputs, the attachment list, the notice checkbox and its
 * container, and the toolbar title are set as fields. Six text views are both fields and click
 * targets, and add, jian and save are click targets only. Every click goes through a debounced
 * listener whose view is kept here. unbind() later nulls the fields and detaches those listeners,
 * and throws if called again.
 */
package com.daldalia.digital.A25175Activity.Reward;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.digital.R;

/**
 * Written by hand in ButterKnife's generated form (none was committed): binds RewardAddActivity's
 * @BindView fields and @OnClick methods. unbind() clears every field and detaches every listener.
 */
public class RewardAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null here means the bindings are already gone.
   */
  private RewardAddActivity target;

  /**
   * Each View field below exists only so unbind() can detach its listener.
   */
  private View addannexView;

  private View tvstateView;

  private View tvtypeView;

  private View tvprojectView;

  private View tvtimeView;

  private View tvuserView;

  private View addView;

  private View jianView;

  private View saveView;

  @UiThread
  public RewardAddActivity_ViewBinding(RewardAddActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardAddActivity_ViewBinding(final RewardAddActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class throws here, with the quoted field name in the message.
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", MyEditText.class);
    // rv_list is bound from R.id.list as a MaxHeightRecyclerView.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", MaxHeightRecyclerView.class);
    // tv_add_annex comes from R.id.add_annex, and its clicks go to setTv_add_annex().
    view = Utils.findRequiredView(source, R.id.add_annex, "field 'tv_add_annex' and method 'setTv_add_annex'");
    target.tv_add_annex = Utils.castView(view, R.id.add_annex, "field 'tv_add_annex'", TextView.class);
    addannexView = view;
    // The debouncing listener passes only one of several quick taps on to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTv_add_annex();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'tv_state'");
    target.tv_state = Utils.castView(view, R.id.tv_state, "field 'tv_state'", TextView.class);
    tvstateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_state();
      }
    });
    // tv_toolbar comes from R.id.toolbar, not from R.id.tv_toolbar.
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tv_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'tv_type'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    tvtypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project, "field 'tv_project' and method 'tv_project'");
    target.tv_project = Utils.castView(view, R.id.tv_project, "field 'tv_project'", TextView.class);
    tvprojectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_project();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'tv_time'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_time();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tv_user' and method 'tv_user'");
    target.tv_user = Utils.castView(view, R.id.tv_user, "field 'tv_user'", TextView.class);
    tvuserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_user();
      }
    });
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", MyEditText.class);
    target.et_item = Utils.findRequiredViewAsType(source, R.id.et_item, "field 'et_item'", MyEditText.class);
    // ck_notice and lv_notice are fields only; no click handlers are bound to them.
    target.ck_notice = Utils.findRequiredViewAsType(source, R.id.ck_notice, "field 'ck_notice'", CheckBox.class);
    target.lv_notice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'lv_notice'", LinearLayout.class);
    // add and jian have no activity fields; only their handlers are bound.
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.jian, "method 'jian'");
    jianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jian();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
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
    RewardAddActivity target = this.target;
    // Throws on a repeat call; target is cleared straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are nulled so the activity no longer holds its views.
    target.et_money = null;
    target.rv_list = null;
    target.tv_add_annex = null;
    target.tv_state = null;
    target.tv_toolbar = null;
    target.tv_type = null;
    target.tv_project = null;
    target.tv_time = null;
    target.tv_user = null;
    target.et_remarks = null;
    target.et_item = null;
    target.ck_notice = null;
    target.lv_notice = null;

    // Listeners are removed because each one captures the target activity.
    addannexView.setOnClickListener(null);
    addannexView = null;
    tvstateView.setOnClickListener(null);
    tvstateView = null;
    tvtypeView.setOnClickListener(null);
    tvtypeView = null;
    tvprojectView.setOnClickListener(null);
    tvprojectView = null;
    tvtimeView.setOnClickListener(null);
    tvtimeView = null;
    tvuserView.setOnClickListener(null);
    tvuserView = null;
    addView.setOnClickListener(null);
    addView = null;
    jianView.setOnClickListener(null);
    jianView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
