/*
 * Robolectric test of PhoneContactActivity. phoneBook registers a contacts provider for
 * ContactsContract.AUTHORITY that answers every query with the given name and number pairs. With
 * READ_CONTACTS granted, the screen must list the entries under catalog letters. A number that
 * belongs to a registered user gets "添加好友", and the others get "邀请". Adding sends a friend
 * request, which is checked through friend_list_new. Inviting starts an SMS intent carrying the
 * inviter's name.
 */
package com.example.jsudn.carebenefit.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.net.Requester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneContactActivityTest {


    /** The phone book: name and number rows, as the contacts provider answers. */
    private static void phoneBook(final String... nameAndNumber) {
        // query ignores the uri, selection, arguments and order, and builds each row as (name,
        // number) in the caller's projection. With a projection that is not exactly two columns,
        // MatrixCursor.addRow throws IllegalArgumentException.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                // Arguments are read in pairs, so an odd count would index past the end of the
                // array.
                for (int i = 0; i < nameAndNumber.length; i += 2) {
                    cursor.addRow(new Object[]{nameAndNumber[i], nameAndNumber[i + 1]});
                }
                return cursor;
            }

            // The provider's other operations do nothing, because the screen only queries.
            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Hidden views read as "", so a row whose catalog letter is not shown compares as an empty
        // first field.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void listsThePhoneBookUnderLettersThenAddsAUserAndInvitesTheOthers() {
        // register returns the new user's mobile. The phone book lists it as "小二" with a "+86 "
        // prefix, yet the expected row shows "王小二" with "添加好友", so the screen must match the
        // number despite the prefix.
        String mobile = TestSupport.register("王小二");
        UserInfoEntity me = TestSupport.login(RuntimeEnvironment.getApplication(), "通讯录甲");
        phoneBook("张三", "139 0000 0001", "小二", "+86 " + mobile, "李四", "139-0000-0002", "刘六", "13900000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContactActivity activity = Robolectric.buildActivity(PhoneContactActivity.class).setup().get();
        ListView list = activity.listView;
        // All four contacts must appear as attached rows before they are read.
        TestSupport.waitFor(() -> list.getChildCount() == 4);
        String[] rows = new String[4];
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            rows[i] = text(row, R.id.catalog) + "|" + text(row, R.id.friendname) + "|" + text(row, R.id.stateButton);
        }
        // The order runs L, L, W, Z. The second L row (刘六) shares the letter above it, so its
        // catalog is hidden and it reads "|刘六|邀请".
        assertEquals("L|李四|邀请", rows[0]);
        assertEquals("|刘六|邀请", rows[1]);
        assertEquals("W|王小二|添加好友", rows[2]);
        assertEquals("Z|张三|邀请", rows[3]);

        // Row 2 is the registered user, so its button sends a friend request instead of an invite.
        list.getChildAt(2).findViewById(R.id.stateButton).performClick();
        TestSupport.waitFor(() -> "好友申请已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The pending-request list for me must now name the registered user.
        assertTrue(TestSupport.call("User/friend_list_new", new Requester().getAddFriendList(me.getUid())).contains("王小二"));

        list.getChildAt(3).findViewById(R.id.stateButton).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Row 3's number "139 0000 0001" must reach the SMS Uri with its spaces removed.
        assertEquals("smsto:13900000001", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").startsWith("通讯录甲邀请您注册《人人慈善》"));
    }
}
