/*
 * Connects DSTargetFragment's two annotated view fields to views in its inflated layout. The
 * constructor looks up the editor and its operation menu by id, checks their types and assigns
 * them to the fragment, and unbind clears both fields again. Unbind may run only once; a second
 * call finds no target and throws IllegalStateException.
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

public class DSTargetFragment_ViewBinding implements Unbinder {
  private DSTargetFragment target;

  @UiThread
  public DSTargetFragment_ViewBinding(DSTargetFragment target, View source) {
    this.target = target;

    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    target.editor_op_menu_view = Utils.findRequiredViewAsType(source, R.id.editor_op_menu_view, "field 'editor_op_menu_view'", EditorOpMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DSTargetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editor = null;
    target.editor_op_menu_view = null;
  }
}
