/*
 * Binds the add/edit company form's views into a DCAddActivity, sends clicks on the nature, scale,
 * district and save controls to its methods, and undoes all of it in unbind. The constructor finds
 * each view by id under the given root and stores it in the matching activity field. It also keeps
 * the four clickable views here so unbind can detach their click listeners later. unbind may run
 * only once after construction; a second call throws IllegalStateException.
 */
package com.daldalia.digital.A25175Activity.Dossier.Company;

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
import com.yyp.editor.RichEditor;
import com.yyp.editor.widget.EditorOpMenuView;

public class DCAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private DCAddActivity target;

  /**
   * These four views are held only so unbind can remove their click listeners; tv_save has no
   * activity field, so viewSave is its only reference here.
   */
  private View viewCompanyNature;

  private View viewCompanyScale;

  private View viewSave;

  private View viewDistrict;

  /**
   * Searches the window's decor view, so every bound id must exist somewhere in the activity's
   * content.
   */
  @UiThread
  public DCAddActivity_ViewBinding(DCAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DCAddActivity_ViewBinding(final DCAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so layout and field types must agree.
    target.et_companyName = Utils.findRequiredViewAsType(source, R.id.et_companyName, "field 'et_companyName'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_companyNature, "field 'tv_companyNature' and method 'tv_companyNature'");
    target.tv_companyNature = Utils.castView(view, R.id.tv_companyNature, "field 'tv_companyNature'", TextView.class);
    viewCompanyNature = view;
    // The debouncing listener drops taps that arrive before the previous click has settled, so a
    // fast double tap calls tv_companyNature once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_companyNature();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_companyScale, "field 'tv_companyScale' and method 'tv_companyScale'");
    target.tv_companyScale = Utils.castView(view, R.id.tv_companyScale, "field 'tv_companyScale'", TextView.class);
    viewCompanyScale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_companyScale();
      }
    });
    target.et_companyPhone = Utils.findRequiredViewAsType(source, R.id.et_companyPhone, "field 'et_companyPhone'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_district, "field 'tv_district' and method 'tv_district'");
    target.tv_district = Utils.castView(view, R.id.tv_district, "field 'tv_district'", TextView.class);
    viewDistrict = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_district();
      }
    });
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", MyEditText.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    target.editor_op_menu_view = Utils.findRequiredViewAsType(source, R.id.editor_op_menu_view, "field 'editor_op_menu_view'", EditorOpMenuView.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", MyEditText.class);
    // Save is bound by method only: the view is found and given a listener but is not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read and nulled before anything is cleared, so a second unbind sees null and
    // throws instead of touching the views again.
    DCAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_companyName = null;
    target.tv_companyNature = null;
    target.tv_companyScale = null;
    target.et_companyPhone = null;
    target.tv_district = null;
    target.et_address = null;
    target.iv_close = null;
    target.editor = null;
    target.editor_op_menu_view = null;
    target.tv_toolbar = null;
    target.et_remark = null;

    // Listeners capture the activity through target, so they are removed before the view
    // references are dropped, letting the activity be released.
    viewCompanyNature.setOnClickListener(null);
    viewCompanyNature = null;
    viewCompanyScale.setOnClickListener(null);
    viewCompanyScale = null;
    viewDistrict.setOnClickListener(null);
    viewDistrict = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
