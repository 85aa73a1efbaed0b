package com.zenratix.server;

import com.zenratix.server.LocalServer.Call;
import com.zenratix.server.Store.User;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zenratix.server.LocalServer.map;
import static com.zenratix.server.LocalServer.on;
import static com.zenratix.server.LocalServer.store;

/**
 * Civil affairs (renshe/… on Constans.LIU, token required, and the address, dictionary, menu and
 * WeChat hosts they use): the civil-affairs library of people and its look-up, face verifications
 * and the records they leave, ID-card photos for the records under review, senior-age
 * registrations, collections of new people, subsidy payments, application records, and the
 * address tree. Seed data: stubs/server/data/civil.json; the records live in {@link Store#records}.
 */
public class CivilApi {

    /** A person of the civil-affairs library (the one type each person is verified for). */
    static class Person {
        long libid;
        String name;
        String idCard;
        String phone;
        int verifytype;
        String province;
        String city;
        String county;
        String town;
        String village;
        /** Verifications go to manual review (200300); idcardPic: the reviewers want ID-card photos. */
        boolean review;
        boolean idcardPic;
        /** The face does not match the library's photo (200200). */
        boolean faceMismatch;
        /** Not in this year's verification period (200004). */
        boolean outOfPeriod;
        /** Benefits suspended: no verification (200006). */
        boolean abnormal;
    }

    static class Area {
        long id;
        String name;
        List<Area> cities;
        List<Area> counties;
        List<Area> towns;
        List<Area> villages;
    }

    static class Type {
        int code;
        String value;
    }

    static class Payment {
        String idCard;
        String personName;
        int money;
        String bankName;
        String bankNo;
        String playTime;
    }

    static class Progress extends Store.Dated {
        String role;
        String examineState;
    }

    /** An application (高龄登记 / 津贴申领) and how far its review went. */
    static class Application {
        int userId;
        String personName;
        String identityNumber;
        String verifyType;
        String dataState;
        List<Progress> progresses;
    }

    static class Menu {
        String appName;
        int minVersion;
        String menuName;
        int resourceType;
        String image;
        String resourceInfo;
    }

    /** What a verification sent, beside the record it left. */
    static class Verification {
        long id;
        Store.Record record;
        Person person;
        int fromModel;
        String addressRelation;
        String lal;
        List<String> photos;
        List<Double> scores;
        String idcardFront;
        String idcardBack;
    }

    static class Seed {
        Map<String, Object> mode;
        List<Type> types;
        List<Person> people;
        List<Store.Record> records;
        List<String> followers;
        List<Payment> payments;
        List<Application> applications;
        List<Menu> successMenus;
        List<Area> areas;
    }

    static Seed seed;
    static final Map<Long, Verification> verifications = new HashMap<>();
    /** Senior-age registrations let through: ID number → workType. */
    static final Map<String, Integer> registrations = new HashMap<>();
    /** WeChat messages sent to followers. */
    static final List<Map<String, Object>> messages = new ArrayList<>();
    static long nextRecordId;

    static void routes() throws Exception {
        try (Reader in = new InputStreamReader(Files.newInputStream(new File(LocalServer.root(), "data/civil.json").toPath()), StandardCharsets.UTF_8)) {
            seed = LocalServer.GSON.fromJson(in, Seed.class);
        }
        long now = System.currentTimeMillis();
        for (Store.Record record : seed.records) {
            record.time = now - record.minutesAgo * 60_000L;
            store().records.add(record);
        }
        for (Application application : seed.applications) {
            for (Progress progress : application.progresses) {
                progress.time = now - progress.minutesAgo * 60_000L;
            }
        }
        verifications.clear();
        registrations.clear();
        messages.clear();
        nextRecordId = 5001;
        on("/renshe/login/records", CivilApi::records);
        on("/renshe/mode", call -> map("state", 200, "describe", "成功", "result", seed.mode));
        on("/renshe/record/auth", call -> "POST".equals(call.method) ? verify(call) : lookUp(call));
        on("/renshe/record/idcardpic", CivilApi::idcardPhotos);
        on("/renshe/record/photo", CivilApi::photo);
        on("/renshe/dic", CivilApi::dictionary);
        on("/query/province", call -> areas(seed.areas, "provice"));
        on("/query/city", call -> areas(children(seed.areas, call.param("provice_id"), "cities"), "city"));
        on("/query/county", call -> areas(children(allCities(), call.param("city_id"), "counties"), "county"));
        on("/query/town", call -> areas(children(allCounties(), call.param("county_id"), "towns"), "town"));
        on("/query/village", call -> areas(children(allTowns(), call.param("town_id"), "villages"), "village"));
        on("/renshe/idcardcode", CivilApi::division);
        on("/renshe/reg/gaoling", CivilApi::seniorAge);
        on("/renshe/record/user", CivilApi::collect);
        on("/renshe/login/playRecords", CivilApi::payments);
        on("/renshe/record/examinereocrd", CivilApi::applications);
        on("/app/push0", CivilApi::wechatMessage);
        on("/api/get/menu/config", CivilApi::successMenus);
        on("/socialsecurity/kankan/certificationRecords", CivilApi::certificationRecords);
    }

