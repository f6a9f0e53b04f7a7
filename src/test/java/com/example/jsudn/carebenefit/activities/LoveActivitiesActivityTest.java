/*
 * Robolectric tests of the love-activity screens against the test backend. They cover the list
 * with its distance and time tabs, the detail with its map sheet and one-time sign-up, and
 * publishing with its field checks and a photo. Activities are seeded with publish through the
 * app's Requester. Screens are then built, TestSupport.waitFor lets their requests land, and rows
 * are found by title through row. The tall screen qualifier lets each list lay out more rows than
 * a phone screen would.
 */
package com.example.jsudn.carebenefit.activities;

import static com.example.jsudn.carebenefit.TestSupport.click;
import static com.example.jsudn.carebenefit.TestSupport.tap;
import static com.example.jsudn.carebenefit.news.NewsActivityTest.file;
import static com.example.jsudn.carebenefit.news.NewsActivityTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps2d.model.LatLng;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.love.LoveBaseEntity;
import com.example.jsudn.carebenefit.bean.love.LoveEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class LoveActivitiesActivityTest {

    @Test
    public void listsTheActivitiesByDistanceAndByTimeAndOpensThem() throws Exception {
        // The organiser's uid, nickname and mobile are what publish sends for each seeded
        // activity.
        UserInfoEntity user = TestSupport.login(RuntimeEnvironment.application, "组织者");
        // The stored place is the origin of the distance ordering. 45.001 lies about 0.1 km north
        // of it and 46.0 about 111 km, so the near activity must come first by distance.
        DonateUtils.putLatLng(RuntimeEnvironment.application, new LatLng(45.0, 100.0));
        publish(user, "近处活动", new LatLng(45.001, 100.0), 0);
        // This activity is published after the near one, which is why the time tab is expected to
        // list it first.
        String far = publish(user, "远处活动", new LatLng(46.0, 100.0), 0);
        LoveActivitiesActivity activity = Robolectric.buildActivity(LoveActivitiesActivity.class).setup().get();
        assertEquals("按距离排序", activity.viewPager.getAdapter().getPageTitle(0));
        assertEquals("按时间排序", activity.viewPager.getAdapter().getPageTitle(1));
        RecyclerView byDistance = list(activity, 0), byTime = list(activity, 1);
        // Waits until both tabs have answered with more than two items. Rows are then looked up by
        // title, not by fixed positions.
        TestSupport.waitFor(() -> byDistance.getAdapter().getItemCount() > 2 && byTime.getAdapter().getItemCount() > 2);
        // Gives delayed image loads time to arrive before the rows are checked.
        TestSupport.settle();
        assertTrue(row(byDistance, "近处活动") < row(byDistance, "远处活动"));
        assertTrue(row(byTime, "远处活动") < row(byTime, "近处活动"));
        // The shown count is the "5" that publish sends, behind its label.
        assertEquals("志愿者人数5", ((TextView) byDistance.getLayoutManager().findViewByPosition(row(byDistance, "近处活动"))
                .findViewById(R.id.volunteerNum)).getText().toString());
        // a row without photos, in a view that showed another row's picture, shows none
        RecyclerView.ViewHolder recycled = byDistance.findViewHolderForAdapterPosition(row(byDistance, "远处活动"));
        ImageView photo = recycled.itemView.findViewById(R.id.imageView);
        // Paints a colour into the far row's image view, then rebinds that holder with the
        // photo-less near row. The assert checks that binding clears the old picture instead of
        // leaving it in the reused view.
        photo.setImageDrawable(new ColorDrawable(Color.RED));
        byDistance.getAdapter().bindViewHolder(recycled, row(byDistance, "近处活动"));
        assertNull(photo.getDrawable());

        // Tapping the far row on the time tab must open the detail carrying that activity's server
        // id.
        tap(byTime.getChildAt(row(byTime, "远处活动")));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(far, detail.getStringExtra(LoveDetailActivity.ACTIVITY_ID));
        // The title bar's right button is the way into publishing.
        tap(activity.findViewById(R.id.right_title));
        assertEquals(PublishActivitiesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDetailShowsTheActivityOffersTheMapsAndSignsUpOnce() throws Exception {
        UserInfoEntity publisher = TestSupport.login(RuntimeEnvironment.application, "社工");
        // One photo is sent, so the detail's banner is expected to hold exactly one item.
        String id = publish(publisher, "敬老院探访", new LatLng(45.5, 100.5), 1);
        // A second login replaces the stored user, so the detail is viewed by someone other than
        // the publisher, who can sign up.
        TestSupport.login(RuntimeEnvironment.application, "志愿者");
        LoveDetailActivity activity = open(id);
        assertEquals("敬老院探访", activity.titleTv.getText().toString());
        // Only the date's shape is checked: four digits, a dash, then anything that ends in a
        // dash.
        assertTrue(activity.dateTimeTv.getText().toString().matches("\\d{4}-.+-"));
        assertEquals(1, activity.mContentBanner.getItemCount());
        // The HTML content is loaded into the web view as sent, with UTF-8 as its default
        // encoding.
        assertEquals("<p>带上<b>水果</b></p>", shadowOf(activity.wvTaskDetail).getLastLoadData().data);
        assertEquals("UTF-8", activity.wvTaskDetail.getSettings().getDefaultTextEncodingName());

        click(activity.locationLayout);
        // Tapping child 1 of the map-choice sheet must start an intent with the activity's
        // coordinates as its destination.
        tap(((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildAt(1));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("tocoord=45.5,100.5"));

        click(activity.commitLayout);
        // Signing up finishes the detail. Reopening it must show the accepted state with the
        // button disabled, which is what limits sign-up to once.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        activity = open(id);
        assertEquals("已接受任务", activity.commitTv.getText().toString());
        assertFalse(activity.commitLayout.isEnabled());

        // a detail that did not load has no place to go to
        LoveDetailActivity missing = Robolectric.buildActivity(LoveDetailActivity.class,
                new Intent().putExtra(LoveDetailActivity.ACTIVITY_ID, "missing")).setup().get();
        // An unknown id yields the not-found toast. The dialog that is latest then must still be
        // latest after the location click, so no map sheet opens without a loaded place.
        TestSupport.waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(missing.locationLayout);
        assertSame(sheet, ShadowDialog.getLatestDialog());
    }

    @Test
    public void publishingChecksTitleThenNumberAndSendsPhotosAndTheStoredPlace() throws Exception {
        TestSupport.login(RuntimeEnvironment.application, "发起人");
        // This stored place is what the publish request must carry. Its latitude is read back
        // further down.
        DonateUtils.putLatLng(RuntimeEnvironment.application, new LatLng(44.25, 99.5));
        PublishActivitiesActivity activity = Robolectric.buildActivity(PublishActivitiesActivity.class).setup().get();
        // An empty title is reported before an empty volunteer number, so the checks run in that
        // order.
        click(activity.commit);
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        activity.edTitle.setText("植树节");
        click(activity.commit);
        assertEquals("请填写志愿者人数", ShadowToast.getTextOfLatestToast());
        activity.volunteerNum.setText("8");
        activity.plusMessage.setText("一起种树");
        // Tapping the first grid cell starts an image picker. Feeding back a file Uri as its
        // result adds one photo, taking the grid from one cell to two.
        tap(activity.recyclerView.getChildAt(0));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(".jpg"))));
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        click(activity.commit);
        TestSupport.waitFor(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The list is fetched in both orders to confirm the saved activity. entity ends up as the
        // last row titled 植树节.
        for (String order : new String[]{"distance", "publish_time"}) {
            LoveEntity entity = null;
            for (LoveEntity e : JsonUtil.parseJson(TestSupport.call("Activity/get_list", new Requester()
                    .getActivityList("", 0, "", order, DonateUtils.getLatLng(activity))), LoveBaseEntity.class).getLoveEntities()) {
                entity = "植树节".equals(e.getTitle()) ? e : entity;
            }
            assertEquals("8", entity.getDonation_number());
            assertEquals("44.25", entity.getLat());
            assertEquals(1, entity.getImageUrls().size());
        }
    }

    /**
     * Builds the detail for id and waits until its title text is filled, which marks the detail
     * request as answered.
     */
    static LoveDetailActivity open(String id) {
        LoveDetailActivity activity = Robolectric.buildActivity(LoveDetailActivity.class,
                new Intent().putExtra(LoveDetailActivity.ACTIVITY_ID, id)).setup().get();
        TestSupport.waitFor(() -> activity.titleTv.getText().length() > 0);
        return activity;
    }

    /**
     * Asks the pager adapter for the tab's fragment, cast to LoveFragment, and takes the list from
     * that fragment's view.
     */
    static RecyclerView list(LoveActivitiesActivity activity, int tab) {
        return ((LoveFragment) activity.viewPager.getAdapter().instantiateItem(activity.viewPager, tab))
                .getView().findViewById(R.id.recyclerView);
    }

    /**
     * Searches only the attached child views for a matching title and returns that child's adapter
     * position. A title that is not laid out fails with an AssertionError naming it.
     */
    static int row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        throw new AssertionError(title);
    }

    /**
     * Sends through NewsActivityTest.send with the given number of photos, a fixed volunteer
     * number of "5" and fixed HTML content. Returns the id field of the JSON reply.
     */
    static String publish(UserInfoEntity user, String title, LatLng place, int photos) throws Exception {
        return JSON.parseObject(send("Activity/publish", new Requester().publishActivity(user.getUid(), title, "5",
                "<p>带上<b>水果</b></p>", user.getNickname(), user.getMobile(), place), photos)).getString("id");
    }
}
