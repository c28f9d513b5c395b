/*
 * Exercises the order management tab of the main screen against the seeded backend. Status tabs
 * and the title popup choose which waybills the pull-to-refresh list shows, pulling up loads the
 * next page, pulling down reloads, and a row opens its detail. Helpers open the tab after login,
 * read the rows from the wrapped adapter, drive drags with synthetic touch events, and record
 * extra waybills over plain HTTP. Newer waybills are expected first, so expected lists are built
 * by inserting each new record at the front.
 */
package com.sollaro.kt56yunchang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.main.AppRun;
import com.sollaro.kt56yunchang.model.bean.OrderBean;
import com.sollaro.kt56yunchang.module.fragment.OrderManangeFragment;
import com.sollaro.kt56yunchang.module.main.MainActivity;
import com.sollaro.kt56yunchang.module.ordermanagment.OrderDetailActivtiy;
import com.sollaro.kt56yunchang.module.ordermanagment.OrderScreening;
import com.sollaro.kt56yunchang.module.ordermanagment.PopSou;
import com.sollaro.kt56yunchang.ordermanagment.Waybills;
import com.sollaro.kt56yunchang.widget.qr.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderManangeFragmentTest extends AppRun {
    /**
     * Set by openOrderTab, which every test calls before using these fields.
     */
    private MainActivity main;
    private PullToRefreshListView pull;
    private ListView list;

    private void openOrderTab() {
        main = loginSeeded();
        main.findViewById(R.id.rb_order).performClick();
        // One looper pass lets the tab switch take effect before the fragment's views are looked
        // up.
        idle();
        pull = (PullToRefreshListView) main.findViewById(R.id.pull_refresh_list);
        list = pull.getRefreshableView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the fragments held by the activity's fragment manager, and returns null if no
     * OrderManangeFragment is among them.
     */
    private OrderManangeFragment fragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderManangeFragment) {
                return (OrderManangeFragment) f;
            }
        }
        return null;
    }

    /** Waits until the list holds n rows; the waybill numbers they show, top to bottom. */
    private List<String> rows(final int n) {
        // The list wraps its adapter with header and footer views, so rows are counted and built
        // on the wrapped adapter, which skips them.
        final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        TestBackend.waitFor(() -> rows.getCount() == n);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            View row = rows.getView(i, null, list);
            // The label prefix is stripped so only the waybill number is compared.
            shown.add(((TextView) row.findViewById(R.id.trackNumber)).getText().toString().replace("运单号:", ""));
        }
        return shown;
    }

    private void tab(int index) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabBar)).getChildAt(0);
        tabs.getChildAt(index).performClick();
    }

    /** A finger drag on the list from y0 to y1 in small steps, then lifted. */
    private void drag(float y0, float y1) {
        // lets the list lay itself out at its new position first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // All events share down time t and advance by 10 ms per step: 20 moves, then the lift at
        // 300 ms. With a list 1000 px tall, pullDown goes from 20 to 980, which is 48 px per move.
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 20; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
                    y0 + (y1 - y0) * i / 20, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, y1, 0));
        // Runs the looper long enough for the release to settle and for the load it starts to
        // begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void pullUp() {
        // the last row: the footer after it can't be selected
        list.setSelection(list.getCount() - 2);
        // Dragging from near the bottom to near the top while the last row shows asks the list for
        // more rows.
        drag(pull.getHeight() - 20, 20);
    }

    private void pullDown() {
        // At the top of the list, dragging down from 20 px to near the bottom asks for a refresh.
        list.setSelection(0);
        drag(20, pull.getHeight() - 20);
    }

    /** Records a waybill at the seeded user's site (status 1) through the stand-in's API. */
    private static String record(String consigneeName) throws IOException {
        // Only these fields are sent. The consignee name is URL-encoded so names outside ASCII
        // reach the server intact.
        String form = "sitesCode=S001&userCode=U001&consigneeSitesCode=S002&goodsName1=服装&goodsNumber1=1"
                + "&consigneeName=" + URLEncoder.encode(consigneeName, "UTF-8");
        // kt56.server is read at call time, so the request goes to the backend started for this
        // test.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kt56.server") + "/order/record")
                .openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            String answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The regex keeps only the orderCode digits from the JSON reply. If the pattern does
            // not match, replaceAll returns the whole reply unchanged.
            return answer.replaceAll(".*\"orderCode\":\"(\\d+)\".*", "$1");
        }
    }

    @Test
    public void statusTabsAndThePopupListTheirWaybills() {
        openOrderTab();
        assertEquals(Arrays.asList("2017030100000002", "2017030100000001"), rows(2));

        // Switching to tab 1 shows a loading dialog, which is closed once its single row arrives.
        tab(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Collections.singletonList("2017030100000003"), rows(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tab(2);
        assertEquals(Collections.singletonList("2017030100000004"), rows(1));

        // The title opens the PopSou filter popup. rb3 and rb8 each pick a list and close the
        // popup, and startll is hidden for rb3 and shown again for rb8.
        main.findViewById(R.id.head_title).performClick();
        PopSou popup = fragment().popSou;
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.rb3).performClick();
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("2017030100000007", "2017030100000006", "2017030100000005"), rows(3));
        assertEquals(View.GONE, main.findViewById(R.id.startll).getVisibility());
        main.findViewById(R.id.head_title).performClick();
        popup.getContentView().findViewById(R.id.rb8).performClick();
        assertEquals(Arrays.asList("2017030100000002", "2017030100000001"), rows(2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.startll).getVisibility());
    }

    @Test
    public void loadMoreShowsTheNextRowsWithNoGapOrRepeat() throws IOException {
        List<String> expected = new ArrayList<>();
        // Twelve records on top of the two seeded ones give 14 rows: the first page holds 10, and
        // one pull-up loads the remaining 4.
        for (int i = 1; i <= 12; i++) {
            expected.add(0, record("收货人" + i));
        }
        expected.addAll(Arrays.asList("2017030100000002", "2017030100000001"));
        openOrderTab();
        assertEquals(expected.subList(0, 10), rows(10));

        pullUp();
        assertEquals(expected, rows(14));
        // A further pull-up finds nothing more and shows the bottom-reached toast.
        pullUp();
        assertEquals("已经加载到底部", ShadowToast.getTextOfLatestToast());

        // back to the first tab: its first page again
        tab(0);
        assertEquals(expected.subList(0, 10), rows(10));
    }

    @Test
    public void pullToRefreshReloadsTheList() throws IOException {
        openOrderTab();
        rows(2);
        // Recorded after the list loaded, so this waybill can appear only through the refresh,
        // where it comes first as the newest.
        String added = record("新收货人");
        pullDown();
        assertEquals(Arrays.asList(added, "2017030100000002", "2017030100000001"), rows(3));
    }

    @Test
    public void aRowOpensItsDetailAndTheDetailsResultDropsTheRow() {
        openOrderTab();
        rows(2);
        // Position 1 is the first waybill row, because the list header takes position 0.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivtiy.class.getName(), detail.getComponent().getClassName());
        assertEquals("2017030100000002", ((OrderBean) detail.getSerializableExtra("order")).getOrder_code());

        // Returning RESULT_OK with index 0 must remove the first row, leaving only the older
        // waybill.
        shadowOf(main).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("index", 0));
        assertEquals(Collections.singletonList("2017030100000001"), rows(1));

        main.findViewById(R.id.query).performClick();
        assertEquals(OrderScreening.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.scan_image).performClick();
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTabAfterASearchLoadsMoreOfThatTabNotOfTheSearch() throws IOException {
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            expected.add(0, record("收货人" + i));
        }
        expected.addAll(Arrays.asList("2017030100000002", "2017030100000001"));
        openOrderTab();
        rows(10);
        // Opens the search screen from the query button and submits a consignee-name search. The
        // names containing 收货人1 are 收货人1, 10, 11 and 12, which gives four rows.
        Waybills.through(main, R.id.query, OrderScreening.class, screen -> {
            ((EditText) screen.findViewById(R.id.edt_consignee_name)).setText("收货人1");
            screen.findViewById(R.id.btn_submit).performClick();
        });
        rows(4);

        // Going back to tab 0 must drop the search, so both its first page and the page loaded
        // next are the unfiltered waybills.
        tab(0);
        assertEquals(expected.subList(0, 10), rows(10));
        pullUp();
        assertEquals(expected, rows(14));
    }

    @Test
    public void scrollingWhileAnotherTabLoadsKeepsTheScreen() {
        openOrderTab();
        rows(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // laid out with its rows
        tab(1);
        // Scrolling while tab 1 is still loading must not disturb the load, and the list still
        // ends with tab 1's single row.
        list.scrollListBy(600); // the user scrolls on while it loads
        assertEquals(Collections.singletonList("2017030100000003"), rows(1));
    }
}
