package com.sollaro.kt56yunchang.ordermanagment;

import com.google.gson.Gson;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.GetOrderBean;
import com.sollaro.kt56yunchang.model.bean.GuiJiBean;
import com.sollaro.kt56yunchang.model.bean.OrderBean;
import com.sollaro.kt56yunchang.model.bean.RespArriveSiteBean;
import com.sollaro.kt56yunchang.model.bean.RespBean;
import com.sollaro.kt56yunchang.model.bean.SimpleRespBean;
import com.sollaro.kt56yunchang.model.bean.Trace;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The stand-in's waybills and the signed-in user, read and written over its HTTP API. */
final class Waybills {
    private Waybills() {
    }

    /** Signs in as the app does (user and site into BaseApp) and caches the cooperating sites. */
    static void login(String name, String password) {
        SimpleRespBean user = call("/user/getUser", "userName=" + name + "&passWord=" + password, SimpleRespBean.class);
        BaseApp app = BaseApp.gainContext();
        app.setUserInfo(user.resp.getObj().getUserInfoBean());
        app.setSiteInfo(user.resp.getObj().getSitesInfoBean());
        app.setCoopers(call("/order/getCooperativeSiteInfo?levelCode=", null, RespArriveSiteBean.class).resp.getList());
    }

    /** The listed waybill with this order code, or null (a voided one is no longer listed). */
    static OrderBean find(String orderCode) {
        List<OrderBean> list = call("/order/getOrderList?ordercode=" + orderCode, null, RespBean.class).resp.getList();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The waybill's trace rows, one description a line. */
    static String trace(String code) {
        StringBuilder all = new StringBuilder();
        for (Trace.RespBean.ListBean row : call("/order/getOrderGuiJi?code=" + code, null, GuiJiBean.class).resp.getList()) {
            all.append(row.getDescription()).append('\n');
        }
        return all.toString();
    }

    /** Records a waybill at the signed-in user's site through /order/record; returns its order code. */
    static String record(String consigneeName, String consigneePhone, String shortMidCode) {
        String form = "sitesCode=S001&userCode=U001&consigneeSitesCode=S002&shipmentsName=周八&shipmentsPhone=13500000008"
                + "&consigneeName=" + consigneeName + "&consigneePhone=" + consigneePhone
                + "&autoIdentification=02&shortMidCode=" + shortMidCode + "&goodsName1=服装&goodsNumber1=2";
        return call("/order/record", form, GetOrderBean.class).resp.getObj().getOrderCode();
    }

    /** A GET, or a form POST when form is given; the JSON answer as type. */
    private static <T> T call(String path, String form, Class<T> type) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("kt56.server") + path).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                StringBuilder encoded = new StringBuilder();
                for (String pair : form.split("&")) {
                    String[] kv = pair.split("=", 2);
                    encoded.append(encoded.length() == 0 ? "" : "&").append(kv[0]).append('=')
                            .append(URLEncoder.encode(kv[1], "UTF-8"));
                }
                try (OutputStream out = c.getOutputStream()) {
                    out.write(encoded.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(in, type);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
