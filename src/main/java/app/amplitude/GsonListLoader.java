/*
 * Parses the stored JSON string into a List using the repository's shared Gson instance. It parses
 * again on every invoke call.
 */
package app.amplitude;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class GsonListLoader implements Function0 {
    public final AmplitudeConfigRepositoryImpl repository;
    public final String json;

    public GsonListLoader(AmplitudeConfigRepositoryImpl repository, String json) {
        this.repository = repository;
        this.json = json;
    }

    @Override
    public final Object invoke() {
        Gson gson = this.repository.gson;
        // Gson needs the full generic type here, because a raw List class would lose the element
        // type to erasure.
        Type type = new AmplitudeConfigRepositoryImpl.SuperEventsListType().getType();
        // For a null json string, fromJson returns null, so a caller can get null instead of an
        // empty list.
        return (List) gson.fromJson(this.json, type);
    }
}
