/*
 * Prints a waybill label. onCreate builds the label text from the OrderPrint extra and shows it,
 * and the print button sends that same text to a WIFI or a Bluetooth label printer, chosen by the
 * version stored in the app object. The WIFI path runs on a worker thread and reports its result
 * back on the UI thread. The Bluetooth path sends at once, or sends the user to the connection
 * screen when no connected service is stored. makeLabel builds fixed lines from the order map, and
 * field takes the first non-empty value of several alternative keys.
 */
package com.sollaro.kt56yunchang.module.print;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.printer.ConnectionState;
import com.printer.RemotePrinter;
import com.printer.VAR.TransType;
import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.model.bean.OrderPrint;
import com.sollaro.kt56yunchang.model.bean.SitesInfoBean;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.zj.btsdk.BluetoothService;

import java.util.Map;

/**
 * 打印运单标签：显示由运单数据（extra "orderdatas"）生成的标签，点击打印发到设置的标签机。
 * 标签机类型见 SetLablePrinterActivity：0 为WIFI（RemotePrinter，地址为 BaseApp 的 host:port），
 * 1 为蓝牙（BaseApp 保存的 BluetoothService，未连接时先去 BTSetActivity 连接）。
 */
public class BTPrinterActivity extends BaseActivity {

    private MyTitleLayout title;
    private TextView tvLabel;

    /**
     * The launching intent must carry this under "orderdatas", because onCreate calls getOrder on
     * it directly.
     */
    OrderPrint order;
    /**
     * 标签内容，显示和打印的是同一段文字
     */
    private String label;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_printer);
        title = (MyTitleLayout) findViewById(R.id.title);
        tvLabel = (TextView) findViewById(R.id.tv_label);
        title.setTitle(getString(R.string.label_print_title));

        order = (OrderPrint) getIntent().getSerializableExtra("orderdatas");
        label = makeLabel(order.getOrder());
        tvLabel.setText(label);

        findViewById(R.id.btn_print).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                print();
            }
        });
    }

    private void print() {
        // Only version 0 selects WIFI; any other value goes to the Bluetooth path.
        if (mbaseApp.getLablePrinterVersion() == 0) {
            printWifi();
        } else {
            printBluetooth();
        }
    }

    /**
     * 蓝牙标签机：没有连接时去连接页面，连上后回来再点打印
     */
    private void printBluetooth() {
        BluetoothService service = mbaseApp.getmService();
        // null means no connection has been stored in the app object. A stored service that is no
        // longer connected is treated the same way.
        if (service == null || service.getState() != BluetoothService.STATE_CONNECTED) {
            toast(R.string.bt_printer_nocon);
            Bundle bundle = new Bundle();
            // Nothing is queued for later printing: after connecting, the user comes back here and
            // taps print again.
            bundle.putString("from", "order");
            overlay(BTSetActivity.class, bundle);
            return;
        }
        // The GBK charset is passed so the Chinese label text is sent as GBK bytes.
        service.sendMessage(label, "GBK");
        toast(R.string.label_printed);
    }

    /**
     * WIFI标签机：连接、查询打印机状态、发送标签都是网络操作，放在子线程里
     */
    private void printWifi() {
        // Built on the UI thread before the worker starts, from the stored label printer host and
        // port; for example, host h and port p give "h:p".
        final String address = mbaseApp.getLablePrinterHost() + ":" + mbaseApp.getPort();
        new Thread(new Runnable() {
            @Override
            public void run() {
                RemotePrinter printer = new RemotePrinter(TransType.TRANS_WIFI, address);
                boolean printed = false;
                // open 只说明连上了；打印机回答了状态查询之后 ConnectionState.connected 才为 true
                if (printer.open() && ConnectionState.connected) {
                    byte[] data = printer.convertImage(label);
                    // Counts as printed only when sendData reports that every converted byte was
                    // written; a short write is reported as unreachable.
                    printed = printer.sendData(data) == data.length;
                }
                // close runs on both the success path and the failure path.
                printer.close();
                final int msg = printed ? R.string.label_printed : R.string.label_printer_unreachable;
                // Toasts must be shown on the UI thread, so the result is posted back from the
                // worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast(msg);
                    }
                });
            }
        }).start();
    }

    /**
     * 标签文字：运单号、货号、发站、到站、收货人、货物。
     * 运单页（getParams_2）和提交后的打印（提交参数）用的键不同，先取前者
     */
    private String makeLabel(Map<String, String> datas) {
        StringBuilder sb = new StringBuilder();
        sb.append("运单号：").append(field(datas, "orderCode")).append("\n");
        // The three parts are joined with "-", so A, 12 and 3 give "A-12-3"; empty parts keep
        // their dashes, so only 3 gives "--3".
        sb.append("货号：").append(field(datas, "autoIdentification", "shortCode1"))
                .append("-").append(field(datas, "shortMidCode", "shortCode"))
                .append("-").append(field(datas, "cargoNumber", "CARGO_NUMBER")).append("\n");
        // The departure line comes from the logged-in site, not from the order map, and is left
        // out when no site info is stored.
        SitesInfoBean site = mbaseApp.getSiteInfo();
        if (site != null) {
            sb.append("发站：").append(ToolString.emptyToString(site.getName(), "")).append("\n");
        }
        sb.append("到站：").append(field(datas, "arriveStation", "consigneeSiteName")).append("  ")
                .append(field(datas, "contactPhone")).append("\n");
        // Optional lines are added only when their field is non-empty, so the label's line count
        // varies.
        if (!ToolString.isEmpty(field(datas, "consAddress"))) {
            sb.append("到站地址：").append(field(datas, "consAddress")).append("\n");
        }
        if (!ToolString.isEmpty(field(datas, "consigneeArea"))) {
            sb.append("目的地：").append(field(datas, "consigneeArea")).append("\n");
        }
        sb.append("收货人：").append(field(datas, "consigneeName", "CONSIGNEE_NAME")).append("  ")
                .append(field(datas, "consigneePhone", "CONSIGNEE_PHONE")).append("\n");
        sb.append("货物：").append(field(datas, "cargoName", "CARGO_NAME")).append("  ")
                .append(field(datas, "cargoNumber", "CARGO_NUMBER")).append("件\n");
        sb.append("\n\n\n");
        return sb.toString();
    }

    /**
     * 第一个不为空的字段，都为空时为""
     */
    private static String field(Map<String, String> datas, String... keys) {
        // Keys are tried in the given order and the first non-empty value wins; for example,
        // cargoNumber "" and CARGO_NUMBER "5" give "5".
        for (String key : keys) {
            if (!ToolString.isEmpty(datas.get(key))) {
                return datas.get(key);
            }
        }
        return "";
    }
}
