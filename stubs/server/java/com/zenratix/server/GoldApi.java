package com.zenratix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenratix.server.LocalServer.Call;
import com.zenratix.server.LocalServer.Endpoint;
import com.zenratix.server.Store.User;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zenratix.server.LocalServer.map;
import static com.zenratix.server.LocalServer.on;
import static com.zenratix.server.LocalServer.store;

/**
 * Gold (the score service, RetrofitManager.getGoldRequest): each user's gold is the sum of the
 * changes in the store; {@link #RATE} gold make one yuan. The rewards (sign-in, tasks, bonus icons,
 * shares, videos, reading, invitations) are counted from the claims made, each one at most as often as
 * its rule says; prizes and the wallet's cash entries are kept here (WeChat bindings: AccountApi). The
 * rules and catalogues are seed data (stubs/server/data/gold.json).
 */
public class GoldApi {

    /** 金币兑换比例: 10000 金币 = 1 元. */
    static final int RATE = 10000;

    /** score/increateScore: scoreType "1004" is the daily sign-in. */
    static final String SIGN_IN = "1004";

    /**
     * Handlers other areas add for their own scoreType of score/increateScore (e.g. the walk reward):
     * the path is one, so it is answered here and handed on by type.
     */
    static final Map<String, Endpoint> SCORE_TYPES = new HashMap<>();

    /** A reward given: what for (scoreType, task id or article), to whom and when, and its gold. */
    static class Claim {
        int recordId;
        int userId;
        String type;
        String key;
        Store.Gold gold;
        boolean doubled;
    }

    /** A prize won in the lucky draw and what became of it. */
    static class Prize {
        int recordId;
        int userId;
        String giftId;
        String giftName;
        String lotterStatus;
        String randomMoney;
        int minutesAgo;
        long time;
        String orderRequestTime;
        String payTime;
        String payScreenName;
        String ticketNo;
        String expressName;
        String expressTelephone;
        String expressAdress;
        String remark;
    }

    /** A friend who registered through a user's invitation; rewarded once the inviter has seen it. */
    static class Invite {
        int userId;
        int friendId;
        int minutesAgo;
        long time;
        boolean rewarded;
    }

    private static JsonObject seed;
    private static List<Claim> claims;
    private static List<Prize> prizes;
    private static List<Invite> invites;
    /** The gold changes that are money of the wallet (red packets, cash prizes, withdrawals). */
    private static List<Store.Gold> cash;

    static void routes() throws Exception {
        readSeed();
        on("/scoreService/score/getpersonintegrals", GoldApi::personIntegrals);
        on("/scoreService/score/getuserTaskStatus", GoldApi::taskStatus);
        on("/scoreService/taskservice/initTaskQuery", GoldApi::tasks);
        on("/scoreService/taskservice/initTask", GoldApi::bonusIcons);
        on("/scoreService/score/increateScore", GoldApi::increateScore);
        on("/scoreService/exchargeservice/doubleExcharge", GoldApi::doubleGold);
        on("/scoreService/news/readVideoMoney", GoldApi::bonusVideoMoney);
        on("/scoreService/score/getAllScoreDetail", GoldApi::allScoreDetail);
        on("/scoreService/score/gettransaction", GoldApi::transactions);
        on("/scoreService/userQuery/getTodayProfit", GoldApi::todayProfit);
        on("/scoreService/userservice/getScoreRank", GoldApi::rank);
        on("/scoreService/score/getwinRecord", GoldApi::prizes);
        on("/scoreService/score/excharge", GoldApi::exchange);
        on("/scoreService/scorepay/cashMoney", GoldApi::cashPrize);
        on("/scoreService/scorePayService/validateCashRecord", GoldApi::cashRecord);
        on("/scoreService/sysinit/AndroidVideoParam", GoldApi::videoMaxProgress);
        on("/scoreService/news/moneybynews", GoldApi::videoMoney);
        on("/scoreService/news/readnews", GoldApi::readNews);
        on("/socialsecurity/recommendService/getALLRecommendRecord", GoldApi::invitations);
        on("/socialsecurity/kankan/getProvince", call -> areas(call, null, null));
        on("/socialsecurity/kankan/city", call -> areas(call, "province_id", "province_name"));
        on("/socialsecurity/kankan/county", call -> areas(call, "city_id", "city_name"));
        on("/socialsecurity/kankan/town", call -> areas(call, "county_id", "county_name"));
    }

