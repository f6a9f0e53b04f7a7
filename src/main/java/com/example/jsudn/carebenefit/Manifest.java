/*
 * Exposes a single permission name as a string constant under Manifest.permission.
 */
package com.example.jsudn.carebenefit;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.example.jsudn.carebenefit.permission.JPUSH_MESSAGE";
    }
}
