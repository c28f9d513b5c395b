/*
 * Drives the online-order screens against a fresh backend per test, signed in as the seeded user
 * before each test and stopped after it. Tests build OnlineOrderListActivity directly and wait for
 * its first page of rows. They then tap a row to build the OnlineOrderDetailActivity it starts,
 * and edit or submit that order. Submitting turns the order into a waybill, after which the print
 * button shows. Rows are read by rendering each adapter item and taking its order-number text.
 * Answers arrive asynchronously, so most steps wait with TestBackend.waitFor, and settle waits
 * half a second of real time for late answers.
 */
package com.sollaro.kt56yunchang.onlineorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.main.AppRun;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.OrderBean;
import com.sollaro.kt56yunchang.model.bean.OrderPrint;
import com.sollaro.kt56yunchang.model.bean.RespBean;
import com.sollaro.kt56yunchang.module.onlineorder.OnlineOrderDetailActivity;
import com.sollaro.kt56yunchang.module.onlineorder.OnlineOrderListActivity;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.module.ordermanagment.OrderScreening;
import com.sollaro.kt56yunchang.module.print.BTPrinterActivity;
import com.sollaro.kt56yunchang.network.ApiHost;
import com.sollaro.kt56yunchang.network.IOrderApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stubs.server.Backend;

/** The home tile's online orders: the list, its search and filter, and accepting one as a waybill. */
@RunWith(RobolectricTestRunner.class)
public class OnlineOrderTest {

    /**
     * The Robolectric run's application object, used to clear the signed-in user and site.
     */
    private final BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void logIn() {
        // The backend starts before the sign-in, because the login screen needs it to answer.
        backend = TestBackend.start();
        AppRun.signInSeeded();
    }

    @After
    public void stopBackend() {
        TestBackend.stop(backend);
    }

    /** Pulled down, a filtered list reloads its first page with the filter, not the whole list. */
    @Test
    public void pullingDownKeepsTheFilter() {
        OnlineOrderListActivity list = filteredList();
        assertEquals(1, rows(list).size());

        // The filtered list already holds one row; the pull reloads page one, and the wait plus
        // settle let that reload's answers land before comparing.
        pullDown(list);
        TestBackend.waitFor(() -> !rows(list).isEmpty());
        // settle covers an answer that comes after the first non-empty one, such as a second load
        // replacing the rows.
        settle();
        assertEquals(Collections.singletonList("微信订单号:WX201703000004"), rows(list));
    }

