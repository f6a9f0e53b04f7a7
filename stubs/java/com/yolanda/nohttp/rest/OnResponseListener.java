/*
 * Stand-in for com.yolanda.nohttp.rest.OnResponseListener of the NoHttp 1.x library: the answers
 * of a queued request, all called on the main thread; what is the code the request was added with.
 * onStart, then onSucceed (a reply arrived) or onFailed (no reply: network error, or an HTTP error
 * status), then onFinish.
 */
package com.yolanda.nohttp.rest;

public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
