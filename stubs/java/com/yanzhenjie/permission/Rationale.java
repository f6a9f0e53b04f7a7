/*
 * Stand-in for com.yanzhenjie.permission.Rationale (AndPermission 1.0.x API): a pending permission
 * request, after the user was told why it is needed, goes on (resume) or ends as denied (cancel).
 */
package com.yanzhenjie.permission;

public interface Rationale {
    void resume();

    void cancel();
}
