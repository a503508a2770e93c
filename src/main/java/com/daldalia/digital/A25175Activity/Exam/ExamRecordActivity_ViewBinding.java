/*
 * Binds the record list, the refresh layout and the empty-state text of an ExamRecordActivity by
 * id, and clears those fields on unbind. No click handlers are attached here, so there are no view
 * references to release. A second unbind throws because target is already null.
 */
package com.daldalia.digital.A25175Activity.Exam;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.daldalia.digital.R;

public class ExamRecordActivity_ViewBinding implements Unbinder {
  private ExamRecordActivity target;

  @UiThread
  public ExamRecordActivity_ViewBinding(ExamRecordActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamRecordActivity_ViewBinding(ExamRecordActivity target, View source) {
    this.target = target;

    // A missing id fails at once with a message naming the field.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated call stops at the guard above.
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
  }
}
