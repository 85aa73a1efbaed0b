package com.zenratix.server;

import com.zenratix.server.LocalServer.Call;
import com.zenratix.server.Store.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static com.zenratix.server.LocalServer.map;
import static com.zenratix.server.LocalServer.on;
import static com.zenratix.server.LocalServer.store;

/**
 * Accounts: the login (kankan/… on Constans.SOCIAL), the real-name records (tel/check, user/check on
 * the real-name service), the renshe token (Constans.LIU) and the unread-reply state.
 */
public class AccountApi {

    static void routes() {
        on("/socialsecurity/kankan/login", AccountApi::login);
        on("/tel/check", AccountApi::telCheck);
        on("/user/check", AccountApi::userCheck);
        on("/renshe/user/token", AccountApi::token);
        on("/socialsecurity/kankan/getUnreadState", AccountApi::unreadState);
    }

    /**
     * Password login: telphone and loginpassword DES-encrypted (the saved account of the automatic
     * login sends the cus_password it was given, which is that form). Status 0 with the user.
     */
    static Object login(Call call) throws Exception {
        String phone = Keys.desDecrypt(call.param("telphone", ""));
        String password = Keys.desDecrypt(call.param("loginpassword", ""));
        if (phone == null || password == null) {
            return map("status", 1003, "des", "参数错误");
        }
        User user = store().userByPhone(phone);
        if (user == null) {
            return map("status", 1001, "des", "该手机号未注册");
        }
        if (!user.password.equals(password)) {
            return map("status", 1002, "des", "账号或密码错误");
        }
        return map("status", 0, "des", "登录成功", "userinfo", userinfo(user));
    }

    /** The user as the app keeps it (bean.ResultBean): phone, name and password DES-encrypted. */
    public static Map<String, Object> userinfo(User user) throws Exception {
        return map("id", user.id, "telphone", Keys.desEncrypt(user.phone), "cus_name", Keys.desEncrypt(user.name),
                "cus_password", Keys.desEncrypt(user.password), "photo", user.photo, "account_type", user.account_type);
    }

    /** The real-name record of a phone (RealName_AES): 200 with it, 204 when the phone has none. */
    static Object telCheck(Call call) {
        String phone = Keys.aesDecrypt(call.param("tel", ""), Keys.REALNAME_AES);
        if (phone == null) {
            return map("state", 500, "describe", "参数错误");
        }
        Store.RealName record = store().realName(phone);
        if (record == null) {
            return map("state", 204, "describe", "该手机号未实名");
        }
        return map("state", 200, "describe", "已实名", "result", map("name", record.name, "idcard", record.idCard));
    }

    /**
     * Before a real-name authentication (RealName_AES phone, name, ID number): 200 when the phone is
     * real-named already, 204 when it may go on to the face check, 500 with the reason otherwise.
     */
    static Object userCheck(Call call) {
        String phone = Keys.aesDecrypt(call.param("tel", ""), Keys.REALNAME_AES);
        String name = Keys.aesDecrypt(call.param("name", ""), Keys.REALNAME_AES);
        String idCard = Keys.aesDecrypt(call.param("idCard", ""), Keys.REALNAME_AES);
        if (phone == null || name == null || idCard == null) {
            return map("state", 500, "describe", "参数错误");
        }
        if (store().realName(phone) != null) {
            return map("state", 200, "describe", "该手机号已完成实名认证");
        }
        if (!validIdCard(idCard)) {
            return map("state", 500, "describe", "身份证号码格式不正确");
        }
        for (Store.RealName record : store().realNames) {
            if (record.idCard.equalsIgnoreCase(idCard)) {
                return map("state", 500, "describe", "该身份证号已被其他手机号实名");
            }
        }
        return map("state", 204, "describe", "请进行人脸识别认证");
    }

    /**
     * The renshe token of a user: the AES (Token_key) text of a TokenBean with the time it was issued
     * (yyyyMMddHHmmss). The server keeps it as a session until it stops.
     */
    static Object token(Call call) throws Exception {
        User user = store().user(call.intParam("loginId", -1));
        if (user == null || !user.phone.equals(call.param("telephone"))) {
            return map("state", 500, "describe", "用户信息不一致");
        }
        long time = Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        Map<String, Object> bean = map("accountType", user.account_type, "time", time, "userId", user.id,
                "certification", call.intParam("certification", 0), "serial", store().sessions.size() + 1,
                "info", map("loginId", user.id, "accountType", user.account_type, "telephone", user.phone));
        Store.Session session = new Store.Session();
        session.token = Keys.aesEncrypt(LocalServer.GSON.toJson(bean), Keys.TOKEN);
        session.userId = user.id;
        session.issued = System.currentTimeMillis();
        store().sessions.put(session.token, session);
        return map("state", 200, "describe", "成功", "result", session.token);
    }

    /** The user of the call's token header, or null (the caller answers state 700). */
    public static User tokenUser(Call call) {
        return store().session(call.header("token"));
    }

    public static Map<String, Object> tokenInvalid() {
        return map("state", 700, "describe", "登录已失效,请重新登录");
    }

    /** Whether the user has replies to feedback not read yet (newUnread 1). */
    static Object unreadState(Call call) {
        User user = store().user(call.intParam("userId", -1));
        if (user == null) {
            return map("code", 1001, "msg", "用户不存在");
        }
        int unread = 0;
        for (Store.Feedback feedback : store().feedback) {
            if (feedback.userId == user.id && feedback.reply != null && !feedback.replyRead) {
                unread++;
            }
        }
        return map("code", 0, "msg", "成功", "result", map("user_id", user.id, "newUnread", unread > 0 ? 1 : 0, "unreadCount", unread));
    }

    /** 18 characters, the last a check digit (GB 11643). */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
