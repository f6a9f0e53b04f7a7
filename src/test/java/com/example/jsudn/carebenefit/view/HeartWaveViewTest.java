package com.example.jsudn.carebenefit.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.example.jsudn.carebenefit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeartWaveViewTest {

    @Test
    public void readsTitleAndPercentFromItsAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeartWaveView view = new HeartWaveView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hw_title, "爱心值")
                .addAttribute(R.attr.hw_percent, "40")
                .build());
        assertEquals("爱心值", view.getTitleText());
        assertEquals(40, view.getPercent());
    }
}