    /**
     * The token user's records, newest first, filtered by ID number (AES, "" for all), verify types
     * (comma-separated codes, "" for all) and result (matchState, "" for all); names and ID numbers AES.
     */
    static Object records(Call call) throws Exception {
        User user = AccountApi.tokenUser(call);
        if (user == null) {
            return AccountApi.tokenInvalid();
        }
        String idCard = call.param("idCard", "").isEmpty() ? "" : Keys.aesDecrypt(call.param("idCard"), Keys.AES);
        if (idCard == null) {
            return map("state", 500, "describe", "身份证号码错误");
        }
        String types = "," + call.param("verifyType", "") + ",";
        String state = call.param("matchState", "");
        List<Store.Record> found = new ArrayList<>();
        for (Store.Record record : store().records) {
            if (record.userId == user.id && (idCard.isEmpty() || record.idCard.equalsIgnoreCase(idCard))
                    && (types.equals(",,") || types.contains("," + record.verifyType + ","))
                    && (state.isEmpty() || state.equals(record.matchState))) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparingLong((Store.Record r) -> r.time).reversed());
        List<Map<String, Object>> result = new ArrayList<>();
        for (Store.Record record : found) {
            result.add(map("name", Keys.aesEncrypt(record.name, Keys.AES), "idCard", Keys.aesEncrypt(record.idCard, Keys.AES),
                    "recordAddress", record.recordAddress, "recordTime", new SimpleDateFormat(HomeApi.TIME).format(new Date(record.time)),
                    "recordType", record.recordType, "verifyType", record.verifyType, "matchState", record.matchState));
        }
        return map("state", 200, "describe", "成功", "result", result);
    }

    /**
     * GET renshe/record/auth: may the token user verify this ID number now? 200007 when the user is not
     * real-named, 200003 not in the library, 200006 benefits suspended, 200004 out of the period,
     * 200005 verified already this year; 200000 with the person (name, phone, ID AES) and the type.
     */
    static Object lookUp(Call call) throws Exception {
        User user = AccountApi.tokenUser(call);
        if (user == null) {
            return AccountApi.tokenInvalid();
        }
        if (store().realName(user.phone) == null) {
            return answer(200007, "您还未完成实名认证，请先实名认证后再为他人认证", null);
        }
        Person person = person(Keys.aesDecrypt(call.param("idcard", ""), Keys.AES));
        if (person == null) {
            return answer(200003, "用户不存在", null);
        }
        if (person.abnormal) {
            return answer(200006, "状态异常无法认证", null);
        }
        if (person.outOfPeriod) {
            return answer(200004, "不在认证期", null);
        }
        if (verifiedThisYear(person.idCard)) {
            return answer(200005, "已有认证成功记录", null);
        }
        Map<String, Object> type = map("verifytype", String.valueOf(person.verifytype), "verifytypeText", typeName(person.verifytype),
                "provinceName", person.province, "cityName", person.city, "countryName", person.county,
                "townName", person.town, "villageName", person.village);
        List<Object> types = new ArrayList<>();
        types.add(type);
        return answer(200000, "查询成功", map("personName", Keys.aesEncrypt(person.name, Keys.AES),
                "telphone", person.phone.isEmpty() ? "" : Keys.aesEncrypt(person.phone, Keys.AES),
                "identityNumber", Keys.aesEncrypt(person.idCard, Keys.AES), "libid", person.libid, "types", types));
    }

