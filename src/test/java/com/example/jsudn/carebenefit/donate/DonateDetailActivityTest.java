/*
 * Robolectric tests of the donation detail screen. They check what it shows for another user's
 * donation and its chat and call actions. They check that map, call and grab do nothing before a
 * detail loads, and the route intent the map sheet builds. Donations are published with
 * Donations.publish, a different user logs in, and the screen is opened with the list-row intent
 * from Donations.open.
 */
package com.example.jsudn.carebenefit.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps2d.model.LatLng;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.tools.DonateUtils;

import io.rong.imkit.activity.ConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DonateDetailActivityTest {


    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Publishes 旧书包 for the donor, then logs in a second user so the viewer is not the donor.
     * Waits for the title to be filled.
     */
    private DonateDetailActivity openOthersDonation(UserInfoEntity donor, int photos) throws Exception {
        String id = Donations.publish(donor.getUid(), "旧书包", photos);
        TestSupport.login(app, "看客");
        final DonateDetailActivity a = Robolectric.buildActivity(DonateDetailActivity.class, Donations.open(app, id)).setup().get();
        TestSupport.waitFor(() -> a.title.getText().length() > 0);
        return a;
    }

    @Test
    public void showsTheDonationAndChatsWithOrCallsTheDonor() throws Exception {
        UserInfoEntity donor = TestSupport.login(app, "捐书人");
        DonateDetailActivity a = openOthersDonation(donor, 2);
        assertEquals("旧书包", a.title.getText().toString());
        // Address and description follow publish's fixed pattern: 鼓楼区 plus the title, and the
        // title plus 的说明.
        assertEquals("鼓楼区旧书包", a.address.getText().toString());
        assertEquals("旧书包的说明", a.content.getText().toString());
        assertEquals("捐书人", a.donation_user_name_txt.getText().toString());
        // Two photos were published, so the image pager has two pages.
        assertEquals(2, a.viewPager.getAdapter().getCount());

        a.messageIv.performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(donor.getUid(), chat.getStringExtra(ConversationActivity.EXTRA_TARGET_ID));

        // Runs the looper after the chat click, because butterknife takes no further click until
        // it has run.
        shadowOf(Looper.getMainLooper()).idle();
        a.callIv.performClick();
        // Calling first asks in a dialog showing the donor's mobile. Its positive button then
        // starts ACTION_CALL to tel: plus that number.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(donor.getMobile(), ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + donor.getMobile(), call.getDataString());
    }

    @Test
    public void beforeItsDetailHasLoadedTheMapCallAndGrabDoNothing() throws Exception {
        UserInfoEntity donor = TestSupport.login(app, "捐伞人");
        // opened by the id of a donation the server does not have: its detail never loads
        Intent byId = new Intent(app, DonateDetailActivity.class).putExtra(DonateDetailActivity.GOOD_ID, "missing");
        // The unknown id's request is given time to fail before the clicks, so they meet a screen
        // with no loaded detail.
        DonateDetailActivity a = Robolectric.buildActivity(DonateDetailActivity.class, byId).setup().get();
        TestSupport.settle();
        TestSupport.click(a.mapLayout);
        TestSupport.click(a.callIv);
        TestSupport.click(a.sure);
        // None of the three clicks may open a dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // opened from a list row, whose goods carry no image list, the grab sheet opens at once
        a = Robolectric.buildActivity(DonateDetailActivity.class, Donations.open(app, Donations.publish(donor.getUid(), "雨伞", 0))).create().get();
        TestSupport.click(a.sure);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theMapSheetSendsBaiduTheRouteFromTheStoredPlace() throws Exception {
        DonateDetailActivity a = openOthersDonation(TestSupport.login(app, "捐灯人"), 0);
        // The stored place becomes the route origin. The destination 32.05,118.78 is the fixed
        // spot Donations.publish uses.
        DonateUtils.putLatLng(app, new LatLng(31.5, 118.5));
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Installing a package under this name adds that map app to the sheet. The sheet is then
        // expected to list three choices, with this app at row 0.
        shadowOf(app.getPackageManager()).installPackage(baidu);

        a.mapLayout.performClick();
        RecyclerView apps = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(3, apps.getAdapter().getItemCount());
        TestSupport.tap(Donations.row(apps, 0));
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals("baidumap://map/direction?origin=31.5,118.5&destination=32.05,118.78", route.getDataString());
    }
}
