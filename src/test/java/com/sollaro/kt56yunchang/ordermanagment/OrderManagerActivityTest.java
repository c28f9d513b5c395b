/*
 * Exercises the order management list screen. Each test logs in through the @Before method, opens
 * the activity with open(), and reads the codes it lists through Waybills.rows, which waits for
 * the expected row count. Tabs are switched by tapping children of the tab bar, and paging is done
 * with Screens.pullUp. Child screens such as search, detail and sign are started for a result,
 * driven, and their result is fed back to the host, as on a device. Waybills recorded before
 * open() add to the backend's seeded ones.
 */
package com.sollaro.kt56yunchang.ordermanagment;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.main.AppRun;
import com.sollaro.kt56yunchang.model.bean.OrderBean;
import com.sollaro.kt56yunchang.module.ordermanagment.ArrivalDetail2Activtiy;
import com.sollaro.kt56yunchang.module.ordermanagment.OrderDetailActivtiy;
import com.sollaro.kt56yunchang.module.ordermanagment.OrderManagerActivity;
import com.sollaro.kt56yunchang.module.ordermanagment.OrderScreening;
import com.sollaro.kt56yunchang.personalcenter.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order management screen, and the void and sign that start from its rows. */
@RunWith(RobolectricTestRunner.class)
public class OrderManagerActivityTest extends AppRun {
    /**
     * Set by open(); a test must call open() before it uses tab, detailOf or list.
     */
    private OrderManagerActivity manager;
    /**
     * The inner ListView of the pull-to-refresh widget; its positions include the pull header,
     * which detailOf allows for.
     */
    private ListView list;

    @Before
    public void logIn() {
        loginSeeded();
    }

