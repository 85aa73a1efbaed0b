package com.zenratix.server;

import com.zenratix.server.LocalServer.Call;
import com.zenratix.server.Store.User;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zenratix.server.LocalServer.map;
import static com.zenratix.server.LocalServer.on;
import static com.zenratix.server.LocalServer.store;

/**
 * Accounts: the logins (kankan/… on Constans.SOCIAL: password, SMS code, WeChat and its phone
 * binding), the account's own data (avatar, nickname, password, closing it), feedback, the WeChat
 * binding of the score service, the real-name records (tel/check, user/check on the real-name
 * service), the renshe token (Constans.LIU) and the unread-reply state.
 */
public class AccountApi {

    /** How long an SMS code may be used. */
    static final long SMS_VALID_MILLIS = 5 * 60_000L;

    /** An SMS code issued to a phone for one purpose (targetflag 1003 登录, 1004 绑定手机号). */
    public static class SmsCode {
        public String code;
        public int targetflag;
        public long issued;
    }

    /** A WeChat account bound to a user (by the WeChat login's phone binding or scorepay/accountBind). */
    public static class Wechat {
        public String uid;
        public String openid;
        public String name;
        public String icon;
    }

    /** The SMS codes issued, by phone; a code is used once. Read by a tester here or on the server's console. */
    public static final Map<String, SmsCode> SMS_CODES = new HashMap<>();
    /** The WeChat account of each user that has one, by user id. */
    public static final Map<Integer, Wechat> WECHAT = new HashMap<>();
    /** MD5 (Md5Util.md5Sign) of a password changed in the app, by user id: the server is not sent the password itself. */
    public static final Map<Integer, String> PASSWORD_MD5 = new HashMap<>();
    /** The avatars uploaded, by the path of their URL. */
    public static final Map<String, byte[]> PHOTOS = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    static void routes() {
        SMS_CODES.clear();
        WECHAT.clear();
        PASSWORD_MD5.clear();
        PHOTOS.clear();
        on("/socialsecurity/kankan/login", AccountApi::login);
        on("/socialsecurity/kankan/getVerificationcode", AccountApi::smsCode);
        on("/socialsecurity/kankan/convenientLogin", AccountApi::smsLogin);
        on("/socialsecurity/kankan/wechatLogin", AccountApi::wechatLogin);
        on("/socialsecurity/kankan/bindTelphone", AccountApi::bindPhone);
        on("/socialsecurity/kankan/updateUserInfo", AccountApi::updateUser);
        on("/socialsecurity/kankan/closeAccount", AccountApi::closeAccount);
        on("/socialsecurity/kankan/adviceInfo", AccountApi::advice);
        on("/lesson/award/feedback/index.html", AccountApi::feedbackPage);
        on("/scoreService/scorepay/validateBind", AccountApi::validateBind);
        on("/scoreService/scorepay/accountBind", AccountApi::bindWechat);
        LocalServer.onPattern("/kankan/photo/.*", AccountApi::photo);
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
        if (!passwordIs(user, password)) {
            return map("status", 1002, "des", "账号或密码错误");
        }
        user.password = password;
        return map("status", 0, "des", "登录成功", "userinfo", userinfo(user));
    }

    /** Whether the password is the user's: the one it has, or the one changed in the app (known by its MD5). */
    static boolean passwordIs(User user, String password) throws Exception {
        String changed = PASSWORD_MD5.get(user.id);
        return changed != null ? changed.equals(Keys.md5(password)) : password.equals(user.password);
    }

    /**
     * The user as the app keeps it (bean.ResultBean): phone, name and password DES-encrypted; the
     * password is empty while the server knows only its MD5 (changed in the app, not logged in with since).
     */
    public static Map<String, Object> userinfo(User user) throws Exception {
        return map("id", user.id, "telphone", Keys.desEncrypt(user.phone), "cus_name", Keys.desEncrypt(user.name),
                "cus_password", user.password == null ? "" : Keys.desEncrypt(user.password), "photo", user.photo,
                "account_type", user.account_type);
    }

    /**
     * 获取短信验证码 (telphone DES, targetflag 1003 验证码登录 / 1004 微信绑定手机号 with the WeChat uid):
     * a new 4-digit code for the phone, valid {@link #SMS_VALID_MILLIS}; the server's console shows it
     * (no SMS gateway here).
     */
    static Object smsCode(Call call) {
        String phone = Keys.desDecrypt(call.param("telphone", ""));
        int flag = call.intParam("targetflag", 0);
        if (phone == null || !phone.matches("1\\d{10}")) {
            return map("code", 1003, "des", "手机号格式不正确");
        }
        if (flag != 1003 && !(flag == 1004 && !call.param("uid", "").isEmpty())) {
            return map("code", 1, "des", "参数错误");
        }
        SmsCode sms = new SmsCode();
        sms.code = String.format("%04d", RANDOM.nextInt(10000));
        sms.targetflag = flag;
        sms.issued = System.currentTimeMillis();
        SMS_CODES.put(phone, sms);
        System.out.println("[server] 短信验证码 " + phone + ": " + sms.code + " (targetflag " + flag + ")");
        return map("code", 0, "des", "验证码已发送");
    }

