/*
 * Connects AboutActivity to its layout. The constructor looks up the QR image and version text
 * views into the activity's fields and gives each of seven views a debouncing click listener that
 * calls the matching activity method. Each clicked view is kept in a field so unbind can remove
 * its listener. unbind clears the activity fields and listeners and works only once; a second call
 * throws IllegalStateException.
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

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the binding as already
   * cleared.
   */
  private AboutActivity target;

  /**
   * Held only so unbind can detach its listener; the same holds for the six View fields below.
   */
  private View lxwmView;

  private View lvUpdateView;

  private View appInfoView;

  private View aboutAppView;

  private View copyrightView;

  private View agreementView;

  private View privacyPolicyView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // Reused for each lookup; its value is stored in its own field before the next lookup replaces
    // it.
    View view;
    // Fails with the quoted description if the id is missing or its view is not of the given type,
    // so the layout and field types must match.
    target.iv_erCode = Utils.findRequiredViewAsType(source, R.id.erCode, "field 'iv_erCode'", ImageView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.version, "field 'tv_version'", TextView.class);

    view = Utils.findRequiredView(source, R.id.lxwm, "method 'lxwm'");
    lxwmView = view;
    // The debouncing listener drops clicks that arrive before the current one is processed, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lxwm();
      }
    });

    view = Utils.findRequiredView(source, R.id.lv_update, "method 'lv_update'");
    lvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_update();
      }
    });

    view = Utils.findRequiredView(source, R.id.appInfo, "method 'appInfo'");
    appInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appInfo();
      }
    });

    view = Utils.findRequiredView(source, R.id.aboutApp, "method 'aboutApp'");
    aboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutApp();
      }
    });

    view = Utils.findRequiredView(source, R.id.copyright, "method 'copyright'");
    copyrightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyright();
      }
    });

    view = Utils.findRequiredView(source, R.id.agreement, "method 'agreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });

    view = Utils.findRequiredView(source, R.id.privacyPolicy, "method 'privacyPolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_erCode = null;
    target.tv_version = null;

    // Each listener is removed before its view field is nulled, so the stored view no longer
    // refers back to the activity through the anonymous listener.
    lxwmView.setOnClickListener(null);
    lxwmView = null;
    lvUpdateView.setOnClickListener(null);
    lvUpdateView = null;
    appInfoView.setOnClickListener(null);
    appInfoView = null;
    aboutAppView.setOnClickListener(null);
    aboutAppView = null;
    copyrightView.setOnClickListener(null);
    copyrightView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
