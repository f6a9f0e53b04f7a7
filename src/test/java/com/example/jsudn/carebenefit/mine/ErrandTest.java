/*
 * Drives the errand screens against the server reached through TestSupport.call. The helpers
 * create users, a grabbed donation, a delivery address and an errand through direct Requester
 * calls. Each test then opens an activity with Robolectric and checks what it shows, what it
 * starts and what the server holds afterwards. The helpers build on each other: errand calls
 * grabbed, which calls user and ok, so every errand gets its own donor 老陈, donation and address.
 * The location stored by DonateUtils.putLatLng and the user logged in through TestSupport.login
 * are app state the screens read, so both are set before the activity opens.
 */
package com.example.jsudn.carebenefit.mine;

import static com.example.jsudn.carebenefit.TestSupport.call;
import static com.example.jsudn.carebenefit.TestSupport.click;
import static com.example.jsudn.carebenefit.TestSupport.tap;
import static com.example.jsudn.carebenefit.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.model.LatLng;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.bean.login.UserBaseInfoEntity;
import com.example.jsudn.carebenefit.bean.me.AddressBaseEntity;
import com.example.jsudn.carebenefit.bean.me.PickBaseEntity;
import com.example.jsudn.carebenefit.bean.me.PickDetailEntity;
import com.example.jsudn.carebenefit.bean.me.PickEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;

import io.rong.imkit.activity.ConversationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Errands: the lists, publishing one, its detail and taking it, paying its reward. */
@RunWith(RobolectricTestRunner.class)
public class ErrandTest {


    /**
     * Shared by every helper and test to build the request passed to TestSupport.call.
     */
    private static final Requester REQ = new Requester();
    /**
     * The Robolectric application, used for the stored login and location and as the package for
     * the intents built in open.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Registers an account under this nickname and logs it in with password 123456 straight
     * through the API, returning the server's user record; the tests use it for the other parties
     * (donor, publisher, earlier runner), while TestSupport.login(ctx, ...) sets the app's own
     * user.
     */
    private static UserInfoEntity user(String nickname) {
        String mobile = TestSupport.register(nickname);
        return JsonUtil.parseJson(call("User/login", REQ.donateLogin(mobile, "123456", "")),
                UserBaseInfoEntity.class).getUserInfoEntity();
    }

    /**
     * Fails with the whole response body as the message unless status is 1, then returns the
     * response's id field, which callers ignore for calls such as Donation/robbed.
     */
    private static String ok(String body) {
        JSONObject o = JSON.parseObject(body);
        assertEquals(body, 1, o.getIntValue("status"));
        return o.getString("id");
    }

    /** A donation at (31.23, 121.47) grabbed by uid with the errand runner; uid's new address. */
    private static String[] grabbed(String uid) {
        String donation = ok(call("Donation/publish_donation", REQ.publishDonate(user("老陈").getUid(),
                "旧书", "1", 31.23, 121.47, "十本", "人民广场", "人民广场", "", "", 0)));
        // The donation has to exist before uid can grab it.
        ok(call("Donation/robbed", REQ.getRobbed(uid, donation, 1, "-1", "-1")));
        // The three region codes come back in the lists as the province, city and district names
        // checked in homeListShowsOthersOpenErrandsWithTheirDistance.
        String address = ok(call("Address/update_address", REQ.updateAddress(uid, "", "小李",
                "13900000000", 110000, 110100, 110101, "长安街1号", "1")));
        // Index 0 is the donation id and index 1 the address id; errand and the publish test read
        // them by position.
        return new String[]{donation, address};
    }

