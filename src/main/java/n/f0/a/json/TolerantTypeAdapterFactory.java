package n.f0.a.json;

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
 * 带容错机制的TypeAdapterFactory
 */
public class TolerantTypeAdapterFactory implements TypeAdapterFactory {
    private static final String TAG = "a";

    public static String getTag(){
        return TAG;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {

        // getDelegateAdapter skips this factory, so the wrapper gets the adapter Gson would
        // otherwise use. Asking gson.getAdapter here would return this wrapper again and recurse.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);

        return new TypeAdapter<T>() {

            @Override
            public void write(JsonWriter out, T value) throws IOException {

                // Writing passes through unchanged; only reading is tolerant.
                delegate.write(out, value);

            }

            // 跳过读取失败后剩余的内容
            private void skipValue(JsonReader in) throws IOException {
                // Consumes the token at the reader position so the reader moves past the failed
                // part. A name is skipped together with the value that follows it.
                if (in.hasNext()) {
                    JsonToken token = in.peek();
                    if (token == JsonToken.STRING) {
                        in.nextString();
                    } else if (token == JsonToken.BEGIN_ARRAY) {
                        in.beginArray();
                        skipValue(in);
                        in.endArray();
                    } else if (token == JsonToken.BEGIN_OBJECT) {
                        in.beginObject();
                        skipValue(in);
                        in.endObject();
                    } else if (token == JsonToken.END_ARRAY) {
                        in.endArray();
                    } else if (token == JsonToken.END_OBJECT) {
                        in.endObject();
                    } else if (token == JsonToken.NUMBER) {
                        // Numbers are read as strings, so no numeric range check can fail while
                        // skipping.
                        in.nextString();
                    } else if (token == JsonToken.BOOLEAN) {
                        in.nextBoolean();
                    } else if (token == JsonToken.NAME) {
                        in.nextName();
                        skipValue(in);
                    } else if (token == JsonToken.NULL) {
                        in.nextNull();
                    }
                }
            }

            @Override
            public T read(JsonReader in) throws IOException {
                try {

                    return delegate.read(in);
                } catch (Throwable e) {
                    LogUtil.logPrint(TAG,"error-->"+e);
                    skipValue(in);
                }
                // Reached only after a failure, so the value that failed to parse comes back as
                // null.
                return null;
            }
        };
    }

}
