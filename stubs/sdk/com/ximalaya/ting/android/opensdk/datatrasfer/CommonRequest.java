// Stand-in for the Ximalaya open SDK's requests (not served by any registry; the real one asks
// Ximalaya's open API, which can't be had here). Each call is answered from the catalogue
// ximalaya-catalogue.json (categories, albums with their tracks, sleep-aid cards), read once from
// the class path, or from stubs/sdk/ximalaya-catalogue.json under the working directory. The
// answer is computed from the call's parameters as the open API would: filtered by category_id /
// album_id, searched by q, sorted (calc_dimension, sort) and paged (page, count; count defaults to
// setDefaultPagesize's value, else 20). It comes back once, on the main thread, after the call
// returned: onSuccess, or onError(400, ...) for a missing parameter and onError(404, ...) for an
// unknown album or address.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.GussLikeAlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CommonRequest {
    private static final String CATALOGUE = "ximalaya-catalogue.json";
    /**
     * The address of the sleep-aid cards (operation categories) that baseGetRequest serves.
     */
    private static final String OPERATION_CATEGORIES_PATH = "/operation/categories";

    private static CommonRequest instance;
    private static JsonObject catalogue;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private int defaultPagesize = 20;

    /**
     * Turns the raw answer of baseGetRequest into the caller's type.
     */
    public interface IRequestCallBack<T> {
        T success(String responseContent) throws Exception;
    }

    public static synchronized CommonRequest getInstanse() {
        if (instance == null) {
            instance = new CommonRequest();
        }
        return instance;
    }

    public void setDefaultPagesize(int size) {
        defaultPagesize = size;
    }

    public static void getCategories(Map<String, String> specificParams, IDataCallBack<CategoryList> callback) {
        JsonObject answer = new JsonObject();
        answer.add("categories", catalogue().getAsJsonArray("categories"));
        getInstanse().answer(answer, CategoryList.class, callback);
    }

    /**
     * Albums of category_id ("0": every category); calc_dimension 2 puts the newest first, 1 and 3
     * the most played.
     */
    public static void getAlbumList(Map<String, String> specificParams, IDataCallBack<AlbumList> callback) {
        String categoryId = specificParams.get("category_id");
        if (categoryId == null) {
            getInstanse().fail(callback, 400, "缺少参数 category_id");
            return;
        }
        List<JsonObject> albums = new ArrayList<>();
        for (JsonObject album : albums()) {
            if ("0".equals(categoryId) || categoryId.equals(album.get("category_id").getAsString())) {
                albums.add(album);
            }
        }
        if ("2".equals(specificParams.get("calc_dimension"))) {
            Collections.sort(albums, byDesc("id"));
        } else {
            Collections.sort(albums, byDesc("play_count"));
        }
        JsonObject answer = getInstanse().page(albums, "albums", specificParams);
        answer.addProperty("category_id", categoryId);
        getInstanse().answer(answer, AlbumList.class, callback);
    }

    /**
     * There is no listener here to learn from: the like_count (default 3) most played albums.
     */
    public static void getGuessLikeAlbum(Map<String, String> specificParams, IDataCallBack<GussLikeAlbumList> callback) {
        String likeCount = specificParams.get("like_count");
        int count = likeCount == null ? 3 : Integer.parseInt(likeCount);
        List<JsonObject> albums = albums();
        Collections.sort(albums, byDesc("play_count"));
        JsonArray list = new JsonArray();
        for (int i = 0; i < albums.size() && i < count; i++) {
            list.add(albums.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("albums", list);
        getInstanse().answer(answer, GussLikeAlbumList.class, callback);
    }

    /**
     * Albums whose title or intro holds the word q (book-title marks and spaces left out), in
     * category_id if it is given and not "0", in catalogue order.
     */
    public static void getSearchedAlbums(Map<String, String> specificParams, IDataCallBack<SearchAlbumList> callback) {
        String q = specificParams.get("q");
        if (q == null || normalize(q).isEmpty()) {
            getInstanse().fail(callback, 400, "缺少参数 q");
            return;
        }
        String word = normalize(q);
        String categoryId = specificParams.get("category_id");
        List<JsonObject> albums = new ArrayList<>();
        for (JsonObject album : albums()) {
            boolean inCategory = categoryId == null || "0".equals(categoryId)
                    || categoryId.equals(album.get("category_id").getAsString());
            if (inCategory && (normalize(text(album, "album_title")).contains(word)
                    || normalize(text(album, "album_intro")).contains(word))) {
                albums.add(album);
            }
        }
        JsonObject answer = getInstanse().page(albums, "albums", specificParams);
        answer.addProperty("q", q);
        getInstanse().answer(answer, SearchAlbumList.class, callback);
    }

    /**
     * The tracks of album_id, in album order ("asc", the default) or reversed ("desc"), each with
     * its album (subordinated_album).
     */
    public static void getTracks(Map<String, String> specificParams, IDataCallBack<TrackList> callback) {
        String albumId = specificParams.get("album_id");
        if (albumId == null) {
            getInstanse().fail(callback, 400, "缺少参数 album_id");
            return;
        }
        JsonObject album = album(albumId);
        if (album == null) {
            getInstanse().fail(callback, 404, "专辑不存在：" + albumId);
            return;
        }
        List<JsonObject> tracks = tracksOf(album);
        if ("desc".equals(specificParams.get("sort"))) {
            Collections.reverse(tracks);
        }
        JsonObject answer = getInstanse().page(tracks, "tracks", specificParams);
        answer.add("album_id", album.get("id"));
        answer.add("album_title", album.get("album_title"));
        answer.add("album_intro", album.get("album_intro"));
        answer.add("cover_url_large", album.get("cover_url_large"));
        getInstanse().answer(answer, TrackList.class, callback);
    }

    /**
     * A GET to an open API address, whose raw JSON answer successCallBack turns into T. The only
     * address served is the sleep-aid cards (path /operation/categories): the catalogue's
     * operation_categories, each filled in from its album (and track), paged by page and count.
     */
    public static <T> void baseGetRequest(String url, Map<String, String> specificParams, IDataCallBack<T> callback,
                                          IRequestCallBack<T> successCallBack) {
        CommonRequest request = getInstanse();
        if (!OPERATION_CATEGORIES_PATH.equals(Uri.parse(url).getPath())) {
            request.fail(callback, 404, "接口不存在：" + url);
            return;
        }
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement element : catalogue().getAsJsonArray("operation_categories")) {
            cards.add(operationCard(element.getAsJsonObject()));
        }
        JsonObject answer = request.page(cards, "operationCategories", specificParams);
        final String content = answer.toString();
        request.handler.post(new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    result = successCallBack.success(content);
                } catch (Exception e) {
                    callback.onError(500, "解析失败：" + e.getMessage());
                    return;
                }
                callback.onSuccess(result);
            }
        });
    }

    private static JsonObject operationCard(JsonObject card) {
        JsonObject album = album(card.get("album_id").getAsString());
        List<JsonObject> tracks = tracksOf(album);
        int cardType = card.get("card_type").getAsInt();
        JsonObject track = tracks.get(0);
        if (card.has("track_id")) {
            for (JsonObject t : tracks) {
                if (t.get("id").getAsLong() == card.get("track_id").getAsLong()) {
                    track = t;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("card_id", card.get("card_id"));
        answer.add("card_title", card.get("card_title"));
        answer.addProperty("card_type", cardType);
        answer.addProperty("kind", cardType == 1 ? "album" : "track");
        answer.add("card_cover_url", album.get("cover_url_large"));
        answer.add("play_count", (cardType == 1 ? album : track).get("play_count"));
        if (cardType == 1) {
            JsonObject sleepAlbum = new JsonObject();
            sleepAlbum.add("id", album.get("id"));
            sleepAlbum.addProperty("kind", "album");
            sleepAlbum.add("custom_title", album.get("album_title"));
            sleepAlbum.add("custom_short_intro", album.get("album_intro"));
            sleepAlbum.add("custom_cover_url", album.get("cover_url_large"));
            JsonArray sleepTracks = new JsonArray();
            for (int i = 0; i < tracks.size(); i++) {
                sleepTracks.add(sleepTrack(album, tracks.get(i), i + 1));
            }
            sleepAlbum.add("assisted_sleep_tracks", sleepTracks);
            answer.add("assisted_sleep_album", sleepAlbum);
        }
        answer.add("assisted_sleep_track", sleepTrack(album, track, tracks.indexOf(track) + 1));
        return answer;
    }

    private static JsonObject sleepTrack(JsonObject album, JsonObject track, int orderNum) {
        JsonObject answer = new JsonObject();
        answer.add("album_id", album.get("id"));
        answer.add("track_id", track.get("id"));
        answer.addProperty("kind", "track");
        answer.add("custom_title", track.get("track_title"));
        answer.add("custom_cover_url", track.get("cover_url_large"));
        answer.add("duration", track.get("duration"));
        answer.add("play_count", track.get("play_count"));
        answer.addProperty("order_num", orderNum);
        answer.addProperty("is_free", true);
        return answer;
    }

    /**
     * One page of list under the key name: page (default 1) of count (default the page size)
     * items, with total_count, total_page and current_page.
     */
    private JsonObject page(List<JsonObject> list, String name, Map<String, String> params) {
        int page = params.get("page") == null ? 1 : Integer.parseInt(params.get("page"));
        int count = params.get("count") == null ? defaultPagesize : Integer.parseInt(params.get("count"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * count; i >= 0 && i < list.size() && i < page * count; i++) {
            items.add(list.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total_count", list.size());
        answer.addProperty("total_page", (list.size() + count - 1) / count);
        answer.addProperty("current_page", page);
        answer.add(name, items);
        return answer;
    }

    private <T> void answer(JsonObject answer, Class<T> type, final IDataCallBack<T> callback) {
        final T result = gson.fromJson(answer, type);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private void fail(final IDataCallBack<?> callback, final int code, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, message);
            }
        });
    }

    private static List<JsonObject> albums() {
        List<JsonObject> albums = new ArrayList<>();
        for (JsonElement element : catalogue().getAsJsonArray("albums")) {
            albums.add(element.getAsJsonObject());
        }
        return albums;
    }

    private static JsonObject album(String albumId) {
        for (JsonObject album : albums()) {
            if (album.get("id").getAsString().equals(albumId)) {
                return album;
            }
        }
        return null;
    }

    /**
     * The album's tracks, each carrying its cover (the album's unless it has its own) and its
     * album as subordinated_album.
     */
    private static List<JsonObject> tracksOf(JsonObject album) {
        JsonObject subordinated = new JsonObject();
        subordinated.add("id", album.get("id"));
        subordinated.add("album_title", album.get("album_title"));
        subordinated.add("cover_url_large", album.get("cover_url_large"));
        List<JsonObject> tracks = new ArrayList<>();
        for (JsonElement element : album.getAsJsonArray("tracks")) {
            JsonObject track = element.getAsJsonObject().deepCopy();
            if (!track.has("cover_url_large")) {
                track.add("cover_url_large", album.get("cover_url_large"));
            }
            track.add("subordinated_album", subordinated);
            tracks.add(track);
        }
        return tracks;
    }

    private static Comparator<JsonObject> byDesc(final String key) {
        return new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get(key).getAsLong(), a.get(key).getAsLong());
            }
        };
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static String normalize(String s) {
        return s.replaceAll("[《》\\s]", "").toLowerCase();
    }

    private static synchronized JsonObject catalogue() {
        if (catalogue == null) {
            InputStream in = CommonRequest.class.getClassLoader().getResourceAsStream(CATALOGUE);
            try {
                if (in == null) {
                    in = new FileInputStream("stubs/sdk/" + CATALOGUE);
                }
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    catalogue = JsonParser.parseReader(reader).getAsJsonObject();
                }
            } catch (IOException e) {
                throw new IllegalStateException("Ximalaya catalogue " + CATALOGUE + " not found", e);
            }
        }
        return catalogue;
    }
}
