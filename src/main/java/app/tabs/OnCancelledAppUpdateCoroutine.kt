package app.tabs

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs.MainTabsContainerViewModel

/**
 * Body of the coroutine launched by `MainTabsContainerViewModel.onCancelledAppUpdate`.
 */
@Suppress("ClassName")
class OnCancelledAppUpdateCoroutine(private val viewModel: MainTabsContainerViewModel) {
    fun execute() {
        // Cancelling is left entirely to the installer manager; no other state changes here.
        viewModel.appUpdateInstallerManager.cancelUpdate()
    }
}