    /** The error of a code sent for the phone and purpose (a code is used once), or null when it is right. */
    static String wrongCode(String phone, String code, int targetflag) {
        SmsCode sms = phone == null ? null : SMS_CODES.get(phone);
        if (sms == null || sms.targetflag != targetflag || !sms.code.equals(code)) {
            return "验证码错误";
        }
        if (System.currentTimeMillis() - sms.issued > SMS_VALID_MILLIS) {
            return "验证码已过期,请重新获取";
        }
        SMS_CODES.remove(phone);
        return null;
    }

    /** 验证码登录 (telephone, validateCode DES): the phone's user, made on its first login. */
    static Object smsLogin(Call call) throws Exception {
        String phone = Keys.desDecrypt(call.param("telephone", ""));
        String wrong = wrongCode(phone, Keys.desDecrypt(call.param("validateCode", "")), 1003);
        if (wrong != null) {
            return map("code", 1004, "des", wrong);
        }
        User user = store().userByPhone(phone);
        if (user == null) {
            user = newUser(phone, "用户" + phone.substring(7), "");
        }
        return map("code", 0, "des", "登录成功", "result", userinfo(user));
    }

    /**
     * A new account of a phone (普通用户) with a password of its own, which the app keeps for its automatic login;
     * without a photo of its own it has the default avatar (ImageApi draws it).
     */
    static User newUser(String phone, String name, String photo) {
        User user = new User();
        int id = 10000;
        for (User other : store().users) {
            id = Math.max(id, other.id);
        }
        user.id = id + 1;
        user.phone = phone;
        user.name = name;
        user.photo = photo.isEmpty() ? "http://images.example/avatar/default.png" : photo;
        user.account_type = 1;
        user.password = Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
        store().users.add(user);
        return user;
    }

    /** The user the WeChat account (uid) is bound to, or null. */
    static User wechatUser(String uid) {
        for (Map.Entry<Integer, Wechat> entry : WECHAT.entrySet()) {
            if (entry.getValue().uid.equals(uid)) {
                return store().user(entry.getKey());
            }
        }
        return null;
    }

    /**
     * 微信登录 (uid, loginType, authName, accountName = the WeChat name, signed with {@link Keys#LOGIN_SIGN}):
     * status 0 with the user the WeChat account is bound to, 1031 when it has no phone yet, 1030 when
     * the signature is wrong.
     */
    static Object wechatLogin(Call call) throws Exception {
        if (call.param("uid", "").isEmpty() || !Keys.signed(call, Keys.LOGIN_SIGN, "uid", "loginType", "authName", "accountName")) {
            return map("status", 1030, "des", "授权失败");
        }
        User user = wechatUser(call.param("uid"));
        if (user == null) {
            return map("status", 1031, "des", "请绑定手机号");
        }
        return map("status", 0, "des", "登录成功", "userinfo", userinfo(user));
    }

    /**
     * 绑定手机号 after a WeChat login answered 1031 (telphone and validateCode DES, the code of
     * targetflag 1004; uid, photoData = the WeChat avatar, cus_name = the WeChat name, URI-encoded):
     * the phone's user, made if new, gets the WeChat account; status 0 with the user.
     */
    static Object bindPhone(Call call) throws Exception {
        String phone = Keys.desDecrypt(call.param("telphone", ""));
        String uid = call.param("uid", "");
        if (phone == null || uid.isEmpty()) {
            return map("status", 1003, "des", "参数错误");
        }
        String wrong = wrongCode(phone, Keys.desDecrypt(call.param("validateCode", "")), 1004);
        if (wrong != null) {
            return map("status", 1004, "des", wrong);
        }
        String name = URLDecoder.decode(call.param("cus_name", ""), "UTF-8");
        String icon = call.param("photoData", "");
        User user = store().userByPhone(phone);
        if (user == null) {
            user = newUser(phone, name.isEmpty() ? "用户" + phone.substring(7) : name, icon);
        }
        Wechat wechat = WECHAT.containsKey(user.id) ? WECHAT.get(user.id) : new Wechat();
        wechat.uid = uid;
        wechat.name = name;
        wechat.icon = icon;
        WECHAT.put(user.id, wechat);
        return map("status", 0, "des", "绑定成功", "userinfo", userinfo(user));
    }

