/*
 * Stand-in for com.yolanda.nohttp.rest.RequestQueue of the NoHttp 1.x library: runs added requests
 * on a pool of worker threads and hands each result to its OnResponseListener on the main thread.
 */
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs each added request on the pool and posts its results to the main thread; unlike NoHttp's
 * queue, this stub offers no way to cancel queued requests or stop its threads.
 */
public class RequestQueue {

    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "NoHttp-RequestQueue");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> responseListener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        responseListener.onStart(what);
                    }
                });
                final Response<T> response = request.execute();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getException() == null) {
                            responseListener.onSucceed(what, response);
                        } else {
                            responseListener.onFailed(what, response);
                        }
                        responseListener.onFinish(what);
                    }
                });
            }
        });
    }
}
