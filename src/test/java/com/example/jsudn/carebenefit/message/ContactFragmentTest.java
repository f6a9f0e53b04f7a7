/*
 * Robolectric tests for the contacts tab of MainActivity. The first test builds a real friend list
 * through the server and stores it under "contractEntity". It then checks the order of the rows
 * and that tapping a friend starts a private ConversationActivity. The second test checks that the
 * four entry views above the list start their screens, and the third checks the two pinyin
 * comparators. openContactTab stores 1 under "isFirst" and opens MainActivity at position 2.
 * rowTexts and row read the titleName texts of the rows attached to the RecyclerView, and
 * GroupListActivityTest reuses row.
 */
package com.example.jsudn.carebenefit.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.message.PhoneUserEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.bean.user.UserListEntity;
import com.example.jsudn.carebenefit.main.MainActivity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.example.jsudn.carebenefit.tools.PinyinComparator;
import com.example.jsudn.carebenefit.tools.PinyinComparatorPhoneUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.activity.ConversationActivity;
import miuyongjun.utillibrary.SPUtils;

/**
 * rowTexts and row see only rows that are laid out as children, so the screen height limits how
 * many friend rows the assertions can find.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ContactFragmentTest {


    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theContactsTabListsTheFriendsByPinyinAndAFriendOpensAPrivateChat() {
        // The four friends log in before me, and the screens opened below are treated as running
        // for me.
        List<UserInfoEntity> friends = new ArrayList<>();
        for (String nickname : new String[]{"张三", "1号", "李四", "bob"}) {
            friends.add(TestSupport.login(context, nickname));
        }
        UserInfoEntity me = TestSupport.login(context, "阿联");
        Requester requester = new Requester();
        for (UserInfoEntity friend : friends) {
            // Each friendship takes two calls, add_friend and then add_friend_agree, with the two
            // users' ids in opposite positions.
            TestSupport.call("User/add_friend", requester.addFriends(friend.getUid(), friend.getNickname(), me.getUid()));
            TestSupport.call("User/add_friend_agree", requester.addFriendsAgree(me.getUid(), me.getNickname(), friend.getUid()));
        }
        // as LoginActivity stores it after login
        JsonUtil.putEntity(context, "contractEntity", JsonUtil.parseJson(TestSupport.call("User/friend_list",
                requester.getFriendsList(me.getUid())), UserListEntity.class).getSearchUserInfoEntities());
        MainActivity activity = openContactTab();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The rows load asynchronously, so the test waits until four titled rows are attached
        // before it compares them.
        TestSupport.waitFor(() -> rowTexts(list).size() == 4);
        // The Latin name comes first, then the two Chinese names in pinyin order (L before Z), and
        // the digit-led name comes last. This matches the comparator test below, which ranks "#"
        // after "A".
        assertEquals(Arrays.asList("bob", "李四", "张三", "1号"), rowTexts(list));

        // The tapped name is friends index 2, so its uid must be the chat's target id.
        TestSupport.tap(row(list, "李四"));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("PRIVATE", chat.getStringExtra(ConversationActivity.EXTRA_CONVERSATION_TYPE));
        assertEquals(friends.get(2).getUid(), chat.getStringExtra(ConversationActivity.EXTRA_TARGET_ID));
    }

    @Test
    public void theEntriesAboveTheListOpenTheirScreens() {
        TestSupport.login(context, "阿入");
        MainActivity activity = openContactTab();
        // entries and screens are parallel arrays: clicking entries[i] must start screens[i].
        int[] entries = {R.id.newFriendTv, R.id.groupTv, R.id.phoneContactTv, R.id.createGroupTv};
        Class<?>[] screens = {NewFriendActivity.class, GroupListActivity.class, PhoneContactActivity.class, SelectFriendsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the activity its own click started.
            activity.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void equalSortLettersCompareAsEqual() throws Exception {
        PinyinComparator users = PinyinComparator.getInstance();
        // Equal letters give 0 in both comparators. "#" against "A" gives 1, so "#" sorts after
        // letters, and "@" against "A" gives -1, so "@" sorts before them.
        assertEquals(0, users.compare(user("#"), user("#")));
        assertEquals(0, users.compare(user("@"), user("@")));
        assertEquals(1, users.compare(user("#"), user("A")));
        assertEquals(-1, users.compare(user("@"), user("A")));
        assertEquals(0, PinyinComparatorPhoneUser.getInstance().compare(phoneUser("#"), phoneUser("#")));
    }

    private static UserInfoEntity user(String letters) {
        // Builds a user whose only set field is the sort letters.
        UserInfoEntity user = new UserInfoEntity();
        user.setLetters(letters);
        return user;
    }

    private static PhoneUserEntity phoneUser(String letters) throws Exception {
        PhoneUserEntity user = new PhoneUserEntity();
        // The declared field "letters" is set by reflection. setAccessible lets this work under
        // any access modifier, and renaming the field makes this throw NoSuchFieldException.
        Field field = PhoneUserEntity.class.getDeclaredField("letters");
        field.setAccessible(true);
        field.set(user, letters);
        return user;
    }

    private MainActivity openContactTab() {
        // The flag is stored before the activity is built, so it is already in place when
        // MainActivity is created. setup() then drives the activity through create, start, resume
        // and visible.
        SPUtils.put(context, "isFirst", 1);
        Intent intent = new Intent(context, MainActivity.class).putExtra("position", 2);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Children without a titleName view are skipped, so only the titled rows are counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.titleName);
            if (title != null) {
                texts.add(title.getText().toString());
            }
        }
        return texts;
    }

    /** The row showing text. */
    static View row(RecyclerView list, String text) {
        // contentEquals compares against the CharSequence that getText returns. A missing row
        // throws an AssertionError naming the text instead of returning null.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.titleName);
            if (title != null && text.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
