/*
 * Connects the views of an enrollment form to the fields and click handlers of an
 * EnrollAddActivity, and later disconnects them. The constructor finds each view by id under a
 * root view. Text fields, edit fields and the guardian list are stored in fields of the activity.
 * Clickable views get a debouncing listener that calls the matching activity method. Some views
 * only get a listener and no field. unbind clears each field and listener the constructor set, and
 * a second call throws. The activity's layout must be in place before construction.
 */
package com.daldalia.digital.A25175Activity.Enroll;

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

public class EnrollAddActivity_ViewBinding implements Unbinder {
  private EnrollAddActivity target;

  /**
   * One reference for each clickable view, held only so that unbind can remove its listener. Their
   * number and order match the setOnClickListener calls in the constructor.
   */
  private View academicYearView;
  private View credentialsCategoryView;
  private View sexView;
  private View birthdateView;
  private View nativePlaceView;
  private View districtView;
  private View district2View;
  private View closeView3;
  private View closeView;
  private View closeView2;
  private View closeView4;
  private View moreView;
  private View addGuardianView;
  private View saveView;

  @UiThread
  public EnrollAddActivity_ViewBinding(EnrollAddActivity target) {
    // Uses the decor view as the root, so the lookups find views only after the activity has set
    // its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnrollAddActivity_ViewBinding(final EnrollAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it to MyEditText. It throws
    // IllegalStateException with this description if the id is missing or the view is some other
    // type.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", MyEditText.class);
    // The description names both the field and the method, so one lookup serves both bindings.
    // castView then checks the type before the field is set.
    view = Utils.findRequiredView(source, R.id.tv_academicYear, "field 'tv_academicYear' and method 'setTv_academicYear'");
    target.tv_academicYear = Utils.castView(view, R.id.tv_academicYear, "field 'tv_academicYear'", TextView.class);
    academicYearView = view;
    // Each listener is an anonymous class that holds the final target. The activity is therefore
    // reachable from the view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTv_academicYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_credentialsCategory, "field 'tv_credentialsCategory' and method 'tv_credentialsCategory'");
    target.tv_credentialsCategory = Utils.castView(view, R.id.tv_credentialsCategory, "field 'tv_credentialsCategory'", TextView.class);
    credentialsCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_credentialsCategory();
      }
    });
    // This edit field only gets a field, so no listener reference is kept for it.
    target.et_credentialsNumber = Utils.findRequiredViewAsType(source, R.id.et_credentialsNumber, "field 'et_credentialsNumber'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'tv_sex'");
    target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_sex();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthdate, "field 'tv_birthdate' and method 'tv_birthdate'");
    target.tv_birthdate = Utils.castView(view, R.id.tv_birthdate, "field 'tv_birthdate'", TextView.class);
    birthdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_birthdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nativePlace, "field 'tv_nativePlace' and method 'tv_nativePlace'");
    target.tv_nativePlace = Utils.castView(view, R.id.tv_nativePlace, "field 'tv_nativePlace'", TextView.class);
    nativePlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_nativePlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_district, "field 'tv_district' and method 'tv_district'");
    target.tv_district = Utils.castView(view, R.id.tv_district, "field 'tv_district'", TextView.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_district();
      }
    });
    // The address edit fields sit between the district pickers. The lookup order here has no
    // effect beyond which missing id is reported first.
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_district2, "field 'tv_district2' and method 'tv_district2'");
    target.tv_district2 = Utils.castView(view, R.id.tv_district2, "field 'tv_district2'", TextView.class);
    district2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_district2();
      }
    });
    target.et_address2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'et_address2'", MyEditText.class);
    target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
    // The field name and the id differ here, and the lookup goes by R.id.guardianList alone.
    target.rv_guardianList = Utils.findRequiredViewAsType(source, R.id.guardianList, "field 'rv_guardianList'", RecyclerView.class);
    // The four close views and the more, add-guardian and save views are bound only for clicks.
    // Only the local reference kept for unbind remains.
    view = Utils.findRequiredView(source, R.id.iv_close3, "method 'iv_close3'");
    closeView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close3();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'iv_close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close2, "method 'iv_close2'");
    closeView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close2();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close4, "method 'iv_close4'");
    closeView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close4();
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'more'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_addGuardian, "method 'lv_addGuardian'");
    addGuardianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lv_addGuardian();
      }
    });
    // Last of the fourteen listener bindings, each paired with one of the View fields declared
    // above.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
    saveView = view;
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
    EnrollAddActivity target = this.target;
    // this.target is set to null before any field is cleared. A repeated unbind therefore throws
    // here and does not run the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets the activity's thirteen stored view fields to null, so code that uses them after unbind
    // meets null.
    target.et_name = null;
    target.tv_academicYear = null;
    target.tv_credentialsCategory = null;
    target.et_credentialsNumber = null;
    target.tv_sex = null;
    target.tv_birthdate = null;
    target.tv_nativePlace = null;
    target.tv_district = null;
    target.et_address = null;
    target.tv_district2 = null;
    target.et_address2 = null;
    target.tv_toolbar = null;
    target.rv_guardianList = null;

    // Each listener is removed before its reference is dropped. This breaks the chain from the
    // view to the activity held by the listener.
    academicYearView.setOnClickListener(null);
    academicYearView = null;
    credentialsCategoryView.setOnClickListener(null);
    credentialsCategoryView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthdateView.setOnClickListener(null);
    birthdateView = null;
    nativePlaceView.setOnClickListener(null);
    nativePlaceView = null;
    districtView.setOnClickListener(null);
    districtView = null;
    district2View.setOnClickListener(null);
    district2View = null;
    closeView3.setOnClickListener(null);
    closeView3 = null;
    closeView.setOnClickListener(null);
    closeView = null;
    closeView2.setOnClickListener(null);
    closeView2 = null;
    closeView4.setOnClickListener(null);
    closeView4 = null;
    moreView.setOnClickListener(null);
    moreView = null;
    addGuardianView.setOnClickListener(null);
    addGuardianView = null;
    // The save view is cleared last, the same way as the other thirteen clickable views.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