    /**
     * 修改用户信息 (flag 1, id): the avatar (multipart part "photo": kept, its URL becomes the user's
     * photo and is answered), the nickname (cus_name DES) or the password (oldCus_password and
     * nowCus_password, MD5: code 20 when the old one is wrong).
     */
    static Object updateUser(Call call) throws Exception {
        User user = store().user(call.intParam("id", -1));
        if (user == null) {
            return map("code", 1001, "des", "用户不存在");
        }
        Part photo = null;
        for (Part part : parts(call)) {
            if (part.name.equals("photo") && part.bytes.length > 0) {
                photo = part;
            }
        }
        if (photo != null) {
            String file = photo.filename.toLowerCase();
            String path = "/kankan/photo/" + user.id + "/" + (PHOTOS.size() + 1) + file.substring(Math.max(0, file.lastIndexOf('.')));
            PHOTOS.put(path, photo.bytes);
            user.photo = "http://images.example" + path;
            return map("code", 0, "des", "修改成功", "result", map("photo", user.photo));
        }
        String name = call.param("cus_name", "");
        if (!name.isEmpty()) {
            name = Keys.desDecrypt(name);
            if (name == null || name.trim().isEmpty()) {
                return map("code", 1003, "des", "昵称不能为空");
            }
            user.name = name.trim();
            return map("code", 0, "des", "修改成功", "result", userinfo(user));
        }
        String now = call.param("nowCus_password", "");
        if (!now.isEmpty()) {
            String old = call.param("oldCus_password", "");
            String current = PASSWORD_MD5.containsKey(user.id) ? PASSWORD_MD5.get(user.id)
                    : user.password == null ? null : Keys.md5(user.password);
            if (!old.equalsIgnoreCase(String.valueOf(current))) {
                return map("code", 20, "des", "原始密码错误");
            }
            if (!now.matches("[0-9a-fA-F]{32}")) {
                return map("code", 1003, "des", "参数错误");
            }
            PASSWORD_MD5.put(user.id, now.toLowerCase());
            user.password = null;
            return map("code", 0, "des", "密码修改成功");
        }
        return map("code", 1003, "des", "没有要修改的内容");
    }

