/*
 * Lets a PendingIntent sent with these ActivityOptions start an activity from the background,
 * returning the setter's result.
 */
package app.activity;

import android.app.ActivityOptions;

public final class ActivityOptionsHelper {
    public static ActivityOptions withBackgroundStartMode(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }
}
