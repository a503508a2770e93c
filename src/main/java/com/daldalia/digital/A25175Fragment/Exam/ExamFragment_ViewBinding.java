/*
 * Fills ExamFragment's five view fields from its layout and empties them again on unbind. Each
 * lookup is by id and type and is required, so a layout that lacks one of these ids, or holds a
 * different view type under it, fails in the constructor. Field and id names differ: rv_list and
 * rv_list2 come from list and list2, and tv_content is a WebView. Unbind works once; a repeat call
 * throws IllegalStateException.
 */
package com.daldalia.digital.A25175Fragment.Exam;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.digital.R;

public class ExamFragment_ViewBinding implements Unbinder {
  private ExamFragment target;

  @UiThread
  public ExamFragment_ViewBinding(ExamFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", MaxHeightRecyclerView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'tv_content'", WebView.class);
    target.tv_kindName = Utils.findRequiredViewAsType(source, R.id.kindName, "field 'tv_kindName'", TextView.class);
    target.et_answer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'et_answer'", MyEditText.class);
    target.rv_list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'rv_list2'", MaxHeightRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_content = null;
    target.tv_kindName = null;
    target.et_answer = null;
    target.rv_list2 = null;
  }
}
