/*
 * Robolectric test of GroupListActivity. It creates two groups for a freshly logged-in user
 * directly through Group/create, then checks the "共N个群组" count label. Typing part of a name in the
 * search box must narrow both the list and the count to one. Tapping the remaining group must
 * start a GROUP conversation with that group's id and name.
 */
package com.example.jsudn.carebenefit.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.message.CreateGroupEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import io.rong.imkit.activity.ConversationActivity;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {


    @Test
    public void listsTheGroupsFiltersByNameAndOpensTheTappedGroup() {
        UserInfoEntity me = TestSupport.login(RuntimeEnvironment.getApplication(), "阿组");
        createGroup(me, "读书会");
        String hikers = createGroup(me, "登山队");
        GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        TextView count = (TextView) activity.findViewById(R.id.countTv);
        // The label gives the number of groups shown, and it reads 2 once both groups have loaded.
        TestSupport.waitFor(() -> "共2个群组".contentEquals(count.getText()));

        ((EditText) activity.findViewById(R.id.searchEdit)).setText("登山");
        // The count is asserted without waiting, so the filter must update the label as soon as
        // the text changes.
        assertEquals("共1个群组", count.getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        // row comes from ContactFragmentTest and works here because group rows use the same
        // titleName id.
        TestSupport.tap(ContactFragmentTest.row(list, "登山队"));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("GROUP", chat.getStringExtra(ConversationActivity.EXTRA_CONVERSATION_TYPE));
        assertEquals(hikers, chat.getStringExtra(ConversationActivity.EXTRA_TARGET_ID));
        assertEquals("登山队", chat.getStringExtra(ConversationActivity.EXTRA_TITLE));
    }

    private static String createGroup(UserInfoEntity me, String name) {
        // The group is created with me as its only member, and the method returns the new group's
        // id from CreateGroupEntity.
        return JsonUtil.parseJson(TestSupport.call("Group/create", new Requester().createGroup(me.getUid(),
                Arrays.asList(me.getUid()), name)), CreateGroupEntity.class).getGroup_id();
    }
}
