/*
 * Connects LoginActivity to its layout. The constructor looks up each view by ID, casts it and
 * assigns it to the matching activity field, and for five of those views it also installs a click
 * listener that calls the matching activity method. The one-argument constructor searches the
 * window's decor view. unbind reverses all of this, nulling every field and removing each
 * listener, and may run only once.
 */
package com.daldalia.digital.A25175Activity.Login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.digital.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept so that unbind can remove their listeners after the activity fields
   * are cleared.
   */
  private View ivClose1View;

  private View ivEyeView;

  private View ivClose2View;

  private View lvLoginView;

  private View appInfoView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time when an ID is missing or the view has another type,
    // rather than later as a null field.
    target.tv_regist = Utils.findRequiredViewAsType(source, R.id.regist, "field 'tv_regist'", TextView.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close1, "field 'iv_close1' and method 'iv_close1'");
    target.iv_close1 = Utils.castView(view, R.id.iv_close1, "field 'iv_close1'", ImageView.class);
    ivClose1View = view;
    // DebouncingOnClickListener ignores a click that arrives right after a previous one, so a
    // double tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_close1();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'iv_eye' and method 'iv_eye'");
    target.iv_eye = Utils.castView(view, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    ivEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_eye();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close2, "field 'iv_close2' and method 'iv_close2'");
    target.iv_close2 = Utils.castView(view, R.id.iv_close2, "field 'iv_close2'", ImageView.class);
    ivClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_close2();
      }
    });
    // tv_login is bound from R.id.login without a listener, while lv_login below carries the login
    // click.
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.login, "field 'tv_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_login, "field 'lv_login' and method 'login'");
    target.lv_login = Utils.castView(view, R.id.lv_login, "field 'lv_login'", LinearLayout.class);
    lvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'tv_bottom'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.appInfo, "field 'tv_appInfo' and method 'appInfo'");
    target.tv_appInfo = Utils.castView(view, R.id.appInfo, "field 'tv_appInfo'", TextView.class);
    appInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_regist = null;
    target.et_username = null;
    target.et_password = null;
    target.iv_close1 = null;
    target.iv_eye = null;
    target.iv_close2 = null;
    target.tv_login = null;
    target.lv_login = null;
    target.tv_bottom = null;
    target.tv_appInfo = null;

    ivClose1View.setOnClickListener(null);
    ivClose1View = null;
    ivEyeView.setOnClickListener(null);
    ivEyeView = null;
    ivClose2View.setOnClickListener(null);
    ivClose2View = null;
    lvLoginView.setOnClickListener(null);
    lvLoginView = null;
    appInfoView.setOnClickListener(null);
    appInfoView = null;
  }
}
