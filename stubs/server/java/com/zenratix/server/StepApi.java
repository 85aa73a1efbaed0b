package com.zenratix.server;

import com.google.gson.JsonObject;
import com.zenratix.server.LocalServer.Call;
import com.zenratix.server.Store.User;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static com.zenratix.server.LocalServer.map;
import static com.zenratix.server.LocalServer.on;
import static com.zenratix.server.LocalServer.store;

/**
 * Steps (the score service's walkservice): each user's steps per day as the phone uploads
 * them, the steps friends add by helping on the shared page (助力), the week's steps, and the walk
 * reward (score/increateScore scoreType 1013), paid once a day. Seed: stubs/server/data/steps.json.
 */
public class StepApi {

    /** The day's goal of the walk screens. */
    static final int GOAL = 5000;
    /** 走路领金币: the gold of the walk reward. */
    static final int REWARD = 100;
    /** The steps one friend's help adds, and how many friends may help a day's record. */
    static final int HELP_STEPS = 1000;
    static final int MAX_HELPERS = 5;
    /** How far the phone's clock (reqStamp) may be from the server's. */
    static final long CLOCK_MINUTES = 5;
    static final String WALK_REWARD = "1013";

    /** One user's day: the steps the phone counted, who helped, whether the walk reward was paid. */
    static class Day {
        int recordId;
        int userId;
        String date;
        int steps;
        final List<String> helpers = new ArrayList<>();
        boolean rewarded;

        int total() {
            return steps + helpers.size() * HELP_STEPS;
        }
    }

    static final List<Day> days = new ArrayList<>();

