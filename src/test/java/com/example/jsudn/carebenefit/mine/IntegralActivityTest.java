/*
 * Checks the three pages of IntegralActivity for one user: the coupon grid, the exchange record
 * page and the paged points history. Setup publishes one donation and ten news items through
 * TestSupport.call, so the history holds eleven entries split over two pages. The helpers page and
 * list reach a page's fragment view through the ViewPager's FragmentPagerAdapter, and the coupon
 * and record URLs are checked against a base built from the local server's port.
 */
package com.example.jsudn.carebenefit.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.news.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {


    @Test
    public void showsTheCouponsTheRecordPageAndThePointsTheUserEarned() {
        String uid = TestSupport.login(RuntimeEnvironment.getApplication(), "积分").getUid();
        Requester requester = new Requester();
        TestSupport.call("Donation/publish_donation", requester.publishDonate(uid, "旧书", "1", 32.06, 118.79,
                "九成新", "南京", "南京", "积分", "13912345678", 0));
        // Ten news items fill the whole first history page and push the older donation entry to
        // the second.
        for (int i = 0; i < 10; i++) {
            TestSupport.call("News/publish_news", requester.publishNews(uid, "新闻" + i, "内容", 0, "1"));
        }
        // Base of the coupon web pages; the detail URL adds the user id and coupon id, the record
        // URL the user id.
        String pages = "http://127.0.0.1:" + TestSupport.SERVER.getPort() + "/Wechat/Coupon/";
        IntegralActivity activity = Robolectric.buildActivity(IntegralActivity.class).setup().get();

        // 积分商城: the coupons in two columns (and the end footer); a tap opens the coupon's page
        RecyclerView hall = list(activity, 0);
        TestSupport.waitFor(() -> hall.getChildCount() == 4);
        assertEquals(2, ((GridLayoutManager) hall.getLayoutManager()).getSpanCount());
        assertEquals("电影票5折券", text(hall.getChildAt(1), R.id.title));
        assertEquals("30积分兑换", text(hall.getChildAt(1), R.id.integralNum));
        TestSupport.tap(hall.getChildAt(1));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(pages + "detail/user_id/" + uid + "/id/2", web.getStringExtra("extra_url"));
        assertEquals("电影票5折券", web.getStringExtra("extra_title"));

        // 兑换记录: the user's record page
        WebView record = (WebView) page(activity, 1);
        assertEquals(pages + "record/user_id/" + uid, shadowOf(record).getLastLoadedUrl());

        // 积分明细: ten a page, newest first, down to the donation's points
        activity.viewPager.setCurrentItem(2);
        RecyclerView detail = list(activity, 2);
        // Ten news records plus the loading footer.
        TestSupport.waitFor(() -> detail.getAdapter().getItemCount() == 11);
        assertEquals("发布新闻", text(detail.getChildAt(0), R.id.title));
        assertEquals("5", text(detail.getChildAt(0), R.id.num));
        // scrolled to the loading footer, the next page comes
        detail.scrollToPosition(10);
        TestSupport.waitFor(() -> detail.getAdapter().getItemCount() == 12);
        // Eleven records plus the footer; settling and checking again shows that no further page
        // is appended.
        TestSupport.settle();
        assertEquals(12, detail.getAdapter().getItemCount());
        // Scrolling again binds position 10 so its row can be read.
        detail.scrollToPosition(10);
        TestSupport.waitFor(() -> detail.findViewHolderForAdapterPosition(10) != null);
        View oldest = detail.findViewHolderForAdapterPosition(10).itemView;
        assertEquals("发布闲置物品 10", text(oldest, R.id.title) + " " + text(oldest, R.id.num));
    }

    /**
     * Returns the root view of the fragment the adapter gives for this position.
     */
    private static View page(IntegralActivity activity, int position) {
        return ((FragmentPagerAdapter) activity.viewPager.getAdapter()).getItem(position).getView();
    }

    private static RecyclerView list(IntegralActivity activity, int position) {
        return page(activity, position).findViewById(R.id.recyclerView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
