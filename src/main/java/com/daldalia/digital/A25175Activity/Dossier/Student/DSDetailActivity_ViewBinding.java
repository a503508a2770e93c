/*
 * Looks up the detail screen's views by id, stores them in the activity's fields, and connects
 * three clickable views to the activity's delete, edit and jumpList methods. unbind later undoes
 * both: it nulls the activity's fields and removes the listeners. The three clickable views are
 * kept in this object so unbind can reach them. Call unbind at most once; a second call throws.
 */
package com.daldalia.digital.A25175Activity.Dossier.Student;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.digital.R;

public class DSDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private DSDetailActivity activity;

  /**
   * Kept only so unbind can remove the click listener. editView and jumpListView serve the same
   * purpose.
   */
  private View deleteView;

  private View editView;

  private View jumpListView;

  @UiThread
  public DSDetailActivity_ViewBinding(DSDetailActivity activity) {
    // Uses the window's decor view as the search root, so a view with any of these ids in the
    // activity's window will match. The window must already exist when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public DSDetailActivity_ViewBinding(DSDetailActivity activity, View view) {
    this.activity = activity;
    // findRequiredViewAsType throws if the id is not found or the view is not of the given class.
    // The quoted text only names the field in that error message.
    activity.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", TextView.class);
    activity.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    activity.iv_sex = Utils.findRequiredViewAsType(view, R.id.sex, "field 'iv_sex'", ImageView.class);
    activity.tv_userName = Utils.findRequiredViewAsType(view, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    activity.tv_birthdate = Utils.findRequiredViewAsType(view, R.id.tv_birthdate, "field 'tv_birthdate'", TextView.class);
    activity.tv_ethnicGroup = Utils.findRequiredViewAsType(view, R.id.tv_ethnicGroup, "field 'tv_ethnicGroup'", TextView.class);
    activity.tv_nativePlace = Utils.findRequiredViewAsType(view, R.id.tv_nativePlace, "field 'tv_nativePlace'", TextView.class);
    activity.tv_domicile = Utils.findRequiredViewAsType(view, R.id.tv_domicile, "field 'tv_domicile'", TextView.class);
    activity.tv_habitancy = Utils.findRequiredViewAsType(view, R.id.tv_habitancy, "field 'tv_habitancy'", TextView.class);
    activity.tv_featuredEvolution = Utils.findRequiredViewAsType(view, R.id.tv_featuredEvolution, "field 'tv_featuredEvolution'", TextView.class);
    activity.tv_inferiorDiscipline = Utils.findRequiredViewAsType(view, R.id.tv_inferiorDiscipline, "field 'tv_inferiorDiscipline'", TextView.class);
    activity.tv_guardian = Utils.findRequiredViewAsType(view, R.id.tv_guardian, "field 'tv_guardian'", TextView.class);
    activity.tv_guardianPhone = Utils.findRequiredViewAsType(view, R.id.tv_guardianPhone, "field 'tv_guardianPhone'", TextView.class);
    activity.tablayout = Utils.findRequiredViewAsType(view, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    activity.tv_boarder = Utils.findRequiredViewAsType(view, R.id.tv_boarder, "field 'tv_boarder'", TextView.class);
    activity.tv_onlyChild = Utils.findRequiredViewAsType(view, R.id.tv_onlyChild, "field 'tv_onlyChild'", TextView.class);
    activity.tv_divorce = Utils.findRequiredViewAsType(view, R.id.tv_divorce, "field 'tv_divorce'", TextView.class);
    activity.tv_leftBehind = Utils.findRequiredViewAsType(view, R.id.tv_leftBehind, "field 'tv_leftBehind'", TextView.class);
    // The view is found once so the same instance becomes both the tv_delete field and the click
    // target. castView then checks that it is a TextView.
    View view1 = Utils.findRequiredView(view, R.id.delete, "field 'tv_delete' and method 'delete'");
    activity.tv_delete = Utils.castView(view1, R.id.delete, "field 'tv_delete'", TextView.class);
    deleteView = view1;
    // Butterknife's debouncing listener ignores clicks that arrive before the main thread
    // re-enables clicking. A quick tap on delete followed by edit may therefore drop the second
    // tap.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.delete();
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.edit, "field 'tv_edit' and method 'edit'");
    activity.tv_edit = Utils.castView(view2, R.id.edit, "field 'tv_edit'", TextView.class);
    editView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.edit();
      }
    });
    // This view gets only a listener and no activity field. The reference in this object is the
    // only one kept here.
    View view3 = Utils.findRequiredView(view, R.id.jumpList, "method 'jumpList'");
    jumpListView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.jumpList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used because the field is cleared before the activity's views are released.
    DSDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the remaining work, so the guard above also stops any repeat call.
    this.activity = null;

    // After this, the activity must not use these fields until it binds again.
    activity.icon = null;
    activity.tv_name = null;
    activity.iv_sex = null;
    activity.tv_userName = null;
    activity.tv_birthdate = null;
    activity.tv_ethnicGroup = null;
    activity.tv_nativePlace = null;
    activity.tv_domicile = null;
    activity.tv_habitancy = null;
    activity.tv_featuredEvolution = null;
    activity.tv_inferiorDiscipline = null;
    activity.tv_guardian = null;
    activity.tv_guardianPhone = null;
    activity.tablayout = null;
    activity.viewPager = null;
    activity.tv_boarder = null;
    activity.tv_onlyChild = null;
    activity.tv_divorce = null;
    activity.tv_leftBehind = null;
    activity.tv_delete = null;
    activity.tv_edit = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // calling into it and from holding a reference to it.
    deleteView.setOnClickListener(null);
    deleteView = null;
    editView.setOnClickListener(null);
    editView = null;
    jumpListView.setOnClickListener(null);
    jumpListView = null;
  }
}