    /**
     * POST renshe/record/auth: a verification with its photos and liveness scores (fromModel 1 live
     * capture, 3 green channel). Photos that are no JPEG or scores not above the liveness threshold:
     * 200001. Otherwise it leaves a record: 200200 (face mismatch, "2"), 200300 (manual review for the
     * green channel and the people under review, "3", idcardPic when ID-card photos are wanted),
     * 200100 (success, "0", with the photo the server keeps).
     */
    static Object verify(Call call) throws Exception {
        User user = AccountApi.tokenUser(call);
        if (user == null) {
            return AccountApi.tokenInvalid();
        }
        Person person = person(Keys.aesDecrypt(call.param("identityNumber", ""), Keys.AES));
        if (person == null || person.libid != call.intParam("libid", -1)) {
            return map("state", 500, "describe", "认证信息不存在");
        }
        List<String> photos = formList(call, "recordPhotos");
        List<Double> scores = new ArrayList<>();
        for (String score : formList(call, "scores")) {
            scores.add(Double.valueOf(score));
        }
        double threshold = ((Number) seed.mode.get("aliveScore")).doubleValue();
        boolean good = !photos.isEmpty() && photos.size() == scores.size();
        for (double score : scores) {
            good &= score > threshold;
        }
        for (String photo : photos) {
            good &= isJpeg(photo);
        }
        if (!good) {
            return answer(200001, "人脸检测不合格", null);
        }
        int fromModel = call.intParam("fromModel", 1);
        String telphone = Keys.aesDecrypt(call.param("telphone", ""), Keys.AES);
        if (telphone != null && !telphone.isEmpty()) {
            person.phone = telphone;
        }
        Store.Record record = new Store.Record();
        record.userId = user.id;
        record.name = person.name;
        record.idCard = person.idCard;
        record.recordAddress = call.param("nowAddress", person.province + person.city + person.county);
        record.recordType = typeName(person.verifytype);
        record.verifyType = String.valueOf(person.verifytype);
        record.time = System.currentTimeMillis();
        Verification verification = new Verification();
        verification.id = nextRecordId++;
        verification.record = record;
        verification.person = person;
        verification.fromModel = fromModel;
        verification.addressRelation = call.param("addressRelation");
        verification.lal = call.param("lal");
        verification.photos = photos;
        verification.scores = scores;
        verifications.put(verification.id, verification);
        store().records.add(record);
        if (person.faceMismatch) {
            record.matchState = "2";
            return answer(200200, "人脸比对不一致，认证失败", map("recordId", verification.id, "idcardPic", false));
        }
        if (person.review || fromModel == 3) {
            record.matchState = "3";
            return answer(200300, "已提交人工审核，请耐心等待审核结果", map("recordId", verification.id, "idcardPic", person.idcardPic));
        }
        record.matchState = "0";
        return answer(200100, person.name + "认证成功", map("recordId", verification.id, "idcardPic", false,
                "defaultPhoto", "https://h5.service-portal.example/renshe/record/photo?recordId=" + verification.id));
    }

    /** ID-card photos for a record of the token user under review: idcardFront (and idcardBack), JPEG in Base64. */
    static Object idcardPhotos(Call call) throws Exception {
        User user = AccountApi.tokenUser(call);
        if (user == null) {
            return AccountApi.tokenInvalid();
        }
        Verification verification = verifications.get((long) call.intParam("recordId", -1));
        if (verification == null || verification.record.userId != user.id) {
            return map("state", 500, "describe", "认证记录不存在");
        }
        if (!"3".equals(verification.record.matchState)) {
            return map("state", 500, "describe", "该记录无需上传证件照片");
        }
        String front = call.param("idcardFront", "");
        String back = call.param("idcardBack");
        if (!isJpeg(front) || (back != null && !isJpeg(back))) {
            return map("state", 500, "describe", "证件照片无效");
        }
        verification.idcardFront = front;
        verification.idcardBack = back;
        return map("state", 200, "describe", "上传成功");
    }

    /** The best-scored photo of a verification (the success page's defaultPhoto). */
    static Object photo(Call call) {
        Verification verification = verifications.get((long) call.intParam("recordId", -1));
        if (verification == null) {
            return map("state", 404, "describe", "照片不存在");
        }
        int best = 0;
        for (int i = 1; i < verification.photos.size(); i++) {
            if (verification.scores.get(i) > verification.scores.get(best)) {
                best = i;
            }
        }
        return new LocalServer.Page("image/jpeg", Base64.getMimeDecoder().decode(verification.photos.get(best)));
    }

