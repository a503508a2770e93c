/*
 * Wires a RegisitionListActivity layout to the activity by storing eight views in its fields and
 * sending clicks on three of them to add, tv_approvalStatus and tv_sort. The three clickable views
 * also serve as fields, and they are held here so that unbind can remove their listeners once it
 * has nulled all eight fields. Every lookup must succeed, because a missing id or a wrong view
 * type throws during construction.
 */
package com.daldalia.digital.A25175Activity.SelectionCourse;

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

public class RegisitionListActivity_ViewBinding implements Unbinder {
  private RegisitionListActivity target;

  private View addView;

  private View approvalStatusView;

  private View sortView;

  @UiThread
  public RegisitionListActivity_ViewBinding(RegisitionListActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisitionListActivity_ViewBinding(final RegisitionListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
    addView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click is
    // handled, so add runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approvalStatus, "field 'tv_approvalStatus' and method 'tv_approvalStatus'");
    target.tv_approvalStatus = Utils.castView(view, R.id.tv_approvalStatus, "field 'tv_approvalStatus'", TextView.class);
    approvalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_approvalStatus();
      }
    });
    // The course nature and enroll mode views are display-only here, so they are fetched by type
    // and get no listener.
    target.tv_courseNature = Utils.findRequiredViewAsType(source, R.id.tv_courseNature, "field 'tv_courseNature'", TextView.class);
    target.tv_enrollMode = Utils.findRequiredViewAsType(source, R.id.tv_enrollMode, "field 'tv_enrollMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'tv_sort'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_sort();
      }
    });
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisitionListActivity target = this.target;
    // Clearing target first turns any second unbind into an exception at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_add = null;
    target.tv_approvalStatus = null;
    target.tv_courseNature = null;
    target.tv_enrollMode = null;
    target.tv_sort = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;

    // Detaching each listener releases the anonymous listener's reference to the activity held by
    // these views.
    addView.setOnClickListener(null);
    addView = null;
    approvalStatusView.setOnClickListener(null);
    approvalStatusView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
