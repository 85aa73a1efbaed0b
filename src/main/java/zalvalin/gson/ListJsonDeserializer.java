package zalvalin.gson;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListJsonDeserializer implements JsonDeserializer<List<?>> {
    public ListJsonDeserializer() {
    }

    public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonArray()) {
            JsonArray jsonArray = json.getAsJsonArray();
            // Element type comes from the declared parameter, so List<String> decodes each item as
            // String through the same context.
            Type itemType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.size(); i++) {
                Object item = context.deserialize(jsonArray.get(i), itemType);
                list.add(item);
            }
            return list;
        } else {
            return Collections.EMPTY_LIST;
        }
    }
}
