/*
 * Binds the views of a RewardListActivity layout to the activity's fields and sends clicks on four
 * of them to its add, tv_time, tv_state and sort methods. The constructor looks each view up by id
 * under a root view and throws if one is missing or has the wrong type. Each clicked view is also
 * kept in a private field here so that unbind can detach its listener after nulling the activity's
 * fields. Unbind may run only once per binding.
 */
package com.daldalia.digital.A25175Activity.Reward;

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

public class RewardListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as the sign that the bindings
   * are already cleared.
   */
  private RewardListActivity target;

  private View addView;

  private View timeView;

  private View stateView;

  private View sortView;

  @UiThread
  public RewardListActivity_ViewBinding(RewardListActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardListActivity_ViewBinding(final RewardListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
    addView = view;
    // The debouncing listener drops a further click that arrives before an earlier one has been
    // handled, so a quick double tap calls add only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'tv_time'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_time();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tv_state' and method 'tv_state'");
    target.tv_state = Utils.castView(view, R.id.tv_state, "field 'tv_state'", TextView.class);
    stateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_state();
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
    // These three views only fill fields and get no click handler, so unbind has no listener to
    // clear for them.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardListActivity target = this.target;
    // Reading and nulling target first makes a second unbind call fail here instead of touching
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add = null;
    target.tv_time = null;
    target.tv_state = null;
    target.tv_sort = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which a
    // view outliving the activity would otherwise keep reachable.
    addView.setOnClickListener(null);
    addView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    stateView.setOnClickListener(null);
    stateView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
