/*
 * Binds an InstrumentReservationActivity's layout views to its fields and click methods through
 * ButterKnife's helpers. The constructor finds each required view by id, casts it into the
 * matching field, and gives tv_instrument, tv_date and save debounced click listeners that call
 * the activity's methods of the same names. unbind() reverses this once: it nulls the fields,
 * detaches the listeners and throws if called a second time.
 */
package com.daldalia.digital.A25175Activity.Reservation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.digital.R;

public class InstrumentReservationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), so a null value marks the binding as already cleared.
     */
    private InstrumentReservationActivity target;
    /**
     * Only views that received a click listener are kept, so unbind() can detach those listeners
     * later.
     */
    private View tvInstrumentView;
    private View tvDateView;
    private View saveView;

    @UiThread
    public InstrumentReservationActivity_ViewBinding(InstrumentReservationActivity target) {
        // Uses the window's decor view as the search root, so the ids are looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InstrumentReservationActivity_ViewBinding(final InstrumentReservationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error that quotes this description when the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.tv_instrument, "field 'tv_instrument' and method 'tv_instrument'");
        target.tv_instrument = Utils.castView(view, R.id.tv_instrument, "field 'tv_instrument'", TextView.class);
        tvInstrumentView = view;
        // A debounced listener ignores repeat taps that arrive in quick succession, so
        // tv_instrument() runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_instrument();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'tv_date'");
        target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        tvDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_date();
            }
        });
        // These views get a field but no listener; findRequiredViewAsType does the lookup and the
        // type cast in one step.
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", MyEditText.class);
        target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", MyEditText.class);
        target.tv_jian = Utils.findRequiredViewAsType(source, R.id.jian, "field 'tv_jian'", TextView.class);
        target.tv_add = Utils.findRequiredViewAsType(source, R.id.add, "field 'tv_add'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", MyEditText.class);
        target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tv_toolbar'", TextView.class);
        // save is only a click target, so no activity field is assigned for it.
        view = Utils.findRequiredView(source, R.id.save, "method 'save'");
        saveView = view;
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
        InstrumentReservationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked cleared before the fields are reset, so a second unbind() throws
        // on the check above.
        this.target = null;

        target.tv_instrument = null;
        target.tv_date = null;
        target.et_content = null;
        target.et_num = null;
        target.tv_jian = null;
        target.tv_add = null;
        target.et_remark = null;
        target.tv_toolbar = null;

        // Removing the listeners stops the views from holding callbacks that refer to the
        // activity.
        tvInstrumentView.setOnClickListener(null);
        tvInstrumentView = null;
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