    static void routes() throws Exception {
        days.clear();
        JsonObject seed;
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(LocalServer.root(), "data/steps.json").toPath()),
                StandardCharsets.UTF_8)) {
            seed = LocalServer.GSON.fromJson(in, JsonObject.class);
        }
        for (com.google.gson.JsonElement element : seed.getAsJsonArray("days")) {
            JsonObject entry = element.getAsJsonObject();
            Day day = day(entry.get("userId").getAsInt(), date(entry.get("daysAgo").getAsInt()));
            day.steps = entry.get("steps").getAsInt();
            for (int i = 0; i < entry.get("helpers").getAsInt(); i++) {
                day.helpers.add("seed" + i);
            }
            day.rewarded = day.total() >= GOAL;
        }
        on("/scoreService/walkservice/getstep", StepApi::upload);
        on("/scoreService/walkservice/getWeekStep", StepApi::week);
        on("/lesson/award/step/step.html", StepApi::sharePage);
        on("/lesson/award/step/help", StepApi::help);
        // score/increateScore is GoldApi's; it hands the walk reward's scoreType on to this area
        GoldApi.SCORE_TYPES.put(WALK_REWARD, StepApi::walkReward);
    }

    /**
     * walkservice/getstep: the phone's count of today's steps (signed). A day's count only grows, so
     * an older, lower count does not lower it. 0 with the record's id and the friends' steps; 2006
     * when today's walk reward is paid already; 2002 when the phone's clock is off.
     */
    static Object upload(Call call) throws Exception {
        User user = GoldApi.user(call);
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        if (!Keys.signed(call, Keys.SCORE_SIGN, "userid", "telephone", "stepNum", "reqStamp")) {
            return map("code", 1002, "des", "签名错误");
        }
        long stamp;
        try {
            stamp = Long.parseLong(call.param("reqStamp"));
        } catch (Exception e) {
            return map("code", 1003, "des", "缺少时间戳");
        }
        if (Math.abs(System.currentTimeMillis() - stamp) > CLOCK_MINUTES * 60_000) {
            return map("code", 2002, "des", "当前时间与网络时间不一致");
        }
        int steps = call.intParam("stepNum", -1);
        if (steps < 0) {
            return map("code", 1004, "des", "步数错误");
        }
        Day day = day(user.id, date(0));
        day.steps = Math.max(day.steps, steps);
        Object result = map("id", day.recordId, "shareNum", day.total() - day.steps, "stepNum", day.steps);
        if (day.rewarded) {
            return map("code", 2006, "des", "今日金币已领取", "result", result);
        }
        return map("code", 0, "des", "成功", "result", result);
    }

    /** walkservice/getWeekStep: the user's last seven days, today last, each with the friends' steps. */
    static Object week(Call call) {
        User user = store().user(call.intParam("userid", -1));
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        List<Object> result = new ArrayList<>();
        for (int ago = 6; ago >= 0; ago--) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -ago);
            Day day = find(user.id, date(ago));
            result.add(map("stepCount", day == null ? 0 : day.total(), "dayStr", new SimpleDateFormat("MM-dd").format(calendar.getTime()),
                    "weekStr", ago == 0 ? "今天" : weekdays[calendar.get(Calendar.DAY_OF_WEEK) - 1]));
        }
        return map("code", 0, "des", "成功", "result", result);
    }

    /** The page a shared step link opens (recordid): the day's steps and the 助力 link for a friend. */
    static Object sharePage(Call call) {
        Day day = record(call.intParam("recordid", -1));
        String body;
        if (day == null) {
            body = "<p>活动不存在</p>";
        } else {
            User user = store().user(day.userId);
            body = "<h3>" + user.name + "今天走了" + day.total() + "步</h3>"
                    + (day.total() >= GOAL ? "<p>已达标</p>" : "<p>还差" + (GOAL - day.total()) + "步，帮TA助力吧</p>")
                    + "<a href=\"/lesson/award/step/help?recordid=" + day.recordId + "\">为TA助力</a>";
        }
        return new LocalServer.Page("text/html;charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>步数助力</title></head><body>"
                + body + "</body></html>");
    }

    /**
     * lesson/award/step/help: a friend (helper, else the caller's address) helps today's record once:
     * it gains {@link #HELP_STEPS}; at most {@link #MAX_HELPERS} friends; a past day's record is closed.
     */
    static Object help(Call call) {
        Day day = record(call.intParam("recordid", -1));
        if (day == null) {
            return map("code", 2005, "des", "活动不存在");
        }
        if (!day.date.equals(date(0))) {
            return map("code", 2008, "des", "助力已结束");
        }
        String helper = call.param("helper", call.remoteIp);
        if (day.helpers.contains(helper)) {
            return map("code", 2007, "des", "您已经助力过了");
        }
        if (day.helpers.size() >= MAX_HELPERS) {
            return map("code", 2009, "des", "助力人数已满");
        }
        day.helpers.add(helper);
        return map("code", 0, "des", "助力成功", "result", map("shareNum", day.total() - day.steps, "total", day.total()));
    }

    /** score/increateScore 1013 (走路领金币, signed): {@link #REWARD} gold once a day; 1007 when paid already. */
    static Object walkReward(Call call) throws Exception {
        User user = GoldApi.user(call);
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        if (!Keys.signed(call, Keys.SCORE_SIGN, "userId", "telephone", "scoreType", "reqTimesTamp", "fromModel")) {
            return map("code", 1002, "des", "签名错误");
        }
        Day day = day(user.id, date(0));
        if (day.rewarded) {
            return map("code", 1007, "des", "今日已领取");
        }
        day.rewarded = true;
        Store.Gold gold = new Store.Gold();
        gold.userId = user.id;
        gold.score = REWARD;
        gold.source = "走路领金币";
        gold.time = System.currentTimeMillis();
        store().gold.add(gold);
        return map("code", 1006, "des", "领取成功", "result", map("score", REWARD, "addScore", REWARD, "resourceScore", REWARD,
                "rewardType", 1));
    }

    /** The user's record of a day, made when there is none. */
    static Day day(int userId, String date) {
        Day day = find(userId, date);
        if (day == null) {
            day = new Day();
            day.recordId = 9000 + days.size() + 1;
            day.userId = userId;
            day.date = date;
            days.add(day);
        }
        return day;
    }

    static Day find(int userId, String date) {
        for (Day day : days) {
            if (day.userId == userId && day.date.equals(date)) {
                return day;
            }
        }
        return null;
    }

    static Day record(int recordId) {
        for (Day day : days) {
            if (day.recordId == recordId) {
                return day;
            }
        }
        return null;
    }

    /** yyyy-MM-dd of the day so many days ago. */
    static String date(int daysAgo) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L));
    }
}
