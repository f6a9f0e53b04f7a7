/*
 * Stand-in for com.yanzhenjie.permission.PermissionNo (AndPermission 1.0.x API): marks the
 * activity method AndPermission calls, with the denied permissions, when a permission of the
 * request code was denied.
 */
package com.yanzhenjie.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionNo {
    int value();
}
