/*
 * Builds adapters, popups and widgets outside any screen, passes them data shaped as callers
 * would, and reads back their shown text with texts. texts walks a view tree in order, skips
 * hidden views and joins non-empty TextView texts with "|". The other checks cover recycled rows
 * that must not keep a stale status, a popup row that is tapped and returned to its caller, and a
 * loading dialog that must not keep a destroyed activity alive.
 */
package com.sollaro.kt56yunchang.widget;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollaro.kt56yunchang.adapter.AuthenticationAdapter;
import com.sollaro.kt56yunchang.adapter.TransitVehicleRecordAdapter;
import com.sollaro.kt56yunchang.adapter.TransitVehicleRecordDetailAdapter;
import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.model.bean.AuthenticationBean;
import com.sollaro.kt56yunchang.model.bean.RecepitBean;
import com.sollaro.kt56yunchang.model.bean.VehicleRecordBean;
import com.sollaro.kt56yunchang.model.bean.VehicleRecordDetailBean;
import com.sollaro.kt56yunchang.module.recepitmanager.RecepitManngerAdapter;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.viewpagerindicator.LineTabPageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Adapters and widgets that no screen of the first commit uses, given data as their callers would give it. */
@RunWith(RobolectricTestRunner.class)
public class ScreenlessPartsTest {

    /**
     * One row type serves both popups: each first-string method returns a, and each second-string
     * method returns b.
     */
    static class Item implements AutoCompleSearchWindow.IPopString, MenuPopStringList.IMenuPopString {
        final String a, b;

        Item(String a, String b) {
            this.a = a;
            this.b = b;
        }

        public String getString() { return a; }
        public String getString2() { return b; }
        public String getMenuPopString() { return a; }
        public String getMenuPopString2() { return b; }
    }

    @Test
    public void showTheDataTheyAreGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        Gson gson = new Gson();

        AuthenticationBean auth = gson.fromJson("{pcName:'营业执照',auStatus:'2',auOpinion:'照片不清晰'}", AuthenticationBean.class);
        // The status code "2" is expected to render as the rejection label, followed by the
        // opinion.
        assertEquals("营业执照|审核未通过|照片不清晰",
                texts(new AuthenticationAdapter(Arrays.asList(auth), activity).getView(0, null, parent)));
        VehicleRecordBean vehicle = new VehicleRecordBean();
        vehicle.setLeaveSitesName("天河总站");
        vehicle.setNo_complete_count("3");
        vehicle.setDeliver_time("2017-03-01 08:00");
        assertEquals("出发网点：天河总站|未接单数：3|发货时间：2017-03-01 08:00",
                texts(new TransitVehicleRecordAdapter(Arrays.asList(vehicle), activity).getView(0, null, parent)));
        VehicleRecordDetailBean detail = gson.fromJson("{SHORT_ORDER_CODE:'02-7',CONSIGNEE_NAME:'张三',"
                + "CONSIGNEE_PHONE:'13800000001',CARGO_NAME:'服装',CREATE_TIME:'2017-03-01',receive_status:'1'}",
                VehicleRecordDetailBean.class);
        assertEquals("货号：02-7|收货人：张三 13800000001|货名：服装|日期：2017-03-01|已接",
                texts(new TransitVehicleRecordDetailAdapter(Arrays.asList(detail), activity).getView(0, null, parent)));
        RecepitBean unsent = new RecepitBean();
        unsent.setOrderCode("2017030100000001");
        unsent.setReceive_name("周敏");
        unsent.setReceive_sites_name("天河总站");
        unsent.setReceive_time("2017-03-02");
        unsent.setBill_status("0");
        RecepitBean returned = new RecepitBean();
        returned.setBill_status("3");
        RecepitManngerAdapter receipts = new RecepitManngerAdapter(Arrays.asList(unsent, returned), activity, null);
        View row = receipts.getView(0, null, parent);
        assertEquals("运单号:2017030100000001|接收人:周敏|接收站点:天河总站|接收时间:2017-03-02|签收", texts(row));
        // The first row is recycled for a returned receipt, whose sign button must be hidden.
        assertEquals(View.GONE, receipts.getView(1, row, parent).findViewById(R.id.Sign).getVisibility());

