package com.zenratix.server;

import com.google.gson.JsonElement;
import com.zenratix.server.LocalServer.Call;

import java.util.List;

import static com.zenratix.server.LocalServer.map;
import static com.zenratix.server.LocalServer.on;
import static com.zenratix.server.LocalServer.store;

/** Statistics (RetrofitManager.getNewsRequest): page views, click events and screen durations, stored as sent. */
public class StatApi {

    static void routes() {
        on("/statistic/event", call -> keep(call, store().events, "eventName"));
        on("/statistic/events", call -> keep(call, store().events, "eventName"));
        on("/statistic/durations", call -> keep(call, store().durations, "eventId"));
    }

    /** Keeps one record or a list of them; each must name its event. Answers how many are kept now. */
    static Object keep(Call call, List<JsonElement> into, String required) {
        JsonElement body = call.json();
        if (body == null) {
            return map("code", 1, "des", "没有数据");
        }
        Iterable<JsonElement> records = body.isJsonArray() ? body.getAsJsonArray() : java.util.Collections.singletonList(body);
        int added = 0;
        for (JsonElement record : records) {
            if (record.isJsonObject() && record.getAsJsonObject().has(required)) {
                into.add(record);
                added++;
            }
        }
        if (added == 0) {
            return map("code", 1, "des", "缺少 " + required);
        }
        return map("code", 0, "des", "成功", "result", map("added", added, "total", into.size()));
    }
}
