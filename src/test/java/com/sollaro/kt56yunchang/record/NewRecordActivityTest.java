/*
 * Drives the create-waybill screen under Robolectric against a backend started for each test,
 * signed in with the seeded account, and checks what the form computes and what a submit records.
 * Every test begins in logInAndOpen, which waits until the screen has filled its cargo number, its
 * default arrival site and its payer-unit suggestions, because all three arrive asynchronously.
 * The helpers act as a user would: they type into fields, pick sites, goods and popup rows, and
 * leave fields so that focus-driven lookups fire. submitAndPrint submits the form, waits for the
 * print button and the goods-lines answer, then returns the order map that was handed to the print
 * screen. Recorded waybills are checked through Waybills and through raw reads of the backend's
 * order list.
 */
package com.sollaro.kt56yunchang.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.TestBackend;
import com.sollaro.kt56yunchang.main.AppRun;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sollaro.kt56yunchang.model.bean.GoodsPackgeBean;
import com.sollaro.kt56yunchang.model.bean.OrderBean;
import com.sollaro.kt56yunchang.model.bean.OrderPrint;
import com.sollaro.kt56yunchang.module.ordermanagment.OrderDetailActivtiy;
import com.sollaro.kt56yunchang.module.ordermanagment.OrderManagerActivity;
import com.sollaro.kt56yunchang.module.personalcenter.Revise_Site_Activity;
import com.sollaro.kt56yunchang.module.print.BTPrinterActivity;
import com.sollaro.kt56yunchang.module.record.NewRecordActivity;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.network.ApiHost;
import com.sollaro.kt56yunchang.ordermanagment.Waybills;
import com.sollaro.kt56yunchang.widget.qr.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import stubs.server.Backend;

