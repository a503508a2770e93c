/*
 * Binds the course-add form's views to fields on the activity and sends clicks on most of them to
 * handler methods of the same name on that activity. The constructor looks up each view under a
 * root view and stores it in the target's field. For each clickable view it also keeps a private
 * reference and attaches a debouncing listener. unbind undoes this by nulling the target's fields
 * and detaching every listener, and it can succeed only once per binding. The three edit fields,
 * the toolbar text and the scroll view get no listener, while the save view gets a listener but no
 * field.
 */
package com.daldalia.digital.A25175Activity.SelectionCourse;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.digital.R;

public class SelectionCourseAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private SelectionCourseAddActivity target;

  /**
   * Clickable views are kept here as well as in the target's fields so that unbind can still
   * detach each listener after the target's fields are cleared; every other View field below
   * follows the same pattern.
   */
  private View courseNatureView;

  private View classGroupView;

  private View courseView;

  private View bookMaterialView;

  private View teacherView;

  private View classPlaceView;

  private View campusCodeView;

  private View departmentsView;

  private View schoolYearView;

  private View periodListView;

  private View enrollModeView;

  private View timeView;

  private View examTimeView;

  private View admissionModeView;

  private View scoringMethodView;

  private View restrictedGenderView;

  private View saveView;

  @UiThread
  public SelectionCourseAddActivity_ViewBinding(SelectionCourseAddActivity target) {
    // Searches from the window's decor view, so the views are found only if the activity's layout
    // is already set on the window; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionCourseAddActivity_ViewBinding(final SelectionCourseAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException whose message includes this description
    // when the id is not under source, so a missing view fails here at bind time rather than as a
    // later null. One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_courseNature, "field 'tv_courseNature' and method 'tv_courseNature'");
    // castView checks that the found view is a TextView and throws with the field description if
    // it is not.
    target.tv_courseNature = Utils.castView(view, R.id.tv_courseNature, "field 'tv_courseNature'", TextView.class);
    courseNatureView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap calls tv_courseNature() once instead of opening its handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_courseNature();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classGroup, "field 'tv_classGroup' and method 'tv_classGroup'");
    target.tv_classGroup = Utils.castView(view, R.id.tv_classGroup, "field 'tv_classGroup'", TextView.class);
    classGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_classGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'tv_course' and method 'tv_course'");
    target.tv_course = Utils.castView(view, R.id.tv_course, "field 'tv_course'", TextView.class);
    courseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_course();
      }
    });
    // Edit fields are found and cast in one step and get no listener, so no private view reference
    // is kept and unbind only nulls the field.
    target.et_classHour = Utils.findRequiredViewAsType(source, R.id.et_classHour, "field 'et_classHour'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bookMaterial, "field 'tv_bookMaterial' and method 'tv_bookMaterial'");
    target.tv_bookMaterial = Utils.castView(view, R.id.tv_bookMaterial, "field 'tv_bookMaterial'", TextView.class);
    bookMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_bookMaterial();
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
    view = Utils.findRequiredView(source, R.id.tv_classPlace, "field 'tv_classPlace' and method 'tv_classPlace'");
    target.tv_classPlace = Utils.castView(view, R.id.tv_classPlace, "field 'tv_classPlace'", TextView.class);
    classPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_classPlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_campusCode, "field 'tv_campusCode' and method 'tv_campusCode'");
    target.tv_campusCode = Utils.castView(view, R.id.tv_campusCode, "field 'tv_campusCode'", TextView.class);
    campusCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_campusCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_departments, "field 'tv_departments' and method 'tv_departments'");
    target.tv_departments = Utils.castView(view, R.id.tv_departments, "field 'tv_departments'", TextView.class);
    departmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_departments();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schoolYear, "field 'tv_schoolYear' and method 'tv_schoolYear'");
    target.tv_schoolYear = Utils.castView(view, R.id.tv_schoolYear, "field 'tv_schoolYear'", TextView.class);
    schoolYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_schoolYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_periodList, "field 'tv_periodList' and method 'tv_periodList'");
    target.tv_periodList = Utils.castView(view, R.id.tv_periodList, "field 'tv_periodList'", TextView.class);
    periodListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_periodList();
      }
    });
    // Bound the same way as et_classHour: field only, no click handler.
    target.et_resume = Utils.findRequiredViewAsType(source, R.id.et_resume, "field 'et_resume'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_enrollMode, "field 'tv_enrollMode' and method 'tv_enrollMode'");
    target.tv_enrollMode = Utils.castView(view, R.id.tv_enrollMode, "field 'tv_enrollMode'", TextView.class);
    enrollModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_enrollMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'tv_time'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_time();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_examTime, "field 'tv_examTime' and method 'tv_examTime'");
    target.tv_examTime = Utils.castView(view, R.id.tv_examTime, "field 'tv_examTime'", TextView.class);
    examTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_examTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_admissionMode, "field 'tv_admissionMode' and method 'tv_admissionMode'");
    target.tv_admissionMode = Utils.castView(view, R.id.tv_admissionMode, "field 'tv_admissionMode'", TextView.class);
    admissionModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_admissionMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scoringMethod, "field 'tv_scoringMethod' and method 'tv_scoringMethod'");
    target.tv_scoringMethod = Utils.castView(view, R.id.tv_scoringMethod, "field 'tv_scoringMethod'", TextView.class);
    scoringMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_scoringMethod();
      }
    });
    // Field only, with no click handler, like the other MyEditText fields.
    target.et_limitedPeople = Utils.findRequiredViewAsType(source, R.id.et_limitedPeople, "field 'et_limitedPeople'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_restrictedGender, "field 'tv_restrictedGender' and method 'tv_restrictedGender'");
    target.tv_restrictedGender = Utils.castView(view, R.id.tv_restrictedGender, "field 'tv_restrictedGender'", TextView.class);
    restrictedGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_restrictedGender();
      }
    });
    // The layout id is toolbar but the field is tv_toolbar, and the view there must be a TextView
    // or the cast throws.
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tv_toolbar'", TextView.class);
    // The scroll view is bound for the activity's own use; nothing in this binding listens to it.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // The description names only a method, because save is a click target with no matching field
    // on the activity, so saveView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debouncing here means a quick repeated tap on save reaches save() once instead of twice.
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is nulled next, yet the fields on the same
    // activity must still be cleared below.
    SelectionCourseAddActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to the view tree. Fields touched
    // by the constructor must all be listed here, or a view stays referenced after unbind.
    target.tv_courseNature = null;
    target.tv_classGroup = null;
    target.tv_course = null;
    target.et_classHour = null;
    target.tv_bookMaterial = null;
    target.tv_teacher = null;
    target.tv_classPlace = null;
    target.tv_campusCode = null;
    target.tv_departments = null;
    target.tv_schoolYear = null;
    target.tv_periodList = null;
    target.et_resume = null;
    target.tv_enrollMode = null;
    target.tv_time = null;
    target.tv_examTime = null;
    target.tv_admissionMode = null;
    target.tv_scoringMethod = null;
    target.et_limitedPeople = null;
    target.tv_restrictedGender = null;
    target.tv_toolbar = null;
    target.scrollview = null;

    // Each listener captures target, so removing it stops the views from holding the activity.
    // These references cannot be null here, because a constructor that returned assigned all of
    // them, and one that threw left no binding to unbind.
    courseNatureView.setOnClickListener(null);
    courseNatureView = null;
    classGroupView.setOnClickListener(null);
    classGroupView = null;
    courseView.setOnClickListener(null);
    courseView = null;
    bookMaterialView.setOnClickListener(null);
    bookMaterialView = null;
    teacherView.setOnClickListener(null);
    teacherView = null;
    classPlaceView.setOnClickListener(null);
    classPlaceView = null;
    campusCodeView.setOnClickListener(null);
    campusCodeView = null;
    departmentsView.setOnClickListener(null);
    departmentsView = null;
    schoolYearView.setOnClickListener(null);
    schoolYearView = null;
    periodListView.setOnClickListener(null);
    periodListView = null;
    enrollModeView.setOnClickListener(null);
    enrollModeView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    examTimeView.setOnClickListener(null);
    examTimeView = null;
    admissionModeView.setOnClickListener(null);
    admissionModeView = null;
    scoringMethodView.setOnClickListener(null);
    scoringMethodView = null;
    restrictedGenderView.setOnClickListener(null);
    restrictedGenderView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
