/*
 * Feeds a fragment pager from the list of exam fragments given at construction, with each tab
 * title read from a separately set array at the same position.
 */
package com.daldalia.digital.A25175Adapter.Exam;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daldalia.digital.A25175Fragment.Exam.ExamFragment;

import java.util.List;

public class ExamFragmentAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private List<ExamFragment> fragments;

    public ExamFragmentAdapter(FragmentManager fm,List<ExamFragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    public void setTitles(String[] titles){
        this.titles=titles;
    }

    @Override
    public ExamFragment getItem(int position){
        return this.fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
