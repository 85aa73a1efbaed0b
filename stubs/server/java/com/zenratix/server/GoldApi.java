package com.zenratix.server;

import com.zenratix.server.LocalServer.Call;
import com.zenratix.server.Store.User;

import java.util.Calendar;

import static com.zenratix.server.LocalServer.map;
import static com.zenratix.server.LocalServer.on;
import static com.zenratix.server.LocalServer.store;

/**
 * Gold (the score service, RetrofitManager.getGoldRequest): each user's gold is the sum of the
 * changes in the store; {@link #RATE} gold make one yuan.
 */
public class GoldApi {

    /** 金币兑换比例: 10000 金币 = 1 元. */
    static final int RATE = 10000;

    static void routes() {
        on("/scoreService/score/getpersonintegrals", GoldApi::personIntegrals);
    }

    /** The user (userId, DES telephone) if both match an account. */
    static User user(Call call) {
        User user = store().user(call.intParam("userId", call.intParam("userid", -1)));
        String phone = Keys.desDecrypt(call.param("telephone", call.param("telphone", "")));
        return user != null && user.phone.equals(phone) ? user : null;
    }

    /** Gold now, gold earned today, gold spent, and the money they make (total, today, all ever earned). */
    static Object personIntegrals(Call call) {
        User user = user(call);
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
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
                if (gold.time >= day.getTimeInMillis()) {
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
}
