package com.zenratix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's state, kept in memory while it runs: loaded from the seed files in stubs/server/data,
 * then changed by the calls (sessions issued, statistics stored...). Seed times are given as
 * "minutesAgo" and become times of this run.
 */
public class Store {

    /** An account: the app sees phone and name DES-encrypted, the password as cus_password. */
    public static class User {
        public int id;
        public String phone;
        public String password;
        public String name;
        /** 0 授权用户 (may use 民政代收), 1 普通用户. */
        public int account_type;
        public String photo;
    }

    /** A real-name record of a phone. */
    public static class RealName {
        public String phone;
        public String name;
        public String idCard;
    }

    /** One change of a user's gold: earned (positive) or spent (negative). */
    public static class Gold extends Dated {
        public int userId;
        public int score;
        public String source;
    }

    public static class Notice extends Dated {
        public int userId;
        public String title;
        public int noticeType;
    }

    /** A feedback the user sent and the reply to it, read or not yet. */
    public static class Feedback extends Dated {
        public int userId;
        public String title;
        public String content;
        public String reply;
        public boolean replyRead;
        /** kankan/adviceInfo: advice_type, contact_style, and the URLs of the pictures sent with it. */
        public int adviceType;
        public String contact;
        public List<String> photos = new ArrayList<>();
    }

    /** A civil-affairs certification record of a user. */
    public static class Record extends Dated {
        public int userId;
        public String name;
        public String idCard;
        public String recordAddress;
        public String recordType;
        public String verifyType;
        /** "0" 认证成功, "2" 认证失败, "3" 审核中. */
        public String matchState;
    }

    public static class News extends Dated {
        public int id;
        public String title;
        public String content;
    }

    /** Where an address block (IP prefix) is. */
    public static class Place {
        public String prefix;
        public String province;
        public String city;
        public String district;
    }

    /** The weather now in a city. */
    public static class Weather {
        public String province;
        public String city;
        public String weather;
        public int degree;
        public int low;
        public int high;
        public String wind;
        public String tip;
    }

    /** A token issued by renshe/user/token and the user it is for. */
    public static class Session {
        public String token;
        public int userId;
        public long issued;
    }

    public static class Dated {
        public int minutesAgo;
        public long time;
    }

    public List<User> users = new ArrayList<>();
    public List<RealName> realNames = new ArrayList<>();
    public List<Gold> gold = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Feedback> feedback = new ArrayList<>();
    public List<Record> records = new ArrayList<>();
    public Map<String, List<JsonObject>> menus = new HashMap<>();
    public Map<String, JsonElement> config = new HashMap<>();
    public List<News> news = new ArrayList<>();
    public List<Place> places = new ArrayList<>();
    public List<Weather> weather = new ArrayList<>();

    public final Map<String, Session> sessions = new HashMap<>();
    /** statistic/event and statistic/events, as sent. */
    public final List<JsonElement> events = new ArrayList<>();
    /** statistic/durations, as sent. */
    public final List<JsonElement> durations = new ArrayList<>();
    /** WeChat subscribe messages sent through api.weixin.qq.com (RestApi), as sent. */
    public final List<JsonElement> wechatMessages = new ArrayList<>();

    Store(File data) throws Exception {
        read(new File(data, "users.json"));
        read(new File(data, "menus.json"));
        read(new File(data, "news.json"));
        read(new File(data, "places.json"));
        long now = System.currentTimeMillis();
        List<Dated> dated = new ArrayList<>();
        dated.addAll(gold);
        dated.addAll(notices);
        dated.addAll(feedback);
        dated.addAll(records);
        dated.addAll(news);
        for (Dated d : dated) {
            d.time = now - d.minutesAgo * 60_000L;
        }
    }

    /** Fills the lists and maps named in the file (any of this class's seed fields). */
    private void read(File file) throws Exception {
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            JsonObject seed = LocalServer.GSON.fromJson(in, JsonObject.class);
            for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                java.lang.reflect.Field field = Store.class.getField(entry.getKey());
                field.set(this, LocalServer.GSON.fromJson(entry.getValue(), TypeToken.get(field.getGenericType()).getType()));
            }
        }
    }

    public User user(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public RealName realName(String phone) {
        for (RealName realName : realNames) {
            if (realName.phone.equals(phone)) {
                return realName;
            }
        }
        return null;
    }

    /** The user a token header is for, when this server issued it; null otherwise. */
    public User session(String token) {
        Session session = token == null ? null : sessions.get(token);
        return session == null ? null : user(session.userId);
    }
}