    static Object dictionary(Call call) {
        if (!"verify".equals(call.param("dictype"))) {
            return map("state", 500, "describe", "没有该字典");
        }
        List<Object> result = new ArrayList<>();
        for (Type type : seed.types) {
            result.add(map("value", type.value, "code", type.code));
        }
        return map("state", 200, "describe", "成功", "result", result);
    }

    /** A level of the address tree as the app reads it ({level}_id, {level}_name); null: the parent is unknown. */
    static Object areas(List<Area> areas, String level) {
        if (areas == null) {
            return map("state", 500, "describe", "上级地址不存在", "result", new ArrayList<>());
        }
        List<Object> result = new ArrayList<>();
        for (Area area : areas) {
            result.add(map(level + "_id", area.id, level + "_name", area.name));
        }
        return map("state", 200, "describe", "成功", "result", result);
    }

    /** The province, city and county of a county's division code (an ID number's first six digits). */
    static Object division(Call call) {
        String code = call.param("code", "");
        for (Area province : seed.areas) {
            for (Area city : province.cities) {
                for (Area county : city.counties) {
                    if (String.valueOf(county.id).equals(code)) {
                        return map("state", 200, "describe", "成功", "result", map("provincename", province.name, "provinceid", province.id,
                                "cityname", city.name, "cityid", city.id, "countryname", county.name, "countryid", county.id));
                    }
                }
            }
        }
        return map("state", 500, "describe", "未找到该地区");
    }

    /**
     * Senior-age registration (renshe/reg/gaoling): a person of the library is there already ("用户已存在");
     * otherwise the age from the ID number must match the workType (60–79: 1 高龄登记, 80 and over: 0
     * 津贴申领), the address must be one of the tree, and a person registers once. The answer is the
     * route of the registration page.
     */
    static Object seniorAge(Call call) {
        User user = AccountApi.tokenUser(call);
        if (user == null) {
            return AccountApi.tokenInvalid();
        }
        String idCard = Keys.aesDecrypt(call.param("identityNumber", ""), Keys.AES);
        if (idCard == null || !AccountApi.validIdCard(idCard)) {
            return map("state", 500, "describe", "身份证号码有误");
        }
        idCard = idCard.toUpperCase();
        if (person(idCard) != null) {
            return map("state", 500, "describe", "用户已存在");
        }
        int age = age(idCard);
        if (age < 60) {
            return map("state", 500, "describe", "未到年龄，不可登记");
        }
        int workType = call.intParam("workType", -1);
        if (workType != (age >= 80 ? 0 : 1)) {
            return map("state", 500, "describe", "年龄与登记类型不符");
        }
        if (county(call.param("provinceName"), call.param("cityName"), call.param("countryName")) == null) {
            return map("state", 500, "describe", "地址有误，请重新选择");
        }
        if (registrations.containsKey(idCard)) {
            return map("state", 500, "describe", "已登记，请勿重复提交");
        }
        registrations.put(idCard, workType);
        return map("state", 200, "describe", "成功", "result", (workType == 0 ? "allowance/" : "register/") + registrations.size());
    }

    /**
     * 民政采集 (renshe/record/user): an authorised account (account_type 0) adds a person with a type and a
     * five-level address of the tree to the library, who can then be verified.
     */
    static Object collect(Call call) {
        User user = AccountApi.tokenUser(call);
        if (user == null) {
            return AccountApi.tokenInvalid();
        }
        if (user.account_type != 0) {
            return map("state", 500, "describe", "非授权用户不可采集");
        }
        String name = Keys.aesDecrypt(call.param("name", ""), Keys.AES);
        String idCard = Keys.aesDecrypt(call.param("identityNumber", ""), Keys.AES);
        if (name == null || name.isEmpty() || idCard == null || !AccountApi.validIdCard(idCard)) {
            return map("state", 500, "describe", "姓名或身份证号码有误");
        }
        int verifytype = call.intParam("verifytype", -1);
        if (typeName(verifytype) == null) {
            return map("state", 500, "describe", "参保类型有误");
        }
        Area county = county(call.param("provinceName"), call.param("cityName"), call.param("countryName"));
        Area town = county == null ? null : named(county.towns, call.param("townName"));
        if (town == null || named(town.villages, call.param("villageName")) == null) {
            return map("state", 500, "describe", "地址有误，请重新选择");
        }
        if (person(idCard) != null) {
            return map("state", 500, "describe", "该人员已在认证库中");
        }
        Person person = new Person();
        person.libid = 1001 + seed.people.size();
        person.name = name;
        person.idCard = idCard.toUpperCase();
        person.phone = "";
        person.verifytype = verifytype;
        person.province = call.param("provinceName");
        person.city = call.param("cityName");
        person.county = call.param("countryName");
        person.town = call.param("townName");
        person.village = call.param("villageName");
        seed.people.add(person);
        return map("state", 200, "describe", "采集成功");
    }

