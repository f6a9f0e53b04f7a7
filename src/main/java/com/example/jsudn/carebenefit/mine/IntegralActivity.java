/*
 * Hosts three tabs for the user's points: a points mall, an exchange record shown as a web page,
 * and a points detail list. initView builds the fragments once and hands them to a pager adapter
 * together with itemNames. The order of mFragmentList must therefore match the tab titles.
 */
package com.example.jsudn.carebenefit.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.adapter.me.IntegralPagerAdapter;
import com.example.jsudn.carebenefit.base.ToolbarActivity;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends ToolbarActivity {

    @BindView(R.id.tabLayout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Tab titles, in the same order as the fragments added in initView.
     */
    String[] itemNames = new String[]{"积分商城", "兑换记录", "积分明细"};

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        toolbar_title.setText("我的积分");
        // With the limit equal to the tab count (3), every page stays alive, and switching tabs
        // does not destroy and recreate the fragments.
        viewPager.setOffscreenPageLimit(itemNames.length);
        List<Fragment> mFragmentList = new ArrayList<Fragment>();
        IntegralHallFragment integralHallFragment = new IntegralHallFragment();
        IntegralWebFragment integralWebFragment = new IntegralWebFragment();
        Bundle bundle = new Bundle();
        // The record tab is a web page whose URL ends with the current user's id, passed as
        // "extra_url".
        bundle.putString("extra_url", DonateConstant.DONATE_IMAGE_DOMAIN + DonateConstant.INTEGRAL_WEB_URL_DOMAIN + DonateUtils.getUserId(mContext));
        integralWebFragment.setArguments(bundle);
        IntegralDetailFragment integralDetailFragment = new IntegralDetailFragment();
        mFragmentList.add(integralHallFragment);
        mFragmentList.add(integralWebFragment);
        mFragmentList.add(integralDetailFragment);
        IntegralPagerAdapter integralPagerAdapter = new IntegralPagerAdapter(getSupportFragmentManager(), itemNames, mFragmentList);
        viewPager.setAdapter(integralPagerAdapter);
        // The tab strip is attached only after the pager has its adapter, so it can read the page
        // titles.
        tabLayout.setViewPager(viewPager);
    }
}
