/*
 * Robolectric tests of grabbing a donation from its detail's grab sheet: self pick-up, courier
 * delivery with its address and company pickers, and an errand grab, plus the refusal of a donor
 * grabbing their own item. openSheet publishes a one-photo donation, may log in a second user,
 * loads the detail and opens the sheet. It stores id, taker, detail and sheet in fields that the
 * tests then read. A successful grab finishes the detail and starts the next screen, which grabbed
 * waits for and returns.
 */
package com.example.jsudn.carebenefit.donate;

import static com.example.jsudn.carebenefit.TestSupport.click;
import static com.example.jsudn.carebenefit.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.donation.DonationDetailEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.mine.AddressActivity;
import com.example.jsudn.carebenefit.mine.GoodsActivity;
import com.example.jsudn.carebenefit.mine.PickPublishActivity;
import com.example.jsudn.carebenefit.net.Requester;

import io.rong.imkit.activity.ConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GrabDonationTest {


    private final Application app = RuntimeEnvironment.getApplication();
    private String id;
    /**
     * Set only when openSheet runs with byOther true, otherwise left as it was.
     */
    private UserInfoEntity taker;
    private DonateDetailActivity detail;
    /**
     * Whichever dialog is latest right after the grab button is clicked.
     */
    private Dialog sheet;

    /** A donation, its detail loaded for the logged-in user (another one, or the donor), the grab sheet open. */
    private void openSheet(String title, boolean byOther) throws Exception {
        // The donor logs in first. With byOther false the donor stays logged in and opens their
        // own donation.
        id = Donations.publish(TestSupport.login(app, "捐赠人").getUid(), title, 1);
        if (byOther) {
            taker = TestSupport.login(app, "领取人");
        }
        detail = load(Donations.open(app, id));
        openSheet();
        // The sheet echoes the donation title, confirming it opened for this donation.
        assertEquals(title, ((TextView) sheet.findViewById(R.id.content_tv)).getText().toString());
    }

    private void openSheet() {
        detail.sure.performClick();
        sheet = ShadowDialog.getLatestDialog();
    }

    /**
     * Waits for the title text, which marks the detail request as answered.
     */
    private static DonateDetailActivity load(Intent intent) {
        final DonateDetailActivity a = Robolectric.buildActivity(DonateDetailActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> a.title.getText().length() > 0);
        return a;
    }

    private Intent grabbed() {
        // A successful grab finishes the detail. The activity it started just before is the screen
        // that follows.
        TestSupport.waitFor(() -> detail.isFinishing());
        return shadowOf(detail).getNextStartedActivity();
    }

    /** Picks the first row of a picker opened for a result and hands the result to the detail. */
    private <T extends Activity> void pick(Class<T> picker, int row) {
        // Takes the picker request the detail just started and runs the picker with it. Taps the
        // row at position row, then hands the picker's result code and intent back to the detail
        // as a result.
        Intent request = shadowOf(detail).getNextStartedActivity();
        T p = Robolectric.buildActivity(picker, request).setup().get();
        tap(Donations.row((RecyclerView) p.findViewById(R.id.recyclerView), row));
        // Tapping a row must finish the picker, so its result is set before it is passed on.
        assertTrue(p.isFinishing());
        shadowOf(detail).receiveResult(request, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    @Test
    public void selfPickUpGrabsTheItemWhichThenShowsAsTaken() throws Exception {
        openSheet("旧书桌", true);
        // getGoodLayout selects self pick-up before the grab is confirmed.
        click(sheet.findViewById(R.id.getGoodLayout));
        click(sheet.findViewById(R.id.sure));
        Intent mine = grabbed();
        assertEquals(GoodsActivity.class.getName(), mine.getComponent().getClassName());
        // The default of true makes a missing extra fail, so the goods screen must receive isMy
        // false.
        assertFalse(mine.getBooleanExtra("isMy", true));
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class, mine).setup().get();
        View row = Donations.row((RecyclerView) goods.findViewById(R.id.recyclerView), 0);
        assertEquals("旧书桌", ((TextView) row.findViewById(R.id.title)).getText().toString());

        // Reloading shows the taken state: the grab button is gone, the taker's name and pick-up
        // type are shown, and the second message button chats with the taker.
        DonateDetailActivity again = load(Donations.open(app, id));
        assertEquals(View.GONE, again.sure.getVisibility());
        assertEquals("领取人", again.robber_user_name_txt.getText().toString());
        assertEquals("领取方式：自提", again.txt_gain_type.getText().toString());
        again.message2.performClick();
        Intent chat = shadowOf(again).getNextStartedActivity();
        assertEquals(taker.getUid(), chat.getStringExtra(ConversationActivity.EXTRA_TARGET_ID));
    }

    @Test
    public void courierNeedsAWayAnAddressAndACompanyInThatOrder() throws Exception {
        Requester r = new Requester();
        openSheet("旧冰箱", true);
        // Saves an address for the taker on the server, so the address picker has a row 0 to pick.
        TestSupport.call("Address/update_address", r.updateAddress(taker.getUid(), "", "李四", "13911112222", 1, 2, 3, "中山路1号", "1"));
        // Confirm reports the first missing choice, in this order: delivery way, then address,
        // then courier company.
        click(sheet.findViewById(R.id.sure));
        assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
        click(sheet.findViewById(R.id.logisticLayout));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.addressListLayout).getVisibility());
        click(sheet.findViewById(R.id.sure));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        click(sheet.findViewById(R.id.addressListLayout));
        pick(AddressActivity.class, 0);
        assertEquals("中山路1号", ((TextView) sheet.findViewById(R.id.txtAddress)).getText().toString());
        click(sheet.findViewById(R.id.sure));
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        click(sheet.findViewById(R.id.logisticListLayout));
        // Row 1 of the company list is expected to be 中通快递.
        pick(LogisticActivity.class, 1);
        assertEquals("中通快递", ((TextView) sheet.findViewById(R.id.txtLogistic)).getText().toString());
        click(sheet.findViewById(R.id.sure));
        assertEquals(GoodsActivity.class.getName(), grabbed().getComponent().getClassName());

        DonationDetailEntity held = Donations.detail(id);
        // The server holds gain type "2" for this courier grab, while the errand grab below leaves
        // "1".
        assertEquals("2", held.getGoodsEntity().getGain_type());
        assertEquals("中通快递", held.getLogisticEntity().getTitle());
        DonateDetailActivity again = load(Donations.open(app, id));
        assertEquals("领取方式：快递-中通快递", again.txt_gain_type.getText().toString());
        assertEquals(View.VISIBLE, again.address_info_rl.getVisibility());
        assertEquals("李四", again.txtAcceptName.getText().toString());
        assertEquals("中山路1号", again.txtRobberAddress.getText().toString());
    }

    @Test
    public void aRefusedGrabStaysOpenAndAnErrandGrabGoesOnToPublishTheErrand() throws Exception {
        // The donor tries to grab their own donation. The refusal toast arrives after the request
        // returns, and the detail must stay open.
        openSheet("旧沙发", false);
        click(sheet.findViewById(R.id.findPickLayout));
        click(sheet.findViewById(R.id.sure));
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("不能领取自己发布的物品", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());

        // After a different user logs in, the same detail's sheet is opened again. The errand
        // option checks its box, and the grab opens the errand publish screen with the donation
        // id.
        TestSupport.login(app, "跑腿人");
        openSheet();
        click(sheet.findViewById(R.id.findPickLayout));
        assertTrue(((CheckBox) sheet.findViewById(R.id.findPickCB)).isChecked());
        click(sheet.findViewById(R.id.sure));
        Intent errand = grabbed();
        assertEquals(PickPublishActivity.class.getName(), errand.getComponent().getClassName());
        assertEquals(id, errand.getStringExtra(PickPublishActivity.DONATE_ID));
        assertEquals("1", Donations.detail(id).getGoodsEntity().getGain_type());
    }
}
