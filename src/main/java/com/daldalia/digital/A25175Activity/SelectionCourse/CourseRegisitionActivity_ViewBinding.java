/*
 * Connects a CourseRegisitionActivity layout to the activity: nine views are stored in its fields,
 * and five views forward clicks to its methods. The check and tv_sort views get click handlers
 * only, with no matching field, so the activity reacts to them but never holds them. Each clicked
 * view is also kept here so that unbind can detach its listener after nulling the activity's
 * fields. A second unbind throws.
 */
package com.daldalia.digital.A25175Activity.SelectionCourse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.daldalia.digital.R;

public class CourseRegisitionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CourseRegisitionActivity target;

  private View courseNatureView;

  private View teacherView;

  private View studentSelectView;

  private View checkView;

  private View sortView;

  @UiThread
  public CourseRegisitionActivity_ViewBinding(CourseRegisitionActivity target) {
    // Searches the window's decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseRegisitionActivity_ViewBinding(final CourseRegisitionActivity target,
      View source) {
    this.target = target;

    View view;
    // Fields that only display data are resolved first with a typed lookup, which throws if the id
    // is missing or the view is not of the requested class.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.reflash, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_studentName = Utils.findRequiredViewAsType(source, R.id.tv_studentName, "field 'tv_studentName'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.num, "field 'tv_num'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_courseNature, "field 'tv_courseNature' and method 'tv_courseNature'");
    target.tv_courseNature = Utils.castView(view, R.id.tv_courseNature, "field 'tv_courseNature'", TextView.class);
    courseNatureView = view;
    // Debouncing means a rapid second tap that arrives before the first click is handled does not
    // call tv_courseNature again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_courseNature();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher, "field 'tv_teacher' and method 'tv_teacher'");
    target.tv_teacher = Utils.castView(view, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
    teacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_teacher();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_studentSelect, "field 'tv_studentSelect' and method 'tv_studentSelect'");
    target.tv_studentSelect = Utils.castView(view, R.id.tv_studentSelect, "field 'tv_studentSelect'", TextView.class);
    studentSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_studentSelect();
      }
    });
    // Only findRequiredView is used here because no field receives this view; just its click is
    // bound.
    view = Utils.findRequiredView(source, R.id.check, "method 'check'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.check();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "method 'tv_sort'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_sort();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseRegisitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.rv_list = null;
    target.refreshLayout = null;
    target.tv_empty = null;
    target.tv_studentName = null;
    target.tv_num = null;
    target.checkBox = null;
    target.tv_courseNature = null;
    target.tv_teacher = null;
    target.tv_studentSelect = null;

    // Clearing each listener stops the views from keeping the activity reachable through the
    // anonymous listeners.
    courseNatureView.setOnClickListener(null);
    courseNatureView = null;
    teacherView.setOnClickListener(null);
    teacherView = null;
    studentSelectView.setOnClickListener(null);
    studentSelectView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
