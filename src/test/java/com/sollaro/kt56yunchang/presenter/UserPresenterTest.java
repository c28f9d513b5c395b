/*
 * Drives UserPresenter.login against the test backend through a real BaseActivity. A wrong
 * password must show its toast and leave BaseApp without a user. The seeded admin credentials must
 * then fill BaseApp's user and site, save the name and password in the "user" preferences, and set
 * BaseApp's closing hour and minute. Login completes off the test's own flow, so each step waits
 * with TestBackend.waitFor for a visible effect before it asserts.
 */
package com.sollaro.kt56yunchang.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.main.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UserPresenterTest extends AppRun {

    @Test
    public void wrongPasswordShowsItsMessageAndTheSeededUserLogsIn() {
        final BaseActivity view = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BaseApp app = BaseApp.gainContext();
        // Clearing the user first means the null check after the failed login can only pass
        // because that login stored nothing, not because the field was already empty.
        app.setUserInfo(null);
        UserPresenter presenter = new UserPresenter(view);

        presenter.login("admin", "654321", "login");
        TestBackend.waitFor(() -> "用户名/密码错误!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(app.getUserInfo());

        presenter.login("admin", "123456", "login");
        // A successful login finishes the view, so waiting for isFinishing means the user, site
        // and preferences have already been written.
        TestBackend.waitFor(view::isFinishing);
        assertEquals("U001", app.getUserInfo().getCode());
        assertEquals("S001", app.getSiteInfo().getCode());
        SharedPreferences saved = view.getSharedPreferences("user", Context.MODE_PRIVATE);
        assertEquals("admin", saved.getString("userName", null));
        assertEquals("123456", saved.getString("passWord", null));
        // the closing time of day comes from the user's knockOff
        assertEquals(23, BaseApp.shi);
        assertEquals(59, BaseApp.fen);
    }
}
