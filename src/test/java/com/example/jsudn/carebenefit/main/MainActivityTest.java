/*
 * Robolectric tests for MainActivity's two start paths, chosen by the stored isFirst flag. With no
 * flag it launches LoderActivity and finishes, and the intro's last page has the button that opens
 * MainActivity and sets isFirst to 1. With the flag set it stays open and shows four tabs,
 * switching the visible fragment on each tab click.
 */
package com.example.jsudn.carebenefit.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.home.HomeFragment;
import com.example.jsudn.carebenefit.message.ContactFragment;
import com.example.jsudn.carebenefit.message.MessageListFragment;
import com.example.jsudn.carebenefit.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import miuyongjun.utillibrary.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {


    @Test
    public void aFirstStartShowsTheIntroWhoseLastPageOpensTheMainScreen() {
        // No isFirst is stored yet, so this is a first start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(LoderActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue(main.isFinishing());

        LoderActivity loder = Robolectric.buildActivity(LoderActivity.class, intro).setup().get();
        ViewPager pager = (ViewPager) loder.findViewById(R.id.viewPager);
        // The intro has three pages; moving to index 2 and settling lays out the last one.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        TestSupport.settle();
        View button = null;
        // Scans the pager's laid-out pages for a visible right_now button. The inner assertion
        // fails if more than one is visible, and the click below throws if none is.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View candidate = pager.getChildAt(i).findViewById(R.id.right_now);
            if (candidate.getVisibility() == View.VISIBLE) {
                assertTrue(button == null);
                button = candidate;
            }
        }
        button.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(loder).getNextStartedActivity().getComponent().getClassName());
        // The default of 0 would be returned if the button had not stored the flag.
        assertEquals(1, SPUtils.get(loder, "isFirst", 0));
    }

    @Test
    public void aLaterStartShowsTheTabsEachWithItsFragment() {
        // Setting isFirst to 1 before building skips the intro.
        SPUtils.put(RuntimeEnvironment.getApplication(), "isFirst", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        int[] tabs = {R.id.homeLayout, R.id.messageLayout, R.id.contactLayout, R.id.meLayout};
        Class<?>[] types = {HomeFragment.class, MessageListFragment.class, ContactFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            TestSupport.settle();
            Fragment shown = null;
            // Tab fragments carry tags starting with "tab". Exactly one may be unhidden after each
            // click, and it must be the expected type with its view shown.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment.getTag() != null && fragment.getTag().startsWith("tab") && !fragment.isHidden()) {
                    assertTrue(shown == null);
                    shown = fragment;
                }
            }
            assertEquals(types[i], shown.getClass());
            assertTrue(shown.getView().isShown());
        }
    }
}
