/*
 * Stand-in for com.yolanda.nohttp.NoHttp of the NoHttp 1.x library: the entry point that the app
 * initializes, that makes string requests and makes request queues (worker threads that run requests
 * over HttpURLConnection and answer on the main thread).
 */
package com.yolanda.nohttp;

import android.content.Context;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.StringRequest;

public class NoHttp {

    /**
     * Nothing to set up: the backend keeps no cookies.
     */
    public static void initialize(Context context) {
    }

    public static Request<String> createStringRequest(String url, RequestMethod requestMethod) {
        return new StringRequest(url, requestMethod);
    }

    public static RequestQueue newRequestQueue() {
        return newRequestQueue(3);
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }
}
