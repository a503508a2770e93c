/*
 * Connects the teacher add/edit form's inputs, pickers, clear buttons and images to fields of
 * DTAddActivity, and routes taps on them to its handler methods. Each tappable view is looked up
 * once and then does two jobs: it fills the activity field, and it is kept in a private field so
 * its listener can be removed later. The save view is the only one wired for clicks without being
 * stored in an activity field. The constructor needs a fully inflated layout, because every id is
 * required. unbind clears all activity fields and all fifteen listeners, and it throws if it is
 * called twice.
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

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.digital.R;

public class DTAddActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null check as its guard against
     * being called twice.
     */
    private DTAddActivity target;

    /**
     * One field per clickable view, kept only so unbind can call setOnClickListener(null) on each
     * of them.
     */
    private View viewSex;
    private View viewEthnicGroup;
    private View viewBirthdate;
    private View viewClose;
    private View viewWorkYear;
    private View viewClose2;
    private View viewProfessionalTitle;
    private View viewPoliticCountenance;
    private View viewNativePlace;
    private View viewClose3;
    private View viewHabitancy;
    private View viewClose4;
    private View viewImgSelect;
    private View viewImg;
    /**
     * The save button has no matching activity field; this reference exists only to clear its
     * listener.
     */
    private View viewSave;

    @UiThread
    public DTAddActivity_ViewBinding(DTAddActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DTAddActivity_ViewBinding(final DTAddActivity target, View source) {
        this.target = target;

        View view;
        // Name and phone use MyEditText and are bound as fields only; if the layout's view has
        // another type, the typed lookup fails.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", MyEditText.class);
        // The required lookup throws an IllegalStateException with this description if tv_sex is
        // missing, so a renamed id fails here at bind time, not later on first use.
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'tv_sex'");
        target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        viewSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_sex();
            }
        });
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", MyEditText.class);
        // The field is tv_ethnicGroup, but a click calls setTv_ethnicGroup(), which is a different
        // name from the field.
        view = Utils.findRequiredView(source, R.id.tv_ethnicGroup, "field 'tv_ethnicGroup' and method 'setTv_ethnicGroup'");
        target.tv_ethnicGroup = Utils.castView(view, R.id.tv_ethnicGroup, "field 'tv_ethnicGroup'", TextView.class);
        viewEthnicGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setTv_ethnicGroup();
            }
        });
        // The birthdate view opens the activity's tv_birthdate() handler; like the others, the
        // click is debounced so a fast double tap triggers it once.
        view = Utils.findRequiredView(source, R.id.tv_birthdate, "field 'tv_birthdate' and method 'tv_birthdate'");
        target.tv_birthdate = Utils.castView(view, R.id.tv_birthdate, "field 'tv_birthdate'", TextView.class);
        viewBirthdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_birthdate();
            }
        });
        // Each of iv_close through iv_close4 has its own handler, so each clear button can reset
        // only the field next to it.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'iv_close'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_close();
            }
        });
        // The work-year view follows the same find, cast, store and listen steps as the other
        // pickers.
        view = Utils.findRequiredView(source, R.id.tv_workYear, "field 'tv_workYear' and method 'tv_workYear'");
        target.tv_workYear = Utils.castView(view, R.id.tv_workYear, "field 'tv_workYear'", TextView.class);
        viewWorkYear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_workYear();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close2, "field 'iv_close2' and method 'iv_close2'");
        target.iv_close2 = Utils.castView(view, R.id.iv_close2, "field 'iv_close2'", ImageView.class);
        viewClose2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_close2();
            }
        });
        // The professional title, politic, native place and habitancy views all forward taps to
        // handlers with the same names as the fields.
        view = Utils.findRequiredView(source, R.id.tv_professionalTitle, "field 'tv_professionalTitle' and method 'tv_professionalTitle'");
        target.tv_professionalTitle = Utils.castView(view, R.id.tv_professionalTitle, "field 'tv_professionalTitle'", TextView.class);
        viewProfessionalTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_professionalTitle();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_politicCountenance, "field 'tv_politicCountenance' and method 'tv_politicCountenance'");
        target.tv_politicCountenance = Utils.castView(view, R.id.tv_politicCountenance, "field 'tv_politicCountenance'", TextView.class);
        viewPoliticCountenance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_politicCountenance();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nativePlace, "field 'tv_nativePlace' and method 'tv_nativePlace'");
        target.tv_nativePlace = Utils.castView(view, R.id.tv_nativePlace, "field 'tv_nativePlace'", TextView.class);
        viewNativePlace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_nativePlace();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close3, "field 'iv_close3' and method 'iv_close3'");
        target.iv_close3 = Utils.castView(view, R.id.iv_close3, "field 'iv_close3'", ImageView.class);
        viewClose3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_close3();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_habitancy, "field 'tv_habitancy' and method 'tv_habitancy'");
        target.tv_habitancy = Utils.castView(view, R.id.tv_habitancy, "field 'tv_habitancy'", TextView.class);
        viewHabitancy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_habitancy();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close4, "field 'iv_close4' and method 'iv_close4'");
        target.iv_close4 = Utils.castView(view, R.id.iv_close4, "field 'iv_close4'", ImageView.class);
        viewClose4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_close4();
            }
        });
        // The habitancy address is a plain text field with no click handler.
        target.et_habitancyAddress = Utils.findRequiredViewAsType(source, R.id.et_habitancyAddress, "field 'et_habitancyAddress'", MyEditText.class);
        // img_select and img are both clickable ImageViews, each with its own handler:
        // img_select() and img().
        view = Utils.findRequiredView(source, R.id.img_select, "field 'img_select' and method 'img_select'");
        target.img_select = Utils.castView(view, R.id.img_select, "field 'img_select'", ImageView.class);
        viewImgSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_select();
            }
        });
        view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'img'");
        target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
        viewImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img();
            }
        });
        // The toolbar title is bound for display only.
        target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
        // Only the click method is named in the description, because no field receives this view;
        // castView is skipped.
        view = Utils.findRequiredView(source, R.id.save, "method 'save'");
        viewSave = view;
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
        DTAddActivity target = this.target;
        // The guard runs before anything is cleared, so a repeated call leaves no state
        // half-reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding; any handler
        // that reads them after this point sees null.
        target.et_name = null;
        target.tv_sex = null;
        target.et_phone = null;
        target.tv_ethnicGroup = null;
        target.tv_birthdate = null;
        target.iv_close = null;
        target.tv_workYear = null;
        target.iv_close2 = null;
        target.tv_professionalTitle = null;
        target.tv_politicCountenance = null;
        target.tv_nativePlace = null;
        target.iv_close3 = null;
        target.tv_habitancy = null;
        target.iv_close4 = null;
        target.et_habitancyAddress = null;
        target.img_select = null;
        target.img = null;
        target.tv_toolbar = null;

        // Clearing every listener releases the anonymous listeners, each of which captured the
        // activity as target.
        viewSex.setOnClickListener(null);
        viewSex = null;
        viewEthnicGroup.setOnClickListener(null);
        viewEthnicGroup = null;
        viewBirthdate.setOnClickListener(null);
        viewBirthdate = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewWorkYear.setOnClickListener(null);
        viewWorkYear = null;
        viewClose2.setOnClickListener(null);
        viewClose2 = null;
        viewProfessionalTitle.setOnClickListener(null);
        viewProfessionalTitle = null;
        viewPoliticCountenance.setOnClickListener(null);
        viewPoliticCountenance = null;
        viewNativePlace.setOnClickListener(null);
        viewNativePlace = null;
        viewClose3.setOnClickListener(null);
        viewClose3 = null;
        viewHabitancy.setOnClickListener(null);
        viewHabitancy = null;
        viewClose4.setOnClickListener(null);
        viewClose4 = null;
        viewImgSelect.setOnClickListener(null);
        viewImgSelect = null;
        viewImg.setOnClickListener(null);
        viewImg = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
