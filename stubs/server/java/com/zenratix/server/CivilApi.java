package com.zenratix.server;

import com.zenratix.server.LocalServer.Call;
import com.zenratix.server.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.zenratix.server.LocalServer.map;
import static com.zenratix.server.LocalServer.on;
import static com.zenratix.server.LocalServer.store;

/** Civil affairs (renshe/… on Constans.LIU, token required): the user's certification records. */
public class CivilApi {

    static void routes() {
        on("/renshe/login/records", CivilApi::records);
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
}
