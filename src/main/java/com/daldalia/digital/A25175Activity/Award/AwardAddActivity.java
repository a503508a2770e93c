/*
 * Screen for adding an award: it builds a tabbed pager whose only possible page is the teacher
 * form, and the save button forwards to that form. The page exists only when the local permission
 * cache returns an entry for the award-add permission. A static reference to the live screen is
 * set in onCreate and cleared in onDestroy.
 */
package com.daldalia.digital.A25175Activity.Award;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.FragmentAdapter;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Fragment.Award.AwardAddOfTeacherFragment;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

public class AwardAddActivity extends BaseActivity {

    /**
     * Null until the first onCreate has run and again after onDestroy. A newer instance overwrites
     * it.
     */
    public static AwardAddActivity instance;

    public static AwardAddActivity getInstance() {
        return instance;
    }

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private List<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter adapter;

    /**
     * Sets result code 1 with an empty Intent before finishing, so the screen that started this
     * one receives that code.
     */
    public void back(View view) {
        Intent intent = new Intent();
        setResult(1, intent);
        finish();
    }

    public void initViewPager() {
        List<String> titles = new ArrayList<>();
        // Replaced rather than cleared, so save() sees only the pages built here. Titles and
        // fragments are appended in pairs, keeping one title per page.
        fragments = new ArrayList<>();

        // The teacher tab is only shown to users allowed to add awards
        if (LocalPermissionCache.getInstance().getByPermission("evluate:award:add") != null) {
            titles.add("教师");
            fragments.add(AwardAddOfTeacherFragment.newInstance());
        }

        // Without the permission both lists are empty and the pager shows no pages.
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(titles.toArray(new String[titles.size()]));
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(1);
        tablayout.setupWithViewPager(viewpager);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_add);
        // Must run before initViewPager, which uses viewpager and tablayout; those stay null until
        // binding.
        ButterKnife.bind(this);
        instance = this;
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        // Only clears the static reference if it still points here, so a newer instance is not
        // lost.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.save)
    public void save() {
        int currentTab = viewpager.getCurrentItem();

        // Without the permission the current item is still 0 but the list is empty. get(0) would
        // then throw IndexOutOfBoundsException, so the empty check comes first.
        if (currentTab == 0 && !fragments.isEmpty()) {
            ((AwardAddOfTeacherFragment) fragments.get(0)).validateAndSubmit();
        }
    }
}
