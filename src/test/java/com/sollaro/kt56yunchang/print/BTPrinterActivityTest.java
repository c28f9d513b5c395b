/*
 * Exercises the label print screen on both printer paths, chosen by BaseApp's label printer
 * version: 0 sends to a host and port over a socket, and 1 goes through Bluetooth. Each test
 * builds the screen from one fixed waybill map, clicks print, and checks the toast, the bytes the
 * device received or the screen that was started. The WIFI tests share BaseApp settings and the
 * static ConnectionState.connected, so printWifiTo sets all of them again before every click.
 */
package com.sollaro.kt56yunchang.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.printer.ConnectionState;
import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.OrderPrint;
import com.sollaro.kt56yunchang.module.print.BTPrinterActivity;
import com.sollaro.kt56yunchang.module.print.BTSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import stubs.printer.LabelPrinter;

@RunWith(RobolectricTestRunner.class)
public class BTPrinterActivityTest {

    /**
     * Settings written through this application object are read by any screen built after them in
     * the same test.
     */
    private final BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();

    /** A waybill as NewRecordActivity's getParams_2 hands it to the print screen. */
    private BTPrinterActivity openLabel() {
        Map<String, String> order = new HashMap<>();
        order.put("orderCode", "YD20240001");
        // autoIdentification, shortMidCode and cargoNumber appear together in the label as
        // "L-12-3", which the first test checks.
        order.put("autoIdentification", "L");
        order.put("shortMidCode", "12");
        order.put("cargoNumber", "3");
        order.put("arriveStation", "示例分拣中心");
        order.put("consigneeName", "张三");
        order.put("consigneePhone", "13800000009");
        order.put("cargoName", "配件");
        OrderPrint orderPrint = new OrderPrint();
        orderPrint.setOrder(order);
        // The order travels as a Serializable extra under "orderdatas", the key the print screen
        // takes its waybill from.
        Intent intent = new Intent(app, BTPrinterActivity.class).putExtra("orderdatas", orderPrint);
        return Robolectric.buildActivity(BTPrinterActivity.class, intent).setup().get();
    }

    private static String label(BTPrinterActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_label)).getText().toString();
    }

    private void printWifiTo(int port) {
        // Version 0 selects the socket path. With the host on loopback, the port alone decides
        // whether LabelPrinter or a closed port answers.
        app.setLablePrinterVersion(0);
        app.setLablePrinterHost("127.0.0.1");
        app.setPort(String.valueOf(port));
        // ConnectionState.connected is static and outlives a test, so it is reset here so that an
        // earlier test cannot decide how this click connects.
        ConnectionState.connected = false;
        openLabel().findViewById(R.id.btn_print).performClick();
    }

    private static void waitForToast() throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 s, and idles the main looper each round so that
        // posted work, including the toast, actually runs. On timeout it returns quietly and
        // leaves the failure to the assertion that follows.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void wifiPrinterGetsTheStatusQueryThenTheLabel() throws Exception {
        LabelPrinter device = new LabelPrinter(0);
        printWifiTo(device.port());
        waitForToast();
        assertEquals("标签已发送到标签机", ShadowToast.getTextOfLatestToast());

        // The expected text is read from a second screen built from the same waybill. It must
        // contain the order code, the joined code parts, the station, the consignee and the cargo
        // name.
        String label = label(openLabel());
        for (String part : new String[]{"YD20240001", "L-12-3", "示例分拣中心", "张三", "配件"}) {
            assertTrue(part, label.contains(part));
        }
        // The device must receive exactly the label text encoded as GBK. The loop allows up to 2 s
        // for all of the bytes to arrive, and exactly one status query must have been counted.
        byte[] expected = label.getBytes("GBK");
        for (int i = 0; i < 200 && device.received().length < expected.length; i++) Thread.sleep(10);
        assertEquals(1, device.queries());
        assertArrayEquals(expected, device.received());
        device.close();
    }

    @Test
    public void unreachableWifiPrinterGivesItsMessage() throws Exception {
        // Binding to port 0 and closing at once gives a port that was free a moment ago, so the
        // connection fails and the screen shows its failure toast.
        ServerSocket free = new ServerSocket(0);
        free.close();
        printWifiTo(free.getLocalPort());
        waitForToast();
        assertEquals("标签机连接失败，请检查标签机设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bluetoothWithNothingConnectedGoesToBTSetThenPrintsThere() throws Exception {
        // Version 1 selects Bluetooth. The adapter is enabled with a single bonded device, so
        // BTSetActivity's list holds one row, at position 0.
        app.setLablePrinterVersion(1);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice paired = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(paired));

        BTPrinterActivity printer = openLabel();
        // With no Bluetooth service connected yet, the click starts BTSetActivity instead of
        // printing.
        printer.findViewById(R.id.btn_print).performClick();
        Intent next = shadowOf(printer).getNextStartedActivity();
        assertEquals(BTSetActivity.class.getName(), next.getComponent().getClassName());

        BTSetActivity set = Robolectric.buildActivity(BTSetActivity.class, next).setup().get();
        ListView devices = (ListView) set.findViewById(R.id.lv_devices);
        // Picking the bonded device in the list must finish the settings screen; idling the looper
        // runs what the pick posted.
        devices.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(set.isFinishing());

        // Back on the same print screen, the same click now prints. The app's service must have
        // received the label text encoded as GBK.
        printer.findViewById(R.id.btn_print).performClick();
        assertArrayEquals(label(printer).getBytes("GBK"), app.getmService().received());
    }
}
