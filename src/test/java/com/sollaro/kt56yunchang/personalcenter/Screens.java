package com.sollaro.kt56yunchang.personalcenter;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollaro.kt56yunchang.main.AppRun;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Driving the screens of these tests: typing, clicking, opening the next screen, reading pull-to-refresh lists. */
public final class Screens {
    private Screens() {
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a view, then runs what the click posted (ButterKnife re-enables its clicks by a post). */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of {@code from} and opens the screen that click started, which must be a {@code screen}. */
    public static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        click(from, id);
        return AppRun.follow(from, screen);
    }

    public static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    public static int rowCount(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    public static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** "Load more": what pulling the list up calls, the screen's own refresh listener. */
    @SuppressWarnings("unchecked")
    public static void pullUp(Activity a, int id) throws ReflectiveOperationException {
        PullToRefreshListView view = (PullToRefreshListView) a.findViewById(id);
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(view)).onPullUpToRefresh(view);
    }
}
