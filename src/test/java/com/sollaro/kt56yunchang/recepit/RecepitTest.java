/*
 * Tests two receipt screens with a signed-in backend. UploadImageActivity refuses to sign without
 * a remark; with one, it finishes and writes status 1, the image path and the remark onto the
 * first stored waybill. RecepitScreenActivity takes a typed order code and a status picked from a
 * dialog, sets them as its result and finishes.
 */
package com.sollaro.kt56yunchang.recepit;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.module.recepitmanager.RecepitScreenActivity;
import com.sollaro.kt56yunchang.module.recepitmanager.UploadImageActivity;
import com.sollaro.kt56yunchang.print.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecepitTest {
    @Rule
    public final SignedIn signedIn = new SignedIn();

    @Test
    public void signsAReceiptWithARemark() {
        // The network path given here must come back unchanged as the waybill's receipt_path.
        Intent intent = new Intent().putExtra("recepitCode", "2017030100000001")
                .putExtra("NetworkPath", "http://img.example/r1.jpg");
        UploadImageActivity screen = Robolectric.buildActivity(UploadImageActivity.class, intent).setup().get();
        // The first tap, with the remark still empty, only shows the remark prompt toast.
        SignedIn.click(screen.findViewById(R.id.enter));
        assertEquals("请输入备注!", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.remark)).setText("客户已签字");
        SignedIn.click(screen.findViewById(R.id.enter));
        // Signing completes later, so the screen finishing marks success. The success toast and
        // the three stored fields are checked after that, joined with spaces.
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("回单签收成功", ShadowToast.getTextOfLatestToast());
        JsonObject waybill = signedIn.stored("waybills").get(0).getAsJsonObject();
        assertEquals("1 http://img.example/r1.jpg 客户已签字", waybill.get("receipt_status").getAsString() + " "
                + waybill.get("receipt_path").getAsString() + " " + waybill.get("receipt_remark").getAsString());
    }

    @Test
    public void filterReturnsWhatWasChosen() {
        RecepitScreenActivity screen = Robolectric.buildActivity(RecepitScreenActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.orderCode)).setText("20170301");
        screen.findViewById(R.id.recepitStatus).performClick();
        // Item 2 of the status dialog is the choice that comes back as bill_status "2".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        SignedIn.click(screen.findViewById(R.id.btn_submit));

        // The screen sets result code 2 and finishes, returning the typed code and the chosen
        // status as string extras.
        assertEquals(2, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("20170301 2", result.getStringExtra("order_code") + " " + result.getStringExtra("bill_status"));
        assertTrue(screen.isFinishing());
    }
}
