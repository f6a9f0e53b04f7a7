/*
 * Checks the personal tab of MainActivity, logged out and logged in, and the editing, voice
 * setting, camera and logout screens of ModifyPersonDataActivity. openTab keeps the MainActivity
 * controller in main, so later pause/resume calls re-run the tab's refresh and nextStarted reads
 * the activities the tab started. openModify builds ModifyPersonDataActivity from the intent the
 * tab started, so openTab must run first. Results from the album, camera and crop screens are
 * delivered by hand through Robolectric's ShadowActivity, each checked against its request code.
 */
package com.example.jsudn.carebenefit.mine;

import static com.example.jsudn.carebenefit.TestSupport.click;
import static com.example.jsudn.carebenefit.TestSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.donate.Donations;
import com.example.jsudn.carebenefit.login.LoginActivity;
import com.example.jsudn.carebenefit.main.MainActivity;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.view.HeartWaveView;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import miuyongjun.utillibrary.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Set by openTab and read by nextStarted, openModify and the pause/resume refreshes; it stays
     * null until openTab runs.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void skipTheIntro() {
        // Stores isFirst as 1 in the app's preferences before each test, for MainActivity to read
        // when openTab builds it.
        SPUtils.put(RuntimeEnvironment.getApplication(), "isFirst", 1);
    }

    @Test
    public void loggedOutShowsTheLoginAndRegisterPrompts() {
        View tab = openTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.wrongLayout).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.right_layout).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.heartView).getVisibility());
        nextStarted(LoginActivity.class); // DonateUtils.isLogin, from requestData
        // Cleared so the next assertions read the intents the two buttons start, not the earlier
        // one.
        shadowOf(main.get()).clearNextStartedActivities();
        click(tab.findViewById(R.id.login_tv));
        // The two buttons differ only in the position extra: 0 for login_tv, 1 for register_tv.
        assertEquals(0, nextStarted(LoginActivity.class).getIntExtra("position", -1));
        click(tab.findViewById(R.id.register_tv));
        assertEquals(1, nextStarted(LoginActivity.class).getIntExtra("position", -1));
    }

    @Test
    public void loggedInShowsTheUserAndThePersonalInfoRefreshedOnResume() throws Exception {
        UserInfoEntity me = TestSupport.login(RuntimeEnvironment.getApplication(), "小周");
        final View tab = openTab();
        assertEquals(View.GONE, tab.findViewById(R.id.wrongLayout).getVisibility());
        assertEquals("小周", text(tab, R.id.name));
        // Waited for because the invitation line is filled only after the user's info loads.
        waitText(tab, R.id.yaoqing, "邀请码" + me.getCode() + "      已邀请 0 人");
        Donations.publish(me.getUid(), "旧衣服", 0);
        // Pausing and resuming the same MainActivity asks again for the counts, which now include
        // the new donation.
        main.pause().resume();
        waitText(tab, R.id.donateTv, "1");
        HeartWaveView heart = (HeartWaveView) tab.findViewById(R.id.heartView);
        assertEquals(10, heart.getPercent());
        assertEquals("爱心值10", heart.getTitleText());
    }

    @Test
    public void editsNameSexAndCroppedAvatarThenTheTabShowsThem() throws Exception {
        TestSupport.login(RuntimeEnvironment.getApplication(), "小郑");
        View tab = openTab();
        click(tab.findViewById(R.id.personLayout));
        // personLayout started ModifyPersonDataActivity from the tab; the test builds it from that
        // intent.
        final ModifyPersonDataActivity modify = openModify();
        click(modify.findViewById(R.id.nameLayout));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("郑小郑");
        click(dialog.getActionButton(DialogAction.POSITIVE));
        // Picking girl_img stores sex as "0", checked after saving.
        click(modify.findViewById(R.id.girl_img));
        // Row 1 is the album; the activity expects request code 11 and receives a file URI holding
        // three bytes.
        chooseAvatarFrom(modify, 1);
        File picked = new File(modify.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        answer(modify, 11, new Intent().setData(Uri.fromFile(picked)));
        // The picked image goes to UCrop next; no crop screen runs, so the test writes the cropped
        // bytes to the output URI itself.
        IntentForResult crop = shadowOf(modify).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        byte[] avatar = {4, 5, 6, 7};
        Files.write(new File(cropped.getPath()).toPath(), avatar);
        // a failed crop leaves the avatar to the next one
        shadowOf(modify).receiveResult(crop.intent, UCrop.RESULT_ERROR, new Intent());
        shadowOf(modify).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // right_title saves the changes, and the screen finishes once the server answers.
        click(modify.findViewById(R.id.right_title));
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return modify.isFinishing();
            }
        });
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        UserInfoEntity stored = DonateUtils.getUserInfo(modify);
        assertEquals("郑小郑", stored.getNickname());
        assertEquals("0", stored.getSex());
        // The portrait URL must serve exactly the cropped bytes, not the picked ones.
        try (InputStream in = new URL(DonateUtils.getPortrait(modify)).openStream()) {
            assertArrayEquals(avatar, in.readAllBytes());
        }
        main.pause().resume();
        assertEquals("郑小郑", text(tab, R.id.name));
    }

    @Test
    public void theVoiceSwitchTogglesTheStoredSettingAndItsImage() {
        TestSupport.login(RuntimeEnvironment.getApplication(), "小冯");
        ModifyPersonDataActivity modify = Robolectric.buildActivity(ModifyPersonDataActivity.class).setup().get();
        View voice = modify.findViewById(R.id.voice_notification_iv);
        // getCreatedFromResId tells which mipmap the background was made from.
        assertEquals(R.mipmap.open_voice, shadowOf(voice.getBackground()).getCreatedFromResId());
        click(voice);
        assertEquals(R.mipmap.close_voice, shadowOf(voice.getBackground()).getCreatedFromResId());
        assertFalse(DonateUtils.get_voice_notification(modify));
        // A fresh activity must read the stored off setting and show close_voice.
        modify = Robolectric.buildActivity(ModifyPersonDataActivity.class).setup().get();
        voice = modify.findViewById(R.id.voice_notification_iv);
        assertEquals(R.mipmap.close_voice, shadowOf(voice.getBackground()).getCreatedFromResId());
        click(voice);
        assertTrue(DonateUtils.get_voice_notification(modify));
    }

    @Test
    public void theCameraAsksForItsPermissionThenItsPhotoGoesToTheCrop() {
        TestSupport.login(RuntimeEnvironment.getApplication(), "小卫");
        ModifyPersonDataActivity modify = Robolectric.buildActivity(ModifyPersonDataActivity.class).setup().get();
        chooseAvatarFrom(modify, 0);
        // Choosing the camera first starts a request with code 13, the same code whose permission
        // answer is given below.
        assertEquals(13, shadowOf(modify).getNextStartedActivityForResult().requestCode);
        String[] asked = shadowOf(modify).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // new int[n] is all zeros, which is PERMISSION_GRANTED for every asked permission.
        modify.onRequestPermissionsResult(13, asked, new int[asked.length]);
        // The camera's answer carries its picture as a Bitmap under data with request code 12; the
        // crop input must then be a non-empty file.
        answer(modify, 12, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        IntentForResult crop = shadowOf(modify).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri photo = crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        assertTrue(new File(photo.getPath()).length() > 0);
    }

    @Test
    public void logsOutAndTheTabShowsThePromptsAgain() throws Exception {
        UserInfoEntity me = TestSupport.login(RuntimeEnvironment.getApplication(), "小陈");
        Donations.publish(me.getUid(), "旧鞋", 0);
        View tab = openTab();
        waitText(tab, R.id.donateTv, "1");
        click(tab.findViewById(R.id.right_title));
        ModifyPersonDataActivity modify = openModify();
        click(modify.findViewById(R.id.logout));
        // Logout finishes the activity and clears the stored user right away, without waiting.
        assertTrue(modify.isFinishing());
        assertNull(DonateUtils.getUserInfo(modify));
        TestSupport.settle();
        main.pause().resume();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.wrongLayout).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.right_layout).getVisibility());
        // With no user, the invitation line is empty and all four counters read 0 after resume.
        assertEquals("", text(tab, R.id.yaoqing));
        for (int counter : new int[]{R.id.donateTv, R.id.goodTv, R.id.publishTv, R.id.receiveTv}) {
            assertEquals("0", text(tab, counter));
        }
    }

    private View openTab() {
        // position 3 selects the personal tab, found through its fragment tag tab3.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("position", 3)).setup();
        return main.get().getSupportFragmentManager().findFragmentByTag("tab3").getView();
    }

    private ModifyPersonDataActivity openModify() {
        return Robolectric.buildActivity(ModifyPersonDataActivity.class, nextStarted(ModifyPersonDataActivity.class)).setup().get();
    }

    private Intent nextStarted(Class<?> screen) {
        // Takes the next started intent off the queue, so each call checks a different start.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void answer(Activity activity, int requestCode, Intent data) {
        // Takes the next start-for-result, checks its request code and answers it with RESULT_OK
        // and the given data.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    /** Taps imageLayout, then row 0 (拍照) or 1 (相册) of the bottom sheet. */
    private static void chooseAvatarFrom(ModifyPersonDataActivity modify, int row) {
        click(modify.findViewById(R.id.imageLayout));
        // The bottom sheet is the latest dialog; its choices are children of its RecyclerView.
        RecyclerView rows = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        tap(rows.getChildAt(row));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the view's text equals the expected string, for fields filled after a network
     * answer.
     */
    private static void waitText(final View parent, final int id, final String text) {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(parent, id));
            }
        });
    }
}
