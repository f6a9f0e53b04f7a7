/*
 * Feeds a ViewPager from a list of ready-made PageImageFragment pages: getItem returns the
 * fragment at a position and getCount is the list size.
 */
package com.example.jsudn.carebenefit.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 图片轮播的 ViewPager 适配器
 */
public class PageImagesAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's list is kept by reference without copying; an empty list gives a pager with no
     * pages.
     */
    private List<PageImageFragment> mFragmentList;

    public PageImagesAdapter(FragmentManager fm, List<PageImageFragment> fragments) {
        super(fm);
        this.mFragmentList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
