/*
 * Binds EquipmentAddActivity's fields to views in its layout and routes taps on the level, type
 * and save views to tv_level(), tv_type() and save(). The constructor looks up each required view
 * under a root view and casts it, failing if an id is absent. unbind() reverses this by nulling
 * the fields and removing the listeners, and it may run only once.
 */
package com.daldalia.digital.A25175Activity.Reservation;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalia.a25175utils.MyEditText;
import com.daldalia.digital.R;

public class EquipmentAddActivity_ViewBinding implements Unbinder {
    private EquipmentAddActivity target;

    private View viewSave;
    private View viewTvType;
    private View viewTvLevel;

    @UiThread
    public EquipmentAddActivity_ViewBinding(EquipmentAddActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EquipmentAddActivity_ViewBinding(final EquipmentAddActivity target, View source) {
        this.target = target;

        target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'",
                MyEditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'",
                MyEditText.class);
        target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'",
                MyEditText.class);
        target.sw_stat = Utils.findRequiredViewAsType(source, R.id.sw_stat, "field 'sw_stat'",
                Switch.class);
        View view;
        // One lookup serves both the field and the click handler. The view is kept in viewTvLevel
        // so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_level, "field 'tv_level' and method 'tv_level'");
        target.tv_level = Utils.castView(view, R.id.tv_level, "field 'tv_level'",
                TextView.class);
        viewTvLevel = view;
        // The debouncing listener forwards a tap to the activity method and ignores another tap
        // that arrives while the first is still being debounced.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_level();
            }
        });
        // Same pattern as the level view: one lookup gives the field and the click target, and the
        // view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'tv_type'");
        target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'",
                TextView.class);
        viewTvType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_type();
            }
        });
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'",
                MyEditText.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'",
                RecyclerView.class);
        target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tv_toolbar'",
                TextView.class);

        // Save has no field. Its view is kept only so that unbind can clear the listener.
        view = Utils.findRequiredView(source, R.id.save, "method 'save'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EquipmentAddActivity target = this.target;
        // target is nulled by the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so they no longer point at the views.
        target.et_number = null;
        target.et_name = null;
        target.et_price = null;
        target.sw_stat = null;
        target.tv_level = null;
        target.tv_type = null;
        target.et_remark = null;
        target.rv_list = null;
        target.tv_toolbar = null;

        // Removing the listeners stops the views from holding references that reach the activity.
        viewTvLevel.setOnClickListener(null);
        viewTvLevel = null;
        viewTvType.setOnClickListener(null);
        viewTvType = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
