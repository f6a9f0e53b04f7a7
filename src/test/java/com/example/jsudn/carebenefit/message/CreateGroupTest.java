/*
 * Robolectric tests of group creation from start to finish. SelectFriendsActivity passes the
 * checked friends to CreateGroupActivity in the "GroupMember" extra. Naming the group and
 * confirming must finish the activity and start a ConversationActivity titled with the group name.
 * The server state is checked through Group/get_group_list, whose "lists" array groups() returns
 * for a given user. One test creates a group without a portrait. The other picks a picture from
 * the album, passes it through the crop step, and checks that the group's icon is not empty.
 */
package com.example.jsudn.carebenefit.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.yalantis.ucrop.UCrop;

import io.rong.imkit.activity.ConversationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {


    /** The user's groups as Group/get_group_list answers them. */
    private static List<JSONObject> groups(UserInfoEntity user) {
        // The body must be a JSON object with a "lists" array. If that key is missing,
        // getJSONArray returns null and this line fails.
        String body = TestSupport.call("Group/get_group_list", new Requester().groupList(user.getUid()));
        return JSON.parseObject(body).getJSONArray("lists").toJavaList(JSONObject.class);
    }

    /** Types the name, confirms, and returns the group conversation that opens. */
    private static Intent create(CreateGroupActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.create_groupname)).setText(name);
        activity.findViewById(R.id.create_ok).performClick();
        // The started conversation is read only once the activity is finishing, which is when the
        // test expects it to have been started.
        TestSupport.waitFor(activity::isFinishing);
        Intent conversation = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), conversation.getComponent().getClassName());
        assertEquals(name, conversation.getStringExtra(ConversationActivity.EXTRA_TITLE));
        return conversation;
    }

    @Test
    public void createsAGroupOfTheChosenFriendsWithoutAPortrait() {
        UserInfoEntity b = TestSupport.login(RuntimeEnvironment.getApplication(), "群友乙");
        UserInfoEntity c = TestSupport.login(RuntimeEnvironment.getApplication(), "群友丙");
        UserInfoEntity a = TestSupport.login(RuntimeEnvironment.getApplication(), "群主甲");
        // The friend list that the selector shows is written directly under CONTRACT_ENTITY
        // instead of being built through friend requests: b at row 0 and c at row 1.
        JsonUtil.putEntity(RuntimeEnvironment.getApplication(), DonateConstant.CONTRACT_ENTITY, Arrays.asList(b, c));
        SelectFriendsActivity select = Robolectric.buildActivity(SelectFriendsActivity.class).setup().get();
        TestSupport.waitFor(() -> select.recyclerView.getChildCount() == 2);
        // Confirming with no friend checked must show the toast asserted next.
        select.findViewById(R.id.right_title).performClick();
        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
        // Only row 1 (c) is checked, so the extra must hold exactly one member, c.
        select.recyclerView.getChildAt(1).findViewById(R.id.checkbox).performClick();
        select.findViewById(R.id.right_title).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        List<?> members = (List<?>) next.getSerializableExtra("GroupMember");
        assertEquals(c.getUid(), ((UserInfoEntity) members.get(0)).getUid());
        assertEquals(1, members.size());

        CreateGroupActivity activity = Robolectric.buildActivity(CreateGroupActivity.class, next).setup().get();
        // Confirming with the name still empty must show the group_name_not_is_null toast before
        // any group is created.
        activity.findViewById(R.id.create_ok).performClick();
        assertEquals(activity.getString(R.string.group_name_not_is_null), ShadowToast.getTextOfLatestToast());
        Intent conversation = create(activity, "无头像群");
        // a is the creator, and its first listed group is expected to be the one just created.
        JSONObject group = groups(a).get(0);
        assertEquals("无头像群", group.getString("name"));
        assertEquals(group.getString("id"), conversation.getStringExtra(ConversationActivity.EXTRA_TARGET_ID));
        // No portrait was chosen, so the server stores the icon as an empty string.
        assertEquals("", group.getString("icon"));
        // c, the one checked member, belongs to the group, and b, who was left unchecked, belongs
        // to none.
        assertEquals(1, groups(c).size());
        assertTrue(groups(b).isEmpty());
    }

    @Test
    public void createsAGroupWithAPortraitFromTheAlbum() throws Exception {
        UserInfoEntity b = TestSupport.login(RuntimeEnvironment.getApplication(), "群友丁");
        UserInfoEntity a = TestSupport.login(RuntimeEnvironment.getApplication(), "群主戊");
        Intent intent = new Intent().putExtra("GroupMember", new ArrayList<>(Arrays.asList(b)));
        CreateGroupActivity activity = Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
        // The portrait view opens a dialog whose menu has two rows. Row 1 must start an
        // ACTION_PICK intent.
        activity.findViewById(R.id.img_Group_portrait).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView menu = dialog.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> menu.getChildCount() == 2);
        TestSupport.tap(menu.getChildAt(1));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A real 8x8 PNG is written to the cache so the picked Uri points at a readable image
        // file.
        File picture = new File(activity.getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick result carries the file Uri as its data. The activity then starts a crop step,
        // whose result returns the same file under UCrop.EXTRA_OUTPUT_URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture)));
        create(activity, "有头像群");
        // A non-empty icon shows that the cropped picture reached the server with the group.
        assertFalse(groups(a).get(0).getString("icon").isEmpty());
    }
}
