/*
 * Checks log-out from the personal-centre tab. After the seeded login it opens that tab and taps
 * log out, then expects the login screen and no saved password under "passWord" in the "user"
 * preferences. It also expects the next launch to ask for the login again.
 */
package com.sollaro.kt56yunchang.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.main.AppRun;
import com.sollaro.kt56yunchang.module.main.MainActivity;
import com.sollaro.kt56yunchang.module.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeopleCenterFragmentTest extends AppRun {

    @Test
    public void logOutOpensTheLoginScreenAndForgetsThePassword() {
        MainActivity main = loginSeeded();
        main.findViewById(R.id.rb_people).performClick();
        // Runs the main looper's pending work, such as the tab switch, before the log-out view is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.login_out).performClick();

        follow(main, LoginActivity.class);
        assertEquals(null, main.getSharedPreferences("user", Context.MODE_PRIVATE).getString("passWord", null));
        // the next start asks for the login again
        follow(launch(), LoginActivity.class);
    }
}
