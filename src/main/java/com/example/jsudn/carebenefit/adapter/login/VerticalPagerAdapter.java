/*
 * Feeds a list of fragments to a pager in list order, with one page for each entry.
 */
package com.example.jsudn.carebenefit.adapter.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 登录、注册页的 ViewPager 适配器
 */
public class VerticalPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list itself, not a copy; a null list makes getCount throw on first use.
     */
    private List<Fragment> mFragmentList;

    public VerticalPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragmentList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so index 0 is the first list entry.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
