package zalvalin.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter<String> {
    public StringTypeAdapter() {
    }

    public String read(JsonReader reader) throws IOException {
        try {
            if (reader.peek() == null) {
                reader.nextNull();
                return "";
            } else {
                return reader.nextString();
            }
        } catch (Exception e) {
            // On failure, for example an object where a string was expected, the value is skipped
            // so parsing continues.
            reader.skipValue();
            return "";
        }
    }

    public void write(JsonWriter writer, String value) throws IOException {
        // Null is written as "" so output never holds JSON null for strings.
        writer.value(value == null ? "" : value);
    }
}
