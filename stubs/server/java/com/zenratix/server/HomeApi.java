package com.zenratix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenratix.server.LocalServer.Call;
import com.zenratix.server.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.zenratix.server.LocalServer.map;
import static com.zenratix.server.LocalServer.on;
import static com.zenratix.server.LocalServer.store;

/**
 * What the tabs show: server menus and config (dynamic/menu/get, navigate/get/config), notices, the
 * news roll, the IP location and the weather.
 */
public class HomeApi {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void routes() {
        on("/dynamic/menu/get", HomeApi::menu);
        on("/navigate/get/config", HomeApi::config);
        on("/notice/msg", HomeApi::notices);
        on("/news/roll_news", HomeApi::rollNews);
        on("/news/detail", HomeApi::newsPage);
        on("/20200228/ws/address/ip", HomeApi::ipLocation);
        on("/weather/common", HomeApi::tencentWeather);
        on("/news/weather", HomeApi::weather);
        on("/pop/active/user/start/app", HomeApi::startApp);
    }

    /**
     * The entries of a menu (configName) that apply to the asking app (appName), its version and
     * system; each entry's "apps", "minVersion" and "system" say where it applies.
     */
    static Object menu(Call call) {
        List<JsonObject> entries = store().menus.get(call.param("configName", ""));
        if (entries == null) {
            return map("state", 500, "describe", "没有该菜单配置");
        }
        return map("state", 200, "describe", "成功", "result", applying(entries, call));
    }

    /**
     * 联运上报: an app's start (appName, version, systemType, deviceId, userId); the answer is the
     * first splash pop-up of the seed ("StartPopUp") that applies to it, shown at the app's next start.
     */
    static Object startApp(Call call) {
        List<JsonObject> popUps = applying(store().menus.get("StartPopUp"), call);
        return map("state", 200, "describe", "成功", "result", map("popUpInfo", popUps.isEmpty() ? null : popUps.get(0)));
    }

