// Stands in for the freight backend the app calls (IOrderApi, IOtherApi, IUserApi) and its /trace page.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.Store.num;
import static stubs.server.Store.s;

/**
 * A small HTTP server with one handler per API method, at the paths of the app's interfaces
 * (/order/..., /other/..., /user/...). Reads come as GET query parameters, writes and login as
 * form posts. Answers use the app's shapes: most are wrapped in "resp", returnCode 1 is SUCCESS and
 * 2 FAIL, and a query result carries its page in both "list" and "rows" with "total".
 * Run on its own with {@code main(port)}, or in-process with {@link #start(int)} / {@link #stop()}.
 */
public class Backend {
    private static final int SUCCESS = 1;
    private static final int FAIL = 2;

    private final Store store = new Store();
    private HttpServer server;
    /** The Host header of the request being answered, for the links an answer carries. */
    private String host;

    /** One API method: the request's parameters in, the JSON answer out. */
    private interface Call {
        JsonObject answer(Map<String, String> p) throws Refused;
    }

    /** An answer with an HTTP error status, so the app's failure() branch runs. */
    private static class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port);
    }

    /** Starts serving on the port (0 picks a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        orderCalls();
        otherCalls();
        userCalls();
        server.createContext("/trace", this::tracePage);
        server.createContext("/banner/", this::bannerImage);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- IOrderApi -----------------------------------------------------------------------

    private void orderCalls() {
        on("/order/getOrderList", p -> resp(page(store.where("waybills", w -> !"1".equals(s(w, "del_flag"))
                && is(w, "order_status", p.get("orderstatus"))
                && (atSite(w, p.get("sitesCode")) && atSite(w, p.get("sistesCode")) && atSite(w, p.get("ordersCode")))
                && is(w, "consignee_sites", p.get("PASS_SITES_CODE"))
                && has(w, "consignee_name", p.get("consignee")) && has(w, "consignee_phone", p.get("consigneePhone"))
                && has(w, "shipments_name", p.get("shipments")) && has(w, "shipments_phone", p.get("shipmentsPhone"))
                && between(w, p.get("search_beginDate"), p.get("search_endDate"))
                && member(w, p.get("vip_no"))
                && has(w, "order_code", p.get("ordercode")) && has(w, "short_order_code", p.get("shortordercode"))), p)));
        on("/order/getOnlineOrderList", p -> resp(page(store.where("onlineOrders", o ->
                has(o, "wechat_order_code", p.get("wechatOrderCode")) && is(o, "shipments_sites", p.get("sitesCode"))
                && has(o, "consignee_name", p.get("consigneeName")) && has(o, "consignee_phone", p.get("consigneePhone"))
                && has(o, "shipments_name", p.get("shipmentsName")) && has(o, "shipments_phone", p.get("shipmentsPhone"))
                && between(o, p.get("startTime"), p.get("endTime")) && is(o, "consignee_sites", p.get("CODE"))
                && member(o, p.get("vip_no")) && has(o, "order_code", p.get("orderCode"))), p)));
        on("/order/getShortOrderCode", p -> {
            JsonObject user = store.find("users", "code", p.getOrDefault("userCode", ""));
            JsonObject r = new JsonObject();
            if (user == null) {
                r.addProperty("message", "用户不存在");
            } else {
                int next = user.get("shortOrderCode").getAsInt();
                user.addProperty("shortOrderCode", next + 1);
                r.addProperty("shortOrderCode", String.valueOf(next));
            }
            return r;
        });
        on("/order/initShortOrderCode", p -> {
            JsonObject user = store.find("users", "code", p.getOrDefault("userCode", ""));
            JsonObject r = new JsonObject();
            if (user == null || !p.getOrDefault("shortOrderCode", "").matches("\\d+")) {
                r.addProperty("message", "设置失败");
            } else {
                user.addProperty("shortOrderCode", Integer.parseInt(p.get("shortOrderCode")));
                r.addProperty("message", "货号已设置为" + p.get("shortOrderCode"));
            }
            return r;
        });
        on("/order/record", p -> resp(obj(Store.camel(store.record(p)), "开单成功")));
        on("/order/record1", p -> resp(recordBack(store.record(p))));
        on("/order/onlineRecord", p -> {
            JsonObject online = store.find("onlineOrders", "code", p.getOrDefault("cargoCode", ""));
            if (online != null) {
                store.array("onlineOrders").remove(online);
            }
            return resp(recordBack(store.record(p)));
        });
        on("/order/saveOnlineOrder", p -> {
            JsonObject online = store.find("onlineOrders", "code", p.getOrDefault("cargoCode", ""));
            if (online == null) {
                return resp(result(FAIL, "订单不存在或已受理"));
            }
            store.array("onlineOrders").remove(online);
            JsonObject w = store.record(p);
            w.addProperty("wechat_order_code", s(online, "wechat_order_code"));
            return resp(obj(Store.camel(w), "受理成功"));
        });
        on("/order/orderEdit", p -> {
            JsonObject w = waybill(p.get("code"), p.get("cargoCode"), p.get("orderCode"), p.get("orderId"));
            if (w == null) {
                return result(FAIL, "运单不存在");
            }
            Map<String, String> form = new HashMap<>(p);
            String editor = form.remove("userCode");
            form.remove("sitesCode");
            store.edit(w, form);
            w.addProperty("update_code", editor);
            store.complete(w);
            store.trace(w, "运单已修改");
            return result(SUCCESS, "修改成功");
        });
        on("/order/getGoodsDetail", p -> {
            JsonObject w = waybill(p.get("code"));
            JsonObject o = w != null ? w : store.find("onlineOrders", "code", p.getOrDefault("code", ""));
            if (o == null) {
                return resp(page(Collections.emptyList(), FAIL, "运单不存在"));
            }
            return resp(page(items(o.getAsJsonArray("goods")), SUCCESS, "查询成功"));
        });
        on("/order/getOrderInfo", p -> {
            JsonObject w = waybill(p.get("code"));
            if (w == null) {
                return resp(result(FAIL, "运单不存在"));
            }
            JsonObject goods = new JsonObject();
            List<JsonObject> lines = items(w.getAsJsonArray("goods"));
            for (int i = 0; i < lines.size() && i < 4; i++) {
                goods.add("GoodsEntity" + (i + 1), lines.get(i));
            }
            return resp(obj(goods, "查询成功"));
        });
        on("/order/revocation", p -> {
            JsonObject w = waybill(p.get("cargoCode"));
            if (w == null || !"1".equals(s(w, "order_status"))) {
                return result(FAIL, "只有收件库中的运单可以作废");
            }
            w.addProperty("order_status", "9");
            w.addProperty("del_flag", "1");
            w.addProperty("update_code", p.get("userCode"));
            store.trace(w, "【" + store.siteName(p.getOrDefault("sitesCode", "")) + "】运单已作废");
            return result(SUCCESS, "作废成功");
        });
        on("/order/releaseCargo", p -> {
            JsonObject w = waybill(p.get("cargoCode"));
            if (w == null || !"3".equals(s(w, "order_status"))) {
                return resp(result(FAIL, "运单未到货，不能签收"));
            }
            w.addProperty("order_status", "5");
            w.addProperty("sign_name", p.get("signName"));
            w.addProperty("sign_phone", p.get("signPhone"));
            w.addProperty("release_time", Store.now("yyyy-MM-dd HH:mm:ss"));
            store.trace(w, "【" + store.siteName(p.getOrDefault("sitesCode", "")) + "】已签收，签收人："
                    + p.getOrDefault("signName", ""));
            return resp(result(SUCCESS, "签收成功"));
        });
        on("/order/getConsigneeInfoList", p -> resp(page(customers("1", p.get("key")), p)));
        on("/order/getShipmentInfoList", p -> resp(page(customers("0", p.get("key")), p)));
        on("/order/getBankInfo", p -> resp(page(store.where("banks", b ->
                has(b, "bank_name", p.get("key")) || has(b, "bank_no", p.get("key"))), p)));
        on("/order/getOrderGuiJi", p -> {
            JsonObject w = waybill(p.get("code"));
            return resp(w == null ? page(Collections.emptyList(), FAIL, "运单不存在")
                    : page(items(w.getAsJsonArray("trace")), SUCCESS, "查询成功"));
        });
        on("/order/getCooperativeSiteInfo", p -> resp(page(store.where("sites", site ->
                is(site, "levelCode", p.get("levelCode"))), SUCCESS, "查询成功")));
        on("/order/getFuDuanDanDei", p -> resp(page(store.all("payers"), SUCCESS, "查询成功")));
        on("/order/getJieCheList", p -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : store.where("vehicles", v -> is(v, "status", p.get("status"))
                    && has(v, "license_number", p.get("licenseNumber")) && is(v, "arrive_sites_code", p.get("arriveSitesCode"))
                    && is(v, "leave_sites_code", p.get("leaveSitesCode")) && has(v, "leave_time", p.get("leaveTime")))) {
                rows.add(withTotals(v));
            }
            return resp(page(rows, p));
        });
        on("/order/getJieChe", p -> {
            JsonObject v = store.find("vehicles", "code", p.getOrDefault("vehicleRecordCode", ""));
            if (v == null || !"2".equals(s(v, "status"))) {
                return resp(result(FAIL, "车辆不存在或已接车"));
            }
            if (!s(v, "arrive_sites_code").equals(p.get("sitesCode"))) {
                return resp(result(FAIL, "该车辆不是发往本网点的"));
            }
            v.addProperty("status", "3");
            v.addProperty("receive_time", Store.now("yyyy-MM-dd HH:mm:ss"));
            v.addProperty("receive_user", p.get("userCode"));
            for (JsonElement code : v.getAsJsonArray("orders")) {
                JsonObject w = waybill(code.getAsString());
                w.addProperty("order_status", "3");
                store.trace(w, "【" + store.siteName(s(v, "arrive_sites_code")) + "】已到货，车牌号 "
                        + s(v, "license_number"));
            }
            return resp(result(SUCCESS, "接车成功"));
        });
        on("/order/getGoodsPackge", p -> resp(page(store.where("goodsPackge", g -> is(g, "type", p.get("type"))),
                SUCCESS, "查询成功")));
        on("/order/getmudidi", p -> {
            // The transit points a destination site forwards to: the second argument names the
            // destination; without it, the first one does.
            String dest = p.getOrDefault("passSitesCode", "").isEmpty() ? p.get("sitesCode") : p.get("passSitesCode");
            return resp(page(store.where("transits", t -> s(t, "sitesCode").equals(dest)), SUCCESS, "查询成功"));
        });
    }

    // ---- IOtherApi -----------------------------------------------------------------------

    private void otherCalls() {
        on("/other/getAD", p -> {
            List<JsonObject> banners = new ArrayList<>();
            for (JsonObject b : store.where("banners", b -> is(b, "type", p.get("type")))) {
                JsonObject copy = b.deepCopy();
                copy.addProperty("url", "http://" + host + s(b, "url"));
                banners.add(copy);
            }
            return page(banners, SUCCESS, "");
        });
        on("/other/getVipDetail", p -> resp(page(store.where("members", m ->
                s(m, "vip_no").equals(p.get("vipNo"))), SUCCESS, "查询成功")));
        on("/other/getVipDetailPhone", p -> resp(page(store.where("members", m ->
                s(m, "contact_phone").equals(p.get("phone"))), SUCCESS, "查询成功")));
        on("/other/getPrice", p -> {
            // A member's own tariff comes before the general one for the same route and goods.
            JsonObject best = null;
            for (JsonObject row : store.where("prices", row -> is(row, "sitesCode", p.get("sitesCode"))
                    && s(row, "consigneeSitesCode").equals(p.get("consigneeSitesCode"))
                    && s(row, "goodsName").equals(p.get("goodsName")))) {
                if (s(row, "priceCode").equals(p.getOrDefault("priceCode", ""))
                        || best == null && s(row, "priceCode").isEmpty()) {
                    best = row;
                }
            }
            return resp(best == null ? result(FAIL, "没有找到运价") : obj(best, "查询成功"));
        });
        on("/other/recepitSign", p -> {
            JsonObject w = waybill(p.get("recepitCode"), null, p.get("recepitCode"), null);
            if (w == null) {
                return resp(result(FAIL, "回单不存在"));
            }
            w.addProperty("receipt_status", p.get("status"));
            w.addProperty("receipt_path", p.get("path"));
            w.addProperty("receipt_remark", p.get("remark"));
            store.trace(w, "回单已签收");
            return resp(result(SUCCESS, "回单签收成功"));
        });
        on("/other/getReturn_ShortCode", p -> {
            JsonObject code = new JsonObject();
            code.addProperty("autoShortCode", String.format("%05d", store.nextAutoShortCode()));
            return resp(obj(code, "查询成功"));
        });
    }

    // ---- IUserApi ------------------------------------------------------------------------

    private void userCalls() {
        on("/user/getUser", p -> {
            JsonObject user = store.find("users", "userName", p.getOrDefault("userName", ""));
            if (user == null || !s(user, "password").equals(p.get("passWord"))) {
                throw new Refused(401, "用户名/密码错误");
            }
            JsonObject info = new JsonObject();
            for (String k : new String[]{"code", "sitesCode", "name", "jpushAlias", "jpushTag", "knockOff"}) {
                info.add(k, user.get(k));
            }
            JsonObject both = new JsonObject();
            both.add("userInfo", info);
            both.add("sitesInfo", store.find("sites", "code", s(user, "sitesCode")));
            return resp(obj(both, "登录成功"));
        });
        on("/user/queryMail", p -> resp(page(store.where("notices", n -> s(n, "sitesCode").isEmpty()
                || s(n, "sitesCode").equals(p.get("sitesCode"))), p)));
        on("/user/submitLocation", p -> {
            JsonObject at = new JsonObject();
            for (String k : new String[]{"vehicle_code", "lng", "lat", "location"}) {
                at.addProperty(k, p.get(k));
            }
            at.addProperty("time", Store.now("yyyy-MM-dd HH:mm:ss"));
            store.array("locations").add(at);
            return result(SUCCESS, "ok");
        });
        on("/user/updateSite", p -> {
            JsonObject site = store.find("sites", "code", p.getOrDefault("code", ""));
            if (site == null) {
                return result(FAIL, "网点不存在");
            }
            for (String k : new String[]{"contactMan", "contactPhone", "identification", "insuredRate",
                    "logisticsName", "name"}) {
                site.addProperty(k, p.get(k));
            }
            return result(SUCCESS, "修改成功");
        });
        on("/user/updateUser", p -> {
            JsonObject user = store.find("users", "code", p.getOrDefault("code", ""));
            if (user == null) {
                return resp(result(FAIL, "用户不存在"));
            }
            boolean newPassword = !p.getOrDefault("newPassword", "").isEmpty();
            if (newPassword && !s(user, "password").equals(p.get("password"))) {
                return resp(result(FAIL, "原密码错误"));
            }
            if (newPassword) {
                user.addProperty("password", p.get("newPassword"));
            }
            if (!p.getOrDefault("name", "").isEmpty()) {
                user.addProperty("name", p.get("name"));
            }
            return resp(result(SUCCESS, "修改成功"));
        });
    }

    // ---- pages ---------------------------------------------------------------------------

    /** The trace page of a waybill by its order code, as HTML. */
    private void tracePage(HttpExchange ex) throws IOException {
        String code = params(ex).getOrDefault("orderCode", "");
        JsonObject w;
        StringBuilder html;
        synchronized (store) {
            w = store.find("waybills", "order_code", code);
            html = traceHtml(code, w);
        }
        send(ex, w == null ? 404 : 200, "text/html; charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static StringBuilder traceHtml(String code, JsonObject w) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>运单追踪</title></head><body><h3>运单号 ").append(escape(code)).append("</h3>");
        if (w == null) {
            html.append("<p>没有找到该运单</p>");
        } else {
            html.append("<p>").append(escape(s(w, "consName"))).append(" · ").append(escape(s(w, "cargo_name")))
                    .append("</p><table>");
            for (JsonObject t : items(w.getAsJsonArray("trace"))) {
                html.append("<tr><td>").append(s(t, "create_time").replace('T', ' ').substring(0, 19))
                        .append("</td><td>").append(escape(s(t, "description"))).append("</td></tr>");
            }
            html.append("</table>");
        }
        return html.append("</body></html>");
    }

    /** A banner's picture: one solid colour per banner number. */
    private void bannerImage(HttpExchange ex) throws IOException {
        int n = (int) num(ex.getRequestURI().getPath().replaceAll("\\D", ""));
        BufferedImage img = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(n * 0.27f, 0.6f, 0.9f));
        g.fillRect(0, 0, 640, 240);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    // ---- helpers -------------------------------------------------------------------------

    private void on(String path, Call call) {
        server.createContext(path, ex -> {
            Map<String, String> p = params(ex);
            int status = 200;
            JsonObject body;
            try {
                synchronized (store) {
                    host = ex.getRequestHeaders().getFirst("Host");
                    body = call.answer(p);
                }
            } catch (Refused r) {
                status = r.status;
                body = resp(result(FAIL, r.getMessage()));
            }
            send(ex, status, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Query parameters and, for a form post, the form's fields. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        if ("POST".equals(ex.getRequestMethod())) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            InputStream in = ex.getRequestBody();
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            decode(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decode(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject result(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("returnCode", code);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject resp(JsonObject result) {
        JsonObject r = new JsonObject();
        r.add("resp", result);
        return r;
    }

    private static JsonObject obj(JsonObject obj, String message) {
        JsonObject r = result(SUCCESS, message);
        r.add("obj", obj);
        return r;
    }

    private static JsonObject recordBack(JsonObject w) {
        JsonObject back = new JsonObject();
        back.addProperty("code", s(w, "code"));
        back.addProperty("orderCode", s(w, "order_code"));
        return obj(back, "开单成功");
    }

    /**
     * One page of the matches (page/rows or pageNo/pageSize, 10 rows by default), newest first:
     * the store keeps records in the order they were made.
     */
    private static JsonObject page(List<JsonObject> matches, Map<String, String> p) {
        List<JsonObject> sorted = new ArrayList<>(matches);
        Collections.reverse(sorted);
        int page = (int) Math.max(1, num(p.getOrDefault("page", p.getOrDefault("pageNo", "1"))));
        int rows = (int) num(p.getOrDefault("rows", p.getOrDefault("pageSize", "10")));
        rows = rows > 0 ? rows : 10;
        int from = Math.min(sorted.size(), (page - 1) * rows);
        JsonObject r = page(sorted.subList(from, Math.min(sorted.size(), from + rows)), SUCCESS, "查询成功");
        r.addProperty("total", matches.size());
        return r;
    }

    private static JsonObject page(List<JsonObject> items, int code, String message) {
        JsonObject r = result(code, message);
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        r.addProperty("total", items.size());
        r.add("list", list);
        r.add("rows", list);
        return r;
    }

    private static List<JsonObject> items(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        array.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** The first waybill matching one of the codes: by code, cargo code, order code or order id. */
    private JsonObject waybill(String code, String cargoCode, String orderCode, String orderId) {
        for (String c : new String[]{code, cargoCode}) {
            JsonObject w = c == null ? null : store.find("waybills", "code", c);
            if (w != null) {
                return w;
            }
        }
        for (String c : new String[]{orderCode, orderId}) {
            JsonObject w = c == null ? null : store.find("waybills", "order_code", c);
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    private JsonObject waybill(String code) {
        return waybill(code, null, null, null);
    }

    private List<JsonObject> customers(String type, String key) {
        return store.where("customers", c -> s(c, "customer_type").equals(type)
                && (has(c, "customer_name", key) || has(c, "customer_phone", key)));
    }

    /** A vehicle row with the count, pieces and freight of the waybills it carries. */
    private JsonObject withTotals(JsonObject v) {
        JsonObject row = v.deepCopy();
        double pieces = 0, fee = 0;
        for (JsonElement code : v.getAsJsonArray("orders")) {
            JsonObject w = waybill(code.getAsString());
            pieces += num(s(w, "cargo_number"));
            fee += num(s(w, "sum_fee"));
        }
        row.addProperty("total_order_count", String.valueOf(v.getAsJsonArray("orders").size()));
        row.addProperty("total_cargo_number", String.valueOf((int) pieces));
        row.addProperty("total_order_fee", String.valueOf(fee));
        return row;
    }

    /** No filter (null or "") or an equal value. */
    private static boolean is(JsonObject o, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(s(o, key));
    }

    /** No filter (null or "") or a value containing it. */
    private static boolean has(JsonObject o, String key, String part) {
        return part == null || part.isEmpty() || s(o, key).contains(part);
    }

    /** A waybill belongs to the site it leaves from and the one it goes to. */
    private static boolean atSite(JsonObject w, String site) {
        return is(w, "shipments_sites", site) || is(w, "consignee_sites", site);
    }

    private static boolean member(JsonObject o, String vip) {
        return is(o, "shipments_vip", vip) || is(o, "consignee_vip", vip);
    }

    /** Created on a day from begin to end (yyyy-MM-dd; either may be missing). */
    private static boolean between(JsonObject o, String begin, String end) {
        String day = s(o, "create_time").length() >= 10 ? s(o, "create_time").substring(0, 10) : "";
        return (begin == null || begin.isEmpty() || day.compareTo(begin) >= 0)
                && (end == null || end.isEmpty() || day.compareTo(end) <= 0);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
