/*
 * Drives the waybill edit and detail screens against an in-process backend. Setup logs in the
 * seeded user, waits for the cooperating sites, records one waybill through the same HTTP API the
 * app uses, and reads it back through the list query, so each test holds the stored form of that
 * OrderBean. Tests then check both what a screen shows or hands to the print screen and what the
 * backend holds afterwards, reading it again with stored. Every wait goes through
 * TestBackend.waitFor, which runs the paused main looper so Retrofit callbacks can land.
 */
package com.sollaro.kt56yunchang.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.main.AppRun;
import com.sollaro.kt56yunchang.model.bean.GetOrderBean;
import com.sollaro.kt56yunchang.model.bean.OrderBean;
import com.sollaro.kt56yunchang.model.bean.OrderPrint;
import com.sollaro.kt56yunchang.model.bean.RespBean;
import com.sollaro.kt56yunchang.model.bean.ReturnBase;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.module.ordermanagment.ArrivalDetail2Activtiy;
import com.sollaro.kt56yunchang.module.ordermanagment.NewOrderDetailActivity;
import com.sollaro.kt56yunchang.module.ordermanagment.NewOrderEditActivity;
import com.sollaro.kt56yunchang.module.ordermanagment.OrderEditActivity;
import com.sollaro.kt56yunchang.module.print.BTPrinterActivity;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.network.ApiHost;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.presenter.OrderEditPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stubs.server.Backend;

/** Jobs 26-27: the edit and detail screens nothing starts, opened on a waybill recorded first. */
@RunWith(RobolectricTestRunner.class)
public class OrderEditTest {
    /**
     * A new Backend is started in setup and stopped in teardown, so each test works against its
     * own backend instance.
     */
    private Backend backend;
    /**
     * The tests' own Retrofit client, used to record and read back waybills independently of the
     * screens.
     */
    private IOrderApi api;
    private OrderBean order;

    @Before
    public void loginAndRecord() {
        backend = TestBackend.start();
        // Created only after TestBackend.start() has set the server properties, so
        // ApiHost.server() gives this test's backend address.
        api = new RestAdapter.Builder().setEndpoint(ApiHost.server()).build().create(IOrderApi.class);
        AppRun.loginSeeded(); // the hub keeps the cooperating sites that the edit screens offer
        // Login completes asynchronously. Without this wait an edit screen could open before the
        // cooperating sites are there.
        TestBackend.waitFor(() -> !((BaseApp) RuntimeEnvironment.getApplication()).getCoopers().isEmpty());

        // The keys are the record API's parameter names. Later tests expect exactly these values
        // back, for example goods 服装, count 3 and packing 纸箱 on the detail screen.
        Map<String, String> form = new HashMap<>();
        form.put("sitesCode", "S001");
        form.put("userCode", "U001");
        form.put("consigneeSitesCode", "S002");
        form.put("shortOrderCode", "02-7-3");
        form.put("shipmentsName", "赵六");
        form.put("shipmentsPhone", "13600000006");
        form.put("consigneeName", "王五");
        form.put("consigneePhone", "13600000005");
        form.put("deliveryAddress", "广州市白云区机场路100号");
        form.put("goodsName1", "服装");
        form.put("goodsNumber1", "3");
        form.put("goodsPacking1", "纸箱");
        form.put("transportFee", "30");
        form.put("payType", "2");
        // A one-element array lets the anonymous callback hand back its result, since captured
        // locals must be effectively final. It stays null until the reply arrives.
        String[] orderCode = new String[1];
        api.record(form, new Reply<GetOrderBean>() {
            @Override
            public void success(GetOrderBean result, Response response) {
                orderCode[0] = result.resp.getObj().getOrderCode();
            }
        });
        TestBackend.waitFor(() -> orderCode[0] != null);
        // The waybill is kept as the list returns it rather than as sent, so the screens receive
        // the same fields the list would give them.
        order = stored(orderCode[0]);
    }

    @After
    public void stopBackend() {
        TestBackend.stop(backend);
    }

