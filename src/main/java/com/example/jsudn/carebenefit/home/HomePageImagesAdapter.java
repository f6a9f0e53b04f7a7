/*
 * ViewPager adapter that serves a fixed list of prebuilt image fragments and hands each one its
 * LampEntity when the page is instantiated. The page count comes from the fragment list, and the
 * entity list is indexed by the same position.
 */
package com.example.jsudn.carebenefit.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.example.jsudn.carebenefit.bean.home.LampEntity;

import java.util.List;

import miuyongjun.utillibrary.LogUtils;

public class HomePageImagesAdapter  extends FragmentStatePagerAdapter {

/**
 * Fragments returned by getItem, one per page; getCount is its size.
 */
private List<HomePageImageFragment> mFragmentList;
        /**
         * Entities matched to pages by index; when non-empty, it needs at least getCount()
         * entries.
         */
        private List<LampEntity> lampEntities;

public HomePageImagesAdapter(FragmentManager fm, List<HomePageImageFragment> fragments, List<LampEntity> lampEntities) {
        super(fm);
        this.mFragmentList = fragments;
        this.lampEntities = lampEntities;
        }

@Override
public Fragment getItem(int position) {

        return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LogUtils.d("instantiateItem:"+position);
            // super returns either a new fragment from getItem or a restored one; either way it
            // gets the entity at this position, which is skipped when the list is empty.
            HomePageImageFragment homePageImageFragment = (HomePageImageFragment) super.instantiateItem(container,position);
            if(lampEntities.size()!=0){
                homePageImageFragment.setData(lampEntities.get(position));
            }

            return homePageImageFragment;
        }

        /**
         * POSITION_NONE tells ViewPager that no page keeps its spot, so on notifyDataSetChanged
         * each page is destroyed and instantiated again, which reruns setData.
         */
        @Override
        public int getItemPosition(Object object) {
            // pages are always rebuilt when the data set changes
            return POSITION_NONE;
        }

        @Override
public int getCount() {
        return mFragmentList.size();
        }
        }