    private void open() {
        manager = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        list = ((PullToRefreshListView) manager.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /**
     * Takes the index-th child of the tab bar's first child, so it relies on the tabs sitting in
     * that one nested group. In these tests index 1 lists the arrived waybill.
     */
    private void tab(int index) {
        ((ViewGroup) ((ViewGroup) manager.findViewById(R.id.tabBar)).getChildAt(0)).getChildAt(index).performClick();
    }

    /** Opens a row's detail as a tap does, runs it through use, and hands its result back. */
    private void detailOf(int row, Consumer<OrderDetailActivtiy> use) {
        // Position row + 1 skips the header the pull-to-refresh list adds, so data row 1 is tapped
        // at position 2, and the started intent must carry index equal to the data row.
        list.performItemClick(null, row + 1, row + 1);
        ShadowActivity.IntentForResult started = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(row, started.intent.getIntExtra("index", -1));
        OrderDetailActivtiy detail = Robolectric.buildActivity(OrderDetailActivtiy.class, started.intent).setup().get();
        use.accept(detail);
        // Returning the detail's result code and intent to the manager is what lets the list below
        // drop a voided or signed waybill.
        shadowOf(manager).receiveResult(started.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    @Test
    public void listsTheReceivedWaybillsThenTheArrivedTab() {
        open();
        // The newest recorded waybill comes first in the received tab.
        assertEquals(List.of("2017030100000002", "2017030100000001"), Waybills.rows(list, 2));
        tab(1);
        assertEquals(List.of("2017030100000003"), Waybills.rows(list, 1));
    }

    @Test
    public void aTabAfterALoadMoreStartsAtItsFirstPage() throws Exception {
        // Four extra waybills plus the two seeded received ones make six. The list first shows
        // five, and a pull up adds the sixth, so a page holds five rows.
        for (int i = 0; i < 4; i++) {
            Waybills.record("1370000010" + i, "0002" + i);
        }
        open();
        Waybills.rows(list, 5);
        Screens.pullUp(manager, R.id.pull_refresh_list);
        Waybills.rows(list, 6);
        // A tab switch after loading a second page must start paging over: the arrived tab shows
        // its single waybill rather than a page two.
        tab(1);
        assertEquals(List.of("2017030100000003"), Waybills.rows(list, 1));
    }

    @Test
    public void aSearchByArrivalSiteListsTheWaybillsGoingThere() {
        open();
        // Waiting for the initial two rows first keeps the final count check from being met by the
        // first load instead of the search.
        Waybills.rows(list, 2);
        Waybills.through(manager, R.id.query, OrderScreening.class, screen -> {
            screen.findViewById(R.id.daozhan).performClick();
            PopupWindow sites = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((ListView) sites.getContentView().findViewById(R.id.classify_mainlist)).performItemClick(null, 0, 0);
            // Item 0 of the site popup writes that site's name into the arrival-site field.
            assertEquals("广州白云网点", ((TextView) screen.findViewById(R.id.daozhan)).getText().toString());
            // The month is zero-based, so 2 picks the third month; only waybills to the chosen
            // site created from that day on remain.
            Waybills.pickDate(screen, R.id.tv_create_date_start, 2017, 2, 1);
            screen.findViewById(R.id.btn_submit).performClick();
        });
        assertEquals(List.of("2017030100000001"), Waybills.rows(list, 1));
    }

    @Test
    public void aWaybillVoidedFromItsRowLeavesTheListAndTheStandIn() {
        open();
        Waybills.rows(list, 2);
        detailOf(1, detail -> {
            // On a received waybill the detail hides btn_save, which the arrived-waybill test uses
            // to reach signing.
            assertEquals(View.GONE, detail.findViewById(R.id.btn_save).getVisibility());
            detail.findViewById(R.id.title_right).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestBackend.waitFor(detail::isFinishing);
            assertEquals("运单作废成功！", ShadowToast.getTextOfLatestToast());
        });
        // Data row 1 was the older waybill. After the void only the other remains, the backend no
        // longer lists the voided one, and its trace records the void.
        assertEquals(List.of("2017030100000002"), Waybills.rows(list, 1));
        assertNull(Waybills.find("2017030100000001"));
        assertTrue(Waybills.trace("W00000001").contains("运单已作废"));
    }

    @Test
    public void anArrivedWaybillSignedWithAPickedSignTypeLeavesTheList() {
        open();
        Waybills.rows(list, 2);
        tab(1);
        Waybills.rows(list, 1);
        detailOf(0, detail -> {
            // For an arrived waybill the llt_cz panel is hidden, and btn_save opens the sign
            // screen.
            assertEquals(View.GONE, detail.findViewById(R.id.llt_cz).getVisibility());
            Waybills.through(detail, R.id.btn_save, ArrivalDetail2Activtiy.class, sign -> {
                sign.findViewById(R.id.tihuo_iv).performClick();
                PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                ((ListView) types.getContentView().findViewById(R.id.lv_listView)).performItemClick(null, 1, 1);
                EditText name = (EditText) sign.findViewById(R.id.delivery_name);
                // Picking item 1 in the sign-type popup fills the name field with that type's
                // label and closes the popup. The typed name is appended after the label, so the
                // stored sign name is the label followed by the name.
                assertEquals("司机代签", name.getText().toString());
                assertFalse(types.isShowing());
                name.append("孙师傅");
                ((EditText) sign.findViewById(R.id.delivery_phone)).setText("13600000001");
                sign.findViewById(R.id.btn_submit).performClick();
                TestBackend.waitFor(sign::isFinishing);
                assertEquals("签收成功", ShadowToast.getTextOfLatestToast());
            });
            // A successful sign finishes the sign screen, and through its result the detail too.
            assertTrue(detail.isFinishing());
        });
        // The arrived tab had one row and is now empty; the backend reports status "5" for the
        // waybill, with the combined sign name and the phone.
        assertEquals(0, Waybills.rows(list, 0).size());
        OrderBean signed = Waybills.find("2017030100000003");
        assertEquals("5", signed.getOrder_status());
        assertEquals("司机代签孙师傅", signed.getSign_name());
        assertEquals("13600000001", signed.getSign_phone());
    }

    @Test
    public void aSearchLoadsMoreWithNoRepeatAndATabAfterItLoadsMoreOfThatTab() throws Exception {
        List<String> expected = new ArrayList<>();
        // Seven waybills for one phone, each inserted at index 0 so that expected runs newest
        // first like the list; record returns each new order code.
        for (int i = 0; i < 7; i++) {
            expected.add(0, Waybills.record("13700000200", "0003" + i));
        }
        open();
        Waybills.rows(list, 5);
        Waybills.through(manager, R.id.query, OrderScreening.class, screen -> {
            ((EditText) screen.findViewById(R.id.edt_consignee_phone)).setText("13700000200");
            screen.findViewById(R.id.btn_submit).performClick();
        });
        // The search shows a first page of five, and one pull up adds the other two with no row
        // repeated.
        assertEquals(expected.subList(0, 5), Waybills.rows(list, 5));
        Screens.pullUp(manager, R.id.pull_refresh_list);
        assertEquals(expected, Waybills.rows(list, 7));

        // After the search, the received tab lists the seven new waybills ahead of the two seeded
        // ones, five rows and then nine after a pull up, so the search's paging is not carried
        // into the tab.
        tab(0);
        Waybills.rows(list, 5);
        Screens.pullUp(manager, R.id.pull_refresh_list);
        expected.addAll(List.of("2017030100000002", "2017030100000001"));
        assertEquals(expected, Waybills.rows(list, 9));
    }
}