    /** An uploaded avatar. */
    static Object photo(Call call) {
        byte[] bytes = PHOTOS.get(call.path);
        if (bytes == null) {
            return map("state", 404, "describe", "没有这张图片");
        }
        return new LocalServer.Page(call.path.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
    }

    /** 注销账号 (Id, telphone DES): the account, its WeChat account and its sessions are gone. */
    static Object closeAccount(Call call) {
        User user = store().user(call.intParam("Id", -1));
        if (user == null || !user.phone.equals(Keys.desDecrypt(call.param("telphone", "")))) {
            return map("code", 1001, "des", "用户信息不一致");
        }
        store().users.remove(user);
        WECHAT.remove(user.id);
        PASSWORD_MD5.remove(user.id);
        store().sessions.values().removeIf(session -> session.userId == user.id);
        return map("code", 0, "des", "注销成功");
    }

    /** The names of the feedback types (advice_type 1, 2, 3), as the feedback screen shows them. */
    static final String[] ADVICE_TYPES = {"功能建议", "内容问题", "其他问题"};

    /**
     * 意见反馈 (user_id, content_text DES up to 250 characters, advice_type, contact_style; up to four
     * pictures in the multipart parts "advicephoto"): kept as the user's feedback; result is its number.
     */
    static Object advice(Call call) throws Exception {
        String content = Keys.desDecrypt(call.param("content_text", ""));
        int type = call.intParam("advice_type", 0);
        if (content == null || content.trim().isEmpty()) {
            return map("code", 1003, "des", "反馈内容不能为空");
        }
        if (content.length() > 250 || type < 1 || type > ADVICE_TYPES.length) {
            return map("code", 1003, "des", "参数错误");
        }
        Store.Feedback feedback = new Store.Feedback();
        feedback.userId = call.intParam("user_id", 0);
        feedback.title = ADVICE_TYPES[type - 1];
        feedback.adviceType = type;
        feedback.content = content;
        feedback.contact = call.param("contact_style", "");
        feedback.time = System.currentTimeMillis();
        for (Part part : parts(call)) {
            if (part.name.equals("advicephoto") && feedback.photos.size() < 4) {
                String path = "/kankan/photo/advice/" + (PHOTOS.size() + 1) + ".jpg";
                PHOTOS.put(path, part.bytes);
                feedback.photos.add("http://images.example" + path);
            }
        }
        store().feedback.add(feedback);
        return map("code", 0, "des", "提交成功", "result", String.valueOf(store().feedback.size()));
    }

    /** 反馈详情 (userId): the user's feedback, newest first, with the replies, which are read now. */
    static Object feedbackPage(Call call) {
        int userId = call.intParam("userId", -1);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>反馈详情</title></head><body>");
        List<Store.Feedback> mine = new ArrayList<>();
        for (Store.Feedback feedback : store().feedback) {
            if (feedback.userId == userId) {
                mine.add(0, feedback);
            }
        }
        if (mine.isEmpty()) {
            html.append("<p>暂无反馈记录</p>");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (Store.Feedback feedback : mine) {
            html.append("<div><h3>").append(escape(feedback.title)).append(" ").append(format.format(new Date(feedback.time)))
                    .append("</h3><p>").append(escape(feedback.content)).append("</p>");
            for (String photo : feedback.photos) {
                html.append("<img src=\"").append(photo).append("\" width=\"80\">");
            }
            html.append("<p>").append(feedback.reply == null ? "等待回复" : "回复: " + escape(feedback.reply)).append("</p></div>");
            if (feedback.reply != null) {
                feedback.replyRead = true;
            }
        }
        return new LocalServer.Page("text/html;charset=utf-8", html.append("</body></html>").toString());
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The user of a score-service call (userid, telephone DES, signed with {@link Keys#SCORE_SIGN}), or null. */
    static User scoreUser(Call call, String... signed) throws Exception {
        User user = store().user(call.intParam("userid", -1));
        if (user == null || !user.phone.equals(Keys.desDecrypt(call.param("telephone", "")))
                || !Keys.signed(call, Keys.SCORE_SIGN, signed)) {
            return null;
        }
        return user;
    }

    /** 微信绑定查询: code 0 with the bound WeChat name and avatar, 1018 when none is bound. */
    static Object validateBind(Call call) throws Exception {
        User user = scoreUser(call, "userid", "telephone", "accounttype", "fromModel", "requestTimeStamp");
        if (user == null) {
            return map("code", 1001, "des", "用户信息错误");
        }
        Wechat wechat = WECHAT.get(user.id);
        if (wechat == null) {
            return map("code", 1018, "des", "未绑定微信");
        }
        return map("code", 0, "des", "已绑定", "result", map("screenName", wechat.name, "iconUrl", wechat.icon));
    }

    /**
     * 绑定微信 (screenname URI-encoded, iconurl, openid, uid, token): code 0 when bound, 1019 when the
     * WeChat account is another user's, 1020 without its openid.
     */
    static Object bindWechat(Call call) throws Exception {
        String name = URLDecoder.decode(call.param("screenname", ""), "UTF-8");
        Map<String, String> params = new HashMap<>();
        for (String key : new String[]{"userid", "telephone", "accounttype", "fromModel", "iconurl", "openid", "token", "requestTimeStamp", "uid"}) {
            params.put(key, call.param(key));
        }
        params.put("screenname", name);
        User user = store().user(call.intParam("userid", -1));
        if (user == null || !user.phone.equals(Keys.desDecrypt(call.param("telephone", "")))
                || !Keys.sign(params, Keys.SCORE_SIGN).equalsIgnoreCase(call.param("sign", ""))) {
            return map("code", 1001, "des", "用户信息错误");
        }
        String uid = call.param("uid", "");
        String openid = call.param("openid", "");
        if (openid.isEmpty() || uid.isEmpty()) {
            return map("code", 1020, "des", "绑定失败");
        }
        User other = wechatUser(uid);
        if (other != null && other.id != user.id) {
            return map("code", 1019, "des", "该微信号已绑定过其他账号");
        }
        Wechat wechat = new Wechat();
        wechat.uid = uid;
        wechat.openid = openid;
        wechat.name = name;
        wechat.icon = call.param("iconurl", "");
        WECHAT.put(user.id, wechat);
        return map("code", 0, "des", "绑定成功");
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name;
        String filename;
        byte[] bytes;
    }

    /** The parts of a multipart/form-data body (none for another body). */
    static List<Part> parts(Call call) {
        List<Part> parts = new ArrayList<>();
        String type = String.valueOf(call.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headers = start + boundary.length + 2;
            int end = indexOf(body, boundary, headers);
            int content = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers);
            if (end < 0 || content < 0 || content > end) {
                break;
            }
            String head = new String(body, headers, content - headers, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = headerValue(head, "name");
            part.filename = headerValue(head, "filename");
            part.bytes = java.util.Arrays.copyOfRange(body, content + 4, end - 2);
            parts.add(part);
            start = end;
        }
        return parts;
    }

    private static String headerValue(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : "";
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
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
