package com.sollaro.kt56yunchang.print;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.main.AppRun;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import stubs.server.Backend;

import static org.robolectric.Shadows.shadowOf;

/** A rule: a fresh backend stand-in for each test, with the site's admin logged in through the login screen. */
public class SignedIn extends ExternalResource {
    private Backend backend;

    @Override
    protected void before() {
        backend = TestBackend.start();
        AppRun.signInSeeded();
    }

    @Override
    protected void after() {
        TestBackend.stop(backend);
    }

    /** What the stand-in keeps under a name ("waybills", "locations"...); it has no call that lists them. */
    public JsonArray stored(String name) {
        try {
            Field store = Backend.class.getDeclaredField("store");
            store.setAccessible(true);
            Object data = store.get(backend);
            Method array = data.getClass().getDeclaredMethod("array", String.class);
            array.setAccessible(true);
            return (JsonArray) array.invoke(data, name);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A tap on a ButterKnife-bound view. Its listener takes no tap until the main looper has run
     * the re-enable it posts, which a paused looper never does by itself.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
