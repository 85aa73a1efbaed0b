package com.zenratix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zenratix.server.LocalServer.Call;
import com.zenratix.server.Store.User;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static com.zenratix.server.LocalServer.map;
import static com.zenratix.server.LocalServer.on;
import static com.zenratix.server.LocalServer.onPattern;
import static com.zenratix.server.LocalServer.store;

/**
 * The web pages' and home services' backend: the menus of the services screens, the
 * insurance offers, the partners' union logins (each answers its page with a ticket for the user),
 * the app's update file, and a replacement of Dianping's open API (session, nearby shops by
 * location with paging, shop detail). Seed data: stubs/server/data/web.json.
 */
public class WebApi {

    /** The app's Dianping open-API key and secret (DianPingActivity, MyDianPingAdapter). */
    static final String DIANPING_KEY = "kkmzDianPing2024";
    static final String DIANPING_SECRET = "dpSecret#kkmz2024";
    /** How far from the asked location a shop is still "nearby". */
    static final double NEARBY_KM = 10;
    /** How long a union login's timestamp stays good. */
    static final long FORWARD_MINUTES = 10;

    static class Shop {
        String openshopid;
        String name;
        String branch_name;
        String address;
        String city;
        double latitude;
        double longitude;
        double avg_rating;
        int avg_price;
        List<String> categories;
        double taste;
        double service;
        double decoration;
        int ugc_count;
    }

    /** An insurance offer: for which requests (type) and provinces (none listed: everywhere). */
    static class Offer {
        String title;
        String pageName;
        String path;
        List<Integer> types;
        List<String> provinces;
    }

    private static List<Shop> shops;
    private static List<Offer> offers;
    /** A partner's name (or product) → its page. */
    private static Map<String, String> partners;
    /** Dianping sessions: access_token → when it expires. */
    private static final Map<String, Long> sessions = new HashMap<>();
    /** Tickets handed to partners' pages: ticket → user id. */
    static final Map<String, Integer> tickets = new HashMap<>();
    /** The insurance page views the app reports (type 100104 / 100105): user id → count. */
    static final Map<Integer, Integer> insuranceViews = new HashMap<>();

