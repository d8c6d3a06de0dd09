/*
 * FragmentPagerAdapter that serves pages straight from the given list: the page count is the list
 * size, and position n returns the nth fragment.
 */
package com.drarivan.operation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页ViewPager的适配器, one page per fragment in the list.
 */
public class PageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;

    public PageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, so changing it changes the pages the adapter reports.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
