package com.example.jsudn.carebenefit.message;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.message.CreateGroupEntity;
import com.example.jsudn.carebenefit.bean.message.GroupInfoEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.main.MainActivity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;
import miuyongjun.utillibrary.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class MessageListFragmentTest {


    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theMessageTabNamesAGroupAndItsIconThroughTheServer() throws Exception {
        UserInfoEntity me = TestSupport.login(context, "阿群");
        // The group is created with an icon, so the portrait check compares against a non-empty
        // path.
        String groupId = createGroupWithIcon(me, "读书会");
        MainActivity activity = openMessageTab(new Intent());
        // The conversation starts with an empty title, so the name that the wait below expects
        // must come from the app's group info.
        RongIM.getInstance().startConversation(activity, Conversation.ConversationType.GROUP, groupId, "");
        TestSupport.waitFor(() -> "读书会".equals(rowText(activity, groupId)));
        GroupInfoEntity reply = JsonUtil.parseJson(TestSupport.call("Group/get_group_info",
                new Requester().groupInfo(me.getUid(), groupId)), GroupInfoEntity.class);
        // Expected portrait: the domain prefix followed by the icon path that get_group_info
        // returns for the same group.
        assertEquals(DonateConstant.DONATE_IMAGE_DOMAIN + reply.getGroup_info().getIcon(),
                RongIM.getInstance().getGroupInfo(groupId).getPortraitUri().toString());
        // A second list fragment added to the tab would make this count 2.
        assertEquals(1, listFragments(activity).size());
    }

    @Test
    public void aRongLaunchReconnectsWithTheUsersTokenAndAddsTheListOnce() {
        TestSupport.login(context, "阿推");
        // The data Uri has the package name as host, the path /conversationlist and the query
        // push=true.
        Intent intent = new Intent().setData(Uri.parse("rong://" + context.getPackageName() + "/conversationlist?push=true"));
        MainActivity activity = openMessageTab(intent);
        TestSupport.waitFor(() -> !listFragments(activity).isEmpty());
        // After the first fragment appears, TestSupport.settle runs before the count is checked,
        // so a list added later would still be caught.
        TestSupport.settle();
        assertEquals(1, listFragments(activity).size());
    }

    @Test
    public void imUserInfoComesFromTheFriendsOrElseFromTheServer() {
        UserInfoEntity friend = TestSupport.login(context, "老友");
        UserInfoEntity stranger = TestSupport.login(context, "路人甲");
        TestSupport.login(context, "阿信");
        // Only the friend is stored under CONTRACT_ENTITY. The stranger is not, so the stranger's
        // nickname and portrait must come from the server.
        JsonUtil.putEntity(context, DonateConstant.CONTRACT_ENTITY, Arrays.asList(friend));
        MainActivity activity = openMessageTab(new Intent());
        RongIM.getInstance().startPrivateChat(activity, friend.getUid(), "");
        RongIM.getInstance().startPrivateChat(activity, stranger.getUid(), "");
        TestSupport.waitFor(() -> "路人甲".equals(rowText(activity, stranger.getUid())));
        // The friend's row is read only after the stranger's row has its name.
        assertEquals("老友", rowText(activity, friend.getUid()));
        // The stranger's portrait is the domain prefix followed by the headimgurl the server
        // returned at login.
        assertEquals(DonateConstant.DONATE_IMAGE_DOMAIN + stranger.getHeadimgurl(),
                RongIM.getInstance().getUserInfo(stranger.getUid()).getPortraitUri().toString());
    }

    private MainActivity openMessageTab(Intent intent) {
        SPUtils.put(context, "isFirst", 1);
        // setClass keeps the caller's data Uri and extras, so the deep-link test's Uri reaches
        // MainActivity along with position 1.
        intent.setClass(context, MainActivity.class).putExtra("position", 1);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static List<ConversationListFragment> listFragments(MainActivity activity) {
        List<ConversationListFragment> found = new ArrayList<>();
        // getFragments can include other fragments and null entries, and instanceof skips both.
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConversationListFragment) {
                found.add((ConversationListFragment) fragment);
            }
        }
        return found;
    }

    /** The text of the list row for the conversation with targetId, as the list shows it. */
    private static String rowText(MainActivity activity, String targetId) {
        // Uses the first list fragment, whose root view is cast to a ListView. It throws if no
        // list fragment has been added yet.
        ListView listView = (ListView) listFragments(activity).get(0).getView();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            if (((Conversation) listView.getAdapter().getItem(i)).getTargetId().equals(targetId)) {
                // The adapter builds the row with a null convertView, so this works whether or not
                // the row is on screen. The row view itself must be a TextView.
                return ((TextView) listView.getAdapter().getView(i, null, listView)).getText().toString();
            }
        }
        // Returns null when no conversation matches, and the waitFor equality checks treat that as
        // "not yet".
        return null;
    }

    /** Creates a group with a portrait through the app's Requester (Group/create, file "download"). */
    private String createGroupWithIcon(UserInfoEntity me, String name) throws Exception {
        // A real 4x4 PNG gives the upload an image file to send.
        File icon = new File(context.getCacheDir(), "group.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Requester requester = new Requester();
        // The request carries the group fields together with the image part built by
        // createGroupImage.
        String body = TestSupport.call("Group/create", requester.createGroup(me.getUid(), Arrays.asList(me.getUid()), name), requester.createGroupImage(icon.getPath()));
        return JsonUtil.parseJson(body, CreateGroupEntity.class).getGroup_id();
    }
}
