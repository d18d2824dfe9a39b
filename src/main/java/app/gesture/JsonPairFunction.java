/*
 * Maps a String key to a Kotlin Pair of that key and the integer stored under it in the held
 * JSONObject.
 */
package app.gesture;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPairFunction implements Function1 {
    public final JSONObject json;

    public JsonPairFunction(JSONObject json) {
        this.json = json;
    }

    @Override
    public final Object invoke(Object o) {
        String key = (String) o;
        try {
            // getInt throws JSONException when the key is absent or its value cannot be read as an
            // int; a non-String argument fails the cast above with ClassCastException first.
            return new Pair<>(key, this.json.getInt(key));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Lets the checked JSONException escape unchanged from invoke().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
