/*
 * Handles update info fetched by resumeUpdate. It announces a finished download to the listener
 * and relaunches a flexible flow that was started earlier and is still in progress. Through with,
 * it writes the manager's updateInProgress and uses its listener and appUpdateManager.
 */
package app.update

import android.content.IntentSender
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class InstallResultHandler(
    private val updateManager: FlexibleAppUpdateManagerImpl,
    private val launcher: ActivityResultLauncher<IntentSenderRequest>
) {
    operator fun invoke(info: AppUpdateInfo): Unit = with(updateManager) {
        // A download finished while the flow was away; marking the flow in progress stops
        // checkAndStartUpdate from starting another one.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            updateInProgress = true
            listener?.onDownloaded()
        }

        try {
            // Runs independently of the check above, so a single info object can trigger both the
            // callback and a relaunch.
            if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                updateInProgress = true
                appUpdateManager.startUpdateFlowForResult(
                    info,
                    launcher,
                    AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                )
            }
        } catch (e: IntentSender.SendIntentException) {
            updateInProgress = false
            listener?.onFailure(e)
        }
    }
}
