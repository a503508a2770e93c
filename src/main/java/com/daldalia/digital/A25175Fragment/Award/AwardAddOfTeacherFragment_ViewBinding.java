/*
 * Connects AwardAddOfTeacherFragment to its inflated layout. The constructor finds each required
 * view, casts it, and stores it in the fragment's field. It also gives five text views debounced
 * click listeners that call the fragment's handler for that field. unbind empties those fields,
 * removes the listeners, and can succeed only once.
 */
package com.daldalia.digital.A25175Fragment.Award;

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

/**
 * 教师获奖添加页的视图绑定
 */
public class AwardAddOfTeacherFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value marks the bindings as already
     * cleared.
     */
    private AwardAddOfTeacherFragment target;

    /**
     * These views are kept only so unbind can remove the click listeners added here.
     */
    private View awardTimeView;
    private View classifyView;
    private View rankView;
    private View awardNameView;
    private View levelView;

    @UiThread
    public AwardAddOfTeacherFragment_ViewBinding(final AwardAddOfTeacherFragment fragment, View source) {
        target = fragment;

        View view;
        // findRequiredView fails with the given description if the layout lacks this id. The same
        // view is then cast and stored in the field.
        view = Utils.findRequiredView(source, R.id.tv_awardname, "field 'tv_awardname' and method 'tv_teacher'");
        fragment.tv_awardname = Utils.castView(view, R.id.tv_awardname, "field 'tv_awardname'", TextView.class);
        awardNameView = view;
        // DebouncingOnClickListener drops extra taps that follow right after one another, so a
        // quick double tap opens a dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.tv_teacher();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tv_classify' and method 'tv_classify'");
        fragment.tv_classify = Utils.castView(view, R.id.tv_classify, "field 'tv_classify'", TextView.class);
        classifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.tv_classify();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_level, "field 'tv_level' and method 'tv_level'");
        fragment.tv_level = Utils.castView(view, R.id.tv_level, "field 'tv_level'", TextView.class);
        levelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.tv_level();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tv_rank' and method 'tv_rank'");
        fragment.tv_rank = Utils.castView(view, R.id.tv_rank, "field 'tv_rank'", TextView.class);
        rankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.tv_rank();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_awardtime, "field 'tv_awardtime' and method 'tv_awardtime'");
        fragment.tv_awardtime = Utils.castView(view, R.id.tv_awardtime, "field 'tv_awardtime'", TextView.class);
        awardTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.tv_awardtime();
            }
        });

        // These views have no click handler, so each is found and cast in a single call.
        fragment.et_companyname = Utils.findRequiredViewAsType(source, R.id.et_companyname, "field 'et_companyname'", MyEditText.class);
        fragment.et_awardcontent = Utils.findRequiredViewAsType(source, R.id.et_awardcontent, "field 'et_awardcontent'", MyEditText.class);
        fragment.rv_list = Utils.findRequiredViewAsType(source, R.id.list, "field 'rv_list'", RecyclerView.class);
        fragment.et_prize_name = Utils.findRequiredViewAsType(source, R.id.et_prize_name, "field 'et_prize_name'", MyEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AwardAddOfTeacherFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_awardname = null;
        target.tv_classify = null;
        target.tv_level = null;
        target.tv_rank = null;
        target.tv_awardtime = null;
        target.et_companyname = null;
        target.et_awardcontent = null;
        target.rv_list = null;
        target.et_prize_name = null;

        // Removing the listener drops its reference to the fragment held by the view.
        awardNameView.setOnClickListener(null);
        awardNameView = null;

        classifyView.setOnClickListener(null);
        classifyView = null;

        levelView.setOnClickListener(null);
        levelView = null;

        rankView.setOnClickListener(null);
        rankView = null;

        awardTimeView.setOnClickListener(null);
        awardTimeView = null;
    }
}
