/*
 * Holds one NoHttp RequestQueue behind a singleton that is created on first use. add puts a
 * request on that queue and passes only its success or failure on to a HttpListener. The what tag
 * is passed along unchanged, so one listener can serve several requests.
 */
package com.example.jsudn.carebenefit.net;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

/**
 * <p>描述：请求队列单例，所有请求共用一个 NoHttp 队列，结果在主线程交给 HttpListener。</p>
 */
public class CallServer {

    /**
     * Created on the first getRequestInstance call and kept for the life of the process.
     */
    private static CallServer callServer;

    private RequestQueue requestQueue;

    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * synchronized makes the null check and the creation atomic, so callers that arrive at the
     * same time all get the same instance.
     */
    public synchronized static CallServer getRequestInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * 添加一个请求到请求队列
     *
     * @param what     用来标志请求, 当多个请求使用同一个 listener 时, 在回调方法中会返回这个 what
     * @param request  请求对象
     * @param callback 结果回调对象
     */
    public <T> void add(int what, Request<T> request, final HttpListener<T> callback) {
        // Each add wraps the callback in a new OnResponseListener. onStart and onFinish are left
        // empty, so the caller hears nothing until the request succeeds or fails.
        requestQueue.add(what, request, new OnResponseListener<T>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<T> response) {
                callback.onSucceed(what, response);
            }

            @Override
            public void onFailed(int what, Response<T> response) {
                callback.onFailed(what, response);
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }
}
