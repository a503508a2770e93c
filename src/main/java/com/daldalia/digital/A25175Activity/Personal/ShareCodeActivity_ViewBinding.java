/*
 * Looks up the two QR ImageViews in a ShareCodeActivity layout and assigns them to the activity's
 * fields, then nulls those fields on unbind. findRequiredViewAsType fails at once when an id is
 * missing or the view is not an ImageView.
 */
package com.daldalia.digital.A25175Activity.Personal;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalia.digital.R;

public class ShareCodeActivity_ViewBinding implements Unbinder {
  private ShareCodeActivity target;

  @UiThread
  public ShareCodeActivity_ViewBinding(ShareCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCodeActivity_ViewBinding(ShareCodeActivity target, View source) {
    this.target = target;

    target.iv_erCode = Utils.findRequiredViewAsType(source, R.id.erCode, "field 'iv_erCode'", ImageView.class);
    target.iv_appCode = Utils.findRequiredViewAsType(source, R.id.appCode, "field 'iv_appCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCodeActivity target = this.target;
    // Unbinding twice throws. The local copy keeps the target reachable while its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_erCode = null;
    target.iv_appCode = null;
  }
}
