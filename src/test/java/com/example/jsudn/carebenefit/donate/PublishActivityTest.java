/*
 * Robolectric tests that drive PublishActivity from start to end. Each test logs in, opens the
 * screen with a type extra and fills its fields. It picks a category from the bottom sheet, a
 * place through the address picker and, in the first test, photos through the album intent. It
 * then taps the submit button and reads the new record back from the server's Donation/get_list.
 * The test answers each startActivityForResult call itself, by passing the intent the activity
 * started to receiveResult. The second test walks the form's validation toasts in the order the
 * checks run, then sends a help request.
 */
package com.example.jsudn.carebenefit.donate;

import static com.example.jsudn.carebenefit.TestSupport.click;
import static com.example.jsudn.carebenefit.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.mine.GoodsActivity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {


    /**
     * One application context serves login, the cache directory for the generated photos and the
     * permission grants on its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds and sets up the activity with TYPE set to type, then blocks until newsCatEntities
     * holds at least one entry. Without that wait the category sheet could open with no rows, and
     * pickCategory's getChildAt would return null.
     */
    private PublishActivity open(int type) {
        Intent intent = new Intent(app, PublishActivity.class).putExtra(PublishActivity.TYPE, type);
        final PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.newsCatEntities.size() > 0;
            }
        });
        return activity;
    }

    /**
     * Works for the EditText fields too, since EditText extends TextView; the getText result is
     * copied to a String before comparing.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the category at position in the bottom sheet. */
    private static void pickCategory(PublishActivity activity, int position) {
        click(activity.findViewById(R.id.category));
        // The sheet is found as the latest dialog, so this must run straight after the click that
        // opens it. The position indexes laid-out children, so only rows already on screen can be
        // picked.
        tap(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildAt(position));
    }

    /** Taps the add tile and returns the given files from the album. */
    private static void pickPhotos(PublishActivity activity, File... files) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // the grid lays out the last pick's tiles
        shadowOf(Looper.getMainLooper()).idle();
        // The add tile is always the adapter's last item. After a first pick of two photos the
        // count is 3, so the tile sits at index 2.
        tap(grid.getChildAt(grid.getAdapter().getItemCount() - 1));
        // Taking the next started activity for result also checks that the tap opened the album
        // picker and not some other screen.
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // The first file seeds the clip (its label is empty) and the rest are appended, so files
        // needs at least one entry or files[0] throws.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // The activity receives RESULT_OK together with the clip for the same request it made, as
        // if the album had answered.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, picked);
    }

    private File photo(String name, int size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Random random = new Random(size);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                bitmap.setPixel(x, y, random.nextInt() | 0xFF000000);
            }
        }
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void publishesADonationWithItsPlaceAndPhotos() throws Exception {
        // The returned user supplies the mobile the form is expected to prefill.
        UserInfoEntity user = TestSupport.login(app, "小芳");
        // The record's lat is later checked against this 31.2.
        DonateUtils.putLatLng(app, new LatLng(31.2, 121.5));
        // Type 0 is the donation form; the help test opens type 1.
        PublishActivity activity = open(0);
        assertEquals("小芳", text(activity, R.id.ed_name));
        assertEquals(user.getMobile(), text(activity, R.id.ed_phone));
        ((EditText) activity.findViewById(R.id.ed_title)).setText("旧书一箱");
        ((EditText) activity.findViewById(R.id.contentEdit)).setText("九成新");
        // Row 1 of the sheet shows as this category text and is stored on the server as
        // category_id "2", as the assertion near the end checks.
        pickCategory(activity, 1);
        assertEquals("书籍", text(activity, R.id.category));

        // the place: the permissions first, then LocationAddressActivity's answer
        click(activity.findViewById(R.id.selectAddressLayout));
        // The click only asks for permissions. The test grants exactly the ones asked, then
        // replays the callback with the same request code.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        // all zeros: PERMISSION_GRANTED
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        // The place picker is started for result only after the grant comes back.
        ShadowActivity.IntentForResult place = shadowOf(activity).getNextStartedActivityForResult();
        // The picker runs as a real activity built from the started intent. Tapping its first row
        // sets its result, which is forwarded unchanged to the publisher.
        LocationAddressActivity picker = Robolectric.buildActivity(LocationAddressActivity.class, place.intent).setup().get();
        tap(((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(0));
        shadowOf(activity).receiveResult(place.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("当前位置", text(activity, R.id.getAddress));

        // two photos, then a large one in a second pick: all three show and are sent
        File large = photo("large.png", 1000);
        assertTrue(large.length() >= 1024 * 1024);
        pickPhotos(activity, photo("a.png", 20), photo("b.png", 30));
        pickPhotos(activity, large);
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Index 2 of photoLists is the path sent for the large photo. Its size is above 0 and
        // below 1 MB, while the source file was at least 1 MB, so a smaller file is sent.
        long sent = new File(activity.photoLists.get(2)).length();
        assertTrue(sent > 0 && sent < 1024 * 1024);
        // Waits until the first three tiles show a drawable, so image loading has finished before
        // the submit.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < 3; i++) {
                    View tile = grid.getChildAt(i);
                    if (tile == null || ((ImageView) tile.findViewById(R.id.imageView)).getDrawable() == null) {
                        return false;
                    }
                }
                return true;
            }
        });

        // On this screen btn_login_out is the submit button.
        click(activity.findViewById(R.id.btn_login_out));
        // The submit completes off the main thread, so the test waits for finish() before checking
        // the toast and the next intent.
        waitFinished(activity);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // After a success the activity opens GoodsActivity with isMy set, which shows the user's
        // own items.
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertTrue(goods.getBooleanExtra("isMy", false));

        // The list is fetched straight from the server for this user. Its last argument is 0 here
        // and 1 in the help test, matching the type given to open, and the first row is the record
        // just sent.
        JSONObject item = JSON.parseObject(TestSupport.call("Donation/get_list",
                new Requester().getGoodsList(user.getUid(), true, 0, "", 0))).getJSONArray("lists").getJSONObject(0);
        assertEquals("旧书一箱", item.getString("title"));
        assertEquals("2", item.getString("category_id"));
        assertEquals("31.2", item.getString("lat"));
        assertEquals(3, item.getJSONArray("imageList").size());
    }

    /**
     * Polls isFinishing, which turns true once the activity has called finish().
     */
    private static void waitFinished(final Activity activity) {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    @Test
    public void aHelpRequestIsCheckedInTheCodesOrder() {
        UserInfoEntity user = TestSupport.login(app, "小刚");
        // Type 1 relabels the form for a help request, as the two label assertions check.
        PublishActivity activity = open(1);
        assertEquals("类别", text(activity, R.id.txtCategory));
        assertEquals("求助地址", text(activity, R.id.shouhuo));
        EditText name = (EditText) activity.findViewById(R.id.ed_name);
        EditText phone = (EditText) activity.findViewById(R.id.ed_phone);
        // The name and phone come prefilled from the login, so they are cleared to make their
        // checks fire.
        name.setText("");
        phone.setText("");
        // Each pass fixes the field the previous toast named, then submits again. At i=3 the phone
        // "12345" passes the empty check but fails the format check; at i=4 the real mobile passes
        // both. The last toast asks for the address.
        String[] toasts = {"请输入标题", "请输入名字", "手机号不能为空", "手机号码格式不正确", "请选择分类", "请选择收货地址"};
        for (int i = 0; i < toasts.length; i++) {
            if (i == 1) ((EditText) activity.findViewById(R.id.ed_title)).setText("需要轮椅");
            if (i == 2) name.setText("小刚");
            if (i == 3) phone.setText("12345");
            if (i == 4) phone.setText(user.getMobile());
            if (i == 5) pickCategory(activity, 5);
            click(activity.findViewById(R.id.btn_login_out));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // permissions granted before: the picker opens at once; with its place the request is sent
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.selectAddressLayout));
        // Instead of running the picker, a hand-built PoiItem at 31.2,121.5 is returned with the
        // picker's RESULT_CODE.
        Intent place = new Intent().putExtra("entity", new PoiItem("0", new LatLonPoint(31.2, 121.5), "家", ""));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, LocationAddressActivity.RESULT_CODE, place);
        click(activity.findViewById(R.id.btn_login_out));
        waitFinished(activity);
        // Fetching with the last argument 1 reads help requests, whose status the server sets on
        // publish.
        JSONObject item = JSON.parseObject(TestSupport.call("Donation/get_list",
                new Requester().getGoodsList(user.getUid(), true, 0, "", 1))).getJSONArray("lists").getJSONObject(0);
        assertEquals("需要轮椅", item.getString("title"));
        assertEquals("求助中", item.getString("status"));
    }
}
