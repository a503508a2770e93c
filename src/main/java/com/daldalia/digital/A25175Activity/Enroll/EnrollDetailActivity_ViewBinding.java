/*
 * Binds the views of an EnrollDetailActivity layout to the activity's fields and wires two
 * clickable views to its edit() and delete() methods. The constructor looks up every view by id in
 * one view tree and stores it in the matching activity field. It keeps the two clickable views so
 * unbind() can later detach their listeners. unbind() nulls those fields and listeners, and it may
 * be called only once per binding.
 */
package com.daldalia.digital.A25175Activity.Enroll;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.digital.R;

/**
 * Holds the activity and the two clickable views so unbind() can undo exactly what the constructor
 * set up.
 */
public class EnrollDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; unbind() uses that as its marker that the bindings were already
   * cleared.
   */
  private EnrollDetailActivity target;

  /**
   * Kept only so unbind() can remove the listener, which captures the activity.
   */
  private View editView;

  private View deleteView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set; otherwise
   * the required lookups find no views and fail.
   */
  @UiThread
  public EnrollDetailActivity_ViewBinding(EnrollDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnrollDetailActivity_ViewBinding(EnrollDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field in that error. Some ids differ from field names, e.g. R.id.sex fills iv_sex and
    // R.id.list fills rv_list.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'iv_sex'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_birthdate = Utils.findRequiredViewAsType(source, R.id.tv_birthdate, "field 'tv_birthdate'", TextView.class);
    target.tv_ethnicGroup = Utils.findRequiredViewAsType(source, R.id.tv_ethnicGroup, "field 'tv_ethnicGroup'", TextView.class);
    target.tv_nativePlace = Utils.findRequiredViewAsType(source, R.id.tv_nativePlace, "field 'tv_nativePlace'", TextView.class);
    target.tv_domicile = Utils.findRequiredViewAsType(source, R.id.tv_domicile, "field 'tv_domicile'", TextView.class);
    target.tv_habitancy = Utils.findRequiredViewAsType(source, R.id.tv_habitancy, "field 'tv_habitancy'", TextView.class);
    target.tv_boarder = Utils.findRequiredViewAsType(source, R.id.tv_boarder, "field 'tv_boarder'", TextView.class);
    target.tv_onlyChild = Utils.findRequiredViewAsType(source, R.id.tv_onlyChild, "field 'tv_onlyChild'", TextView.class);
    target.tv_divorce = Utils.findRequiredViewAsType(source, R.id.tv_divorce, "field 'tv_divorce'", TextView.class);
    target.tv_leftBehind = Utils.findRequiredViewAsType(source, R.id.tv_leftBehind, "field 'tv_leftBehind'", TextView.class);
    target.tv_credentialsCategory = Utils.findRequiredViewAsType(source, R.id.tv_credentialsCategory, "field 'tv_credentialsCategory'", TextView.class);
    target.tv_credentialsNumber = Utils.findRequiredViewAsType(source, R.id.tv_credentialsNumber, "field 'tv_credentialsNumber'", TextView.class);
    target.lv_credentials = Utils.findRequiredViewAsType(source, R.id.lv_credentials, "field 'lv_credentials'", LinearLayout.class);
    target.tv_nationality = Utils.findRequiredViewAsType(source, R.id.tv_nationality, "field 'tv_nationality'", TextView.class);
    target.tv_approvalStatus = Utils.findRequiredViewAsType(source, R.id.tv_approvalStatus, "field 'tv_approvalStatus'", TextView.class);
    target.lv_approvalComment = Utils.findRequiredViewAsType(source, R.id.lv_approvalComment, "field 'lv_approvalComment'", LinearLayout.class);
    target.tv_approvalComment = Utils.findRequiredViewAsType(source, R.id.tv_approvalComment, "field 'tv_approvalComment'", TextView.class);
    target.lv_approvalTime = Utils.findRequiredViewAsType(source, R.id.lv_approvalTime, "field 'lv_approvalTime'", LinearLayout.class);
    target.tv_approvalTime = Utils.findRequiredViewAsType(source, R.id.tv_approvalTime, "field 'tv_approvalTime'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", MaxHeightRecyclerView.class);
    target.tv_academicYear = Utils.findRequiredViewAsType(source, R.id.tv_academicYear, "field 'tv_academicYear'", TextView.class);
    target.tv_check2 = Utils.findRequiredViewAsType(source, R.id.check2, "field 'tv_check2'", TextView.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.check, "field 'tv_check'", TextView.class);
    target.tv_uncheck = Utils.findRequiredViewAsType(source, R.id.uncheck, "field 'tv_uncheck'", TextView.class);
    // One local is reused for both clickable views, each saved to its own field before the next
    // lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.edit, "method 'edit'");
    editView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap runs edit() once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    deleteView = view;
    // Same debounced wiring as edit, here calling delete() on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be nulled first while the fields are still cleared
    // through the local.
    EnrollDetailActivity target = this.target;
    // A second unbind() call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity drop its references to the layout's views after
    // unbinding.
    target.icon = null;
    target.tv_name = null;
    target.iv_sex = null;
    target.tv_userName = null;
    target.tv_birthdate = null;
    target.tv_ethnicGroup = null;
    target.tv_nativePlace = null;
    target.tv_domicile = null;
    target.tv_habitancy = null;
    target.tv_boarder = null;
    target.tv_onlyChild = null;
    target.tv_divorce = null;
    target.tv_leftBehind = null;
    target.tv_credentialsCategory = null;
    target.tv_credentialsNumber = null;
    target.lv_credentials = null;
    target.tv_nationality = null;
    target.tv_approvalStatus = null;
    target.lv_approvalComment = null;
    target.tv_approvalComment = null;
    target.lv_approvalTime = null;
    target.tv_approvalTime = null;
    target.rv_list = null;
    target.tv_academicYear = null;
    target.tv_check2 = null;
    target.tv_check = null;
    target.tv_uncheck = null;

    // The anonymous listeners capture the activity, so they are removed from the views before the
    // view references are dropped.
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
