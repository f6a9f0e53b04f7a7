/*
 * Callback pair for network requests: onSucceed or onFailed receives the caller's what tag and the
 * response.
 */
package com.example.jsudn.carebenefit.net;

import com.yolanda.nohttp.rest.Response;

/**
 * <p>描述：请求的回调接口。</p>
 */
public interface HttpListener<T> {
    public abstract void onSucceed(int what, Response<T> response);

    public abstract void onFailed(int what, Response<T> response);

}
