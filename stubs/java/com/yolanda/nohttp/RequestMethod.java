/*
 * Stand-in for com.yolanda.nohttp.RequestMethod of the NoHttp 1.x library: the HTTP method of a
 * request.
 */
package com.yolanda.nohttp;

public enum RequestMethod {
    POST
}
