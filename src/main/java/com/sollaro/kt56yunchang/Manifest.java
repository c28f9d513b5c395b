/*
 * Exposes the app's custom message permission name as one shared string constant.
 */
package com.sollaro.kt56yunchang;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.sollaro.kt56yunchang.permission.JPUSH_MESSAGE";
    }
}
