/*
 * Binds DSWebviewFragment's web view and progress bar from the given root view by id, requiring
 * each to exist with the declared type, and unbind sets both fields back to null. The stored
 * target is cleared on the first unbind, so calling it twice throws IllegalStateException.
 */
package com.daldalia.digital.A25175Fragment.Dossier.student;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalia.digital.R;

public class DSWebviewFragment_ViewBinding implements Unbinder {
  private DSWebviewFragment target;

  @UiThread
  public DSWebviewFragment_ViewBinding(DSWebviewFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DSWebviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.mProgressBar = null;
  }
}
