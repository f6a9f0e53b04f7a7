/*
 * Robolectric tests for LoginActivity's three forms: login, register and the password reset
 * layout. Accounts come from TestSupport.register and are checked through serverLogin, which calls
 * User/login directly and returns the parsed UserBaseInfoEntity. Registered accounts log in with
 * "123456". The tests type into fields found by id in each form's view, tap the shared login_tv
 * button, and wait either for a toast or for the activity to finish, since the requests complete
 * off the main thread. checks() encodes each form's validation order as toast, field and text
 * steps.
 */
package com.example.jsudn.carebenefit.login;

import static com.example.jsudn.carebenefit.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.bean.login.UserBaseInfoEntity;
import com.example.jsudn.carebenefit.bean.user.PersonalEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logsInThroughTheLoginPageAndStoresTheUser() {
        String mobile = TestSupport.register("小明");
        // A second user is registered and added as a friend in both directions, so the login below
        // finds exactly one contact.
        String friend = serverLogin(TestSupport.register("小刚"), "123456").getUserInfoEntity().getUid();
        String uid = serverLogin(mobile, "123456").getUserInfoEntity().getUid();
        Requester requester = new Requester();
        TestSupport.call("User/add_friend", requester.addFriends(friend, "小刚", uid));
        TestSupport.call("User/add_friend", requester.addFriends(uid, "小明", friend));
        // Position 0 opens the login page; position 1 opens the register page.
        final LoginActivity activity = open(0);
        type(activity.loginFragment.getView(), R.id.phone_edit, mobile);
        type(activity.loginFragment.getView(), R.id.pwd_edit, "123456");
        click(activity.findViewById(R.id.login_tv));
        waitFinishing(activity);
        assertEquals("小明", DonateUtils.getUserInfo(activity).getNickname());
        assertEquals(mobile, DonateUtils.getPhone(activity));
        // After login the user's uid is saved under "alias" in this preference file.
        assertEquals(uid, activity.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null));
        assertEquals("小明", RongIM.getInstance().getUserInfo(uid).getName());
        // The friend list fetched at login is cached under "contractEntity".
        List<UserInfoEntity> friends = JsonUtil.getEntityList(activity, "contractEntity", UserInfoEntity.class);
        assertEquals(1, friends.size());
        assertEquals(friend, friends.get(0).getUid());
        assertEquals("小刚", RongIM.getInstance().getUserInfo(friend).getName());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        String mobile = TestSupport.register("小红");
        final LoginActivity activity = open(0);
        type(activity.loginFragment.getView(), R.id.phone_edit, mobile);
        type(activity.loginFragment.getView(), R.id.pwd_edit, "654321");
        click(activity.findViewById(R.id.login_tv));
        waitToast();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login stores no user.
        assertNull(DonateUtils.getUserInfo(activity));
    }

    @Test
    public void registersWithTheSmsCodeThenTheNewUserLogsIn() {
        // A fixed number that must not yet be registered on the server.
        String mobile = "13977700001";
        String inviter = TestSupport.register("小金");
        final LoginActivity activity = open(1);
        View page = activity.registerFragment.getView();
        type(page, R.id.nickEdit, "小兰");
        type(page, R.id.phone_edit, mobile);
        final TextView yzm = (TextView) page.findViewById(R.id.yzm_tv);
        click(yzm);
        // The code button turns disabled while its countdown runs, and its text then ends in 秒.
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !yzm.isEnabled();
            }
        });
        assertTrue(yzm.getText().toString().endsWith("秒"));
        // The code is read from the server for this mobile instead of from an SMS.
        type(page, R.id.yzm_edit, TestSupport.SERVER.smsCode(mobile));
        type(page, R.id.pwd_edit, "abc123");
        type(page, R.id.re_pwd_edit, "abc123");
        // The inviter's invite code, which the server returns with a login, goes into the
        // invitation field.
        type(page, R.id.yqmEdit, serverLogin(inviter, "123456").getUserInfoEntity().getCode());
        click(activity.findViewById(R.id.login_tv));
        waitToast();
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful registration switches back to page 0, where login_tv reads 登录 again.
        assertEquals(0, activity.getPage());
        assertEquals("登录", ((TextView) activity.findViewById(R.id.login_tv)).getText().toString());
        type(activity.loginFragment.getView(), R.id.phone_edit, mobile);
        type(activity.loginFragment.getView(), R.id.pwd_edit, "abc123");
        click(activity.findViewById(R.id.login_tv));
        waitFinishing(activity);
        assertEquals("小兰", DonateUtils.getUserName(activity));
        PersonalEntity invited = JsonUtil.parseJson(TestSupport.call("User/get_personal_info", new Requester()
                .getPersonalInfo(serverLogin(inviter, "123456").getUserInfoEntity().getUid())), PersonalEntity.class);
        // The inviter's contribution is 1 after one invited user registers.
        assertEquals(1, invited.getContribution());
    }

    @Test
    public void resetsThePasswordThroughTheResetForm() {
        String mobile = TestSupport.register("小华");
        final LoginActivity activity = open(0);
        // Forget password shows reset_layout and hides the pager (vicvp); both share login_tv as
        // their submit button.
        click(activity.loginFragment.getView().findViewById(R.id.forget_pwd_tv));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reset_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vicvp).getVisibility());
        View reset = activity.findViewById(R.id.reset_layout);
        type(reset, R.id.phone_edit, mobile);
        click(reset.findViewById(R.id.yzm_tv));
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !reset.findViewById(R.id.yzm_tv).isEnabled();
            }
        });
        type(reset, R.id.yzm_edit, TestSupport.SERVER.smsCode(mobile));
        type(reset, R.id.pwd_edit, "999999");
        type(reset, R.id.re_pwd_edit, "999999");
        click(activity.findViewById(R.id.login_tv));
        waitToast();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.reset_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vicvp).getVisibility());
        // A login status of 1 means success and 0 failure, so only the new password works.
        assertEquals(1, serverLogin(mobile, "999999").getStatus());
        assertEquals(0, serverLogin(mobile, "123456").getStatus());
    }

    @Test
    public void eachFormChecksItsFieldsInOrder() {
        LoginActivity activity = open(0);
        View login = activity.loginFragment.getView();
        // Login checks that the phone is not empty, then that the password is not empty, and only
        // then the phone format, so "12345" passes until a password is typed.
        checks(activity, login, "手机号不能为空", R.id.phone_edit, "12345", "密码不能为空", R.id.pwd_edit, "1",
                "手机号码格式不正确");
        click(login.findViewById(R.id.forget_pwd_tv));
        View reset = activity.findViewById(R.id.reset_layout);
        // In the reset form a password of "a" with an empty confirm field still gives 密码不能为空.
        // Typing "b" in the confirm field then gives the mismatch toast.
        checks(activity, reset, "手机号不能为空", R.id.phone_edit, "12345", "手机号码格式不正确", R.id.phone_edit,
                "13912345678", "验证码不能为空", R.id.yzm_edit, "1234", "密码不能为空", R.id.pwd_edit, "a",
                "密码不能为空", R.id.re_pwd_edit, "b", "密码不一致");
        click(activity.findViewById(R.id.reset_cancel));
        assertEquals(View.GONE, reset.getVisibility());
        // changePage(1) switches to the register form and relabels login_tv.
        activity.changePage(1);
        assertEquals("注册", ((TextView) activity.findViewById(R.id.login_tv)).getText().toString());
        checks(activity, activity.registerFragment.getView(), "昵称不能为空", R.id.nickEdit, "小李", "手机号不能为空",
                R.id.phone_edit, "12345", "手机号码格式不正确", R.id.phone_edit, "13912345678", "验证码不能为空",
                R.id.yzm_edit, "1234", "密码不能为空", R.id.pwd_edit, "a", "密码不能为空", R.id.re_pwd_edit, "b", "密码不一致");
    }

    private static LoginActivity open(int position) {
        Intent intent = new Intent().putExtra("position", position);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * The third login argument is passed empty.
     */
    private static UserBaseInfoEntity serverLogin(String mobile, String password) {
        return JsonUtil.parseJson(TestSupport.call("User/login",
                new Requester().donateLogin(mobile, password, "")), UserBaseInfoEntity.class);
    }

    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /** Taps login_tv for each toast in turn, then types the text that follows into its field. */
    private static void checks(LoginActivity activity, View form, Object... steps) {
        // Steps come in threes: an expected toast, a field id and the text to type there. The last
        // group holds only a toast. For example, 12 steps mean four taps and three typed fields.
        for (int i = 0; i < steps.length; i += 3) {
            click(activity.findViewById(R.id.login_tv));
            assertEquals(steps[i], ShadowToast.getTextOfLatestToast());
            // The bound check skips typing after the final toast, which has no field or text after
            // it.
            if (i + 1 < steps.length) {
                type(form, (Integer) steps[i + 1], (String) steps[i + 2]);
            }
        }
    }

    /**
     * Polls until any toast has been shown; ShadowToast is assumed to start empty in each test.
     */
    private static void waitToast() {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
    }

    private static void waitFinishing(final LoginActivity activity) {
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }
}
