/*
 * Binds the teacher detail screen's views and its edit and delete clicks onto a DTDetailActivity,
 * and undoes that binding later. The constructor looks up each view under a root, stores it in the
 * activity's fields and sends clicks on the edit and delete views to the activity's edit() and
 * delete() methods. It keeps its own references to those two clickable views so that unbind() can
 * remove their listeners. unbind() also nulls every bound field and can run only once per binding.
 */
package com.daldalia.digital.A25175Activity.Dossier.Teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.digital.R;

/**
 * Holds the bound activity until unbind(). A null target is the marker that the bindings are
 * already cleared.
 */
public class DTDetailActivity_ViewBinding implements Unbinder {
  private DTDetailActivity target;

  /**
   * Kept only so unbind() can detach the edit click listener; the activity's tv_edit field is
   * nulled separately.
   */
  private View editView;

  private View deleteView;

  @UiThread
  public DTDetailActivity_ViewBinding(DTDetailActivity target) {
    // For an activity, the window's decor view is the root, so every id below is searched in the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DTDetailActivity_ViewBinding(final DTDetailActivity target, View source) {
    this.target = target;

    View view;
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    // The id here is R.id.sex, not R.id.iv_sex, so the layout must use that id for the sex image.
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'iv_sex'", ImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_workYear = Utils.findRequiredViewAsType(source, R.id.tv_workYear, "field 'tv_workYear'", TextView.class);
    target.tv_birthdate = Utils.findRequiredViewAsType(source, R.id.tv_birthdate, "field 'tv_birthdate'", TextView.class);
    target.tv_ethnicGroup = Utils.findRequiredViewAsType(source, R.id.tv_ethnicGroup, "field 'tv_ethnicGroup'", TextView.class);
    target.tv_nativePlace = Utils.findRequiredViewAsType(source, R.id.tv_nativePlace, "field 'tv_nativePlace'", TextView.class);
    target.tv_habitancy = Utils.findRequiredViewAsType(source, R.id.tv_habitancy, "field 'tv_habitancy'", TextView.class);
    target.tv_professionalTitle = Utils.findRequiredViewAsType(source, R.id.tv_professionalTitle, "field 'tv_professionalTitle'", TextView.class);
    target.tv_politicCountenance = Utils.findRequiredViewAsType(source, R.id.tv_politicCountenance, "field 'tv_politicCountenance'", TextView.class);
    // The same view fills a field and gets a click handler, so it is fetched once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.edit, "field 'tv_edit' and method 'edit'");
    target.tv_edit = Utils.castView(view, R.id.edit, "field 'tv_edit'", TextView.class);
    editView = view;
    // The debouncing listener drops clicks that follow too quickly after an earlier one, so a
    // double tap calls edit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'tv_delete' and method 'delete'");
    target.tv_delete = Utils.castView(view, R.id.delete, "field 'tv_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DTDetailActivity target = this.target;
    // Reading target into a local and clearing the field first means a second unbind() call throws
    // rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_userName = null;
    target.iv_sex = null;
    target.tv_phone = null;
    target.tv_workYear = null;
    target.tv_birthdate = null;
    target.tv_ethnicGroup = null;
    target.tv_nativePlace = null;
    target.tv_habitancy = null;
    target.tv_professionalTitle = null;
    target.tv_politicCountenance = null;
    target.tv_edit = null;
    target.tv_delete = null;

    // The listeners hold the activity through the anonymous classes, so they are removed as well
    // as the view references.
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
