/*
 * Drives the waybill detail screen against the test backend that AppRun and TestBackend provide.
 * Each test logs in the seeded user, builds the detail activity from an intent that carries the
 * waybill bean Waybills.find fetched, and then checks what the screen shows or does. The screen
 * loads its data asynchronously, so every check of server-fed state first polls with
 * TestBackend.waitFor. The tests cover the header and trace, the hand-off to printing, a void
 * refused because another copy already voided the waybill, and the hidden void action when no user
 * is logged in.
 */
package com.sollaro.kt56yunchang.ordermanagment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.main.AppRun;
import com.sollaro.kt56yunchang.model.bean.OrderPrint;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.module.ordermanagment.OrderDetailActivtiy;
import com.sollaro.kt56yunchang.module.print.BTPrinterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends AppRun {

    /**
     * The cast is unchecked, so the id must name a TextView in root's tree; otherwise a
     * ClassCastException or NullPointerException fails the test.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text of a view tree, one a line. */
    private static String texts(View view) {
        // A TextView is a leaf here: its own text ends the recursion, so a Button, which extends
        // TextView, counts as one text.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof check in the loop condition makes a view that is neither text nor group
        // add an empty string instead of failing the cast. Children are visited in order, so the
        // result follows the layout depth first.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void showsTheWaybillItsTraceNewestFirstAndReprintsItWithGoodsAndMember() {
        loginSeeded();
        // The bean comes straight from the backend's listing, so the screen starts from the same
        // data a list row would pass.
        Intent row = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivtiy.class)
                .putExtra("order", Waybills.find("2017030100000003")).putExtra("index", 2);
        OrderDetailActivtiy detail = Robolectric.buildActivity(OrderDetailActivtiy.class, row).setup().get();
        ListView timeline = (ListView) detail.findViewById(R.id.timeline_listView);
        // the goods come with the toast "查询成功", the member's identification silently
        TestBackend.waitFor(() -> timeline.getAdapter() != null && "查询成功".equals(ShadowToast.getTextOfLatestToast())
                && "02".equals(ReflectionHelpers.getField(detail, "identifications")));

        // Searching from the decor view covers the whole window, so title bar views outside the
        // content layout are found too.
        View screen = detail.getWindow().getDecorView();
        assertEquals("运单号:2017030100000003", text(screen, R.id.trackeNumber));
        assertEquals("收货人：张三  13800000001", text(screen, R.id.tv_consignee));
        assertEquals("货物：食品 | 5件", text(screen, R.id.tv_cargo_info));
        ListAdapter trace = timeline.getAdapter();
        // The arrival row is at position 0 and the receipt at 1, so the trace is listed newest
        // first.
        assertEquals(2, trace.getCount());
        // Passing a null convertView inflates a fresh row, and texts flattens it so the check does
        // not rely on the row layout's ids.
        assertTrue(texts(trace.getView(0, null, timeline)).contains("【天河总站】已到货，车牌号 粤A22345"));
        assertTrue(texts(trace.getView(1, null, timeline)).contains("【广州白云网点】已收件"));

        // The print label merges the waybill code, the goods loaded from the server and the
        // identification held in the identifications field. That is why the wait above covers all
        // three before this click.
        detail.findViewById(R.id.btn_print_lable).performClick();
        Intent print = shadowOf(detail).getNextStartedActivity();
        assertEquals(BTPrinterActivity.class.getName(), print.getComponent().getClassName());
        Map<String, String> label = ((OrderPrint) print.getSerializableExtra("orderdatas")).getOrder();
        assertEquals("2017030100000003", label.get("orderCode"));
        assertEquals("食品", label.get("goodsName1"));
        assertEquals("5", label.get("goodsNumber1"));
        assertEquals("02", label.get("consigneeIdentification"));
    }

    /**
     * Index 0 is passed with a freshly fetched waybill. setup runs the activity through create,
     * start and resume, so its loads have begun when this returns.
     */
    private static OrderDetailActivtiy detailOf(String orderCode) {
        Intent row = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivtiy.class)
                .putExtra("order", Waybills.find(orderCode)).putExtra("index", 0);
        return Robolectric.buildActivity(OrderDetailActivtiy.class, row).setup().get();
    }

    /**
     * Voids through the title bar's right button and confirms the dialog it raises; the answer
     * arrives later, so callers wait on it.
     */
    private static void voidIt(OrderDetailActivtiy detail) {
        detail.findViewById(R.id.title_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aVoidTheStandInRefusesShowsItsMessageAndKeepsTheScreen() {
        loginSeeded();
        // the same waybill open twice, as on two phones: the second void comes too late
        OrderDetailActivtiy first = detailOf("2017030100000001");
        OrderDetailActivtiy second = detailOf("2017030100000001");
        voidIt(first);
        // Waiting for the first screen to finish orders the two requests, so only the second meets
        // an already voided waybill.
        TestBackend.waitFor(first::isFinishing);
        voidIt(second);
        TestBackend.waitFor(() -> "只有收件库中的运单可以作废".equals(ShadowToast.getTextOfLatestToast()));
        // A refused void leaves the screen open instead of finishing it, unlike a successful one.
        assertFalse(second.isFinishing());
    }

    @Test
    public void loggedOutTheDetailOffersNoVoid() {
        loginSeeded();
        // Kept so the finally block can put the user back after logout clears it.
        UserInfoBean user = BaseApp.gainContext().getUserInfo();
        BaseApp.gainContext().logout();
        try {
            assertEquals(View.GONE, detailOf("2017030100000001").findViewById(R.id.title_right).getVisibility());
        } finally {
            BaseApp.gainContext().setUserInfo(user); // other tests find the user as logging in left it
        }
    }
}
