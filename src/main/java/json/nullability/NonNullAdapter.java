/*
 * Decorates another JsonAdapter so explicit nulls are rejected in both directions. Reading a JSON
 * null or writing a null value throws JsonDataException with the current path, and every other
 * value goes straight to the delegate.
 */
package json.nullability;

import com.squareup.moshi.JsonDataException;

import java.io.IOException;

import json.JsonAdapter;
import json.JsonReader;
import json.JsonWriter;

/**
 * Wraps a JsonAdapter to throw if it encounters an explicit null.
 */
public final class NonNullAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;

    public NonNullAdapter(JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T fromJson(JsonReader reader) throws IOException {
        // Peek does not consume the token, so the delegate still reads the whole value when it is
        // not null.
        if (reader.peek() == JsonReader.Token.NULL) {
            throw new com.squareup.moshi.JsonDataException("Unexpected null at " + reader.getPath());
        }
        return delegate.fromJson(reader);
    }

    @Override
    public final void toJson(JsonWriter writer, T value) throws IOException {
        // The delegate never receives a null value, so it needs no null handling of its own.
        if (value == null) {
            throw new com.squareup.moshi.JsonDataException("Unexpected null at " + writer.getPath());
        }
        delegate.toJson(writer, value);
    }

    @Override
    public final String toString() {
        // Appends a suffix to the delegate's description, so an adapter printed as X becomes
        // X.nonNull().
        return delegate + ".nonNull()";
    }
}
