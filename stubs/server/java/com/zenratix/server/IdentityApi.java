package com.zenratix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenratix.server.LocalServer.Call;
import com.zenratix.server.Store.User;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static com.zenratix.server.LocalServer.map;
import static com.zenratix.server.LocalServer.on;
import static com.zenratix.server.LocalServer.store;

/**
 * Identity: the multichannel authentication (auth.example renshe/multichannel/auth/…: the
 * insured person's data, the face comparison, the records, the daily limit), the green channel's
 * display, the manual review, the real-name registration (user/info), the electronic social-security
 * card (portal.example issuance/… and the card service's card/…) and the ID and cartoon photos
 * (face/id_photo, face/cartoon). The insured people, the provinces with a green channel and the
 * kinship names are seed data (stubs/server/data/identity.json); the rest is made by the calls.
 */
public class IdentityApi {

    /** An insured person: what auth/query answers, and the face on record (its mean brightness). */
    public static class Insured {
        public String name;
        public String idCard;
        public String province;
        public String city;
        public String county;
        public String insuredAddress;
        public String verifyType;
        public int verifyInterfaceType;
        public Integer sbVerifyType;
        public String telephone;
        /** Mean luma (0-255) of the face photo on record; a face compares when its photos are within 40 of it. */
        public int faceTone;
        /** "ess": authenticates through the electronic social-security card (auth/query state 200003). */
        public String channel;
    }

    /** One authentication of a person by a user: 0 认证成功, 2 认证失败, 3 审核中 (manual review). */
    public static class AuthRecord {
        public int id;
        public int userId;
        public String name;
        public String idCard;
        public long time;
        public String verifyMode;
        public int authStatus;
        public String authTypeInfo;
        public String auditInfo;
        public String errorMsg;
    }

    /** A family member's electronic social-security card, signed through the e-card SDK. */
    public static class Card {
        public int id;
        public int userId;
        public String name;
        public String idCard;
        public String remark;
        public String signNo;
        public String busiSeq;
        /** The user's own card (the ID of his real-name record): it can't be deleted. */
        public boolean self;
    }

    /** A signing of the card service (ESSCardActivity's card/sign), bound once card/bind opened its page. */
    public static class EssAuth {
        public String authNo;
        public int userId;
        public String name;
        public String idCard;
        public boolean signed;
    }

    static class Seed {
        List<Insured> insured = new ArrayList<>();
        List<String> greenChannelProvinces = new ArrayList<>();
        List<String> kinship = new ArrayList<>();
    }

    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** Daily authentications of an account: 授权用户 (account_type 0) and the others, as the app's own limit. */
    static final int LIMIT_AUTHORISED = 20;
    static final int LIMIT_OTHERS = 5;
    /** Below this mean luma a photo is too dark to hold a face. */
    static final int DARK = 70;

    public static Seed seed;
    public static final List<AuthRecord> records = new ArrayList<>();
    public static final List<Card> cards = new ArrayList<>();
    public static final List<EssAuth> essAuths = new ArrayList<>();
    /** Tokens jbxSign gave for the SDK's answers (updateSign, saveCertification): token → user id. */
    public static final Map<String, Integer> essTokens = new HashMap<>();
    /** saveCertification calls kept: user id, name, ID number. */
    public static final List<Map<String, Object>> certifications = new ArrayList<>();

