/*
 * Same pager feed as the exam pager, but over exam record fragments: getItem and getCount read the
 * constructor's list, and getPageTitle reads the title array at that position.
 */
package com.daldalia.digital.A25175Adapter.Exam;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daldalia.digital.A25175Fragment.Exam.ExamRecordFragment;

import java.util.List;

public class ExamRecordFragmentAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private List<ExamRecordFragment> fragments;

    public ExamRecordFragmentAdapter(FragmentManager fm, List<ExamRecordFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(String[] titles){
        this.titles=titles;
    }

    @Override
    public ExamRecordFragment getItem(int position){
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
