/*
 * Connects the view model's update installer manager to the given result launcher, setting the
 * current installer value as listener before resuming the update.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

public fun MainTabsViewModel.setupAppUpdateInstallerLauncher(
    launcher: ActivityResultLauncher<IntentSenderRequest>
) {
    appUpdateInstallerManager.setListener(appUpdateInstaller.value)
    appUpdateInstallerManager.resumeUpdate(launcher)
}
