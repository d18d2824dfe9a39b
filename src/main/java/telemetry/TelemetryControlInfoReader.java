package telemetry;

import android.content.Intent;

import com.inmobi.media.Z5;

/**
 * Reads the telemetry control info parcel attached to an intent.
 */
public final class TelemetryControlInfoReader {
    /**
     * Reads the telemetry control info parcel from the given intent.
     *
     * @param intent intent carrying telemetry control information as an extra.
     */
    public static Object getTelemetryControlInfo(Intent intent) {
        // Returns null when the intent has no extra under this key. This typed lookup needs API 33
        // or later.
        return intent.getParcelableExtra("lpTelemetryControlInfo", Z5.class);
    }
}