    /** The subsidy payments to an ID number (AES), newest first. */
    static Object payments(Call call) throws Exception {
        User user = AccountApi.tokenUser(call);
        if (user == null) {
            return AccountApi.tokenInvalid();
        }
        String idCard = Keys.aesDecrypt(call.param("idCard", ""), Keys.AES);
        if (idCard == null) {
            return map("state", 500, "describe", "身份证号码错误");
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Payment payment : seed.payments) {
            if (payment.idCard.equalsIgnoreCase(idCard)) {
                result.add(0, map("personName", Keys.aesEncrypt(payment.personName, Keys.AES), "identityNumber", Keys.aesEncrypt(payment.idCard, Keys.AES),
                        "money", payment.money, "bankName", payment.bankName, "bankNo", payment.bankNo, "playTime", payment.playTime));
            }
        }
        return map("state", 200, "describe", "成功", "result", result);
    }

    /** The token user's applications, filtered by ID number (AES, "" for all); none: 500. */
    static Object applications(Call call) throws Exception {
        User user = AccountApi.tokenUser(call);
        if (user == null) {
            return AccountApi.tokenInvalid();
        }
        if (call.intParam("userId", -1) != user.id) {
            return map("state", 500, "describe", "用户信息不一致");
        }
        String idCard = call.param("identityNumber", "").isEmpty() ? "" : Keys.aesDecrypt(call.param("identityNumber"), Keys.AES);
        if (idCard == null) {
            return map("state", 500, "describe", "身份证号码错误");
        }
        String verifyType = call.param("verifyType", "");
        List<Map<String, Object>> result = new ArrayList<>();
        for (Application application : seed.applications) {
            if (application.userId == user.id && (idCard.isEmpty() || application.identityNumber.equalsIgnoreCase(idCard))
                    && (verifyType.isEmpty() || verifyType.equals(application.verifyType))) {
                List<Object> progresses = new ArrayList<>();
                for (Progress progress : application.progresses) {
                    progresses.add(map("role", progress.role, "examineState", progress.examineState,
                            "examineTime", new SimpleDateFormat(HomeApi.TIME).format(new Date(progress.time))));
                }
                result.add(map("personName", Keys.aesEncrypt(application.personName, Keys.AES),
                        "identityNumber", Keys.aesEncrypt(application.identityNumber, Keys.AES),
                        "verifyType", application.verifyType, "dataState", application.dataState, "progresses", progresses));
            }
        }
        if (result.isEmpty()) {
            return map("state", 500, "describe", "暂无申报记录");
        }
        return map("state", 200, "describe", "成功", "result", result);
    }

    /** The verification result to the WeChat account: sent to a phone that follows it, else 500. */
    static Object wechatMessage(Call call) {
        String phone = call.param("telephone", "");
        if (!seed.followers.contains(phone)) {
            return map("state", 500, "describe", "该手机号未关注公众号");
        }
        messages.add(map("telephone", phone, "name", call.param("name"), "pre", call.param("pre"), "result", call.param("result"), "url", call.param("url")));
        return map("state", 200, "describe", "发送成功");
    }

    /** The menu under the success page, for an app name and terminal, of the entries this app version has. */
    static Object successMenus(Call call) {
        String terminal = call.param("terminal", "");
        if (!terminal.equals("android") && !terminal.equals("ios")) {
            return map("code", 500, "describe", "终端类型有误");
        }
        int version = call.intParam("version", 0);
        List<Object> result = new ArrayList<>();
        for (Menu menu : seed.successMenus) {
            if (menu.appName.equals(call.param("appName")) && menu.minVersion <= version) {
                result.add(map("image", menu.image, "menuName", menu.menuName, "resourceType", menu.resourceType,
                        "resourceInfo", menu.resourceInfo, "localIndex", String.valueOf(result.size())));
            }
        }
        return map("code", 200, "describe", "成功", "result", result);
    }

