/*
 * Stand-in for io.github.mayubao.pay_library.PayAPI of the WeChat pay library. Billing cannot be
 * had here, so every request stays unpaid: sendPayRequest answers onPayFailure (WeChat's general
 * error code -1) through the request's listener, posted to the main thread so that a listener set
 * right after sending still hears it.
 */
package io.github.mayubao.pay_library;

import android.os.Handler;
import android.os.Looper;

public class PayAPI {
    private static final int ERR_COMM = -1;
    private static final PayAPI sInstance = new PayAPI();

    public static PayAPI getInstance() {
        return sInstance;
    }

    public void sendPayRequest(final WechatPayReq wechatPayReq) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (wechatPayReq.getOnWechatPayListener() != null) {
                    wechatPayReq.getOnWechatPayListener().onPayFailure(ERR_COMM);
                }
            }
        });
    }
}
