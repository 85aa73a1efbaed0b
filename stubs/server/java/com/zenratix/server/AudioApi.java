package com.zenratix.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenratix.server.LocalServer.Call;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zenratix.server.LocalServer.map;
import static com.zenratix.server.LocalServer.on;
import static com.zenratix.server.LocalServer.store;

/**
 * The audio endpoints (base http://h5.host.example/20200228/ximalaya/): the hot words of the listening
 * screen (the most played albums), the operator's collected albums, each user's channels, and the
 * listening history the player saves (albums and tracks per phone, newest first) and the history
 * screen deletes. Albums are those of the Ximalaya catalogue (stubs/sdk/ximalaya-catalogue.json) that
 * the app's Ximalaya stand-in serves; the operator's collection is seeded from data/audio.json.
 */
public class AudioApi {

    private static final String BASE = "/20200228/ximalaya/";
    /** How many hot words (titles of the most played albums) the play-top list gives. */
    private static final int HOT_WORDS = 10;

    /** One album a phone listened to: where it got to (pageindex, 1-based) of how many (allpageindex). */
    public static class AlbumRecord {
        public int id;
        public int albumid;
        public String albumtitle;
        public String imageurl;
        public int pageindex;
        public int allpageindex;
        public String phone;
    }

    /** One track a phone listened to: its album and its place in the album (listenindex, 0-based). */
    public static class ListenRecord {
        public int id;
        public int albumid;
        public String listentitle;
        public int listenindex;
        public String phone;
    }

    private static List<JsonObject> catalogue;
    private static List<JsonObject> collected;
    private static List<String> categoryNames;
    /** Per phone (or device), newest first. */
    private static Map<String, List<AlbumRecord>> albums;
    private static Map<String, List<ListenRecord>> listens;
    /** Plays saved through history/save, per album id, by every user. */
    private static Map<Integer, Integer> plays;
    /** Channels a user saved, per login id. */
    private static Map<Integer, List<String>> channels;
    private static int nextId;

    static void routes() throws Exception {
        File root = LocalServer.root();
        JsonObject xmly = read(new File(root, "../sdk/ximalaya-catalogue.json"));
        catalogue = new ArrayList<>();
        for (JsonElement album : xmly.getAsJsonArray("albums")) {
            catalogue.add(album.getAsJsonObject());
        }
        collected = new ArrayList<>();
        for (JsonElement entry : read(new File(root, "data/audio.json")).getAsJsonArray("collected")) {
            collected.add(entry.getAsJsonObject());
        }
        categoryNames = new ArrayList<>();
        for (JsonElement category : xmly.getAsJsonArray("categories")) {
            categoryNames.add(category.getAsJsonObject().get("category_name").getAsString());
        }
        albums = new HashMap<>();
        listens = new HashMap<>();
        plays = new HashMap<>();
        channels = new HashMap<>();
        nextId = 1;

        on(BASE + "ximalaya/playtop/list", AudioApi::playTop);
        on(BASE + "ximalaya/operationCollectedAlbums", AudioApi::collectedAlbums);
        on(BASE + "xmly/channels/list", AudioApi::userChannels);
        on(BASE + "xmly/channels/save", AudioApi::saveUserChannels);
        on(BASE + "history/save", AudioApi::save);
        on(BASE + "history/select/albums", AudioApi::historyAlbums);
        on(BASE + "history/select/listens", AudioApi::historyListens);
        on(BASE + "history/del/album", AudioApi::deleteAlbum);
        on(BASE + "history/del/listen", AudioApi::deleteListen);
    }

    /**
     * rankType 1: the titles of the most played albums, played most through this app first (plays the
     * history saved), then by Ximalaya's play count.
     */
    static Object playTop(Call call) {
        if (!"1".equals(call.param("rankType"))) {
            return map("state", 400, "describe", "没有该榜单: " + call.param("rankType"));
        }
        List<JsonObject> ranked = new ArrayList<>(catalogue);
        ranked.sort((a, b) -> {
            int byApp = Integer.compare(plays(b), plays(a));
            return byApp != 0 ? byApp : Long.compare(b.get("play_count").getAsLong(), a.get("play_count").getAsLong());
        });
        List<String> words = new ArrayList<>();
        for (int i = 0; i < ranked.size() && i < HOT_WORDS; i++) {
            words.add(ranked.get(i).get("album_title").getAsString());
        }
        return map("state", 200, "describe", "成功", "result", words);
    }

    /** The operator's collected albums in collection order, free ones (isPaid 0) or paid ones (1), at most count. */
    static Object collectedAlbums(Call call) {
        boolean paid = "1".equals(call.param("isPaid", "0"));
        int count = call.intParam("count", 20);
        List<Map<String, Object>> result = new ArrayList<>();
        for (JsonObject entry : collected) {
            JsonObject album = album(entry.get("albumId").getAsInt());
            if (album != null && entry.get("paid").getAsBoolean() == paid && result.size() < count) {
                result.add(map("id", album.get("id").getAsInt(), "album_title", album.get("album_title").getAsString(),
                        "cover_url_large", album.get("cover_url_large").getAsString(),
                        "play_count", album.get("play_count").getAsString()));
            }
        }
        return map("albums", result);
    }

