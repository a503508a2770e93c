/*
 * Binds RoomAddActivity to its layout. Five MyEditText inputs, the switch and the role text are
 * fields only. Four text choosers and two images are both fields and click targets, and save is a
 * click target only. Each listener is debounced and its view kept in a private field so unbind()
 * can detach it. unbind() works once and throws on a repeat call.
 */
package com.daldalia.digital.A25175Activity.Reservation;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.digital.R;

/**
 * Binds RoomAddActivity's views and click handlers by resource id, in the form of the other
 * bindings (written by hand: the activity had none).
 */
public class RoomAddActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind() is detected.
     */
    private RoomAddActivity target;
    /**
     * These seven views are kept only for unbind(); only saveView has no matching activity field.
     */
    private View tvLevelView;
    private View tvTypeView;
    private View tvInstitutionsView;
    private View tvInstrumentView;
    private View imgView;
    private View imgSelectView;
    private View saveView;

    @UiThread
    public RoomAddActivity_ViewBinding(RoomAddActivity target) {
        // Looks views up from the decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomAddActivity_ViewBinding(final RoomAddActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the quoted field, if the id is absent or the view is
        // not the requested class.
        target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", MyEditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", MyEditText.class);
        target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", MyEditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", MyEditText.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", MyEditText.class);
        // tv_toolbar comes from R.id.toolbar, not from an id named after the field.
        target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tv_toolbar'", TextView.class);
        target.sw_stat = Utils.findRequiredViewAsType(source, R.id.sw_stat, "field 'sw_stat'", Switch.class);
        // Each of the four text choosers uses one lookup for both its field and its handler of the
        // same name.
        view = Utils.findRequiredView(source, R.id.tv_level, "field 'tv_level' and method 'tv_level'");
        target.tv_level = Utils.castView(view, R.id.tv_level, "field 'tv_level'", TextView.class);
        tvLevelView = view;
        // Debounced, so repeat taps before the main thread's next posted step reach tv_level()
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_level();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'tv_type'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
        tvTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_type();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_institutions, "field 'tv_institutions' and method 'tv_institutions'");
        target.tv_institutions = Utils.castView(view, R.id.tv_institutions, "field 'tv_institutions'", TextView.class);
        tvInstitutionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_institutions();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_instrument, "field 'tv_instrument' and method 'tv_instrument'");
        target.tv_instrument = Utils.castView(view, R.id.tv_instrument, "field 'tv_instrument'", TextView.class);
        tvInstrumentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_instrument();
            }
        });
        // img and img_select are separate views, each with its own handler of the same name.
        view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'img'");
        target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_select, "field 'img_select' and method 'img_select'");
        target.img_select = Utils.castView(view, R.id.img_select, "field 'img_select'", ImageView.class);
        imgSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_select();
            }
        });
        // tv_role is a field only; no click handler is bound to it.
        target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
        // save has no activity field; saveView exists only so unbind() can remove this listener.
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
        RoomAddActivity target = this.target;
        // Reading target into a local and clearing the field first makes a second call throw
        // before anything is nulled twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All fourteen activity fields set in the constructor are nulled here.
        target.et_number = null;
        target.et_name = null;
        target.et_num = null;
        target.et_address = null;
        target.et_remark = null;
        target.tv_toolbar = null;
        target.sw_stat = null;
        target.tv_level = null;
        target.tv_type = null;
        target.tv_institutions = null;
        target.tv_instrument = null;
        target.img = null;
        target.img_select = null;
        target.tv_role = null;

        // Listeners capture the final target, so each is removed to stop the views referring to
        // the activity.
        tvLevelView.setOnClickListener(null);
        tvLevelView = null;
        tvTypeView.setOnClickListener(null);
        tvTypeView = null;
        tvInstitutionsView.setOnClickListener(null);
        tvInstitutionsView = null;
        tvInstrumentView.setOnClickListener(null);
        tvInstrumentView = null;
        imgView.setOnClickListener(null);
        imgView = null;
        imgSelectView.setOnClickListener(null);
        imgSelectView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
