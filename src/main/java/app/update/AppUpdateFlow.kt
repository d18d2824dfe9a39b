/*
 * Contract for the in-app update flow: start a check with an activity-result launcher, resume a
 * running flow, report through a callback, and finish the install.
 */
package app.update

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.Task

// AppUpdate Method Interface
interface AppUpdateFlow {
       fun completeUpdate2(): Task<Void>
    fun checkAndStartUpdate(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>)
    fun setListener(updateListener: UpdateCallback?)

    fun resumeUpdate(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>)
    fun handleCancelledUpdate()
}