/**
 * The create-waybill screen against the backend stand-in, logged in as admin of 天河总站 (S001).
 * Its arrival sites are the other four: 02 白云 (S002), 03 宝安, 04 虎门 (S004), 05 南海.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRecordActivityTest {

    /**
     * The Robolectric application, cast so that a test can clear the signed-in user and site.
     */
    private final BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
    private Backend backend;
    private NewRecordActivity screen;

    @Before
    public void logInAndOpen() {
        // Each test gets its own backend, and stop in the @After method shuts it down again.
        backend = TestBackend.start();
        AppRun.signInSeeded();

        screen = Robolectric.buildActivity(NewRecordActivity.class, new Intent(app, NewRecordActivity.class))
                .setup().get();
        // The first arrival site (02) is the default. Asserting before these asynchronous answers
        // have landed would race the screen.
        TestBackend.waitFor(() -> text(R.id.CargoNumber).equals("00008") && text(R.id.daozhan).equals("02,广州白云网点")
                && ((AutoCompleteTextView) screen.findViewById(R.id.fukuandanwei)).getAdapter() != null);
    }

    @After
    public void stop() {
        TestBackend.stop(backend);
    }

    @Test
    public void recordsAWaybillWithTwoGoodsLinesAndOpensThePrintScreen() throws Exception {
        // Uses leave rather than type, because the member lookup that fills the name and phone
        // runs only when the field loses focus.
        leave(R.id.consignor_number, "V1001");
        TestBackend.waitFor(() -> text(R.id.consignor_name).equals("张三"));
        assertEquals("13800000001", text(R.id.consignor_phone));
        type(screen, R.id.consignee, "陈一");
        type(screen, R.id.consignee_phone, "13700000001");
        // Position 2 of the site picker is 虎门, whose mark then reads 04.
        chooseSite(2);
        assertEquals("04", text(R.id.mark));

        pickGoods(R.id.goodsName1, "服装");
        type(screen, R.id.goodsAmount1, "10");
        type(screen, R.id.goodsWeight1, "50");
        // The freight is filled in asynchronously, so the test polls rather than asserting at
        // once.
        TestBackend.waitFor(() -> text(R.id.transport_fee1).equals("120"));
        screen.findViewById(R.id.addGoods).performClick();
        pickGoods(R.id.goodsName2, "食品");
        type(screen, R.id.goodsAmount2, "2");
        TestBackend.waitFor(() -> text(R.id.transport_fee2).equals("24"));
        // The total is the sum of the two lines: 120 + 24 = 144.
        assertEquals("144", text(R.id.total));

        Map<String, String> order = submitAndPrint();
        OrderBean listed = Waybills.find(order.get("orderCode"));
        assertEquals("S004", listed.getConsignee_sites());
        assertEquals("服装,食品", listed.getCargo_name());
        assertEquals("东莞虎门网点", order.get("consName"));
        assertEquals("东莞市虎门镇连升路6号", order.get("consAddress")); // the chosen site's, not its neighbour's
        assertEquals("0769-81110004", order.get("contactPhone"));
        assertEquals("食品", order.get("goodsName2"));
        // The print map carries the total as a decimal string, so 144 arrives as "144.0".
        assertEquals("144.0", order.get("sumFee"));
        assertEquals("", text(R.id.consignor_name)); // a clean form for the next one
    }

    @Test
    public void keepingTheShownSiteGivesTheWaybillAFullCargoNumber() {
        fillShipperConsigneeAndGoods();
        Map<String, String> order = submitAndPrint();
        // Keeping the default site 02 and cargo number 00008 joins them as "02-00008" in the
        // recorded short order code.
        assertEquals("02", order.get("autoIdentification"));
        assertEquals("00008", order.get("shortMidCode"));
        assertEquals("02-00008", Waybills.find(order.get("orderCode")).getShort_order_code());
    }

    @Test
    public void aWaybillRecordedWithNoInsuranceOpensInTheDetailReprintsAndVoids() {
        fillShipperConsigneeAndGoods();
        OrderBean recorded = Waybills.find(submitAndPrint().get("orderCode"));
        // Clears the toast left by submitAndPrint, so the wait below can only be met by the detail
        // screen's own query answer.
        ShadowToast.reset();
        OrderDetailActivtiy detail = Robolectric.buildActivity(OrderDetailActivtiy.class,
                new Intent(app, OrderDetailActivtiy.class).putExtra("order", recorded)).setup().get();
        TestBackend.waitFor(() -> "查询成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.btn_print_lable).performClick();
        Intent print = shadowOf(detail).getNextStartedActivity();
        assertEquals(recorded.getOrder_code(), ((OrderPrint) print.getSerializableExtra("orderdatas")).getOrder().get("orderCode"));
        shadowOf(Looper.getMainLooper()).idle(); // the buttons ignore a second tap within one frame
        detail.findViewById(R.id.title_right).performClick();
        // Confirms the void dialog. The waybill must then be gone from the backend once the detail
        // screen finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(detail::isFinishing);
        assertNull(Waybills.find(recorded.getOrder_code()));
    }

    @Test
    public void itsCargoNumberScannedInOrderManagementListsJustThatWaybill() {
        fillShipperConsigneeAndGoods();
        String orderCode = submitAndPrint().get("orderCode");
        OrderManagerActivity manager = Robolectric.buildActivity(OrderManagerActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) manager.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        Waybills.rows(list, 3);
        // On the scan screen, the first child of the content form is the code field and the second
        // child submits it.
        Waybills.through(manager, R.id.scan_image, CaptureActivity.class, scan -> {
            ViewGroup form = (ViewGroup) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
            ((EditText) form.getChildAt(0)).setText("02-00008");
            form.getChildAt(1).performClick();
        });
        // Only the waybill with this cargo number may remain in the list.
        assertEquals(List.of(orderCode), Waybills.rows(list, 1));
    }

    @Test
    public void totalPiecesIsTheSumOfTheGoodsLinesAfterEachEdit() {
        type(screen, R.id.goodsAmount1, "5");
        screen.findViewById(R.id.addGoods).performClick();
        type(screen, R.id.goodsAmount2, "2");
        type(screen, R.id.goodsWeight2, "3");
        // Pieces are 5 + 2 = 7. A line's weight does not count toward the pieces.
        assertEquals("7", text(R.id.totalGoodsNumber));
        type(screen, R.id.goodsWeight1, "4");
        // Editing a weight re-sums the lines, but the count stays 7.
        assertEquals("7", text(R.id.totalGoodsNumber));
    }

    @Test
    public void freightOfALineIsTheLargestOfItsNumberWeightAndVolumePrice() {
        chooseSite(0); // 白云 服装: 5 a piece, 1.2 a kg, 150 a m³
        pickGoods(R.id.goodsName1, "服装");
        type(screen, R.id.goodsAmount1, "10");
        // By the piece: 10 × 5 = 50.
        TestBackend.waitFor(() -> text(R.id.transport_fee1).equals("50"));
        type(screen, R.id.goodsWeight1, "50");
        // By weight: 50 kg × 1.2 = 60, which beats 50.
        assertEquals("60", text(R.id.transport_fee1));
        type(screen, R.id.goodsVolume1, "0.5");
        // By volume: 0.5 m³ × 150 = 75, now the largest. With one line, the total freight equals
        // it.
        assertEquals("75", text(R.id.transport_fee1));
        assertEquals("75", text(R.id.total_transportFee));
    }

    @Test
    public void consigneeFreightRateOfAMemberScalesTheFreight() {
        leave(R.id.consignee_number, "V1002"); // 李四 of 宝安, pays 200% of the freight
        TestBackend.waitFor(() -> text(R.id.consignee).equals("李四") && text(R.id.daozhan).equals("03,深圳宝安网点"));
        type(screen, R.id.transport_fee1, "40");
        // The consignee's rate doubles the typed freight: 40 × 200% = 80.
        assertEquals("80", text(R.id.total_transportFee));
        assertEquals("运费折扣率：200%", text(R.id.remark));
    }

    @Test
    public void aMemberRateKeepsTheDeliveryAndReceiptNotesAndTheTypedRemark() {
        type(screen, R.id.remark, "易碎");
        ((CheckBox) screen.findViewById(R.id.delivery)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.returnOrder)).setChecked(true);
        leave(R.id.consignee_number, "V1002");
        TestBackend.waitFor(() -> text(R.id.consignee).equals("李四") && text(R.id.daozhan).equals("03,深圳宝安网点"));
        type(screen, R.id.transport_fee1, "40");
        // The remark is rebuilt in a fixed order: first the rate note, then the typed remark, then
        // the delivery note, then the receipt note.
        assertEquals("运费折扣率：200%易碎送货上门签回单", text(R.id.remark));
    }

    @Test
    public void aShipperChosenAmongMembersOnOnePhoneBringsTheirFreightRate() {
        screen.findViewById(R.id.transport_fee_way).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 内付: the shipper's rate counts
        leave(R.id.consignor_phone, "13800000002");
        waitForPopupList(R.id.vipList).performItemClick(null, 1, 1); // 王五, who pays 150%
        assertEquals("王五", text(R.id.consignor_name));
        type(screen, R.id.transport_fee1, "40");
        // The shipper's 150% applies: 40 × 150% = 60.
        assertEquals("60", text(R.id.total_transportFee));
    }

    @Test
    public void insuranceAndCollectionFeeFollowTheSiteRates() {
        type(screen, R.id.goods_values, "1234"); // 0.3%, rounded up
        // 1234 × 0.3% = 3.702, rounded up to 4.
        assertEquals("4", text(R.id.insurance));
        type(screen, R.id.collect_payment, "1050"); // cash 1%, card 0.6%, rounded up
        // Cash: 1050 × 1% = 10.5, rounded up to 11.
        assertEquals("11", text(R.id.poundage));
        screen.findViewById(R.id.collect_way).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Card: 1050 × 0.6% = 6.3, rounded up to 7.
        assertEquals("7", text(R.id.poundage));
    }

    @Test
    public void aSiteSavedWithoutAnInsuredRateChargesNoInsurance() {
        Revise_Site_Activity site = Robolectric.buildActivity(Revise_Site_Activity.class).setup().get();
        // Clears the insured rate and saves the site. The open form then prices insurance at 0.
        type(site, R.id.insured_rate, "");
        site.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor(site::isFinishing);
        type(screen, R.id.goods_values, "1234");
        assertEquals("0", text(R.id.insurance));
    }

    @Test
    public void cardChosenBeforeTheAmountAndAPayerUnitTypedByHandGoOnTheWaybill() {
        screen.findViewById(R.id.collect_way).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 银行卡, before any amount
        type(screen, R.id.collect_payment, "1050");
        // Choosing card before any amount still applies the card rate once the amount is typed:
        // 6.3, rounded up to 7.
        assertEquals("7", text(R.id.poundage));
        fillShipperConsigneeAndGoods();
        type(screen, R.id.fukuandanwei, "天河五金行"); // not one from the list
        assertEquals("1", Waybills.find(submitAndPrint().get("orderCode")).getPayment_type());
    }

    @Test
    public void transitPointsAndFeeAreTheChosenSitesNotItsNeighbours() {
        pickHumenTransit();
        // At this point 5% of the freight is below the minimum, so the fee is the floor of 15.
        assertEquals("15.0", text(R.id.transferFee));
        type(screen, R.id.transport_fee1, "400");
        // 400 × 5% = 20, which is above the floor.
        assertEquals("20.0", text(R.id.transferFee));
    }

    @Test
    public void afterATransitPointTheWaybillGoesToTheSitePickedFromTheReloadedList() {
        pickHumenTransit(); // the sites reload as those of 虎门中转's level: 04 虎门, 05 南海
        // Each round opens the picker and dismisses it again, so the test counts the rows of the
        // newest list without leaving dialogs open.
        TestBackend.waitFor(() -> { // the reloaded list, not the first one (another answer may close the loading box first)
            screen.findViewById(R.id.daozhan).performClick();
            AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
            choices.dismiss();
            return choices.getListView().getCount() == 2;
        });
        fillShipperConsigneeAndGoods();
        // Position 1 of the reloaded list is 05 南海, not the second site of the first list.
        chooseSite(1);
        assertEquals("05,佛山南海网点", text(R.id.daozhan));
        Map<String, String> order = submitAndPrint();
        assertEquals("S005", Waybills.find(order.get("orderCode")).getConsignee_sites());
        assertEquals("0757-81110005", order.get("contactPhone"));
    }

    @Test
    public void severalMembersOnOnePhoneOfferTheChooser() {
        leave(R.id.consignee_phone, "13800000002");
        ListView members = waitForPopupList(R.id.vipList);
        // Two members share this phone, so the chooser opens instead of filling the form directly.
        assertEquals(2, members.getAdapter().getCount());
        members.performItemClick(null, 1, 1); // 王五, who takes it at 虎门 by 虎门中转
        assertEquals("王五", text(R.id.consignee));
        assertEquals("V1003", text(R.id.consignee_number));
        assertEquals("04,东莞虎门网点", text(R.id.daozhan));
        assertEquals("虎门中转", text(R.id.endSite));
    }

    @Test
    public void aMissingShipperNameSendsNothing() throws Exception {
        // A snapshot of the order list, to show afterwards that the failed submit recorded
        // nothing.
        String before = get("/order/getOrderList?sitesCode=S001");
        type(screen, R.id.consignor_phone, "13700000001");
        type(screen, R.id.consignee_phone, "13700000002");
        screen.findViewById(R.id.submit).performClick();
        assertEquals("发货人不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, get("/order/getOrderList?sitesCode=S001"));
        // The print button stays hidden, because nothing was recorded.
        assertEquals(View.GONE, screen.findViewById(R.id.dayin).getVisibility());
    }

    @Test
    public void aFailedFetchOfTheRecordedGoodsClosesTheLoadingBoxAndSaysSo() throws Exception {
        String before = get("/order/getOrderList?sitesCode=S001");
        fillShipperConsigneeAndGoods();
        screen.findViewById(R.id.submit).performClick();
        // Polls for up to 1000 × 10 ms, about ten seconds.
        for (int i = 0; i < 1000 && before.equals(get("/order/getOrderList?sitesCode=S001")); i++) {
            Thread.sleep(10); // until it is recorded; the screen has not heard yet
        }
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10); // until the answer waits in the screen's queue; then the backend goes before the goods lines are asked for
        }
        // Stopping the backend here makes the goods-lines request fail after the waybill has
        // already been saved.
        TestBackend.stop(backend);
        TestBackend.waitFor(() -> "网络连接失败,请稍后重试!!".equals(ShadowToast.getTextOfLatestToast()));
        // The waybill was recorded, so the print button still shows even though the goods fetch
        // failed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dayin).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withNoSignedInUserTheScreenSendsToTheLogin() {
        // With neither a user nor a site, building the screen must send the user to the login
        // screen instead.
        app.setUserInfo(null);
        app.setSiteInfo(null);
        NewRecordActivity opened = Robolectric.buildActivity(NewRecordActivity.class,
                new Intent(app, NewRecordActivity.class)).setup().get();
        assertTrue(opened.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(opened).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearInTheTitleStartsAFreshForm() {
        type(screen, R.id.consignor_name, "张三");
        // The title button clears the form and restarts this same screen.
        screen.findViewById(R.id.title_right).performClick();
        assertEquals("", text(R.id.consignor_name));
        assertTrue(screen.isFinishing());
        assertEquals(NewRecordActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks 虎门 and its one transit point, 虎门中转: 5%, at least 15. */
    private void pickHumenTransit() {
        chooseSite(2);
        ((CheckBox) screen.findViewById(R.id.tranfer)).setChecked(true);
        // The destination row appears only after the transfer box is ticked and the screen has
        // answered.
        TestBackend.waitFor(() -> screen.findViewById(R.id.mudidi).getVisibility() == View.VISIBLE);
        // The transit-point popup reuses the goods popup's list id.
        ListView points = popupList(R.id.endSite, R.id.good_list);
        TestBackend.waitFor(() -> points.getAdapter().getCount() == 1 && "虎门中转".equals(points.getAdapter().getItem(0)));
        points.performItemClick(null, 0, 0);
        assertEquals("虎门中转", text(R.id.endSite));
    }

    /** A shipper, a consignee and one line of goods with its freight: what submitting asks for. */
    private void fillShipperConsigneeAndGoods() {
        type(screen, R.id.consignor_name, "张三");
        type(screen, R.id.consignor_phone, "13800000001");
        type(screen, R.id.consignee_phone, "13700000001");
        pickGoods(R.id.goodsName1, "服装");
        type(screen, R.id.goodsAmount1, "10");
        // Submitting needs a freight, which arrives asynchronously after the goods are picked.
        TestBackend.waitFor(() -> !text(R.id.transport_fee1).isEmpty());
    }

    /** Submits the form, then taps 打印: the waybill as handed to the print screen. */
    private Map<String, String> submitAndPrint() {
        screen.findViewById(R.id.submit).performClick();
        // The print button appears once the waybill is recorded.
        TestBackend.waitFor(() -> screen.findViewById(R.id.dayin).getVisibility() == View.VISIBLE);
        TestBackend.waitFor(() -> "查询成功".equals(ShadowToast.getTextOfLatestToast())); // its goods lines
        screen.findViewById(R.id.dayin).performClick();
        Intent print = shadowOf(screen).getNextStartedActivity();
        assertEquals(BTPrinterActivity.class.getName(), print.getComponent().getClassName());
        return ((OrderPrint) print.getSerializableExtra("orderdatas")).getOrder();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types into a field and moves on, as the member lookups wait for the field to lose focus. */
    private void leave(int id, String text) {
        View field = screen.findViewById(id);
        field.requestFocus();
        type(screen, id, text);
        // Moving focus away is what starts the member lookup.
        screen.findViewById(R.id.remark).requestFocus();
    }

    private void chooseSite(int position) {
        screen.findViewById(R.id.daozhan).performClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // The position refers to the list of the newest site dialog, which may already be a
        // reloaded one.
        shadowOf(list).clickOnItem(position);
    }

    /** Taps a field that opens a picker popup and returns the popup's list. */
    private ListView popupList(int field, int list) {
        screen.findViewById(field).performClick();
        return waitForPopupList(list);
    }

    private ListView waitForPopupList(int list) {
        TestBackend.waitFor(() -> {
            // Requires the list id inside the popup, so that a stale popup of another kind is not
            // returned.
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            return popup != null && popup.isShowing() && popup.getContentView().findViewById(list) != null;
        });
        return (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(list);
    }

    /** Taps a goods name field and picks the name from the goods popup. */
    private void pickGoods(int field, String name) {
        ListView goods = popupList(field, R.id.good_list);
        TestBackend.waitFor(() -> goods.getAdapter().getCount() == 4); // 服装 电子产品 日用品 食品
        // The names are distinct, so at most one row is clicked. If the name is missing, the
        // assert below fails.
        for (int i = 0; i < 4; i++) {
            if (name.equals(((GoodsPackgeBean) goods.getAdapter().getItem(i)).getName())) {
                goods.performItemClick(null, i, i);
            }
        }
        assertEquals(name, text(field));
    }

    private static String get(String path) throws Exception {
        try (InputStream in = new URL(ApiHost.server() + path).openStream()) {
            // The "\A" delimiter makes the whole response a single token. Note that an empty body
            // would make next throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
