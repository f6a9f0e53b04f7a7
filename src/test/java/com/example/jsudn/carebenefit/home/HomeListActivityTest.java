/*
 * A single Robolectric test for HomeListActivity opened for type 1, the way the help shortcut
 * opens it. It publishes one item of each type and waits until the list shows only the type 1 item
 * at row 0. It checks that a failed refresh followed by load-more keeps that row. Finally the
 * title bar's publish action opens PublishActivity with the same type and closes the list.
 */
package com.example.jsudn.carebenefit.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.donate.PublishActivity;
import com.example.jsudn.carebenefit.net.Requester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HomeListActivityTest {


    @Test
    public void listsItsTypeAndPublishesThatType() {
        String uid = TestSupport.login(RuntimeEnvironment.getApplication(), "求助者").getUid();
        Requester r = new Requester();
        // Type 1 is published first and type 0 last, so the newest item overall is type 0. Row 0
        // reading 类型1 therefore shows the list keeps only its own type.
        for (int type = 1; type >= 0; type--) {
            TestSupport.call("Donation/publish_donation", r.publishDonate(uid, "类型" + type, "1", 31.2, 121.5,
                    "", "", "某地", "求助者", "13800138000", type));
        }
        // as the 寻求帮助 shortcut opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeListActivity.class).putExtra(HomeListActivity.TYPE, 1);
        final HomeListActivity activity = Robolectric.buildActivity(HomeListActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View row = list.getLayoutManager().findViewByPosition(0);
                return row != null && "类型1".equals(((TextView) row.findViewById(R.id.title)).getText().toString());
            }
        });
        // The help item's status label reads the same text the server stores for help requests in
        // PublishActivityTest.
        assertEquals("求助中", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.status)).getText().toString());
        // a refresh that fails keeps the rows, and the next page follows them
        TestSupport.offline(activity::onRefresh);
        activity.onLoadMoreRequested();
        TestSupport.settle();
        assertEquals("类型1", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.title)).getText().toString());

        TextView publish = (TextView) activity.findViewById(R.id.right_title);
        assertEquals("发布", publish.getText().toString());
        // Publish hands its type to PublishActivity and finishes the list, as the last assertions
        // check.
        publish.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(PublishActivity.TYPE, 0));
        assertTrue(activity.isFinishing());
    }
}
