package rewarded

import android.app.Activity
import android.os.Build

/**
 * Opens an activity without its enter animation on API 34 and later, where
 * overridePendingTransition is deprecated.
 */
object TransitionCompat {
    fun skipTransition(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
        }
    }
}
