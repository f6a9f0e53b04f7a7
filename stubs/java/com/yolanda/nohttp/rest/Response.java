/*
 * Stand-in for com.yolanda.nohttp.rest.Response of the NoHttp 1.x library: the result of a
 * request, its parsed body (get) or, after a failure, the exception that caused it.
 */
package com.yolanda.nohttp.rest;

public interface Response<T> {

    T get();

    Exception getException();
}
