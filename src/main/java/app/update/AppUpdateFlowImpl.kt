/*
 * Update flow whose only working member is completeUpdate2, which forwards to the Play Core
 * AppUpdateManager; calls to the other members have no effect.
 */
package app.update

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager

class AppUpdateFlowImpl(val appUpdateManager: AppUpdateManager) : FlexibleUpdateFlow {

    /**
     * Returns the Play Core task that restarts the app to install a flexible update that has
     * already been downloaded.
     */
    override fun completeUpdate2(): Task<Void> = appUpdateManager.completeUpdate()

    override fun checkAndStartUpdate(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
    }

    override fun setListener(updateListener: UpdateCallback?) {
    }

    override fun resumeUpdate(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
    }

    override fun handleCancelledUpdate() {
    }
}
