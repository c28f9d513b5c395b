/*
 * Checks the waybill tracking screen. A code that is typed, or returned by the scanner, becomes a
 * trace page URL on the server named by the kt56.server1 system property, and that URL is loaded
 * into the screen's WebView. The shadow WebView only records the URL, so the test fetches the page
 * itself to confirm the trace text is served. The scan is simulated by handing a result intent
 * with an ordercode extra straight back to the screen.
 */
package com.sollaro.kt56yunchang.ordertrack;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.main.AppRun;
import com.sollaro.kt56yunchang.module.ordertrack.OrderTrack;
import com.sollaro.kt56yunchang.widget.qr.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static com.sollaro.kt56yunchang.personalcenter.Screens.click;
import static com.sollaro.kt56yunchang.personalcenter.Screens.open;
import static com.sollaro.kt56yunchang.personalcenter.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTrackTest extends AppRun {

    @Test
    public void aTypedOrScannedWaybillLoadsItsTracePage() throws Exception {
        OrderTrack screen = open(loginSeeded(), R.id.freight_fmanagement, OrderTrack.class);
        WebView web = (WebView) screen.findViewById(R.id.webView1);
        // The expected URL prefix; each load appends the code as it was typed or scanned.
        String trace = System.getProperty("kt56.server1") + "/trace?orderCode=";

        type(screen, R.id.textView, "2017030100000003");
        click(screen, R.id.query);
        assertEquals(trace + "2017030100000003", shadowOf(web).getLastLoadedUrl());
        String html;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            // The \\A delimiter makes the Scanner return the whole stream as a single token.
            html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        assertTrue(html, html.contains("【广州白云网点】已收件，运单号 2017030100000003"));
        assertTrue(html, html.contains("【天河总站】已到货，车牌号 粤A22345"));

        click(screen, R.id.btn_scan);
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Returning RESULT_OK with the ordercode extra must load that code's trace without any
        // further tap.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("ordercode", "2017030100000001"));
        assertEquals(trace + "2017030100000001", shadowOf(web).getLastLoadedUrl());
    }
}
