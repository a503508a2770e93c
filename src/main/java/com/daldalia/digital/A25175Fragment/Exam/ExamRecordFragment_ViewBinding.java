/*
 * Fills the eight view fields of ExamRecordFragment from the root view passed in, looking each one
 * up by id and required type, and sets all eight back to null in unbind. The constructor fails if
 * any id is missing or holds a view of another class. The layout the fragment inflates must
 * therefore provide list, content, kindName, tv_score, tv_user_answer, tv_correct_answer,
 * tv_analysis and tv_reviewStatus. tv_content is a WebView, rv_list a MaxHeightRecyclerView, and
 * the rest are TextViews. The target is dropped on the first unbind, and a second call throws
 * IllegalStateException.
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
import com.daldalia.digital.R;

public class ExamRecordFragment_ViewBinding implements Unbinder {
  private ExamRecordFragment target;

  @UiThread
  public ExamRecordFragment_ViewBinding(ExamRecordFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", MaxHeightRecyclerView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.content, "field 'tv_content'", WebView.class);
    target.tv_kindName = Utils.findRequiredViewAsType(source, R.id.kindName, "field 'tv_kindName'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_user_answer = Utils.findRequiredViewAsType(source, R.id.tv_user_answer, "field 'tv_user_answer'", TextView.class);
    target.tv_correct_answer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tv_correct_answer'", TextView.class);
    target.tv_analysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tv_analysis'", TextView.class);
    target.tv_reviewStatus = Utils.findRequiredViewAsType(source, R.id.tv_reviewStatus, "field 'tv_reviewStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_content = null;
    target.tv_kindName = null;
    target.tv_score = null;
    target.tv_user_answer = null;
    target.tv_correct_answer = null;
    target.tv_analysis = null;
    target.tv_reviewStatus = null;
  }
}
