package com.sollaro.kt56yunchang.ordermanagment;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.model.bean.OrderBean;
import com.sollaro.kt56yunchang.module.ordermanagment.ArrivalDetail2Activtiy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignForArrivalTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Waybills.login("admin", "123456");
    }

    @After
    public void tearDown() {
        TestBackend.stop(backend);
    }

    @Test
    public void signTypePickedNameAndPhoneSignTheArrivedWaybill() {
        OrderBean arrived = Waybills.find("2017030100000003");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArrivalDetail2Activtiy.class)
                .putExtra("order", arrived);
        ArrivalDetail2Activtiy sign = Robolectric.buildActivity(ArrivalDetail2Activtiy.class, intent).setup().get();

        sign.findViewById(R.id.tihuo_iv).performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) types.getContentView().findViewById(R.id.lv_listView);
        list.performItemClick(null, 1, 1);
        EditText name = (EditText) sign.findViewById(R.id.delivery_name);
        assertEquals("司机代签", name.getText().toString());
        assertTrue(!types.isShowing());

        name.append("孙师傅");
        ((EditText) sign.findViewById(R.id.delivery_phone)).setText("13600000001");
        sign.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(sign::isFinishing);

        assertEquals("签收成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10002, shadowOf(sign).getResultCode());
        OrderBean signed = Waybills.find("2017030100000003");
        assertEquals("5", signed.getOrder_status());
        assertEquals("司机代签孙师傅", signed.getSign_name());
        assertEquals("13600000001", signed.getSign_phone());
        assertTrue(Waybills.trace(signed.getCode()).contains("签收人：司机代签孙师傅"));
    }
}
