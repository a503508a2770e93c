/*
 * Connects the security and exit views of an inflated SetActivity layout to its security() and
 * exit() methods, and removes that wiring on unbind. The one-argument constructor binds against
 * the window's decor view, so the content view must already be set. findRequiredView fails if
 * either id is absent.
 */
package com.daldalia.digital.A25175Activity.Personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.digital.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View viewExit;

  private View viewSecurity;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.security, "method 'security'");
    viewSecurity = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a double tap does not open two screens or run exit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.security();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'exit'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call throws instead of passing silently. Detaching the listeners means the
    // views no longer reference the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSecurity.setOnClickListener(null);
    viewSecurity = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
