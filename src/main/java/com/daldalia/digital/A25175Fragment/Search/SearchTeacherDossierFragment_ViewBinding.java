/*
 * ButterKnife binding class for SearchTeacherDossierFragment: the constructor looks up its three
 * views by id and assigns them, and unbind nulls those fields and forgets the target.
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

public class SearchTeacherDossierFragment_ViewBinding implements Unbinder {
  private SearchTeacherDossierFragment target;

  @UiThread
  public SearchTeacherDossierFragment_ViewBinding(SearchTeacherDossierFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or names a view of another type; the quoted field
    // name is used in that message.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTeacherDossierFragment target = this.target;
    // Unbinding twice is rejected, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
  }
}
