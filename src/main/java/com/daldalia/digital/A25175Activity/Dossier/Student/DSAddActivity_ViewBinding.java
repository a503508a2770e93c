/*
 * Binds an activity's layout views to its fields and routes their clicks to its handler methods,
 * then undoes both. The constructor finds each view by id under a root view, checks its type,
 * stores it in a field of the target, and for clickable views keeps its own reference and installs
 * a listener that calls the matching target method. unbind later clears every target field,
 * detaches every listener and drops the held views. A binding serves one target: unbind must
 * follow construction exactly once.
 */
package com.daldalia.digital.A25175Activity.Dossier.Student;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.digital.R;

public class DSAddActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads it as its guard and sets it to null
     * first.
     */
    private DSAddActivity target;

    /**
     * Each view that gets a click listener is kept here, so unbind can detach it even when the
     * target has no field for that view (iv_close3, iv_close4, more and tv_save).
     */
    private View viewTvSex;
    private View viewTvBirthdate;
    private View viewTvNativePlace;
    private View viewTvDistrict;
    private View viewIvClose;
    private View viewTvDistrict2;
    private View viewIvClose2;
    private View viewTvClassId;
    private View viewTvAcademicYear;
    private View viewIvClose3;
    private View viewIvClose4;
    private View viewMore;
    private View viewTvSave;

    @UiThread
    public DSAddActivity_ViewBinding(DSAddActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set; otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DSAddActivity_ViewBinding(final DSAddActivity target, View source) {
        this.target = target;

        // One local reused for every lookup that also needs a click listener; the value is copied
        // into a dedicated field before the next lookup replaces it.
        View view;
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", MyEditText.class);
        // findRequiredView throws when the id is missing under source; this text, naming both the
        // field and the method, goes into that error message.
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'tv_sex'");
        // castView checks the view against TextView and throws on a mismatch, so changing the
        // widget type in the layout breaks binding at construction time.
        target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        viewTvSex = view;
        // A debouncing listener drops a second click that arrives while the current one is still
        // being dispatched, so a quick double tap runs the target's handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_sex();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_birthdate, "field 'tv_birthdate' and method 'tv_birthdate'");
        target.tv_birthdate = Utils.castView(view, R.id.tv_birthdate, "field 'tv_birthdate'", TextView.class);
        viewTvBirthdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_birthdate();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nativePlace, "field 'tv_nativePlace' and method 'tv_nativePlace'");
        target.tv_nativePlace = Utils.castView(view, R.id.tv_nativePlace, "field 'tv_nativePlace'", TextView.class);
        viewTvNativePlace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_nativePlace();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_district, "field 'tv_district' and method 'tv_district'");
        target.tv_district = Utils.castView(view, R.id.tv_district, "field 'tv_district'", TextView.class);
        viewTvDistrict = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_district();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'iv_close'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_close();
            }
        });
        // Views with only a field and no click handler are looked up and cast in one call, and
        // nothing is kept here for them.
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_district2, "field 'tv_district2' and method 'tv_district2'");
        target.tv_district2 = Utils.castView(view, R.id.tv_district2, "field 'tv_district2'", TextView.class);
        viewTvDistrict2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_district2();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close2, "field 'iv_close2' and method 'iv_close2'");
        target.iv_close2 = Utils.castView(view, R.id.iv_close2, "field 'iv_close2'", ImageView.class);
        viewIvClose2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_close2();
            }
        });
        target.et_address2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'et_address2'", MyEditText.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_classId, "field 'tv_classId' and method 'tv_classId'");
        target.tv_classId = Utils.castView(view, R.id.tv_classId, "field 'tv_classId'", TextView.class);
        viewTvClassId = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_classId();
            }
        });
        target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
        // The handler name differs from the field name here, so clicks on tv_academicYear call
        // setTv_academicYear rather than a method named after the view.
        view = Utils.findRequiredView(source, R.id.tv_academicYear, "field 'tv_academicYear' and method 'setTv_academicYear'");
        target.tv_academicYear = Utils.castView(view, R.id.tv_academicYear, "field 'tv_academicYear'", TextView.class);
        viewTvAcademicYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTv_academicYear();
            }
        });
        // Only a click handler is bound here; the target has no field for this view, so
        // viewIvClose3 is the only reference to it.
        view = Utils.findRequiredView(source, R.id.iv_close3, "method 'iv_close3'");
        viewIvClose3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_close3();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close4, "method 'iv_close4'");
        viewIvClose4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_close4();
            }
        });
        // The more view is likewise bound only for clicks, calling target.more().
        view = Utils.findRequiredView(source, R.id.more, "method 'more'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.more();
            }
        });
        // Save is bound last; its listener calls target.tv_save() with no argument.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'tv_save'");
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_save();
            }
        });
    }

    /**
     * Subclasses that override this must call super so these bindings are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        DSAddActivity target = this.target;
        // A second call, or a call after the target was already cleared, throws instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the resets means that if a later step throws, the binding
        // still counts as released and cannot be unbound again.
        this.target = null;

        // Setting the target's view fields to null stops the activity from holding views of a
        // layout that is being torn down.
        target.et_name = null;
        target.tv_sex = null;
        target.tv_birthdate = null;
        target.tv_nativePlace = null;
        target.tv_district = null;
        target.iv_close = null;
        target.et_address = null;
        target.tv_district2 = null;
        target.iv_close2 = null;
        target.et_address2 = null;
        target.tablayout = null;
        target.viewPager = null;
        target.tv_classId = null;
        target.tv_toolbar = null;
        target.tv_academicYear = null;

        // Each anonymous listener holds the final target from the constructor, so a view left with
        // its listener would keep the activity reachable; every listener is therefore removed
        // before the view reference is dropped.
        viewTvSex.setOnClickListener(null);
        viewTvSex = null;
        viewTvBirthdate.setOnClickListener(null);
        viewTvBirthdate = null;
        viewTvNativePlace.setOnClickListener(null);
        viewTvNativePlace = null;
        viewTvDistrict.setOnClickListener(null);
        viewTvDistrict = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvDistrict2.setOnClickListener(null);
        viewTvDistrict2 = null;
        viewIvClose2.setOnClickListener(null);
        viewIvClose2 = null;
        viewTvClassId.setOnClickListener(null);
        viewTvClassId = null;
        viewTvAcademicYear.setOnClickListener(null);
        viewTvAcademicYear = null;
        // The method-only views are detached the same way, through the references kept here, since
        // the target never had fields for them.
        viewIvClose3.setOnClickListener(null);
        viewIvClose3 = null;
        viewIvClose4.setOnClickListener(null);
        viewIvClose4 = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
