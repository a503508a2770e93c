/*
 * Binds the exam-analysis layout's views to an ExamAnalysisActivity's fields and wires clicks to
 * its next(), last() and bottom() methods. Each view is found by id under a source view, cast into
 * its field, and, where clickable, its reference is kept so unbind can detach the listener. Unbind
 * nulls target first, so a second call throws.
 */
package com.daldalia.digital.A25175Activity.Exam;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.digital.R;

public class ExamAnalysisActivity_ViewBinding implements Unbinder {
  private ExamAnalysisActivity target;

  private View viewNext;

  private View viewLast;

  private View viewBottom;

  @UiThread
  public ExamAnalysisActivity_ViewBinding(ExamAnalysisActivity target) {
    // Defaults the search root to the window's decor view, which needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamAnalysisActivity_ViewBinding(final ExamAnalysisActivity target, View source) {
    this.target = target;

    View view;
    target.tv_quesCount = Utils.findRequiredViewAsType(source, R.id.quesCount, "field 'tv_quesCount'", TextView.class);
    // Missing ids fail at once, and the message names the field and method bound to them.
    view = Utils.findRequiredView(source, R.id.next, "field 'tv_next' and method 'next'");
    target.tv_next = Utils.castView(view, R.id.next, "field 'tv_next'", TextView.class);
    viewNext = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap moves the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.last, "field 'tv_last' and method 'last'");
    target.tv_last = Utils.castView(view, R.id.last, "field 'tv_last'", TextView.class);
    viewLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.last();
      }
    });
    target.tv_questionOrder = Utils.findRequiredViewAsType(source, R.id.questionOrder, "field 'tv_questionOrder'", TextView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'tv_back'", TextView.class);
    // This view is bound only for its click, so it has no target field and is held only in
    // viewBottom.
    view = Utils.findRequiredView(source, R.id.lv_bottom, "method 'bottom'");
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamAnalysisActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_quesCount = null;
    target.tv_next = null;
    target.tv_last = null;
    target.tv_questionOrder = null;
    target.view_pager = null;
    target.tv_empty = null;
    target.tv_back = null;

    // Listeners are removed so the views stop holding the activity through the anonymous
    // listeners.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewLast.setOnClickListener(null);
    viewLast = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;
  }
}
