package hc.mhis.paic.com.essclibrary.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import zalvalin.gson.ListJsonDeserializer;
import zalvalin.gson.ObjTypeAdapterFactory;
import zalvalin.gson.StringTypeAdapter;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class JsonUtils {
    /**
     * The List adapter is registered for the hierarchy, so ArrayList and other subtypes use it
     * too.
     */
    private static final Gson gson = (new GsonBuilder()).registerTypeAdapterFactory(new ObjTypeAdapterFactory()).registerTypeAdapter(String.class, new StringTypeAdapter()).registerTypeHierarchyAdapter(List.class, new ListJsonDeserializer()).create();

    public JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static Type getListType(Type type) {
        // For example, String.class gives List<String>, which the List deserializer needs to find
        // the item type.
        return TypeToken.getParameterized(List.class, type).getType();
    }

    public static Type getMapType(Type key, Type value) {
        return TypeToken.getParameterized(Map.class, key, value).getType();
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
