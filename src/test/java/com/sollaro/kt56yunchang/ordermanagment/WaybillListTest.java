/*
 * Reaches the order list the way a user does: it logs in to the main activity and taps the order
 * tab, then narrows the list through the filter screen or the scan screen. openOrderTab idles the
 * main looper so the tab's content is attached before its list is looked up, and it waits for the
 * given row count before any test acts. Child screens are driven through Waybills.through, which
 * hands their result back to the main activity.
 */
package com.sollaro.kt56yunchang.ordermanagment;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.main.AppRun;
import com.sollaro.kt56yunchang.module.main.MainActivity;
import com.sollaro.kt56yunchang.module.ordermanagment.OrderScreening;
import com.sollaro.kt56yunchang.widget.qr.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The order tab's filter and scan, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class WaybillListTest extends AppRun {
    private MainActivity main;
    private ListView list;

    /**
     * rows is how many waybills the tab should show first, counting any the test recorded before
     * the call.
     */
    private void openOrderTab(int rows) {
        main = loginSeeded();
        main.findViewById(R.id.rb_order).performClick();
        ShadowLooper.idleMainLooper();
        list = ((PullToRefreshListView) main.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        Waybills.rows(list, rows);
    }

    @Test
    public void filterByConsigneePhoneAndDatesListsOnlyMatchingWaybills() {
        // One more waybill for this phone, recorded today, gives three rows before filtering; the
        // phone and date range then leave exactly the two expected.
        Waybills.record("13800000001", "0012");
        openOrderTab(3);
        Waybills.through(main, R.id.query, OrderScreening.class, screen -> {
            ((EditText) screen.findViewById(R.id.edt_consignee_phone)).setText("13800000001");
            Waybills.pickDate(screen, R.id.tv_create_date_start, 2017, 2, 2);
            Waybills.pickDate(screen, R.id.tv_create_date_end, 2017, 2, 3);
            screen.findViewById(R.id.btn_submit).performClick();
        });
        assertEquals(List.of("2017030100000006", "2017030100000003"), Waybills.rows(list, 2));
    }

    @Test
    public void aScannedWaybillCodeListsThatWaybill() {
        openOrderTab(2);
        Waybills.through(main, R.id.scan_image, CaptureActivity.class, scan -> {
            // The capture screen's content holds a form whose first child is the code field and
            // whose second child submits it; the test relies on that order.
            ViewGroup form = (ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
            ((EditText) form.getChildAt(0)).setText("2017030100000003");
            form.getChildAt(1).performClick();
        });
        assertEquals(List.of("2017030100000003"), Waybills.rows(list, 1));
    }
}
