/*
 * Declares a contract for objects that are handed an Activity and later told to release.
 */
package app.locale

import android.app.Activity

interface ActivityAware {
    fun setActivity(activity: Activity)
    fun release()
}