    /** Fresh state from gold.json: its prizes, invitations and past cash entries. */
    private static void readSeed() throws Exception {
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(LocalServer.root(), "data/gold.json").toPath()),
                StandardCharsets.UTF_8)) {
            seed = LocalServer.GSON.fromJson(in, JsonObject.class);
        }
        long now = System.currentTimeMillis();
        claims = new ArrayList<>();
        cash = new ArrayList<>();
        prizes = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("prizes")) {
            Prize prize = LocalServer.GSON.fromJson(e, Prize.class);
            prize.time = now - prize.minutesAgo * 60_000L;
            prizes.add(prize);
        }
        invites = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("invites")) {
            Invite invite = LocalServer.GSON.fromJson(e, Invite.class);
            invite.time = now - invite.minutesAgo * 60_000L;
            invites.add(invite);
        }
        for (JsonElement e : seed.getAsJsonArray("cash")) {
            JsonObject entry = e.getAsJsonObject();
            Store.Gold gold = addGold(entry.get("userId").getAsInt(), (int) Math.round(entry.get("money").getAsDouble() * RATE),
                    entry.get("title").getAsString());
            gold.time = now - entry.get("minutesAgo").getAsInt() * 60_000L;
            cash.add(gold);
        }
    }

    /** The user (userId, DES telephone) if both match an account. */
    static User user(Call call) {
        User user = store().user(call.intParam("userId", call.intParam("userid", call.intParam("uid", -1))));
        String phone = Keys.desDecrypt(call.param("telephone", call.param("telphone", "")));
        return user != null && user.phone.equals(phone) ? user : null;
    }

    /** Gold now, gold earned today, gold spent, and the money they make (total, today, all ever earned). */
    static Object personIntegrals(Call call) {
        User user = user(call);
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        int total = 0;
        int today = 0;
        int spent = 0;
        int earned = 0;
        for (Store.Gold gold : store().gold) {
            if (gold.userId != user.id) {
                continue;
            }
            total += gold.score;
            if (gold.score < 0) {
                spent -= gold.score;
            } else {
                earned += gold.score;
                if (gold.time >= dayStart(0)) {
                    today += gold.score;
                }
            }
        }
        return map("code", 0, "des", "成功", "result", map("totalScore", total, "todaySore", today, "expendScore", spent,
                "currentotalProfit", money(total), "currentDayProfit", money(today), "userCurrentAccrue", money(earned),
                "caculationMoney", money(total), "todayProfit", today / (double) RATE, "exchangeRate", RATE));
    }

    static String money(int gold) {
        return String.format("%.2f", gold / (double) RATE);
    }

    // ---- 金币中心: the week's sign-in, the task list, the bonus icons ----

    /** This week's sign-in row (Monday first): 302 signed, 301 today or later, 303 a missed day. */
    static Object taskStatus(Call call) throws Exception {
        User user = user(call);
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        if (!Keys.signed(call, Keys.SCORE_SIGN, "userId", "telephone", "fromModel")) {
            return map("code", 1002, "des", "签名错误");
        }
        int today = weekday();
        JsonArray scores = seed.getAsJsonArray("signScores");
        String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        List<Object> week = new ArrayList<>();
        for (int day = 1; day <= 7; day++) {
            long from = dayStart(day - today);
            boolean signed = false;
            for (Claim claim : claims) {
                signed |= claim.userId == user.id && claim.type.equals(SIGN_IN) && claim.gold.time >= from
                        && claim.gold.time < from + 86_400_000L;
            }
            int status = signed ? 302 : day >= today ? 301 : 303;
            week.add(map("status", status, "desc", signed ? "已打卡" : day == today ? "今天" : names[day - 1],
                    "sourceScore", scores.get(day - 1).getAsInt()));
        }
        List<Object> tasks = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            tasks.add(map("status", 305));
        }
        return map("code", 0, "des", "成功", "result", map("currentDayofWeek", today, "dateTaskStatus", week, "taskstatus", tasks));
    }

    /** The daily tasks: 305 to do, 304 claimed today. */
    static Object tasks(Call call) {
        User user = user(call);
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject().deepCopy();
            boolean done = claimsToday(user.id, task.get("taskId").getAsString(), null) > 0;
            task.addProperty("taskStatus", done ? 304 : 305);
            if (done) {
                task.addProperty("taskStatusDes", "已完成");
            }
            task.addProperty("eventTypeName", "日常任务_" + task.get("eventTitle").getAsString());
            list.add(task);
        }
        return map("code", 0, "des", "成功", "result", list);
    }

    /** The bonus icons over the task list: status 1 once claimed today. */
    static Object bonusIcons(Call call) {
        User user = store().user(call.intParam("uid", -1));
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("bonus")) {
            JsonObject icon = e.getAsJsonObject();
            String id = icon.get("taskId").getAsString();
            list.add(map("taskId", icon.get("taskId").getAsInt(), "taskType", icon.get("taskType").getAsInt(),
                    "taskDec", icon.get("taskDec").getAsString(), "taskproperty", icon.get("taskproperty").getAsInt(),
                    "status", claimsToday(user.id, id, null) > 0 ? 1 : 0));
        }
        return map("code", 0, "result", list);
    }

    /**
     * score/increateScore, for every gold reward the app claims by scoreType: the sign-in once a day, a
     * task or a gold bonus icon once a day, the share and video rewards as often a day as their rule
     * allows. 1006 is paid; 1007 is paid already.
     */
    static Object increateScore(Call call) throws Exception {
        String type = call.param("scoreType", "");
        if (SCORE_TYPES.containsKey(type)) {
            return SCORE_TYPES.get(type).answer(call);
        }
        User user = user(call);
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        if (!Keys.signed(call, Keys.SCORE_SIGN, "userId", "telephone", "scoreType", "reqTimesTamp", "fromModel")) {
            return map("code", 1002, "des", "签名错误");
        }
        String title;
        int score;
        int perDay = 1;
        JsonObject task = find("tasks", type);
        JsonObject icon = find("bonus", type);
        JsonObject rule = seed.getAsJsonObject("scoreTypes").getAsJsonObject(type);
        if (type.equals(SIGN_IN)) {
            title = "每日打卡";
            score = seed.getAsJsonArray("signScores").get(weekday() - 1).getAsInt();
        } else if (task != null) {
            title = task.get("eventDes").getAsString();
            score = task.get("sourceScore").getAsInt();
        } else if (icon != null && icon.get("taskproperty").getAsInt() == 70) {
            title = icon.get("taskDec").getAsString();
            score = icon.get("score").getAsInt();
        } else if (rule != null) {
            title = rule.get("title").getAsString();
            score = rule.get("score").getAsInt();
            perDay = rule.get("perDay").getAsInt();
        } else {
            return map("code", 1005, "des", "没有这个金币任务");
        }
        if (claimsToday(user.id, type, null) >= perDay) {
            return map("code", 1007, "des", type.equals(SIGN_IN) ? "今天已经打过卡了" : perDay == 1 ? "任务已经完成了" : "今日次数已用完");
        }
        Claim claim = claim(user.id, type, null, addGold(user.id, score, title));
        return map("code", 1006, "des", "领取成功", "result", map("score", score, "addScore", score, "resourceScore", score,
                "recordId", claim.recordId, "rewardType", 1));
    }

    /** 金币翻倍: the gold of a bonus-icon claim once more, once. */
    static Object doubleGold(Call call) {
        User user = store().user(call.intParam("userId", -1));
        int recordId = call.intParam("recordId", -1);
        for (Claim claim : claims) {
            if (user != null && claim.userId == user.id && claim.recordId == recordId
                    && claim.type.equals(call.param("taskid", ""))) {
                if (claim.doubled) {
                    return map("code", 1007, "des", "已经翻倍过了");
                }
                claim.doubled = true;
                addGold(user.id, claim.gold.score, claim.gold.source + "翻倍");
                return map("code", 1006, "des", "翻倍成功", "result", map("score", claim.gold.score * 2, "doubling", 2.0));
            }
        }
        return map("code", 1031, "des", "没有这条金币记录");
    }

    /** A cash bonus icon (看视频领红包) after its reward video: once a day, into the wallet. */
    static Object bonusVideoMoney(Call call) throws Exception {
        User user = user(call);
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        if (!Keys.signed(call, Keys.SCORE_SIGN, "userId", "telephone", "taskId", "reqStamp", "fromModel")) {
            return map("code", 1002, "des", "签名错误");
        }
        String type = call.param("taskId", "");
        JsonObject icon = find("bonus", type);
        if (icon == null || icon.get("taskproperty").getAsInt() != 71) {
            return map("code", 1005, "des", "没有这个红包任务");
        }
        if (claimsToday(user.id, type, null) > 0) {
            return map("code", 1007, "des", "今天已经领过了");
        }
        double money = icon.get("money").getAsDouble();
        claim(user.id, type, null, addCash(user.id, money, icon.get("taskDec").getAsString()));
        return map("code", 0, "des", "成功", "result", map("packageMoney", String.format("%.2f", money), "rewardMoney", money));
    }

    // ---- 金币明细, 钱包, 今日收益, 排行 ----

    /** Every gold change of the user, newest first: typeInfo 2 earned, 1 spent (a negative socre). */
    static Object allScoreDetail(Call call) {
        User user = store().user(call.intParam("userId", -1));
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        List<Object> list = new ArrayList<>();
        List<Store.Gold> golds = goldOf(user.id);
        for (int i = 0; i < golds.size(); i++) {
            Store.Gold gold = golds.get(i);
            list.add(map("scoreid", i + 1, "socre", gold.score, "typeInfo", gold.score < 0 ? 1 : 2,
                    "create_time", time(gold.time), "sourcestr", gold.source));
        }
        return map("code", 0, "des", "成功", "result", map("codestr", 0, "detailInfo", list));
    }

    /** The wallet's money entries, newest first; 1028 when there is none. */
    static Object transactions(Call call) {
        User user = store().user(call.intParam("userId", -1));
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        List<Object> list = cashOf(user.id, 0);
        return list.isEmpty() ? map("code", 1028, "des", "没有交易记录") : map("code", 0, "des", "成功", "result", list);
    }

    /** Today's money entries. */
    static Object todayProfit(Call call) {
        User user = user(call);
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        return map("code", 0, "des", "成功", "result", cashOf(user.id, dayStart(0)));
    }

    /** Users ranked by the gold they ever earned: the user's place ("0" 未上榜), whom they pass, and the top ten. */
    static Object rank(Call call) throws Exception {
        User me = user(call);
        if (me == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        final Map<Integer, Integer> earned = new HashMap<>();
        for (User user : store().users) {
            earned.put(user.id, 0);
        }
        for (Store.Gold gold : store().gold) {
            if (gold.score > 0 && earned.containsKey(gold.userId)) {
                earned.put(gold.userId, earned.get(gold.userId) + gold.score);
            }
        }
        List<User> ranked = new ArrayList<>(store().users);
        Collections.sort(ranked, (a, b) -> earned.get(b.id) - earned.get(a.id));
        List<Object> top = new ArrayList<>();
        int below = 0;
        for (User user : ranked) {
            if (top.size() < 10 && earned.get(user.id) > 0) {
                top.add(map("userId", "" + user.id, "accountphoto", user.photo, "accumulated", "" + earned.get(user.id),
                        "cusname", Keys.desEncrypt(user.name)));
            }
            below += earned.get(user.id) < earned.get(me.id) ? 1 : 0;
        }
        int mine = earned.get(me.id);
        String rankNo = mine > 0 ? "" + (ranked.indexOf(me) + 1) : "0";
        String percentage = ranked.size() > 1 ? below * 100 / (ranked.size() - 1) + "%" : "100%";
        return map("code", 0, "des", "成功", "result", map("rankNo", rankNo, "percentage", percentage,
                "accumulatedScore", "" + mine, "list", top));
    }

    // ---- 我的奖品: the list, claiming, WeChat cash-out ----

    static Object prizes(Call call) throws Exception {
        User user = user(call);
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        if (!Keys.signed(call, Keys.SCORE_SIGN, "userId", "telephone", "reqTimesTamp")) {
            return map("code", 1002, "des", "签名错误");
        }
        List<Prize> mine = new ArrayList<>();
        for (Prize prize : prizes) {
            if (prize.userId == user.id) {
                mine.add(prize);
            }
        }
        Collections.sort(mine, (a, b) -> Long.compare(b.time, a.time));
        List<Object> list = new ArrayList<>();
        for (Prize prize : mine) {
            Calendar valid = Calendar.getInstance();
            valid.setTimeInMillis(prize.time);
            valid.add(Calendar.DAY_OF_MONTH, 30);
            list.add(map("recordId", prize.recordId, "giftId", prize.giftId, "giftName", prize.giftName, "giftNum", 1,
                    "lotterStatus", prize.lotterStatus, "createTime", time(prize.time), "userorderno", "KK" + prize.recordId,
                    "validityData", "有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(valid.getTime()),
                    "randomMoney", prize.randomMoney, "ticketNo", prize.ticketNo, "orderRequestTime", prize.orderRequestTime,
                    "payTime", prize.payTime, "payScreenName", prize.payScreenName, "expressName", prize.expressName,
                    "expressTelephone", prize.expressTelephone, "expressAdress", prize.expressAdress, "remark", prize.remark));
        }
        return map("code", 0, "des", "成功", "result", list);
    }

    /**
     * score/excharge: claims a prize. With a shipping address (实物) it goes out (发放中); gold prizes add
     * their gold, coupons get a code, the random red packet goes to the wallet, the others are taken.
     */
    static Object exchange(Call call) throws Exception {
        User user = user(call);
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        if (!Keys.signed(call, Keys.SCORE_SIGN, "userId", "telphone", "sysorderNo", "requestTimeStamp")) {
            return map("code", 1002, "des", "签名错误");
        }
        Prize prize = prize(user, call.param("sysorderNo", ""));
        if (prize == null) {
            return map("code", 1031, "des", "没有这个奖品");
        }
        if (!prize.lotterStatus.equals("未领取") && !prize.lotterStatus.equals("领取失败")) {
            return map("code", 1032, "des", "奖品" + prize.lotterStatus);
        }
        String ticketNo = null;
        String name = Keys.aesDecrypt(call.param("expressName", ""), Keys.EXCHANGE_AES);
        if (name != null && !name.isEmpty()) {
            prize.expressName = name;
            prize.expressTelephone = Keys.aesDecrypt(call.param("expressTelephone", ""), Keys.EXCHANGE_AES);
            prize.expressAdress = Keys.aesDecrypt(call.param("expressAdress", ""), Keys.EXCHANGE_AES);
            prize.remark = Keys.aesDecrypt(call.param("remark", ""), Keys.EXCHANGE_AES);
            prize.orderRequestTime = time(System.currentTimeMillis());
            prize.lotterStatus = "发放中";
        } else {
            if (prize.giftId.equals("12") || prize.giftId.equals("13")) {
                addGold(user.id, prize.giftId.equals("12") ? 388 : 588, "奖品兑换");
            } else if (prize.giftId.equals("17") || prize.giftId.equals("21")) {
                ticketNo = Keys.desEncrypt("YW" + prize.recordId + String.format("%04d", user.id % 10000));
                prize.ticketNo = ticketNo;
            } else if (prize.giftId.equals("22")) {
                addCash(user.id, Double.parseDouble(prize.randomMoney), prize.giftName);
            }
            prize.payTime = time(System.currentTimeMillis());
            prize.lotterStatus = "已领取";
        }
        return map("code", 0, "des", "成功", "result", map("ticketNo", ticketNo, "payTime", prize.payTime));
    }

    /** A cash prize (9, 10, 11, 14) paid to the WeChat account bound to the user (AccountApi: scorepay/accountBind). */
    static Object cashPrize(Call call) throws Exception {
        User user = user(call);
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        if (!Keys.signed(call, Keys.PAY_SIGN, "userid", "telephone", "requestTimeStamp", "paystyle", "recordId",
                "userorderno", "giftId")) {
            return map("code", 1023, "des", "签名错误");
        }
        Prize prize = prize(user, call.param("recordId", ""));
        if (prize == null || !prize.giftId.equals(call.param("giftId"))
                || !(prize.lotterStatus.equals("未领取") || prize.lotterStatus.equals("领取失败"))) {
            return map("code", 1017, "des", "提现失败");
        }
        AccountApi.Wechat wechat = AccountApi.WECHAT.get(user.id);
        if (wechat == null) {
            return map("code", 1018, "des", "账户未授权");
        }
        prize.lotterStatus = "已领取";
        prize.payTime = time(System.currentTimeMillis());
        prize.payScreenName = wechat.name;
        return map("code", 0, "des", "提现成功", "result", map("payTime", prize.payTime, "screenName", wechat.name));
    }

    /** 1070 while the user has never withdrawn: the first withdrawal may take the 1 yuan tier. */
    static Object cashRecord(Call call) {
        User user = user(call);
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        for (Store.Gold gold : cash) {
            if (gold.userId == user.id && gold.score < 0) {
                return map("code", 0, "des", "已提现过");
            }
        }
        return map("code", 1070, "des", "首次提现");
    }

    // ---- 看视频, 看新闻 ----

    /** The video reward bar's length: the cash videos (activeType 100121) or the gold ones. */
    static Object videoMaxProgress(Call call) {
        JsonObject max = seed.getAsJsonObject("video").getAsJsonObject("maxProgress");
        String type = call.param("activeType");
        return map("code", 0, "result", max.get(type != null && max.has(type) ? type : "gold").getAsInt());
    }

    /** A cash red packet for a full video bar: the day's next amount; 9992 when the day's are used up. */
    static Object videoMoney(Call call) throws Exception {
        User user = user(call);
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", call.param("uid"));
        params.put("telephone", call.param("telphone"));
        params.put("scoreType", call.param("scoreType"));
        params.put("watchstarttime", call.param("watchstarttime"));
        params.put("watchendtime", call.param("watchendtime"));
        params.put("fromModel", call.param("frommodel"));
        if (!Keys.sign(params, Keys.SCORE_SIGN).equalsIgnoreCase(call.param("sign", ""))) {
            return map("code", 1002, "des", "签名错误");
        }
        JsonArray amounts = seed.getAsJsonObject("video").getAsJsonArray("money");
        int today = claimsToday(user.id, "video-money", null);
        if (today >= amounts.size()) {
            return map("code", 9992, "des", "今日红包已领完");
        }
        double money = amounts.get(today).getAsDouble();
        claim(user.id, "video-money", null, addCash(user.id, money, "看视频领红包"));
        return map("code", 0, "des", "成功", "result", money);
    }

    /** The reading reward: once an article, after reading a while; 9991 when the day's are used up. */
    static Object readNews(Call call) {
        User user = user(call);
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        JsonObject rule = seed.getAsJsonObject("readNews");
        String url = call.param("currentPageUrl", "");
        long read = Long.parseLong(call.param("watchendtime", "0")) - Long.parseLong(call.param("watchstarttime", "0"));
        if (read < rule.get("minSeconds").getAsInt() * 1000L) {
            return map("code", 9993, "des", "阅读时间太短");
        }
        for (Claim claim : claims) {
            if (claim.userId == user.id && claim.type.equals("read") && url.equals(claim.key)) {
                return map("code", 9990, "des", "这篇文章已经领过奖励了");
            }
        }
        if (claimsToday(user.id, "read", null) >= rule.get("perDay").getAsInt()) {
            return map("code", 9991, "des", "今日收益已达上限");
        }
        int score = rule.get("score").getAsInt();
        claim(user.id, "read", url, addGold(user.id, score, "阅读新闻"));
        return map("code", 0, "des", "成功", "result", map("score", "" + score));
    }

    // ---- 邀请好友 ----

    /** The friends the user invited; the ones not yet shown are rewarded now (recommendNums). */
    static Object invitations(Call call) throws Exception {
        User user = store().user(call.intParam("recommendId", -1));
        if (user == null || !user.phone.equals(Keys.desDecrypt(call.param("recommendTelphone", "")))) {
            return map("code", 1001, "des", "用户信息错误");
        }
        int base = seed.get("inviteGold").getAsInt();
        int fresh = 0;
        List<Object> list = new ArrayList<>();
        for (Invite invite : invites) {
            User friend = store().user(invite.friendId);
            if (invite.userId != user.id || friend == null) {
                continue;
            }
            if (!invite.rewarded) {
                invite.rewarded = true;
                fresh++;
                addGold(user.id, base, "邀请好友奖励");
            }
            list.add(map("accountName", Keys.desEncrypt(friend.name), "icoUrl", friend.photo, "recommendScore", base,
                    "recommendDate", time(invite.time)));
        }
        return map("code", 0, "des", "成功", "result", map("recommendNums", fresh, "baseGold", "" + base,
                "totalScore", base * list.size(), "recommendRecord", list));
    }

    // ---- 收货地址: province, city, county, town ----

    /** One level of the area tree: the provinces, or the children of the place the id (DES) and name give. */
    static Object areas(Call call, String idName, String nameName) {
        String[][] keys = {{"provice_id", "provice_name"}, {"city_id", "city_name"}, {"county_id", "county_name"},
                {"town_id", "town_name"}};
        JsonArray level = seed.getAsJsonArray("areas");
        int depth = 0;
        if (idName != null) {
            String id = Keys.desDecrypt(call.param(idName, ""));
            String name = Keys.desDecrypt(call.param(nameName, ""));
            JsonObject place = findPlace(level, id, name);
            if (place == null) {
                return map("code", 1, "des", "没有这个地区", "result", new ArrayList<>());
            }
            level = place.has("children") ? place.getAsJsonArray("children") : new JsonArray();
            depth = idName.startsWith("province") ? 1 : idName.startsWith("city") ? 2 : 3;
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement e : level) {
            JsonObject place = e.getAsJsonObject();
            list.add(map(keys[depth][0], place.get("id").getAsInt(), keys[depth][1], place.get("name").getAsString()));
        }
        return map("code", 0, "result", list);
    }

    private static JsonObject findPlace(JsonArray places, String id, String name) {
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            if (place.get("id").getAsString().equals(id) && place.get("name").getAsString().equals(name)) {
                return place;
            }
            if (place.has("children")) {
                JsonObject found = findPlace(place.getAsJsonArray("children"), id, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- the state ----

    static Store.Gold addGold(int userId, int score, String source) {
        Store.Gold gold = new Store.Gold();
        gold.userId = userId;
        gold.score = score;
        gold.source = source;
        gold.time = System.currentTimeMillis();
        store().gold.add(gold);
        return gold;
    }

    private static Store.Gold addCash(int userId, double money, String title) {
        Store.Gold gold = addGold(userId, (int) Math.round(money * RATE), title);
        cash.add(gold);
        return gold;
    }

    private static Claim claim(int userId, String type, String key, Store.Gold gold) {
        Claim claim = new Claim();
        claim.recordId = claims.size() + 1;
        claim.userId = userId;
        claim.type = type;
        claim.key = key;
        claim.gold = gold;
        claims.add(claim);
        return claim;
    }

    private static int claimsToday(int userId, String type, String key) {
        int count = 0;
        for (Claim claim : claims) {
            if (claim.userId == userId && claim.type.equals(type) && claim.gold.time >= dayStart(0)
                    && (key == null || key.equals(claim.key))) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject find(String list, String taskId) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("taskId").getAsString().equals(taskId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<Store.Gold> goldOf(int userId) {
        List<Store.Gold> list = new ArrayList<>();
        for (Store.Gold gold : store().gold) {
            if (gold.userId == userId) {
                list.add(gold);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    /** The user's money entries since a time, newest first: 1001 in, 1002 out. */
    private static List<Object> cashOf(int userId, long since) {
        List<Object> list = new ArrayList<>();
        for (Store.Gold gold : goldOf(userId)) {
            if (cash.contains(gold) && gold.time >= since) {
                list.add(map("transactionType", gold.score < 0 ? 1002 : 1001, "recordStatus", 0, "recordid", cash.indexOf(gold) + 1,
                        "randomMoney", Math.abs(gold.score) / (double) RATE, "titleName", gold.source, "createTime", time(gold.time)));
            }
        }
        return list;
    }

    private static Prize prize(User user, String recordId) {
        for (Prize prize : prizes) {
            if (prize.userId == user.id && String.valueOf(prize.recordId).equals(recordId)) {
                return prize;
            }
        }
        return null;
    }

    /** Today's weekday, Monday 1 … Sunday 7. */
    private static int weekday() {
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    /** The start of the day that many days from today. */
    private static long dayStart(int days) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, days);
        return day.getTimeInMillis();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }
}
