package com.example.jsudn.carebenefit.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.share.ShareEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {

    @Test
    public void eachOfTheFiveEntriesSharesAndShowsTheResult() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new ShareUtil().execute(activity, new ShareEntity());
        Dialog sheet = ShadowDialog.getLatestDialog();
        int[] entries = {R.id.wxFriendLayout, R.id.wxCircleLayout, R.id.qqLayout, R.id.qqCircleLayout, R.id.weiboLayout};
        for (int entry : entries) {
            sheet.findViewById(entry).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(Intent.ACTION_SEND, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        }
        assertEquals(entries.length, ShadowToast.shownToastCount());
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
    }
}
