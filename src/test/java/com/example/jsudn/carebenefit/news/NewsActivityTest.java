/*
 * Drives the news screens under Robolectric against the backend reached through TestSupport. Tests
 * log in, publish news with the app's own Requester, then open NewsActivity with open(), which
 * waits until the pager's adapter is set. Publishing starts from publish_iv, whose bottom sheet
 * (sheet()) leads to a MaterialDialog list (items()). What the camera, gallery or cropper would
 * return is fed back with receiveResult, and the next started intent is built into
 * PublishNewsActivity. The helpers file(), send() and publish() make small temp media files and
 * upload them with a request, so each test sets up its own rows.
 */
package com.example.jsudn.carebenefit.news;

import static com.example.jsudn.carebenefit.TestSupport.click;
import static com.example.jsudn.carebenefit.TestSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.news.NewsEntity;
import com.example.jsudn.carebenefit.bean.news.NewsListEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * The tall 400 by 2400 dp screen lets every row of these short lists lay out at once, so title()
 * and getChildAt reach rows without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class NewsActivityTest {

    /**
     * Three items with 0, 1 and 3 images must come back newest first, with view types 0, 1 and 2
     * chosen by image count; the several-image row shows its images in a nested list.
     */
    @Test
    public void listsEachCategoryWithTheRowItsImagesCallForAndOpensAnArticle() throws Exception {
        UserInfoEntity user = TestSupport.login(RuntimeEnvironment.application, "记者");
        publish(user.getUid(), "无图", 0);
        publish(user.getUid(), "一图", 1);
        publish(user.getUid(), "多图", 3);
        NewsActivity activity = open();
        ViewPager pager = activity.viewPager;
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("志愿者", pager.getAdapter().getPageTitle(2));
        pager.setCurrentItem(2);
        RecyclerView list = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView().findViewById(R.id.recyclerView);
        // Rows arrive from the backend after the fragment starts, so the test polls; the count may
        // exceed 3 when a footer row or further rows follow.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 3);
        TestSupport.settle();
        assertEquals("多图", title(list, 0));
        assertEquals("一图", title(list, 1));
        assertEquals("无图", title(list, 2));
        assertEquals(2, list.getAdapter().getItemViewType(0));
        // The nested RecyclerView of the "多图" row holds one cell per uploaded image, 3 here.
        assertEquals(3, ((RecyclerView) list.getChildAt(0).findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(1));
        assertEquals(0, list.getAdapter().getItemViewType(2));
        // a refresh that fails keeps the rows, and the next page follows them
        NewsFragment volunteers = (NewsFragment) pager.getAdapter().instantiateItem(pager, 2);
        TestSupport.offline(volunteers::onRefresh);
        volunteers.onLoadMoreRequested();
        TestSupport.settle();
        assertEquals("多图", title(list, 0));

        // Tapping the "一图" row starts WebActivity with its title and a detail URL under
        // DonateConstant.DONATE_HOST; that intent is then built into a real WebActivity to check
        // its WebView loads exactly that URL.
        tap(list.getChildAt(1));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("一图", web.getStringExtra("extra_title"));
        assertTrue(web.getStringExtra("extra_url").startsWith(DonateConstant.DONATE_HOST + "/Wechat/News/detail/id/"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals(web.getStringExtra("extra_url"),
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        click(activity.findViewById(R.id.back));
        assertTrue(activity.isFinishing());
        // Drains what is still queued on the main looper after the activity finishes, so it runs
        // within this test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sheet row 1 opens the album list and its row 0 picks a photo; the returned file URI leads
     * straight to PublishNewsActivity.
     */
    @Test
    public void publishesTheAlbumPhotosWithTitleAndCategory() throws Exception {
        TestSupport.login(RuntimeEnvironment.application, "摄影师");
        NewsActivity news = open();
        click(news.publish_iv);
        tap(sheet().getChildAt(1));
        tap(items().getChildAt(0));
        shadowOf(news).receiveResult(shadowOf(news).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(".jpg"))));
        final PublishNewsActivity activity = Robolectric.buildActivity(PublishNewsActivity.class,
                shadowOf(news).getNextStartedActivity()).setup().get();
        // One picked photo gives two adapter entries on the publish screen.
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        click(activity.commit);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        activity.newsTitle.setText("义卖会");
        click(activity.category);
        // Category sheet row 1 is "爱心故事"; after the commit, the activity finishing marks the
        // upload as done.
        tap(sheet().getChildAt(1));
        assertEquals("爱心故事", activity.category.getText().toString());
        click(activity.commit);
        TestSupport.waitFor(activity::isFinishing);
        // Page 0 of category "2" with no search text must start with the new item, whose one image
        // came from the single picked file.
        NewsEntity item = JsonUtil.parseJson(TestSupport.call("News/get_list", new Requester().getNewsList(0, "", "2")),
                NewsListEntity.class).getNewsEntities().get(0);
        assertEquals("义卖会", item.getTitle());
        assertEquals(1, item.getImageList().size());
    }

    /**
     * Sheet row 0 is the camera path: it first requests phone-state and camera permissions, and
     * only after the granted result does items row 0 start ACTION_IMAGE_CAPTURE.
     */
    @Test
    public void theCameraAsksForPermissionThenTakesAPhotoToCrop() {
        NewsActivity news = open();
        click(news.publish_iv);
        tap(sheet().getChildAt(0));
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
        assertArrayEquals(asked, shadowOf(news).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.application).grantPermissions(asked);
        // The grant is delivered by hand with request code 13; 0 in each slot is
        // PackageManager.PERMISSION_GRANTED.
        news.onRequestPermissionsResult(13, asked, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        tap(items().getChildAt(0));
        Intent camera = shadowOf(news).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera answers with a 40 by 30 bitmap in the "data" extra, after which the app
        // starts UCropActivity with an output URI of its own choosing.
        shadowOf(news).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        Intent crop = shadowOf(news).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        shadowOf(news).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        Intent publish = shadowOf(news).getNextStartedActivity();
        // The crop's output file path is the only entry passed to PublishNewsActivity under
        // IMAGE_CODE.
        assertEquals(Arrays.asList(out.getPath()), publish.getStringArrayListExtra(PublishNewsActivity.IMAGE_CODE));

        // without storage for the recording, recording a video starts nothing
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Clears queued intents so the assertNull below sees only what this attempt starts.
        shadowOf(news).clearNextStartedActivities();
        click(news.publish_iv);
        tap(sheet().getChildAt(0));
        // Camera sheet row, then items row 1, the video recording entry.
        tap(items().getChildAt(1));
        assertEquals("无法录制视频,请检查存储", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(news).getNextStartedActivity());
    }

    /**
     * The picked content URI resolves through a fake cursor whose DATA column gives the temp
     * file's path, and the duration is read from metadata keyed by that file's URI.
     */
    @Test
    public void aPickedVideoIsReadFromItsFilePathAndRefusedOver60s() throws Exception {
        TestSupport.login(RuntimeEnvironment.application, "导演");
        NewsActivity news = open();
        File video = file(".mp4");
        Uri picked = Uri.parse("content://videos/7");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Arrays.asList(MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA));
        row.setResults(new Object[][]{{7L, video.getPath()}});
        shadowOf(news.getContentResolver()).setCursor(picked, row);
        // First 60001 ms, refused with a toast, then 60000 ms, accepted: the limit lets exactly 60
        // seconds through.
        for (String duration : new String[]{"60001", "60000"}) {
            ShadowMediaMetadataRetriever.addMetadata(Uri.fromFile(video).toString(), MediaMetadataRetriever.METADATA_KEY_DURATION, duration);
            click(news.publish_iv);
            tap(sheet().getChildAt(1));
            tap(items().getChildAt(1));
            Intent pick = shadowOf(news).getNextStartedActivity();
            assertEquals("video/*", pick.getType());
            shadowOf(news).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        }
        // This toast is from the first pass, so the accepted second pass shows none.
        assertEquals("时长不能超过60秒", ShadowToast.getTextOfLatestToast());
        // The pick intents were already taken in the loop, so exactly one intent remains: the
        // publish screen for the 60000 ms video.
        Intent publish = shadowOf(news).getNextStartedActivity();
        assertNull(shadowOf(news).getNextStartedActivity());
        final PublishNewsActivity activity = Robolectric.buildActivity(PublishNewsActivity.class, publish).setup().get();
        assertEquals("上传视频", activity.uploadTxt.getText().toString());
        activity.newsTitle.setText("公益短片");
        click(activity.category);
        tap(sheet().getChildAt(0));
        click(activity.commit);
        TestSupport.waitFor(activity::isFinishing);
        String body = TestSupport.call("News/get_list", new Requester().getNewsList(0, "公益短片", "1"));
        // The reply is the assertion message, so a failure shows it; type "1" and a video path
        // under /Uploads/ show a video item was stored.
        assertTrue(body, body.contains("\"type\":\"1\"") && body.contains("\"video\":\"/Uploads/"));
    }

    /**
     * The pager's adapter is set after setup returns, so callers wait for it before touching
     * pages.
     */
    static NewsActivity open() {
        final NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.viewPager.getAdapter() != null);
        return activity;
    }

    static RecyclerView sheet() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
    }

    /**
     * The second-step list is a MaterialDialog's own list; this cast fails if the latest dialog is
     * another kind.
     */
    static RecyclerView items() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
    }

    /**
     * findViewByPosition gives null for a row that is not laid out, which ends in a
     * NullPointerException here.
     */
    static String title(RecyclerView list, int position) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(R.id.newsTitle)).getText().toString();
    }

    /**
     * Each call makes a distinct temp file with the suffix as its extension and three bytes of
     * content.
     */
    public static File file(String suffix) throws Exception {
        File file = File.createTempFile("media", suffix);
        return Files.write(file.toPath(), new byte[]{1, 2, 3}).toFile();
    }

    /** Sends a request with the given number of image files through the app's Requester; returns the reply. */
    public static String send(String path, IdentityHashMap<String, String> params, int images) throws Exception {
        // One fresh file per image; 0 images makes no files.
        List<String> files = new ArrayList<>();
        for (int i = 0; i < images; i++) {
            files.add(file(".jpg").getPath());
        }
        return TestSupport.call(path, params, new Requester().uploadImage(files));
    }

    /**
     * Publishes under "3", the value the first test finds on the "志愿者" page, with an empty third
     * argument and 0.
     */
    static void publish(String uid, String title, int images) throws Exception {
        send("News/publish_news", new Requester().publishNews(uid, title, "", 0, "3"), images);
    }
}