    static void routes() throws Exception {
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(LocalServer.root(), "data/identity.json").toPath()),
                StandardCharsets.UTF_8)) {
            seed = LocalServer.GSON.fromJson(in, Seed.class);
        }
        records.clear();
        cards.clear();
        essAuths.clear();
        essTokens.clear();
        certifications.clear();
        on("/renshe/multichannel/auth/query", IdentityApi::authQuery);
        on("/renshe/multichannel/auth/compare", IdentityApi::authCompare);
        on("/renshe/multichannel/auth/record", IdentityApi::authRecords);
        on("/renshe/multichannel/auth/update/tel", IdentityApi::updateTel);
        on("/display/isCerGreenChannelShow", IdentityApi::showGreen);
        on("/kankan/manualVerification", IdentityApi::manualVerification);
        on("/user/info", IdentityApi::realNameRegister);
        on("/electronic/social/issuance/jbxSign", IdentityApi::jbxSign);
        on("/electronic/social/issuance/updateSign", IdentityApi::updateSign);
        on("/electronic/social/certification/saveCertification", IdentityApi::saveCertification);
        on("/electronic/social/issuance/bindListNoTransfer", IdentityApi::cardList);
        on("/electronic/social/issuance/kinship", call -> map("state", 200, "describe", "成功", "result", seed.kinship));
        on("/electronic/social/issuance/updateRemark", IdentityApi::updateRemark);
        on("/electronic/social/issuance/delKin", IdentityApi::deleteKin);
        on("/socialsecurity/card/local", IdentityApi::cardLocal);
        on("/socialsecurity/card/sign", IdentityApi::cardSign);
        on("/socialsecurity/card/bind", IdentityApi::cardBind);
        on("/socialsecurity/card/query", IdentityApi::cardQuery);
        on("/socialsecurity/card/page", IdentityApi::cardPage);
        on("/face/id_photo", IdentityApi::idPhoto);
        on("/face/cartoon", IdentityApi::cartoon);
    }

    // ---- the multichannel authentication ----

    /**
     * Before the face check (AES name, ID number, phone; userId): the insured person's data (state 200),
     * 200003 when the person authenticates through the e-card, 200004 when the account reached its
     * daily limit, 200002 when no insured person has this ID number and name.
     */
    static Object authQuery(Call call) {
        User user = store().user(call.intParam("userId", -1));
        String name = Keys.aesDecrypt(call.param("name", ""), Keys.AES);
        String idCard = Keys.aesDecrypt(call.param("idCard", ""), Keys.AES);
        if (user == null || name == null || idCard == null) {
            return map("state", 500, "describe", "参数错误");
        }
        if (!AccountApi.validIdCard(idCard)) {
            return map("state", 500, "describe", "身份证号码错误");
        }
        Insured person = insured(idCard);
        if (person == null || !person.name.equals(name)) {
            return map("state", 200002, "describe", person == null ? "未查询到该身份证号的参保信息" : "姓名与身份证号不一致");
        }
        if (successesToday(user.id) >= limit(user)) {
            return map("state", 200004, "describe", "当前账号当天认证人数已达到上限!");
        }
        if ("ess".equals(person.channel)) {
            return map("state", 200003, "describe", "该参保人请通过电子社保卡认证");
        }
        return map("state", 200, "describe", "查询成功", "result", map("verifyType", person.verifyType,
                "insuredAddress", person.insuredAddress, "telephone", person.telephone,
                "verifyInterfaceType", person.verifyInterfaceType, "province", person.province, "city", person.city,
                "county", person.county, "sbVerifyType", person.sbVerifyType));
    }

    /**
     * The face check: the photos (4 of the live check, fromModel "1"; 2 of the green channel, "3") with
     * their live scores are compared with the face on record. 200100 passed (200005 passed again this
     * year), 200200 failed (why in the describe, and a record either way), 200300 while a manual review
     * of the person is open, 200001 when the green channel's photos are no pictures of a face.
     */
    static Object authCompare(Call call) throws Exception {
        User user = store().user(call.intParam("userId", -1));
        String name = Keys.aesDecrypt(call.param("name", ""), Keys.AES);
        String idCard = Keys.aesDecrypt(call.param("idCard", ""), Keys.AES);
        Insured person = idCard == null ? null : insured(idCard);
        if (user == null || person == null || !person.name.equals(name)) {
            return map("state", 500, "describe", "参保信息有误");
        }
        for (AuthRecord record : records) {
            if (record.idCard.equals(idCard) && record.authStatus == 3) {
                return map("state", 200300, "describe", "信息正在审核中,请耐心等待审核结果");
            }
        }
        boolean green = "3".equals(call.param("fromModel"));
        JsonArray images = jsonArray(call, "images");
        JsonArray scores = jsonArray(call, "scores");
        String reason = null;
        int photos = 0;
        for (JsonElement image : images) {
            int tone = image.isJsonNull() ? -1 : tone(image.getAsString());
            if (tone < DARK) {
                reason = "照片不合格";
            } else if (Math.abs(tone - person.faceTone) > 40 && reason == null) {
                reason = "人脸不匹配";
            }
            photos++;
        }
        if (photos < (green ? 2 : 4)) {
            reason = "照片不合格";
        }
        if (green && "照片不合格".equals(reason)) {
            return map("state", 200001, "describe", "照片不合格,请重新拍摄");
        }
        for (JsonElement score : scores) {
            if (reason == null && (score.isJsonNull() || score.getAsDouble() < 0.05)) {
                reason = "活体检测未通过";
            }
        }
        boolean again = false;
        for (AuthRecord record : records) {
            again |= record.idCard.equals(idCard) && record.authStatus == 0 && sameYear(record.time);
        }
        AuthRecord record = new AuthRecord();
        record.id = records.size() + 1;
        record.userId = user.id;
        record.name = person.name;
        record.idCard = idCard;
        record.time = System.currentTimeMillis();
        record.verifyMode = green ? "绿色通道" : "人脸识别";
        record.authStatus = reason == null ? 0 : 2;
        record.authTypeInfo = person.verifyType;
        record.errorMsg = reason;
        records.add(record);
        Map<String, Object> result = map("recordId", String.valueOf(record.id));
        if (reason != null) {
            return map("state", 200200, "describe", "认证失败:" + reason, "result", result);
        }
        return map("state", again ? 200005 : 200100, "describe", again ? "本年度已认证成功" : "认证成功", "result", result);
    }

    /** The records of a user, newest first (ID numbers masked). */
    static Object authRecords(Call call) {
        User user = store().user(call.intParam("userId", -1));
        if (user == null) {
            return map("state", 500, "describe", "用户不存在");
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            AuthRecord record = records.get(i);
            if (record.userId == user.id) {
                result.add(map("name", record.name, "idCard", record.idCard.replaceAll("(\\w{4})\\w{10}(\\w{4})", "$1**********$2"),
                        "authTime", new SimpleDateFormat(TIME).format(record.time), "verifyMode", record.verifyMode,
                        "authStatus", record.authStatus, "authTypeInfo", record.authTypeInfo, "auditInfo", record.auditInfo,
                        "errorMsg", record.errorMsg));
            }
        }
        return map("state", 200, "describe", "成功", "result", result);
    }

    /** The insured person's phone (AES phone and ID number). */
    static Object updateTel(Call call) {
        String phone = Keys.aesDecrypt(call.param("telPhone", ""), Keys.AES);
        String idCard = Keys.aesDecrypt(call.param("idCard", ""), Keys.AES);
        Insured person = idCard == null ? null : insured(idCard);
        if (person == null || phone == null || !phone.matches("1[3-9]\\d{9}")) {
            return map("state", 500, "describe", "手机号或身份证号有误");
        }
        person.telephone = phone;
        return map("state", 200, "describe", "更改成功");
    }

    /** Whether the green channel is offered where the person is insured: code 1202 says it is not. */
    static Object showGreen(Call call) {
        String province = call.param("provinceName", "");
        if (seed.greenChannelProvinces.contains(province)) {
            return map("code", 200, "des", "绿色通道已开通");
        }
        return map("code", 1202, "des", "该地区暂未开通绿色通道");
    }

    /**
     * The manual review of a failed authentication: the face photo and the ID card photo (multipart),
     * the record (DES id), the ID number and name (AES). The record becomes 审核中 (code 0).
     */
    static Object manualVerification(Call call) {
        String recordId = Keys.desDecrypt(call.param("id", ""));
        String idCard = Keys.aesDecrypt(call.param("identityNumber", ""), Keys.AES);
        AuthRecord record = null;
        for (AuthRecord r : records) {
            if (String.valueOf(r.id).equals(recordId) && r.idCard.equals(idCard)) {
                record = r;
            }
        }
        if (record == null || record.authStatus == 0) {
            return map("code", 1, "msg", "认证记录不存在");
        }
        if (!hasParts(call, "photo", "ocrTotalPhoto")) {
            return map("code", 1, "msg", "请上传人脸照片和身份证照片");
        }
        record.authStatus = 3;
        record.auditInfo = "人工审核中,预计1-3个工作日完成";
        return map("code", 0, "msg", "提交成功", "result", String.valueOf(record.id));
    }

    // ---- real name ----

    /**
     * 注册真实姓名 (RealNameLive): the phone, name and ID number (RealName_AES) with the best face photo
     * of the live check and its score. State 200 keeps the real-name record.
     */
    static Object realNameRegister(Call call) {
        String phone = Keys.aesDecrypt(call.param("tel", ""), Keys.REALNAME_AES);
        String name = Keys.aesDecrypt(call.param("name", ""), Keys.REALNAME_AES);
        String idCard = Keys.aesDecrypt(call.param("idCard", ""), Keys.REALNAME_AES);
        if (phone == null || name == null || idCard == null || store().userByPhone(phone) == null) {
            return map("state", 500, "describe", "参数错误");
        }
        if (!AccountApi.validIdCard(idCard)) {
            return map("state", 500, "describe", "身份证号码格式不正确");
        }
        for (Store.RealName record : store().realNames) {
            if (record.phone.equals(phone) || record.idCard.equalsIgnoreCase(idCard)) {
                return map("state", 500, "describe", record.phone.equals(phone) ? "该手机号已完成实名认证" : "该身份证号已被其他手机号实名");
            }
        }
        if (tone(call.param("facePhoto", "")) < DARK || Double.parseDouble(call.param("score", "0")) < 0.05) {
            return map("state", 500, "describe", "人脸检测未通过,请重新认证");
        }
        Store.RealName record = new Store.RealName();
        record.phone = phone;
        record.name = name;
        record.idCard = idCard.toUpperCase();
        store().realNames.add(record);
        return map("state", 200, "describe", "实名认证成功", "result", map("name", name, "idcard", record.idCard));
    }

    // ---- the electronic social-security card (e-card SDK) ----

    /**
     * Signs the opening of the e-card SDK for a person (SM4 name, ID number, phone): a token for the
     * SDK's answers and the SM4 query the SDK's page gets (area, ID number, name, and the card's signNo
     * when it is signed already: bindStatus BIND, else UNBIND).
     */
    static Object jbxSign(Call call) throws Exception {
        User user = store().user(call.intParam("userId", -1));
        String name = sm4Decrypt(call.param("name"));
        String idCard = sm4Decrypt(call.param("idCard"));
        if (user == null || name == null || idCard == null || !AccountApi.validIdCard(idCard)) {
            return map("state", 500, "describe", "身份信息有误");
        }
        Card card = card(user.id, idCard);
        String query = "aab301=" + idCard.substring(0, 6) + "&aac002=" + idCard.toUpperCase()
                + "&aac003=" + URLEncoder.encode(name, "UTF-8") + (card == null ? "" : "&signNo=" + card.signNo);
        String token = Keys.md5("ess:" + user.id + ":" + idCard + ":" + System.nanoTime());
        essTokens.put(token, user.id);
        return map("state", 200, "describe", "成功", "result", map("token", token, "data", map(
                "bindStatus", card == null ? "UNBIND" : "BIND", "bizId", "BIZ" + (essTokens.size()),
                "returnUrl", sm4Encrypt(query))));
    }

    /**
     * The SDK's answer: BIND keeps the card (signNo, busiSeq) in the user's family list, UNBIND takes it
     * out. The token of jbxSign is required.
     */
    static Object updateSign(Call call) throws Exception {
        Integer userId = essTokens.get(String.valueOf(call.header("token")));
        String name = sm4Decrypt(call.param("name"));
        String idCard = sm4Decrypt(call.param("idCard"));
        String signNo = sm4Decrypt(call.param("signNo"));
        if (userId == null) {
            return map("state", 50009, "describe", "token失效");
        }
        if (name == null || idCard == null || signNo == null) {
            return map("state", 500, "describe", "参数错误");
        }
        Card card = card(userId, idCard);
        if ("UNBIND".equals(call.param("status"))) {
            cards.remove(card);
            return map("state", 200, "describe", "解绑成功");
        }
        if (card == null) {
            card = new Card();
            card.id = cards.isEmpty() ? 1 : cards.get(cards.size() - 1).id + 1;
            card.userId = userId;
            card.idCard = idCard.toUpperCase();
            Store.RealName own = store().realName(store().user(userId).phone);
            card.self = own != null && own.idCard.equalsIgnoreCase(idCard);
            card.remark = card.self ? "本人" : call.param("remark", "朋友");
            cards.add(card);
        }
        card.name = name;
        card.signNo = signNo;
        card.busiSeq = sm4Decrypt(call.param("busiSeq"));
        return map("state", 200, "describe", "签发成功");
    }

    /** The SDK's "014" answer: the person's certification through the card (token of jbxSign). */
    static Object saveCertification(Call call) throws Exception {
        Integer userId = essTokens.get(String.valueOf(call.header("token")));
        if (userId == null) {
            return map("state", 50009, "describe", "token失效");
        }
        String name = sm4Decrypt(call.param("name"));
        String idCard = sm4Decrypt(call.param("idCard"));
        if (name == null || idCard == null) {
            return map("state", 500, "describe", "参数错误");
        }
        certifications.add(map("userId", userId, "name", name, "idCard", idCard));
        return map("state", 200, "describe", "认证成功");
    }

    /** The user's family cards (userId and his DES phone): names and ID numbers DES, the own card not deletable. */
    static Object cardList(Call call) throws Exception {
        User user = store().user(call.intParam("userId", -1));
        if (user == null || !user.phone.equals(Keys.desDecrypt(call.param("phone", "")))) {
            return map("state", 500, "describe", "用户信息不一致");
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Card card : cards) {
            if (card.userId == user.id) {
                result.add(map("id", card.id, "name", Keys.desEncrypt(card.name), "idCard", Keys.desEncrypt(card.idCard),
                        "remark", card.remark, "deletable", !card.self));
            }
        }
        return map("state", 200, "describe", "成功", "result", result);
    }

    /** A card's relation to the user: one of the kinship names; only the own card is 本人. */
    static Object updateRemark(Call call) {
        Card card = cardById(call.intParam("id", -1));
        String remark = call.param("remark", "");
        if (card == null) {
            return map("state", 500, "describe", "该成员不存在");
        }
        if (!seed.kinship.contains(remark) || card.self != "本人".equals(remark)) {
            return map("state", 500, "describe", "关系不正确");
        }
        card.remark = remark;
        return map("state", 200, "describe", "修改成功");
    }

    static Object deleteKin(Call call) {
        Card card = cardById(call.intParam("id", -1));
        if (card == null) {
            return map("state", 500, "describe", "该成员不存在");
        }
        if (card.self) {
            return map("state", 500, "describe", "本人的电子社保卡不能删除");
        }
        cards.remove(card);
        return map("state", 200, "describe", "成功删除");
    }

    // ---- the card service (ESSCardActivity: code, msg, result) ----

    /** The user's last signing (its authNo), "" when he has none. */
    static Object cardLocal(Call call) {
        String authNo = "";
        for (EssAuth auth : essAuths) {
            if (String.valueOf(auth.userId).equals(call.param("userId"))) {
                authNo = auth.authNo;
            }
        }
        return map("code", 200, "msg", "成功", "result", authNo);
    }

    /** The signing of a person (ID number, name) by a user: its authNo (the same person keeps his). */
    static Object cardSign(Call call) {
        String idCard = call.param("idCard", "");
        String name = call.param("name", "");
        User user = store().user(call.intParam("userId", -1));
        if (user == null || name.isEmpty() || !AccountApi.validIdCard(idCard)) {
            return map("code", 500, "msg", "姓名或身份证号有误");
        }
        for (EssAuth auth : essAuths) {
            if (auth.userId == user.id && auth.idCard.equalsIgnoreCase(idCard)) {
                auth.name = name;
                return map("code", 200, "msg", "成功", "result", auth.authNo);
            }
        }
        EssAuth auth = new EssAuth();
        auth.authNo = "ESS" + (100000 + essAuths.size() + 1);
        auth.userId = user.id;
        auth.name = name;
        auth.idCard = idCard.toUpperCase();
        essAuths.add(auth);
        return map("code", 200, "msg", "成功", "result", auth.authNo);
    }

    /** Binds the signing: the (base64) address of the page that shows the card. */
    static Object cardBind(Call call) {
        EssAuth auth = essAuth(call.param("auth_no", ""));
        if (auth == null) {
            return map("code", 404, "msg", "未找到签约记录");
        }
        auth.signed = true;
        String page = "http://h5.ssc-app.example/socialsecurity/card/page?auth_no=" + auth.authNo;
        return map("code", 200, "msg", "成功", "result", Base64.getEncoder().encodeToString(page.getBytes(StandardCharsets.UTF_8)));
    }

    /** The card of a signing (as the Alipay upload answer the app reads); no data while it is not bound. */
    static Object cardQuery(Call call) {
        EssAuth auth = essAuth(call.param("auth_no", ""));
        String idCard = call.param("idCard", "");
        if (auth == null || (!idCard.isEmpty() && !idCard.equalsIgnoreCase(auth.idCard))) {
            return map("code", 404, "msg", "未找到签约记录");
        }
        Map<String, Object> upload = new LinkedHashMap<>();
        if (auth.signed) {
            upload.put("data", map("response", LocalServer.GSON.toJson(map("outUserName", auth.name, "outUserCardNo", auth.idCard))));
        }
        return map("code", 200, "msg", "成功", "result", LocalServer.GSON.toJson(map("alipay_commerce_app_upload_response", upload)));
    }

    static Object cardPage(Call call) {
        EssAuth auth = essAuth(call.param("auth_no", ""));
        String body = auth == null ? "<p>未找到签约记录</p>"
                : "<h3>电子社保卡</h3><p>姓名: " + auth.name + "</p><p>社会保障号码: " + auth.idCard + "</p>";
        return new LocalServer.Page("text/html;charset=utf-8", "<html><body>" + body + "</body></html>");
    }

    // ---- ID photos ----

    /**
     * An ID photo of the picture sent (base64): the size asked (1 一寸 295x413, 2 二寸 413x579, 8 八寸
     * 600x800), the picture fitted in its lower part on the background colour asked (blue, white,
     * red) and brightened by "white" (0..1). Status 0 with the JPEG (result_64), -1 for no picture.
     */
    static Object idPhoto(Call call) throws Exception {
        BufferedImage picture = picture(call.param("base64", ""));
        if (picture == null) {
            return map("status", -1, "error_info", "未检测到人脸,请重新拍摄照片!");
        }
        int size = call.intParam("id_photo_size", 1);
        int width = size == 2 ? 413 : size == 8 ? 600 : 295;
        int height = size == 2 ? 579 : size == 8 ? 800 : 413;
        Color background = "white".equals(call.param("bg_color")) ? Color.WHITE
                : "red".equals(call.param("bg_color")) ? new Color(217, 0, 27) : new Color(67, 142, 219);
        BufferedImage photo = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = photo.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        // the person: 80% of the width, standing on the lower edge, the background around
        int w = width * 4 / 5;
        int h = Math.min(height * 6 / 7, picture.getHeight() * w / Math.max(picture.getWidth(), 1));
        g.drawImage(brighter(picture, Float.parseFloat(call.param("white", "0"))), (width - w) / 2, height - h, w, h, null);
        g.dispose();
        return map("status", 0, "error_info", "", "result_64", jpeg(photo));
    }

    /** A cartoon of the picture sent in a style: fewer colours, each style its own tint. -1000 when it can't be made. */
    static Object cartoon(Call call) throws Exception {
        BufferedImage picture = picture(call.param("base64", ""));
        Map<String, Color> tints = new HashMap<>();
        tints.put("other", new Color(255, 255, 255));
        tints.put("shinkai", new Color(170, 200, 255));
        tints.put("hayao", new Color(200, 235, 170));
        tints.put("hosoda", new Color(255, 220, 180));
        tints.put("paprika", new Color(255, 170, 170));
        Color tint = tints.get(call.param("style", ""));
        if (picture == null || tint == null) {
            return map("status", -1000, "error_info", picture == null ? "图片无法识别,请重新拍摄" : "不支持该风格");
        }
        BufferedImage cartoon = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_RGB);
        int levels = 64;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                Color c = new Color(picture.getRGB(x, y));
                cartoon.setRGB(x, y, new Color(c.getRed() / levels * levels * tint.getRed() / 255,
                        c.getGreen() / levels * levels * tint.getGreen() / 255, c.getBlue() / levels * levels * tint.getBlue() / 255).getRGB());
            }
        }
        return map("status", 0, "error_info", "", "result_64", jpeg(cartoon));
    }

    // ---- helpers ----

    static Insured insured(String idCard) {
        for (Insured person : seed.insured) {
            if (person.idCard.equalsIgnoreCase(idCard)) {
                return person;
            }
        }
        return null;
    }

    static int limit(User user) {
        return user.account_type == 0 ? LIMIT_AUTHORISED : LIMIT_OTHERS;
    }

    /** The people a user authenticated successfully today. */
    static int successesToday(int userId) {
        String today = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());
        int count = 0;
        for (AuthRecord record : records) {
            if (record.userId == userId && record.authStatus == 0 && today.equals(new SimpleDateFormat("yyyyMMdd").format(record.time))) {
                count++;
            }
        }
        return count;
    }

    static boolean sameYear(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    static Card card(int userId, String idCard) {
        for (Card card : cards) {
            if (card.userId == userId && card.idCard.equalsIgnoreCase(idCard)) {
                return card;
            }
        }
        return null;
    }

    static Card cardById(int id) {
        for (Card card : cards) {
            if (card.id == id) {
                return card;
            }
        }
        return null;
    }

    static EssAuth essAuth(String authNo) {
        for (EssAuth auth : essAuths) {
            if (auth.authNo.equals(authNo)) {
                return auth;
            }
        }
        return null;
    }

    static JsonArray jsonArray(Call call, String name) {
        JsonElement value = call.jsonObject().get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    /** A base64 picture, or null when it is none. */
    static BufferedImage picture(String base64) {
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (Exception e) {
            return null;
        }
    }

    /** The mean luma (0-255) of a base64 picture, -1 when it is none. */
    static int tone(String base64) {
        BufferedImage picture = picture(base64);
        if (picture == null) {
            return -1;
        }
        long sum = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                Color c = new Color(picture.getRGB(x, y));
                sum += (299 * c.getRed() + 587 * c.getGreen() + 114 * c.getBlue()) / 1000;
            }
        }
        return (int) (sum / Math.max(1L, (long) picture.getWidth() * picture.getHeight()));
    }

    static BufferedImage brighter(BufferedImage picture, float white) {
        if (white <= 0) {
            return picture;
        }
        BufferedImage out = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                Color c = new Color(picture.getRGB(x, y));
                out.setRGB(x, y, new Color(lift(c.getRed(), white), lift(c.getGreen(), white), lift(c.getBlue(), white)).getRGB());
            }
        }
        return out;
    }

    private static int lift(int value, float white) {
        return Math.min(255, Math.round(value + (255 - value) * white * 0.5f));
    }

    static String jpeg(BufferedImage image) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** Whether a multipart body holds a non-empty part of each name. */
    static boolean hasParts(Call call, String... names) {
        String type = String.valueOf(call.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return false;
        }
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        List<String> found = new ArrayList<>();
        for (String part : body.split("--" + type.substring(at + 9))) {
            int end = part.indexOf("\r\n\r\n");
            for (String name : names) {
                if (end > 0 && part.substring(0, end).contains("name=\"" + name + "\"") && part.length() - end > 8) {
                    found.add(name);
                }
            }
        }
        return found.size() == names.length;
    }

    static String sm4Encrypt(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : sm4(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** null when it is no SM4 text of the key. */
    static String sm4Decrypt(String hex) {
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(sm4(Cipher.DECRYPT_MODE).doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher sm4(int mode) throws Exception {
        byte[] key = new byte[16];
        for (int i = 0; i < 16; i++) {
            key[i] = (byte) Integer.parseInt(Keys.SM4.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("SM4/ECB/PKCS5Padding", new BouncyCastleProvider());
        cipher.init(mode, new SecretKeySpec(key, "SM4"));
        return cipher;
    }
}
