/*
 * Connects LXWMActivity to its layout. Each of the four phone views is looked up once, cast into
 * its text field and given a debouncing listener that calls p1 to p4. The WebView and progress bar
 * are bound as plain fields. unbind nulls all six activity fields and detaches the four listeners;
 * it throws IllegalStateException if the binding was already cleared.
 */
package com.daldalia.digital.A25175Activity.Personal;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.digital.R;

public class LXWMActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind; a null value marks a cleared binding.
   */
  private LXWMActivity target;

  /**
   * Kept so unbind can detach its listener; the same holds for p2View to p4View.
   */
  private View p1View;

  private View p2View;

  private View p3View;

  private View p4View;

  @UiThread
  public LXWMActivity_ViewBinding(LXWMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LXWMActivity_ViewBinding(final LXWMActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the quoted description names both.
    // castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.p1, "field 'tv_p1' and method 'p1'");
    target.tv_p1 = Utils.castView(view, R.id.p1, "field 'tv_p1'", TextView.class);
    p1View = view;
    // A quick double tap on the number opens the dialer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.p1();
      }
    });
    view = Utils.findRequiredView(source, R.id.p2, "field 'tv_p2' and method 'p2'");
    target.tv_p2 = Utils.castView(view, R.id.p2, "field 'tv_p2'", TextView.class);
    p2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.p2();
      }
    });
    view = Utils.findRequiredView(source, R.id.p3, "field 'tv_p3' and method 'p3'");
    target.tv_p3 = Utils.castView(view, R.id.p3, "field 'tv_p3'", TextView.class);
    p3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.p3();
      }
    });
    view = Utils.findRequiredView(source, R.id.p4, "field 'tv_p4' and method 'p4'");
    target.tv_p4 = Utils.castView(view, R.id.p4, "field 'tv_p4'", TextView.class);
    p4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.p4();
      }
    });
    // Both views must exist in the layout with these types, or binding fails with the quoted field
    // name.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LXWMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_p1 = null;
    target.tv_p2 = null;
    target.tv_p3 = null;
    target.tv_p4 = null;
    target.webview = null;
    target.mProgressBar = null;

    // The stored views stay reachable through p1View to p4View until their listeners are removed
    // here.
    p1View.setOnClickListener(null);
    p1View = null;
    p2View.setOnClickListener(null);
    p2View = null;
    p3View.setOnClickListener(null);
    p3View = null;
    p4View.setOnClickListener(null);
    p4View = null;
  }
}
