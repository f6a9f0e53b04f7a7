/*
 * Stand-in for com.gigamole.infinitecycleviewpager.VerticalInfiniteCycleViewPager of the
 * InfiniteCycleViewPager library: a plain support ViewPager (the login screen's pager of login and
 * register pages).
 */
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class VerticalInfiniteCycleViewPager extends ViewPager {

    public VerticalInfiniteCycleViewPager(Context context) {
        super(context);
    }

    public VerticalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
