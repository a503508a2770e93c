/*
 * Connects SecurityActivity to its layout: the constructor finds each bound view by id and stores
 * it in the activity's field. The three eye icons and the save button also get click listeners
 * that call the activity's method of the same name. unbind clears those fields, removes the
 * listeners, and throws if it is called after bindings were already cleared.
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

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.digital.R;

public class SecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  private SecurityActivity target;

  /**
   * These views are kept here so unbind can remove their click listeners.
   */
  private View eyeView;

  private View eye2View;

  private View eye3View;

  private View saveView;

  @UiThread
  public SecurityActivity_ViewBinding(SecurityActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
    this.target = target;

    View view;
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.username, "field 'tv_username'", TextView.class);
    target.et_old = Utils.findRequiredViewAsType(source, R.id.et_old, "field 'et_old'", MyEditText.class);
    target.et_new1 = Utils.findRequiredViewAsType(source, R.id.new1, "field 'et_new1'", MyEditText.class);
    target.et_new2 = Utils.findRequiredViewAsType(source, R.id.new2, "field 'et_new2'", MyEditText.class);
    // Each eye icon is both a field and a click target, so it is looked up once and castView then
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'iv_eye'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    eyeView = view;
    // DebouncingOnClickListener ignores a second click in quick succession, so one double tap does
    // not toggle the field twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_eye();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye2, "field 'iv_eye2' and method 'iv_eye2'");
    target.iv_eye2 = Utils.castView(view, R.id.iv_eye2, "field 'iv_eye2'", ImageView.class);
    eye2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_eye2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye3, "field 'iv_eye3' and method 'iv_eye3'");
    target.iv_eye3 = Utils.castView(view, R.id.iv_eye3, "field 'iv_eye3'", ImageView.class);
    eye3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_eye3();
      }
    });
    // The save button is bound for its click only and has no field on the activity; the debounced
    // listener means a quick double tap calls save once.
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
    SecurityActivity target = this.target;
    // Calling unbind a second time throws here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_username = null;
    target.et_old = null;
    target.et_new1 = null;
    target.et_new2 = null;
    target.iv_eye = null;
    target.iv_eye2 = null;
    target.iv_eye3 = null;

    // Removing the listeners drops their references to the activity once it is unbound.
    eyeView.setOnClickListener(null);
    eyeView = null;
    eye2View.setOnClickListener(null);
    eye2View = null;
    eye3View.setOnClickListener(null);
    eye3View = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
