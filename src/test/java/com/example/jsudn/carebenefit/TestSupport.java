package com.example.jsudn.carebenefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.example.jsudn.carebenefit.bean.BaseEntity;
import com.example.jsudn.carebenefit.bean.login.UserBaseInfoEntity;
import com.example.jsudn.carebenefit.bean.user.UserInfoEntity;
import com.example.jsudn.carebenefit.net.HttpListener;
import com.example.jsudn.carebenefit.net.Requester;
import com.example.jsudn.carebenefit.tools.DonateUtils;
import com.example.jsudn.carebenefit.tools.JsonUtil;
import com.yolanda.nohttp.rest.Response;

import java.time.Duration;
import java.util.IdentityHashMap;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The job tests' few helpers: the backend stand-in (one per JVM, before the app reads
 * donate.host), waiting for the app's requests, a registered, logged-in user, clicks and taps.
 */
public final class TestSupport {

    public static final BackendServer SERVER = new BackendServer();

    static {
        try {
            SERVER.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("donate.host", "http://127.0.0.1:" + SERVER.getPort());
    }

    private static int users;

    private TestSupport() {
    }

    /** Runs the main looper, with short real sleeps for the worker threads, until done is true. */
    public static void waitFor(Callable<Boolean> done) {
        try {
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (done.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** Clicks a view and runs the main looper: butterknife takes no further click until it ran. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view as a finger does, a down and an up at its centre sent to its list (outside a list,
     * to its parent), as the lists' item touch listeners need; then runs the main looper.
     */
    public static void tap(View view) {
        ViewParent list = view.getParent();
        while (list instanceof View && !(list instanceof RecyclerView)) {
            list = list.getParent();
        }
        ViewGroup target = (ViewGroup) (list instanceof RecyclerView ? list : view.getParent());
        Rect r = new Rect();
        view.getDrawingRect(r);
        target.offsetDescendantRectToMyCoords(view, r);
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets requests and Picasso's delayed results arrive. */
    public static void settle() {
        final long end = System.currentTimeMillis() + 600;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** Runs request with the backend down, as without a network, lets it fail, then brings the backend back. */
    public static void offline(Runnable request) {
        int port = SERVER.getPort();
        SERVER.stop();
        try {
            request.run();
            settle();
        } finally {
            try {
                SERVER.start(port);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Keeps the body of one reply ("failed" when the request fails); await() waits for it. */
    public static final class Reply implements HttpListener<String> {
        private volatile String body;

        @Override
        public void onSucceed(int what, Response<String> response) {
            body = response.get();
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            body = "failed";
        }

        public String await() {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return body != null;
                }
            });
            return body;
        }
    }

    /** Sends one request through the app's Requester and returns the reply body. */
    public static String call(String path, IdentityHashMap<String, String> params) {
        return call(path, params, null);
    }

    /** The same, with the files of fileParams (key to local path) sent as file parts. */
    public static String call(String path, IdentityHashMap<String, String> params, IdentityHashMap<String, String> fileParams) {
        Reply reply = new Reply();
        new Requester().requesterServer(path, reply, 0, params, fileParams);
        return reply.await();
    }

    /** Registers a new user through the server's SMS code and returns its mobile (password "123456"). */
    public static String register(String nickname) {
        String mobile = "1380000" + String.format("%04d", ++users);
        Requester requester = new Requester();
        call("User/get_mobile_code", requester.donateYzm(mobile));
        BaseEntity reply = JsonUtil.parseJson(call("User/register",
                requester.donateRegister(nickname, SERVER.smsCode(mobile), mobile, "123456", "")), BaseEntity.class);
        assertEquals(reply.getInfo(), 1, reply.getStatus());
        return mobile;
    }

    /** Registers and logs in a new user, stored as the app stores it after login. */
    public static UserInfoEntity login(Context context, String nickname) {
        String mobile = register(nickname);
        UserBaseInfoEntity reply = JsonUtil.parseJson(call("User/login",
                new Requester().donateLogin(mobile, "123456", "")), UserBaseInfoEntity.class);
        DonateUtils.setUserInfo(context, reply.getUserInfoEntity());
        return reply.getUserInfoEntity();
    }
}
