/*
 * Feeds a fixed list of image fragments to a ViewPager, where page position equals list index.
 */
package com.example.jsudn.carebenefit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.jsudn.carebenefit.main.ImageFragment;

import java.util.List;

/**
 * 引导页图片的 ViewPager 适配器
 */
public class ImagesAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so edits to the caller's list change the pages once the pager
     * is told to refresh.
     */
    private List<ImageFragment> mFragmentList;

    public ImagesAdapter(FragmentManager fm, List<ImageFragment> fragments) {
        super(fm);
        this.mFragmentList = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to size-1; anything else makes List.get throw.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
