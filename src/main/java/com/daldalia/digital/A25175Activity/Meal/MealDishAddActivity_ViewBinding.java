/*
 * Connects MealDishAddActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's field, and attaches a debounced click listener for each handler, keeping those
 * clickable views in private fields. unbind() undoes this exactly once: it nulls the activity's
 * fields, then detaches and drops every listener. The lookups use the required helpers, so a
 * missing id or a wrong view type fails in the constructor instead of leaving a null field.
 */
package com.daldalia.digital.A25175Activity.Meal;

import android.view.View;
import android.widget.ImageView;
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds MealDishAddActivity's fields by id and routes the clicks of its @OnClick methods (written
 * by hand in the form of the other bindings; no annotation processor runs).
 */
public class MealDishAddActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(), so a second unbind() finds null and throws.
     */
    private MealDishAddActivity target;

    /**
     * Kept only so unbind() can detach the listeners; add_specs, add_feeds, add_attributes, add,
     * jian and save have no activity field and are reached only through these.
     */
    private View imgSelectView;
    private View imgView;
    private View tvOrderTypeView;
    private View addSpecsView;
    private View addFeedsView;
    private View addAttributesView;
    private View addView;
    private View jianView;
    private View saveView;

    @UiThread
    public MealDishAddActivity_ViewBinding(MealDishAddActivity target) {
        // Searches the whole window from the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MealDishAddActivity_ViewBinding(final MealDishAddActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the exception raised when R.id.et_dishName is missing
        // or is not a MyEditText.
        target.et_dishName = Utils.findRequiredViewAsType(source, R.id.et_dishName, "field 'et_dishName'", MyEditText.class);
        target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", MyEditText.class);
        // One lookup serves both the img_select field and its click handler; castView then checks
        // the view type.
        view = Utils.findRequiredView(source, R.id.img_select, "field 'img_select' and method 'img_select'");
        target.img_select = Utils.castView(view, R.id.img_select, "field 'img_select'", ImageView.class);
        imgSelectView = view;
        // The debouncing listener ignores further clicks until the main thread's next posted step,
        // so a fast double tap calls img_select() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.img_select();
            }
        });
        view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'img'");
        target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
        imgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.img();
            }
        });
        target.rv_specList = Utils.findRequiredViewAsType(source, R.id.rv_specList, "field 'rv_specList'", TagFlowLayout.class);
        // The field is rv_feedsList, but its id is R.id.feedsList and not R.id.rv_feedsList.
        target.rv_feedsList = Utils.findRequiredViewAsType(source, R.id.feedsList, "field 'rv_feedsList'", TagFlowLayout.class);
        target.rv_attributesList = Utils.findRequiredViewAsType(source, R.id.rv_attributesList, "field 'rv_attributesList'", RecyclerView.class);
        target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
        // Clicks on tv_orderType go to setTv_orderType(), not to a method named after the field.
        view = Utils.findRequiredView(source, R.id.tv_orderType, "field 'tv_orderType' and method 'setTv_orderType'");
        target.tv_orderType = Utils.castView(view, R.id.tv_orderType, "field 'tv_orderType'", TextView.class);
        tvOrderTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTv_orderType();
            }
        });
        // sw_dishStatus is a field only, with no click handler bound here.
        target.sw_dishStatus = Utils.findRequiredViewAsType(source, R.id.sw_dishStatus, "field 'sw_dishStatus'", Switch.class);
        // This view gets no activity field; only the add_specs() handler is bound to it.
        view = Utils.findRequiredView(source, R.id.add_specs, "method 'add_specs'");
        addSpecsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add_specs();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_feeds, "method 'add_feeds'");
        addFeedsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add_feeds();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_attributes, "method 'add_attributes'");
        addAttributesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add_attributes();
            }
        });
        view = Utils.findRequiredView(source, R.id.add, "method 'add'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.jian, "method 'jian'");
        jianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jian();
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'save'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MealDishAddActivity target = this.target;
        // Fails fast on a repeat call, because target is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references to its views.
        target.et_dishName = null;
        target.et_price = null;
        target.img_select = null;
        target.img = null;
        target.rv_specList = null;
        target.rv_feedsList = null;
        target.rv_attributesList = null;
        target.tv_toolbar = null;
        target.tv_orderType = null;
        target.sw_dishStatus = null;

        // Each anonymous listener holds the final target, so detaching it breaks the link from the
        // view back to the activity.
        imgSelectView.setOnClickListener(null);
        imgSelectView = null;
        imgView.setOnClickListener(null);
        imgView = null;
        tvOrderTypeView.setOnClickListener(null);
        tvOrderTypeView = null;
        addSpecsView.setOnClickListener(null);
        addSpecsView = null;
        addFeedsView.setOnClickListener(null);
        addFeedsView = null;
        addAttributesView.setOnClickListener(null);
        addAttributesView = null;
        addView.setOnClickListener(null);
        addView = null;
        jianView.setOnClickListener(null);
        jianView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
