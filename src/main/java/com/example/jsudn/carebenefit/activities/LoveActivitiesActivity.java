/*
 * Shows a two-tab pager of activity lists, one tab per sort order (distance or publish time).
 * initView builds one LoveFragment per entry of sortNames and passes the matching sortNamesValue
 * through the ORDER argument. It then hands the fragments and tab titles to a pager adapter that
 * the tab layout follows. Tapping the title layout opens the publish screen.
 */
package com.example.jsudn.carebenefit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.me.IntegralPagerAdapter;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 爱心活动
 */
public class LoveActivitiesActivity extends ToolbarActivity {
    /**
     * Tab titles. Index i must line up with sortNamesValue[i], because both arrays are read with
     * the same index when the fragments are built.
     */
    String[] sortNames = new String[]{"按距离排序","按时间排序"};
    /**
     * Order keys given to each fragment as its ORDER argument; this array must be the same length
     * as sortNames.
     */
    String[] sortNamesValue = new String[]{"distance","publish_time"};
    @BindView(R.id.tabLayout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_love;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbar_title.setText("爱心活动");
        right_title.setText("发布");

        // With two tabs the limit is 2, so both fragments stay alive and are not rebuilt when
        // switching tabs.
        viewPager.setOffscreenPageLimit(sortNames.length);//设置viewpage缓存
        List<Fragment> mFragmentList = new ArrayList<>();
        for (int i = 0; i < sortNames.length; i++) {
            LoveFragment loveFragment = new LoveFragment();
            Bundle bundle = new Bundle();
            bundle.putString(LoveFragment.ORDER, sortNamesValue[i]);
            loveFragment.setArguments(bundle);

            mFragmentList.add(loveFragment);
        }
        IntegralPagerAdapter integralPagerAdapter = new IntegralPagerAdapter(getSupportFragmentManager(), sortNames, mFragmentList);
        viewPager.setAdapter(integralPagerAdapter);
        // Comes after setAdapter because the tab layout builds its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    @OnClick(R.id.titleLayout)
    void onClick() {
        Intent intent = new Intent(this,PublishActivitiesActivity.class);
        startActivity(intent);
    }
}
