/*
 * Finds the tab layout and pager in the activity's view tree and stores them in its fields. Clicks
 * on the save view are routed to save() through a debouncing listener. unbind undoes both and may
 * run only once.
 */
package com.daldalia.digital.A25175Activity.Award;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.digital.R;

public class AwardAddActivity_ViewBinding implements Unbinder {
  private AwardAddActivity target;

  private View saveView;

  @UiThread
  public AwardAddActivity_ViewBinding(AwardAddActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardAddActivity_ViewBinding(final AwardAddActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is absent or the view has another type.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    // Drops a second click that arrives before the first has been handled, so a quick double tap
    // calls save() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AwardAddActivity target = this.target;
    // target is nulled first, so a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;

    // The held view is detached from the listener so it no longer calls back into the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
