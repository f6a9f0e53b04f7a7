/*
 * Full-screen intro screen: it builds one ImageFragment per resource in imageResIds, hands them to
 * an ImagesAdapter on the ViewPager, and links the SmartTabLayout indicator to that pager. Only
 * the fragment built at index 2 carries the flag that shows its exit button.
 */
package com.example.jsudn.carebenefit.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.ImagesAdapter;
import com.example.jsudn.carebenefit.base.BaseActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class LoderActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    SmartTabLayout tabLayout;


    /**
     * Array order is page order; each entry is a drawable resource id.
     */
    int[] imageResIds = {R.mipmap.page_one, R.mipmap.page_two, R.mipmap.page_three};

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_loader;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ButterKnife.bind(this);

        List<ImageFragment> imageFragments = new ArrayList<>();
        for (int i = 0; i < imageResIds.length; i++) {
            boolean isLast = false;
            // The last-page flag is tied to index 2, which matches the final entry only while the
            // array holds three images; with another count the exit button moves or disappears.
            if(i == 2)
            {
                isLast = true;

            }
            ImageFragment fragment = ImageFragment.newInstance(imageResIds[i],isLast);
            imageFragments.add(fragment);
        }
        ImagesAdapter indicatorImagesAdapter = new ImagesAdapter(getSupportFragmentManager(), imageFragments);
        viewPager.setAdapter(indicatorImagesAdapter);
        // The indicator takes its pages from the pager's adapter, so it is linked after
        // setAdapter.
        tabLayout.setViewPager(viewPager);


    }


}
