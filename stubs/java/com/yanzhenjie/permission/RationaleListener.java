/*
 * Stand-in for com.yanzhenjie.permission.RationaleListener (AndPermission 1.0.x API): asked to
 * explain a request that the user denied before, then resume or cancel it.
 */
package com.yanzhenjie.permission;

public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