    private static List<JsonObject> applying(List<JsonObject> entries, Call call) {
        String app = call.param("appName", "kkmz");
        int version = call.intParam("version", 0);
        String system = call.param("systemType", "Android");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject entry : entries) {
            boolean forApp = !entry.has("apps") || entry.getAsJsonArray("apps").toString().contains("\"" + app + "\"");
            boolean forVersion = !entry.has("minVersion") || entry.get("minVersion").getAsInt() <= version;
            boolean forSystem = !entry.has("system") || entry.get("system").getAsString().equalsIgnoreCase(system);
            if (forApp && forVersion && forSystem) {
                JsonObject item = entry.deepCopy();
                item.remove("apps");
                item.remove("minVersion");
                item.remove("system");
                result.add(item);
            }
        }
        return result;
    }

    /** A named configuration value (an object, or text the app parses itself). */
    static Object config(Call call) {
        JsonElement value = store().config.get(call.param("configName", ""));
        if (value == null) {
            return map("state", 500, "describe", "没有该配置");
        }
        return map("state", 200, "describe", "成功", "result", value);
    }

    /** The notices of the token's user, newest first. */
    static Object notices(Call call) {
        User user = AccountApi.tokenUser(call);
        if (user == null) {
            return AccountApi.tokenInvalid();
        }
        if (call.intParam("userid", -1) != user.id) {
            return map("state", 500, "describe", "用户信息不一致");
        }
        List<Store.Notice> mine = new ArrayList<>();
        for (Store.Notice notice : store().notices) {
            if (notice.userId == user.id && notice.time <= System.currentTimeMillis()) {
                mine.add(notice);
            }
        }
        mine.sort(Comparator.comparingLong((Store.Notice n) -> n.time).reversed());
        List<Map<String, Object>> result = new ArrayList<>();
        for (Store.Notice notice : mine) {
            result.add(map("title", notice.title, "noticeType", notice.noticeType, "noticecode", notice.noticeType,
                    "noticeTime", new SimpleDateFormat(TIME).format(new Date(notice.time))));
        }
        return map("state", 200, "describe", "成功", "result", result);
    }

    /** The latest published headlines (status 0), each with the page that shows it. */
    static Object rollNews(Call call) {
        List<Store.News> published = new ArrayList<>();
        for (Store.News news : store().news) {
            if (news.time <= System.currentTimeMillis()) {
                published.add(news);
            }
        }
        published.sort(Comparator.comparingLong((Store.News n) -> n.time).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.News news : published.subList(0, Math.min(6, published.size()))) {
            list.add(map("title", news.title, "news_url", "http://kk.example/news/detail?id=" + news.id));
        }
        return map("status", 0, "visit_time", new SimpleDateFormat(TIME).format(new Date()), "news_list", list);
    }

    static Object newsPage(Call call) {
        for (Store.News news : store().news) {
            if (String.valueOf(news.id).equals(call.param("id"))) {
                return new LocalServer.Page("text/html;charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + news.title
                        + "</title></head><body><h3>" + news.title + "</h3><p>" + new SimpleDateFormat(TIME).format(new Date(news.time))
                        + "</p><p>" + news.content + "</p></body></html>");
            }
        }
        return new LocalServer.Page("text/html;charset=utf-8", "<html><body>新闻不存在</body></html>");
    }

    /** Where the caller's address (or the ip asked) is. */
    static Object ipLocation(Call call) {
        Store.Place place = place(call.param("ip", call.remoteIp));
        if (place == null) {
            return map("state", 500, "describe", "无法定位该地址");
        }
        return map("state", 200, "describe", "成功", "result", map("province", place.province, "city", place.city, "district", place.district));
    }

    /** Tencent's weather answer for a province and city: status 200 with the observation. */
    static Object tencentWeather(Call call) {
        Store.Weather weather = weather(call.param("province", ""), call.param("city", ""));
        if (weather == null) {
            return map("status", 404, "message", "city not found");
        }
        return map("status", 200, "message", "OK", "data", map("observe", map("degree", String.valueOf(weather.degree),
                "weather_short", weather.weather, "weather", weather.weather, "wind_direction_name", weather.wind)));
    }

    /** The day's weather for a city, or for where an ip is. */
    static Object weather(Call call) {
        String city = call.param("city");
        Store.Weather weather = null;
        if (city != null) {
            weather = weather("", city);
        } else {
            Store.Place place = place(call.param("ip", call.remoteIp));
            if (place == null) {
                // the phone's own (LAN) address is nowhere: where the call comes from
                place = place(call.remoteIp);
            }
            if (place != null) {
                weather = weather(place.province, place.city);
            }
        }
        if (weather == null) {
            return map("status", 404, "city", city, "today", null);
        }
        return map("status", 0, "city", weather.city, "today", map("temp", weather.degree + "℃", "high_temp", weather.high + "℃",
                "low_temp", weather.low + "℃", "weather", weather.weather, "wind", weather.wind, "ganmao", weather.tip));
    }

    static Store.Place place(String ip) {
        Store.Place found = null;
        for (Store.Place place : store().places) {
            if (ip != null && ip.startsWith(place.prefix) && (found == null || place.prefix.length() > found.prefix.length())) {
                found = place;
            }
        }
        return found;
    }

    /** The city's weather; a municipality's province names it as well ("上海市", "上海"). */
    static Store.Weather weather(String province, String city) {
        for (Store.Weather weather : store().weather) {
            if (!plain(city).isEmpty() && plain(weather.city).equals(plain(city))) {
                return weather;
            }
        }
        for (Store.Weather weather : store().weather) {
            if (plain(city).isEmpty() && !plain(province).isEmpty() && plain(weather.city).equals(plain(province))) {
                return weather;
            }
        }
        return null;
    }

    private static String plain(String name) {
        return name == null ? "" : name.trim().replaceAll("(市|地区|自治州|区|县|省)$", "");
    }
}
