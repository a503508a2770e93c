/*
 * Sets the fragment's editor and menu fields from views in its inflated layout, and resets them to
 * null on unbind.
 */
package com.daldalia.digital.A25175Fragment.Dossier.student;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalia.digital.R;
import com.yyp.editor.RichEditor;
import com.yyp.editor.widget.EditorOpMenuView;

public class DSShortcomingFragment_ViewBinding implements Unbinder {
  private DSShortcomingFragment target;

  /**
   * Each lookup throws an exception naming the field if the id is not found or the view has a
   * different type, so the layout must supply both views.
   */
  @UiThread
  public DSShortcomingFragment_ViewBinding(DSShortcomingFragment target, View source) {
    this.target = target;

    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    target.editor_op_menu_view = Utils.findRequiredViewAsType(source, R.id.editor_op_menu_view, "field 'editor_op_menu_view'", EditorOpMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DSShortcomingFragment target = this.target;
    // Unbinding is allowed once: target is cleared first, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the fragment's editor and menu fields are null until the fragment is bound
    // again.
    target.editor = null;
    target.editor_op_menu_view = null;
  }
}