    /**
     * kankan/certificationRecords (Constans.SOCIAL): a user's records in a province (all without one), ten
     * a page, newest first, names and ID numbers AES1; code 22 for a province the tree does not have.
     */
    static Object certificationRecords(Call call) throws Exception {
        User user = store().user(call.intParam("userId", -1));
        if (user == null) {
            return map("code", 1001, "msg", "用户不存在");
        }
        String province = call.param("province_name");
        if (province != null && named(seed.areas, province) == null) {
            return map("code", 22, "msg", "暂无该省份的记录");
        }
        List<Store.Record> found = new ArrayList<>();
        for (Store.Record record : store().records) {
            if (record.userId == user.id && (province == null || record.recordAddress.startsWith(province))) {
                found.add(record);
            }
        }
        found.sort(Comparator.comparingLong((Store.Record r) -> r.time).reversed());
        int page = Math.max(1, call.intParam("page", 1));
        List<Object> result = new ArrayList<>();
        for (int i = (page - 1) * 10; i < Math.min(found.size(), page * 10); i++) {
            Store.Record record = found.get(i);
            result.add(map("match_state", Integer.parseInt(record.matchState), "nowAddress", record.recordAddress,
                    "createTime", new SimpleDateFormat(HomeApi.TIME).format(new Date(record.time)),
                    "personName", Keys.aesEncrypt(record.name, Keys.AES1), "identityNumber", Keys.aesEncrypt(record.idCard, Keys.AES1),
                    "suggest", record.matchState.equals("0") ? "认证成功" : record.matchState.equals("2") ? "人脸比对未通过，请重新认证" : "已提交人工审核，请耐心等待"));
        }
        return map("code", 0, "msg", "成功", "result", result);
    }

    private static Map<String, Object> answer(int code, String desc, Object data) {
        return map("state", 200, "describe", "成功", "result", map("code", code, "desc", desc, "data", data));
    }

    static Person person(String idCard) {
        if (idCard == null) {
            return null;
        }
        for (Person person : seed.people) {
            if (person.idCard.equalsIgnoreCase(idCard)) {
                return person;
            }
        }
        return null;
    }

    private static boolean verifiedThisYear(String idCard) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        for (Store.Record record : store().records) {
            then.setTimeInMillis(record.time);
            if (record.idCard.equalsIgnoreCase(idCard) && "0".equals(record.matchState) && then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                return true;
            }
        }
        return false;
    }

    static String typeName(int code) {
        for (Type type : seed.types) {
            if (type.code == code) {
                return type.value;
            }
        }
        return null;
    }

    /** Full years from the birth date in an 18-digit ID number to today. */
    static int age(String idCard) {
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - Integer.parseInt(idCard.substring(6, 10));
        int birthday = Integer.parseInt(idCard.substring(10, 14));
        if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < birthday) {
            years--;
        }
        return years;
    }

    private static Area named(List<Area> areas, String name) {
        if (areas != null) {
            for (Area area : areas) {
                if (area.name.equals(name)) {
                    return area;
                }
            }
        }
        return null;
    }

    private static Area county(String province, String city, String county) {
        Area p = named(seed.areas, province);
        Area c = p == null ? null : named(p.cities, city);
        return c == null ? null : named(c.counties, county);
    }

    /** The children (a field of Area) of the area with this id; null when no area has it. */
    private static List<Area> children(List<Area> areas, String id, String field) throws Exception {
        for (Area area : areas) {
            if (String.valueOf(area.id).equals(id)) {
                List<Area> children = (List<Area>) Area.class.getDeclaredField(field).get(area);
                return children == null ? new ArrayList<Area>() : children;
            }
        }
        return null;
    }

    private static List<Area> allCities() {
        List<Area> all = new ArrayList<>();
        for (Area province : seed.areas) {
            all.addAll(province.cities);
        }
        return all;
    }

    private static List<Area> allCounties() {
        List<Area> all = new ArrayList<>();
        for (Area city : allCities()) {
            all.addAll(city.counties);
        }
        return all;
    }

    private static List<Area> allTowns() {
        List<Area> all = new ArrayList<>();
        for (Area county : allCounties()) {
            if (county.towns != null) {
                all.addAll(county.towns);
            }
        }
        return all;
    }

    /** Every value of a repeated form field (Retrofit sends a list as name=a&name=b). */
    private static List<String> formList(Call call, String name) throws Exception {
        List<String> values = new ArrayList<>();
        for (String pair : new String(call.body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                values.add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static boolean isJpeg(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            return bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
        } catch (Exception e) {
            return false;
        }
    }
}