    @Test
    public void newOrderDetailKeepsTheScreenWhenTheStandInRefusesTheVoid() {
        NewOrderDetailActivity activity = Robolectric.buildActivity(NewOrderDetailActivity.class,
                withOrder(NewOrderDetailActivity.class)).setup().get();
        // The waybill is voided through the API first. The screen's own void request below is
        // therefore made on an already-voided waybill, and the backend's refusal toast is what the
        // test waits for.
        boolean[] voided = new boolean[1];
        api.revocation(Collections.singletonMap("cargoCode", order.getCode()), new Reply<ReturnBase>() {
            @Override
            public void success(ReturnBase result, Response response) {
                voided[0] = true;
            }
        });
        TestBackend.waitFor(() -> voided[0]);
        activity.findViewById(R.id.title_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "只有收件库中的运单可以作废".equals(ShadowToast.getTextOfLatestToast()));
        // A refused void must leave the detail screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newOrderDetailLoggedOutOffersNoVoid() {
        // The user is saved before logging out so the finally block can put it back even when an
        // assertion fails.
        UserInfoBean user = BaseApp.gainContext().getUserInfo();
        BaseApp.gainContext().logout();
        try {
            NewOrderDetailActivity activity = Robolectric.buildActivity(NewOrderDetailActivity.class,
                    withOrder(NewOrderDetailActivity.class)).setup().get();
            // With nobody logged in, both the title_right action and the llt_cz group are hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.title_right).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.llt_cz).getVisibility());
        } finally {
            BaseApp.gainContext().setUserInfo(user); // other tests find the user as logging in left it
        }
    }

    @Test
    public void editPicksTheConsigneeFromThePopupThenReprints() {
        OrderEditActivity activity = Robolectric.buildActivity(OrderEditActivity.class, withOrder(OrderEditActivity.class))
                .setup().get();
        // The middle part of the recorded short code 02-7-3 shows in shortCode_2.
        assertEquals("7", ((TextView) activity.findViewById(R.id.shortCode_2)).getText().toString());
        activity.findViewById(R.id.tv_consignee_name).performClick();
        // Clicking the consignee name opens a search popup, and Robolectric records the latest
        // popup on the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText search = (EditText) popup.getContentView().findViewById(R.id.et_text);
        // Runs the looper until the popup is attached to its window, before typing into its search
        // field.
        TestBackend.waitFor(search::isAttachedToWindow);
        search.setText("陈");
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_listView);
        // The matching consignees arrive asynchronously, so the list is polled until it has at
        // least one row.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // getView builds the first row outside the list, and clicking it picks that consignee. For
        // 陈 the first match is 陈一 with phone 13700000001, as the stored values below confirm.
        list.getAdapter().getView(0, null, list).performClick();

