/*
 * Binds NoticeDetailActivity's six view fields to the views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root, so the content view must be set first. Binding is one-shot: unbind nulls the target before
 * clearing the fields, so a second call throws.
 */
package com.daldalia.digital.A25175Activity.Notice;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalia.digital.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and a matching type under source; the quoted field
    // name appears in the error when the view is missing.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.tv_creator = Utils.findRequiredViewAsType(source, R.id.creator, "field 'tv_creator'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.time, "field 'tv_time'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tv_tag'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // Guards against a second unbind, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_creator = null;
    target.tv_time = null;
    target.webview = null;
    target.tv_tag = null;
    target.tv_type = null;
  }
}