    /** A finger drag down the list from its top, as a user pulls it to refresh. */
    private static void pullDown(Activity list) {
        View pull = list.findViewById(R.id.pull_refresh_list);
        // Selecting row 0 puts the list at its top, where a downward drag counts as a pull; the
        // 100 ms idle lets the selection lay out.
        listView(list).setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // The drag ends 20 px above the bottom edge, so it spans almost the whole view height.
        float y1 = pull.getHeight() - 20;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty moves, 10 ms apart, step y evenly from 20 to y1; with a 600 px view y1 is 580
            // and each step adds 28 px.
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 20 + (y1 - 20) * i / 20, 0));
        }
        // The release at t+300 ends the drag at y1, and the 500 ms idle lets the release and any
        // refresh it starts run.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, y1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void listsTheStandInsOnlineOrders() {
        // The seeded orders come back with the highest number first.
        assertEquals(Arrays.asList("微信订单号:WX201703000004", "微信订单号:WX201703000003",
                "微信订单号:WX201703000002", "微信订单号:WX201703000001"), rows(openList()));
    }

    @Test
    public void aWeChatNumberFindsItsOrder() {
        OnlineOrderListActivity list = openList();
        type(list, R.id.et_search_text, "WX201703000003");
        list.findViewById(R.id.iv_search).performClick();
        // Waits for the search answer; non-empty is enough because the exact comparison follows.
        TestBackend.waitFor(() -> !rows(list).isEmpty());
        assertEquals(Collections.singletonList("微信订单号:WX201703000003"), rows(list));
    }

    /** The list is stopped while the filter screen is up, and resumes after taking its result. */
    @Test
    public void aFilterListsOnlyMatchingOrders() {
        assertEquals(Collections.singletonList("微信订单号:WX201703000004"), rows(filteredList()));
    }

    /** The list after the filter screen's result: consignee phone 13800000002, from 2017-03-01. */
    private OnlineOrderListActivity filteredList() {
        ActivityController<OnlineOrderListActivity> shown = listScreen();
        OnlineOrderListActivity list = shown.get();
        // title_right starts the filter screen for a result, which Robolectric records instead of
        // starting.
        list.findViewById(R.id.title_right).performClick();
        ShadowActivity.IntentForResult filter = shadowOf(list).getNextStartedActivityForResult();
        // Pausing and stopping the list now lets the restart and resume below replay the lifecycle
        // of a list returning from the filter screen.
        shown.pause().stop();
        Activity screening = Robolectric.buildActivity(OrderScreening.class, filter.intent).setup().get();
        screening.findViewById(R.id.tv_create_date_start).performClick();
        DatePickerDialog from = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 2 is March and the start date is 2017-03-01.
        from.updateDate(2017, 2, 1);
        from.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after the looper runs
        type(screening, R.id.edt_consignee_phone, "13800000002");
        screening.findViewById(R.id.btn_submit).performClick();
        // Restart, then deliver the result, then resume: this is the order Android uses when a
        // stopped activity gets a result back.
        shown.restart();
        shadowOf(list).receiveResult(filter.intent, shadowOf(screening).getResultCode(),
                shadowOf(screening).getResultIntent());
        shown.resume();
        // Waits for the filtered load, then settle lets any other pending load finish, so the
        // returned list holds its final rows.
        TestBackend.waitFor(() -> !rows(list).isEmpty());
        settle();
        return list;
    }

    @Test
    public void anOrderOpensWithItsShipperConsigneeAndGoods() {
        Activity order = openOrder("微信订单号:WX201703000001");
        assertEquals("张三", text(order, R.id.consignor_name));
        assertEquals("13800000001", text(order, R.id.consignor_phone));
        assertEquals("陈一", text(order, R.id.consignee));
        assertEquals("13700000001", text(order, R.id.consignee_phone));
        assertEquals("服装", text(order, R.id.goodsName1));
        assertEquals("8", text(order, R.id.goodsAmount1));
    }

    @Test
    public void aMissingConsigneePhoneIsRefused() {
        Activity order = openOrder("微信订单号:WX201703000001");
        // With the consignee phone cleared, submit stops at the check, and the print button
        // staying gone shows the order was not accepted.
        type(order, R.id.consignee_phone, "");
        order.findViewById(R.id.submit).performClick();
        assertEquals("收货人电话不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, order.findViewById(R.id.dayin).getVisibility());
    }

    @Test
    public void submittingMakesItAWaybill() {
        accept(openOrder("微信订单号:WX201703000001"));
        // An accepted order leaves the online list, so a freshly loaded list no longer holds it.
        assertFalse(rows(openList()).contains("微信订单号:WX201703000001"));
        // A one-slot array lets the anonymous callback store the answer, since captured locals
        // must be effectively final.
        RespBean[] waybills = new RespBean[1];
        // Queries the waybill list straight through the app's API interface, page 1 with 10 per
        // page, using the seeded user's site and user codes and no screen.
        new RestAdapter.Builder().setEndpoint(ApiHost.server()).build().create(IOrderApi.class)
                .getOrderList("1", "10", "", "S001", "S001", "U001", new Callback<RespBean>() {
                    @Override
                    public void success(RespBean result, Response response) {
                        waybills[0] = result;
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        throw error;
                    }
                });
        // If the call fails, waybills[0] stays null and this wait never succeeds.
        TestBackend.waitFor(() -> waybills[0] != null);
        // The newest waybill comes first, and its short code and consignee show it was made from
        // order 0001.
        OrderBean newest = waybills[0].resp.getList().get(0);
        assertEquals("02-00011", newest.getShort_order_code());
        assertEquals("陈一", newest.getConsignee_name());
    }

    /** Printing an accepted order labels it with the picked arrival site, not its neighbour in the list. */
    @Test
    public void printLabelsThePickedSite() {
        Activity order = openOrder("微信订单号:WX201703000001");
        order.findViewById(R.id.daozhan).performClick();
        AlertDialog sites = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the second entry of the site dialog (index 1), and the site field then shows it.
        shadowOf(sites).clickOnItem(1);
        assertEquals("03,深圳宝安网点", text(order, R.id.daozhan));
        accept(order);
        order.findViewById(R.id.dayin).performClick();
        // Print starts the printer screen with the order as a serializable extra, and building
        // that screen renders the label from it.
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(BTPrinterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("陈一", ((OrderPrint) next.getSerializableExtra("orderdatas")).getOrder().get("consigneeName"));
        String label = text(Robolectric.buildActivity(BTPrinterActivity.class, next).setup().get(), R.id.tv_label);
        // The label is passed as the message so a failure prints the whole label.
        assertTrue(label, label.contains("到站：深圳宝安网点  0755-81110003\n到站地址：深圳市宝安区新安路18号"));
    }

    /** An order accepted as it came labels its own arrival site, not the first one of the list. */
    @Test
    public void printLabelsTheOrdersOwnArrivalSite() {
        Activity order = openOrder("微信订单号:WX201703000002");
        // Order 0002 already carries this arrival site, so it is accepted without a pick.
        assertEquals("03,深圳宝安网点", text(order, R.id.daozhan));
        accept(order);
        order.findViewById(R.id.dayin).performClick();
        Intent next = shadowOf(order).getNextStartedActivity();
        String label = text(Robolectric.buildActivity(BTPrinterActivity.class, next).setup().get(), R.id.tv_label);
        assertTrue(label, label.contains("到站：深圳宝安网点  0755-81110003\n到站地址：深圳市宝安区新安路18号"));
    }

    private OnlineOrderListActivity openList() {
        return listScreen().get();
    }

    /** The list screen once its first page is in. */
    private ActivityController<OnlineOrderListActivity> listScreen() {
        // setup runs the activity from create through resume, which sends the first page's
        // request.
        ActivityController<OnlineOrderListActivity> list = Robolectric.buildActivity(OnlineOrderListActivity.class).setup();
        TestBackend.waitFor(() -> !rows(list.get()).isEmpty());
        return list;
    }

    /** Lets any answer still on its way arrive. */
    private static void settle() {
        // Compares the wall clock, not the looper's clock, so it waits a real half second for
        // background answers however the main looper is idled.
        long end = System.currentTimeMillis() + 500;
        TestBackend.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Taps the order's row in the list and opens the screen it starts, once its goods are in. */
    private Activity openOrder(String row) {
        OnlineOrderListActivity list = openList();
        // The list's first position comes before the rows, so a row's position is its index plus
        // one; an unknown row gives -1 and clicks position 0.
        listView(list).performItemClick(null, rows(list).indexOf(row) + 1, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        Activity order = Robolectric.buildActivity(OnlineOrderDetailActivity.class, next).setup().get();
        // The detail screen fetches its goods after opening; waiting for the first goods name
        // means the fields are filled before the test reads or types.
        TestBackend.waitFor(() -> !text(order, R.id.goodsName1).isEmpty());
        return order;
    }

    private static void accept(Activity order) {
        order.findViewById(R.id.submit).performClick();
        // The print button shows only once the submission is accepted, so its visibility marks the
        // waybill as made.
        TestBackend.waitFor(() -> order.findViewById(R.id.dayin).getVisibility() == View.VISIBLE);
    }

    private static ListView listView(Activity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** The WeChat order number each row shows. */
    private static List<String> rows(Activity list) {
        // The list view wraps its adapter with header and footer views, so rows are read from the
        // wrapped adapter and its count covers only orders.
        ListAdapter adapter = ((HeaderViewListAdapter) listView(list).getAdapter()).getWrappedAdapter();
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is rendered fresh with no recycled view, and its order-number text is
            // taken.
            numbers.add(text(adapter.getView(i, null, listView(list)), R.id.trackNumber));
        }
        return numbers;
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A lone decimal point, the first key of an amount like ".5", is taken as nothing yet. */
    @Test
    public void aLoneDecimalPointIsNoAmountYet() {
        Activity order = openOrder("微信订单号:WX201703000001");
        // The goods value feeds the insurance and the collection amount feeds the poundage, and a
        // lone point must count as zero in both.
        type(order, R.id.goods_values, ".");
        assertEquals("0", text(order, R.id.insurance));
        type(order, R.id.collect_payment, ".");
        assertEquals("0", text(order, R.id.poundage));
        type(order, R.id.kickback, ".");
        // Kickback and goods weight keep the point as typed, while the delivery fee field turns it
        // into "0.".
        assertEquals(".", text(order, R.id.kickback));
        type(order, R.id.goodsWeight1, ".");
        assertEquals(".", text(order, R.id.goodsWeight1));
        type(order, R.id.deliveryFee, ".");
        assertEquals("0.", text(order, R.id.deliveryFee));
    }

    @Test
    public void aSiteWithoutAnInsuredRateChargesNoInsurance() {
        Activity order = openOrder("微信订单号:WX201703000001");
        // With the insured rate empty, a goods value of 2000 must still give zero insurance.
        BaseApp.gainContext().getSiteInfo().setInsuredRate(""); // as the site screen saves a cleared rate
        type(order, R.id.goods_values, "2000");
        assertEquals("0", text(order, R.id.insurance));
    }

    @Test
    public void withNoSignedInUserAnOrderSendsToTheLogin() {
        OnlineOrderListActivity list = openList();
        // Position 1 is the first order row.
        listView(list).performItemClick(null, 1, 0);
        // The click's intent is already recorded; clearing user and site before the detail screen
        // is built makes it finish and start the login screen.
        app.setUserInfo(null);
        app.setSiteInfo(null);
        Activity order = Robolectric.buildActivity(OnlineOrderDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(order.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOrderOpenedWithTheBackendDownSaysSoAndClosesItsLoading() {
        OnlineOrderListActivity list = openList();
        listView(list).performItemClick(null, 1, 0);
        // Repointing the kt56.server property to port 1 on the local host before the detail screen
        // is built makes its requests fail.
        System.setProperty("kt56.server", "http://127.0.0.1:1");
        Robolectric.buildActivity(OnlineOrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        TestBackend.waitFor(() -> ShadowToast.showedToast("网络连接失败,请稍后重试!!"));
        // The loading dialog is the latest one shown, and waiting until it is no longer showing
        // checks that it closes after the failure.
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The collection fee follows the way picked for it when the amount changes afterwards. */
    @Test
    public void aBankCardCollectionKeepsTheCardRate() {
        Activity order = openOrder("微信订单号:WX201703000001");
        type(order, R.id.collect_payment, "1000");
        order.findViewById(R.id.collect_payment_fee_way).performClick();
        // Item 1 of the fee-way dialog is picked at amount 1000, and retyping 2000 must recompute
        // the poundage with that way, giving 12.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        type(order, R.id.collect_payment, "2000");
        assertEquals("12", text(order, R.id.poundage));
    }

    /** A consignee found by phone, with no transfer, prices a cash-on-delivery order at the consignee's own rates. */
    @Test
    public void aConsigneeFoundByPhoneRepricesTheGoods() {
        Activity order = openOrder("微信订单号:WX201703000001");
        settle(); // the order's own member lookups answer first
        order.findViewById(R.id.transport_fee_way).performClick();
        // Picks item 0 of the transport fee way, after which the seeded order's transport fee
        // becomes 60.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestBackend.waitFor(() -> "60".equals(text(order, R.id.transport_fee1)));
        // Focus enters the phone field before typing and leaves it for the remark after, as a user
        // leaving the field, and the test then waits for the found member number.
        order.findViewById(R.id.consignee_phone).requestFocus();
        type(order, R.id.consignee_phone, "13800000001");
        order.findViewById(R.id.remark).requestFocus();
        TestBackend.waitFor(() -> "V1001".equals(text(order, R.id.consignee_number)));
        settle();
        // The found consignee's rates bring the transport fee from 60 to 48.
        assertEquals("48", text(order, R.id.transport_fee1));
    }

    /** A paying unit typed by name rather than picked from the list is accepted. */
    @Test
    public void aTypedPayingUnitIsAccepted() {
        Activity order = openOrder("微信订单号:WX201703000001");
        // accept returns only once the print button shows, so passing means the typed name was
        // accepted.
        type(order, R.id.fukuandanwei, "广州衣联服饰");
        accept(order);
    }
}
