/*
 * Checks an order form, submits it to the order service and passes the saved order on to the
 * Bluetooth print screen. It also fetches a short order code, and prints a QR ticket on the
 * Bluetooth printer held in BaseApp. record checks the fee split and the required fields, then
 * filters every value into a new map. submit posts that map through Retrofit, and on success puts
 * the returned order and cargo codes into the same map, wraps it in OrderPrint and opens
 * BTPrinterActivity. submit_QR prints straight through BaseApp.printer with BaseApp.state, and
 * sends the user to BTSetActivity when no printer is set or its status reports a problem. The view
 * given to the constructor must also be a Context, because strings and resources are read from it.
 */
package com.sollaro.kt56yunchang.presenter;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.OrderPrint;
import com.sollaro.kt56yunchang.model.bean.RecordBackBean;
import com.sollaro.kt56yunchang.model.bean.RespRecordBackBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.module.print.BTPrinterActivity;
import com.sollaro.kt56yunchang.module.print.BTSetActivity;
import com.sollaro.kt56yunchang.module.record.IRecordQR;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.utils.IDGenerator;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.utils.ToolString;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rego.PrintLib.printLibException;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecordQRPresenter {
    private IRecordQR mIRecordView;
    private Context mContext;

    public RecordQRPresenter(IRecordQR iRecord) {
        this.mIRecordView = iRecord;
        // The view is cast to Context, so passing a view that is not a Context throws
        // ClassCastException here.
        mContext = (Context) mIRecordView;
    }

    /**
     * 开单
     */
    public void record(Map<String, String> options) {

        // A missing or empty amount counts as "0". Text that is not numeric throws
        // NumberFormatException out of record.
        float consigneepay = Float.parseFloat(ToolString.emptyToString(options.get("CONSIGNEEPAY"), "0"));
        float shipmentspay = Float.parseFloat(ToolString.emptyToString(options.get("SHIPMENTSPAY"), "0"));
        float checkoutpay = Float.parseFloat(ToolString.emptyToString(options.get("CHECKOUTPAY"), "0"));
        float deductpay = Float.parseFloat(ToolString.emptyToString(options.get("DEDUCTPAY"), "0"));
        float sum = consigneepay + shipmentspay + checkoutpay + deductpay;

        // The four parts must add up to TRANSPORT_FEE to the cent, so both sides are rounded to
        // whole cents. For example 12.3 + 7.7 may come out as 19.999998 as a float; times 100 that
        // rounds to 2000, which matches a fee of "20".
        if (Math.round(sum * 100) != Math.round(Float.parseFloat(ToolString.emptyToString(options.get("TRANSPORT_FEE"), "0")) * 100)) {
            mIRecordView.toast(R.string.transportfee_error);
        } else if ("1".equals(options.get("collectionPay"))
                && (ToolString.isEmpty(options.get("ACCOUNT_NAME"))
                || ToolString.isEmpty(options.get("BANK_ACCOUNT")))) {
            mIRecordView.toast(R.string.bank_info_null);
        } else if (ToolString.isEmpty(options.get("CARGO_NUMBER")) || "0".equals(options.get("CARGO_NUMBER"))) {
            mIRecordView.toast(R.string.cargo_number_null);
        } else if (ToolString.isEmpty(options.get("PASS_SITES_CODE"))) {
            mIRecordView.toast(R.string.pass_sites_null);
        } else {
            // Copies every entry with StringFilter applied to its value and the key left as is.
            // The map passed in stays unchanged, and submit later writes into this copy.
            Map<String, String> optionsC = new HashMap<>();

            for (Map.Entry<String, String> entry : options.entrySet()) {
                String key = entry.getKey();
                String value = ToolString.StringFilter(entry.getValue());

                optionsC.put(key, value);
            }
            submit(optionsC);


        }
    }

    /**
     * 提交开单
     */
    private void submit(final Map<String, String> options) {
        // When offline only a toast is shown and no request is made.
        if (!mIRecordView.isNetworkConnected()) {
            mIRecordView.toast(R.string.network_not_connected);

        } else {
            // A new adapter with full request logging is built on each submit.
            RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL)
                    .setEndpoint(ApiHost.server()).build();
            IOrderApi orderApi = restAdapter.create(IOrderApi.class);
            // The loading indicator stays on until the success or failure callback turns it off.
            mIRecordView.loading(true);
            orderApi.record1(options, new Callback<RespRecordBackBean>() {
                @Override
                public void success(RespRecordBackBean result, Response response) {
                    mIRecordView.loading(false);
                    ReturnCode returnCode = result.resp.getReturnCode();
                    // Any code other than SUCCESS, including a null one, shows the server message
                    // and keeps the form open.
                    if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                        RecordBackBean rbb = result.resp.getObj();
                        Bundle bundle = new Bundle();
                        // When the response has no object, the server message is stored under
                        // orderCode and cargoCode is left unset, so the print screen still gets an
                        // order.
                        if (rbb != null) {
                            String orderCode = rbb.getOrderCode();
                            String cargoCode = rbb.getCode();
                            options.put("orderCode", orderCode);
                            options.put("cargoCode", cargoCode);

                        } else {
                            options.put("orderCode", result.resp.getMessage());
                        }

                        OrderPrint order = new OrderPrint();
                        // The filtered form values and the returned codes travel together in one
                        // OrderPrint.
                        order.setOrder(options);

                        bundle.putSerializable("orderdatas", order);
                        bundle.putString("which", "main");

                        // The form closes right after the print screen is opened.
                        mIRecordView.overlay(BTPrinterActivity.class, bundle);
                        mIRecordView.finishMe();

                    } else {
                        mIRecordView.toast(result.resp.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    mIRecordView.loading(false);
                    mIRecordView.toast(R.string.http_exception_error);
                }
            });
        }
    }

    /**
     * Gets a short order code for the user stored in BaseApp, whose user info must not be null. It
     * shows no loading indicator, and a failed request does nothing.
     */
    public void getShortOrderCode() {
        if (!mIRecordView.isNetworkConnected()) {
            mIRecordView.toast(R.string.network_not_connected);

        } else {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(ApiHost.server()).build();
            IOrderApi orderApi = restAdapter.create(IOrderApi.class);

            BaseApp mbaseApp = BaseApp.gainContext();
            String userCode = mbaseApp.getUserInfo().getCode();
            orderApi.getShortOrderCode(userCode, new Callback<Map<String, String>>() {
                @Override
                public void success(Map<String, String> stringMap, Response response) {
                    // If the key is missing, null is passed to the view as is.
                    String shortOrderCode = stringMap.get("shortOrderCode");
                    mIRecordView.setShortCodeTwo(shortOrderCode);
                }

                @Override
                public void failure(RetrofitError retrofitError) {

                }
            });
        }
    }

    public void submit_QR(Map<String, String> options) {
        printTic(options);
    }

    /**
     * Prints the QR ticket for the form data, but only when a printer is set and its status is not
     * 1 or 3.
     */
    private void printTic(Map<String, String> datas) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "order");
        // With no printer set, the user is sent to BTSetActivity with from set to "order".
        if (BaseApp.printer == null) {
            mIRecordView.overlay(BTSetActivity.class, bundle);
            ToolAlert.toastShort(mContext.getResources().getString(R.string.bt_printer_nocon));
            return;
        }
        try {

            int status = BaseApp.printer
                    .ASCII_QueryPrinterStatus(BaseApp.state);
            // Status 1 also opens the Bluetooth settings screen. Status 3 only shows a toast. Any
            // other value goes on to printing.
            if (status == 1) {
                mIRecordView.overlay(BTSetActivity.class, bundle);
                ToolAlert.toastShort(mContext.getResources().getString(R.string.bt_printer_con_break));
                return;
            } else if (status == 3) {
                ToolAlert.toastShort(mContext.getResources().getString(R.string.bt_printer_npaper));
                return;
            } else {
                String CONSIGNEE_P = ToolString.emptyToString(datas.get("CONSIGNEE_SITES"), "");
                String CONSIGNEE_SITES = URLEncoder.encode(datas.get("consigneeSiteName"), "utf-8");
                String consigneeSitePhone = ToolString.emptyToString(datas.get("consigneeSitePhone"), "");
                String consigneeArea = URLEncoder.encode(ToolString.emptyToString(datas.get("consigneeArea"), ""), "utf-8");

                String number = ToolString.emptyToString(datas.get("CARGO_NUMBER"), "");
                // The cargo label is the short code and the count joined by a dash. For example,
                // new_shortCode "A12" and CARGO_NUMBER "3" give "A12-3", and a missing short code
                // gives "-3".
                String CARGO_NUMBER = ToolString.emptyToString(datas.get("new_shortCode"), "")
                        + "-" + ToolString.emptyToString(datas.get("CARGO_NUMBER"), "");
                String TransportFee = ToolString.emptyToString(datas.get("LONG_DISTANCE_FEE"), "");
                String remark = ToolString.emptyToString(datas.get("REMARK"), "");
                String remarkindex = ToolString.emptyToString(datas.get("REMARKINDEX"), "");
                String IDENTIFICATION = ToolString.emptyToString(datas.get("IDENTIFICATION"), "");
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");

                String createTime = sdf1.format(new Date());
                String createDate = sdf2.format(new Date());

                // The QR payload is comma-separated: a new UUID, IDENTIFICATION, the fee, the
                // cargo label, the count, BaseApp.imei, the yyyyMMddHHmmss time and REMARKINDEX,
                // ending with '#'.
                String qrcodestr = IDGenerator.getUUID() + "," + IDENTIFICATION
                        + "," + TransportFee + "," + CARGO_NUMBER
                        + "," + number + "," + BaseApp.imei + "," + createDate+","+remarkindex+"#";
                Log.e("小票内容", "");
                // The QR code prints first, and the text block follows below it.
                BaseApp.printer.ASCII_PrintQRCode(BaseApp.state, qrcodestr, 6, 1, 2);
                String PS = "注：此小票不作为托运凭证，请到开票区自助办理。\r\n\r\n\r\n\r\n\r\n";
                StringBuilder sb = new StringBuilder();

                // The consignee, phone, collection, account and account-holder labels are printed
                // with nothing after them.
                sb.append("到站：").append(IDENTIFICATION).append("  ")
                        .append(datas.get("consigneeSiteName")).append("    ")
                        .append("货号：").append(CARGO_NUMBER).append("\r\n")
                        .append("件数：").append(number).append("    ")
                        .append("运费：").append(TransportFee).append("\r\n").append("\n")
                        .append("收货人：").append("            ")
                        .append("收货电话：").append("            ").append("\r\n").append("\n")
                        .append("代收款：").append("\r\n").append("\n")
                        .append("账号：").append("                         ")
                        .append("开户人：").append("\r\n").append("\n").append("备注：").append(remark).append("\r\n").append("\n")
                        .append("开票时间：").append(createTime).append("\r\n").append("\n").append(PS);

                // The text is sent as GB2312 bytes so the Chinese labels print.
                BaseApp.printer.ASCII_SendString(BaseApp.state, sb.toString(), "GB2312");

                BaseApp.printer.ASCII_FeedLines(BaseApp.state, (byte) 5);

                // The view hears of success only after every print command has gone through. A
                // printLibException skips this call and is only logged.
                mIRecordView.onTicketPrinted();
            }
        } catch (printLibException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * 蓝牙打印机打印小票
     */
    private void printTic_zj(Map<String, String> datas) {

        BaseApp mbaseApp = BaseApp.gainContext();
        UserInfoBean userInfo = mbaseApp.getUserInfo();
        if (userInfo == null) {
            ToolAlert.toastShort(mContext.getResources().getString(R.string.user_null));
            mIRecordView.forward(LoginActivity.class);
        } else if (mbaseApp.getmService() == null) {
            mIRecordView.overlay(BTSetActivity.class);
            ToolAlert.toastShort(mContext.getResources().getString(R.string.bt_printer_nocon));

        } else if (BaseApp.printer == null) {
            mIRecordView.overlay(BTSetActivity.class);
            ToolAlert.toastShort(mContext.getResources().getString(R.string.bt_printer_nocon));

        } else if (!mbaseApp.getmService().isBTopen()) {
            ToolAlert.toastShort(mContext.getResources().getString(R.string.bt_printer_con_break));
            mIRecordView.overlay(BTSetActivity.class);
        } else {

            try {
                // The header line is the site's logistics name followed by a fixed suffix.
                String logisticsName = ToolString.emptyToString(mbaseApp.getSiteInfo().getLogisticsName(), "") + "自助开票凭证\n";
                mbaseApp.getmService()
                        .sendMessage(logisticsName, "GBK");
                // When orderCode is missing, "123456" is encoded in the QR code instead.
                String QRStr = ToolString.emptyToString(datas.get("orderCode"), "123456");
                // If GBK is not supported, this stays empty, so the length sent is 0.
                byte[] data = new byte[]{};
                try {
                    data = QRStr.getBytes("GBK");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // data length as four hex digits, split into low and high byte
                String hexStr = Integer.toHexString(data.length);
                // Pads the hex length to four digits and splits it into bytes. For example, 300
                // bytes gives "12c", then "012c", so the low byte is "2c" and the high byte is
                // "01".
                while (hexStr.length() < 4) {
                    hexStr = "0" + hexStr;
                }
                String l = hexStr.substring(2, 4);
                String h = hexStr.substring(0, 2);
                byte[] dl = ToolString.hexStringToBytes(l);
                byte[] dh = ToolString.hexStringToBytes(h);

                // ESC Z QR-code command, then length (low, high) and the data itself
                byte[] sendDatas = concat(new byte[]{0x1B, 'Z', 0x00, 0x00, 0x08}, dl);
                sendDatas = concat(sendDatas, dh);
                sendDatas = concat(sendDatas, data);
                mbaseApp.getmService().write(sendDatas);

                // IS_CONFIRMED_SITE "0" prints consigneeArea; any other value, or none, prints
                // CONSIGNEE_P.
                String consigneeArea = "到站："
                        + ToolString.emptyToString(
                        "0".equals(datas
                                .get("IS_CONFIRMED_SITE")) ? datas
                                .get("consigneeArea") : datas.get("CONSIGNEE_P"), "");
                mbaseApp.getmService()
                        .sendMessage(consigneeArea, "GBK");
                String CARGO_NUMBER = "件数："
                        + ToolString.emptyToString(datas.get("CARGO_NUMBER"), "");
                mbaseApp.getmService()
                        .sendMessage(CARGO_NUMBER, "GBK");
                // The cargo line joins shortCode1, shortCode and the count with dashes.
                String SHORTCODE = "货号："
                        + ToolString.emptyToString(
                        datas.get("shortCode1"), "")
                        + "-"
                        + ToolString.emptyToString(datas
                        .get("shortCode"), "") + "-"
                        + ToolString.emptyToString(datas.get("CARGO_NUMBER"), "");
                mbaseApp.getmService()
                        .sendMessage(SHORTCODE, "GBK");
                String TransportFee = "运费：" + ToolString.emptyToString(datas.get("LONG_DISTANCE_FEE"), "");
                mbaseApp.getmService()
                        .sendMessage(TransportFee, "GBK");
                String remark = "备注：" + ToolString.emptyToString(datas.get("REMARK"), "");
                mbaseApp.getmService().sendMessage(remark, "GBK");
                String PS = "注：此小票不作为托运凭证，请到开票区自助办理。\n\n";
                mbaseApp.getmService()
                        .sendMessage(PS, "GBK");
                // setShotOrderCode runs only after every line has been sent. Any exception before
                // it skips it and is only logged.
                BaseApp.gainContext().setShotOrderCode();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns a new array holding a and then b, and leaves both inputs unchanged. For example, a
     * 5-byte header plus a 1-byte low length gives 6 bytes.
     */
    static byte[] concat(byte[] a, byte[] b) {
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}
