/*
 * Builds a BuildInfo from one JSON object read with Android's JsonReader. Keys may come in any
 * order. arch, libraryName and buildId are read as strings, and every other key is skipped. Once
 * the object closes, all three must be present; otherwise an IllegalStateException names each
 * missing one.
 */
package json.buildinfo;

import android.util.JsonReader;

import java.io.IOException;

import model.BuildInfo;

import firebase.crashlytics.MessageFormatter;

/**
 * ADAPTER: BuildInfoJsonAdapter
 * Reads BuildInfo from JSON.
 */

public final class BuildInfoJsonAdapter implements JsonTransform.ObjectReader {
    @Override
    public Object read(JsonReader reader) throws IOException {
        reader.beginObject();
        String buildId = null;
        String libraryName = null;
        String arch = null;
        // A repeated key overwrites the value read earlier, so the last occurrence wins.
        while (reader.hasNext()) {
            String _key = reader.nextName();
            switch (_key) {
                case "arch":
                    // JsonReader.nextString throws IllegalStateException when the value is neither
                    // a string nor a number, so a field of the wrong type fails here.
                    arch = reader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "libraryName":
                    libraryName = reader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "buildId":
                    buildId = reader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    break;
                default:
                    // An unknown key's value is skipped whole, nested objects and arrays included,
                    // so extra fields don't break parsing.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The object is built only when all three fields are set.
        if (arch != null && libraryName != null && buildId != null) {
            return new BuildInfo(arch, libraryName, buildId);
        }
        // Each missing name is appended with a leading space, in arch, libraryName, buildId order.
        // For an object holding only arch, the suffix is " libraryName buildId".
        StringBuilder suffix = new StringBuilder();
        if (arch == null) {
            suffix.append(" arch");
        }
        if (libraryName == null) {
            suffix.append(" libraryName");
        }
        if (buildId == null) {
            suffix.append(" buildId");
        }
        throw new IllegalStateException(
                MessageFormatter.concat(suffix, "Missing required properties:"));
    }
}
