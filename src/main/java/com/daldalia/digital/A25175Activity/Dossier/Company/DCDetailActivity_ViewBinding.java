/*
 * Binds the company detail screen's views into a DCDetailActivity and routes clicks on edit,
 * delete and phone to its edit, delete and tv_phone methods. The constructor finds each view by id
 * and stores it in the activity; the three clickable views are also kept here so unbind can remove
 * their listeners. unbind clears the activity's fields and those listeners, and may run only once;
 * a second call throws IllegalStateException.
 */
package com.daldalia.digital.A25175Activity.Dossier.Company;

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

public class DCDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private DCDetailActivity target;

  private View viewEdit;

  private View viewDelete;

  private View viewPhone;

  /**
   * Searches the window's decor view, so every bound id must be inside the activity's content.
   */
  @UiThread
  public DCDetailActivity_ViewBinding(DCDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DCDetailActivity_ViewBinding(final DCDetailActivity target, View source) {
    this.target = target;

    View view;
    // Layout ids edit and delete map to fields tv_edit and tv_delete; the message names both the
    // field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.edit, "field 'tv_edit' and method 'edit'");
    target.tv_edit = Utils.castView(view, R.id.edit, "field 'tv_edit'", TextView.class);
    viewEdit = view;
    // Debounced, so taps that arrive before the previous click has settled are dropped and a
    // double tap does not start the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'tv_delete' and method 'delete'");
    target.tv_delete = Utils.castView(view, R.id.delete, "field 'tv_delete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_companyNature = Utils.findRequiredViewAsType(source, R.id.tv_companyNature, "field 'tv_companyNature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'tv_phone'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_phone();
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The WebView and progress bar are plain fields with no listeners; DCDetailActivity installs
    // their clients itself.
    target.wv_detail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wv_detail'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DCDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_edit = null;
    target.tv_delete = null;
    target.tv_name = null;
    target.tv_companyNature = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.wv_detail = null;
    target.mProgressBar = null;

    // Each listener captures the activity through target, so listeners are removed before the view
    // references are dropped, letting the activity be released.
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
  }
}