    /**
     * Publishes an errand with a reward of 5, tied to a freshly grabbed donation and address, and
     * returns the errand id; the detail screen later shows 老陈 as the donation's owner and "￥ 5" as
     * the reward.
     */
    private static String errand(String uid, String title) {
        String[] g = grabbed(uid);
        return ok(call("Legwork/publish_legwork", REQ.pickPublish(uid, title, "送到家", "5", g[1], g[0], "今天")));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * setClass changes the passed intent itself; setup takes the activity through create, start
     * and resume before the test reads it.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(ctx, cls)).setup().get();
    }

    /** Waits for the list row with this title and status. */
    private static View row(Activity a, String title, String status) {
        // The list is looked up once; only its children are re-read on each poll.
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View c = rv.getChildAt(i);
                // Rows without a title view, such as a footer, are skipped; both title and status
                // must match, so a row can be waited on until its status changes, as after a
                // cancel.
                if (c.findViewById(R.id.title) != null && text(c, R.id.title).equals(title)
                        && text(c, R.id.statusTv).equals(status)) {
                    // When several rows match, the last child wins; once set, found[0] stays set
                    // across polls.
                    found[0] = c;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void homeListShowsOthersOpenErrandsWithTheirDistance() {
        // The errand belongs to another user, so the runner sees it in the default list, opened
        // with no type extra.
        String errand = errand(user("刘发布").getUid(), "送旧书");
        TestSupport.login(ctx, "吴跑腿");
        // This location is 0.01 degrees of longitude east of the donation's (31.23, 121.47), which
        // the row shows as 950.82米.
        DonateUtils.putLatLng(ctx, new LatLng(31.23, 121.48));
        PickTaskActivity a = open(PickTaskActivity.class, new Intent());
        View row = row(a, "送旧书", "待接单");
        assertEquals("取送", text(a.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("950.82米", text(row, R.id.mile));
        assertEquals("交付地点:北京市市辖区东城区长安街1号", text(row, R.id.payAddress));
        // The action area stays hidden on someone else's errand.
        assertEquals(View.GONE, row.findViewById(R.id.bottomLayout).getVisibility());
        tap(row);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(errand, next.getStringExtra("pickId"));
    }

    @Test
    public void ownListCancelsAfterAskingAndOpensPay() {
        // The type 1 extra opens the logged-in publisher's own list, whose rows carry the pay and
        // cancel buttons.
        String errand = errand(TestSupport.login(ctx, "郑发布").getUid(), "送衣服");
        PickTaskActivity a = open(PickTaskActivity.class, new Intent().putExtra("type", 1));
        View row = row(a, "送衣服", "待接单");
        assertEquals("我发布的订单", text(a.getWindow().getDecorView(), R.id.toolbar_title));
        tap(row.findViewById(R.id.goPay));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The whole PickEntity is handed over as a Parcelable, not only its id.
        assertEquals(errand, ((PickEntity) pay.getParcelableExtra("entity")).getId());
        tap(row.findViewById(R.id.cancelPick));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要取消该任务吗？", dialog.getTitleView().getText().toString());
        // The status changes only after the positive button; row then waits until the reloaded
        // list shows 已取消.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        row(a, "送衣服", "已取消");
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void runnerTakesTheErrandWhichThenShowsOnTheReceivedList() {
        String errand = errand(user("张发布").getUid(), "送米");
        TestSupport.login(ctx, "王跑腿");
        // Given only the errand id, the detail screen loads the rest itself, so the test waits for
        // the title before reading other fields.
        TaskDetailActivity a = open(TaskDetailActivity.class, new Intent().putExtra("pickId", errand));
        waitFor(() -> a.title.getText().toString().equals("送米"));
        // name shows the donation's owner 老陈 from grabbed, and name2 the errand's publisher.
        assertEquals("老陈", a.name.getText().toString());
        assertEquals("发布跑腿人信息", a.secondName.getText().toString());
        assertEquals("张发布", a.name2.getText().toString());
        assertEquals("￥ 5", a.reward.getText().toString());
        // pay acts as the take button here; success closes the screen, and the errand then appears
        // as 已接单 on the type 2 list.
        click(a.pay);
        waitFor(a::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        PickTaskActivity list = open(PickTaskActivity.class, new Intent().putExtra("type", 2));
        row(list, "送米", "已接单");
    }

    @Test
    public void publisherSeesTheRunnerAndChatsOrCalls() {
        String errand = errand(TestSupport.login(ctx, "赵发布").getUid(), "送药");
        // Seen by its own publisher before anyone takes it, the take button is hidden and the
        // runner slot reads 暂无.
        TaskDetailActivity before = open(TaskDetailActivity.class, new Intent().putExtra("pickId", errand));
        waitFor(() -> before.title.getText().toString().equals("送药"));
        assertEquals(View.GONE, before.pay.getVisibility());
        assertEquals("跑腿人信息:暂无", before.secondName.getText().toString());
        UserInfoEntity runner = user("钱跑腿");
        // The runner takes the errand through the API, and a new detail screen is opened to read
        // the updated state.
        ok(call("Legwork/robbed_legwork", REQ.pickRobbed(runner.getUid(), errand)));
        TaskDetailActivity a = open(TaskDetailActivity.class, new Intent().putExtra("pickId", errand));
        waitFor(() -> a.name2.getText().toString().equals("钱跑腿"));
        assertEquals("跑腿人信息", a.secondName.getText().toString());
        // message2 opens a conversation keyed by the runner's uid; call2 asks first and dials only
        // after the positive button.
        click(a.message2);
        assertEquals(runner.getUid(), shadowOf(a).getNextStartedActivity().getStringExtra(ConversationActivity.EXTRA_TARGET_ID));
        click(a.call2);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + runner.getMobile(), dial.getDataString());
    }

    @Test
    public void takingAnErrandSomeoneTookFirstShowsWhyAndStays() {
        String errand = errand(user("冯发布").getUid(), "送水");
        // Another runner takes it first through the API, so the third user's attempt is refused by
        // the server.
        ok(call("Legwork/robbed_legwork", REQ.pickRobbed(user("陈跑腿").getUid(), errand)));
        TestSupport.login(ctx, "褚跑腿");
        TaskDetailActivity a = open(TaskDetailActivity.class, new Intent().putExtra("pickId", errand));
        waitFor(() -> a.title.getText().toString().equals("送水"));
        click(a.pay);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该任务已被接单", ShadowToast.getTextOfLatestToast());
        // Unlike a successful take, the refusal leaves the screen open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void publishesTheErrandForTheGrabbedItemThenShowsThePublishedList() {
        String uid = TestSupport.login(ctx, "孙发布").getUid();
        String[] g = grabbed(uid);
        // DONATE_ID ties the new errand to the grabbed donation.
        PickPublishActivity a = open(PickPublishActivity.class, new Intent().putExtra(PickPublishActivity.DONATE_ID, g[0]));
        click(a.selectAddress);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        // AddressActivity is started for a result in selection mode; the test answers with the
        // first address in the server's list, the one grabbed created.
        assertTrue(pick.getBooleanExtra("isSelectAddress", false));
        AddressBaseEntity list = JsonUtil.parseJson(call("Address/get_address_list", REQ.getAddressList(uid)), AddressBaseEntity.class);
        shadowOf(a).receiveResult(pick, AddressActivity.CODE_ADDRESS_REQUEST, new Intent().putExtra(AddressActivity.ENTITY, list.getAddressEntities().get(0)));
        assertEquals("长安街1号", a.selectAddress.getText().toString());
        a.edTitle.setText("送书");
        a.ed_sendTime.setText("明天上午");
        a.price.setText("8");
        // After success the screen finishes and opens the publisher's own list (type 1).
        click(a.publishButton);
        waitFor(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PickTaskActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
        // get(0) is read as the errand just published; its title, time and reward must match what
        // was typed.
        PickEntity e = JsonUtil.parseJson(call("Legwork/get_list", REQ.pickList(uid, 1, 0)), PickBaseEntity.class).getPickEntities().get(0);
        assertEquals("送书 明天上午 8", e.getTitle() + " " + e.getSend_time() + " " + e.getMoney());
        // The detail response must carry the grabbed donation's id.
        assertTrue(call("Legwork/get_detail", REQ.pickDetail(e.getId())).contains("\"donation_id\":\"" + g[0] + "\""));
    }

    @Test
    public void publishChecksTitleTimeRewardThenAddress() {
        PickPublishActivity a = open(PickPublishActivity.class, new Intent());
        // Each pass clicks publish, checks the toast for the first empty field, then fills that
        // field, so the checks must run in this order: title, time, reward, address. The fourth
        // pass has no field to fill and no address is ever chosen, so the screen never finishes.
        String[] toasts = {"请输入标题", "请输入送达时间", "请输入悬赏金额", "请选择地址"};
        TextView[] fields = {a.edTitle, a.ed_sendTime, a.price};
        for (int i = 0; i < toasts.length; i++) {
            click(a.publishButton);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                fields[i].setText("1");
            }
        }
        assertFalse(a.isFinishing());
    }

    @Test
    public void weChatPayHandsThePrepayToThePayStandInAndStaysUnpaid() {
        String uid = TestSupport.login(ctx, "周发布").getUid();
        String errand = errand(uid, "送饭");
        // The entity comes from the server's list, so PayActivity gets the same fields the own
        // list would pass.
        PickEntity e = JsonUtil.parseJson(call("Legwork/get_list", REQ.pickList(uid, 1, 0)), PickBaseEntity.class).getPickEntities().get(0);
        DonateUtils.putLatLng(ctx, new LatLng(31.23, 121.48));
        PayActivity a = open(PayActivity.class, new Intent().putExtra("entity", e));
        assertEquals("订单名:送饭", a.orderName.getText().toString());
        assertEquals("950.82米", a.mile.getText().toString());
        // The pay screen writes the amount without the space the detail screen shows.
        assertEquals("￥5", a.payNumTv.getText().toString());
        click(a.pay);
        // Paying with no method selected only shows a toast.
        assertEquals("请选择一个支付方式", ShadowToast.getTextOfLatestToast());
        click(a.wxLayout);
        click(a.pay);
        // The WeChat path is observed through the log: prepay data, then a failure callback with
        // -1; the server still reports pay_status 0 afterwards.
        waitFor(() -> logged("onPayFailure:-1"));
        assertTrue(logged("prepayid=wx"));
        assertTrue(call("Legwork/get_detail", REQ.pickDetail(errand)).contains("\"pay_status\":\"0\""));
    }

    @Test
    public void aRefusedPayShowsTheServersReasonOnceAndSendsNothingMore() {
        UserInfoEntity publisher = TestSupport.login(ctx, "吕发布");
        String errand = errand(publisher.getUid(), "送伞");
        // This time the entity is parsed from the detail response, and the pay is tried by a
        // different logged-in user.
        PickEntity e = JsonUtil.parseJson(call("Legwork/get_detail", REQ.pickDetail(errand)), PickDetailEntity.class).getPickEntity();
        TestSupport.login(ctx, "施路人");
        PayActivity a = open(PayActivity.class, new Intent().putExtra("entity", e));
        click(a.wxLayout);
        click(a.pay);
        // Not the publisher: refused, with no pay_data.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // The publisher again: a request sent again now would get pay data.
        DonateUtils.setUserInfo(ctx, publisher);
        TestSupport.settle();
        // Exactly one toast and no failure log after settling show that the refused request was
        // not sent again once the publisher was restored.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("无权支付该订单", ShadowToast.getTextOfLatestToast());
        assertFalse(logged("onPayFailure"));
    }

    /**
     * Searches every log line Robolectric has captured so far in this test for the substring; the
     * pay calls above are checked this way.
     */
    private static boolean logged(String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
