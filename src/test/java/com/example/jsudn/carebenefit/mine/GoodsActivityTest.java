/*
 * Checks that the list of my donated goods opens a donation's detail without its grab button. A
 * donation is published for the logged-in user and GoodsActivity is opened with isMy. The intent
 * it starts when its first row is tapped is then replayed into DonateDetailActivity.
 */
package com.example.jsudn.carebenefit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.me.GoodsEntity;
import com.example.jsudn.carebenefit.donate.DonateDetailActivity;
import com.example.jsudn.carebenefit.donate.Donations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {


    @Test
    public void myDonatedGoodsOpenTheirDetailWithoutTheGrabButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Donations.publish returns the new donation's id, which the tapped row's GoodsEntity must
        // carry.
        String id = Donations.publish(TestSupport.login(app, "捐物人").getUid(), "旧台灯", 0);
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class,
                new Intent(app, GoodsActivity.class).putExtra("isMy", true)).setup().get();
        assertEquals("我捐赠的物品", ((TextView) goods.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = goods.findViewById(R.id.recyclerView);
        assertEquals("旧台灯", ((TextView) Donations.row(list, 0).findViewById(R.id.title)).getText().toString());

        TestSupport.tap(Donations.row(list, 0));
        Intent open = shadowOf(goods).getNextStartedActivity();
        assertEquals(id, open.<GoodsEntity>getParcelableExtra("entity").getId());
        // The default given here is true, so the check passes only if btn_show was put as false.
        assertFalse(open.getBooleanExtra("btn_show", true));
        final DonateDetailActivity detail = Robolectric.buildActivity(DonateDetailActivity.class, open).setup().get();
        final TextView title = detail.findViewById(R.id.title);
        // The detail fills itself in after setup; waiting for a non-empty title makes sure the
        // sure button's visibility is read after that load.
        TestSupport.waitFor(() -> title.getText().length() > 0);
        assertEquals(View.GONE, detail.findViewById(R.id.sure).getVisibility());
    }
}
