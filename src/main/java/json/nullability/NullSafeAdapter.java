/*
 * Decorates another JsonAdapter so nulls are handled here and never reach it. A JSON null reads as
 * a Java null, a null value writes a JSON null, and non-null values go to the delegate.
 */
package json.nullability;

import java.io.IOException;

import json.JsonAdapter;
import json.JsonReader;
import json.JsonWriter;

/**
 * Wraps a JsonAdapter to handle nulls.
 */
public final class NullSafeAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;

    public NullSafeAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // The null token must be consumed here, or the reader would stay on it and the next
            // read would see it again.
            reader.nextNull();
            return null;
        }
        return delegate.fromJson(reader);
    }

    @Override
    public final void toJson(JsonWriter writer, T value) throws IOException {
        if (value == null) {
            // Writes an explicit null, so the delegate only ever writes non-null values.
            writer.nullValue();
        } else {
            delegate.toJson(writer, value);
        }
    }

    @Override
    public final String toString() {
        // Appends a suffix to the delegate's description, so X becomes X.nullSafe().
        return delegate + ".nullSafe()";
    }
}
