/*
 * Connects TakeExamActivity's view fields to views found by id and sends clicks on next, last,
 * submit, back and lv_bottom to the activity's methods of the same names. Each click goes through
 * a DebouncingOnClickListener, and unbind clears the fields and listeners but can run only once.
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

public class TakeExamActivity_ViewBinding implements Unbinder {
  private TakeExamActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these views.
   */
  private View viewNext;

  private View viewLast;

  private View viewSubmit;

  private View viewBack;

  private View viewBottom;

  @UiThread
  public TakeExamActivity_ViewBinding(TakeExamActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeExamActivity_ViewBinding(final TakeExamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or the view is not a TextView.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.time, "field 'tv_time'", TextView.class);
    target.tv_quesCount = Utils.findRequiredViewAsType(source, R.id.quesCount, "field 'tv_quesCount'", TextView.class);
    // One lookup serves both the tv_next field and its click handler; castView then checks the
    // view's type.
    view = Utils.findRequiredView(source, R.id.next, "field 'tv_next' and method 'next'");
    target.tv_next = Utils.castView(view, R.id.next, "field 'tv_next'", TextView.class);
    viewNext = view;
    // The debouncing listener drops further clicks until its posted re-enable runs, so a quick
    // double tap calls next() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.last, "field 'tv_last' and method 'last'");
    target.tv_last = Utils.castView(view, R.id.last, "field 'tv_last'", TextView.class);
    viewLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.last();
      }
    });
    target.tv_questionOrder = Utils.findRequiredViewAsType(source, R.id.questionOrder, "field 'tv_questionOrder'", TextView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'tv_submit' and method 'submit'");
    target.tv_submit = Utils.castView(view, R.id.submit, "field 'tv_submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    // back and lv_bottom have no field; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_bottom, "method 'bottom'");
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeExamActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_quesCount = null;
    target.tv_next = null;
    target.tv_last = null;
    target.tv_questionOrder = null;
    target.view_pager = null;
    target.tv_empty = null;
    target.tv_submit = null;

    // Removing each listener drops the reference it holds to the activity.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewLast.setOnClickListener(null);
    viewLast = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;
  }
}
