/*
 * Robolectric tests for HomeFragment hosted in MainActivity: the paged feed with pull-to-refresh,
 * load-more and a failed refresh, the distance label after a location fix, and the shortcut
 * buttons. Items are published straight to the server through Requester before the screen opens.
 * openHome marks the intro as seen so MainActivity shows its tabs, then waits for the banner to
 * fill. Rows are read through row(), which scrolls the RecyclerView and drains the main looper so
 * the asked position is laid out. Adapter position 0 is a header, so item i sits at position i+1.
 */
package com.example.jsudn.carebenefit.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.activities.LoveActivitiesActivity;
import com.example.jsudn.carebenefit.bean.me.GoodsEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.donate.DonateDetailActivity;
import com.example.jsudn.carebenefit.login.LoginActivity;
import com.example.jsudn.carebenefit.main.MainActivity;
import com.example.jsudn.carebenefit.mine.PickTaskActivity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.news.NewsActivity;
import com.example.jsudn.carebenefit.news.WebActivity;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.view.MSwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import miuyongjun.utillibrary.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    // starts the backend stand-in before the app reads donate.host
    private final int port = TestSupport.SERVER.getPort();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the app on its home tab, as after the guide pages, and waits for the banner. */
    private HomeFragment openHome() {
        // A stored isFirst of 1 makes MainActivity show its tabs; without it MainActivityTest
        // shows it launching LoderActivity and finishing.
        SPUtils.put(app, "isFirst", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's fragment is found by the tag "tab0".
        final HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The banner is ready once it holds three items; the feed is not awaited here.
                return home.mContentBanner.getItemCount() == 3;
            }
        });
        return home;
    }

    private static RecyclerView list(HomeFragment home) {
        return (RecyclerView) home.getView().findViewById(R.id.recyclerView);
    }

    /** The row of the i-th item (under the header), scrolled into view; null while absent. */
    private static View row(HomeFragment home, int i) {
        // The scroll alone does not lay out the row; idling the main looper runs the pending
        // layout so findViewByPosition can see it. The result is null while the row is not laid
        // out.
        list(home).scrollToPosition(i + 1);
        shadowOf(Looper.getMainLooper()).idle();
        return list(home).getLayoutManager().findViewByPosition(i + 1);
    }

    private static String text(HomeFragment home, int i, int id) {
        View row = row(home, i);
        // Null at each step, so waitForRow can keep polling while the row or its view is missing.
        TextView view = row == null ? null : (TextView) row.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static String publish(String uid, String title) {
        Requester r = new Requester();
        // Publishes a type 0 donation at 31.2,121.5; the last argument is the type, as
        // HomeListActivityTest shows with 1.
        return TestSupport.call("Donation/publish_donation", r.publishDonate(uid, title, "1", 31.2, 121.5,
                "", "", "某地", "张三", "13800138000", 0));
    }

    private static void waitForRow(final HomeFragment home, final int i, final String title) {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.equals(text(home, i, R.id.title));
            }
        });
    }

    @Test
    public void theFeedPagesRefreshesAndOpensTheDetail() {
        UserInfoEntity user = TestSupport.login(app, "捐赠者");
        // Eleven items fill a first page of ten and leave one for the next page. The newest comes
        // first, so row 0 is 旧物10 and row 10 is 旧物0.
        for (int i = 0; i < 11; i++) {
            publish(user.getUid(), "旧物" + i);
        }
        final HomeFragment home = openHome();
        // a pull whose first move has not moved yet is still taken for the refresh
        MSwipeRefreshLayout swipe = (MSwipeRefreshLayout) home.getView().findViewById(R.id.swipe_container);
        // A DOWN and a MOVE at the same point, then a MOVE 200 px lower (y 100 to 300). The third
        // event must be intercepted, so the pull counts as a refresh.
        swipe.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        swipe.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        assertTrue(swipe.onInterceptTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 300, 0)));
        waitForRow(home, 0, "旧物10");
        // the header, ten rows and the load-more footer
        assertEquals(12, list(home).getAdapter().getItemCount());
        // scrolling to the footer loads the next page
        waitForRow(home, 10, "旧物0");
        // a refresh that fails keeps the rows, and the next page follows them
        TestSupport.offline(home::onRefresh);
        // The next page is requested after the failed refresh; once settled, row 0 still holds the
        // newest first-page item.
        home.onLoadMoreRequested();
        TestSupport.settle();
        assertEquals("旧物10", text(home, 0, R.id.title));

        publish(user.getUid(), "新物");
        // After a new item, a refresh puts it at row 0, and the count is back to twelve: the list
        // again shows one page of ten, not the earlier rows plus the new one.
        home.onRefresh();
        waitForRow(home, 0, "新物");
        assertEquals(12, list(home).getAdapter().getItemCount());

        // Tapping the row opens the detail screen, with the item passed as the parcelable
        // "entity".
        TestSupport.tap(row(home, 0));
        Intent detail = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(DonateDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("新物", ((GoodsEntity) detail.getParcelableExtra("entity")).getTitle());
    }

    @Test
    public void aLocationFixRedrawsTheDistances() {
        // Location permissions are granted first so the fragment can receive the fix below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        publish(TestSupport.login(app, "远方").getUid(), "远处的书");
        HomeFragment home = openHome();
        waitForRow(home, 0, "远处的书");
        // Before any fix, the row's distance label reads over 1000 km.
        assertEquals(" > 1000公里", text(home, 0, R.id.mile));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        // The fix is placed exactly on the item's coordinates. After idling, the fix is stored
        // through DonateUtils and the row shows zero metres.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31.2, DonateUtils.getLatLng(app).latitude, 1e-9);
        assertEquals("0.00米", text(home, 0, R.id.mile));
    }

    @Test
    public void theShortcutsOpenTheirScreens() {
        HomeFragment home = openHome();
        // ids and screens are parallel arrays. With no user logged in, the exchange shortcut leads
        // to LoginActivity and shows the login toast checked after the loop.
        int[] ids = {R.id.goods_layout, R.id.ask_help_layout, R.id.activity_layout, R.id.news_layout, R.id.pick_layout, R.id.exchange_layout};
        Class<?>[] screens = {HomeListActivity.class, HomeListActivity.class, LoveActivitiesActivity.class, NewsActivity.class,
                PickTaskActivity.class, LoginActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.getView().getRootView().findViewById(ids[i]).performClick();
            Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the help shortcut (index 1) carries TYPE 1; the others pass 0 or leave it out,
            // and getIntExtra then falls back to 0.
            assertEquals(i == 1 ? 1 : 0, next.getIntExtra(HomeListActivity.TYPE, 0));
        }
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Once logged in, the same shortcut opens WebActivity with a points URL ending in the
        // user's uid.
        String uid = TestSupport.login(app, "兑换者").getUid();
        home.exchange_layout.performClick();
        Intent web = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("extra_url").endsWith("/Wechat/Points/index/user_id/" + uid));
    }
}
