package com.sollaro.kt56yunchang;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubs.server.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for tests: a fresh one (its seeded store) in-process on a free port, with
 * the app's two server settings pointing at it; and the wait for Retrofit's callbacks, which
 * arrive on the main looper that Robolectric keeps paused.
 */
public final class TestBackend {
    private TestBackend() {
    }

    /** Starts a fresh stand-in and sets kt56.server and kt56.server1 to it. */
    public static Backend start() {
        Backend backend = new Backend();
        try {
            String url = "http://127.0.0.1:" + backend.start(0);
            System.setProperty("kt56.server", url);
            System.setProperty("kt56.server1", url);
        } catch (IOException e) {
            throw new AssertionError("backend stand-in did not start", e);
        }
        return backend;
    }

    public static void stop(Backend backend) {
        backend.stop();
    }

    /** Runs the main looper until the condition holds; fails after about 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
