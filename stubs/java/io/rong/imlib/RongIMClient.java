/*
 * Stand-in for io.rong.imlib.RongIMClient of the RongCloud IM SDK: the connected client that
 * RongIM.getRongIMClient() gives after a successful connect, the connect callback and the error
 * codes. No IM service can be had here, so there is no connection that could fail: connect
 * answers onSuccess or onTokenIncorrect, and ErrorCode has no values.
 */
package io.rong.imlib;

public class RongIMClient {

    public RongIMClient() {
    }

    public static abstract class ConnectCallback {
        /**
         * The token is empty or not of the form {@code <uid>@<random>}.
         */
        public abstract void onTokenIncorrect();

        /**
         * @param userId the user id the token was issued for
         */
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
    }
}
