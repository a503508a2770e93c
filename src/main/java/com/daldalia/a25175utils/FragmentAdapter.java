/*
 * Pager adapter that serves Fragments by position from a caller-supplied list, with optional tab
 * titles. The list is kept as given, so its size and order decide the page count and what each
 * position shows.
 */
package com.daldalia.a25175utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager + TabLayout 的页面适配器。按列表中的实例显示，重新 new 一个适配器时换上新的 Fragment
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    private String[] titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without setTitles every tab title is null; otherwise titles needs an entry for each
        // position.
        return titles == null ? null : titles[position];
    }
}
