/*
 * Success handler for the info query in checkAndStartUpdate. When a flexible update is available
 * and allowed, it registers the manager's install-state listener and launches the Play update flow
 * through the given launcher. Every path that does not launch the flow clears updateInProgress, so
 * a later check can run.
 */
package app.update

import android.content.IntentSender
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class UpdateInfoHandler(
    private val updateManager: FlexibleAppUpdateManagerImpl,

    private val launcher: ActivityResultLauncher<IntentSenderRequest>
) {
    operator fun invoke(info: AppUpdateInfo): Unit = with(updateManager) {

        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {

                val options = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                if (info.isUpdateTypeAllowed(options)) {
                    // Registered before launching so that download progress after the flow starts
                    // reaches onDownloaded.
                    appUpdateManager.registerListener(installStateListener)

                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            info,
                            launcher,
                            options
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        updateInProgress = false
                        listener?.onFailure(e)
                    }
                } else {
                    // The flexible type is not allowed for this update, so the check ends without
                    // any listener callback.
                    updateInProgress = false
                }

        } else {
            // No update is available, or one is already in progress; the check ends quietly.
            updateInProgress = false
        }
    }
}
