/*
 * Checks that ShareUtil.execute offers share targets in a dialog and that the wxFriendLayout entry
 * passes the filled ShareEntity to the system chooser as an ACTION_SEND intent, then toasts
 * success.
 */
package com.example.jsudn.carebenefit.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
    public void anEntrySharesTheFilledEntityAndShowsTheResult() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShareEntity entity = new ShareEntity();
        entity.setTitle("旧书一箱");
        entity.setText("九成新");
        entity.setUrl("http://donate.test/news/1");
        entity.setImageUrl("http://donate.test/a.png");
        new ShareUtil().execute(activity, entity);
        ShadowDialog.getLatestDialog().findViewById(R.id.wxFriendLayout).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("旧书一箱", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the entity's text and URL joined by a newline; the title goes to the
        // subject, and the image URL is not checked.
        assertEquals("九成新\nhttp://donate.test/news/1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
    }
}
