package app.domain.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.util.LogUtil;

/**
 * 类型字段解析异常容忍工厂类
 */
public class SafeTypeAdapterFactory implements TypeAdapterFactory {
    private final static String tag = "f";

    public static String getTag() {
        return tag;
    }

    /**
     * Wraps every adapter Gson builds so that a value that fails to parse becomes null instead of
     * failing the whole document. Writing goes straight to the delegate.
     */
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter passes over this factory, so the wrapper never wraps itself.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);

        return new TypeAdapter<T>() {
            // Discards tokens after a failed read so that parsing can go on with the next field.
            // When the reader has no next token, it does nothing.
            private void skipValue(com.google.gson.stream.JsonReader in) throws IOException {
                if (in.hasNext()) {
                    JsonToken jsonToken = in.peek();
                    if (jsonToken == JsonToken.STRING) {
                        in.nextString();
                    } else if (jsonToken == JsonToken.BEGIN_ARRAY) {
                        in.beginArray();
                        skipValue(in);
                        in.endArray();
                    } else if (jsonToken == JsonToken.BEGIN_OBJECT) {
                        in.beginObject();
                        skipValue(in);
                        in.endObject();
                    } else if (jsonToken == JsonToken.END_ARRAY) {
                        in.endArray();
                    } else if (jsonToken == JsonToken.END_OBJECT) {
                        in.endObject();
                    } else if (jsonToken == JsonToken.NUMBER) {
                        // nextString accepts any numeric token with no range check, so large
                        // numbers are skipped without overflow.
                        in.nextString();
                    } else if (jsonToken == JsonToken.BOOLEAN) {
                        in.nextBoolean();
                    } else if (jsonToken == JsonToken.NAME) {
                        in.nextName();
                        skipValue(in);
                    } else if (jsonToken == JsonToken.NULL) {
                        in.nextNull();
                    }
                }
            }

            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(com.google.gson.stream.JsonReader in) throws IOException {
                // Any Throwable from the delegate, not only a syntax error, is logged and turns
                // this value into null.
                try {
                    return (T) delegate.read(in);
                } catch (Throwable e) {
                    LogUtil.logPrint(SafeTypeAdapterFactory.getTag(), "error-->" + e);
                    skipValue(in);
                }
                return null;
            }
        };
    }
}
