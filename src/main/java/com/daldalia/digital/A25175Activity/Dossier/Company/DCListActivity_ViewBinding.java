/*
 * Connects DCListActivity's view fields and click methods to views found under a root view, and
 * undoes that on unbind. Each clickable view gets a debouncing listener that calls the matching
 * activity method, and the view is kept in a field so unbind can remove the listener. Views are
 * looked up as required, so the layout must already be set when binding runs.
 */
package com.daldalia.digital.A25175Activity.Dossier.Company;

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

public class DCListActivity_ViewBinding implements Unbinder {
  private DCListActivity target;
  private View viewCompanyScale;
  private View viewCompanyNature;
  private View viewAdd;
  private View viewSort;

  @UiThread
  public DCListActivity_ViewBinding(DCListActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DCListActivity_ViewBinding(final DCListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and castView checks the type. The same view then
    // receives the click listener that forwards to tv_companyNature().
    view = Utils.findRequiredView(source, R.id.tv_companyNature, "field 'tv_companyNature' and method 'tv_companyNature'");
    target.tv_companyNature = Utils.castView(view, R.id.tv_companyNature, "field 'tv_companyNature'", TextView.class);
    viewCompanyNature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_companyNature();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_companyScale, "field 'tv_companyScale' and method 'tv_companyScale'");
    target.tv_companyScale = Utils.castView(view, R.id.tv_companyScale, "field 'tv_companyScale'", TextView.class);
    viewCompanyScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_companyScale();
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
    // These views get only a field, with no click handler.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'tv_add' and method 'add'");
    target.tv_add = Utils.castView(view, R.id.add, "field 'tv_add'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DCListActivity target = this.target;
    // A second unbind throws; target is cleared first so a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_companyNature = null;
    target.tv_companyScale = null;
    target.tv_sort = null;
    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.tv_add = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    viewCompanyNature.setOnClickListener(null);
    viewCompanyNature = null;
    viewCompanyScale.setOnClickListener(null);
    viewCompanyScale = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
