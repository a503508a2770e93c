/*
 * Hosts a search screen whose tabs show student and teacher dossier search pages, built from the
 * text in the search field. Pressing the editor action key on that field calls loadFragments. That
 * method replaces the pager's adapter with fresh pages, one for each query permission the local
 * permission cache holds, and gives each page the current search text. A static field exposes the
 * most recent live instance to other code and is cleared when that instance is destroyed.
 */
package com.daldalia.digital.A25175Activity.Search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.FragmentAdapter;
import com.daldalia.a25175utils.MyEditText;
import com.daldalia.digital.A25175Activity.BaseActivity;
import com.daldalia.digital.A25175Fragment.Search.SearchStudentDossierFragment;
import com.daldalia.digital.A25175Fragment.Search.SearchTeacherDossierFragment;
import com.daldalia.digital.R;
import com.daldalia.digital.permission.LocalPermissionCache;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.et_search)
    MyEditText et_search;
    private FragmentAdapter fragmentAdapter;
    private List<Fragment> fragments = new ArrayList<>();


    /**
     * Set in onCreate to the most recently created instance. It is null until one has been
     * created, and is cleared again when that instance is destroyed.
     */
    public static SearchActivity currentInstance;

    public static SearchActivity getCurrentInstance() {
        return currentInstance;
    }

    /**
     * Closes the screen; the View argument is not read.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Each call builds a new fragment list and adapter, so earlier pages are replaced rather than
     * updated. With only the teacher query permission, titles and fragments each get one entry and
     * one tab appears. With neither permission, the adapter is empty, yet the tab bar is still
     * made visible.
     */
    public void loadFragments() {
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();

        if (LocalPermissionCache.getInstance().getByPermission("dossier:student:query") != null ){
            titles.add("学生档案");
            fragments.add(SearchStudentDossierFragment.newInstance(et_search.getText().toString()));
        }

        if (LocalPermissionCache.getInstance().getByPermission("dossier:teacher:query") != null ){
            titles.add("教师档案");
            fragments.add(SearchTeacherDossierFragment.newInstance(et_search.getText().toString()));
        }
        FragmentManager manager = getSupportFragmentManager();
        fragmentAdapter = new FragmentAdapter(manager, fragments);
        // Titles are added in step with fragments, so tab i names page i.
        fragmentAdapter.setTitles(titles.toArray(new String[titles.size()]));
        viewpager.setAdapter(fragmentAdapter);
        // A limit of one keeps each page's neighbour alive, which with at most two pages keeps
        // both loaded.
        viewpager.setOffscreenPageLimit(1);
        tablayout.setupWithViewPager(viewpager);

        tablayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        currentInstance = this;
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                loadFragments();
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing only when this is the stored instance keeps an older instance's destroy from
        // wiping a newer instance's reference.
        if (currentInstance == this) {
            currentInstance = null;
        }
        super.onDestroy();
    }
}
