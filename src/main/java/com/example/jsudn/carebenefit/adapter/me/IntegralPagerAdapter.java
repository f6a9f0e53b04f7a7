/*
 * Serves fragments to a pager and gives each page the title at the same index in titles.
 */
package com.example.jsudn.carebenefit.adapter.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标题的 ViewPager 适配器，titles 与 fragments 一一对应
 */
public class IntegralPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must hold at least as many entries as mFragmentList. With 3 fragments and 2 titles, page 2
     * throws ArrayIndexOutOfBoundsException when its tab asks for a title.
     */
    private String[] titles;
    private List<Fragment> mFragmentList;

    public IntegralPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.mFragmentList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from the fragment list; titles never limits it.
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Plain array lookup, so position 1 returns titles[1]; no bounds check is made here.
        return titles[position];
    }
}
