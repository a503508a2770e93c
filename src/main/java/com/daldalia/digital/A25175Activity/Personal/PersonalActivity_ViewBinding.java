/*
 * Connects PersonalActivity to its layout: the constructor looks up each bound view by id, stores
 * it in the activity's field, and gives the four clickable rows listeners that call the matching
 * activity method. unbind reverses this by clearing the activity's fields and removing those
 * listeners, and it throws if it is called a second time.
 */
package com.daldalia.digital.A25175Activity.Personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.digital.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  private PersonalActivity target;

  /**
   * The clickable rows are kept here because they have no field on the activity, and unbind still
   * has to remove their listeners.
   */
  private View nameView;

  private View phoneView;

  private View emailView;

  private View iconView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, as onCreate does before calling bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view is not of the given type.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iv_icon'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'tv_userName'", TextView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'tv_nickName'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tv_phone'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.email, "field 'tv_email'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.company, "field 'tv_company'", TextView.class);
    target.tv_deptName = Utils.findRequiredViewAsType(source, R.id.deptName, "field 'tv_deptName'", TextView.class);
    target.tv_postGroup = Utils.findRequiredViewAsType(source, R.id.postGroup, "field 'tv_postGroup'", TextView.class);
    target.rolesList = Utils.findRequiredViewAsType(source, R.id.rolesList, "field 'rolesList'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.lv_name, "method 'lv_name'");
    nameView = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap opens UpdateActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_name();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_phone, "method 'lv_phone'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_email, "method 'lv_email'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_email();
      }
    });
    // Tapping the avatar row shows the photo dialog, which the activity builds in onResume.
    view = Utils.findRequiredView(source, R.id.lv_icon, "method 'lv_icon'");
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_icon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind throws here, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_userName = null;
    target.tv_nickName = null;
    target.tv_phone = null;
    target.tv_email = null;
    target.tv_company = null;
    target.tv_deptName = null;
    target.tv_postGroup = null;
    target.rolesList = null;

    // Removing the listeners drops their references to the activity once it is unbound.
    nameView.setOnClickListener(null);
    nameView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    iconView.setOnClickListener(null);
    iconView = null;
  }
}
