/*
 * Covers the waybill confirm screen and OnlineOrderRecordPresenter against the backend that
 * SignedIn starts and signs into for each test. Confirming needs a printer: without one, the
 * screen sends the user to BTSetActivity and records nothing. With one, it prints a GB2312 ticket
 * to BaseApp.printer, stores a waybill on the backend and opens BTPrinterActivity carrying that
 * waybill's order code. The split-fee cases check that fee parts summing to the freight pass the
 * fee check, through both the screen and the presenter. Waybill counts are read just before each
 * action, so the checks cover only the rows that action adds.
 */
package com.sollaro.kt56yunchang.print;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.OrderPrint;
import com.sollaro.kt56yunchang.module.print.BTPrinterActivity;
import com.sollaro.kt56yunchang.module.print.BTSetActivity;
import com.sollaro.kt56yunchang.module.print.PrintViewActivtiy;
import com.sollaro.kt56yunchang.presenter.OnlineOrderRecordPresenter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrintViewActivtiyTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    /**
     * initPrinter leaves BaseApp's printer set, so it is removed after every test, and the next
     * test starts on the no-printer path.
     */
    @After
    public void unplugPrinter() {
        BaseApp.gainContext().removePrinter();
    }

    /** A waybill form as the record screens fill it: the keys the screen shows and those the QR presenter reads. */
    private static Map<String, String> form() {
        Map<String, String> form = new HashMap<>();
        String[] kv = {"cargoName", "服装", "cargoNumber", "3", "CARGO_NUMBER", "3", "consigneeName", "陈一",
                "consigneePhone", "13700000001", "shipmentsName", "张三", "shipmentsPhone", "13800000001",
                "sumFee", "30", "TRANSPORT_FEE", "30", "SHIPMENTSPAY", "30", "LONG_DISTANCE_FEE", "30",
                "PASS_SITES_CODE", "S002", "consigneeSiteName", "广州白云网点", "IDENTIFICATION", "02",
                "sitesCode", "S001", "userCode", "U001"};
        // Steps two at a time, putting kv[i] as the key and kv[i+1] as its value. An array of odd
        // length would throw on its last key.
        for (int i = 0; i < kv.length; i += 2) {
            form.put(kv[i], kv[i + 1]);
        }
        return form;
    }

    @Test
    public void confirmedPrintsTheTicketThenRecordsTheWaybill() {
        OrderPrint order = new OrderPrint();
        order.setOrder(form());
        Intent intent = new Intent().putExtra("orderdatas", order);
        PrintViewActivtiy screen = Robolectric.buildActivity(PrintViewActivtiy.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        // The test's own map gaining new_shortCode shows that the screen has finished loading, so
        // the first click meets a ready screen.
        TestBackend.waitFor(() -> order.getOrder().containsKey("new_shortCode"));

        // no printer yet: off to the printer settings, nothing recorded
        BaseApp.gainContext().removePrinter();
        SignedIn.click(screen.findViewById(R.id.btn_submit));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(BTSetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("order", next.getStringExtra("from"));
        // The no-printer path also shows the bt_printer_nocon toast.
        assertEquals(screen.getString(R.string.bt_printer_nocon), ShadowToast.getTextOfLatestToast());

        BaseApp.gainContext().initPrinter();
        // Taken after the printer is attached and just before the submit, so the index "waybills"
        // later points at the row this submit adds.
        int waybills = signedIn.stored("waybills").size();
        SignedIn.click(screen.findViewById(R.id.btn_submit));
        // Printing and recording do not finish on the click itself. Waiting until an activity has
        // been started gives both time to complete before the ticket and the store are read.
        TestBackend.waitFor(() -> shadow.peekNextStartedActivity() != null);

        String ticket = new String(BaseApp.printer.received(), Charset.forName("GB2312"));
        // The ticket, decoded as GB2312, must hold the arrival line with identification 02 and the
        // consignee site name, the cargo number 1-3, then a piece count of 3 and freight of 30,
        // with CRLF between the lines.
        assertTrue(ticket, ticket.contains("到站：02  广州白云网点    货号：1-3\r\n件数：3    运费：30"));
        next = shadow.getNextStartedActivity();
        assertEquals(BTPrinterActivity.class.getName(), next.getComponent().getClassName());
        Map<String, String> printed = ((OrderPrint) next.getSerializableExtra("orderdatas")).getOrder();
        JsonObject waybill = signedIn.stored("waybills").get(waybills).getAsJsonObject();
        // The order handed on to the label screen must carry the same order code as the row just
        // stored, and that row must hold the form's consignee.
        assertEquals(waybill.get("order_code").getAsString(), printed.get("orderCode"));
        assertEquals("陈一", waybill.get("consignee_name").getAsString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlineOrderRecordSavesTheOrderAsAWaybill() {
        // A bare BaseActivity serves as the presenter's view. The presenter starts the next screen
        // from it, so the view's shadow records that start.
        BaseActivity view = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Map<String, String> form = form();
        // cargoCode names the online order being recorded. After recording, that code must be gone
        // from the backend's onlineOrders.
        form.put("cargoCode", "OL000001");
        new OnlineOrderRecordPresenter(view).record(form);
        TestBackend.waitFor(() -> shadowOf(view).peekNextStartedActivity() != null);

        Intent next = shadowOf(view).getNextStartedActivity();
        assertEquals(BTPrinterActivity.class.getName(), next.getComponent().getClassName());
        Bundle extras = next.getExtras();
        assertEquals("main", extras.getString("which"));
        String orderCode = ((OrderPrint) extras.getSerializable("orderdatas")).getOrder().get("orderCode");
        JsonArray waybills = signedIn.stored("waybills");
        // The recorded waybill is the last one in the store, and its order_code must equal the
        // code passed to the label screen.
        assertEquals(orderCode, waybills.get(waybills.size() - 1).getAsJsonObject().get("order_code").getAsString());
        assertTrue(signedIn.stored("onlineOrders").toString().indexOf("OL000001") < 0);
    }

    /** Fee parts of 1.1 and 2.2 make a freight of 3.3, though their floats differ in the last bit. */
    private static Map<String, String> splitFeeForm() {
        Map<String, String> form = form();
        form.put("TRANSPORT_FEE", "3.3");
        // form() has no CONSIGNEEPAY, so only this form splits the freight into two parts.
        // SHIPMENTSPAY replaces the 30 from form().
        form.put("CONSIGNEEPAY", "1.1");
        form.put("SHIPMENTSPAY", "2.2");
        return form;
    }

    @Test
    public void confirmedWithSplitFeesRecordsTheWaybill() {
        OrderPrint order = new OrderPrint();
        order.setOrder(splitFeeForm());
        PrintViewActivtiy screen = Robolectric.buildActivity(PrintViewActivtiy.class,
                new Intent().putExtra("orderdatas", order)).setup().get();
        TestBackend.waitFor(() -> order.getOrder().containsKey("new_shortCode"));
        BaseApp.gainContext().initPrinter();
        int waybills = signedIn.stored("waybills").size();
        SignedIn.click(screen.findViewById(R.id.btn_submit));
        // Read straight after the click, before any wait: the latest toast must not be the fee
        // error. The waybill count must then rise by exactly one.
        assertNotEquals(screen.getString(R.string.transportfee_error), ShadowToast.getTextOfLatestToast());
        TestBackend.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BTPrinterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(waybills + 1, signedIn.stored("waybills").size());
    }

    @Test
    public void onlineOrderRecordWithSplitFeesSavesTheWaybill() {
        BaseActivity view = Robolectric.buildActivity(BaseActivity.class).setup().get();
        int waybills = signedIn.stored("waybills").size();
        new OnlineOrderRecordPresenter(view).record(splitFeeForm());
        // The same check through the presenter: no fee-error toast right after record, and then
        // one new stored waybill.
        assertNotEquals(view.getString(R.string.transportfee_error), ShadowToast.getTextOfLatestToast());
        TestBackend.waitFor(() -> shadowOf(view).peekNextStartedActivity() != null);

        assertEquals(BTPrinterActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        assertEquals(waybills + 1, signedIn.stored("waybills").size());
    }
}
