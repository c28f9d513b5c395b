/*
 * Exercises the hub screen after the seeded login: tab switching and which fragment shows, the
 * cached cooperating sites and the end-of-day alarm, the double-back exit, and the push tags and
 * alias. Each test gets a fresh backend through AppRun. Each test also moves Robolectric's main
 * looper by hand so posted and delayed work runs when the test chooses. The helper shown finds the
 * single visible fragment, and tab clicks a tab and then drains the looper.
 */
package com.sollaro.kt56yunchang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.module.fragment.HomeFragment;
import com.sollaro.kt56yunchang.module.fragment.OrderManangeFragment;
import com.sollaro.kt56yunchang.module.fragment.PeopleCenterFragment;
import com.sollaro.kt56yunchang.module.main.MainActivity;
import com.sollaro.kt56yunchang.service.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppRun {

    /** The fragment of the given class that the hub shows now (the only visible one). */
    static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // Scans every fragment the manager holds and skips null entries. A second visible fragment
        // fails the assertion, so the result is the only visible fragment, or null when none is
        // visible. A visible fragment of another class makes the cast throw ClassCastException.
        T found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                assertEquals(null, found);
                found = type.cast(f);
            }
        }
        return found;
    }

    static void tab(MainActivity main, int id) {
        ((RadioButton) main.findViewById(id)).performClick();
        // Idling lets the work the click posted, such as the fragment switch, run before the
        // caller inspects the fragments.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSeededUserLandsOnTheHomeTabAndEachTabOpens() {
        MainActivity main = loginSeeded();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertTrue(shown(main, HomeFragment.class) != null);

        tab(main, R.id.rb_order);
        assertTrue(shown(main, OrderManangeFragment.class) != null);
        tab(main, R.id.rb_people);
        assertTrue(shown(main, PeopleCenterFragment.class) != null);
        assertEquals("管理员", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        tab(main, R.id.rb_home);
        assertTrue(shown(main, HomeFragment.class) != null);
    }

    @Test
    public void itCachesTheCooperatingSitesAndSetsTheKnockOffAlarm() {
        loginSeeded();
        final BaseApp app = BaseApp.gainContext();
        // The sites load in the background after login, so the test waits for all five seeded ones
        // before reading the first code.
        TestBackend.waitFor(() -> app.getCoopers().size() == 5);
        assertEquals("S001", app.getCoopers().get(0).getCode());

        // admin knocks off at 23:59:59: the alarm then exits the app through AlarmReceiver
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        // triggerAtTime is read into a Calendar in the default time zone, so the checks below
        // compare the local hour, minute and second.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(23, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, at.get(Calendar.MINUTE));
        assertEquals(59, at.get(Calendar.SECOND));
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = loginSeeded();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // too late: the second press only warns again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());

        // 1000 ms after the previous press falls inside the new window, so this third press
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushGetsTheUsersTagsAndThenItsAlias() {
        // The push interface fields are static and outlive a test, so they are reset first and the
        // checks see only this login's tags and alias.
        JPushInterface.tags.clear();
        JPushInterface.alias = null;
        loginSeeded();
        // the hub adds the user's two tags; five seconds after login the alias is set
        assertTrue(JPushInterface.tags.containsAll(Arrays.asList("S001", "staff")));
        assertEquals(null, JPushInterface.alias);
        // Advancing the looper's clock by five seconds runs the delayed alias call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("U001", JPushInterface.alias);
        // After the delayed step the tags also hold the joined tag string and the site code on its
        // own.
        assertTrue(JPushInterface.tags.containsAll(Arrays.asList("S001,staff", "S001")));
    }
}
