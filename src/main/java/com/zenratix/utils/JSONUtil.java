/*
 * Copies a fastjson tree and renames keys at every depth using a lookup map. changeJsonObj and
 * changeJsonArr call each other: objects recurse through their values, and arrays recurse through
 * their elements as objects. For example, with map {"a":"b"}, {"a":{"a":1}} becomes {"b":{"b":1}}.
 */
package com.zenratix.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class JSONUtil {

    /**
     * 依据map中的条件，将旧的json数据转换成新的数据
     *
     * @param jsonObj 描述 旧的json串
     * @returnType json串
     **/
    public static JSONObject changeJsonObj(JSONObject jsonObj, Map<String, String> map) {

        JSONObject tempJsonObj = new JSONObject();
        for (String key : jsonObj.keySet()) {
            String newKey = "";
            // Keys with no mapping keep their name.
            if (map.get(key) == null) {
                newKey = key;
            } else {
                newKey = map.get(key);
            }
            // The value is first tried as an object and then as an array; if both attempts throw,
            // it is copied as is. An array of numbers or strings makes changeJsonArr throw, so it
            // also falls back to the raw array.
            try {
                JSONObject valueObj = jsonObj.getJSONObject(key);
                tempJsonObj.put(newKey, changeJsonObj(valueObj, map));
            } catch (Exception e) {
                try {
                    JSONArray valueArr = jsonObj.getJSONArray(key);
                    tempJsonObj.put(newKey, changeJsonArr(valueArr, map));
                } catch (Exception e1) {
                    tempJsonObj.put(newKey, jsonObj.get(key));
                }
            }
        }
        return tempJsonObj;
    }

    /**
     * 依据map中的条件，将旧的json数据转换成新的数据
     *
     * @param jsonArr 描述 旧的json串
     * @returnType json串
     **/
    public static JSONArray changeJsonArr(JSONArray jsonArr, Map<String, String> map) {

        JSONArray tempJsonArr = new JSONArray();
        // Every element is read as an object, so an array that holds any non-object element throws
        // here.
        for (int i = 0; i < jsonArr.size(); i++) {
            tempJsonArr.add(changeJsonObj(jsonArr.getJSONObject(i), map));
        }
        return tempJsonArr;
    }

}
