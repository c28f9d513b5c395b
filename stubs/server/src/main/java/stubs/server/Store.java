// Stands in for the freight backend's database: an in-memory store seeded from backend.json beside this class.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The backend's data: users, sites, members, prices, dictionaries, vehicles, waybills (each with
 * its goods lines and trace rows), online orders, notices and banners. Records are JSON objects
 * whose keys are the field names the app reads, so they go out as they are.
 */
class Store {
    /** Form keys whose column is not their snake_case spelling. */
    private static final Map<String, String> COLUMNS = new HashMap<>();

    static {
        String[] pairs = {"sites_code", "shipments_sites", "consignee_sites_code", "consignee_sites",
                "pass_sites_code", "consignee_sites", "user_code", "create_code", "arrive_station", "consName",
                "cons_name", "consName", "cons_address", "consAddress", "shipmentspay", "shipments_pay",
                "consigneepay", "consignee_pay", "checkoutpay", "checkout_pay", "deductpay", "deduct_pay",
                "agency_fee", "agency", "collection_delivery", "payment"};
        for (int i = 0; i < pairs.length; i += 2) {
            COLUMNS.put(pairs[i], pairs[i + 1]);
        }
    }

    /** The fee and amount columns, kept as numbers (an empty one as 0), as the seeded waybills hold them. */
    private static final String[] FEES = {"transport_fee", "sum_fee", "shipments_pay", "consignee_pay", "checkout_pay",
            "checkout_pay_real", "insured_sum", "insured_fee", "delivery_fee", "take_fee", "transfer_fee", "other_fee",
            "payment", "agency"};

    private final JsonObject data;
    private int seq;

    Store() {
        Reader in = new InputStreamReader(Store.class.getResourceAsStream("backend.json"), StandardCharsets.UTF_8);
        data = JsonParser.parseReader(in).getAsJsonObject();
        for (JsonObject w : all("waybills")) {
            complete(w);
        }
        seq = all("waybills").size();
    }

    // ---- reading -------------------------------------------------------------------------

    JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject find(String name, String key, String value) {
        List<JsonObject> found = where(name, o -> !value.isEmpty() && value.equals(s(o, key)));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A record's value as text; "" when absent or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    int nextAutoShortCode() {
        return data.get("autoShortCode").getAsInt();
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    // ---- waybills ------------------------------------------------------------------------

    /** The form key's column: camelCase and UPPER_CASE keys become snake_case. */
    static String column(String key) {
        String k = key.trim();
        String c = k.equals(k.toUpperCase()) ? k.toLowerCase()
                : k.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
        return COLUMNS.containsKey(c) ? COLUMNS.get(c) : c;
    }

    /** The record with camelCase keys, as Order_Bean reads a waybill. */
    static JsonObject camel(JsonObject w) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : w.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                StringBuilder b = new StringBuilder();
                for (String part : e.getKey().split("_")) {
                    b.append(b.length() == 0 || part.isEmpty() ? part
                            : Character.toUpperCase(part.charAt(0)) + part.substring(1));
                }
                o.add(b.toString(), e.getValue());
            }
        }
        return o;
    }

    /** Stores a new waybill from the record form's keys; it starts in 收件库 (status 1). */
    JsonObject record(Map<String, String> form) {
        JsonObject w = new JsonObject();
        String n = String.format("%08d", ++seq);
        w.addProperty("code", "W" + n);
        w.addProperty("order_code", now("yyyyMMdd") + n);
        w.addProperty("order_status", "1");
        w.addProperty("create_time", now("yyyy-MM-dd HH:mm:ss"));
        JsonArray goods = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            String name = form.getOrDefault("goodsName" + i, "");
            if (!name.isEmpty()) {
                JsonObject g = new JsonObject();
                g.addProperty("code", "W" + n + "-" + i);
                g.addProperty("goodsName", name);
                g.addProperty("goodsNumber", String.valueOf((int) num(form.getOrDefault("goodsNumber" + i, ""))));
                g.addProperty("goodsWeight", String.valueOf(num(form.getOrDefault("goodsWeight" + i, ""))));
                g.addProperty("goodsVolume", String.valueOf(num(form.getOrDefault("goodsVolume" + i, ""))));
                g.addProperty("goodsFreight", String.valueOf(num(form.getOrDefault("goodsFreight" + i, ""))));
                g.addProperty("goodsPacking", form.getOrDefault("goodsPacking" + i, ""));
                goods.add(g);
            }
        }
        w.add("goods", goods);
        w.add("trace", new JsonArray());
        edit(w, form);
        complete(w);
        String mid = form.getOrDefault("shortMidCode", "");
        if (mid.matches("\\d+") && Integer.parseInt(mid) >= nextAutoShortCode()) {
            data.addProperty("autoShortCode", Integer.parseInt(mid) + 1);
        }
        trace(w, "【" + siteName(s(w, "shipments_sites")) + "】已收件，运单号 " + s(w, "order_code"));
        array("waybills").add(w);
        return w;
    }

    /** Writes the form's fields into the waybill; keys naming the waybill or its goods stay out. */
    void edit(JsonObject w, Map<String, String> form) {
        for (Map.Entry<String, String> e : form.entrySet()) {
            String k = e.getKey().trim();
            if (e.getValue() != null && !k.matches("goods\\w*\\d|code|orderCode|orderId|cargoCode|uniqueOrderCode")) {
                w.addProperty(column(k), e.getValue());
            }
        }
        if (form.containsKey("autoIdentification") && form.containsKey("shortMidCode")) {
            w.addProperty("short_order_code", form.get("autoIdentification") + "-" + form.get("shortMidCode"));
        }
        for (String fee : FEES) {
            w.addProperty(fee, String.valueOf(num(s(w, fee))));
        }
        w.addProperty("update_time", now("yyyy-MM-dd HH:mm:ss"));
    }

    /** Fills what follows from the rest: station name and address, totals of the goods lines. */
    void complete(JsonObject w) {
        JsonObject site = find("sites", "code", s(w, "consignee_sites"));
        if (site != null) {
            w.addProperty("consName", s(site, "name"));
            w.addProperty("consAddress", s(site, "address"));
            w.addProperty("contactPhone", s(site, "contact_phone"));
        }
        if (!w.has("unique_order_code")) {
            w.addProperty("unique_order_code", s(w, "order_code"));
        }
        if (!w.has("del_flag")) {
            w.addProperty("del_flag", "0");
        }
        List<String> names = new ArrayList<>();
        double number = 0, weight = 0, volume = 0;
        for (JsonElement e : w.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            names.add(s(g, "goodsName"));
            number += num(s(g, "goodsNumber"));
            weight += num(s(g, "goodsWeight"));
            volume += num(s(g, "goodsVolume"));
        }
        if (!names.isEmpty()) {
            w.addProperty("cargo_name", String.join(",", names));
            w.addProperty("cargo_number", String.valueOf((int) number));
            w.addProperty("weight", String.valueOf(weight));
            w.addProperty("volume", String.valueOf(volume));
        }
    }

    /** Adds a trace row stamped now, as ISO-8601 with the zone. */
    void trace(JsonObject w, String description) {
        JsonObject t = new JsonObject();
        t.addProperty("create_time", now("yyyy-MM-dd'T'HH:mm:ssXXX"));
        t.addProperty("description", description);
        w.getAsJsonArray("trace").add(t);
    }

    String siteName(String code) {
        JsonObject site = find("sites", "code", code);
        return site == null ? code : s(site, "name");
    }
}