    /** The channels a user saved, or every catalogue category before the user saved any. */
    static Object userChannels(Call call) {
        Store.User user = store().user(call.intParam("loginId", -1));
        if (user == null) {
            return map("state", 400, "describe", "用户不存在");
        }
        List<String> saved = channels.get(user.id);
        return map("state", 200, "describe", "成功", "result", saved != null ? saved : categoryNames);
    }

    /** Saves a user's channels: names of catalogue categories, separated by commas (or a JSON array). */
    static Object saveUserChannels(Call call) {
        Store.User user = store().user(call.intParam("loginId", -1));
        if (user == null) {
            return map("state", 400, "describe", "用户不存在");
        }
        String text = call.param("channels", "").trim();
        List<String> names = new ArrayList<>();
        if (text.startsWith("[")) {
            for (JsonElement name : LocalServer.GSON.fromJson(text, JsonArray.class)) {
                names.add(name.getAsString().trim());
            }
        } else if (!text.isEmpty()) {
            for (String name : text.split(",")) {
                names.add(name.trim());
            }
        }
        if (names.isEmpty()) {
            return map("state", 400, "describe", "频道不能为空");
        }
        for (String name : names) {
            if (!categoryNames.contains(name)) {
                return map("state", 400, "describe", "没有该频道: " + name);
            }
        }
        channels.put(user.id, names);
        return map("state", 200, "describe", "成功", "result", names);
    }

    /**
     * Records a track listened to: its album goes to the front of the phone's albums (with the episode
     * reached) and the track to the front of its tracks; a record already there is moved, not doubled.
     */
    static Object save(Call call) {
        String phone = call.param("phone");
        int albumId = call.intParam("albumid", -1);
        int listenIndex = call.intParam("listenindex", -1);
        if (phone == null || phone.isEmpty()) {
            return map("state", 400, "describe", "缺少用户");
        }
        if (albumId < 0 || listenIndex < 0) {
            return map("state", 400, "describe", "缺少专辑或声音");
        }
        List<AlbumRecord> albumList = albums.computeIfAbsent(phone, p -> new ArrayList<>());
        AlbumRecord album = null;
        for (AlbumRecord record : albumList) {
            if (record.albumid == albumId) {
                album = record;
            }
        }
        if (album == null) {
            album = new AlbumRecord();
            album.id = nextId++;
            album.albumid = albumId;
            album.phone = phone;
        }
        albumList.remove(album);
        albumList.add(0, album);
        album.albumtitle = call.param("albumtitle", album.albumtitle);
        album.imageurl = call.param("imageurl", album.imageurl);
        album.pageindex = call.intParam("pageindex", listenIndex + 1);
        album.allpageindex = call.intParam("allpageindex", album.allpageindex);

        List<ListenRecord> listenList = listens.computeIfAbsent(phone, p -> new ArrayList<>());
        ListenRecord listen = listen(listenList, albumId, listenIndex);
        if (listen == null) {
            listen = new ListenRecord();
            listen.id = nextId++;
            listen.albumid = albumId;
            listen.listenindex = listenIndex;
            listen.phone = phone;
        }
        listenList.remove(listen);
        listenList.add(0, listen);
        listen.listentitle = call.param("listentitle", listen.listentitle);
        plays.merge(albumId, 1, Integer::sum);
        return map("state", 200, "describe", "保存成功");
    }

    static Object historyAlbums(Call call) {
        String phone = call.param("phone");
        if (phone == null || phone.isEmpty()) {
            return map("state", 400, "describe", "登录后才有收听历史");
        }
        return map("state", 200, "describe", "成功", "result", albums.getOrDefault(phone, new ArrayList<>()));
    }

    static Object historyListens(Call call) {
        String phone = call.param("phone");
        if (phone == null || phone.isEmpty()) {
            return map("state", 400, "describe", "登录后才有收听历史");
        }
        return map("state", 200, "describe", "成功", "result", listens.getOrDefault(phone, new ArrayList<>()));
    }

    static Object deleteAlbum(Call call) {
        List<AlbumRecord> albumList = albums.get(call.param("phone", ""));
        int albumId = call.intParam("albumid", -1);
        if (albumList != null) {
            for (AlbumRecord record : albumList) {
                if (record.albumid == albumId) {
                    albumList.remove(record);
                    return map("state", 200, "describe", "删除成功");
                }
            }
        }
        return map("state", 404, "describe", "没有该专辑的收听记录");
    }

    static Object deleteListen(Call call) {
        List<ListenRecord> listenList = listens.get(call.param("phone", ""));
        ListenRecord listen = listenList == null ? null
                : listen(listenList, call.intParam("albumid", -1), call.intParam("listenindex", -1));
        if (listen == null) {
            return map("state", 404, "describe", "没有该声音的收听记录");
        }
        listenList.remove(listen);
        return map("state", 200, "describe", "删除成功");
    }

    private static ListenRecord listen(List<ListenRecord> list, int albumId, int listenIndex) {
        for (ListenRecord record : list) {
            if (record.albumid == albumId && record.listenindex == listenIndex) {
                return record;
            }
        }
        return null;
    }

    private static int plays(JsonObject album) {
        return plays.getOrDefault(album.get("id").getAsInt(), 0);
    }

    private static JsonObject album(int id) {
        for (JsonObject album : catalogue) {
            if (album.get("id").getAsInt() == id) {
                return album;
            }
        }
        return null;
    }

    private static JsonObject read(File file) throws Exception {
        try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return LocalServer.GSON.fromJson(in, JsonObject.class);
        }
    }
}
