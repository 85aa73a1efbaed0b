/*
 * Converts between JSON and Java maps, beans and lists, using Gson, org.json and json-simple. Most
 * readers catch parse errors, print them and return null, so their results need a null check.
 * parseJsonToList and getBeanToJson let exceptions escape. checkContains finds a person by ID card
 * number in a list and stamps the match with a time.
 */
package com.zenratix.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenratix.bean.AuthSuccessPeople;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.simple.JSONArray;

public class GsonUtil {
	/**
	 * 将map转化为json
	 */
	public static String parseMapToJson(Map<?, ?> data) {
		String json = null;

		Gson gson = new Gson();
		try {
			json = gson.toJson(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * json转化为类
	 */
	public static <T> T parseJsonToBean(String json, Class<T> type) {
		T data = null;
		Gson gson = new Gson();
		try {
			// Malformed JSON gives null instead of an exception, and Gson also returns null for
			// null input.
			data = gson.fromJson(json, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/***
	 * json转化为HashMap
	 * 
	 * 
	 * @param json:json数据
	 */
	public static HashMap<String, Object> parseJsonToMap(String json) {
		HashMap<String, Object> map = null;
		Gson gson = new Gson();
		Type mapType = new TypeToken<HashMap<String, Object>>() {
		}.getType();
		try {
			// Numbers come back as Double inside the Object values, so 1 reads as 1.0.
			map = gson.fromJson(json, mapType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * json转化为list
	 */
	public static <T> List<T> parseJsonToList(String json, Type type) {
		List<T> list = null;
		Gson gson = new Gson();
		list = gson.fromJson(json, type);
		return list;
	}

	public static String parseListToJson(List lt) {
		// The list is serialised by json-simple rather than Gson.
		return JSONArray.toJSONString(lt);
	}

	/**
	 * 根据key获取值
	 */
	public static String getFieldValue(String json, String key) {
		// There are three outcomes. Empty input gives null, and a key whose text appears nowhere
		// in the JSON gives "". Otherwise the top-level value is returned as a string. A key found
		// only in a nested object passes the text check but fails the lookup, so {"a":{"k":1}}
		// with key "k" returns null.
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		if (!json.contains(key)) {
			return "";
		}
		String value = null;
		try {
			JSONObject object = new JSONObject(json);
			value = object.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}


		return value;
	}

	public static String getBeanToJson(Object object) {
		Gson gson = new Gson();
		return gson.toJson(object);
	}

	public static boolean checkContains(List<AuthSuccessPeople> beans, AuthSuccessPeople bean, String time) {
		if (beans != null && beans.size() != 0) {
			for (int i = 0, size = beans.size(); i < size; i++) {
				AuthSuccessPeople bean1 = beans.get(i);
				// The scan stops at the first entry whose idcard is null and returns false, even
				// if a later entry would match.
				if (bean1.idcard == null) {
					return false;
				}
				if (bean1.idcard.equals(bean.idcard)) {
					// The matching element is updated in place, so the caller's list sees the new
					// time.
					bean1.time = time;
					return true;
				}
			}
		}
		return false;
	}

}