    static void routes() throws Exception {
        JsonObject seed;
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(LocalServer.root(), "data/web.json").toPath()),
                StandardCharsets.UTF_8)) {
            seed = LocalServer.GSON.fromJson(in, JsonObject.class);
        }
        for (Map.Entry<String, JsonElement> menu : seed.getAsJsonObject("menus").entrySet()) {
            store().menus.put(menu.getKey(), LocalServer.GSON.fromJson(menu.getValue(), new TypeToken<List<JsonObject>>() {
            }.getType()));
        }
        shops = LocalServer.GSON.fromJson(seed.get("shops"), new TypeToken<List<Shop>>() {
        }.getType());
        offers = LocalServer.GSON.fromJson(seed.get("insurance"), new TypeToken<List<Offer>>() {
        }.getType());
        partners = LocalServer.GSON.fromJson(seed.get("partners"), new TypeToken<Map<String, String>>() {
        }.getType());
        sessions.clear();
        tickets.clear();
        insuranceViews.clear();

        on("/router/oauth/token", WebApi::dianpingSession);
        on("/router/poiinfo/commonsearch", WebApi::dianpingSearch);
        on("/router/poiinfo/detailinfo", WebApi::dianpingDetail);
        onPattern("/shop/dp\\d+\\.html", WebApi::shopPage);
        on("/common/forward/get/baoxian/url", WebApi::insurance);
        onPattern("/common/forward/[A-Za-z]+", WebApi::unionLogin);
        on("/fmyh/access/url", WebApi::fmBank);
        onPattern("/20200228/yaodou/config/url/\\d+", WebApi::yaodou);
        on("/20200228/aida/url", WebApi::aida);
        on("/20200228/haodaifu/auth", WebApi::haodaifu);
        on("/20200228/ximalaya/haodaifu/auth", WebApi::haodaifu);
        onPattern("/app/[^/]+\\.apk", WebApi::apk);
    }

    // ---- Dianping open API ----

    /** oauth/token: a session for the app's key and secret. */
    static Object dianpingSession(Call call) {
        if (!DIANPING_KEY.equals(call.param("app_key")) || !DIANPING_SECRET.equals(call.param("app_secret"))
                || !"authorize_platform".equals(call.param("grant_type"))) {
            return map("code", 401, "msg", "app_key或app_secret错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, System.currentTimeMillis() + 86_400_000L);
        return map("code", 200, "msg", "success", "access_token", token, "expires_in", 86400, "tokenType", "bearer");
    }

    /** poiinfo/commonsearch: the shops near latitude/longitude, nearest first, one page (limit, page) at a time. */
    static Object dianpingSearch(Call call) throws Exception {
        Object refused = refused(call);
        if (refused != null) {
            return refused;
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(call.param("latitude"));
            lng = Double.parseDouble(call.param("longitude"));
        } catch (Exception e) {
            return map("code", 400, "msg", "缺少位置信息");
        }
        List<Shop> near = new ArrayList<>();
        for (Shop shop : shops) {
            if (km(lat, lng, shop) <= NEARBY_KM) {
                near.add(shop);
            }
        }
        near.sort(Comparator.comparingDouble(shop -> km(lat, lng, shop)));
        int limit = Math.max(1, call.intParam("limit", 25));
        int page = Math.max(1, call.intParam("page", 1));
        List<Map<String, Object>> results = new ArrayList<>();
        for (Shop shop : near.subList(Math.min(near.size(), (page - 1) * limit), Math.min(near.size(), page * limit))) {
            results.add(map("openshopid", shop.openshopid, "name", shop.name, "branch_name", shop.branch_name,
                    "distance", Math.round(km(lat, lng, shop) * 1000)));
        }
        return map("code", 200, "msg", "success", "data", map("total", near.size(), "page", page, "results", results));
    }

    /** poiinfo/detailinfo: one shop's detail, with its picture and page. */
    static Object dianpingDetail(Call call) throws Exception {
        Object refused = refused(call);
        if (refused != null) {
            return refused;
        }
        Shop shop = shop(call.param("openshopid", ""));
        if (shop == null) {
            return map("code", 404, "msg", "商户不存在");
        }
        return map("code", 200, "msg", "success", "data", map("openshopid", shop.openshopid, "name", shop.name,
                "branch_name", shop.branch_name, "address", shop.address, "city", shop.city, "avg_rating", shop.avg_rating,
                "avg_price", shop.avg_price, "categories", shop.categories, "taste", shop.taste, "service", shop.service,
                "decoration", shop.decoration, "ugc_count", shop.ugc_count,
                "photo_url", "http://images.example/dianping/" + shop.openshopid + ".jpg",
                "business_url", "https://openapi.dianping.com/shop/" + shop.openshopid + ".html"));
    }

    /** The shop's page that business_url names. */
    static Object shopPage(Call call) {
        Shop shop = shop(call.path.replaceAll(".*/(dp\\d+)\\.html", "$1"));
        String body = shop == null ? "<p>商户不存在</p>" : "<h3>" + shop.name + "(" + shop.branch_name + ")</h3><p>" + shop.address
                + "</p><p>评分" + shop.avg_rating + " 人均消费" + shop.avg_price + "</p>";
        return new LocalServer.Page("text/html;charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>店铺信息</title></head><body>"
                + body + "</body></html>");
    }

    /** A call of the open API needs a live session and Dianping's sign of its parameters; null when it has both. */
    private static Object refused(Call call) throws Exception {
        Long expires = sessions.get(call.param("session", ""));
        if (expires == null || expires < System.currentTimeMillis() || !DIANPING_KEY.equals(call.param("app_key"))) {
            return map("code", 401, "msg", "session无效");
        }
        if (!dianpingSign(call).equalsIgnoreCase(call.param("sign", ""))) {
            return map("code", 402, "msg", "签名错误");
        }
        return null;
    }

    /** The parameters of the open API's calls that its sign covers. */
    private static final String[] SIGNED = {"app_key", "deviceId", "format", "latitude", "limit", "longitude", "openshopid", "page",
            "session", "timestamp", "v"};

    /** secret, then each non-empty parameter but sign as name + value (sorted by name), then secret: MD5 in hex. */
    private static String dianpingSign(Call call) throws Exception {
        Map<String, String> params = new TreeMap<>();
        for (String name : SIGNED) {
            String value = call.param(name);
            if (value != null && !value.isEmpty()) {
                params.put(name, value.trim());
            }
        }
        StringBuilder text = new StringBuilder(DIANPING_SECRET);
        for (Map.Entry<String, String> param : params.entrySet()) {
            text.append(param.getKey()).append(param.getValue());
        }
        return Keys.md5(text.append(DIANPING_SECRET).toString());
    }

    private static Shop shop(String id) {
        for (Shop shop : shops) {
            if (shop.openshopid.equals(id)) {
                return shop;
            }
        }
        return null;
    }

    private static double km(double lat, double lng, Shop shop) {
        double dLat = Math.toRadians(shop.latitude - lat);
        double dLng = Math.toRadians(shop.longitude - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(shop.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- insurance, partners ----

    /**
     * forward/get/baoxian/url: the offers for this request (type) where the user is (an offer that
     * names provinces needs the user's province among them, or no province known); each page
     * carries the user. Types 100104/100105 report that the user looked at a page.
     */
    static Object insurance(Call call) {
        User user = store().user(call.intParam("uid", -1));
        if (user == null || !user.phone.equals(Keys.desDecrypt(call.param("tel", "")))) {
            return map("state", 500, "describe", "用户信息错误");
        }
        int type = call.intParam("type", 0);
        if (type == 100104 || type == 100105) {
            insuranceViews.merge(user.id, 1, Integer::sum);
        }
        String province = call.param("province", "");
        List<Map<String, Object>> result = new ArrayList<>();
        for (Offer offer : offers) {
            boolean forType = offer.types.contains(type) || type == 100104 || type == 100105;
            boolean forPlace = offer.provinces.isEmpty() || province.isEmpty() || offer.provinces.contains(province);
            if (forType && forPlace) {
                result.add(map("title", offer.title, "pageName", offer.pageName,
                        "path", offer.path + "?channel=kkmz&uid=" + user.id));
            }
        }
        return map("state", 200, "describe", result.isEmpty() ? "暂无可领取的保险" : "成功", "result", result);
    }

    /**
     * common/forward/{partner}: the union login of a user (uid, tel) signed as OtherUtils.getOilHeader
     * signs (timestamp and sign headers): the partner's page with a ticket for the user.
     */
    static Object unionLogin(Call call) throws Exception {
        String partner = partners.get(call.path.substring(call.path.lastIndexOf('/') + 1));
        if (partner == null) {
            return map("state", 404, "describe", "没有该合作方");
        }
        User user = store().user(call.intParam("uid", -1));
        if (user == null || !user.phone.equals(call.param("tel"))) {
            return map("state", 500, "describe", "用户信息错误");
        }
        long time;
        try {
            time = Long.parseLong(call.header("timestamp"));
        } catch (Exception e) {
            return map("state", 500, "describe", "缺少时间戳");
        }
        if (Math.abs(System.currentTimeMillis() - time) > FORWARD_MINUTES * 60_000) {
            return map("state", 500, "describe", "请求已过期");
        }
        // getOilHeader: the salt, the values sorted by their names (tel, timestamp, uid), the salt
        String sign = Keys.md5(Keys.FORWARD_SALT + user.phone + time + user.id + Keys.FORWARD_SALT);
        if (!sign.equalsIgnoreCase(call.header("sign"))) {
            return map("state", 500, "describe", "签名错误");
        }
        return map("state", 200, "describe", "成功", "result", page(partner, user));
    }

    /** fmyh/access/url: the bank's page for the user of a phone. */
    static Object fmBank(Call call) {
        User user = store().userByPhone(call.param("mobile", ""));
        if (user == null) {
            return map("state", 500, "describe", "该手机号未注册");
        }
        return map("state", 200, "describe", "成功", "result", page(partners.get("fmyh"), user));
    }

    /** 20200228/yaodou/config/url/{product}: the pharmacy's page of that product for the user of a phone. */
    static Object yaodou(Call call) {
        String partner = partners.get(call.path.substring("/20200228/".length()));
        User user = store().userByPhone(call.param("phone", ""));
        if (partner == null) {
            return map("state", 404, "describe", "没有该产品");
        }
        if (user == null) {
            return map("state", 500, "describe", "该手机号未注册");
        }
        return map("state", 200, "describe", "成功", "result", page(partner, user));
    }

    /**
     * 20200228/aida/url: 智能问诊 for the user of the token (the app's renshe token), who must be uid; "source"
     * names the app, which the app hands to the page as its user agent.
     */
    static Object aida(Call call) {
        User user = AccountApi.tokenUser(call);
        if (user == null) {
            return AccountApi.tokenInvalid();
        }
        if (user.id != call.intParam("uid", -1) || !user.phone.equals(call.param("mobile"))) {
            return map("state", 500, "describe", "用户信息不一致");
        }
        return map("state", 200, "describe", "成功", "result", page(partners.get("aida"), user) + "&source=kkmz&deviceid="
                + call.param("deviceid", ""));
    }

    /** haodaifu/auth (userId and DES telphone): 好大夫's page for the user. */
    static Object haodaifu(Call call) {
        User user = store().user(call.intParam("userId", -1));
        if (user == null || !user.phone.equals(Keys.desDecrypt(call.param("telphone", "")))) {
            return map("state", 500, "describe", "用户信息错误");
        }
        return map("state", 200, "describe", "成功", "result", page(partners.get("haodaifu"), user));
    }

    /** A partner's page for a user: with a new ticket the partner can check. */
    static String page(String partner, User user) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, user.id);
        return partner + "?uid=" + user.id + "&ticket=" + ticket;
    }

    // ---- update ----

    /** The file of the release kkmzUpdateConfig names (fileName), when it is that file that is asked for. */
    static Object apk(Call call) {
        JsonElement release = store().config.get("kkmzUpdateConfig");
        String file = call.path.substring(call.path.lastIndexOf('/') + 1);
        if (release == null || !release.isJsonObject() || !file.equals(release.getAsJsonObject().get("fileName").getAsString())) {
            return new LocalServer.Page("text/plain;charset=utf-8", "没有这个版本");
        }
        byte[] bytes = new byte[64 * 1024];
        byte[] name = ("看看民政 " + file + " versionCode " + release.getAsJsonObject().get("versionCode").getAsString())
                .getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = name[i % name.length];
        }
        return new LocalServer.Page("application/vnd.android.package-archive", bytes);
    }
}
