package com.sollaro.kt56yunchang.network;

/**
 * The two backend addresses, each read through one setting: the system properties
 * kt56.server and kt56.server1, whose defaults are the addresses the app was built for.
 */
public final class ApiHost {
    private ApiHost() {
    }

    /** Most calls. */
    public static String server() {
        return System.getProperty("kt56.server", "http://203.0.113.10");
    }

    /** New waybills, notices and the trace page. */
    public static String server1() {
        return System.getProperty("kt56.server1", "http://203.0.113.1");
    }
}
