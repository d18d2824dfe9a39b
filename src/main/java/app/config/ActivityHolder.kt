/*
 * Keeps the current Activity behind a weak reference, so holding it never keeps the Activity
 * alive; the getter returns null after release or once it is collected.
 */
package app.config

import android.app.Activity
import app.locale.ActivityAware
import keyboard.host.KeyboardHost
import java.lang.ref.WeakReference

class ActivityHolder : ActivityAware, KeyboardHost.ActivityProvider {

    private var activityRef: WeakReference<Activity> = WeakReference(null)

    override val activity: Activity?
        get() = activityRef.get()

    override fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun release() {
        activityRef.clear()
    }
}
