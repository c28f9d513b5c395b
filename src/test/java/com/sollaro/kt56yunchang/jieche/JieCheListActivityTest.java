/*
 * Drives the vehicle list opened from the hub's order-management tile. The seeded backend lists
 * two vehicles, and receiving the first removes its row and shows the expected toast. A newly
 * opened list screen then fetches only the one left, so the change was stored by the backend and
 * not only on screen.
 */
package com.sollaro.kt56yunchang.jieche;

import android.widget.ListView;
import android.widget.TextView;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.main.AppRun;
import com.sollaro.kt56yunchang.module.jieche.JieCheListActivity;
import com.sollaro.kt56yunchang.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.sollaro.kt56yunchang.personalcenter.Screens.list;
import static com.sollaro.kt56yunchang.personalcenter.Screens.open;
import static com.sollaro.kt56yunchang.personalcenter.Screens.row;
import static com.sollaro.kt56yunchang.personalcenter.Screens.rowCount;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JieCheListActivityTest extends AppRun {

    @Test
    public void receivingAVehicleDropsItsRowHereAndInTheStandIn() {
        MainActivity main = loginSeeded();
        ListView list = list(open(main, R.id.llt_order_management, JieCheListActivity.class), R.id.pull_refresh_list);
        // Rows arrive asynchronously from the backend, so the test waits until both seeded rows
        // are in before reading the first.
        TestBackend.waitFor(() -> rowCount(list) == 2);
        assertEquals("车牌号：粤B32345", ((TextView) row(list, 0).findViewById(R.id.chepaihao)).getText().toString());

        row(list, 0).findViewById(R.id.bt_jieche).performClick();
        // The row drops only after the backend answers the receive request, and the remaining
        // vehicle then sits at index 0.
        TestBackend.waitFor(() -> rowCount(list) == 1);
        assertEquals("接车成功", ShadowToast.getTextOfLatestToast());
        assertEquals("车牌号：粤A22345", ((TextView) row(list, 0).findViewById(R.id.chepaihao)).getText().toString());

        // A second, newly built list loads from the backend again, so its count reflects what the
        // backend kept.
        ListView again = list(open(main, R.id.llt_order_management, JieCheListActivity.class), R.id.pull_refresh_list);
        // Waits for any rows rather than exactly one, so a wrong count fails the assertion below
        // with the real number instead of as a timeout.
        TestBackend.waitFor(() -> rowCount(again) > 0);
        assertEquals(1, rowCount(again));
    }
}
