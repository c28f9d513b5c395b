package com.sollaro.kt56yunchang.ordermanagment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.model.bean.GetOrderBean;
import com.sollaro.kt56yunchang.model.bean.GuiJiBean;
import com.sollaro.kt56yunchang.model.bean.OrderBean;
import com.sollaro.kt56yunchang.model.bean.RespBean;
import com.sollaro.kt56yunchang.model.bean.Trace;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in's waybills over its HTTP API, and the moves of the screens that list them. */
public final class Waybills {
    private Waybills() {
    }

    /** The listed waybill with this order code, or null (a voided one is no longer listed). */
    public static OrderBean find(String orderCode) {
        List<OrderBean> list = call("/order/getOrderList?ordercode=" + orderCode, null, RespBean.class).resp.getList();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The waybill's trace rows, one description a line. */
    static String trace(String code) {
        StringBuilder all = new StringBuilder();
        for (Trace.RespBean.ListBean row : call("/order/getOrderGuiJi?code=" + code, null, GuiJiBean.class).resp.getList()) {
            all.append(row.getDescription()).append('\n');
        }
        return all.toString();
    }

    /** Records a waybill today at the seeded user's site, to S002; returns its order code. */
    static String record(String consigneePhone, String shortMidCode) {
        String form = "sitesCode=S001&userCode=U001&consigneeSitesCode=S002&consigneeName=张三&consigneePhone="
                + consigneePhone + "&autoIdentification=02&shortMidCode=" + shortMidCode + "&goodsName1=服装&goodsNumber1=2";
        return call("/order/record", form, GetOrderBean.class).resp.getObj().getOrderCode();
    }

    /** A GET, or a form POST when form is given; the JSON answer as type. */
    private static <T> T call(String path, String form, Class<T> type) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kt56.server") + path).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                StringBuilder encoded = new StringBuilder();
                for (String pair : form.split("&")) {
                    String[] kv = pair.split("=", 2);
                    encoded.append(encoded.length() == 0 ? "" : "&").append(kv[0]).append('=')
                            .append(URLEncoder.encode(kv[1], "UTF-8"));
                }
                try (OutputStream out = c.getOutputStream()) {
                    out.write(encoded.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, type);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The order codes a waybill list shows, once it shows count rows (under its pull header). */
    public static List<String> rows(ListView list, int count) {
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        TestBackend.waitFor(() -> adapter.getCount() == count);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            codes.add(((OrderBean) adapter.getItem(i)).getOrder_code());
        }
        return codes;
    }

    /**
     * Taps the view, opens the screen it starts for a result, runs it through use, and hands its
     * result back to the host.
     */
    public static <T extends Activity> void through(Activity host, int viewId, Class<T> screen, Consumer<T> use) {
        host.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(screen, started.intent).setup().get();
        use.accept(next);
        shadowOf(host).receiveResult(started.intent, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
    }

    /** Taps a date field and sets the date in the picker it opens (month from 0). */
    static void pickDate(Activity screen, int viewId, int year, int month, int day) {
        screen.findViewById(viewId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
