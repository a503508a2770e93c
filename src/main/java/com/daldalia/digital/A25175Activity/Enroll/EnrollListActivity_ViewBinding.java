/*
 * Binds the views of an EnrollListActivity layout to the activity's fields, routes clicks on four
 * of them to its handler methods, and undoes both on unbind. The constructor looks up each
 * required view by id under a source view, which defaults to the window's decor view. It casts
 * each view into the target field. For each clickable view it also keeps a reference so that
 * unbind can detach the listener later. Unbind may run only once, because it nulls target and a
 * second call then throws.
 */
package com.daldalia.digital.A25175Activity.Enroll;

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

public class EnrollListActivity_ViewBinding implements Unbinder {
  private EnrollListActivity target;

  /**
   * Held only so unbind can remove the click listener, and the same is true of the other three
   * view fields.
   */
  private View viewAdd;

  private View viewSort;

  private View viewStat;

  private View viewAcademicYear;

  @UiThread
  public EnrollListActivity_ViewBinding(EnrollListActivity target) {
    // With no explicit source, the views are searched in the whole window hierarchy, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnrollListActivity_ViewBinding(final EnrollListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is absent from the layout, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
    viewAdd = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap calls add() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.stat, "field 'tv_stat' and method 'stat'");
    target.tv_stat = Utils.castView(view, R.id.stat, "field 'tv_stat'", TextView.class);
    viewStat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stat();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort, "field 'tv_sort' and method 'sort'");
    target.tv_sort = Utils.castView(view, R.id.sort, "field 'tv_sort'", TextView.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sort();
      }
    });
    // These three views have no click handler, so no reference to them is kept for unbind.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_academicYear, "field 'tv_academicYear' and method 'tv_academicYear'");
    target.tv_academicYear = Utils.castView(view, R.id.tv_academicYear, "field 'tv_academicYear'", TextView.class);
    viewAcademicYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_academicYear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnrollListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so a repeated call stops at the guard above.
    this.target = null;

    target.tv_add = null;
    target.tv_stat = null;
    target.tv_sort = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.tv_academicYear = null;

    // The listeners are detached as well as the fields being nulled, so the views no longer keep
    // the anonymous listeners, and through them the activity, reachable.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewStat.setOnClickListener(null);
    viewStat = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewAcademicYear.setOnClickListener(null);
    viewAcademicYear = null;
  }
}
