/*
 * Sends the push broadcasts the app's receiver listens for, each carrying a
 * PushNotificationMessage with only its object name set, and checks the outcome. A clicked contact
 * notice opens NewFriendActivity, a clicked text opens MainActivity at position 1, and another
 * clicked type starts nothing. An arriving contact notice makes an open NewFriendActivity reload
 * its list.
 */
package com.example.jsudn.carebenefit.server.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.main.MainActivity;
import com.example.jsudn.carebenefit.message.NewFriendActivity;
import com.example.jsudn.carebenefit.net.Requester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.push.notification.PushNotificationMessage;

@RunWith(RobolectricTestRunner.class)
public class DonateNotificationReceiverTest {


    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void aClickOpensNewFriendsForAContactAndTheMessageTabForAText() {
        push("io.rong.push.intent.MESSAGE_CLICKED", "RC:ContactNtf");
        assertEquals(NewFriendActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());

        push("io.rong.push.intent.MESSAGE_CLICKED", "RC:TxtMsg");
        Intent main = shadowOf(application).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("position", 0));

        push("io.rong.push.intent.MESSAGE_CLICKED", "RC:ImgMsg");
        // "RC:ImgMsg" is neither of the handled types, so the click starts no activity.
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void anArrivingContactNotificationReloadsTheNewFriends() {
        UserInfoEntity first = TestSupport.login(application, "阿一");
        UserInfoEntity second = TestSupport.login(application, "阿二");
        // The last login is the receiving user; first and second each send it a friend request.
        UserInfoEntity me = TestSupport.login(application, "阿收");
        Requester requester = new Requester();
        TestSupport.call("User/add_friend", requester.addFriends(first.getUid(), first.getNickname(), me.getUid()));
        NewFriendActivity activity = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        RecyclerView.Adapter<?> rows = ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // One request shows as two rows here; after the second request, the count reaches 3 only
        // if the arrived broadcast reloaded the list.
        TestSupport.waitFor(() -> rows.getItemCount() == 2);

        TestSupport.call("User/add_friend", requester.addFriends(second.getUid(), second.getNickname(), me.getUid()));
        push("io.rong.push.intent.MESSAGE_ARRIVED", "RC:ContactNtf");
        TestSupport.waitFor(() -> rows.getItemCount() == 3);
    }

    private void push(String action, String objectName) {
        PushNotificationMessage message = new PushNotificationMessage();
        message.setObjectName(objectName);
        application.sendBroadcast(new Intent(action).putExtra("message", message));
        // Runs the receiver's main-thread work now, before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
