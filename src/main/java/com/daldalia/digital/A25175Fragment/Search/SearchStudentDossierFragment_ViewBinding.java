/*
 * ButterKnife binding class for SearchStudentDossierFragment: the constructor fills its three view
 * fields from the inflated layout, and unbind clears them again.
 */
package com.daldalia.digital.A25175Fragment.Search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.daldalia.digital.R;

public class SearchStudentDossierFragment_ViewBinding implements Unbinder {
  private SearchStudentDossierFragment target;

  @UiThread
  public SearchStudentDossierFragment_ViewBinding(SearchStudentDossierFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type, and the
    // field name in the message identifies which one.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStudentDossierFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
  }
}
