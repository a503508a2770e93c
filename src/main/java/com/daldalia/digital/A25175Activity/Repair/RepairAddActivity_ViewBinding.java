/*
 * Connects RepairAddActivity's fields to views found by id under a root view, and routes clicks on
 * tv_priority and save to the activity's tv_priority() and save() methods. Each lookup is
 * required, so the constructor must run after the layout is set, and a missing or wrongly typed
 * view fails at once. unbind undoes both kinds of work.
 */
package com.daldalia.digital.A25175Activity.Repair;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.digital.R;

public class RepairAddActivity_ViewBinding implements Unbinder {
  private RepairAddActivity target;

  /**
   * Kept only so unbind can remove the listener attached to it; the edit-text fields get no
   * listener and need no such reference.
   */
  private View priorityView;

  private View saveView;

  @UiThread
  public RepairAddActivity_ViewBinding(RepairAddActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairAddActivity_ViewBinding(final RepairAddActivity target, View source) {
    this.target = target;

    View view;
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", MyEditText.class);
    // One lookup serves both the field and the click binding, so the field and the click source
    // are the same view.
    view = Utils.findRequiredView(source, R.id.tv_priority, "field 'tv_priority' and method 'tv_priority'");
    target.tv_priority = Utils.castView(view, R.id.tv_priority, "field 'tv_priority'", TextView.class);
    priorityView = view;
    // The debouncing listener drops a repeat click that arrives before the next main-thread pass,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_priority();
      }
    });
    target.et_people = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'et_people'", MyEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", MyEditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", MyEditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", MyEditText.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tv_toolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    // The same debounce keeps a double tap on save from calling save() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairAddActivity target = this.target;
    // A second unbind throws instead of doing nothing; the target is nulled right after this check
    // so the guard holds next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.tv_priority = null;
    target.et_people = null;
    target.et_phone = null;
    target.et_address = null;
    target.et_content = null;
    target.rv_list = null;
    target.tv_toolbar = null;

    // Listeners are detached through the stored views because the activity's fields were already
    // nulled above.
    priorityView.setOnClickListener(null);
    priorityView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
