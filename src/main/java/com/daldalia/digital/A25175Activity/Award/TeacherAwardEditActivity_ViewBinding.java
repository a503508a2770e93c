/*
 * Binds TeacherAwardEditActivity's views and click handlers from its layout in ButterKnife's
 * style. The constructor looks up each required view by id, stores it in the activity's fields and
 * attaches debounced click listeners that call the activity's methods. The clickable views are
 * also kept in this object's own fields, so unbind() can detach their listeners after clearing the
 * activity's fields. Bind once, then unbind at most once.
 */
package com.daldalia.digital.A25175Activity.Award;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.digital.R;

public class TeacherAwardEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here marks the bindings as already
   * released.
   */
  private TeacherAwardEditActivity target;

  /**
   * Views that received click listeners, kept only so unbind() can remove those listeners; the
   * save view is held only here and never stored on the activity.
   */
  private View awardNameView;
  private View classifyView;
  private View levelView;
  private View rankView;
  private View awardTimeView;
  private View saveView;

  @UiThread
  public TeacherAwardEditActivity_ViewBinding(TeacherAwardEditActivity target) {
    // With only an activity given, the window's decor view is the root under which every id is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherAwardEditActivity_ViewBinding(final TeacherAwardEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the quoted field and method when the id is not
    // in the layout, so a renamed id fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_awardname, "field 'tv_awardname' and method 'tv_teacher'");
    target.tv_awardname = Utils.castView(view, R.id.tv_awardname, "field 'tv_awardname'", TextView.class);
    awardNameView = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_teacher();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tv_classify' and method 'tv_classify'");
    target.tv_classify = Utils.castView(view, R.id.tv_classify, "field 'tv_classify'", TextView.class);
    classifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_classify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tv_level' and method 'tv_level'");
    target.tv_level = Utils.castView(view, R.id.tv_level, "field 'tv_level'", TextView.class);
    levelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_level();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tv_rank' and method 'tv_rank'");
    target.tv_rank = Utils.castView(view, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_rank();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_awardtime, "field 'tv_awardtime' and method 'tv_awardtime'");
    target.tv_awardtime = Utils.castView(view, R.id.tv_awardtime, "field 'tv_awardtime'", TextView.class);
    awardTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_awardtime();
      }
    });
    // These four views are bound as fields only, with no click handler, so unbind() just nulls
    // them.
    target.et_companyname = Utils.findRequiredViewAsType(source, R.id.et_companyname, "field 'et_companyname'", MyEditText.class);
    target.et_awardcontent = Utils.findRequiredViewAsType(source, R.id.et_awardcontent, "field 'et_awardcontent'", MyEditText.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.et_prize_name = Utils.findRequiredViewAsType(source, R.id.et_prize_name, "field 'et_prize_name'", MyEditText.class);
    // The save button is bound for its click only; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAwardEditActivity target = this.target;
    // A second unbind() throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_awardname = null;
    target.tv_classify = null;
    target.tv_level = null;
    target.tv_rank = null;
    target.tv_awardtime = null;
    target.et_companyname = null;
    target.et_awardcontent = null;
    target.rv_list = null;
    target.et_prize_name = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that point at the activity.
    awardNameView.setOnClickListener(null);
    awardNameView = null;
    classifyView.setOnClickListener(null);
    classifyView = null;
    levelView.setOnClickListener(null);
    levelView = null;
    rankView.setOnClickListener(null);
    rankView = null;
    awardTimeView.setOnClickListener(null);
    awardTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
