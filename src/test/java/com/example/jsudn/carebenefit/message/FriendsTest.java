/*
 * Robolectric tests of adding a friend. In the first test, a searches for b by nickname, opens b's
 * detail from the result and sends a request. The stored user is then switched to b, who accepts
 * the request in NewFriendActivity, and friends() confirms that each side lists the other. The
 * second test checks that a pending request shows as a disabled "验证中" button. It also checks that
 * tapping a request row opens the other user's detail, and that the header row and the title
 * button open the search screen.
 */
package com.example.jsudn.carebenefit.message;

import static com.example.jsudn.carebenefit.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    private static String friends(UserInfoEntity user) {
        // Returns the raw friend_list body, which callers check with a substring match on a uid.
        return TestSupport.call("User/friend_list", new Requester().getFriendsList(user.getUid()));
    }

    @Test
    public void findsAUserSendsARequestAndTheOtherAcceptsIt() {
        UserInfoEntity b = TestSupport.login(RuntimeEnvironment.getApplication(), "搜索乙");
        UserInfoEntity a = TestSupport.login(RuntimeEnvironment.getApplication(), "搜索甲");
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchEdit)).setText("搜索乙");
        search.findViewById(R.id.searchBtn).performClick();
        // Exactly one result is expected for the exact nickname.
        TestSupport.waitFor(() -> search.recyclerView.getChildCount() == 1);
        assertEquals("搜索乙", ((TextView) search.recyclerView.getChildAt(0).findViewById(R.id.search_name)).getText().toString());
        tap(search.recyclerView.getChildAt(0));
        Intent detailIntent = shadowOf(search).getNextStartedActivity();
        // The detail intent carries the whole UserInfoEntity as a Serializable under "friendInfo".
        assertEquals(b.getUid(), ((UserInfoEntity) detailIntent.getSerializableExtra("friendInfo")).getUid());

        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, detailIntent).setup().get();
        assertEquals("搜索乙", detail.name.getText().toString());
        detail.addFriend.performClick();
        TestSupport.waitFor(() -> "好友申请已发送".equals(ShadowToast.getTextOfLatestToast()));

        // Storing b as the user info makes the new-friends screen run for b, who received a's
        // request.
        DonateUtils.setUserInfo(RuntimeEnvironment.getApplication(), b);
        NewFriendActivity newFriend = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        RecyclerView list = newFriend.recyclerView;
        // Row 0 is a header (in the second test, tapping it opens search), and row 1 is a's
        // request.
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1);
        assertEquals("搜索甲", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("接受", ((TextView) row.findViewById(R.id.agree)).getText().toString());
        tap(row.findViewById(R.id.agree));
        // Accepting removes the request row, which leaves only the header, so the child count
        // drops to 1.
        TestSupport.waitFor(() -> "已添加好友".equals(ShadowToast.getTextOfLatestToast()) && list.getChildCount() == 1);
        // Both friend lists are checked, because the acceptance must add the friendship on both
        // sides.
        assertTrue(friends(a).contains(b.getUid()));
        assertTrue(friends(b).contains(a.getUid()));
    }

    @Test
    public void newFriendsOpensDetailAndSearch() {
        UserInfoEntity c = TestSupport.login(RuntimeEnvironment.getApplication(), "新朋友丙");
        UserInfoEntity d = TestSupport.login(RuntimeEnvironment.getApplication(), "新朋友丁");
        Requester requester = new Requester();
        // Only add_friend is called, with no add_friend_agree, so the request stays pending.
        TestSupport.call("User/add_friend", requester.addFriends(d.getUid(), "新朋友丁", c.getUid()));
        NewFriendActivity activity = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        RecyclerView list = activity.recyclerView;
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        TextView agree = list.getChildAt(1).findViewById(R.id.agree);
        // Viewed by d, the last user to log in, the request involving c is still pending, so its
        // button reads "验证中" and is disabled.
        assertEquals("验证中", agree.getText().toString());
        assertFalse(agree.isEnabled());

        // Tapping the row body, not the button, opens c's detail with c under "friendInfo".
        tap(list.getChildAt(1));
        assertEquals(c.getUid(), ((UserInfoEntity) shadowOf(activity).getNextStartedActivity().getSerializableExtra("friendInfo")).getUid());
        tap(list.getChildAt(0));
        assertEquals(SearchFriendActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The title button leads to the same search screen as the header row.
        activity.findViewById(R.id.right_title).performClick();
        assertEquals(SearchFriendActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