        // Submitting saves the change. Once the success toast appears, the screen has started the
        // label print screen with the edited order.
        activity.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        Intent print = shadowOf(activity).getNextStartedActivity();
        assertEquals(BTPrinterActivity.class.getName(), print.getComponent().getClassName());
        assertEquals("陈一", ((OrderPrint) print.getSerializableExtra("orderdatas")).getOrder().get("consigneeName"));
        // The waybill is read back from the backend to show the change was stored and not only
        // displayed. The consignee site S002 must survive the change of consignee.
        OrderBean edited = stored(order.getOrder_code());
        assertEquals("陈一", edited.getConsignee_name());
        assertEquals("13700000001", edited.getConsignee_phone());
        assertEquals("S002", edited.getConsignee_sites());
    }

    @Test
    public void initSortOrderCodeSetsTheUsersCargoNumber() {
        OrderEditActivity activity = Robolectric.buildActivity(OrderEditActivity.class, withOrder(OrderEditActivity.class))
                .setup().get();
        // The presenter is built on the open activity and called directly. The toast confirms that
        // the value 40 was accepted.
        new OrderEditPresenter(activity).initSortOrderCode(40);
        TestBackend.waitFor(() -> "货号已设置为40".equals(ShadowToast.getTextOfLatestToast()));
        String[] next = new String[1];
        // Asking the backend for U001's next short order code shows that the setting reached the
        // server, not only the screen.
        api.getShortOrderCode("U001", new Reply<Map<String, String>>() {
            @Override
            public void success(Map<String, String> result, Response response) {
                next[0] = result.get("shortOrderCode");
            }
        });
        TestBackend.waitFor(() -> next[0] != null);
        assertEquals("40", next[0]);
    }

    @Test
    public void newOrderEditLoadsTheWaybillAndSubmitsAChange() {
        NewOrderEditActivity activity = Robolectric.buildActivity(NewOrderEditActivity.class,
                withOrder(NewOrderEditActivity.class)).setup().get();
        TextView goodsName1 = (TextView) activity.findViewById(R.id.goodsName1);
        // The screen loads the waybill's goods after opening. Waiting for the first goods name
        // shows the form is filled before the test edits it.
        TestBackend.waitFor(() -> "服装".equals(goodsName1.getText().toString()));
        ((EditText) activity.findViewById(R.id.remark)).setText("轻放");
        ((CheckBox) activity.findViewById(R.id.returnOrder)).setChecked(true);
        activity.findViewById(R.id.tijiao).performClick();
        TestBackend.waitFor(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Only the remark and the return box were changed. Every other field must come back as
        // recorded, and a checked return box is stored as is_return 1.
        OrderBean edited = stored(order.getOrder_code());
        assertEquals("轻放", edited.getRemark());
        assertEquals("赵六", edited.getShipments_name());
        assertEquals("王五", edited.getConsignee_name());
        assertEquals("S002", edited.getConsignee_sites());
        assertEquals("广州市白云区机场路100号", edited.getDelivery_address());
        assertEquals("1", edited.getIs_return());
    }

    @Test
    public void newOrderDetailShowsTheGoodsStartsTheSignScreenAndVoids() {
        NewOrderDetailActivity activity = Robolectric.buildActivity(NewOrderDetailActivity.class,
                withOrder(NewOrderDetailActivity.class)).setup().get();
        TextView cargoInfo = (TextView) activity.findViewById(R.id.tv_cargo_info);
        // The cargo line joins goodsName1, goodsNumber1 with 件, and goodsPacking1 from the
        // recorded form: 服装, 3 and 纸箱 give 服装 3件 纸箱.
        TestBackend.waitFor(() -> "服装 3件 纸箱".equals(cargoInfo.getText().toString()));
        assertEquals("运单号:" + order.getOrder_code(), text(activity, R.id.trackeNumber));
        assertEquals("货号：02-7-3", text(activity, R.id.tv_cargo_code));
        assertEquals("收货人：王五  13600000005", text(activity, R.id.tv_consignee));
        assertEquals("发货人：赵六  13600000006", text(activity, R.id.tv_shipper));
        // The fee 30, sent as a string, comes back formatted as the double 30.0.
        assertEquals("总运费：30.0", text(activity, R.id.tv_freight_fee));
        assertEquals("纸箱：3件", text(activity, R.id.carton));

        // Print starts BTPrinterActivity with an OrderPrint whose map carries the waybill under
        // the record API's camel-case keys.
        activity.findViewById(R.id.btn_print).performClick();
        Intent print = shadowOf(activity).getNextStartedActivity();
        assertEquals(BTPrinterActivity.class.getName(), print.getComponent().getClassName());
        Map<String, String> label = ((OrderPrint) print.getSerializableExtra("orderdatas")).getOrder();
        assertEquals(order.getOrder_code(), label.get("orderCode"));
        assertEquals("服装", label.get("goodsName1"));

        // btn_save starts ArrivalDetail2Activtiy carrying the same waybill, which is matched by
        // its code.
        activity.findViewById(R.id.btn_save).performClick();
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArrivalDetail2Activtiy.class.getName(), sign.getComponent().getClassName());
        assertEquals(order.getCode(), ((OrderBean) sign.getSerializableExtra("order")).getCode());

        shadowOf(Looper.getMainLooper()).idle(); // the buttons ignore a second tap within one frame
        activity.findViewById(R.id.btn_del).performClick();
        // Confirming the dialog voids the waybill. The list query then finds no row, so stored
        // returns null.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "运单作废成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, stored(order.getOrder_code()));
    }

    /**
     * Reads a view's current text as a String. The id must belong to a TextView, or the cast
     * fails.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Each screen here reads its waybill from the order extra, so every test opens its screen
     * through this intent.
     */
    private Intent withOrder(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("order", order);
    }

    /** The waybill as the list reads it from the stand-in; null once it has left the list. */
    private OrderBean stored(String orderCode) {
        // Uses the same one-element handoff as setup. The query filters by ordercode, and only the
        // first returned row is used.
        List<?>[] rows = new List<?>[1];
        api.getOrderList(Collections.singletonMap("ordercode", orderCode), new Reply<RespBean>() {
            @Override
            public void success(RespBean result, Response response) {
                rows[0] = result.resp.getRows();
            }
        });
        TestBackend.waitFor(() -> rows[0] != null);
        return rows[0].isEmpty() ? null : (OrderBean) rows[0].get(0);
    }

    /**
     * Callbacks here implement only success. A failed request throws from failure while waitFor
     * runs the looper, and that ends the test with the Retrofit error.
     */
    private abstract static class Reply<T> implements Callback<T> {
        @Override
        public void failure(RetrofitError error) {
            throw new AssertionError(error);
        }
    }

    @Test
    public void editOpensAListedWaybillKeepsItsShortCodeAndOffersTheSites() {
        OrderBean listed = stored("2017030100000001"); // short code 02-00001
        OrderEditActivity activity = Robolectric.buildActivity(OrderEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderEditActivity.class).putExtra("order", listed))
                .setup().get();
        // The listed short code splits at its dash: 02 goes to shortCode_1 and 00001 to
        // shortCode_2.
        assertEquals("02", text(activity, R.id.shortCode_1));
        assertEquals("00001", text(activity, R.id.shortCode_2));
        // et_pitStop must show the first cooperating site that login loaded.
        String firstSite = ((BaseApp) RuntimeEnvironment.getApplication()).getCoopers().get(0).getName();
        assertEquals(firstSite, text(activity, R.id.et_pitStop));

        // Choosing the second pickup option must leave the first part of the short code unchanged.
        activity.findViewById(R.id.et_tigoods_way).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 送货上门
        assertEquals("02", text(activity, R.id.shortCode_1));
    }

    @Test
    public void editSendsTheFreightAsPaidOnShipmentWithTheReceiptAndAddress() {
        OrderEditActivity activity = Robolectric.buildActivity(OrderEditActivity.class, withOrder(OrderEditActivity.class))
                .setup().get();
        ((EditText) activity.findViewById(R.id.edt_freight)).setText("40");
        // is_return opens a choice dialog, and the item at index 1 is chosen.
        activity.findViewById(R.id.is_return).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 需要
        activity.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The print map shows what was sent: the return flag as 1 and the recorded delivery
        // address unchanged.
        Map<String, String> sent = ((OrderPrint) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra("orderdatas")).getOrder();
        assertEquals("1", sent.get("isReturn"));
        assertEquals("广州市白云区机场路100号", sent.get("deliveryAddress"));
        // The whole freight of 40 is stored on the shipper's side as 40.0, and the consignee's
        // side is 0.0.
        OrderBean edited = stored(order.getOrder_code());
        assertEquals("40.0", edited.getShipments_pay());
        assertEquals("0.0", edited.getConsignee_pay());
    }

    @Test
    public void searchAnswerAfterTheConsigneeIsConfirmed() {
        OrderEditActivity activity = Robolectric.buildActivity(OrderEditActivity.class, withOrder(OrderEditActivity.class))
                .setup().get();
        activity.findViewById(R.id.tv_consignee_name).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText search = (EditText) popup.getContentView().findViewById(R.id.et_text);
        TestBackend.waitFor(search::isAttachedToWindow);
        search.setText("陈");
        popup.getContentView().findViewById(R.id.btn_ok).performClick(); // before the answer arrives
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_listView);
        // Waiting for the adapter lets the search answer arrive after the name was confirmed. The
        // confirmed text 陈 must stay as the consignee name and must not be replaced by a result.
        TestBackend.waitFor(() -> list.getAdapter() != null);
        assertEquals("陈", text(activity, R.id.tv_consignee_name));
    }

    @Test
    public void aLoneDecimalPointInTheCollectionAmount() {
        OrderEditActivity edit = Robolectric.buildActivity(OrderEditActivity.class, withOrder(OrderEditActivity.class))
                .setup().get();
        ((EditText) edit.findViewById(R.id.agency_fund)).setText(".");
        // Text watchers run inside setText, so no looper wait is needed. A lone '.' in the
        // collection amount gives a poundage of 0.
        assertEquals("0", text(edit, R.id.poundage));
        EditText insuredSum = (EditText) edit.findViewById(R.id.insured_sum);
        insuredSum.requestFocus();
        insuredSum.setText(".");
        // The insured sum follows the same rule: '.' gives an insured fee of 0.
        assertEquals("0", text(edit, R.id.insured_fee));

        // NewOrderEditActivity uses its own ids, collect_payment and goods_values, for the same
        // two amounts, and must show the same zeros.
        NewOrderEditActivity newEdit = Robolectric.buildActivity(NewOrderEditActivity.class,
                withOrder(NewOrderEditActivity.class)).setup().get();
        ((EditText) newEdit.findViewById(R.id.collect_payment)).setText(".");
        assertEquals("0", text(newEdit, R.id.poundage));
        ((EditText) newEdit.findViewById(R.id.goods_values)).setText(".");
        assertEquals("0", text(newEdit, R.id.insurance));
    }

    @Test
    public void aSiteWithoutAnInsuredRateChargesNoInsurance() {
        BaseApp.gainContext().getSiteInfo().setInsuredRate(""); // as the site screen saves a cleared rate
        OrderEditActivity edit = Robolectric.buildActivity(OrderEditActivity.class, withOrder(OrderEditActivity.class))
                .setup().get();
        EditText insuredSum = (EditText) edit.findViewById(R.id.insured_sum);
        insuredSum.requestFocus();
        insuredSum.setText("1000");
        // An empty rate charges nothing, so 1000 insured gives 0.0. This is formatted differently
        // from the '0' shown for a lone '.'.
        assertEquals("0.0", text(edit, R.id.insured_fee));

        NewOrderEditActivity newEdit = Robolectric.buildActivity(NewOrderEditActivity.class,
                withOrder(NewOrderEditActivity.class)).setup().get();
        ((EditText) newEdit.findViewById(R.id.goods_values)).setText("1000");
        assertEquals("0.0", text(newEdit, R.id.insurance));
    }

    @Test
    public void newOrderEditSendsTheCollectionTypeDeliveryAndPaymentParts() {
        OrderBean listed = stored("2017030100000001"); // paid on shipment, 50
        NewOrderEditActivity activity = Robolectric.buildActivity(NewOrderEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewOrderEditActivity.class).putExtra("order", listed))
                .setup().get();
        TestBackend.waitFor(() -> "服装".equals(text(activity, R.id.goodsName1)));
        // collect_payment_fee_way opens a choice dialog, and the item at index 1 is picked.
        activity.findViewById(R.id.collect_payment_fee_way).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 银行卡
        ((CheckBox) activity.findViewById(R.id.delivery)).setChecked(true);
        activity.findViewById(R.id.tijiao).performClick();
        TestBackend.waitFor(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Read back from the backend: payment_type 1 from the picked item, delivery_type 1 from
        // the checked box, is_return still 0, and the shipper's 50 kept as 50.0.
        OrderBean edited = stored(listed.getOrder_code());
        assertEquals("1", edited.getPayment_type());
        assertEquals("1", edited.getDelivery_type());
        assertEquals("0", edited.getIs_return());
        assertEquals("50.0", edited.getShipments_pay());

        // Reopening on the stored row checks that the screen maps those codes back to the same
        // choice and checkbox.
        NewOrderEditActivity again = Robolectric.buildActivity(NewOrderEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewOrderEditActivity.class).putExtra("order", edited))
                .setup().get();
        assertEquals("银行卡", text(again, R.id.collect_payment_fee_way));
        assertTrue(((CheckBox) again.findViewById(R.id.delivery)).isChecked());
    }

    @Test
    public void newOrderEditOpenedWithNobodyLoggedInGoesToLogin() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        // Clearing both the user and the site leaves nobody logged in. Setup logs in again before
        // the next test.
        app.setUserInfo(null);
        app.setSiteInfo(null);
        NewOrderEditActivity activity = Robolectric.buildActivity(NewOrderEditActivity.class,
                withOrder(NewOrderEditActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newOrderEditWithTheBackendDownSaysSoAndClosesItsLoading() {
        // Only the app's first server property is pointed at port 1 on loopback, where the
        // requests are expected to fail. The test's api client keeps its working endpoint.
        System.setProperty("kt56.server", "http://127.0.0.1:1");
        Robolectric.buildActivity(NewOrderEditActivity.class, withOrder(NewOrderEditActivity.class)).setup();
        TestBackend.waitFor(() -> "网络请求失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The second wait checks that the loading dialog is closed on failure, not only that the
        // toast appears.
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newOrderEditPriceRequestFailingSaysSoAndClosesItsLoading() {
        NewOrderEditActivity activity = Robolectric.buildActivity(NewOrderEditActivity.class,
                withOrder(NewOrderEditActivity.class)).setup().get();
        // The first load must be finished and its dialog closed before the server is broken, so
        // the later dialog check concerns only the new request.
        TestBackend.waitFor(() -> "服装".equals(text(activity, R.id.goodsName1)));
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        System.setProperty("kt56.server", "http://127.0.0.1:1");
        // Cleared so the failure toast awaited below cannot be left over from an earlier toast.
        ShadowToast.reset();
        activity.findViewById(R.id.goodsName1).performClick();
        ListView goods = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.good_list);
        TestBackend.waitFor(() -> goods.getAdapter().getCount() == 4); // 服装 电子产品 日用品 食品
        // Picking the second goods type changes the field at once and then sends a request that
        // fails against port 1.
        goods.performItemClick(null, 1, 1);
        assertEquals("电子产品", text(activity, R.id.goodsName1));
        TestBackend.waitFor(() -> "网络请求失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