        // one tab per page, a tap turns the pager
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public CharSequence getPageTitle(int position) { return "页" + position; }
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        parent.addView(pager);
        LineTabPageIndicator indicator = new LineTabPageIndicator(activity);
        indicator.setViewPager(pager);
        assertEquals("页0|页1|页2", texts(indicator));
        ((ViewGroup) indicator.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());

        // popups: rows from the models, a tapped row goes back to the caller
        final List<Item> chosen = new ArrayList<>();
        List<Item> items = Arrays.asList(new Item("天河总站", "01"), new Item("白云网点", "02"));
        MenuPopStringList<Item> menu = new MenuPopStringList<Item>(activity, items) {
            public void onCityChooseLinstener(Item item, int pos) {
                chosen.add(item);
            }
        };
        menu.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Builds the row straight from the popup's list adapter, which is the same view a user
        // would tap.
        row = row(menu.getContentView(), 1, parent);
        assertEquals("白云网点|02", texts(row));
        row.performClick();
        AutoCompleSearchWindowTwo<Item> search = new AutoCompleSearchWindowTwo<Item>(activity) {
            public void onItemChooseLinstener(Item item, int position) {
                chosen.add(item);
            }
            public void onOkButtonClicked(String text) {
            }
            public void afterTextChanged(Editable s) {
            }
        };
        search.showAtLocation(parent, Gravity.CENTER, 0, 0);
        search.updateList(items);
        row = row(search.getContentView(), 0, parent);
        assertEquals("天河总站|01", texts(row));
        row.performClick();
        // Picks are collected in tap order: the menu row first, then the search row.
        assertEquals(Arrays.asList(items.get(1), items.get(0)), chosen);
        // Each popup closes itself after a row is picked.
        assertFalse(menu.isShowing() || search.isShowing());

        MyProgressDialog dialog = MyProgressDialog.createDialog(activity);
        dialog.show();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("加载中"));
        // Back dismisses the loading box and also finishes the activity beneath it.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aClosedScreenIsNotKeptByItsLoadingDialog() throws InterruptedException {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // not shown: the test runner itself keeps every dialog shown during a test
        MyProgressDialog.createDialog(screen.get());
        WeakReference<Activity> closed = new WeakReference<>(screen.get());
        screen.pause().stop().destroy();
        screen = null;
        // Collection is not guaranteed on the first call, so the test retries up to 20 times, 50
        // ms apart.
        for (int i = 0; i < 20 && closed.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(closed.get());
    }

    @Test
    public void aRecycledOrderRowShowsOnlyItsOwnReceiveStatus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        Gson gson = new Gson();
        List<VehicleRecordDetailBean> orders = Arrays.asList(
                gson.fromJson("{SHORT_ORDER_CODE:'02-7',CONSIGNEE_NAME:'张三',CONSIGNEE_PHONE:'13800000001',"
                        + "CARGO_NAME:'服装',CREATE_TIME:'2017-03-01',receive_status:'1'}", VehicleRecordDetailBean.class),
                gson.fromJson("{SHORT_ORDER_CODE:'02-8',CONSIGNEE_NAME:'李四',CONSIGNEE_PHONE:'13800000002',"
                        + "CARGO_NAME:'鞋',CREATE_TIME:'2017-03-01',receive_status:'0'}", VehicleRecordDetailBean.class));
        TransitVehicleRecordDetailAdapter adapter = new TransitVehicleRecordDetailAdapter(orders, activity);
        // The first order is received. Its row is then reused for the second, unreceived order,
        // and no received label may carry over.
        View row = adapter.getView(0, null, parent);
        assertEquals("货号：02-8|收货人：李四 13800000002|货名：鞋|日期：2017-03-01",
                texts(adapter.getView(1, row, parent)));
    }

    private static View row(View content, int position, ViewGroup parent) {
        // Both popups expose their rows through the same list id.
        ListView list = (ListView) content.findViewById(R.id.lv_listView);
        return list.getAdapter().getView(position, null, parent);
    }

    /** The shown texts of a view tree, in order, joined with "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden subtrees are skipped, so a GONE view adds nothing to the text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView, buttons included, adds its text only when it is non-empty. Groups are
        // walked child by child in index order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? "|" : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
