/*
 * Follows the launcher and the login form through AppRun, which supplies launch, follow, submit,
 * loginSeeded and the running backend. Which screen the launcher opens depends on the credentials
 * saved in the "user" preferences and on what the backend answers. The form tests check the
 * message for each bad input, and that no further screen starts.
 */
package com.sollaro.kt56yunchang.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.main.AppRun;
import com.sollaro.kt56yunchang.module.main.MainActivity;
import com.sollaro.kt56yunchang.module.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppRun {

    @Test
    public void withNothingSavedTheLauncherOpensTheLoginScreen() {
        LoginActivity login = follow(launch(), LoginActivity.class);
        assertEquals("splash", login.getIntent().getStringExtra("from"));
    }

    @Test
    public void aRefusedSavedLoginOpensTheLoginScreen() {
        // Saves a login with the wrong password, so that the automatic sign-in is refused.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("userName", "admin").putString("passWord", "000000").commit();
        final Activity splash = launch();
        // The refusal comes back asynchronously, so the test waits for the next screen before
        // following it.
        TestBackend.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        follow(splash, LoginActivity.class);
    }

    @Test
    public void withTheBackendDownTheLauncherOpensOneLoginScreenMarkedFromTheSplash() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("userName", "admin").putString("passWord", "123456").commit();
        // Stops the backend before launching, so the saved login cannot reach it.
        TestBackend.stop(backend);
        final Activity splash = launch();
        TestBackend.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        LoginActivity login = follow(splash, LoginActivity.class);
        assertEquals("splash", login.getIntent().getStringExtra("from"));
        // A second started screen would mean the failure opened the login screen twice.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void emptyNameEmptyPasswordAndWrongPasswordGiveTheirMessages() {
        final LoginActivity login = follow(launch(), LoginActivity.class);
        submit(login, "", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        submit(login, "admin", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit(login, "admin", "000000");
        // Only the wrong password needs a backend answer, so only it is awaited.
        TestBackend.waitFor(() -> "用户名/密码错误!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theSavedUserIsLoggedInAtTheNextStart() {
        loginSeeded();
        final Activity splash = launch();
        TestBackend.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        follow(splash, MainActivity.class);
        // After a successful automatic login, the saved password is kept as it was.
        assertEquals("123456", RuntimeEnvironment.getApplication()
                .getSharedPreferences("user", Context.MODE_PRIVATE).getString("passWord", null));
    }
}
