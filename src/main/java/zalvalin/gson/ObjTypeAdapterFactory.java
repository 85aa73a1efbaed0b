package zalvalin.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ObjTypeAdapterFactory implements TypeAdapterFactory {
    public ObjTypeAdapterFactory() {
    }

    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        // Skipping this factory avoids wrapping itself again and recursing forever.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter elementTypeAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<T>() {
            public void write(JsonWriter out, T value) throws IOException {
                // Going through a tree yields the same JSON the delegate would write directly.
                JsonElement tree = delegate.toJsonTree(value);
                elementTypeAdapter.write(out, tree);
            }

            public T read(JsonReader in) {
                try {
                    // The whole value is consumed first, so a rejected value still leaves the
                    // reader after it.
                    JsonElement tree = (JsonElement) elementTypeAdapter.read(in);
                    // Reflective adapters only bind JSON objects; an array or primitive there
                    // becomes null.
                    if (delegate instanceof ReflectiveTypeAdapterFactory.Adapter) {
                        if (!tree.isJsonObject()) {
                            return null;
                        }
                        return (T) delegate.fromJsonTree(tree);
                    }
                    return (T) delegate.fromJsonTree(tree);
                } catch (Exception e) {
                    return null;
                }
            }
        };
    }
}
