/*
 * Saves the label printer settings through the screen's own controls. The type field opens a list
 * dialog, item 0 is picked, an IP is typed and submit is pressed. A usable IP stores version 0,
 * that host and port 9100 in BaseApp, shows the success toast and finishes the screen. A blank IP
 * shows the empty-IP toast and leaves the screen open.
 */
package com.sollaro.kt56yunchang.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.module.print.SetLablePrinterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetLablePrinterActivityTest {

    /** Opens the settings, picks WIFI in the type list, types the IP and saves. */
    private SetLablePrinterActivity saveWifi(String ip) {
        SetLablePrinterActivity activity = Robolectric.buildActivity(SetLablePrinterActivity.class).setup().get();
        activity.findViewById(R.id.et_type).performClick();
        // getLatestAlertDialog returns the dialog the type field just opened, so this must run
        // right after that click and before any other dialog appears.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) activity.findViewById(R.id.edt_ip)).setText(ip);
        activity.findViewById(R.id.btn_submit).performClick();
        // the debounced button takes clicks again once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void wifiWithTheIpIsSaved() {
        SetLablePrinterActivity activity = saveWifi("127.0.0.1");

        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(0, BaseApp.gainContext().getLablePrinterVersion());
        assertEquals("127.0.0.1", BaseApp.gainContext().getLablePrinterHost());
        // No port is typed on this path, yet 9100 is what BaseApp holds after saving WIFI.
        assertEquals("9100", BaseApp.gainContext().getPort());
    }

    @Test
    public void emptyIpGivesItsMessage() {
        // Two spaces count as empty, so the IP is trimmed before the emptiness check.
        SetLablePrinterActivity activity = saveWifi("  ");

        assertEquals("IP地址不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
