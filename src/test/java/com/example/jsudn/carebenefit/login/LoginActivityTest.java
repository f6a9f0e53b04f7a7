package com.example.jsudn.carebenefit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.TestSupport;
import com.example.jsudn.carebenefit.tools.DonateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logsInThroughTheLoginPageAndStoresTheUser() {
        String mobile = TestSupport.register("小明");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = activity.loginFragment.getView();
        ((EditText) page.findViewById(R.id.phone_edit)).setText(mobile);
        ((EditText) page.findViewById(R.id.pwd_edit)).setText("123456");
        activity.findViewById(R.id.login_tv).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("小明", DonateUtils.getUserInfo(activity).getNickname());
        assertEquals(mobile, DonateUtils.getPhone(activity));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        String mobile = TestSupport.register("小红");
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = activity.loginFragment.getView();
        ((EditText) page.findViewById(R.id.phone_edit)).setText(mobile);
        ((EditText) page.findViewById(R.id.pwd_edit)).setText("654321");
        activity.findViewById(R.id.login_tv).performClick();
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(DonateUtils.getUserInfo(activity));
    }
}
